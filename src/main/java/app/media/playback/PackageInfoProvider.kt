/*
 * Reads this app's own PackageInfo from the PackageManager, choosing the call by API level. On
 * TIRAMISU (API 33) and later it passes the flags from SdkHelper.packageInfoFlags(), and on
 * earlier versions it asks for GET_ACTIVITIES. cacheDir is read from the context once, when the
 * object is built.
 */
package app.media.playback

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import compat.SdkHelper

class PackageInfoProvider(val context: Context) {
    val cacheDir = context.cacheDir

    fun loadPackageInfo(): PackageInfo {
        val packageManager = context.packageManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(
                context.packageName,
                SdkHelper.packageInfoFlags()
            )
        } else {
            packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
        }
    }
}
