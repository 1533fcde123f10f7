/*
 * Renders a captured string as one composable body, picked by kind: a delegated label, text with
 * set typography or colour, case-transformed text, an icon, or plain text. Every branch casts the
 * first argument to the Composer. Kinds 1 and up read the second argument as change flags and
 * either emit their content or skip to the group end. ComposeSlotContent builds tooltip bodies
 * from this class with kinds 4, 5 and 9.
 */
package app.media.ui

import app.font.FontWeight
import app.functions.ColorScheme
import app.functions.ColorSchemeKt
import app.functions.IconKt
import app.functions.TextKt
import app.functions.Typography
import app.functions.TypographyKt
import app.host.ComposeHelpers
import app.host.Composer
import app.icons.AppIcons
import app.intl.LocaleList
import app.playlist.repository.UnitsKt
import app.style.LineHeightAlignment
import app.style.LineHeightStyle
import app.style.TextAlign
import app.support.Coerce
import app.text.StringUtilsKt
import app.text.TextStyle
import app.ui.components.IconsKt
import java.util.Locale

// Composable text content; `kind` selects how the text is styled.
class StyledTextContent(val text: String, val kind: Int, marker: Byte) : (Any?, Any?) -> Unit {

  // Always renders kind 0; the int argument is not used.
  constructor(text: String, variant: Int) : this(text, 0, 0)

