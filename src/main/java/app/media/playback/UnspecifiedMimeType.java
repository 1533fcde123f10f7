/*
 * MimeTypeState with no extra fields; nextCandidate moves it to the first MIME_TYPES entry.
 */
package app.media.playback;

public final class UnspecifiedMimeType extends MimeTypeState {
    public UnspecifiedMimeType(String str) {
        super(str);
    }
}
