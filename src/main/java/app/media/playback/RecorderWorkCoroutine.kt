/*
 * Runs RecorderTaskCoroutine through recorder.runInScope.
 */
package app.media.playback

internal suspend fun RecorderWorkCoroutine(recorder: SessionRevokeTask) {
    recorder.runInScope { RecorderTaskCoroutine(recorder) }
}
