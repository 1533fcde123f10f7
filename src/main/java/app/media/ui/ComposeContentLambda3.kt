/*
 * One class bundles many small three-argument callbacks, and the integer kind fixed at
 * construction picks which body invoke runs on every call. Most bodies are composable content
 * slots: they read a Composer from p2 and bit-packed flags from p3, consult composer.skipCheck,
 * and then either emit text, icons, a spacer or a progress indicator, or call skipToGroupEnd. The
 * remaining kinds do other jobs. One wraps a modifier with a remembered drawing step, several
 * measure a single child and return a layout from the LayoutScope, some forward to Ktor retry
 * functions on HttpRequestRetryConfig, and one pairs an index with a value from an ItemHolder
 * provider. Every arm casts its arguments with as, so an argument of the wrong type throws at the
 * cast.
 */
package app.media.ui

import app.collections.EmptyMap
import app.core.UnitValue
import app.core.ValuePair
import app.draw.TintDrawer
import app.drawing.DrawModifiers
import app.edges.EdgePlacer
import app.edges.EdgeSizes
import app.effects.TintColors
import app.effects.TintLocals
import app.errors.NoMatchException
import app.font.FontWeights
import app.functions.ContentFunction1
import app.functions.ContentFunction3
import app.glyphs.SortGlyphs
import app.graphics.ColorValues
import app.graphics.GraphicsKit
import app.host.Composer
import app.host.ComposerMarkers
import app.layout.LayoutModifiers
import app.layout.PlaceChild
import app.layout.RowContentScope
import app.layout.SideInsets
import app.material.IconViews
import app.material.LoadState
import app.material.LoadStateViews
import app.material.TextViews
import app.material.TypeScale
import app.material.TypeScaleLocals
import app.measure.LayoutChild
import app.measure.LayoutScope
import app.modifier.EmptyModifier
import app.modifier.UiModifier
import app.paging.ItemHolder
import app.picto.OnIcons
import app.place.MeasureStep
import app.res.CommonViews
import app.res.MediaIcons
import app.res.StatusIcons
import app.res.Strings
import app.res.ToggleIcons
import app.theme.ToggleColors
import app.typefaces.FontFamilies
import app.units.ConstraintMath
import app.units.ConstraintsBox
import app.vector.VectorImage
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse

