/*
 * Animates a border in and out with a Boolean. When active, the color and width tween over a
 * duration of 600 toward the resolved color and the theme's small spacing. When inactive, they
 * tween toward transparent and zero. A stored color of 16L selects the theme color instead. Every
 * startGroup is matched by an endGroup before the return.
 */
package app.compose2

import animation.ColorAnimations
import decoration.ModifierDecorations
import functions.PagerFunction4
import graphics.ColorValue
import material.ColorLocals
import material.ThemeColor
import motion.AnimationSpecs
import motion.DimensionAnimations
import runtime.ComposerScope
import shapes.BorderShape
import theme.BorderTheme
import theme.DimensionLocals
import theme.Dimensions
import theme.ThemeLocals
import ui.ModifierChain
import units.DpValue

/**
 * [InteractionBorderModifier] applies an animated border whose color and
 * width follow an interaction state.
 */
class InteractionBorderModifier(
  @JvmField val color: Long,
  @JvmField val indication: BorderShape,
) : PagerFunction4<ModifierChain, Boolean, ComposerScope, Int, ModifierChain> {

  override fun invoke(modifier: ModifierChain, active: Boolean, composer: ComposerScope, changed: Int): ModifierChain {
    composer.startGroup(-1462721359)
    val borderTheme = composer.consume(ThemeLocals.borderTheme) as BorderTheme?
    composer.startGroup(-1220917537)
    val baseColor = this.color
    // Only the exact value 16L switches to the theme color; any other value is used as is.
    val resolvedColor = if (baseColor == 16L) (composer.consume(ColorLocals.themeColor) as ThemeColor).color else baseColor
    composer.endGroup(false)
    composer.startGroup(-1220915233)
    // Float.NaN.isNaN() is always true, so the width is always the theme's small spacing.
    val width = if (Float.NaN.isNaN()) (composer.consume(DimensionLocals.dimensions) as Dimensions).spacingSmall else Float.NaN
    composer.endGroup(false)
    val targetColor = if (!active) ColorValue.transparent else resolvedColor
    // A border theme must be provided, or this line throws before any animation starts.
    borderTheme!!
    val colorState = ColorAnimations.animateColor(
      targetColor,
      AnimationSpecs.tween(600, 0, null, 6),
      "interaction-border-color",
      composer,
      384,
      8,
    )
    // Width and color animate with separate labels but the same tween, so they move together.
    val targetWidth = if (!active) 0.0f else width
    val bordered = ModifierDecorations.border(
      modifier,
      (DimensionAnimations.animateDimension(
        targetWidth,
        AnimationSpecs.tween(600, 0, null, 6),
        "interaction-border-width",
        composer,
        384,
        8,
      ).value as DpValue).value,
      (colorState.value as ColorValue).value,
      this.indication,
    )
    composer.endGroup(false)
    return bordered
  }
}
