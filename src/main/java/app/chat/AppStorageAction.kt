/*
 * Runs one action on the given context, chosen by kind. The actions are: resolve the default
 * storage, return the cache directory after creating it, look up the app entry point from the
 * application context, open this package's system app-details settings screen, or clear the app's
 * user data.
 */
package app.chat

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.di.AppEntryPoint
import app.inject.EntryPointLookup
import app.storage.DefaultStorage

class AppStorageAction(
    val context: Context,
    val kind: Int,
) : () -> Any? {
    /**
     * Kinds 1 and 2 do the same thing, and any kind other than 0 to 4 clears the user data.
     */
    override operator fun invoke(): Any? = when (this.kind) {
        0 -> DefaultStorage.resolve(context)
        1 -> {
            // A null cacheDir throws IllegalStateException. The result of mkdirs is ignored; it is
            // false when the directory already exists.
            val d = context.cacheDir ?: error("cacheDir == null")
            d.mkdirs()
            d
        }

        2 -> {
            val d = context.cacheDir ?: error("cacheDir == null")
            d.mkdirs()
            d
        }

        3 -> {
            val applicationContext = context.applicationContext
            EntryPointLookup.get(
                EntryPointLookup.application(applicationContext.applicationContext),
                AppEntryPoint::class.java
            ) as AppEntryPoint
        }

        4 -> {
            // The package: URI names this app's own package, so the settings screen opens on this
            // app.
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null)
            )
            context.startActivity(intent)
            Unit
        }

        else -> Unit.also {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .clearApplicationUserData()
        }
    }
}
