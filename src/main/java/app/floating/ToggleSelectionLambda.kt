/*
 * Draws a settings row: an upper-cased toggle-selection label that fills the spare width, then a
 * switch, inside the row scope passed as p0. The switch's checked and enabled values are fixed by
 * the constructor, so showing a different state takes a new instance. p2 carries change bits that
 * decide between drawing and skipToEnd.
 */
package app.floating

import app.functions.ButtonComposable
import app.functions.SwitchComposable
import app.host.UiComposer
import app.support.ResourceStrings
import app.ui.content.ContentFunction3
import app.ui.layout.BoxScope2
import app.ui.modifier.ModifierCompanion
import app.util.EmptyResult

// Row content of a toggleable setting: an upper-cased label followed by a switch.
class ToggleSelectionLambda(
    val checked: Boolean,
    val enabled: Boolean
) : ContentFunction3 {
    override fun invoke(p0: Any, p1: Any, p2: Any): Any {
        val `$this$Row` = p0 as BoxScope2
        val `$composer` = p1 as UiComposer
        var `$dirty` = p2 as Int

        // Mask 6 clear means the caller gave no change bits for the row scope, so the composer is
        // asked and 4 (changed) or 2 (unchanged) is set.
        if ((`$dirty` and 6) == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changedValue(`$this$Row`)) 4 else 2
        }
        // Example: p2 = 16 with an unchanged scope becomes 18, and 18 and 0x13 is 18, so false is
        // passed; a changed scope gives 20, which masks to 16, so true is passed.
        if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x13) != 18)) {
            // Label takes the remaining width of the row
            ButtonComposable.label(
                ResourceStrings.load(R.string.toggle_selection, `$composer`).uppercase(),
                `$this$Row`.weight(ModifierCompanion.EMPTY, 1.0f),
                0L,
                0L,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                `$composer`,
                0,
                0,
                262140
            )
            // Switch after the label
            SwitchComposable.toggle(
                checked,
                null,
                null,
                enabled,
                null,
                `$composer`,
                48,
                108
            )
        } else {
            `$composer`.skipToEnd()
        }
        return EmptyResult.INSTANCE
    }
}