// kind selects which of the merged lambda bodies runs
class ComposeContentLambda3(@JvmField val kind: Int) : ContentFunction3<Any?, Any?, Any?, Any?> {
    /**
     * Any kind outside 0 through 28 falls to the else arm, which draws a toggle icon, so it still
     * requires a Boolean in p1.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                // The second argument to skipCheck is false only when bit 4 is set and bit 0 is
                // clear, for example default = 16. When skipCheck returns false, the body emits
                // nothing and calls skipToGroupEnd.
                if (composer.skipCheck(default and 1, (default and 0x11) != 16)) {
                    // The same text call, with only the literal changed, recurs in kinds 5, 6, 8,
                    // 9, 10, 11 and 13, so a change to the argument list here has to be repeated
                    // in each of them.
                    TextViews.text("DISCONNECT", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            1 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                // Kind 1 emits no content when skipCheck passes and skips the group otherwise.
                // Kinds 3, 16 and 17 have the identical body.
                if (!composer.skipCheck(default and 1, (default and 0x11) != 16)) {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            2 -> {
                val scope = p1 as RowContentScope
                val composer = p2 as Composer
                var default = p3 as Int
                // When the bits under mask 6 are zero, the caller gave no change information for
                // the scope, so the body asks composer.changed itself and records 4 if it changed
                // or 2 if not. For example, default = 0 with an unchanged scope becomes 2.
                if ((default and 6) == 0) {
                    default = default or if (composer.changed(scope)) 4 else 2
                }
                // The mask widens to 0x13 and is tested against 18. Continuing the example, 2 and
                // 0x13 gives 2, which is not 18, so the second argument is true.
                if (composer.skipCheck(default and 1, (default and 0x13) != 18)) {
                    IconViews.icon(SortGlyphs.sort(), "sort", null, 0L, composer, 48, 12)
                    val str = Strings.resource(2131886651, composer)
                    val family = FontWeights.bold
                    // The heading style comes from the current TypeScale local, and the cast fails
                    // if the provided value is not a TypeScale.
                    val ds = (composer.current(TypeScaleLocals.local) as TypeScale).heading
                    // Giving the label weight 1.0 inside the row scope makes it take the width
                    // left over after the sort icon.
                    TextViews.text(str, scope.weight(EmptyModifier.INSTANCE, 1.0f), 0L, 0L, family, null, 0L, null, 0L, 0, false, 0, 0, null, ds, composer, 1572864, 0, 131004)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            3 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                if (!composer.skipCheck(default and 1, (default and 0x11) != 16)) {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            4 -> {
                // Kind 4 is a modifier factory rather than a content slot. It ignores p3 and
                // returns the incoming modifier chained with a drawing modifier.
                val modifier = p1 as UiModifier
                val composer = p2 as Composer
                // This group must be closed by the endReplaceableGroup call before the return
                // below, so every path through this arm reaches that call.
                composer.startReplaceableGroup(-2126899193)
                val cVar = (composer.current(TintLocals.local) as TintColors).color
                val companion = EmptyModifier.INSTANCE
                val z = composer.changedLong(cVar)
                var rememberedValue = composer.rememberedValue()
                // A new TintDrawer is built and stored when the tint colour changed or nothing is
                // stored yet (the EMPTY marker). Otherwise the stored drawer is reused across
                // recompositions.
                if (z || rememberedValue === ComposerMarkers.EMPTY) {
                    rememberedValue = TintDrawer(cVar, 2)
                    composer.updateRememberedValue(rememberedValue)
                }
                // Calling then on the incoming modifier keeps its elements ahead of the drawing
                // element.
                val result = modifier.then(DrawModifiers.withDrawing(companion, rememberedValue as ContentFunction1<*, *>))
                composer.endReplaceableGroup(false)
                return result
            }
            5 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                if (composer.skipCheck(default and 1, (default and 0x11) != 16)) {
                    TextViews.text("Add", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            6 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                if (composer.skipCheck(default and 1, (default and 0x11) != 16)) {
                    TextViews.text("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            7 -> {
                // Kind 7 is not composable. It asks the holder's provider for the item at p2 and
                // pairs that item with p1, so (3, 5, holder) returns ValuePair(3, provider(5)).
                val index = p1 as Int
                val iVal = p2 as Int
                val loader = p3 as ItemHolder
                val value = loader.provider.invoke(iVal)
                return ValuePair(index, value)
            }
            8 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                if (composer.skipCheck(default and 1, (default and 0x11) != 16)) {
                    TextViews.text("Dismiss", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            9 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                if (composer.skipCheck(default and 1, (default and 0x11) != 16)) {
                    TextViews.text("OK", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            10 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                if (composer.skipCheck(default and 1, (default and 0x11) != 16)) {
                    TextViews.text("Update", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            11 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                if (composer.skipCheck(default and 1, (default and 0x11) != 16)) {
                    TextViews.text("Later", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            12 -> {
                val str = p1 as String?
                val composer = p2 as Composer
                var default = p3 as Int
                // The string parameter gets the same change-flag fill-in as the row scope in kind
                // 2, using composer.changed, which also accepts null.
                if ((default and 6) == 0) {
                    default = default or if (composer.changed(str)) 4 else 2
                }
                if (composer.skipCheck(default and 1, (default and 0x13) != 18)) {
                    // A null string still opens and closes an empty replaceable group under its
                    // own key, so the two branches always leave distinct groups.
                    if (str != null) {
                        composer.startReplaceableGroup(430313510)
                        val ds = (composer.current(TypeScaleLocals.local) as TypeScale).body
                        // default and 0xe forwards the caller's change bits for the string into
                        // the text call, combined with 0xc00000, and the text is drawn in the
                        // accent family with the body style.
                        TextViews.text(str, null, 0L, 0L, null, FontFamilies.accent, 0L, null, 0L, 0, false, 0, 0, null, ds, composer, (default and 0xe) or 0xc00000, 0, 130942)
                        composer.endReplaceableGroup(false)
                    } else {
                        composer.startReplaceableGroup(430505183)
                        composer.endReplaceableGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            13 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                if (composer.skipCheck(default and 1, (default and 0x11) != 16)) {
                    TextViews.text("Join", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            14 -> {
                val composer = p2 as Composer
                // Kind 14 draws a progress indicator on every call without consulting the flags or
                // ever calling skipToGroupEnd.
                CommonViews.progress(0.0f, 0, 7, 0L, null, composer)
                return UnitValue.INSTANCE
            }
            15 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                if (composer.skipCheck(default and 1, (default and 0x11) != 16)) {
                    // The spacer has no size of its own beyond the insets padding built from
                    // SideInsets(7).
                    LayoutModifiers.spacer(LayoutModifiers.insetsPadding(EmptyModifier.INSTANCE, SideInsets(7)), composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            16 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                if (!composer.skipCheck(default and 1, (default and 0x11) != 16)) {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            17 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                if (!composer.skipCheck(default and 1, (default and 0x11) != 16)) {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            18 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                if (composer.skipCheck(default and 1, (default and 0x11) != 16)) {
                    // The label is a string resource resolved through the composer, and kind 19
                    // differs only in the resource id.
                    TextViews.text(Strings.resource(2131886308, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            19 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                if (composer.skipCheck(default and 1, (default and 0x11) != 16)) {
                    TextViews.text(Strings.resource(2131886309, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            20 -> {
                val scope = p1 as LayoutScope
                // Kind 20 measures the single child with the incoming packed constraints unchanged
                // and reports exactly the child's width and height.
                val tempLayout = (p2 as LayoutChild).measure((p3 as ConstraintsBox).packed)
                val width = tempLayout.width
                val height = tempLayout.height
                val step = MeasureStep(10)
                val place = PlaceChild(tempLayout, 12)
                // layoutFull receives an empty alignment map, a MeasureStep and a PlaceChild that
                // wraps the measured child.
                return scope.layoutFull(width, height, EmptyMap.INSTANCE, step, place)
            }
            21 -> {
                // Kinds 21 to 23 adapt this class to Ktor retry callbacks. Kinds 21 and 23 receive
                // the request and its response, kind 22 receives the request builder and the
                // thrown exception, and each kind returns whatever its HttpRequestRetryConfig
                // function returns.
                return HttpRequestRetryConfig.c(p1 as HttpRetryShouldRetryContext, p2 as HttpRequest, p3 as HttpResponse)
            }
            22 -> {
                return HttpRequestRetryConfig.b(p1 as HttpRetryShouldRetryContext, p2 as HttpRequestBuilder, p3 as Throwable)
            }
            23 -> {
                return HttpRequestRetryConfig.h(p1 as HttpRetryShouldRetryContext, p2 as HttpRequest, p3 as HttpResponse)
            }
            24 -> {
                val scope = p1 as LayoutScope
                val measurable = p2 as LayoutChild
                val constraints = p3 as ConstraintsBox
                val horizontalDp = scope.roundToPx(EdgeSizes.horizontal)
                val packed = constraints.packed
                // The child is measured with the width constraint shrunk by twice the horizontal
                // edge size, and that amount is then subtracted again from the reported width. For
                // example, an edge of 8 px and a child width of 100 give maxWidth 16 and a layout
                // width of 84.
                val maxWidth = horizontalDp * 2
                val currentItem = measurable.measure(ConstraintMath.inset(maxWidth, 0, packed))
                val maxHeight2 = currentItem.height
                val width = currentItem.width - maxWidth
                // The placer receives the single edge size, the measured child and the argument 1,
                // whereas kind 25 passes 0.
                val placer = EdgePlacer(horizontalDp, 1, currentItem)
                return scope.layout(width, maxHeight2, EmptyMap.INSTANCE, placer)
            }
            25 -> {
                val scope = p1 as LayoutScope
                val measurable = p2 as LayoutChild
                val constraints = p3 as ConstraintsBox
                // Kind 25 is the vertical counterpart of kind 24. An edge of 4 px and a child
                // height of 50 give a layout height of 42, while the width stays the child's
                // width.
                val verticalDp = scope.roundToPx(EdgeSizes.vertical)
                val packed = constraints.packed
                val maxHeight = verticalDp * 2
                val currentItem = measurable.measure(ConstraintMath.inset(0, maxHeight, packed))
                val height = currentItem.height - maxHeight
                val maxWidth2 = currentItem.width
                val placer = EdgePlacer(verticalDp, 0, currentItem)
                return scope.layout(maxWidth2, height, EmptyMap.INSTANCE, placer)
            }
            26 -> {
                val z = p1 as Boolean
                val composer = p2 as Composer
                var default = p3 as Int
                if ((default and 6) == 0) {
                    // A Boolean parameter is checked with changedFlag rather than changed, but the
                    // 4 or 2 flag logic is the same as in kind 2.
                    default = default or if (composer.changedFlag(z)) 4 else 2
                }
                if (composer.skipCheck(default and 1, (default and 0x13) != 18)) {
                    // True shows the videocam icon and false shows the off icon, and both use the
                    // toggleTint colour.
                    IconViews.icon(if (z) MediaIcons.videocam() else CommonViews.videocamOff(), "Toggle Video", null, ColorValues.toggleTint, composer, 3120, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            27 -> {
                val state = p1 as LoadState
                val composer = p2 as Composer
                var default = p3 as Int
                if ((default and 6) == 0) {
                    default = default or if (composer.changed(state)) 4 else 2
                }
                if (composer.skipCheck(default and 1, (default and 0x13) != 18)) {
                    // Only the state's own change bits, default and 0xe, are forwarded to
                    // LoadStateViews.show.
                    LoadStateViews.show(state, null, null, composer, default and 0xe, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            28 -> {
                val z = p1 as Boolean
                val composer = p2 as Composer
                var default = p3 as Int
                if ((default and 6) == 0) {
                    default = default or if (composer.changedFlag(z)) 4 else 2
                }
                if (composer.skipCheck(default and 1, (default and 0x13) != 18)) {
                    // Only true draws the status mark. False opens an empty group under a
                    // different key, so the two branches stay distinct on recomposition.
                    if (z) {
                        composer.startReplaceableGroup(-1350113355)
                        IconViews.icon(StatusIcons.mark(), null, null, GraphicsKit.color(4294954300L), composer, 3120, 4)
                        composer.endReplaceableGroup(false)
                    } else {
                        composer.startReplaceableGroup(-1349897130)
                        composer.endReplaceableGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            else -> {
                // The fallback draws a toggle icon with an empty content description, and it uses
                // the same changedFlag and skipCheck steps as kind 26.
                val z = p1 as Boolean
                val composer = p2 as Composer
                var default = p3 as Int
                if ((default and 6) == 0) {
                    default = default or if (composer.changedFlag(z)) 4 else 2
                }
                if (composer.skipCheck(default and 1, (default and 0x13) != 18)) {
                    val image: VectorImage
                    if (z) {
                        // True selects toggleOn and false selects toggleOff. The tint below
                        // follows the same Boolean, ToggleColors.on or ToggleColors.off, so the
                        // image and colour always agree.
                        image = OnIcons.toggleOn()
                    } else {
                        if (z) {
                            throw NoMatchException()
                        }
                        image = ToggleIcons.toggleOff()
                    }
                    val tint: Long
                    if (z) {
                        tint = ToggleColors.on
                    } else {
                        if (z) {
                            throw NoMatchException()
                        }
                        tint = ToggleColors.off
                    }
                    IconViews.icon(image, "", null, tint, composer, 48, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
