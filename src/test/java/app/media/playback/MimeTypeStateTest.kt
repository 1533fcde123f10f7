/*
 * Checks the order in which MimeTypeState steps through its candidate stream types, and how its
 * end state and remembered state behave.
 */
package app.media.playback

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class MimeTypeStateTest {
    /** SmoothStreaming, HLS, DASH, RTSP in turn, then none; a remembered type that fails starts over. */
    @Test
    fun theCandidatesComeInOrderAndEndUnsupported() {
        // Each state yields its nextCandidate until an UnsupportedMimeType appears; takeUnless
        // then returns null, which ends the sequence with that state included.
        val states = generateSequence<MimeTypeState>(UnspecifiedMimeType("url")) { it.takeUnless { state -> state is UnsupportedMimeType }?.nextCandidate() }
        assertEquals(
            listOf(
                "Unspecified[url]", "Trying[url, application/vnd.ms-sstr+xml]", "Trying[url, application/x-mpegURL]",
                "Trying[url, application/dash+xml]", "Trying[url, application/x-rtsp]", "Unsupported[url]"
            ),
            states.map { it.toString() }.toList()
        )
        assertThrows(IllegalArgumentException::class.java) { UnsupportedMimeType("url").nextCandidate() }
        assertEquals("Unspecified[url]", RememberedMimeType("url", "application/dash+xml").nextCandidate().toString())
    }
}
