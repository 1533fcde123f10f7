/*
 * Holds three captured values and an integer kind, and on invoke runs one of about thirty
 * unrelated bodies chosen by that kind, so one class serves as many different single-argument
 * callbacks. Each branch casts p1 and the captured slots to the types it expects, so an instance
 * only works with the argument layout its creator used, and any other layout fails with a
 * ClassCastException. Branches build text context menus, draw text selection and outlines, handle
 * text-field key commands with undo and redo, place layout children, check scroll consumption and
 * forward to Ktor helpers. State passes out through captured Ref objects and app.host.Y_2 holders
 * whose value fields are written. Kind 9 creates a new instance with kind 6, so one branch builds
 * the callback run by another.
 */
package app.ui

import android.app.RemoteAction
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.textclassifier.TextClassification
import app.functions.h4_2
import app.functions.h6_2
import io.ktor.client.plugins.cache.HttpCacheKt
import io.ktor.http.content.OutgoingContent
import io.ktor.server.config.ApplicationConfig
import io.ktor.server.engine.ApplicationEnvironmentBuilder
import io.ktor.server.engine.CommandLineKt
import io.ktor.server.http.content.PreCompressedKt
import java.net.URL
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Shared function object: [kind] selects which body runs, the three captured values are its inputs.
 */
