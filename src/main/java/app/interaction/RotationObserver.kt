/*
 * Feeds the system auto-rotate setting into a produceState block. An observer on the main looper
 * receives the producer scope, and it stays registered only while the produced state is in
 * composition.
 */
package app.interaction

import android.content.ContentResolver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.ProduceStateScope

/**
* Registers a [SettingsObserver] for `Settings.System.ACCELEROMETER_ROTATION`
* and keeps it registered until the producing state is disposed.
*/
internal class RotationObserver(private val resolver: ContentResolver) {
    suspend fun observe(collector: ProduceStateScope<Boolean>) {
        val uri =
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION)
        val observer = SettingsObserver(Handler(Looper.getMainLooper()), collector, resolver)
        // Passing true also delivers change notifications for descendant URIs of the setting's
        // URI.
        resolver.registerContentObserver(uri, true, observer)
        // awaitDispose suspends until the produced state leaves composition, and only then runs
        // the unregistration.
        collector.awaitDispose {
            resolver.unregisterContentObserver(observer)
        }
    }
}
