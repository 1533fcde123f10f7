/*
 * Builds one cell of a selectable grid. It takes the string at index and derives four flags from
 * selectedItem, selectedItems and selectedState.value. It passes those flags, multiSelect and two
 * callbacks to SelectionList.selectableItem. The click callback is an ItemSelectAction that also
 * carries onSelect, and the secondary one is an ItemSecondaryAction carrying itemModifier; both
 * are cached through composer.Q and composer.q0.
 */
package app.tvguide.ui

import app.selection.ItemSelectAction
import app.host.Y_2

class SelectableGridItemLambda(
    @JvmField val items: List<String>,
    @JvmField val selectedItem: String?,
    @JvmField val selectedItems: List<String>,
    @JvmField val multiSelect: Boolean,
    @JvmField val selectedState: Y_2<*>,
    @JvmField val onItemClick: (String) -> Unit,
    @JvmField val onSelect: () -> Unit,
    @JvmField val itemModifier: U0.a_2
) : (H.m, Int, r0.q_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(gridItemScope: H.m, index: Int, composer: r0.q_2, changed: Int) {
        var dirty: Int
        // Bits 6 and 0x30 of changed are filled in only when unset: the scope adds 4 or 2 and the
        // index 32 or 16.
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(gridItemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        var isFocusedElsewhere = true
        // Example: changed = 128 with both checks false gives 146, so V gets 0 and false; changed
        // = 0 gives 18, and 18 and 0x93 is 18, so it gets true.
        if (composer.V(dirty and 1, (dirty and 0x93) != 146)) {
            // index must lie within items, otherwise this throws IndexOutOfBoundsException.
            val item = items[index]
            composer.f0(1221818801)
            val isSelected = item == selectedItem
            val isInSelection = selectedItems.contains(item)
            val isFocused = item == selectedState.value as String?
            // Another item holds the focus
            if (selectedState.value as String? == null || selectedState.value as String? == item) {
                isFocusedElsewhere = false
            }
            val stateChanged = composer.f(selectedState)
            val clickChanged = stateChanged or composer.f(onItemClick) or composer.f(item)
            // Unlike the list row, the grid click callback is also rebuilt when onSelect is
            // flagged.
            val selectChanged = clickChanged or composer.f(onSelect)
            var onClick = composer.Q()
            val empty = r0.m.a
            if (selectChanged || onClick === empty) {
                val action = ItemSelectAction(onItemClick, item, onSelect, selectedState, 1)
                composer.q0(action)
                onClick = action
            }
            val clickAction = onClick as () -> Unit
            val secondaryChanged = composer.f(selectedState) or composer.f(item) or composer.f(onItemClick)
            // itemModifier is tested with composer.h, while the other inputs use composer.f.
            val anyChanged = secondaryChanged or composer.h(itemModifier)
            var onSecondary = composer.Q()
            if (anyChanged || onSecondary === empty) {
                val action = ItemSecondaryAction(item, onItemClick, itemModifier, selectedState, 0)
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