class MultiActionLambda(
    val captured: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Maps its arguments into the slots kind 0 reads: the scroll object becomes captured, the job
     * becomes captured2 and the scroll scope becomes captured3, with kind fixed at 0.
     */
    constructor(scrollingLogic: U_2, animationRunner: ZeroAnimationRunner, job: H9.l0_2, scrollScope: u2) : this(
        scrollingLogic,
        job,
        scrollScope,
        0,
    )

    /**
     * Builds the text context menu: a separator, then cut, copy, paste, select-all and autofill
     * items, each added only when its own condition holds, then the same separator again. Every
     * action object is created whether or not its item is added. Cut and copy need
     * q1.V_2.c(manager.n().b) to be false, while autofill needs it to be true, so autofill never
     * appears alongside cut or copy. Cut's condition is copy's plus manager.j(), so whenever cut
     * is shown, copy is shown too.
     */
    private fun addTextContextMenuItems(p1: Any?): Any? {
        val builder = p1 as Q.a_2
        // The same separator instance is added first and last, so the item list is bracketed by
        // two references to one object.
        val separator = R.f_2.b
        builder.a.a(separator)
        val manager = captured as Z.e0
        // All three checks must pass: the q1.V_2.c test on the current value is false, manager.j()
        // is true, f is not a v1.p_2, and h is set.
        val canCut = !q1.V_2.c(manager.n().b) && manager.j() && manager.f !is v1.p_2 && manager.h != null
        val scope = captured2 as H9.C_2
        val cutAction = A5.a_2(scope, Z.j0_2(manager, null))
        val context = captured3 as Context
        val cutResources: Resources = context.resources
        val onCut = I8.d_2(15, cutAction, null)
        val items = builder.a
        // Each item is built from an R.e_2 key, a platform string for its label, a platform theme
        // attribute for its drawable, and the I8.d_2 wrapper around its action.
        if (canCut) {
            val key: Any = R.e_2.a
            val label = cutResources.getString(android.R.string.cut)
            items.a(R.d_2(key, label, android.R.attr.actionModeCutDrawable, onCut))
        }
        val canCopy = !q1.V_2.c(manager.n().b) && manager.f !is v1.p_2 && manager.h != null
        val copyAction = A5.a_2(scope, Z.k0_2(manager, null))
        val copyResources: Resources = context.resources
        val onCopy = I8.d_2(15, copyAction, null)
        if (canCopy) {
            val key: Any = R.e_2.b
            val label = copyResources.getString(android.R.string.copy)
            items.a(R.d_2(key, label, android.R.attr.actionModeCopyDrawable, onCopy))
        }
        // Paste does not look at the q1.V_2.c test; it needs manager.j(), a true value in
        // manager.x, and a non-null h.
        val canPaste = manager.j() && (manager.x.value as Boolean) && manager.h != null
        val pasteAction = A5.a_2(scope, Z.l0_2(manager, null))
        val pasteResources: Resources = context.resources
        val onPaste = I8.d_2(15, pasteAction, null)
        if (canPaste) {
            val key: Any = R.e_2.c
            val label = pasteResources.getString(android.R.string.paste)
            items.a(R.d_2(key, label, android.R.attr.actionModePasteDrawable, onPaste))
        }
        // Select-all is shown only when q1.V_2.d of the current value differs from the text
        // length; for a 5-character text, a d result of 5 hides the item.
        val canSelectAll = q1.V_2.d(manager.n().b) != manager.n().a.f.length
        val selectAllCondition = Z.i0_2(manager, 0)
        val selectAllAction = Z.i0_2(manager, 1)
        val selectAllResources: Resources = context.resources
        // Select-all is the only item that passes a second object, built from Z.i0_2 with 0, as
        // the third argument to I8.d_2; the other items pass null there.
        val onSelectAll = I8.d_2(15, selectAllAction, selectAllCondition)
        if (canSelectAll) {
            val key: Any = R.e_2.d
            val label = selectAllResources.getString(android.R.string.selectAll)
            items.a(R.d_2(key, label, android.R.attr.actionModeSelectAllDrawable, onSelectAll))
        }
        // The autofill item takes its key, its label resource and its icon attribute from the
        // fields of O.h0_2.Autofill, not from the android resources used by the other items.
        val autofill = O.h0_2.Autofill
        val canAutofill = manager.j() && q1.V_2.c(manager.n().b)
        val autofillAction = Z.i0_2(manager, 2)
        val autofillResources: Resources = context.resources
        val onAutofill = I8.d_2(15, autofillAction, null)
        if (canAutofill) {
            val key: Any = autofill.c
            val label = autofillResources.getString(autofill.f)
            items.a(R.d_2(key, label, autofill.i, onAutofill))
        }
        items.a(separator)
        // Returns Unit because the invoke contract needs an Any? result.
        return Unit
    }

    /**
     * p1 must be a Float target. An X1_2 built from the captured h4_2 state and that target goes
     * to H9.F_2.C on the captured scope, and l is then called on the returned value with a Q1_2
     * built from the same state and the captured no-argument function.
     */
    private fun animateToValue(p1: Any?): Any? {
        val target = p1 as Float
        val state = captured2 as h4_2
        val animation = app.functions.X1_2(state, target, null)
        H9.F_2.C(captured as H9.C_2, null, null, animation, 3)
            .l(app.functions.Q1_2(state, captured3 as () -> Any?, 1))
        return Unit
    }

    /**
     * Draws through scope.b(), first clipping a box around the label when the label has a positive
     * width. The label size is a packed Long: the high 32 bits hold the width as float bits and
     * the low 32 bits hold the height.
     */
    private fun drawOutlineWithLabelCutout(p1: Any?): Any? {
        val scope = p1 as f1.I_2
        val labelSize = ((captured as Z9.p_2).get() as L0.e_2).a
        val labelWidth = Float.fromBits((labelSize shr 32).toInt())
        // A width of zero or less skips all clip arithmetic and draws straight away in the else
        // branch.
        if (labelWidth > 0f) {
            val labelPadding = scope.b0(app.functions.N2_2.a)
            val layoutDirection = scope.layoutDirection
            val paddingValues = captured2 as E.r0_2
            val startPadding = scope.b0(paddingValues.b(layoutDirection))
            val endPadding = scope.b0(paddingValues.a(scope.layoutDirection))
            val labelWidthPx = u9.a_2.P(labelWidth)
            val drawScope = scope.c
            // The available width is the draw width minus both paddings, and it is what the
            // captured F0.d_2 aligns the label within.
            val availableWidth = u9.a_2.P(Float.fromBits((drawScope.d() shr 32).toInt()) - startPadding - endPadding)
            val alignDirection = scope.layoutDirection
            // The label start is the aligned offset plus the start padding, so it is measured from
            // the left edge of the drawing area.
            val labelStart = (captured3 as F0.d_2).a(labelWidthPx, availableWidth, alignDirection) + startPadding
            val halfWidth = labelWidth / 2f
            val labelCenter = labelStart + halfWidth
            // The center is added and then subtracted again, so the left edge equals labelStart
            // minus labelPadding; start 16, width 40 and padding 4 give a cut from 12 to 60.
            val rawLeft = labelCenter - halfWidth - labelPadding
            // Clamps to 0 so that a label near the left edge never yields a negative edge; start 2
            // and padding 4 would give -2, which becomes 0.
            val cutLeft = if (rawLeft < 0f) 0f else rawLeft
            val rawRight = labelCenter + halfWidth + labelPadding
            val width = Float.fromBits((drawScope.d() shr 32).toInt())
            // Clamps the right edge to the draw width, so the box never reaches past the drawing
            // area.
            val cutRight = if (rawRight > width) width else rawRight
            val labelHeight = Float.fromBits((labelSize and 0xffffffffL).toInt())
            // The vertical extent is centred on y = 0: a 20-pixel-high label gives a box from -10
            // to 10, straddling the top edge.
            val cutTop = -labelHeight / 2f
            val cutBottom = labelHeight / 2f
            val drawContext = drawScope.f
            // The value read here is handed back to v.V_2.k in the finally block, so that step
            // runs even when the clip or scope.b() throws.
            val previousSize = drawContext.B()
            drawContext.u().f()
            try {
                // clip out the area behind the label before drawing the outline
                (drawContext.f as H.v_2).a(cutLeft, cutTop, cutRight, cutBottom, 0)
                scope.b()
            } finally {
                v.V_2.k(drawContext, previousSize)
            }
        } else {
            scope.b()
        }
        return Unit
    }

    /**
     * Casts the captured values and the ApplicationEnvironmentBuilder argument and passes them to
     * CommandLineKt.b. The result goes back to the caller rather than being replaced by Unit.
     */
    private fun buildApplicationEnvironment(p1: Any?): Any? {
        val builder = p1 as ApplicationEnvironmentBuilder
        val args = captured2 as Array<String>
        return CommandLineKt.b(captured as Ra.b_2, args, captured3 as ApplicationConfig, builder)
    }

    /**
     * Passes the two captured strings, the captured function and the URL argument to
     * PreCompressedKt.c and returns whatever it gives back.
     */
    private fun resolvePreCompressed(p1: Any?): Any? {
        val url = p1 as URL
        return PreCompressedKt.c(captured as String, captured2 as String, captured3 as (Any?) -> Any?, url)
    }

    /**
     * Converts each list element with the function stored in field i of captured3 and keeps the
     * order. The list is presized to the input size, and it is passed with captured and captured2
     * to l0.b_2, whose result is returned.
     */
    private fun mapToComposite(p1: Any?): Any? {
        val items = p1 as List<*>
        val mapped = ArrayList<j0.U_2>(items.size)
        val size = items.size
        for (index in 0 until size) {
            // The !! here and on the converted value mean a null element, or a null result from
            // the function, throws a NullPointerException and no result is built.
            val item = items[index]!!
            val converted = ((captured3 as C4.H_2).i as (Any?) -> Any?).invoke(item)!!
            mapped.add(converted as j0.U_2)
        }
        return l0.b_2(mapped, captured as j0.H_2, captured2 as j0.T_2)
    }

    /**
     * Adds a semantics entry under key n1.m.c, made from the captured string and a Z7.o_2 action
     * that wraps captured2 and captured3.
     */
    private fun applySemantics(p1: Any?): Any? {
        val semantics = p1 as n1.A_2
        val action = Z7.o_2(18, captured2 as H9.C_2, captured3 as h6_2)
        semantics.a(n1.m.c, n1.a_2(captured as String, action))
        return Unit
    }

    /**
     * Places the captured d1.l0_2 at an offset along the axis set by state.H. The offset comes
     * from state.F.g().d(state.F.d.value) when the captured d1.Y_2 reports a0() as true, and from
     * state.F.k() otherwise.
     */
    private fun placeScrolledContent(p1: Any?): Any? {
        val placementScope = p1 as d1.k0_2
        val isLookingAhead = (captured as d1.Y_2).a0()
        val state = captured2 as m0.M_2
        val scrollOffset = if (isLookingAhead) {
            state.F.g().d(state.F.d.value)
        } else {
            state.F.k()
        }
        val orientation = state.H
        // Horizontal puts the offset on x and vertical puts it on y; an offset of 120f when
        // vertical gives (0, 120) before conversion, and an orientation that is neither gives (0,
        // 0).
        val offsetX = if (orientation == L1_2.Horizontal) scrollOffset else 0f
        val offsetY = if (orientation != L1_2.Vertical) 0f else scrollOffset
        // Flag c is set to true only for the duration of the k placement call and is set back to
        // false right after it.
        placementScope.c = true
        val placeableX = u9.a_2.P(offsetX)
        val placeableY = u9.a_2.P(offsetY)
        placementScope.k(captured3 as d1.l0_2, placeableX, placeableY, 0f)
        placementScope.c = false
        return Unit
    }

    /**
     * Builds the id from the channel's h field, so an h of 3 gives "channel_3". It passes that id,
     * the number and the context to a c7.b_2 body run through H9.F_2.C, then writes F8.N_2(null)
     * into the captured3 holder.
     */
    private fun onChannelSelected(p1: Any?): Any? {
        val channel = p1 as A7.d_2
        val viewModel = captured as c7.j_2
        val context = captured2 as Context
        val channelNumber = channel.h
        val channelId = "channel_$channelNumber"
        H9.F_2.C(
            androidx.lifecycle.V_2.h(viewModel),
            null,
            null,
            c7.b_2(viewModel, channelNumber, context, channelId, null),
            3,
        )
        val result = F8.N_2(null)
        (captured3 as app.host.Y_2<Any?>).value = result
        return Unit
    }

    /**
     * Dispatches on kind. Branches that end in Unit return Unit, and the others return whatever
     * their delegate call gives back.
     */
    override operator fun invoke(p1: Any?): Any? {
        val result: Any? = when (kind) {
            // p1 is a requested scroll delta. Its sign is flipped when scrollingLogic.H is false,
            // it is converted by logic.h and then logic.e, and it goes through the captured3
            // scroller. The returned amount is converted back and multiplied by the same sign
            // again, so it is compared in p1's own sign convention.
            0 -> {
                val floatValue = p1 as Float
                val scrollingLogic = captured as U_2
                val reverseDirection = if (scrollingLogic.H) 1f else -1f
                val scrollDelta = reverseDirection * floatValue
                val logic = scrollingLogic.G
                val intDelta = logic.e(logic.h(scrollDelta))
                val scrollerLogic = (captured3 as u2).a
                val consumed = logic.g(logic.e(scrollerLogic.c(scrollerLogic.k, intDelta, 1))) * reverseDirection
                // When less than the requested magnitude is consumed, H9.F_2.j is called on
                // captured2 with the message; consuming 6 of a requested 10 gives "(6.0 < 10.0)".
                if (abs(consumed) < abs(floatValue)) {
                    val message =
                        "Scroll animation cancelled because scroll was not consumed " +
                            "($consumed < $floatValue)"
                    H9.F_2.j(captured2 as H9.l0_2, message, null)
                }
                Unit
            }

            // Registers captured3 under the key captured2. A key that f already contains throws
            // IllegalArgumentException before anything changes, so a failed call leaves both c and
            // f as they were.
            1 -> {
                val manager = captured as C0.g_2
                val key: Any? = captured2
                if (manager.f.b(key)) {
                    val message = "Key $key was used multiple times "
                    throw IllegalArgumentException(message)
                }
                // The key is removed from c before it is stored in f, so one key is never held in
                // both. The branch's result is whatever C0.f_2 returns.
                manager.c.remove(key)
                val entries = manager.f
                val resource = captured3 as C0.l_2
                entries.m(key, resource)
                C0.f_2(manager, key, resource, 0)
            }

            // Both values are packed Longs. The x of the drag is read as float bits from the high
            // half, and the measured width as an int from the high half.
            2 -> {
                val dragPosition = (p1 as L0.b_2).a
                val measuredSize = ((captured as Z0.x_2) as Z0.M_2).O
                // The half width uses integer division: a width of 301 gives 150, so x = 150.5
                // runs captured2 and x = 150 runs captured3, because an exact tie falls to
                // captured3.
                if (Float.fromBits((dragPosition shr 32).toInt()) > (measuredSize shr 32).toInt() / 2) {
                    (captured2 as () -> Any?).invoke()
                } else {
                    (captured3 as () -> Any?).invoke()
                }
                Unit
            }

            // The classification is added to the captured collection before C0.f_2 runs, so that
            // call sees it included; the result of C0.f_2 is returned.
            3 -> {
                val classification = captured2 as F4.j_2
                val allowedClassifications = captured as D0.u_2<F4.j_2>
                allowedClassifications.add(classification)
                C0.f_2(captured3 as G4.p_2, classification, allowedClassifications, 1)
            }

            // Always stores the full new value in captured2, but calls the captured callback only
            // when the text string a.f differs from the last text kept in captured3.
            4 -> {
                val newTextFieldValue = p1 as v1.v_2
                (captured2 as app.host.Y_2<Any?>).value = newTextFieldValue
                val lastTextRef = captured3 as app.host.Y_2<Any?>
                // On the first call the holder may hold null, which never equals a String, so even
                // empty text fires the callback once; updates that keep a.f equal only refresh
                // captured2.
                val unchanged = (lastTextRef.value as String?) == newTextFieldValue.a.f
                val newText = newTextFieldValue.a
                lastTextRef.value = newText.f
                if (!unchanged) {
                    val onValueChange = captured as (Any?) -> Any?
                    onValueChange.invoke(newText.f)
                }
                Unit
            }

            5 -> {
                // Draws a highlight and then the text. Nothing is drawn when state.d() returns
                // null.
                val drawScope = p1 as O0.d_2
                val state = captured as O.X_2
                val layoutResult = state.d()
                if (layoutResult != null) {
                    val canvas = drawScope.h0().u()
                    val selection = (state.A.value as q1.V_2).a
                    val deletionPreview = (state.B.value as q1.V_2).a
                    val highlightColor = state.z
                    // At most one of three ranges is highlighted, in this order: state.A when
                    // q1.V_2.c is false for it, else state.B when c is false for it, else the b
                    // range of captured2 when c is false for that one.
                    val selectionCollapsed = q1.V_2.c(selection)
                    val textLayout = layoutResult.a
                    val selectionPaint = state.y
                    val offsetMapping = captured3 as v1.o_2
                    val layoutInput = textLayout.a
                    if (!selectionCollapsed) {
                        selectionPaint.e(highlightColor)
                        // Both ends are mapped through the captured v1.o_2 before drawing, and a
                        // range whose mapped ends are equal draws nothing.
                        val start = offsetMapping.w(q1.V_2.f(selection))
                        val end = offsetMapping.w(q1.V_2.e(selection))
                        if (start != end) {
                            canvas.h(textLayout.h(start, end), selectionPaint)
                        }
                    } else if (!q1.V_2.c(deletionPreview)) {
                        val textColor = layoutInput.b.b()
                        var color: M0.u_2? = M0.u_2(textColor)
                        // A raw color value of 16L is treated as absent, so the fallback M0.u_2.b
                        // is used as the base color.
                        if (textColor == 16L) {
                            color = null
                        }
                        // Scales the M0.u_2.d component of the base color by 0.2, so a value of
                        // 1.0 becomes 0.2.
                        val baseColor = color?.a ?: M0.u_2.b
                        // faded text color for the deletion preview
                        selectionPaint.e(M0.u_2.b(baseColor, M0.u_2.d(baseColor) * 0.2f, 0f, 0f, 0f, 14))
                        val start = offsetMapping.w(q1.V_2.f(deletionPreview))
                        val end = offsetMapping.w(q1.V_2.e(deletionPreview))
                        if (start != end) {
                            canvas.h(textLayout.h(start, end), selectionPaint)
                        }
                    } else {
                        val currentSelection = (captured2 as v1.v_2).b
                        if (!q1.V_2.c(currentSelection)) {
                            selectionPaint.e(highlightColor)
                            val start = offsetMapping.w(q1.V_2.f(currentSelection))
                            val end = offsetMapping.w(q1.V_2.e(currentSelection))
                            if (start != end) {
                                canvas.h(textLayout.h(start, end), selectionPaint)
                            }
                        }
                    }
                    val layoutSize = textLayout.c
                    val multiParagraph = textLayout.b
                    // The layout size packs width in the high 32 bits and height in the low 32
                    // bits. The text counts as overflowing when the width is below
                    // multiParagraph.d, when multiParagraph.c is set, or when the height is below
                    // multiParagraph.e.
                    val hasVisualOverflow = (layoutSize shr 32).toInt() < multiParagraph.d ||
                        multiParagraph.c ||
                        (layoutSize and 0xffffffffL).toInt() < multiParagraph.e
                    // Even when the text overflows, no clip is applied when layoutInput.f equals
                    // 3.
                    val shouldClip = hasVisualOverflow && layoutInput.f != 3
                    if (shouldClip) {
                        // The clip box runs from 0 to the layout size with each half turned into
                        // float bits, so a 200 by 50 layout clips to (0, 0, 200f, 50f).
                        val clipBounds = C4.e_2.m(
                            0L,
                            (layoutSize shr 32).toInt().toFloat().toRawBits().toLong() shl 32 or
                                ((layoutSize and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL),
                        )
                        // canvas.f() comes before the clip, and the finally block calls canvas.r()
                        // only when a clip was applied, so the two calls always come in pairs.
                        canvas.f()
                        M0.s_2.e(canvas, clipBounds)
                    }
                    val spanStyle = layoutInput.b.a
                    val textForeground = spanStyle.a
                    // Null decoration, shadow and draw style in the span style fall back to fixed
                    // defaults, so the draw calls below never get null for them.
                    val decoration = spanStyle.m ?: B1.l_2.b
                    val shadow = spanStyle.n_2 ?: M0.P_2.d
                    val drawStyle = spanStyle.p ?: O0.g_2.a
                    try {
                        val brush = textForeground.c()
                        // A foreground with a brush is drawn with that brush and its alpha, or 1f
                        // for B1.n.a; otherwise its color is used, with M0.u_2.b for B1.n.a.
                        if (brush != null) {
                            q1.v_2.j(
                                multiParagraph,
                                canvas,
                                brush,
                                if (textForeground != B1.n.a) textForeground.a() else 1f,
                                shadow,
                                decoration,
                                drawStyle,
                            )
                        } else {
                            val color = if (textForeground != B1.n.a) textForeground.b() else M0.u_2.b
                            q1.v_2.i(multiParagraph, canvas, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        if (shouldClip) canvas.r()
                    }
                }
                Unit
            }

            // Built by kind 9 with a fresh false flag, the input range and a merged style. The
            // style is swapped in only when the flag is set, the input's annotation is a q1.M_2,
            // and b and c match the captured range.
            6 -> {
                val currentInput = p1 as q1.e_2
                val ignoreUpdate = captured as Ref.BooleanRef
                val previous = captured2 as q1.e_2
                val proceed = if (ignoreUpdate.element && currentInput.a is q1.M_2 &&
                    currentInput.b == previous.b && currentInput.c == previous.c
                ) {
                    // With no merged style, a default q1.M_2 is used, so the swapped range always
                    // carries a style object.
                    val previousStyle = (captured3 as q1.M_2?) ?: q1.M_2(
                        0L, 0L, null, null, null, null,
                        null, 0L, null, null, null, 0L, null, null, 65535,
                    )
                    q1.e_2(currentInput.b, currentInput.c, previousStyle)
                } else {
                    currentInput
                }
                // The flag for the next call records whether this input equals the captured range.
                // Because the flag starts false, the first call always returns its input
                // unchanged.
                ignoreUpdate.element = previous == currentInput
                proceed
            }

            // The input session is read from the ObjectRef at call time, so a session set after
            // this instance was built is still used. A null session skips only its update, and
            // captured2 is always called with the computed value.
            7 -> {
                val commands = p1 as List<*>
                val inputSession = (captured3 as Ref.ObjectRef<*>).element as v1.A_2?
                val value = (captured as Q5.f_2).y(commands)
                inputSession?.a(null, value)
                (captured2 as O.q_2).invoke(value)
                Unit
            }

            // Runs the key command given by the ordinal of the captured O.O_2. Many cases first
            // set state.e.a to null and do nothing further when the text in state.g is empty.
            8 -> {
                val state = p1 as Z.S_2
                val operation = (captured as O.O_2).ordinal
                val hasChangedRef = captured3 as Ref.BooleanRef
                val manager = captured2 as O.n0_2
                when (operation) {
                    // Cases 0 and 1 mirror each other: when q1.V_2.c(state.f) holds they call i()
                    // or m(), and otherwise they collapse the range onto the f or e end chosen by
                    // state.f().
                    0 -> {
                        state.e.a = null
                        if (state.g.f.length > 0) {
                            if (q1.V_2.c(state.f)) {
                                state.i()
                            } else if (state.f()) {
                                val value = q1.V_2.f(state.f)
                                state.q(value, value)
                            } else {
                                val value = q1.V_2.e(state.f)
                                state.q(value, value)
                            }
                        }
                    }

                    1 -> {
                        state.e.a = null
                        if (state.g.f.length > 0) {
                            if (q1.V_2.c(state.f)) {
                                state.m()
                            } else if (state.f()) {
                                val value = q1.V_2.e(state.f)
                                state.q(value, value)
                            } else {
                                val value = q1.V_2.f(state.f)
                                state.q(value, value)
                            }
                        }
                    }

                    // Cases 2 and 3 mirror each other, choosing state.d() or state.e() according
                    // to state.f(), and they move only when the chosen call gives a non-null
                    // position.
                    2 -> {
                        state.e.a = null
                        if (state.g.f.length > 0) {
                            if (state.f()) {
                                state.e.a = null
                                if (state.g.f.length > 0) {
                                    state.d()?.let { i ->
                                        val value = i.toInt()
                                        state.q(value, value)
                                    }
                                }
                            } else {
                                state.e.a = null
                                if (state.g.f.length > 0) {
                                    state.e()?.let { i ->
                                        val value = i.toInt()
                                        state.q(value, value)
                                    }
                                }
                            }
                        }
                    }

                    3 -> {
                        state.e.a = null
                        if (state.g.f.length > 0) {
                            if (state.f()) {
                                state.e.a = null
                                if (state.g.f.length > 0) {
                                    state.e()?.let { i ->
                                        val value = i.toInt()
                                        state.q(value, value)
                                    }
                                }
                            } else {
                                state.e.a = null
                                if (state.g.f.length > 0) {
                                    state.d()?.let { i ->
                                        val value = i.toInt()
                                        state.q(value, value)
                                    }
                                }
                            }
                        }
                    }

                    // Cases 4 to 7 call single state methods with no empty-text check of their
                    // own.
                    4 -> state.j()
                    5 -> state.l()
                    6 -> state.o()
                    7 -> state.n()
                    // Cases 8 and 9 call o() or n() in opposite orders depending on state.f(), and
                    // only when the text is not empty.
                    8 -> {
                        state.e.a = null
                        if (state.g.f.length > 0) {
                            if (state.f()) {
                                state.o()
                            } else {
                                state.n()
                            }
                        }
                    }
                    9 -> {
                        state.e.a = null
                        if (state.g.f.length > 0) {
                            if (state.f()) {
                                state.n()
                            } else {
                                state.o()
                            }
                        }
                    }
                    // Cases 10, 11, 13 and 14 step by -1 or +1 using state.c or state.i, and they
                    // do nothing when that field is null.
                    10 -> {
                        if (state.g.f.length > 0) {
                            state.c?.let { layoutResult ->
                                val value = state.g(layoutResult, -1)
                                state.q(value, value)
                            }
                        }
                    }
                    11 -> {
                        if (state.g.f.length > 0) {
                            state.c?.let { layoutResult ->
                                val value = state.g(layoutResult, 1)
                                state.q(value, value)
                            }
                        }
                    }
                    // Ordinals 12 and 48 are accepted and do nothing, so they never reach the
                    // throwing else branch.
                    12, 48 -> {}
                    13 -> {
                        if (state.g.f.length > 0) {
                            state.i?.let { textLayoutState ->
                                val value = state.h(textLayoutState, -1)
                                state.q(value, value)
                            }
                        }
                    }
                    14 -> {
                        if (state.g.f.length > 0) {
                            state.i?.let { textLayoutState ->
                                val value = state.h(textLayoutState, 1)
                                state.q(value, value)
                            }
                        }
                    }
                    // Cases 15, 16 and 26 set fixed ranges: for "hello" they give (0, 0), (5, 5)
                    // and (0, 5).
                    15 -> {
                        state.e.a = null
                        if (state.g.f.length > 0) {
                            state.q(0, 0)
                        }
                    }
                    16 -> {
                        state.e.a = null
                        if (state.g.f.length > 0) {
                            state.q(state.g.f.length, state.g.f.length)
                        }
                    }
                    // Cases 17 to 19 go straight to manager.b without touching state.
                    17 -> manager.b.d(false)
                    18 -> manager.b.p()
                    19 -> manager.b.f()
                    // Cases 20 to 25 each ask state.a for a command built from M.b_2 with 3 to 8,
                    // and only a non-null command is passed to manager.a.
                    20 -> {
                        state.a(M.b_2(3))?.let { command ->
                            manager.a(command)
                        }
                    }

                    21 -> {
                        state.a(M.b_2(4))?.let { command ->
                            manager.a(command)
                        }
                    }

                    22 -> {
                        state.a(M.b_2(5))?.let { command ->
                            manager.a(command)
                        }
                    }

                    23 -> {
                        state.a(M.b_2(6))?.let { command ->
                            manager.a(command)
                        }
                    }

                    24 -> {
                        state.a(M.b_2(7))?.let { command ->
                            manager.a(command)
                        }
                    }

                    25 -> {
                        state.a(M.b_2(8))?.let { command ->
                            manager.a(command)
                        }
                    }

                    26 -> {
                        state.e.a = null
                        if (state.g.f.length > 0) {
                            state.q(0, state.g.f.length)
                        }
                    }

                    // Cases 27 and 28 call i() or m() and then p(); unlike cases 0 and 1, they
                    // don't check the text length or q1.V_2.c.
                    27 -> {
                        state.i()
                        state.p()
                    }

                    28 -> {
                        state.m()
                        state.p()
                    }

                    // Cases 29 to 42 repeat cases 10, 11, 13, 14, 15, 16, 3, 2, 4, 5, 6, 7, 8 and
                    // 9 in that order, each followed by state.p().
                    29 -> {
                        if (state.g.f.length > 0) {
                            state.c?.let { layoutResult ->
                                val value = state.g(layoutResult, -1)
                                state.q(value, value)
                            }
                        }
                        state.p()
                    }

                    30 -> {
                        if (state.g.f.length > 0) {
                            state.c?.let { layoutResult ->
                                val value = state.g(layoutResult, 1)
                                state.q(value, value)
                            }
                        }
                        state.p()
                    }

                    31 -> {
                        if (state.g.f.length > 0) {
                            state.i?.let { textLayoutState ->
                                val value = state.h(textLayoutState, -1)
                                state.q(value, value)
                            }
                        }
                        state.p()
                    }

                    32 -> {
                        if (state.g.f.length > 0) {
                            state.i?.let { textLayoutState ->
                                val value = state.h(textLayoutState, 1)
                                state.q(value, value)
                            }
                        }
                        state.p()
                    }

                    33 -> {
                        state.e.a = null
                        if (state.g.f.length > 0) {
                            state.q(0, 0)
                        }
                        state.p()
                    }

                    34 -> {
                        state.e.a = null
                        if (state.g.f.length > 0) {
                            state.q(state.g.f.length, state.g.f.length)
                        }
                        state.p()
                    }

                    35 -> {
                        state.e.a = null
                        if (state.g.f.length > 0) {
                            if (state.f()) {
                                state.e.a = null
                                if (state.g.f.length > 0) {
                                    state.e()?.let { i ->
                                        val value = i.toInt()
                                        state.q(value, value)
                                    }
                                }
                            } else {
                                state.e.a = null
                                if (state.g.f.length > 0) {
                                    state.d()?.let { i ->
                                        val value = i.toInt()
                                        state.q(value, value)
                                    }
                                }
                            }
                        }
                        state.p()
                    }

                    36 -> {
                        state.e.a = null
                        if (state.g.f.length > 0) {
                            if (state.f()) {
                                state.e.a = null
                                if (state.g.f.length > 0) {
                                    state.d()?.let { i ->
                                        val value = i.toInt()
                                        state.q(value, value)
                                    }
                                }
                            } else {
                                state.e.a = null
                                if (state.g.f.length > 0) {
                                    state.e()?.let { i ->
                                        val value = i.toInt()
                                        state.q(value, value)
                                    }
                                }
                            }
                        }
                        state.p()
                    }

                    37 -> {
                        state.j()
                        state.p()
                    }

                    38 -> {
                        state.l()
                        state.p()
                    }

                    39 -> {
                        state.o()
                        state.p()
                    }

                    40 -> {
                        state.n()
                        state.p()
                    }

                    41 -> {
                        state.e.a = null
                        if (state.g.f.length > 0) {
                            if (state.f()) {
                                state.o()
                            } else {
                                state.n()
                            }
                        }
                        state.p()
                    }

                    42 -> {
                        state.e.a = null
                        if (state.g.f.length > 0) {
                            if (state.f()) {
                                state.n()
                            } else {
                                state.o()
                            }
                        }
                        state.p()
                    }

                    43 -> {
                        state.e.a = null
                        if (state.g.f.length > 0) {
                            // Takes the low 32 bits of state.f as both ends; a value packing (2,
                            // 7) gives q(7, 7).
                            val selectionEnd = (state.f and 0xffffffffL).toInt()
                            state.q(selectionEnd, selectionEnd)
                        }
                    }

                    44 -> {
                        // When manager.e is false, a newline is sent as a command; otherwise the
                        // result of the b check on manager.l is stored in captured3's flag.
                        if (!manager.e) {
                            manager.a(f0.d_2.O(v1.a_2("\n", 1)))
                        } else {
                            val imeAction = manager.a.x
                            hasChangedRef.element = imeAction.f.r.b(manager.l)
                        }
                    }

                    45 -> {
                        // Same pattern with a tab, except that when manager.e is true the flag is
                        // simply set to false.
                        if (!manager.e) {
                            manager.a(f0.d_2.O(v1.a_2("\t", 1)))
                        } else {
                            hasChangedRef.element = false
                        }
                    }

                    46 -> {
                        // The current state is pushed through h.a before the undo pop, so the
                        // value being left is recorded first.
                        manager.h?.let {
                            val selection = state.f
                            val text = state.g
                            it.a(v1.v_2.a(state.h, text, selection, 4))
                        }
                        val undoRedoHelper = manager.h
                        if (undoRedoHelper != null) {
                            // undo: pop the top entry and move it onto the redo stack
                            val undoTop = undoRedoHelper.a
                            val below = undoTop?.f as C4.H_2?
                            val previousValue: v1.v_2? = if (undoTop != null && below != null) {
                                undoRedoHelper.a = below
                                undoRedoHelper.c -= (undoTop.i as v1.v_2).a.f.length
                                val undone = undoTop.i as v1.v_2
                                undoRedoHelper.b = C4.H_2(18, undoRedoHelper.b, undone)
                                below.i as v1.v_2
                            } else {
                                null
                            }
                            if (previousValue != null) {
                                manager.k.invoke(previousValue)
                            }
                        }
                    }

                    47 -> {
                        val undoRedoHelper = manager.h
                        if (undoRedoHelper != null) {
                            // redo: pop the redo stack and push it back onto the undo stack
                            val redoTop = undoRedoHelper.b
                            // The reverse of undo: the top of b moves back onto a, its text length
                            // is added to c, and k gets that value. An empty redo list changes
                            // nothing.
                            val nextValue: v1.v_2? = if (redoTop != null) {
                                undoRedoHelper.b = redoTop.f as C4.H_2?
                                val redone = redoTop.i as v1.v_2
                                undoRedoHelper.a = C4.H_2(18, undoRedoHelper.a, redone)
                                undoRedoHelper.c = redone.a.f.length + undoRedoHelper.c
                                redoTop.i as v1.v_2
                            } else {
                                null
                            }
                            if (nextValue != null) {
                                manager.k.invoke(nextValue)
                            }
                        }
                    }

                    else -> throw F2.r_2()
                }
                Unit
            }

            // Merges link styles from the annotation by bits of interactionFlags.h(): bit 1 adds
            // entry b, bit 2 adds c and bit 4 adds d, each merged onto the previous result with c.
            // Flags of 5 use b and d and skip c.
            9 -> {
                val styleBuilder = p1 as O.g0_2
                val annotatedRange = captured2 as q1.e_2
                val linkAnnotation = annotatedRange.a
                val linkStyles = (linkAnnotation as q1.u_2).a()
                val baseStyle = linkStyles?.a
                val interactionFlags = (captured3 as O.Y_2).b
                var focusedStyle = if ((interactionFlags.h() and 1) != 0) {
                    (linkAnnotation as q1.u_2).a()?.b
                } else {
                    null
                }
                if (baseStyle != null) {
                    // A non-null base style is merged even when bit 1 is clear, by merging it with
                    // null.
                    focusedStyle = baseStyle.c(focusedStyle)
                }
                var hoveredStyle = if ((interactionFlags.h() and 2) != 0) {
                    (linkAnnotation as q1.u_2).a()?.c
                } else {
                    null
                }
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.c(hoveredStyle)
                }
                val pressedStyle = if ((interactionFlags.h() and 4) != 0) {
                    (linkAnnotation as q1.u_2).a()?.d
                } else {
                    null
                }
                val mergedStyle = if (hoveredStyle != null) hoveredStyle.c(pressedStyle) else pressedStyle
                val matchedPrevious = Ref.BooleanRef()
                // A kind 6 instance with a fresh false flag is chained onto styleBuilder.a, so the
                // merged style is applied only on the later calls that kind 6 allows.
                val replaceStyle = MultiActionLambda(matchedPrevious, annotatedRange, mergedStyle, 6)
                styleBuilder.b = styleBuilder.a.b(replaceStyle)
                Unit
            }

            // Adds one menu entry per item in the captured list, in order. R.d_2 items, R.h_2
            // items and R.f_2 separators are handled, and items of any other type are skipped.
            10 -> {
                val menuScope = p1 as z.d_2
                val entries = (captured as R.c_2).a
                val size = (entries as Collection<*>).size
                for (index in 0 until size) {
                    val entry = (entries as List<*>)[index] as R.b_2
                    if (entry is R.d_2) {
                        val label = h2_2(entry, 14)
                        // An entry whose c is 0 gets no icon.
                        val icon = if (entry.c == 0) {
                            null
                        } else {
                            z0.c_2(T.k_2(entry, 0), true, -1930700965)
                        }
                        z.d_2.b(menuScope, label, icon, A5.a_2(23, entry, captured3 as R.g_2), 6)
                    } else if (entry is R.h_2) {
                        // Classification entries are skipped below API 28, where
                        // TextClassification.getActions is not available, and also when captured2
                        // gives no context.
                        if (Build.VERSION.SDK_INT >= 28) {
                            val context = captured2 as Context?
                            if (context != null) {
                                val actionIndex = entry.c
                                val classification: TextClassification = entry.b
                                // A negative action index uses the classification's own label and
                                // icon. Otherwise the action at that index is used, and index 0
                                // always shows its icon while other actions show it only when
                                // shouldShowIcon is true.
                                if (actionIndex < 0) {
                                    val label = h2_2(classification, 15)
                                    val drawable: Drawable? = classification.icon
                                    val icon = if (drawable != null) {
                                        z0.c_2(T.k_2(drawable, 1), true, -1123224187)
                                    } else {
                                        null
                                    }
                                    z.d_2.b(menuScope, label, icon, A5.a_2(24, context, classification), 6)
                                } else {
                                    val action = classification.actions[actionIndex] as RemoteAction
                                    val isPrimaryAction = actionIndex == 0
                                    val label = h2_2(action, 16)
                                    val icon = if (!isPrimaryAction && !action.shouldShowIcon()) {
                                        null
                                    } else {
                                        z0.c_2(T.k_2(action, 2), true, -1261173016)
                                    }
                                    z.d_2.b(menuScope, label, icon, Qa.g_2(action, 5), 6)
                                }
                            }
                        }
                    } else if (entry is R.f_2) {
                        menuScope.a.add(z.b_2.b)
                    }
                }
                Unit
            }

            // Launches a Y5.c_2 body on the controller's scope with M9.n.a, then returns the
            // result of H1.a_2 for the controller.
            11 -> {
                val controller = captured as Y5.b_2
                val scope = controller.a
                H9.F_2.C(
                    scope,
                    M9.n.a,
                    null,
                    Y5.c_2(controller, captured2 as Long?, captured3 as (Any?) -> Any?, null),
                    2,
                )
                H1.a_2(controller, 9)
            }

            // Stores the new size, then reads it back to derive a radius of half the smaller side
            // and a center from y7.j_2.o; 300 by 200 gives a radius of 100f.
            12 -> {
                val newSize = (p1 as D1.l_2).a
                val containerSize = captured as app.host.Y_2<Any?>
                containerSize.value = D1.l_2(newSize)
                val size = (containerSize.value as D1.l_2).a
                val radius: Float = min((size shr 32).toInt(), (size and 0xffffffffL).toInt()) * 0.5f
                (captured2 as app.host.Y_2<Any?>).value = radius
                val center = y7.j_2.o((containerSize.value as D1.l_2).a)
                (captured3 as app.host.Y_2<Any?>).value = L0.b_2(center)
                Unit
            }

            // The listener is set before controller.a runs with the stored position, so that call
            // already sees it; the counter l is then raised by one.
            13 -> {
                val selectedPosition = captured2 as app.host.Y_2<Any?>
                val position = (selectedPosition.value as L0.b_2).a
                val listener = Y5.g_2(selectedPosition, captured3 as app.host.Y_2<Any?>, 0)
                val controller = captured as Y5.b_2
                controller.n = listener
                controller.a(position, false)
                val updateCounter = controller.l
                updateCounter.i(updateCounter.h() + 1)
                Unit
            }

            // Handles the change only when manager.k() is true, the text is not empty and the
            // field state's d() is non-null. Then it calls g with the bounds, calls change.a() and
            // sets captured3's flag to true, which this branch never clears.
            14 -> {
                val change = p1 as Z0.u_2
                val position = change.c
                val bounds = captured2 as N0.d_2
                val gestureHandler = captured as B3.f_2
                val manager = gestureHandler.u as Z.e0
                var handled = false
                if (manager.k() && manager.n().a.f.length != 0) {
                    val fieldState = manager.d
                    if (fieldState != null && fieldState.d() != null) {
                        gestureHandler.g(manager.n(), position, false, bounds)
                        handled = true
                    }
                }
                if (handled) {
                    change.a()
                    (captured3 as Ref.BooleanRef).element = true
                }
                Unit
            }

            15 -> addTextContextMenuItems(p1)

            // Kinds 16 and 17 differ only in captured2's type, the last a3.e_2 argument (1 or 0)
            // and the C0.f_2 tag (2 or 3). The observer is added through owner.l().a before C0.f_2
            // receives it together with a result ref that starts as null.
            16 -> {
                val resultRef = Ref.ObjectRef<Any?>()
                val observer = a3.e_2(captured2 as a3.h_2, resultRef, captured3 as (Any?) -> Any?, 1)
                val owner = captured as androidx.lifecycle.w_2
                owner.l().a(observer)
                C0.f_2(owner, observer, resultRef, 2)
            }

            17 -> {
                val resultRef = Ref.ObjectRef<Any?>()
                val observer = a3.e_2(captured2 as a3.i_2, resultRef, captured3 as (Any?) -> Any?, 0)
                val owner = captured as androidx.lifecycle.w_2
                owner.l().a(observer)
                C0.f_2(owner, observer, resultRef, 3)
            }

            18 -> {
                // Moves the fraction by delta divided by the maximum height and passes it through
                // f0.b_2.g with y9.d_2(0f, 1f). Current 0.5, delta 100 and max 400 give 0.25; with
                // no height bound from D1.a_2.d the divisor is infinite and the fraction stays the
                // same.
                val delta = p1 as Float
                val currentFraction = ((captured3 as app.host.Y_2<*>).value as Number).toFloat()
                val constraintsScope = captured2 as E.A_2
                val constraints = constraintsScope.b
                var maxSize = Float.POSITIVE_INFINITY
                if (D1.a_2.d(constraints)) {
                    val maxHeight = D1.a_2.h(constraints)
                    maxSize = constraintsScope.a.Q(maxHeight)
                }
                val fraction = f0.b_2.g(currentFraction - delta / maxSize, y9.d_2(0f, 1f))
                (captured as (Any?) -> Any?).invoke(fraction)
                Unit
            }

            // Places content at the origin, then places the label with paddings chosen by whether
            // its height exceeds p0.g_2.f converted by n0.
            19 -> {
                val placementScope = p1 as d1.k0_2
                val label = captured as d1.l0_2
                val labelHeight = label.c
                val density: D1.c_2 = captured2 as d1.Y_2
                val isMultiline = labelHeight > density.n0(p0.g_2.f)
                val topPadding = if (isMultiline) h0.t_2.b else h0.t_2.d
                val bottomPadding = if (isMultiline) h0.t_2.c else h0.t_2.d
                val content = captured3 as d1.l0_2
                d1.k0_2.p(placementScope, content, 0, 0)
                // x takes the smaller of the content-based position and the h0.t_2.f line minus
                // the label's c; y takes the larger of the padding position and the h0.t_2.e line.
                val labelX = min(
                    content.c - density.n0(topPadding),
                    placementScope.c(h0.t_2.f, Float.POSITIVE_INFINITY).toInt() - label.c,
                )
                val labelY = max(
                    density.n0(bottomPadding) - label.f,
                    placementScope.c(h0.t_2.e, Float.NEGATIVE_INFINITY).toInt(),
                )
                d1.k0_2.p(placementScope, label, labelX, labelY)
                Unit
            }

            20 -> animateToValue(p1)

            21 -> drawOutlineWithLabelCutout(p1)

            // Forwards the captured content, the two captured functions and the header string in
            // p1 to HttpCacheKt.a and returns its result.
            22 -> {
                val onContent = captured3 as (Any?) -> Any?
                val header = p1 as String
                HttpCacheKt.a(captured as OutgoingContent, captured2 as (Any?) -> Any?, onContent, header)
            }

            23 -> buildApplicationEnvironment(p1)

            24 -> resolvePreCompressed(p1)

            25 -> mapToComposite(p1)

            26 -> applySemantics(p1)

            27 -> placeScrolledContent(p1)

            28 -> onChannelSelected(p1)

            else -> {
                (captured3 as app.host.Y_2<Any?>).value = null
                // Reached for any kind outside 0 to 28, after the captured3 holder has been set to
                // null, so the callback that runs next already sees it cleared.
                val info = (captured2 as A7.n).a
                (captured as c8.b_2).invoke(info)
                Unit
            }
        }
        return result
    }
}
