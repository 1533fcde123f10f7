/*
 * Builds a full-width modifier that paints the stored color on a rectangle and then pads it with
 * the theme's medium and small spacings. All of this runs inside one composer group.
 */
package app.compose2

import decoration.ModifierDecorations
import functions.ContentFunction3
import graphics.GraphicsKit
import layout.PaddingModifiers
import layout.SizeModifiers
import runtime.ComposerScope
import theme.DimensionLocals
import theme.Dimensions
import ui.ModifierChain

class BorderColorModifier(@JvmField val color: Long) : ContentFunction3<ModifierChain, ComposerScope, Int, ModifierChain> {

  override fun invoke(modifier: ModifierChain, composer: ComposerScope, changed: Int): ModifierChain {
    // startGroup here and endGroup before the return must stay paired, or the composer's group
    // nesting goes out of balance.
    composer.startGroup(-285635764)
    val dimensions = composer.consume(DimensionLocals.dimensions) as Dimensions
    val filled = SizeModifiers.fillFraction(modifier, 1.0f)
    val shape = GraphicsKit.rectangle
    val padded = PaddingModifiers.padding(
      ModifierDecorations.background(filled, this.color, shape),
      dimensions.spacingMedium,
      dimensions.spacingSmall,
    )
    composer.endGroup(false)
    return padded
  }
}
