/*
 * Shows a full-screen maintenance notice in one centred column: a construction icon, the alert's
 * title and message, and a spinning indicator with a status label. The text comes from the given
 * alert, but fixed wording stands in for it, so the screen still reads sensibly when no alert is
 * passed.
 */
package app.alert

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Construction
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.m3u.data.repository.playlist.AppAlert

/** The maintenance screen (ScreenLambda variant 28): the alert's title and message, or their defaults. */
@Composable
fun MaintenanceScreen(alert: AppAlert?) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(Icons.Rounded.Construction, null, Modifier.size(100.dp), tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.height(24.dp))
        // A null alert, a null title or a title of only spaces all fall back to the default
        // heading; takeIf turns a blank title into null so the elvis operator picks the default.
        Text(
            alert?.title?.takeIf { it.isNotBlank() } ?: "Under Maintenance",
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(12.dp))
        // The message follows the same rule as the title: missing or blank text shows the fixed
        // maintenance notice.
        Text(
            alert?.message?.takeIf { it.isNotBlank() }
                ?: "The app is currently undergoing scheduled maintenance. Please check back later.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(32.dp))
        // The indicator has no progress value, so it keeps spinning for as long as this screen is
        // shown.
        CircularProgressIndicator(Modifier.size(48.dp), strokeWidth = 4.dp)
        Spacer(Modifier.height(16.dp))
        Text("Checking status...", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
    }
}
