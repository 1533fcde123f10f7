/*
 * Carries the painter, description, alignment and content scale for content composed inside an
 * image, and sends alignment requests on to the parent box scope. Equality, hashing and toString
 * cover these five values plus a fixed alpha, color filter and clipping.
 */
package I5

import v.V_2

// Image scope handed to subcompose content; alignment requests go to the parent box scope.
class RealSubcomposeAsyncImageScope(
    @JvmField val parentScope: E.x_2,
    @JvmField val painter: p_2,
    @JvmField val contentDescription: String?,
    @JvmField val alignment: F0.e_2,
    @JvmField val contentScale: d1.i_2
) : E.x_2 {

    /**
     * Delegates unchanged, so children align against the parent box.
     */
    override fun a(modifier: F0.s_2, boxAlignment: F0.j_2): F0.s_2 = parentScope.a(modifier, boxAlignment)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Equal only when all five fields match, and the fixed alpha comparison always holds.
        if (other is RealSubcomposeAsyncImageScope) {
            if (parentScope == other.parentScope && painter == other.painter &&
                contentDescription == other.contentDescription && alignment == other.alignment &&
                contentScale == other.contentScale && 1.0f.compareTo(1.0f) == 0
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Folds each field with factor 31, counting a null description as 0, then mixes in the
     * constant alpha and adds true.hashCode(), so equal scopes hash equal.
     */
    override fun hashCode(): Int {
        val parentHash = parentScope.hashCode() * 31
        val painterHash = (painter.hashCode() + parentHash) * 31
        val descriptionHash = (painterHash + (contentDescription?.hashCode() ?: 0)) * 31
        val alignmentHash = (alignment.hashCode() + descriptionHash) * 31
        val alphaHash = V_2.a((contentScale.hashCode() + alignmentHash) * 31, 1.0f, 961)
        return true.hashCode() + alphaHash
    }

    override fun toString(): String =
        "RealSubcomposeAsyncImageScope(parentScope=$parentScope, painter=$painter, " +
            "contentDescription=$contentDescription, alignment=$alignment, contentScale=$contentScale, " +
            "alpha=1.0, colorFilter=null, clipToBounds=true)"
}
