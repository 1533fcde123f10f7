/*
 * Holds a float and a mutable PairedItem reference, and defines equality and hashing over both
 * values.
 */
package app.lambda

import util.Hashes

class FloatPair(@JvmField val a: Float, @JvmField var b: PairedItem) {

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is FloatPair) {
            if (other.a.equals(a) && other.b == b) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val hash = Hashes.combine(0, a.hashCode() * 31, 31)
        // Because b is a var, reassigning it changes the hash code.
        return b.hashCode() + hash
    }
}
