/*
 * Callback for a released video frame, with its presentation and release times and its formats.
 */
package player;

import android.media.MediaFormat;

import media.PageItem;

public interface FrameReleaseListener {
    void onFrameReleased(long presentationTimeUs, long releaseTimeNs, PageItem format, MediaFormat mediaFormat);
}
