/*
 * Describes a container by its type, child count and two optional alignments, with value equality
 * so selectors can be compared or used as hash keys. Two selectors match only when all four
 * properties are equal, and two absent alignments count as equal.
 */
package app.layout

import alignment.HorizontalAlignment
import alignment.VerticalAlignment

class ContainerSelector(
    val type: ContainerType,
    val numChildren: Int,
    val horizontalAlignment: HorizontalAlignment? = null,
    val verticalAlignment: VerticalAlignment? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContainerSelector) return false

        if (type != other.type) return false
        if (numChildren != other.numChildren) return false
        if (horizontalAlignment != other.horizontalAlignment) return false
        if (verticalAlignment != other.verticalAlignment) return false

        return true
    }

    /**
     * Mixes the same four properties that equals compares, with a null alignment adding 0, so
     * equal selectors always share a hash code.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + numChildren
        result = 31 * result + (horizontalAlignment?.hashCode() ?: 0)
        result = 31 * result + (verticalAlignment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContainerSelector(type=$type, numChildren=$numChildren, horizontalAlignment=$horizontalAlignment, verticalAlignment=$verticalAlignment)"
    }


}
