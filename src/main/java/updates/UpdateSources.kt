/*
 * Compares this build's version code with the one the update service reports and shows the outcome
 * as text, listing the newer version's APKs as rows that open their url. The version code is read
 * once per composition, and the check runs once when the composable enters composition; until the
 * check finishes, the update state stays null.
 */
package updates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Download
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.UriHandler
import androidx.core.content.pm.PackageInfoCompat
import app.api.UpdateInfo
import app.di.UpdateComponent
import app.ui.components.SettingsComponents
import com.m3u.smartphone.ui.material.model.Spacing

/**
 * The update check of the settings: the backend's update.json against this build's version code.
 * A newer version lists its APKs, each opening its download URL.
 */
@Composable
fun UpdateSources(spacing: Spacing, uriHandler: UriHandler) {
    val context = LocalContext.current
    val versionCode = remember {
        // Flags of 0 ask for no extra package data, since only the version code is needed.
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
    }
    val update by produceState<Result<UpdateInfo>?>(null) {
        // runCatching turns any exception from the call into a failed Result, which is shown as
        // the could-not-check message.
        value = runCatching { UpdateComponent.of(context).updateService.getUpdate() }
    }
    Column(
        modifier = Modifier.padding(horizontal = spacing.medium),
        verticalArrangement = Arrangement.spacedBy(spacing.small),
    ) {
        val result = update
        val info = result?.getOrNull()
        when {
            result == null -> Text("Checking for updates...")
            result.isFailure -> Text("Could not check for updates")
            // Only a strictly higher code counts: with this build at 120, a reported 121 lists the
            // APKs, while 120 or lower reads as up to date.
            info != null && info.versionCode > versionCode -> {
                Text("Version ${info.versionName} is available")
                info.apks.values.forEach { apk ->
                    SettingsComponents.Item(
                        title = apk.name,
                        subtitle = apk.url,
                        onClick = { uriHandler.openUri(apk.url) },
                        icon = Icons.Rounded.Download,
                    )
                }
            }
            else -> Text("You are using the latest version")
        }
    }
}
