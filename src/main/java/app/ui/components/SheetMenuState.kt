/*
 * Holds the sheet menu's expanded or collapsed value in Compose state; expand and collapse write
 * it, and composables reading currentValue recompose on each change.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

enum class SheetMenuValue { COLLAPSED, EXPANDED }

/** Whether the sheet's menu is expanded; it starts collapsed. */
class SheetMenuState {
    private val value: MutableState<SheetMenuValue> = mutableStateOf(SheetMenuValue.COLLAPSED)
    val currentValue: State<SheetMenuValue> get() = value

    fun expand() {
        value.value = SheetMenuValue.EXPANDED
    }

    fun collapse() {
        value.value = SheetMenuValue.COLLAPSED
    }
}
