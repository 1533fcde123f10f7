/*
 * Builds a launcher shortcut for one channel and publishes it as a dynamic shortcut. It loads the
 * channel by id, makes a bitmap icon from a drawable the media repository loads for the channel's
 * name, and uses the launcher foreground resource when the name is null or no drawable loads.
 */
package app.shortcut

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.media.session.b_2
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

internal class ShortcutCreator(
    private val viewModel: ChannelListViewModel,
    private val channelId: Int,
    private val context: Context,
    private val title: String
) {
        suspend operator fun invoke() {
            // A missing channel ends the call without publishing anything.
            val channel = viewModel.channelRepository.channelOrNull(channelId) ?: return
            var bitmap: Bitmap? = null
            val url = channel.name
            if (url != null) {
                val drawable: Drawable? = viewModel.mediaRepository.loadDrawable(url)
                if (drawable != null) {
                    bitmap = b_2.W(drawable)
                }
            }
            val iconCompat = if (bitmap != null) {
                IconCompat.createWithBitmap(bitmap)
            } else {
                IconCompat.createWithResource(context, R.drawable.ic_launcher_foreground)
            }
            // Tapping the shortcut fires this intent at the player activity, carrying the channel
            // id under the shortcut:channel-id extra key.
            val shortcut = Intent(Intent.ACTION_VIEW).apply {
                component = ComponentName.createRelative(context, "com.m3u.smartphone.ui.business.channel.PlayerActivity")
                putExtra("shortcut:channel-id", channel.id)
            }
            // title serves as the shortcut id, so pushing again with the same title replaces the
            // earlier shortcut instead of adding one.
            val info = ShortcutInfoCompat.Builder(context, title)
                .setShortLabel(channel.title)
                .setLongLabel(channel.url)
                .setIcon(iconCompat)
                .setIntents(arrayOf(shortcut))
                .build()
            ShortcutManagerCompat.pushDynamicShortcut(context, info)
        }
}
