/*
 * Renders one of three pieces of composable content, chosen by c: 0 publishes the parent's
 * constraints and composes image content in a RealSubcomposeAsyncImageScope, 1 draws a channel
 * button, and any other value draws a group card with artwork, an ExoPlayer view, a text column
 * and two icon buttons. The untyped fields hold each branch's inputs and are cast where they are
 * used, so a wrong type throws ClassCastException only when that branch runs. Click actions, the
 * view factory and its update callback are cached in composer slots and rebuilt when their keys
 * change or the slot still holds r0.m.a.
 */
package I5

import E.C0_2
import E.L_2
import actions.StateToggle
import androidx.media3.exoplayer.ExoPlayer
import catalog.Category
import catalog.Channel
import channellist.ChannelClickAction
import channellist.ChannelListSingletons
import d1.W_2
import d1.d0
import groupcard.GroupCardSingletons
import groups.GroupClickAction
import app.functions.R5_2
import app.functions.U0_2
import app.functions.c0_2
import app.functions.e3_2
import app.functions.m6_2
import app.functions.n6_2
import icons.StateIcon
import coroutine.ChannelGroup
import playback.PlayerViewUpdate
import player.PlayerViewFactory
import app.host.Y_2
import app.host.m0_2
import theme.Dimensions
import v.V_2

