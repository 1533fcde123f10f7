/*
 * Stops a voice recording held in Compose state, releases the MediaRecorder, clears the recording
 * flags, and either hands the output file to onRecordingReady as a file Uri or deletes it.
 */
package app.chat2

import android.media.MediaRecorder
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import java.io.File

class VoiceRecordingStopAction(
    private val recordingStartTime: MutableState<Long>,
    private val recorder: MutableState<MediaRecorder?>,
    private val isRecording: MutableState<Boolean>,
    private val outputFile: MutableState<File?>,
    private val onRecordingReady: (Uri) -> Unit,
    // 0 logs under "AppChat", anything else under "GlobalChat"
    private val variant: Int
) : () -> Unit? {
    override fun invoke(): Unit? {
        // Recordings of 500 ms or less skip stop and are discarded; a 300 ms tap still releases
        // the recorder, then its file is deleted.
        val duration = System.currentTimeMillis() - recordingStartTime.value
        try {
            recorder.value?.apply { try { if (duration > 500) stop() } finally { release() } }
        } catch (e: Exception) { Log.e(if (variant == 0) "AppChat" else "GlobalChat", "Stop recording failed", e) }
        recorder.value = null
        isRecording.value = false
        return outputFile.value?.let { file ->
            if (file.exists() && file.length() > 0 && duration > 500) onRecordingReady(Uri.fromFile(file))
            else if (file.exists()) file.delete()
            outputFile.value = null
        }
    }
}
