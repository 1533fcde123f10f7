/*
 * Terminal MimeTypeState: nextCandidate throws IllegalArgumentException for it.
 */
package app.media.playback;

public final class UnsupportedMimeType extends MimeTypeState {
    public UnsupportedMimeType(String str) {
        super(str);
    }
}
