package app.decimal

import kotlin.math.max

/**
 * A fixed-point value: [numerator] divided by `10^decimals`.
 *
 * When two fractions are compared, both sides are scaled to the larger of their `decimals`.
 */
class DecimalFraction(val numerator: Int, val decimals: Int) : Comparable<DecimalFraction> {

    init {
        // decimals indexes PowerTable.powers, so it cannot be negative.
        require(decimals >= 0) {
            "Digits must be non-negative, but was $decimals"
        }
    }

    /** This fraction scaled up (or down) to the given `decimals` precision. */
    fun valueAtScale(scale: Int): Int = when {
        scale == decimals -> numerator
        // Scaling up multiplies: (15, 1) at scale 3 gives 1500. Scaling down truncates: (157, 2)
        // at scale 1 gives 15.
        scale > decimals -> numerator * PowerTable.powers[scale - decimals]
        else -> numerator / PowerTable.powers[decimals - scale]
    }

    override fun compareTo(other: DecimalFraction): Int {
        // Comparing 1.5 (15, 1) with 1.25 (125, 2) uses scale 2, so 150 is compared with 125.
        val scale = max(decimals, other.decimals)
        return valueAtScale(scale).compareTo(other.valueAtScale(scale))
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DecimalFraction) return false
        val scale = max(decimals, other.decimals)
        return valueAtScale(scale).compareTo(other.valueAtScale(scale)) == 0
    }

    override fun hashCode(): Int {
        // equals treats (15, 1) and (150, 2) as equal, so no consistent hash is provided.
        throw UnsupportedOperationException("DecimalFraction is not supposed to be used as a hash key")
    }

    override fun toString(): String {
        val factor = PowerTable.powers[decimals]
        val int = numerator / factor
        // Adding factor and then dropping the leading "1" keeps leading zeros: (105, 2) gives
        // "05", so the result is "1.05".
        val frac = (numerator % factor + factor).toString().removePrefix("1")
        return "$int.$frac"
    }
}
