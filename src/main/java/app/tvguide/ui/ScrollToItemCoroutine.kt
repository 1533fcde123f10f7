package app.tvguide.ui

class ScrollToItemCoroutine(
    @JvmField val items: List<String>,
    @JvmField val targetItem: String,
    @JvmField val listState: G.y_2
) : suspend (H9.C_2) -> Unit {

    override suspend fun invoke(coroutineScope: H9.C_2) {
        // Scroll only when the target is part of the list
        val targetIndex = items.indexOf(targetItem)
        if (targetIndex != -1) {
            G.y_2.j(listState, targetIndex)
        }
    }
}
