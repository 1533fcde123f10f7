/*
 * Composes one swipeable item. It derives the revealed offset from the box size and feeds it, with
 * the swipe state, into a SwipeAnchorLambda used by the draggable modifier on scrollState. It then
 * keeps a B3_2 block in the composer, passes the card content to a5_2.a, and lays out the trailing
 * content with conditional bottom padding. The FloatRef is filled before the anchor lambda is
 * created and is shared with it, so both the anchors and the padding check use the same offset.
 */
package app.tvguide.ui

import app.functions.B3_2
import app.functions.a5_2
import kotlin.jvm.internal.Ref
import kotlin.math.min

class SwipeItemContent(
    val peekWidth: Float,
    val dismissEnabled: Boolean,
    val nestedScrollEnabled: Boolean,
    val swipeState: SwipeState,
    val scrollState: A.F_2<Anchor>,
    val scope: H9.C_2,
    val shape: M0.Q_2,
    val backgroundColor: Long,
    val contentColor: Long,
    val elevation: Float,
    val contentPadding: Float,
    val dismissThreshold: Float,
    val tailSpacing: Float,
    val leadingContent: z0.c_2,
    val tintColor: Long,
    val trailingContent: z0.c_2,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        val boxScope = p1 as D1.a_2
        val itemContentWidth = p2 as Float
        val composer = p3 as r0.q_2
        val changed = p4 as Int
        var changedMask = changed
        // Bits not already set in changed are filled from the composer checks. With changed 0 and
        // both checks true, the mask becomes 4 | 32 = 36, and 36 and 147 = 0, which is not 146, so
        // V gets true as its second argument.
        if (changedMask and 6 == 0) {
            changedMask = changedMask or if (composer.e(boxScope.a)) 4 else 2
        }
        if (changedMask and 48 == 0) {
            changedMask = changedMask or if (composer.c(itemContentWidth)) 32 else 16
        }
        if (!composer.V(changedMask and 1, changedMask and 147 != 146)) {
            composer.Y()
            return Unit
        }
        val negativeOffset = Ref.FloatRef()
        // Example: h gives 300 and peekWidth 80, which makes 220. With dismissEnabled and item
        // width 180, it drops to 180, and the padding check below then fails because 180 differs
        // from 220.
        negativeOffset.element = D1.a_2.h(boxScope.a) - peekWidth
        if (dismissEnabled) {
            negativeOffset.element = min(negativeOffset.element, itemContentWidth)
        }
        val cardModifier = if (nestedScrollEnabled) Y0.f_2.a(
            F0.p_2.a,
            swipeState.e,
            null,
        ) else F0.p_2.a
        val anchorLambda = SwipeAnchorLambda(dismissThreshold, swipeState, negativeOffset)
        // The anchor lambda gets dismissThreshold as its threshold, so Concealed sits at that
        // value unless the measured height is zero or equals it.
        val draggableModifier = A.q_2.f(
            cardModifier.e(SheetScope(scrollState, anchorLambda)),
            scrollState,
            nestedScrollEnabled
        )
        // Remembered semantics block, recreated when the state or the scope changes
        val invalid = composer.f(swipeState) or composer.h(scope)
        var semanticsProperties = composer.Q()
        // The block is also rebuilt when the stored slot holds the r0.m.a marker.
        if (invalid || semanticsProperties === r0.m.a) {
            semanticsProperties = B3_2(18, swipeState, scope)
            composer.q0(semanticsProperties)
        }
        val content = n1.p_2.a(draggableModifier, false, semanticsProperties as (Any?) -> Unit)
        val cardContent = z0.d_2.e(
            1415873996,
            SwipeCardContent(
                tailSpacing,
                leadingContent,
                tintColor,
                nestedScrollEnabled,
                swipeState,
                scope
            ), composer
        )
        a5_2.a(
            content,
            shape,
            backgroundColor,
            contentColor,
            elevation,
            0F,
            null,
            cardContent,
            composer,
            12582912,
            96
        )
        // Bottom padding is applied only while revealed and the offset was not limited by the item width
        val layoutModifier = E.e_2.y(
            F0.p_2.a,
            0F,
            0F,
            0F,
            if (swipeState.b() && negativeOffset.element == D1.a_2.h(
                    boxScope.a
                ) - peekWidth
            ) contentPadding else 0F,
            7
        )
        val contentAlignment = E.t_2.d(F0.c_2.y, false)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materializedModifier = F0.a_2.c(layoutModifier, composer)
        val nodeFactory = f1.g_2.b
        composer.j0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.t0()
        }
        r0.h_2.K(contentAlignment, composer, f1.g_2.f)
        r0.h_2.K(localMap, composer, f1.g_2.e)
        r0.h_2.y(composer, compositeKeyHash, f1.g_2.g)
        r0.h_2.G(composer, f1.g_2.h)
        r0.h_2.K(materializedModifier, composer, f1.g_2.d)
        // The trailing content receives the property swipeState.b, not the result of b() used in
        // the padding check.
        trailingContent.invoke(swipeState.b, composer, 0)
        composer.q(true)
        return Unit
    }
}
