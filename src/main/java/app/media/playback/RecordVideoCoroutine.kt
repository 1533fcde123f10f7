/*
 * Exports the current video track with Media3 Transformer. It takes the player from playerState
 * and the first video track group. It collects the MIME types of the supported formats and picks a
 * MIME type and muxer from the two membership checks. It then builds a transformer with encoder
 * fallback and runs ExportVideoCoroutine on recorder.dispatcher. The finally block logs completion
 * on every exit, including early returns and exceptions.
 */
package app.media.playback

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.Transformer
import app.logging.log
import kotlinx.coroutines.withContext

internal suspend fun RecordVideoCoroutine(recorder: SessionRevokeTask, context: Uri) {
    try {
        val player = recorder.playerState.value ?: return
        val appContext = recorder.context
        val videoGroup = player.currentTracks.groups.firstOrNull { it.type == C.TRACK_TYPE_VIDEO } ?: return
        val formats = (0 until videoGroup.length).mapNotNull { index ->
            if (videoGroup.isTrackSupported(index)) videoGroup.getTrackFormat(index) else null
        }
        // For each format the container MIME type wins over the sample MIME type, and formats with
        // neither are dropped.
        val mimeTypes = formats.mapNotNull { it.containerMimeType ?: it.sampleMimeType }
        // Pick the first muxer that supports one of the track's MIME types.
        val (mimeType, muxerFactory) = when {
            // The first check takes priority when a MIME type would match both sets.
            mimeTypes.any { it in A4.j_2.x } -> mimeTypes.first { it in A4.j_2.x } to D4.d0()
            mimeTypes.any { it in A4.e_2.u } -> mimeTypes.first { it in A4.e_2.u } to D4.b0()
            else -> {
                // An empty MIME type list also ends up here.
                recorder.logger.log { "recordVideo, unsupported video formats: $mimeTypes" }
                return
            }
        }
        val transformer = Transformer.Builder(appContext)
            .setMuxerFactory(muxerFactory)
            .setVideoMimeType(mimeType)
            .setEncoderFactory(
                DefaultEncoderFactory.Builder(appContext.applicationContext)
                    .setEnableFallback(true)
                    .build()
            )
            .addListener(RecordVideoListener(recorder))
            .build()
        // withContext suspends until the export coroutine returns, so the completion log follows
        // it.
        withContext(recorder.dispatcher) { ExportVideoCoroutine(transformer, recorder, context) }
    } finally {
        recorder.logger.log("record video completed")
    }
}
