/*
 * Shows an update prompt. On first composition it fetches the backend's update info and keeps it
 * only when its version code is above the installed one. A show flag derived from that info opens
 * the dialog, the radio rows record the chosen APK's URL, and Download enqueues that URL.
 */
package app.di

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.pm.PackageInfoCompat
import app.api.UpdateInfo

/**
 * The update offer past the licence gate: when the backend's update.json names a newer version
 * than this build, a dialog shows its version and notes and one choice per APK; Download hands the
 * chosen APK to the system's DownloadManager ("M3U-Update.apk" in Downloads). A forced update has
 * no dismiss button and is not dismissed by a tap outside.
 */
@Composable
fun UpdateDialog() {
    val context = LocalContext.current
    val updateState = remember { mutableStateOf<UpdateInfo?>(null) }
    val showState = remember { mutableStateOf(false) }
    val selectedState = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
        // Reads the installed version code as a long. Any failure of the service call becomes
        // null, so nothing is offered. For example, an installed build of 41 with 42 served keeps
        // the info, while 41 served drops it.
        val versionCode = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        updateState.value = runCatching { UpdateComponent.of(context).updateService.getUpdate() }
            .getOrNull()
            ?.takeIf { it.versionCode > versionCode }
    }
    // The dialog shows while an update is offered.
    LaunchedEffect(updateState.value) { showState.value = updateState.value != null }
    // Nothing is drawn until an update is known. After a dismiss the flag stays false, because the
    // effect only re-runs when the update info changes.
    val info = updateState.value ?: return
    if (!showState.value) return
    // For a forced update the dismiss request does nothing, so back presses close nothing either.
    AlertDialog(
        onDismissRequest = { if (!info.forceUpdate) showState.value = false },
        title = { Text("Update Available") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Version " + info.versionName + " is available. Choose your version to update:\n\n" + info.message)
                // There is one selectable row per APK in the map's values. Selection is compared
                // by URL, so rows sharing a URL would show as selected together.
                for (apk in info.apks.values) {
                    Row(
                        Modifier.fillMaxWidth().selectable(apk.url == selectedState.value, onClick = { selectedState.value = apk.url }),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null onClick leaves taps to the row's selectable modifier, giving one
                        // click target per row.
                        RadioButton(apk.url == selectedState.value, onClick = null)
                        Text(apk.name)
                    }
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    showState.value = false
                    val url = selectedState.value
                    if (url != null) {
                        // Download hides the dialog even with no APK chosen, and then nothing is
                        // enqueued. Each download asks for the same file name in the public
                        // Downloads folder.
                        context.getSystemService(DownloadManager::class.java)?.enqueue(
                            DownloadManager.Request(Uri.parse(url))
                                .setMimeType("application/vnd.android.package-archive")
                                .setTitle("M3U-Update")
                                .setDescription("Downloading...")
                                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "M3U-Update.apk")
                        )
                    }
                }
            ) { Text("Download") }
        },
        dismissButton = if (info.forceUpdate) null else {
            { TextButton(onClick = { showState.value = false }) { Text("Later") } }
        },
    )
}
