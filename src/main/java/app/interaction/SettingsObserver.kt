/*
 * A ContentObserver whose onChange, run through the given handler, writes the current setting into
 * the producer's Compose state.
 */
package app.interaction

import android.content.ContentResolver
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import androidx.compose.runtime.ProduceStateScope

/** Publishes the system auto-rotate setting (1 = on) each time it changes. */
internal class SettingsObserver(
    handler: Handler,
    private val collector: ProduceStateScope<Boolean>,
    private val resolver: ContentResolver,
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        // A missing setting defaults to 0, giving false.
        collector.value = Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    }
}
