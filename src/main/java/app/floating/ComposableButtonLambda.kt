/*
 * Draws one of a fixed set of button labels, icons, section headers or spacers into the host
 * composer, with the constructor's caseIndex choosing which, so one class serves many content
 * blocks. Each call receives the composer as p1 and a change bitmask as p2. Every branch passes
 * bits derived from p2 to shouldCompose, then either draws its content or calls skipToEnd. Only
 * case 0 reads p0, as a Boolean, and every branch returns EmptyResult.INSTANCE.
 */
package app.floating

import app.actions.ClickAction
import app.config.Config
import app.functions.ButtonComposable
import app.functions.IconButtonHost
import app.functions.TypographyLocals
import app.host.ComposerCompanion
import app.host.UiComposer
import app.icons.AddIcons
import app.icons.EditIcons
import app.support.Coerce
import app.support.MiscUtils
import app.support.ResourceStrings
import app.ui.components.SettingsComponents
import app.ui.content.Action
import app.ui.content.ContentFunction3
import app.ui.graphics.Color2
import app.ui.layout.LayoutHelpers
import app.ui.layout.Padding
import app.ui.layout.SizeModifiers
import app.ui.modifier.ModifierCompanion
import app.ui.text.TextEmphasis
import app.util.EmptyResult

// Button labels and list items; caseIndex picks which content is drawn.
class ComposableButtonLambda(val caseIndex: Int) : ContentFunction3 {
    /**
     * p1 must be a UiComposer and p2 an Int, or the casts throw ClassCastException before any
     * branch runs; $dirty is a local copy, so bits added in case 0 do not reach the caller.
     */
    override fun invoke(p0: Any, p1: Any, p2: Any): Any {
        val `$composer` = p1 as UiComposer
        var `$dirty` = p2 as Int

        // caseIndex is fixed per instance, so one instance always draws the same branch; values 0
        // to 28 select a branch, and anything else, negatives included, falls to the padded spacer
        // at the end.
        when (caseIndex) {
            0 -> {
                val isCurrent = p0 as Boolean
                // Bits 2 and 4 (mask 6) both clear means the caller has not said whether isCurrent
                // changed, so the composer is asked and 4 is set for changed or 2 for unchanged;
                // if the caller already set either bit, the check is skipped.
                if ((`$dirty` and 6) == 0) {
                    `$dirty` = `$dirty` or if (`$composer`.changedFlag(isCurrent)) 4 else 2
                }
                // Mask 0x13 keeps bits 1, 2 and 16. Example: p2 = 16 with isCurrent unchanged
                // gives 18, and 18 and 0x13 is 18, so false is passed; if isCurrent changed the
                // value is 20, which masks to 16, so true is passed.
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x13) != 18)) {
                    // true picks the current-release string and false the stable one; the loaded
                    // text is upper-cased before display.
                    val labelRes = when (isCurrent) {
                        true -> R.string.welcome_btn_current_release
                        false -> R.string.welcome_btn_stable
                    }
                    ButtonComposable.label(ResourceStrings.load(labelRes, `$composer`).uppercase(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 0, 0, 262142)
                } else {
                    // When shouldCompose declines, nothing is drawn and skipToEnd is called
                    // instead; every other branch follows the same pattern.
                    `$composer`.skipToEnd()
                }
            }
            1 -> {
                // No argument is read here, so only bits 1 and 16 matter: p2 = 16 masks to 16 and
                // passes false, while p2 = 17 masks to 17 and passes true.
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // Literal labels pass 6 in the position after the composer, where
                    // resource-loaded labels such as case 3 pass 0.
                    ButtonComposable.label("Dismiss", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 6, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            2 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    ButtonComposable.label("Confirm", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 6, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            3 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // This label is loaded from resources through the composer and, unlike cases
                    // 0, 27 and 28, is not upper-cased.
                    ButtonComposable.label(ResourceStrings.load(R.string.add_container_play, `$composer`), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 0, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            4 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // Cases 4 and 5 load the same resource string and draw identical labels.
                    ButtonComposable.label(ResourceStrings.load(R.string.use_media_button, `$composer`), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 0, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            5 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    ButtonComposable.label(ResourceStrings.load(R.string.use_media_button, `$composer`), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 0, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            6 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // Delete is tinted with Color2.alertColor; the integers after the composer
                    // match the plain-label values only when no color is passed, as cases 14 and
                    // 19 also show.
                    ButtonComposable.label("Delete", null, Color2.alertColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 390, 0, 262138)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            7 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    ButtonComposable.label("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 6, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            8 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    ButtonComposable.label("Add", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 6, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            9 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    ButtonComposable.label("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 6, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            10 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    ButtonComposable.label("Push Config Update", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 6, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            11 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    val icon = Coerce.sectionIcon()
                    // The remembered slot holds this header's click action; EMPTY means nothing
                    // has been stored yet, so a ClickAction(16) is created and written back for
                    // later reads of the slot.
                    var remembered = `$composer`.readRemembered()
                    if (remembered === ComposerCompanion.EMPTY) {
                        remembered = ClickAction(16)
                        `$composer`.writeRemembered(remembered)
                    }
                    // The remembered value is cast to Action, so whatever occupies the slot must
                    // implement it; the icon comes from Coerce.sectionIcon and the title is fixed.
                    SettingsComponents.SectionHeader("Custom Background", null, false, null, 0.0f, remembered as Action, icon, null, `$composer`, 196614, 158)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            12 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // The add icon is emitted before the text, so the two appear in that order.
                    IconButtonHost.icon(AddIcons.addIcon(), null, null, 0L, `$composer`, 48, 12)
                    ButtonComposable.label("Add New", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 6, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            13 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    ButtonComposable.label("Save", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 6, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            14 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // Unlike the other labels, this one takes its text style from the typography
                    // local read through the composer, together with the alert color.
                    ButtonComposable.label("Reset All", null, Color2.alertColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`.readLocal(TypographyLocals.typography).buttonLabelStyle, `$composer`, 390, 0, 131066)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            15 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    IconButtonHost.icon(EditIcons.editIcon(), null, null, 0L, `$composer`, 48, 12)
                    ButtonComposable.label("Edit", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 6, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            16 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // Only an icon is drawn here, tinted with the alert color, with no label text.
                    IconButtonHost.icon(Config.iconVector(), null, null, Color2.alertColor, `$composer`, 3120, 4)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            17 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    val typographyLocal = TypographyLocals.typography
                    // The typography local is read twice, giving the heading style for the title
                    // and the body style for the description emitted after it.
                    val headingStyle = `$composer`.readLocal(typographyLocal).headingStyle
                    ButtonComposable.label("Custom WebGL Sandbox", null, 0L, 0L, TextEmphasis.heading, null, 0L, null, 0L, 0, false, 0, 0, null, headingStyle, `$composer`, 1572870, 0, 131006)
                    ButtonComposable.label("Enter a URL and custom JavaScript/WebGL code to inject.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`.readLocal(typographyLocal).bodyStyle, `$composer`, 6, 0, 131070)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            18 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    IconButtonHost.icon(MiscUtils.getPlayArrowIcon(), null, null, 0L, `$composer`, 48, 12)
                    // An 8-unit width spacer separates the play icon from the Run Sandbox text.
                    LayoutHelpers.spacer(SizeModifiers.width(ModifierCompanion.EMPTY, 8), `$composer`)
                    ButtonComposable.label("Run Sandbox", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 6, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            19 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // The NEW badge uses Color2.highlightColor rather than the alert color.
                    ButtonComposable.label("NEW", null, Color2.highlightColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 390, 0, 262138)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            20 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // Cases 20, 22 and 24 load the platform ok string, and cases 21, 23 and 25 the
                    // platform cancel string, so those branches draw matching labels.
                    ButtonComposable.label(ResourceStrings.load(android.R.string.ok, `$composer`), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 0, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            21 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    ButtonComposable.label(ResourceStrings.load(android.R.string.cancel, `$composer`), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 0, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            22 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    ButtonComposable.label(ResourceStrings.load(android.R.string.ok, `$composer`), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 0, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            23 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    ButtonComposable.label(ResourceStrings.load(android.R.string.cancel, `$composer`), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 0, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            24 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    ButtonComposable.label(ResourceStrings.load(android.R.string.ok, `$composer`), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 0, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            25 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    ButtonComposable.label(ResourceStrings.load(android.R.string.cancel, `$composer`), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 0, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            26 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    ButtonComposable.label("Add MAC Portal (STB)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 6, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            27 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // Cases 27 and 28 upper-case their resource strings, as case 0 does.
                    ButtonComposable.label(ResourceStrings.load(R.string.rename_category, `$composer`).uppercase(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 0, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            28 -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    ButtonComposable.label(ResourceStrings.load(R.string.add_favorite_btn, `$composer`).uppercase(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, `$composer`, 0, 0, 262142)
                } else {
                    `$composer`.skipToEnd()
                }
            }
            else -> {
                if (`$composer`.shouldCompose(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // The fallback draws only an empty spacer padded by 6, so an unexpected
                    // caseIndex yields blank space instead of an error.
                    LayoutHelpers.spacer(LayoutHelpers.applyPadding(ModifierCompanion.EMPTY, Padding(6)), `$composer`)
                } else {
                    `$composer`.skipToEnd()
                }
            }
        }
        // All branches, whether they drew or skipped, return the same EmptyResult.INSTANCE.
        return EmptyResult.INSTANCE
    }
}
