/*
 * Adapts a BoxScope content slot so it receives the scaffold's padding merged with a fixed extra
 * padding through combinePadding.
 */
package app.navigation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.functions.combinePadding

internal class NavigationContentLambda(
    private val content: @Composable BoxScope.(PaddingValues) -> Unit,
    private val extraPadding: PaddingValues,
    private val kind: Int,
) {
    
    @Composable
    operator fun invoke(scope: BoxScope, paddingValues: PaddingValues) {
        // Both kinds run the same steps, so the value of kind does not change the padding that
        // content receives.
        when (kind) {
            0 -> {
                val padding = combinePadding(paddingValues, extraPadding)
                content(scope, padding)
            }
            else -> {
                val padding = combinePadding(paddingValues, extraPadding)
                content(scope, padding)
            }
        }
    }
}
