/*
 * Implements a two-argument function whose behaviour is picked by the integer tag fixed at
 * construction, while first and second hold captured values that each branch casts to the types it
 * needs. invoke casts p1 and p2 for the chosen tag and then does one of three things: it updates a
 * shared mutable holder, it emits content through the composer passed as p1, or it returns a
 * measured result. Some branches build more SwitchLambda2 instances (tags 4 and 24), so one branch
 * hands its captures on to another. Any tag from 0 to 28 has its own branch, and every other value
 * falls through to the else branch. A captured value of the wrong type throws ClassCastException
 * only when invoke runs.
 */
package app.ui

import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.textclassifier.TextClassification

import androidx.compose.ui.tooling.PreviewActivity

import A.D0_2
import A.E_2
import A.N_2
import A.P_2
import A.U1_2

import app.functions.R5_2
import app.functions.m6_2
import app.functions.n6_2

/**
 * first and second are stored untyped and cast only inside invoke, so a tag paired with mismatched
 * captures builds without error and fails at call time.
 */
class SwitchLambda2(val tag: Int, val first: Any?, val second: Any?) : Function2<Any?, Any?, Any?> {

    // The third argument is not used.
    constructor(first: Any?, second: Any?, ignored: Int, tag: Int) : this(tag, first, second)

    /**
     * Stores decay in first and offset in second, swapping them relative to the parameter order;
     * branch 1 reads first as U1_2 and second as C_2, which matches this layout.
     */
    constructor(offset: kotlin.jvm.internal.C_2, decay: U1_2, tag: Int) : this(tag, decay, offset)

