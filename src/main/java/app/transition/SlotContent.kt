/*
 * Packs several composable bodies into one zero-argument composable function object, chosen by an
 * integer index and fed by three untyped slots that each branch casts to the types it needs.
 * ChatScreenKt, for example, builds an instance with index 0 and passes it as provider content.
 * Because content, modifier and extra mean different things per branch, an index paired with
 * arguments of the wrong types fails at a cast with ClassCastException during composition. Indexes
 * 0 to 8 are handled explicitly; any other value, negatives included, renders the toggle row.
 */
package app.transition

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import app.actions.ToggleItemAction
import app.handlers.ToggleCheckedHandler
import app.toggles.ToggleComposableSingletons
import app.toggles.ToggleController
import app.toggles.ToggleItem
import app.ui.components.GraphicsLayerBlock
import E.C0_2
import E.e_2
import E.f0_2
import E.r0_2
import app.functions.A2_2
import app.functions.A5_2
import app.functions.B5_2
import app.functions.C1_2
import app.functions.N3_2
import app.functions.S3_2
import app.functions.d6_2
import app.functions.e3_2
import p0.G_2
import app.host.Y_2
import app.host.e1_2
import app.lambda.k0_2
import app.lambda.x0_2

/**
 * Composable slot bodies picked by [index]; what [content], [modifier] and [extra]
 * hold depends on the index.
 */
class SlotContent(
    private val index: Int,
    private val content: Any?,
    private val modifier: Any?,
    private val extra: Any?
) : @Composable () -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        // The index is a constructor field, so one instance always composes the same branch, which
        // keeps the remember calls in branches 5 and 6 in stable slots.
        when (index) {
            0 -> {
                // Content box that can receive focus
                val boxContent = content as @Composable BoxScope.() -> Unit
                // The requester is attached after the caller's modifier, so ChatScreenKt's focus
                // request lands on this Box.
                Box(
                    modifier = (modifier as Modifier).focusRequester(extra as FocusRequester)
                ) {
                    boxContent()
                }
            }
            1 -> {
                // Scrollable menu column
                val columnContent = content as @Composable ColumnScope.() -> Unit
                // Padding comes before verticalScroll, so the padded edge stays fixed while the
                // children scroll; IntrinsicSize.Max sizes the column to its widest child's
                // maximum intrinsic width.
                Column(
                    modifier = (modifier as Modifier)
                        .padding(vertical = C1_2.d)
                        .width(IntrinsicSize.Max)
                        .verticalScroll(extra as ScrollState)
                ) {
                    columnContent()
                }
            }
            2 -> {
                // Weighted label box, padded on the sides that carry an icon
                val leadingIcon = modifier as (@Composable () -> Unit)?
                val text = extra as @Composable () -> Unit
                // Here modifier carries the leading icon, extra the text and content the trailing
                // icon; with only a leading icon, start padding is C1_2.c and end padding is 0.dp.
                val trailingIcon = content as (@Composable () -> Unit)?
                Box(
                    modifier = f0_2(1f, true).padding(
                        start = if (leadingIcon != null) C1_2.c else 0.dp,
                        end = if (trailingIcon != null) C1_2.c else 0.dp
                    )
                ) {
                    text()
                }
            }
            3 -> {
                // The "indicator" layoutId lets a parent measure policy pick this box out, and the
                // graphicsLayer precedes background, so the layer's transform also moves the
                // painted shape.
                Box(
                    modifier = Modifier
                        .layoutId("indicator")
                        .graphicsLayer(GraphicsLayerBlock(modifier as e1_2, 9))
                        .background((extra as A2_2).c, content as Shape)
                )
            }
            4 -> {
                // The three slots are passed on in content, modifier, extra order, each cast
                // first.
                S3_2.b(
                    content as @Composable () -> Unit,
                    modifier as @Composable () -> Unit,
                    extra as r0_2
                )
            }
            5 -> {
                // This scope is cancelled when the branch leaves composition, which also stops any
                // coroutines the measure policy launches through it.
                val coroutineScope = rememberCoroutineScope()
                // Remembered without keys, the policy is built once from the first extra, and
                // later values of extra are ignored.
                val measurePolicy = remember { N3_2(coroutineScope, extra as k0_2) }
                // Each lambda in contents becomes its own group of measurables, content first and
                // modifier second.
                Layout(
                    contents = listOf(
                        content as @Composable () -> Unit,
                        modifier as @Composable () -> Unit
                    ),
                    modifier = e_2.n(),
                    measurePolicy = measurePolicy
                )
            }
            6 -> {
                val animationSpec = e3_2.L(G_2.DefaultSpatial)
                // The spec is recomputed on every composition, but only the first value reaches
                // the remembered scope.
                val indicatorScope = remember { B5_2(animationSpec) }
                val indicator = extra as @Composable B5_2.() -> Unit
                // The third group runs indicator with indicatorScope as receiver, so the indicator
                // and the measure policy share that one instance.
                val contents = listOf<@Composable () -> Unit>(
                    content as @Composable () -> Unit,
                    modifier as @Composable () -> Unit,
                    { indicatorScope.indicator() }
                )
                val measurePolicy = remember { A5_2(indicatorScope) }
                Layout(
                    contents = contents,
                    modifier = C0_2.c(Modifier, 1f),
                    measurePolicy = measurePolicy
                )
            }
            7 -> {
                val scope = extra as d6_2
                // The box content runs with extra as its receiver.
                val boxContent = content as @Composable d6_2.() -> Unit
                Box(
                    modifier = F0.a_2.a(Modifier, T.k_2(modifier as x0_2, 7))
                ) {
                    scope.boxContent()
                }
            }
            8 -> {
                val items = extra as List<*>
                // Items may be of any type; the callback receives each selected item as Any?.
                val onItemSelected = content as (Any?) -> Unit
                LazyColumn(
                    modifier = (modifier as Modifier).then(C0_2.c),
                    content = D0.a_2(items, onItemSelected)
                )
            }
            else -> {
                // Toggle row: switch plus an action button
                val item = modifier as ToggleItem
                val controller = extra as ToggleController
                val state = content as Y_2
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Switch is stateless: it shows item.enabled and changes only when
                    // recomposition supplies a new value, and the handler receives the same state,
                    // item and controller as the button action.
                    Switch(
                        checked = item.enabled,
                        onCheckedChange = ToggleCheckedHandler(state, item, controller)
                    )
                    IconButton(
                        onClick = ToggleItemAction(state, item, controller, 5),
                        content = ToggleComposableSingletons.iconContent
                    )
                }
            }
        }
    }
}
