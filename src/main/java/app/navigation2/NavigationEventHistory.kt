/*
 * Holds a merged navigation history and the index of its current entry, compared by value.
 * Construction fails unless the pair is consistent: either an empty list with index -1, or a
 * non-empty list with an index inside it.
 */
package app.navigation2

class NavigationEventHistory(
    val mergedHistory: List<*> = emptyList<Any?>(),
    val currentIndex: Int = -1
) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as NavigationEventHistory

        if (currentIndex != other.currentIndex) return false
        if (mergedHistory != other.mergedHistory) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currentIndex.hashCode()
        result = 31 * result + mergedHistory.hashCode()
        return result
    }

    override fun toString(): String = "NavigationEventHistory(currentIndex=$currentIndex, mergedHistory=$mergedHistory)"



    /**
     * For example, a three-entry list accepts indices 0 to 2, while index 3, or -1 with a
     * non-empty list, throws IllegalArgumentException.
     */
    init {
        require((mergedHistory.isEmpty() && currentIndex == -1)
                || (
                    mergedHistory.isNotEmpty()
                        && currentIndex in mergedHistory.indices
                )
        ) {
            // Computed only when the check fails, because require builds its message lazily; for
            // an empty list the bounds print as 0..-1.
            val bounds = mergedHistory.indices
            "Invalid 'NavigationEventHistory' state:  " +
                    "'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). " +
                    "Received: currentIndex = '$currentIndex', bounds = '$bounds'."
        }
    }
}