    // Dispatches to one of several composable and measure lambdas by tag.
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        // empty is compared by identity with composer.Q() in branches 8, 12 and 16 to tell a slot
        // holding nothing cached from one holding a stored callback or state.
        val empty = r0.m.a
        // modifier is the starting value that branches 5, 6, 8 and 28 extend or pass on directly.
        val modifier = F0.p_2.a
        return when (tag) {
            0 -> {
                val deltaToOffset = p1 as Float
                val t = p2 as Float
                val animatable = first as E_2
                val previousValue = second as kotlin.jvm.internal.C_2
                // Both floats go to animatable.a first, and only then is the first float recorded
                // in the shared holder, so c always holds the last value forwarded.
                animatable.a(deltaToOffset, t)
                previousValue.c = deltaToOffset
                Unit
            }
            1 -> {
                val lastPosition = p1 as Float
                val animatable = first as U1_2
                val previousValue = second as kotlin.jvm.internal.C_2
                val previous = previousValue.c
                // Only the increment since the last recorded value is sent to b. With previous 2.0
                // and lastPosition 5.0, b receives 3.0 and c becomes b(3.0) + 2.0. If b returns
                // its input, c ends at 5.0; if it returns less, c lags lastPosition by the
                // unreturned part.
                previousValue.c = animatable.b(lastPosition - previous) + previous
                Unit
            }
            2 -> {
                val composer = p1 as r0.q_2
                val flags = p2 as Int
                PreviewActivity.L
                // All flag-gated branches share this test. Bit 0 of flags and whether the low two
                // bits differ from 2 are passed to V. For flags 2 this is (0, false) and for flags
                // 3 it is (1, true). When V returns false the branch calls Y and emits nothing
                // else.
                if (composer.V(flags and 1, (flags and 3) != 2)) {
                    val headlineStyle = first as String
                    val bodyStyle = second as String
                    // A zero-length array is spread, so c gets no extra arguments after the two
                    // strings and the composer.
                    val assets = arrayOfNulls<Any>(0)
                    C1.a_2.c(headlineStyle, bodyStyle, composer, *assets)
                } else {
                    composer.Y()
                }
                Unit
            }
            3 -> {
                val scope = p1 as d1.t0_2
                val measurable = p2 as D1.a_2
                // 计算内部约束并获取当前的 content lambda
                val innerConstraints = measurable.a
                // boxScope pairs the measure scope with the incoming constraints and becomes the
                // receiver handed to content in the tag-4 lambda.
                val boxScope = E.A_2(scope, innerConstraints)
                val currentContent = second as z0.c_2
                // The inner tag-4 SwitchLambda2 captures the current content and boxScope, so each
                // measure pass builds a fresh lambda that sees the latest constraints.
                val contentLambda = z0.c_2(
                    SwitchLambda2(4, currentContent, boxScope),
                    true,
                    -431986394
                )
                // The value returned by scope.c0 is passed with the same constraints to first's e,
                // and e's return value becomes the result of invoke.
                val placeable = scope.c0(Unit, contentLambda)
                (first as d1.W_2).e(scope, placeable, measurable.a)
            }
            4 -> {
                val composer = p1 as r0.q_2
                val flags = p2 as Int
                if (composer.V(flags and 1, (flags and 3) != 2)) {
                    val content = first as z0.c_2
                    val scope = second as E.A_2
                    // content is called with boxScope as receiver and 0 as its final argument,
                    // whatever flags this lambda received.
                    content.invoke(scope, composer, 0)
                } else {
                    composer.Y()
                }
                Unit
            }
            5 -> {
                val composer = p1 as r0.q_2
                val flags = p2 as Int
                if (composer.V(flags and 1, (flags and 3) != 2)) {
                    val style = first as J8.e_2
                    // The chain starts from the base modifier, clips it with the shape built from
                    // style.d, and is then passed to y.y_2.e with the a field of the colour value
                    // read from colorsLocal.
                    val clipped = J0.g_2.b(modifier, l5.a_2.a(style.d))
                    val colorsLocal = h0.d0.a
                    val surfaceShape = y.y_2.e(clipped, (composer.j(colorsLocal) as h0.c0_2).a, M0.A_2.b)
                    val measurePolicy = E.t_2.d(F0.c_2.v, false)
                    // Long.hashCode folds the 64-bit T into an Int by XORing its high and low 32
                    // bits; for example, T = 0x0000000100000002 gives 1 xor 2 = 3.
                    val compositeKey = java.lang.Long.hashCode(composer.T)
                    val locals = composer.l()
                    val materialized = F0.a_2.c(surfaceShape, composer)
                    val nodeFactory = f1.g_2.b
                    // Between j0 and the q(true) call after the text, a node is either created
                    // through nodeFactory when composer.S is true or handled by t0 otherwise. The
                    // measure policy, locals, key, h entry and materialized modifier are then
                    // written in this fixed order.
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(measurePolicy, composer, f1.g_2.f)
                    r0.h_2.K(locals, composer, f1.g_2.e)
                    r0.h_2.y(composer, compositeKey, f1.g_2.g)
                    r0.h_2.G(composer, f1.g_2.h)
                    r0.h_2.K(materialized, composer, f1.g_2.d)
                    // The content colour is the b field of the same colour value whose a field set
                    // the surface, so both come from one lookup of colorsLocal.
                    val contentColor = (composer.j(colorsLocal) as h0.c0_2).b
                    // toString flattens whatever CharSequence second's b holds into a plain String
                    // before it is displayed.
                    val text = (second as H7.h_2).b.toString()
                    val textStyle = (composer.j(n6_2.a) as m6_2).k
                    val padding = style.c
                    R5_2.b(
                        text, E.e_2.y(modifier, padding, 0.0F, padding, 2, 2), contentColor, 0L, null, null, 0L,
                        B1.k_2(3), 0L, 2, false, 1, 0, null, textStyle, composer, 0, 28032, 101368
                    )
                    composer.q(true)
                } else {
                    composer.Y()
                }
                Unit
            }
            6 -> {
                val composer = p1 as r0.q_2
                val flags = p2 as Int
                if (composer.V(flags and 1, (flags and 3) != 2)) {
                    val expandTarget = first as String?
                    if (expandTarget != null) {
                        // The non-null and null paths call f0 with different keys, and each is
                        // followed by q(false), so the two outcomes are recorded under distinct
                        // keys. The null path draws nothing.
                        composer.f0(1664824032)
                        val translated = q1.r_2.c(
                            expandTarget,
                            x1.c_2.a.m().a()
                        )
                        val textStyle = (composer.j(n6_2.a) as m6_2).k
                        val isExpanded = second as app.host.Y_2
                        R5_2.b(
                            translated,
                            if (isExpanded.value as Boolean) y.y_2.g(modifier, 0.0F, 63) else modifier,
                            0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, textStyle, composer, 0, 24960, 110588
                        )
                        composer.q(false)
                    } else {
                        composer.f0(1665238905)
                        composer.q(false)
                    }
                } else {
                    composer.Y()
                }
                Unit
            }
            7 -> {
                val scrollBehavior = p1 as Z0.u_2
                val velocity = p2 as Float
                val state = second as r0.d0
                // 1. 算新高度
                val newHeight = (state.h() - velocity).coerceAtLeast(0F)
                val onCollapse = first as Function1<Float, Unit>
                // onCollapse runs before state.i, so anything it reads from state still sees the
                // old value.
                onCollapse(newHeight)
                // 3. 更新状态
                state.i(newHeight)
                Unit
            }
            8 -> {
                val composer = p1 as r0.q_2
                val flags = p2 as Int
                if (composer.V(flags and 1, (flags and 3) != 2)) {
                    val onLinkClick = first as r0.e1_2<*>
                    // Each callback is cached in a composer slot. A new F8.H0_2 is built and
                    // stored with q0 only when f reports the holder as changed or the slot read by
                    // Q is empty; otherwise the stored instance is reused.
                    val linkChanged = composer.f(onLinkClick)
                    var linkCallback = composer.Q()
                    if (linkChanged || linkCallback === empty) {
                        linkCallback = F8.H0_2(onLinkClick, 2)
                        composer.q0(linkCallback)
                    }
                    val linkModifier = M0.A_2.o(modifier, linkCallback as Function1<Any?, Unit>)
                    val onSectionClick = second as r0.e1_2<*>
                    val sectionChanged = composer.f(onSectionClick)
                    var sectionCallback = composer.Q()
                    if (sectionChanged || sectionCallback === empty) {
                        sectionCallback = F8.H0_2(onSectionClick, 3)
                        composer.q0(sectionCallback)
                    }
                    // The final modifier combines both callbacks, the link one applied through
                    // M0.A_2.o and the section one through J0.g_2.f, before it is handed to
                    // E.t_2.a.
                    E.t_2.a(J0.g_2.f(linkModifier, sectionCallback as Function1<Any?, Unit>), composer, 0)
                } else {
                    composer.Y()
                }
                Unit
            }
            9 -> {
                val composer = p1 as r0.q_2
                // p2 is ignored here. The flags passed on come from N(1), a pattern repeated in
                // branches 10, 17, 21, 22, 25, 26 and else, while branches 18, 19 and 27 use
                // N(49).
                val changed = r0.h_2.N(1)
                w5.v_2.e(first as D0.u_2, second as List<Nothing>, composer, changed)
                Unit
            }
            10 -> {
                val composer = p1 as r0.q_2
                val n = r0.h_2.N(1)
                val content = second as z0.c_2
                val onLanguageSelected = first as C0.g_2
                z9.K_2.h(onLanguageSelected, content, composer, n)
                Unit
            }
            11 -> {
                val density = p1 as D1.c_2
                val constraints = p2 as D1.a_2
                // An unbounded width, where i returns Int.MAX_VALUE, is reported through D.b_2.a
                // before any column sizes are computed.
                if (D1.a_2.i(constraints.a) == Int.MAX_VALUE) {
                    D.b_2.a("LazyVerticalGrid's width should be bound by parent.")
                }
                val crossAxis = D1.a_2.i(constraints.a)
                val arrangement = second as E.h_2
                // arrangement.a() is converted through density.n0, and the result is the spacing
                // handed to columns.a.
                val spacing = density.n0(arrangement.a())
                // 1. 列宽：用户提供的 columns
                val columns = first as H.c_2
                // sizes holds one entry per column. positions has the same length and is filled in
                // place by arrangement.b using left-to-right direction.
                val sizes = columns.a(density, crossAxis, spacing).toIntArray()
                // 2. 横向位置：Arrangement 算
                val positions = IntArray(sizes.size)
                arrangement.b(density, crossAxis, sizes, D1.m.Ltr, positions)
                // The value built from both arrays is returned as the result of invoke.
                X.o_2(15, sizes, positions)
            }
            12 -> {
                val composer = p1 as r0.q_2
                val flags = p2 as Int
                if (composer.V(flags and 1, (flags and 3) != 2)) {
                    val scrollScope = first as I.y_2
                    val slotProvider = scrollScope.b.invoke() as I.z_2
                    val pinnedState = second as I.x_2
                    var realKey = pinnedState.c
                    val itemCount = slotProvider.a()
                    val itemKey = pinnedState.a

                    // The cached index is stale when it is out of range or points at another key.
                    if (realKey >= itemCount || !slotProvider.b(realKey).equals(itemKey)) {
                        // e looks the item up by key, and -1 means the key was not found. On a
                        // hit, the cached index c is updated. For example, with c at 5 and
                        // itemCount 4 the index is out of range, and if the key now sits at 2, c
                        // becomes 2. On a miss, c is left unchanged.
                        realKey = slotProvider.e(itemKey)
                        if (realKey != -1) pinnedState.c = realKey
                    }

                    if (realKey != -1) {
                        // The found and not-found paths use different f0 keys, and the single
                        // q(false) after them closes whichever was opened.
                        composer.f0(-1664741271)
                        I.m.e(slotProvider, scrollScope.a, realKey, pinnedState.a, composer, 0)
                    } else {
                        composer.f0(-1668376610)
                    }
                    composer.q(false)

                    val localAdaptive = pinnedState
                    // The D0_2 callback is rebuilt and stored only when h reports pinnedState as
                    // changed or the slot is empty, so repeated compositions with the same state
                    // reuse one instance.
                    val newInteractionSource = composer.h(localAdaptive)
                    var indexInFile = composer.Q()

                    if (newInteractionSource || indexInFile === empty) {
                        indexInFile = D0_2(localAdaptive, 15)
                        composer.q0(indexInFile)
                    }
                    r0.h_2.d(itemKey, indexInFile as Function1<Any?, Unit>, composer)
                } else {
                    composer.Y()
                }
                Unit
            }
            13 -> {
                val scope = p1 as d1.t0_2
                val constraints = p2 as D1.a_2
                val scrollScope = first as I.y_2
                // delegate wraps both scrollScope and the measure scope, and the result of
                // measurePolicy.a is returned directly as the result of invoke.
                val delegate = I.E_2(scrollScope, scope)
                val measurePolicy = second as I.D_2
                measurePolicy.a(delegate, constraints.a)
            }
            14 -> {
                val composer = p1 as r0.q_2
                val flags = p2 as Int
                if (composer.V(flags and 1, (flags and 3) != 2)) {
                    val content = first as z0.c_2
                    val receiver = second as I.b0
                    content.invoke(receiver, composer, 0)
                } else {
                    composer.Y()
                }
                Unit
            }
            15 -> {
                val dragAmount = p1 as Float
                val accumulatedOffset = second as kotlin.jvm.internal.C_2
                // Only the change since the last call is forwarded. With c at 10 and dragAmount
                // 25, b receives 15. c then grows by whatever b returns, so if b returns 12, c
                // becomes 22 and the remaining 3 is included again on the next call.
                val deltaToOffset = dragAmount - accumulatedOffset.c
                val newOffset = (first as G.t_2).b.b(deltaToOffset)
                accumulatedOffset.c += newOffset
                Unit
            }
            16 -> {
                val composer = p1 as r0.q_2
                val flags = p2 as Int
                if (composer.V(flags and 1, (flags and 3) != 2)) {
                    val x = first as V.e_2
                    val u = composer.f(x)
                    var y = composer.Q()

                    if (u || y === empty) {
                        // The holder from r0.h_2.s wraps a K0.i_2 built from x and the name data.
                        // It is rebuilt only when f reports x as changed or the slot is empty, and
                        // its value is read afresh on every composition.
                        y = r0.h_2.s(
                            K0.i_2(
                                0,
                                x,
                                V.e_2::class.java,
                                "data",
                                "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;",
                                0,
                                5
                            )
                        )
                        composer.q0(y)
                    }
                    // menuData is cast to R.c_2 from the holder's current value, so a value of
                    // another type throws here rather than inside T.l_2.a.
                    val menuData = (y as r0.e1_2<*>).value as R.c_2
                    T.l_2.a(second as R.g_2, menuData, composer, 0)
                } else {
                    composer.Y()
                }
                Unit
            }
            17 -> {
                val composer = p1 as r0.q_2
                val changed = r0.h_2.N(1)
                T.l_2.a(first as R.g_2, second as R.c_2, composer, changed)
                Unit
            }
            18 -> {
                val composer = p1 as r0.q_2
                val changed = r0.h_2.N(49)
                val drawable = second as Drawable
                val iconContent = first as T.q_2
                // iconContent.a receives the drawable from second with flags from N(49), and p2 is
                // ignored.
                iconContent.a(drawable, composer, changed)
                Unit
            }
            19 -> {
                val composer = p1 as r0.q_2
                val v = r0.h_2.N(49)
                z9.K_2.i(first as F0.s_2, second as z0.c_2, composer, v)
                Unit
            }
            20 -> {
                val action = p1 as Q.a_2
                val content = p2 as Context
                val selectionManager = first as Z.e0
                val currentTextValue = selectionManager.j()
                val annotatedStringOr = selectionManager.m()
                val urlAnnotation = annotatedStringOr?.f
                val text = selectionManager.w
                val userAssist = if (text != null) {
                    val offsetMapping = selectionManager.b
                    // text.a packs two Ints in one Long: the high 32 bits come from shr 32 and the
                    // low 32 bits from the mask. For 0x0000000300000007 the raw values are 3 and
                    // 7, and each is mapped through offsetMapping.w before q1.r_2.b combines them.
                    val packedValue = text.a
                    val transformed = q1.r_2.b(
                        offsetMapping.w((packedValue shr 32).toInt()),
                        offsetMapping.w((packedValue and 0xffffffffL).toInt())
                    )
                    q1.V_2(transformed)
                } else null
                val j = selectionManager.j
                // Whichever path is taken below, defaultItems is invoked exactly once.
                val defaultItems = P_2(selectionManager, second as H9.C_2, content, 15)
                Z.s_2.a

                // 尝试智能分类（只在有文本、选区、分类器时才调用）
                if (Build.VERSION.SDK_INT >= 28 && urlAnnotation != null && userAssist != null && j != null && j is Z.r_2) {
                    // When j.e.l() is false no lookup happens. Otherwise the classification stored
                    // in j.g is used only if its selection matches userAssist.a through q1.V_2.b
                    // and its a equals urlAnnotation. j.e.g(null) runs after this check whether or
                    // not they matched.
                    val classification: TextClassification? = if (!j.e.l()) {
                        null
                    } else {
                        val originalText = j.g.value as Z.P_2?
                        val result = if (originalText != null) {
                            val otherSelection = originalText.b
                            if (q1.V_2.b(userAssist.a, otherSelection) && urlAnnotation == originalText.a) {
                                originalText.c
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        j.e.g(null)
                        result
                    }
                    if (classification == null) {
                        defaultItems.invoke(action)
                    } else {
                        val hasActions = !classification.getActions().isEmpty()
                        val originalActions = j.h
                        // Item 0 is added when actions exist. Index -1 is used when there are no
                        // actions but an icon or label is paired with an intent or a click
                        // listener. Otherwise nothing is added before the default items.
                        if (hasActions) {
                            action.a.a(R.h_2(originalActions, classification, 0))
                        } else if ((classification.getIcon() != null || !TextUtils.isEmpty(classification.getLabel())) &&
                            (classification.getIntent() != null || classification.getOnClickListener() != null)
                        ) {
                            action.a.a(R.h_2(originalActions, classification, -1))
                        }
                        defaultItems.invoke(action)
                        // 再加其余智能动作
                        val titanActions = classification.getActions()
                        val size = titanActions.size
                        // Index 0 was already added before the default items, so the loop adds
                        // only indexes 1 and up. With three actions the order is item 0, then the
                        // defaults, then items 1 and 2.
                        for (i in 0 until size) {
                            val remoteAction: RemoteAction = titanActions[i]
                            if (i > 0) {
                                action.a.a(R.h_2(originalActions, classification, i))
                            }
                        }
                    }
                    // P.b_2.a runs whenever both the annotation and the selection exist, on both
                    // the classified and the unclassified path.
                    P.b_2.a(action, content, currentTextValue, urlAnnotation, userAssist.a)
                } else {
                    defaultItems.invoke(action)
                    if (urlAnnotation != null && userAssist != null) {
                        P.b_2.a(action, content, currentTextValue, urlAnnotation, userAssist.a)
                    }
                }
                Unit
            }
            21 -> {
                val composer = p1 as r0.q_2
                val rawFlags = r0.h_2.N(1)
                val viewModelStoreOwner = first as a6.f_2
                val viewModelStore = second as androidx.lifecycle.o_2
                l5.a_2.f(viewModelStoreOwner, viewModelStore, composer, rawFlags)
                Unit
            }
            22 -> {
                val composer = p1 as r0.q_2
                val changed = r0.h_2.N(1)
                val languages = first as List<Nothing>
                val vm = second as androidx.lifecycle.o_2
                l5.a_2.g(languages, vm, composer, changed)
                Unit
            }
            23 -> {
                val composer = p1 as r0.q_2
                val flags = p2 as Int
                if (composer.V(flags and 1, (flags and 3) != 2)) {
                    val initial = f9.s_2.c
                    // The tag-24 lambda receives currentContent as first and this value as second
                    // and casts second to app.host.Y_2, so r0.h_2.m must return that type.
                    val viewModel = r0.h_2.m(first as K9.G_2, initial, null, composer, 48, 2)
                    val currentContent = second as M7.a_2
                    u9.a_2.e(
                        null,
                        z0.d_2.e(1949754372, SwitchLambda2(24, currentContent, viewModel), composer),
                        composer,
                        48
                    )
                } else {
                    composer.Y()
                }
                Unit
            }
            24 -> {
                val composer = p1 as r0.q_2
                val flags = p2 as Int
                if (composer.V(flags and 1, (flags and 3) != 2)) {
                    // Each d call appends one step in a fixed order, and the same padding value
                    // fills all four arguments of Q2.q_2.
                    val base = C4.e_2.B(H2.l_2.a)
                    val withWidth = base.d(Q2.o_2(V2.e_2.a))
                    val withCorner = withWidth.d(J2.B_2(V2.c_2(16)))
                    val background = (composer.j(H2.h_2.e) as P2.a_2).a
                    val withBackground = withCorner.d(H2.c_2(background)).d(J2.c_2.a)
                    val padding = w5.v_2.J(4)
                    val m = withBackground.d(Q2.q_2(padding, padding, padding, padding))
                    val onClick = first as M7.a_2
                    val o = second as app.host.Y_2
                    // onClick and o are captured together in A8.h_2 with tag 7, and the resulting
                    // content is passed to u9.a_2.a along with the modifier chain.
                    u9.a_2.a(3072, 6, m, composer, z0.d_2.e(-396747314, A8.h_2(7, onClick, o), composer))
                } else {
                    composer.Y()
                }
                Unit
            }
            25 -> {
                val composer = p1 as r0.q_2
                val flags2 = r0.h_2.N(1)
                val viewModel = second as c8.j0_2
                val modifier2 = first as F0.p_2
                c8.m0_2.c(modifier2, viewModel, composer, flags2)
                Unit
            }
            26 -> {
                val composer = p1 as r0.q_2
                val flags2 = r0.h_2.N(1)
                val logger = first as s9.a_2
                val logger2 = second as F0.s_2
                e8.b_2.c(logger, logger2, composer, flags2)
                Unit
            }
            27 -> {
                val composer = p1 as r0.q_2
                val flags2 = r0.h_2.N(49)
                val block = second as F0.s_2
                val logger = first as s7.k_2
                g8.a_2.d(logger, block, composer, flags2)
                Unit
            }
            28 -> {
                val composer = p1 as r0.q_2
                val flags = p2 as Int
                if (composer.V(flags and 1, (flags and 3) != 2)) {
                    val alignment = F0.c_2.B
                    E.l_2.a
                    // The row policy uses the b field of first as its argument to E.l_2.g and
                    // F0.c_2.B as its alignment. Like branch 5, it then wraps child emission
                    // between j0 and q(true).
                    val rowPolicy = E.v0_2.a(E.l_2.g((first as J8.e_2).b), alignment, composer, 48)
                    val compositeKey = java.lang.Long.hashCode(composer.T)
                    val locals = composer.l()
                    val materialized = F0.a_2.c(modifier, composer)
                    val nodeFactory = f1.g_2.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(rowPolicy, composer, f1.g_2.f)
                    r0.h_2.K(locals, composer, f1.g_2.e)
                    r0.h_2.y(composer, compositeKey, f1.g_2.g)
                    r0.h_2.G(composer, f1.g_2.h)
                    r0.h_2.K(materialized, composer, f1.g_2.d)
                    // Reuse the cached icon, building it on first use.
                    var icon = f0.j_2.c
                    if (icon == null) {
                        val iconBuilder = S0.e_2("Rounded.Link", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                        S0.H_2.a
                        val color = M0.u_2.b
                        val brush = M0.T_2(color)
                        val path = K3.d_2(1, false)
                        path.v(17.0F, 7.0F)
                        path.s(-3.0F)
                        path.p(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F)
                        path.x(0.45F, 1.0F, 1.0F, 1.0F)
                        path.s(3.0F)
                        path.p(1.65F, 0.0F, 3.0F, 1.35F, 3.0F, 3.0F)
                        path.x(-1.35F, 3.0F, -3.0F, 3.0F)
                        path.s(-3.0F)
                        path.p(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F)
                        path.p(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F)
                        path.s(3.0F)
                        path.p(2.76F, 0.0F, 5.0F, -2.24F, 5.0F, -5.0F)
                        path.w(19.76F, 7.0F, 17.0F, 7.0F)
                        path.n()
                        path.v(8.0F, 12.0F)
                        path.p(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F)
                        path.s(6.0F)
                        path.p(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F)
                        path.x(-0.45F, -1.0F, -1.0F, -1.0F)
                        path.r(9.0F)
                        path.o(8.45F, 11.0F, 8.0F, 11.45F, 8.0F, 12.0F)
                        path.n()
                        path.v(10.0F, 15.0F)
                        path.r(7.0F)
                        path.p(-1.65F, 0.0F, -3.0F, -1.35F, -3.0F, -3.0F)
                        path.x(1.35F, -3.0F, 3.0F, -3.0F)
                        path.s(3.0F)
                        path.p(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F)
                        path.x(-0.45F, -1.0F, -1.0F, -1.0F)
                        path.r(7.0F)
                        path.p(-2.76F, 0.0F, -5.0F, 2.24F, -5.0F, 5.0F)
                        path.x(2.24F, 5.0F, 5.0F, 5.0F)
                        path.s(3.0F)
                        path.p(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F)
                        path.o(11.0F, 15.45F, 10.55F, 15.0F, 10.0F, 15.0F)
                        path.n()
                        S0.e_2.a(iconBuilder, path.a, 0, brush)
                        icon = iconBuilder.b()
                        // Writing to f0.j_2.c means every later tag-28 composition skips the path
                        // building and reuses this same icon instance.
                        f0.j_2.c = icon
                    }
                    app.functions.Z0_2.a(icon, null, E.C0_2.m(modifier, 16), 0L, composer, 432, 8)
                    val link = second as H7.r_2
                    // A null a or e becomes an empty string before N_2.A combines them with "/";
                    // for example, a set to "x" with e null passes "x" and "".
                    val start = link.a ?: ""
                    val end = link.e ?: ""
                    val h_3 = N_2.A(start, "/", end)
                    val textStyle = (composer.j(n6_2.a) as m6_2).k
                    R5_2.b(
                        h_3, null, 0L, 0L, null, F8.w_2.c, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer,
                        12582912, 0, 130942
                    )
                    composer.q(true)
                } else {
                    composer.Y()
                }
                Unit
            }
            else -> {
                // Tags below 0 or above 28 all land here, so colorScheme.a runs with flags from
                // N(1) and p2 ignored.
                val composer = p1 as r0.q_2
                val changed = r0.h_2.N(1)
                val modifier2 = second as A2.A_2
                val colorScheme = first as h0.o0_2
                colorScheme.a(modifier2, composer, changed)
                Unit
            }
        }
    }
}
