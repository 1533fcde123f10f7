package app.media.playback;

/**
 * A try in progress: the stream is played with the candidate MIME type index (an entry of
 * MIME_TYPES); nextCandidate moves on to the entry after it.
 */
public final class TryingMimeType extends MimeTypeState {
    public final String index;

    public TryingMimeType(String mimeType, String index) {
        super(mimeType);
        this.index = index;
    }
}
