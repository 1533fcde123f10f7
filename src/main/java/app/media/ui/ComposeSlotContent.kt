/*
 * Renders one of six composable slot bodies from a single captured string, chosen by kind: a large
 * bold row title, a tooltip shown only for non-empty text, an expandable label, two tooltips that
 * always show, and a bold headline for a lazy list item. Each call gets a scope or flag, the
 * Composer and an int of change flags as untyped arguments and casts them to the types its branch
 * expects. Tooltip bodies are handed to StyledTextContent instances built with fixed kinds, so the
 * text styling inside a tooltip is set by that class.
 */
package app.media.ui

import app.font.FontWeight
import app.functions.ColorScheme
import app.functions.ColorSchemeKt
import app.functions.TextKt
import app.functions.TooltipKt
import app.functions.TooltipScope
import app.functions.Typography
import app.functions.TypographyKt
import app.graphics.ColorKt
import app.host.Composer
import app.lambdas.ComposableLambdaKt
import app.layout.ModifierWrapper
import app.layout.RowScope
import app.lazy.LazyItemScope
import app.modifier.ModifierCompanion
import app.playlist.repository.UnitsKt

// Composable slot content; `kind` selects which slot this instance renders.
class ComposeSlotContent(val text: String, val kind: Int) : (Any?, Any?, Any?) -> Unit {
  override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?) {
    when (kind) {
      0 -> {
        // The scope is cast only to check its type; a wrong argument type throws
        // ClassCastException here, and the same holds for the casts in every branch.
        arg1 as RowScope
        val composer = arg2 as Composer
        val changed = arg3 as Int

        // Both arguments to shouldExecute come from changed: its lowest bit, and whether the bits
        // under 0x11 differ from 16. On false the slot calls skipToGroupEnd and emits nothing new.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          val fontSize = UnitsKt.sp(32)
          val fontWeight = FontWeight.Bold
          // The colour is a copy of the scheme's onSurface with 0.8f passed as the first float
          // argument.
          val color = ColorKt.copy(
            (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurface,
            0.8f, 0f, 0f, 0f, 14,
          )
          TextKt.text(text, null, color, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, null,
            composer, 1597440, 0, 262058)
        } else {
          composer.skipToGroupEnd()
        }
      }
      1 -> {
        val scope: TooltipScope = arg1 as TooltipScope
        val composer = arg2 as Composer
        val changed = arg3 as Int

        val tooltipText = text
        // Empty or null-like text shows no tooltip, but the else branch still opens and closes its
        // own replace group, so start and end calls stay paired in both outcomes.
        if (!tooltipText.isNullOrEmpty()) {
          composer.startReplaceGroup(-809939548)
          // The tooltip body is StyledTextContent kind 4, which capitalizes the text with the
          // current locale.
          TooltipKt.plainTooltip(scope, null, 0f, null, 0L, 0L, 0f, 0f,
            ComposableLambdaKt.rememberComposableLambda(-1418262077, StyledTextContent(tooltipText, 4, 0), composer),
            composer, (changed and 0xe) or 0x30000000)
          composer.end(false)
        } else {
          composer.startReplaceGroup(-809768490)
          composer.end(false)
        }
      }
      2 -> {
        val expanded = arg1 as Boolean
        val composer = arg2 as Composer
        var changed = arg3 as Int

        // The composer is asked whether expanded changed only when the bits under 6 are clear; it
        // sets 4 if so and 2 if not. For example, changed=16 with expanded unchanged becomes 18,
        // and 18 and 0x13 is 18, so shouldExecute gets false.
        if ((changed and 6) == 0) {
          changed = changed or (if (composer.changed(expanded)) 4 else 2)
        }
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
          // A collapsed label shows a single line; an expanded one lifts the line limit entirely.
          val maxLines = if (expanded) Integer.MAX_VALUE else 1
          val style = (composer.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
          val fontWeight = FontWeight.Medium
          val modifier = ModifierWrapper(ModifierCompanion.INSTANCE)
          TextKt.text(text, modifier, 0L, 0L, fontWeight, null, 0L, null, 0L, 2, false, maxLines, 0, null, style,
            composer, 1572864, 384, 110524)
        } else {
          composer.skipToGroupEnd()
        }
      }
      3 -> {
        val scope: TooltipScope = arg1 as TooltipScope
        val composer = arg2 as Composer
        val changed = arg3 as Int

        // This tooltip shows even for empty text; its body is StyledTextContent kind 5, which
        // uppercases the text with Locale.ROOT.
        TooltipKt.plainTooltip(scope, null, 0f, null, 0L, 0L, 0f, 0f,
          ComposableLambdaKt.rememberComposableLambda(1850973815, StyledTextContent(text, 5, 0), composer),
          composer, (changed and 0xe) or 0x30000000)
      }
      4 -> {
        val scope: TooltipScope = arg1 as TooltipScope
        val composer = arg2 as Composer
        val changed = arg3 as Int

        // The body uses StyledTextContent kind 9, which renders the same uppercased text as kind
        // 5.
        TooltipKt.plainTooltip(scope, null, 0f, null, 0L, 0L, 0f, 0f,
          ComposableLambdaKt.rememberComposableLambda(-1327638862, StyledTextContent(text, 9, 0), composer),
          composer, (changed and 0xe) or 0x30000000)
      }
      else -> {
        // Every kind above 4 lands here and renders a bold headlineSmall title in the primary
        // colour.
        arg1 as LazyItemScope
        val composer = arg2 as Composer
        val changed = arg3 as Int

        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          val style = (composer.consume(TypographyKt.LocalTypography) as Typography).headlineSmall
          val fontWeight = FontWeight.Bold
          val color = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary
          TextKt.text(text, null, color, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, style,
            composer, 1572864, 0, 131002)
        } else {
          composer.skipToGroupEnd()
        }
      }
    }
  }
}
