/*
 * Builds one row of a selectable list with the same dirty bits, flags and
 * SelectionList.selectableItem call as the grid cell. The differences are the callbacks. The click
 * callback is an ItemClickAction built from onItemClick, item and selectedState, with no onSelect.
 * The secondary ItemSecondaryAction gets 1 as its last argument, where the grid passes 0.
 */
package app.tvguide.ui

import app.actions.ItemClickAction
import app.host.Y_2

class SelectableItemLambda(
    @JvmField val items: List<String>,
    @JvmField val selectedItem: String?,
    @JvmField val selectedItems: List<String>,
    @JvmField val multiSelect: Boolean,
    @JvmField val selectedState: Y_2<*>,
    @JvmField val onItemClick: (String) -> Unit,
    @JvmField val itemModifier: U0.a_2
) : (G.c_2, Int, r0.q_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyItemScope: G.c_2, index: Int, composer: r0.q_2, changed: Int) {
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(lazyItemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            // Example: changed = 0 with both checks false gives dirty 18, so V gets 0 and true;
            // changed = 128 gives 146, which matches and yields false.
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        var isFocusedElsewhere = true
        if (composer.V(dirty and 1, (dirty and 0x93) != 146)) {
            // index must lie within items, otherwise this throws IndexOutOfBoundsException.
            val item = items[index]
            composer.f0(-55250907)
            val isSelected = item == selectedItem
            val isInSelection = selectedItems.contains(item)
            val isFocused = item == selectedState.value as String?
            // Another item holds the focus
            if (selectedState.value as String? == null || selectedState.value as String? == item) {
                isFocusedElsewhere = false
            }
            val stateChanged = composer.f(selectedState)
            // The infix or evaluates all three composer.f calls, even after one is true.
            val clickChanged = stateChanged or composer.f(onItemClick) or composer.f(item)
            var onClick = composer.Q()
            val empty = r0.m.a
            if (clickChanged || onClick === empty) {
                // The cached action is replaced only when clickChanged holds or the stored value
                // is r0.m.a.
                onClick = ItemClickAction(onItemClick, item, selectedState, 2)
                composer.q0(onClick)
            }
            val clickAction = onClick as () -> Unit
            val secondaryChanged = composer.f(selectedState) or composer.f(item) or composer.f(onItemClick)
            // itemModifier is tested with composer.h, the other inputs with composer.f.
            val anyChanged = secondaryChanged or composer.h(itemModifier)
            var onSecondary = composer.Q()
            if (anyChanged || onSecondary === empty) {
                val action = ItemSecondaryAction(item, onItemClick, itemModifier, selectedState, 1)
                composer.q0(action)
                onSecondary = action
            }
            val secondaryAction = onSecondary as () -> Unit
            SelectionList.selectableItem(item, isSelected, isInSelection, isFocused, isFocusedElsewhere, multiSelect, clickAction, secondaryAction, null, composer, 0)
            composer.q(false)
        } else {
            composer.Y()
        }
    }
}
