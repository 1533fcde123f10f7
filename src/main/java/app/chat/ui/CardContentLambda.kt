/*
 * Returns a composable card body: a vertically centred row with an icon chosen by variant, a gap,
 * and the item's name in semibold titleLarge style.
 */
package app.chat.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.Spacing

/** Card row with an icon picked by [variant], a gap and the item's name. */
fun CardContentLambda(spacing: Spacing, item: GameItem, variant: Int): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.padding(spacing.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Variants 0 to 4 each map to a fixed icon. Any other value, including a negative one,
        // falls to the else branch with the error tint.
        when (variant) {
            0 -> Icon(imageVector = z9.K_2.O(), contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            // Variant 1 is the only case whose icon depends on the item's active flag. It passes
            // no tint, so Icon's default tint applies.
            1 -> Icon(imageVector = if (item.active) f0.h_2.l() else f0.f_2.h(), contentDescription = null)
            2 -> Icon(imageVector = f0.k_2.g(), contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            3 -> Icon(imageVector = f0.k_2.k(), contentDescription = null, tint = MaterialTheme.colorScheme.secondary)
            4 -> Icon(imageVector = f0.e_2.l(), contentDescription = null, tint = MaterialTheme.colorScheme.tertiary)
            else -> Icon(imageVector = f0.f_2.q(), contentDescription = null, tint = MaterialTheme.colorScheme.error)
        }
        // The gap reuses itemSpacing, the same value as the row padding, so the spacing stays
        // even.
        Spacer(Modifier.width(spacing.itemSpacing))
        Text(text = item.name, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleLarge)
    }
}
