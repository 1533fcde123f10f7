/*
 * Composable button label chosen by an integer kind: kind 0 shows "Close", while 1 and every other
 * value show "Cancel".
 */
package app.browser

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class DialogButtonContent(
    private val kind: Int
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        when (kind) {
            0 -> Text("Close")
            1 -> Text("Cancel")
            else -> Text("Cancel")
        }
    }
}
