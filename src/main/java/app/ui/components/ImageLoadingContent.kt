/*
 * Content lambda that draws only when loading is false. composer.V gets changed bit 0 and whether
 * bits 0x81 differ from 128: for example, changed 0x80 masks to 128 and makes the second argument
 * false. When V returns false, only Y is called. Each inner branch calls f0 with its own key and
 * then q(false).
 */
package app.ui.components

class ImageLoadingContent(
    private val loading: Boolean
) : (I5.A_2, I5.g_2, r0.q_2, Int) -> Unit {
    override fun invoke(
        scope: I5.A_2,
        state: I5.g_2,
        composer: r0.q_2,
        changed: Int
    ) {
        if (composer.V(changed and 1, (changed and 0x81) != 128)) {
            if (!loading) {
                composer.f0(460366732)
                val color = (composer.j(h0.d0.a) as h0.c0_2).I
                // full-size surface in the theme color, filled by the shared loading content
                h0.a5_2.a(
                    E.C0_2.c,
                    M0.A_2.b,
                    color,
                    0L,
                    0f,
                    0f,
                    null,
                    ImageLoadingDefaults.content,
                    composer,
                    12582918,
                    120
                )
                composer.q(false)
            } else {
                composer.f0(460600255)
                composer.q(false)
            }
        } else {
            composer.Y()
        }
    }
}
