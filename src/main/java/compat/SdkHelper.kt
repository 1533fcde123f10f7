package compat

import android.content.pm.PackageManager

object SdkHelper {
    /** API 33's flags object for the activities PackageInfoProvider asks for. */
    fun packageInfoFlags(): PackageManager.PackageInfoFlags =
        PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong())
}
