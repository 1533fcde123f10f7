/*
 * Implements a two-argument function whose branch is fixed by opcode at construction. Branches 0,
 * 3 and 4 read p1 as a Composer and p2 as an Int changed value, emit an icon button through
 * IconButtonHost or skip the group, and return Unit. All other branches turn a Compose text value
 * in p2 into a list or plain value for saved state, handing nested values to the matching
 * TextSavers saver with p1 as the SaverScope. Each branch casts its arguments, so wrong argument
 * types throw ClassCastException, and any opcode outside 0–28 takes the LineHeightStyle.Trim
 * branch.
 */
package app.text2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FileDownload
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotationType
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.StringAnnotation
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextSavers
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import holders.FloatValueHolder
import state.ValuePair
import app.functions.IconButtonHost

/**
 * Funções de salvamento de estado de texto e conteúdos de ícone,
 * selecionados por [opcode].
 */
class TextSaverDispatcher(
    val opcode: Int,
) : (Any?, Any?) -> Any? {
    /**
     * The when runs on every call, but opcode never changes, so one instance always takes the same
     * branch; for example opcode 13 given TextRange(2, 5) returns [2, 5].
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (opcode) {
        0 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            // The button is emitted only when shouldExecute agrees, given the low bit of changed
            // and whether its low two bits differ from 2; otherwise skipToGroupEnd skips the
            // group. For changed = 2 the arguments are 0 and false.
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                IconButtonHost(Icons.Rounded.FileDownload, null, null, 0L, composer, 48, 12)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // After the first cast p2 is smart-cast to ValuePair, so reading second needs no second
        // cast.
        1 -> listOf((p2 as ValuePair).first, p2.second)
        // The result is cast to Float, so a holder whose current value is not a Float throws
        // ClassCastException.
        2 -> (p2 as FloatValueHolder).state.current() as Float
        3 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Unlike opcode 4, this passes a content description of "Refresh All",
                // Color.White's packed value as a Long, and different trailing Int arguments.
                IconButtonHost(Icons.Rounded.Refresh, "Refresh All", null, Color.White.value.toLong(), composer, 3120, 4)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        4 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                IconButtonHost(Icons.Rounded.Refresh, "Refresh", null, 0L, composer, 48, 12)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // The text is stored first and the saved annotation list second, so a restorer must read
        // them in that order.
        5 -> arrayListOf((p2 as AnnotatedString).text, TextSavers.save(p2.annotations, TextSavers.AnnotationRangeListSaver, p1 as SaverScope))
        6 -> (p2 as TextDecoration).mask
        7 -> arrayListOf((p2 as TextGeometricTransform).scaleX, p2.skewX)
        8 -> {
            val scope = p1 as SaverScope
            val indent = p2 as TextIndent
            // First-line and rest-line units are saved separately with TextUnitSaver, giving a
            // two-element list.
            arrayListOf(TextSavers.save(indent.firstLine, TextSavers.TextUnitSaver, scope), TextSavers.save(indent.restLine, TextSavers.TextUnitSaver, scope))
        }
        9 -> (p2 as FontWeight).weight
        10 -> arrayListOf((p2 as LinkAnnotation.Url).url, TextSavers.save(p2.styles, TextSavers.TextLinkStylesSaver, p1 as SaverScope))
        11 -> (p2 as BaselineShift).multiplier
        // Each element must be an AnnotatedString.Range, or the cast inside the map throws; order
        // is kept.
        12 -> {
            val scope = p1 as SaverScope
            (p2 as List<*>).map { TextSavers.save(it as AnnotatedString.Range<*>, TextSavers.AnnotationRangeSaver, scope) }
        }
        13 -> arrayListOf((p2 as TextRange).start, p2.end)
        14 -> {
            val scope = p1 as SaverScope
            val shadow = p2 as Shadow
            // The color and the offset go through their savers, while blurRadius is stored as a
            // raw Float.
            arrayListOf(
                TextSavers.save(shadow.color, TextSavers.ColorSaver, scope),
                TextSavers.save(shadow.offset, TextSavers.OffsetSaver, scope),
                shadow.blurRadius,
            )
        }
        15 -> (p2 as TextAlign).value
        16 -> (p2 as TextDirection).value
        17 -> (p2 as Hyphens).value
        18 -> (p2 as FontStyle).value
        19 -> (p2 as FontSynthesis).value
        20 -> {
            // Unspecified is encoded as false instead of a list, so a restorer must check for
            // false first; a null p2 is not Unspecified and fails at the !! below.
            val textUnit = p2 as TextUnit?
            if (textUnit == TextUnit.Unspecified) {
                false
            } else {
                arrayListOf(textUnit!!.value, TextSavers.save(textUnit.type, TextSavers.TextUnitTypeSaver, p1 as SaverScope))
            }
        }
        21 -> arrayListOf((p2 as LinkAnnotation.Clickable).tag, TextSavers.save(p2.styles, TextSavers.TextLinkStylesSaver, p1 as SaverScope))
        // Only the two listed type values are mapped, to 0 and 1; any other type is encoded as
        // false.
        22 -> when ((p2 as TextUnitType).type) {
            8589934592L -> 0
            4294967296L -> 1
            else -> false
        }
        23 -> {
            // Offset.Unspecified becomes false; otherwise Offset(3f, 4f) is saved as [3.0, 4.0].
            val offset = p2 as Offset?
            if (offset == Offset.Unspecified) false else arrayListOf(offset!!.x, offset.y)
        }
        24 -> {
            val scope = p1 as SaverScope
            val range = p2 as AnnotatedString.Range<*>
            // The kind comes from the runtime class of the item, tested in the order listed; an
            // item of any other class throws UnsupportedOperationException.
            val kind = when (range.item) {
                is ParagraphStyle -> AnnotationType.Paragraph
                is SpanStyle -> AnnotationType.Span
                is VerbatimTtsAnnotation -> AnnotationType.VerbatimTts
                is UrlAnnotation -> AnnotationType.Url
                is LinkAnnotation.Url -> AnnotationType.Link
                is LinkAnnotation.Clickable -> AnnotationType.Clickable
                is StringAnnotation -> AnnotationType.String
                else -> throw UnsupportedOperationException()
            }
            val item = range.item
            // Each kind uses its own saver; a StringAnnotation is stored as its raw value.
            val saved = when (kind) {
                AnnotationType.Paragraph -> TextSavers.save(item as ParagraphStyle, TextSavers.ParagraphStyleSaver, scope)
                AnnotationType.Span -> TextSavers.save(item as SpanStyle, TextSavers.SpanStyleSaver, scope)
                AnnotationType.VerbatimTts -> TextSavers.save(item as VerbatimTtsAnnotation, TextSavers.VerbatimTtsAnnotationSaver, scope)
                AnnotationType.Url -> TextSavers.save(item as UrlAnnotation, TextSavers.UrlAnnotationSaver, scope)
                AnnotationType.Link -> TextSavers.save(item as LinkAnnotation.Url, TextSavers.LinkUrlSaver, scope)
                AnnotationType.Clickable -> TextSavers.save(item as LinkAnnotation.Clickable, TextSavers.ClickableSaver, scope)
                AnnotationType.String -> (item as StringAnnotation).value
            }
            // The saved layout is [kind, saved item, start, end, tag]; a span style over 0 to 4
            // tagged "t" gives [Span, saved style, 0, 4, "t"].
            arrayListOf(kind, saved, range.start, range.end, range.tag)
        }
        25 -> {
            // Locales are saved one by one with LocaleSaver, keeping the list order.
            val scope = p1 as SaverScope
            (p2 as LocaleList).localeList.map { TextSavers.save(it, TextSavers.LocaleSaver, scope) }
        }
        // Only the platform locale's language tag string is stored.
        26 -> (p2 as Locale).platformLocale.toLanguageTag()
        27 -> {
            val scope = p1 as SaverScope
            val style = p2 as LineHeightStyle
            // The three parts are saved in the fixed order alignment, trim, mode.
            arrayListOf(
                TextSavers.save(style.alignment, TextSavers.LineHeightStyleAlignmentSaver, scope),
                TextSavers.save(style.trim, TextSavers.LineHeightStyleTrimSaver, scope),
                TextSavers.save(style.mode, TextSavers.LineHeightStyleModeSaver, scope),
            )
        }
        // Only topRatio is stored for an alignment.
        28 -> (p2 as LineHeightStyle.Alignment).topRatio
        else -> (p2 as LineHeightStyle.Trim).value
    }
}