// Composable content shared by several call sites; `c` selects which one runs.
class D_2(
    @JvmField val f: Any?,
    @JvmField val i: Any?,
    @JvmField val u: Any?,
    @JvmField val v_3: Any?,
    @JvmField val w: Any?,
    @JvmField val x: Any?,
    @JvmField val c: Int
) : s9.o_2<Any?, Any?, Any?, Any?> {

    /**
     * Fills the fields for the group card: player goes to f, group to i, onGroupClick to u, title
     * to v_3, playingState to w and selectedState to x, and c is 2, which falls into the else
     * branch, where v_3 is the first argument of r_2.b.
     */
    constructor(
        title: String,
        player: ExoPlayer,
        group: ChannelGroup,
        onGroupClick: s9.k_2<*, *>,
        playingState: Y_2<*>,
        selectedState: Y_2<*>
    ) : this(player, group, onGroupClick, title, playingState, selectedState, 2)

    /**
     * Every branch returns e9.C_2.a, and any c other than 0 or 1 takes the group card path.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (c) {
            0 -> {
                val scope = receiver as E.A_2
                val composer = composerArg as r0.q_2
                val changed = (changedArg as Number).toInt()
                // If none of the bits in 0xe are set in changed, 4 or 2 is ORed in depending on
                // composer.f(scope); otherwise changed is kept as is. For example, changed 0 with
                // f true gives dirty 4.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
                // Skips through Y only when the masked dirty bits equal 18 and composer.F() is
                // true; otherwise the constraints are published and the content is composed.
                if ((dirty and 0x5b) == 18 && composer.F()) {
                    composer.Y()
                } else {
                    // Publish the measured constraints to the size resolver before composing the content.
                    val sizeResolver = f as u_2
                    val constraints = D1.a_2(scope.b)
                    val constraintsFlow = sizeResolver.a
                    constraintsFlow.l(null, constraints)
                    // Wraps the box scope together with the painter, description, alignment and
                    // content scale, so the z0.c_2 content can read them and still align children
                    // through the parent scope.
                    val imageScope = RealSubcomposeAsyncImageScope(
                        scope, u as p_2, v_3 as String?, w as F0.e_2, x as d1.i_2
                    )
                    (i as z0.c_2).invoke(imageScope, composer, 0)
                }
                return e9.C_2.a
            }
            1 -> {
                // The receiver and changed values are cast only to check their types and are not
                // used further.
                receiver as v.x_2
                val composer = composerArg as r0.q_2
                (changedArg as Number).toInt()
                val stateChanged = composer.f(f as Y_2<*>)
                val channel = i as Channel
                // Uses or rather than ||, so all five composer.f checks run; the action is rebuilt
                // if any of them is true or if the slot read by Q still holds r0.m.a.
                val invalid = stateChanged or composer.f(channel) or composer.f(u as s9.k_2<*, *>) or
                    composer.f(v_3 as Y_2<*>) or composer.f(w as s9.k_2<*, *>)
                var onClick = composer.Q()
                if (invalid || onClick == r0.m.a) {
                    val action = ChannelClickAction(
                        channel, u as s9.k_2<*, *>, w as s9.k_2<*, *>, f as Y_2<*>, v_3 as Y_2<*>
                    )
                    composer.q0(action)
                    onClick = action
                }
                U0_2.b(
                    onClick as s9.a_2<*>, E.e_2.u(F0.p_2.a, (x as Dimensions).contentPadding), null, 0L, 0L, null,
                    ChannelListSingletons.buttonContent, composer, 12582912, 124
                )
                return e9.C_2.a
            }
            else -> {
                receiver as E.D_2
                val composer = composerArg as r0.q_2
                val changed = (changedArg as Number).toInt()
                // Composes the card only when composer.V accepts the low bit of changed and
                // whether the 0x11 bits differ from 16; otherwise Y skips it.
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = F0.p_2.a
                    val fillModifier: L_2 = C0_2.c
                    // Box node holding the artwork, the player view and the overlays.
                    val boxPolicy: W_2 = E.t_2.d(F0.c_2.c, false)
                    val boxKeyHash = composer.T.hashCode()
                    val boxLocals: m0_2 = composer.l()
                    val boxModifier = F0.a_2.c(fillModifier, composer)
                    val nodeFactory = f1.g_2.b
                    // Opens the box node: S picks between creating it with k(nodeFactory) and
                    // reusing it with t0, and the setters below must then apply measure policy,
                    // locals, key hash and modifier; the final q(true) closes it.
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    val setMeasurePolicy = f1.g_2.f
                    r0.h_2.K(boxPolicy, composer, setMeasurePolicy)
                    val setLocals = f1.g_2.e
                    r0.h_2.K(boxLocals, composer, setLocals)
                    val setKeyHash = f1.g_2.g
                    r0.h_2.y(composer, boxKeyHash, setKeyHash)
                    val applyNode = f1.g_2.h
                    r0.h_2.G(composer, applyNode)
                    val setModifier = f1.g_2.d
                    r0.h_2.K(boxModifier, composer, setModifier)
                    val boxScope = E.y_2.a
                    val cropScale: d0 = d1.h_2.a
                    val playingState = w as Y_2<*>
                    // Artwork is hidden while playback is active.
                    val imageAlpha = if (playingState.value as Boolean) 0.0f else 0.6f
                    r_2.b(v_3 as String?, null, fillModifier, cropScale, imageAlpha, composer, 1573296, 3896)
                    val player = f as ExoPlayer
                    val playerChanged = composer.h(player)
                    var factory = composer.Q()
                    val empty = r0.m.a
                    // Keyed on the player, so a different ExoPlayer instance gets a new
                    // PlayerViewFactory and the same one reuses the cached factory.
                    if (playerChanged || factory == empty) {
                        factory = PlayerViewFactory(player, 9)
                        composer.q0(factory)
                    }
                    val viewFactory = factory as s9.k_2<*, *>
                    var update = composer.Q()
                    val selectedState = x as Y_2<*>
                    // Has no key and is built only while the slot is empty, so it keeps the
                    // selectedState and playingState objects seen first.
                    if (update == empty) {
                        update = PlayerViewUpdate(selectedState, playingState, 1)
                        composer.q0(update)
                    }
                    G1.n.a(viewFactory, M0.A_2.o(fillModifier, update as s9.k_2<*, *>), null, composer, 48, 4)
                    // Column with the group title and its counts.
                    val columnModifier = boxScope.a(modifier, F0.c_2.v)
                    val horizontalAlignment = F0.c_2.E
                    val columnPolicy = E.B_2.a(E.l_2.c, horizontalAlignment, composer, 48)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals: m0_2 = composer.l()
                    val materializedColumn = F0.a_2.c(columnModifier, composer)
                    // Opens the column node with the same create-or-reuse step and setters as the
                    // box.
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(columnPolicy, composer, setMeasurePolicy)
                    r0.h_2.K(columnLocals, composer, setLocals)
                    V_2.j(columnKeyHash, composer, setKeyHash, composer, applyNode)
                    r0.h_2.K(materializedColumn, composer, setModifier)
                    val group = i as ChannelGroup
                    // The three texts take fields h, l and o of the same m6_2 value read from
                    // n6_2.a.
                    val titleStyle = (composer.j(n6_2.a) as m6_2).h
                    val white = M0.u_2.f
                    R5_2.b(
                        group.name, null, white, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, titleStyle,
                        composer, 384, 24576, 114682
                    )
                    // Adds channelCount over every category: categories with 10 and 5 give "15
                    // Channels", and an empty list gives "0 Channels" and "0 Categories".
                    val categories = group.categories
                    val iterator = categories.iterator()
                    var channelCount = 0
                    while (iterator.hasNext()) {
                        channelCount += (iterator.next() as Category).channelCount
                    }
                    val channelsText = "$channelCount Channels"
                    val typographyLocal = n6_2.a
                    val countStyle = (composer.j(typographyLocal) as m6_2).l
                    R5_2.b(
                        channelsText, null, M0.u_2.b(M0.u_2.f, 0.78f, 0.0f, 0.0f, 0.0f, 14), 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, countStyle, composer, 384, 0, 131066
                    )
                    val categoriesText = "${categories.size} Categories"
                    val categoriesStyle = (composer.j(typographyLocal) as m6_2).o
                    R5_2.b(
                        categoriesText, null, (composer.j(h0.d0.a) as c0_2).a, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, categoriesStyle, composer, 0, 0, 131066
                    )
                    // Closes the column before the buttons, so the buttons are placed in the box
                    // rather than the column.
                    composer.q(true)
                    val groupChanged = composer.h(group)
                    val onGroupClick = u as s9.k_2<*, *>
                    val invalid = groupChanged or composer.f(onGroupClick)
                    var groupAction = composer.Q()
                    // Rebuilt when the group or onGroupClick changes, or on first composition.
                    if (invalid || groupAction == empty) {
                        groupAction = GroupClickAction(group, onGroupClick, false, 8)
                        composer.q0(groupAction)
                    }
                    val onClick = groupAction as s9.a_2<*>
                    val actionModifier = boxScope.a(modifier, F0.c_2.i)
                    val padding = 4f
                    // Both buttons use 4f padding and are placed in the box at alignments F0.c_2.i
                    // and F0.c_2.x through boxScope.a.
                    e3_2.j(
                        onClick, E.e_2.u(actionModifier, padding), false, null, null,
                        GroupCardSingletons.iconContent, composer, 1572864, 60
                    )
                    var onToggle = composer.Q()
                    // Built once, so it keeps the selectedState it first captured, the same object
                    // the StateIcon below reads.
                    if (onToggle == empty) {
                        onToggle = StateToggle(selectedState, 7)
                        composer.q0(onToggle)
                    }
                    e3_2.j(
                        onToggle as s9.a_2<*>, E.e_2.u(boxScope.a(modifier, F0.c_2.x), padding), false, null, null,
                        z0.d_2.e(-1169214633, StateIcon(selectedState, 2), composer), composer, 1572870, 60
                    )
                    // Closes the box node opened at the start of this branch.
                    composer.q(true)
                } else {
                    composer.Y()
                }
                return e9.C_2.a
            }
        }
    }
}