  override fun invoke(arg1: Any?, arg2: Any?) {
    when (kind) {
      0 -> {
        val composer = arg1 as Composer
        arg2 as Int
        // The int argument is cast and then dropped; label gets flags from updateChangedFlags(1)
        // instead.
        val changed = ComposeHelpers.updateChangedFlags(1)

        LabelKt.label(text, composer, changed)
      }
      1 -> {
        val composer = arg1 as Composer
        val changed = arg2 as Int

        // Kinds 1 and up share this gate, built from changed's lowest bit and whether its two low
        // bits differ from 2. For example, changed=2 sends false and the body is skipped, while 0
        // or 3 send true.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Starts from bodyMedium and replaces only the line-height style with one aligned at
          // LineHeightAlignment.Center; the other values passed are zero or null.
          val style = TextStyle.copy(
            (composer.consume(TypographyKt.LocalTypography) as Typography).bodyMedium,
            0L, 0L, null, null, 0L, 0L, null,
            LineHeightStyle(0, LineHeightAlignment.Center, 0),
            15728639,
          )
          val fontFamily = IconsKt.appFontFamily
          val textAlign = TextAlign(3)
          // The text uses the app font family and TextAlign(3), and is kept to one line.
          TextKt.text(text, null, 0L, 0L, null, fontFamily, 0L, textAlign, 0L, 2, false, 1, 0, null, style,
            composer, 12582912, 28032, 101246)
        } else {
          composer.skipToGroupEnd()
        }
      }
      2 -> {
        val composer = arg1 as Composer
        val changed = arg2 as Int

        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          val h = (composer.consume(TypographyKt.LocalTypography) as Typography).titleMedium
          // This is titleMedium on a single line, with no colour, size or weight override.
          TextKt.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, h,
            composer, 0, 24960, 110590)
        } else {
          composer.skipToGroupEnd()
        }
      }
      3 -> {
        val composer = arg1 as Composer
        val changed = arg2 as Int

        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Locale.ROOT keeps uppercasing the same on every device and avoids language-specific
          // mappings such as the Turkish dotted i.
          val upper = text.uppercase(Locale.ROOT)
          val color = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary
          val style = (composer.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
          // The text is drawn bold in the scheme's primary colour on bodyMedium, on one line.
          TextKt.text(upper, null, color, 0L, FontWeight.Bold, null, 0L, null, 0L, 2, false, 1, 0, null, style,
            composer, 1572864, 24960, 110522)
        } else {
          composer.skipToGroupEnd()
        }
      }
      4 -> {
        val composer = arg1 as Composer
        val changed = arg2 as Int

        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Capitalization follows the first locale of the current LocaleList, so the same text
          // can render differently under different device languages.
          val locale = LocaleList.Companion.current().first()
          TextKt.text(StringUtilsKt.capitalize(text, locale), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
            0, 0, null, null, composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
      }
      5 -> {
        val composer = arg1 as Composer
        val changed = arg2 as Int

        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Kinds 5, 9 and 17 render the same way: the text is uppercased with Locale.ROOT and
          // uses default styling.
          val upper = text.uppercase(Locale.ROOT)
          TextKt.text(upper, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
      }
      6 -> {
        val composer = arg1 as Composer
        val changed = arg2 as Int

        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // The text goes through Coerce.toDisplayText before it is shown.
          TextKt.text(Coerce.toDisplayText(text), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            null, composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
      }
      7 -> {
        val composer = arg1 as Composer
        val changed = arg2 as Int

        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Draws the default app icon and passes the text as the icon call's second argument
          // instead of rendering it as text.
          IconKt.icon(AppIcons.defaultIcon(), text, null, 0L, composer, 0, 12)
        } else {
          composer.skipToGroupEnd()
        }
      }
      8 -> {
        val composer = arg1 as Composer
        val changed = arg2 as Int

        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Kinds 8 and 11–14, and any kind not listed, render the text unchanged with default
          // styling.
          TextKt.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
      }
      9 -> {
        val composer = arg1 as Composer
        val changed = arg2 as Int

        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          val upper = text.uppercase(Locale.ROOT)
          TextKt.text(upper, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
      }
      10 -> {
        val composer = arg1 as Composer
        val changed = arg2 as Int

        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // This is titleSmall with medium weight, kept to one line.
          val style = (composer.consume(TypographyKt.LocalTypography) as Typography).titleSmall
          val fontWeight = FontWeight.Medium
          TextKt.text(text, null, 0L, 0L, fontWeight, null, 0L, null, 0L, 2, false, 1, 0, null, style,
            composer, 1572864, 24960, 110526)
        } else {
          composer.skipToGroupEnd()
        }
      }
      11 -> {
        val composer = arg1 as Composer
        val changed = arg2 as Int

        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextKt.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
      }
      12 -> {
        val composer = arg1 as Composer
        val changed = arg2 as Int

        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextKt.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
      }
      13 -> {
        val composer = arg1 as Composer
        val changed = arg2 as Int

        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextKt.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
      }
      14 -> {
        val composer = arg1 as Composer
        val changed = arg2 as Int

        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextKt.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
      }
      15 -> {
        val composer = arg1 as Composer
        val changed = arg2 as Int

        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          val upper = text.uppercase(Locale.ROOT)
          // The uppercased text is given a 10 sp value in the fontSize position.
          TextKt.text(upper, null, 0L, UnitsKt.sp(10), null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
            composer, 24576, 0, 262126)
        } else {
          composer.skipToGroupEnd()
        }
      }
      16 -> {
        val composer = arg1 as Composer
        val changed = arg2 as Int

        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Underscores become spaces before uppercasing, so "now_playing" shows as "NOW PLAYING"
          // at 10 sp.
          val upper = text.replace("_", " ").uppercase(Locale.ROOT)
          TextKt.text(upper, null, 0L, UnitsKt.sp(10), null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
            composer, 24576, 0, 262126)
        } else {
          composer.skipToGroupEnd()
        }
      }
      17 -> {
        val composer = arg1 as Composer
        val changed = arg2 as Int

        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          val upper = text.uppercase(Locale.ROOT)
          TextKt.text(upper, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
      }
      else -> {
        // Any kind above 17, or a negative kind, falls through to here and renders plain text.
        val composer = arg1 as Composer
        val changed = arg2 as Int

        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextKt.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
      }
    }
  }
}
