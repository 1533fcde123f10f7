/*
 * One class carries several four-argument callbacks, with kind choosing the body that runs. The
 * composable arms read a Composer from p3 and packed flags from p4, while p1 is used only by kind
 * 2 and p2 only by kinds 0 and 2. Kind 2 is a plain factory that builds a MediaRequest from its
 * four arguments. Kind 3 and the fallback build a box layout node inline: they start a node,
 * create it or reuse the existing one, write policy, locals, key hash, a reuse marker and the
 * modifier into it, then emit a progress indicator inside before closing the node group.
 */
package app.media.ui

import android.content.Context
import app.core.UnitValue
import app.dimens.Sizes
import app.effects.MediaLoader
import app.effects.MediaRequest
import app.functions.PagerFunction4
import app.graphics.ColorValues
import app.graphics.GraphicsKit
import app.host.Composer
import app.host.NodeUpdates
import app.layout.BoxPolicies
import app.layout.LayoutModifiers
import app.layout.SizeModifiers
import app.layout.StackScope
import app.material.DividerViews
import app.material.Palette
import app.material.PaletteLocals
import app.material.TextViews
import app.material.TypeScale
import app.material.TypeScaleLocals
import app.modifier.Alignments
import app.modifier.EmptyModifier
import app.modifier.ModifierMaterializer
import app.node.NodeOps
import app.paint.Backgrounds
import app.res.CommonViews
import app.res.Strings
import app.res.TextCase
import app.storage.MediaCache
import app.tasks.MediaSource
import app.textalign.TextAlignValue
import app.ui.theme.Spacing
import app.theme.SpacingLocals

// kind selects which of the merged lambda bodies runs
class ComposeContentLambda4(@JvmField val kind: Int) : PagerFunction4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Unknown kinds fall through to the else arm, the full-size box holding a progress indicator.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val str = p2 as String
                val composer = p3 as Composer
                val bVar = p4 as Int
                val n0c = Sizes.sp(14)
                // The text colour is derived from the palette's text colour through
                // ColorValues.copy with 0.78, and the size is 14 sp.
                val b3 = ColorValues.copy((composer.current(PaletteLocals.local) as Palette).textColor, 0.78f, 0.0f, 0.0f, 0.0f, 14)
                val date = SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0f)
                val horizontal = 16f
                // Kind 0 never calls skipCheck and always draws. (bVar shr 3) and 0xe moves flag
                // bits into the text call, so bVar = 0x30 gives 6, which is then combined with
                // 0x6030.
                TextViews.text(str, LayoutModifiers.padding(date, horizontal, 8f, horizontal, 0f), b3, n0c, null, null, 0L, TextAlignValue(3), 0L, 0, false, 0, 0, null, null, composer, ((bVar shr 3) and 0xe) or 0x6030, 0, 261096)
                return UnitValue.INSTANCE
            }
            1 -> {
                val composer = p3 as Composer
                val bVar = p4 as Int
                // Bit 0 and the 0x81 mask tested against 128 decide between drawing and skipping,
                // and kinds 3, 4 and the fallback use the same test.
                if (composer.skipCheck(bVar and 1, (bVar and 0x81) != 128)) {
                    DividerViews.divider(SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0f), 0L, 0L, 0, 0.0f, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            2 -> {
                val req = p1 as MediaSource
                val clockInfo = p2 as Context
                val timedTextTime = p3 as MediaLoader
                val str = p4 as MediaCache
                // The casts fix the argument order as source, Android Context, loader and cache.
                return MediaRequest(req, clockInfo, timedTextTime, str)
            }
            3 -> {
                val composer = p3 as Composer
                val bVar = p4 as Int
                if (composer.skipCheck(bVar and 1, (bVar and 0x81) != 128)) {
                    val eVar = EmptyModifier.INSTANCE
                    val policy = BoxPolicies.policy(Alignments.topStart, false)
                    // The key hash, the current locals and the materialized modifier are read
                    // before startNode and are written into the node once it is created or reused.
                    val hash = composer.compoundKey.hashCode()
                    val locals = composer.currentLocals()
                    val jVar = ModifierMaterializer.materialize(eVar, composer)
                    val factory = NodeOps.create
                    composer.startNode()
                    // While inserting, a new node is created from the factory. On recomposition
                    // the existing node is reused instead.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(policy, composer, NodeOps.setPolicy)
                    NodeUpdates.set(locals, composer, NodeOps.setLocals)
                    NodeUpdates.setKey(composer, hash, NodeOps.setHash)
                    NodeUpdates.touch(composer, NodeOps.setReuse)
                    NodeUpdates.set(jVar, composer, NodeOps.setModifier)
                    // The progress indicator is centred within the box through the StackScope
                    // align modifier.
                    CommonViews.progress(0.0f, 0, 6, 0L, StackScope.INSTANCE.align(eVar, Alignments.center), composer)
                    // endReplaceableGroup(true) closes the node group opened by startNode, so
                    // removing it would leave that group open.
                    composer.endReplaceableGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            4 -> {
                val composer = p3 as Composer
                val i2 = p4 as Int
                if (composer.skipCheck(i2 and 1, (i2 and 0x81) != 128)) {
                    val spacing = composer.current(SpacingLocals.local) as Spacing
                    val activityResult = TextCase.upper(Strings.resource(2131886261, composer))
                    val ds = (composer.current(TypeScaleLocals.local) as TypeScale).heading
                    // The upper-cased resource label sits on a full-width rectangle in the
                    // palette's panel colour, padded by the current Spacing's horizontal and
                    // vertical values.
                    TextViews.text(activityResult, LayoutModifiers.symmetricPadding(SizeModifiers.fillWidth(Backgrounds.background(EmptyModifier.INSTANCE, (composer.current(PaletteLocals.local) as Palette).panelColor, GraphicsKit.rectShape), 1.0f), spacing.horizontal, spacing.vertical),
                            0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ds, composer, 0, 0, 131068)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            else -> {
                val composer = p3 as Composer
                val i2 = p4 as Int
                if (composer.skipCheck(i2 and 1, (i2 and 0x81) != 128)) {
                    val alignmentCenter = Alignments.center
                    // The fallback box fills the full width and height and centres its content,
                    // and its progress indicator is given no modifier.
                    val weight = LayoutModifiers.fillHeight(SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0f), 1.0f)
                    val boxSizes = BoxPolicies.policy(alignmentCenter, false)
                    val timeline = composer.compoundKey.hashCode()
                    val boxPadding = composer.currentLocals()
                    val l2 = ModifierMaterializer.materialize(weight, composer)
                    val factory = NodeOps.create
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(boxSizes, composer, NodeOps.setPolicy)
                    NodeUpdates.set(boxPadding, composer, NodeOps.setLocals)
                    NodeUpdates.setKey(composer, timeline, NodeOps.setHash)
                    NodeUpdates.touch(composer, NodeOps.setReuse)
                    NodeUpdates.set(l2, composer, NodeOps.setModifier)
                    CommonViews.progress(0.0f, 0, 7, 0L, null, composer)
                    composer.endReplaceableGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
