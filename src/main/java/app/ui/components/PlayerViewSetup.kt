/*
 * Configures a media3 PlayerView when called with it: it attaches the player, keeps the screen
 * awake, maps an integer to a resize mode and styles subtitles with the given size and colours.
 */
package app.ui.components

import android.graphics.Color
import android.util.TypedValue
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView

class PlayerViewSetup(
    private val player: Player?,
    private val resizeMode: Int,
    private val textSize: Int,
    private val foregroundColor: Int,
    private val backgroundColor: Int,
) : (PlayerView) -> Unit {
    override fun invoke(
        p1: PlayerView,
    ) {
        p1.setPlayer(player)
        p1.setKeepScreenOn(true)
        // 1 selects zoom, 2 selects fill, and any other value falls back to fit.
        p1.setResizeMode(
            when (resizeMode) {
                1 -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                2 -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            },
        )
        // Styling is skipped when the view has no subtitle view.
        p1.getSubtitleView()?.apply {
            // Embedded styles are turned off so the fixed size and the caption style below take
            // effect instead of the stream's own.
            setApplyEmbeddedStyles(false)
            setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
            setBottomPaddingFraction(0.1f)
            setStyle(
                CaptionStyleCompat(
                    foregroundColor,
                    backgroundColor,
                    Color.TRANSPARENT,
                    CaptionStyleCompat.EDGE_TYPE_NONE,
                    Color.BLACK,
                    null,
                ),
            )
        }
    }
}
