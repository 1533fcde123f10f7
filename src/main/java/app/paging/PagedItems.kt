package app.paging

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/** Items read by index, as the guide's lists read them; each new list is a new version. */
class PagedItems<T>(private val items: List<T>) {
    class Snapshot(val version: Int)

    val state: State<Snapshot> = mutableStateOf(Snapshot(items.hashCode()))

    val itemCount: Int get() = items.size

    operator fun get(index: Int): T? = items.getOrNull(index)
}
