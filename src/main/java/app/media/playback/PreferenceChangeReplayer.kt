/*
 * Takes a long and two flags, matching the onEmit shape of CombinedFlowCollector, and calls
 * nextCandidate only when the triple differs from the one the controller last stored.
 */
package app.media.playback

import app.logging.log

class PreferenceChangeReplayer(
    private val controller: SessionRevokeTask,
) : suspend (Long, Boolean, Boolean) -> Unit {

    override suspend fun invoke(value: Long, firstFlag: Boolean, secondFlag: Boolean) {
        // Replay only when one of the watched values differs from the last replayed one.
        if (value != controller.lastLongPreference || firstFlag != controller.stateObject || secondFlag != controller.localAlbumArtFile) {
            controller.notifyCommandSender.log { "preferences changed, replaying..." }
            controller.nextCandidate()
            // The new values are stored only after nextCandidate returns, so if it throws, the old
            // values stay and the same triple replays again.
            controller.lastLongPreference = value
            controller.stateObject = firstFlag
            controller.localAlbumArtFile = secondFlag
        }
    }
}
