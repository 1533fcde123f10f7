package app.media.playback;

/**
 * The MIME type index that played this stream before; when it fails, nextCandidate starts the
 * search over.
 */
public final class RememberedMimeType extends MimeTypeState {
    public final String index;

    public RememberedMimeType(String mimeType, String index) {
        super(mimeType);
        this.index = index;
    }
}
