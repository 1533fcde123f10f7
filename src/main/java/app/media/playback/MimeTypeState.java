/*
 * Base of a small state machine over MIME types in which every state carries the original
 * mimeType. nextCandidate() moves from Unspecified to the first entry of MIME_TYPES, steps through
 * the array in order, and yields Unsupported once the array runs out. toString renders four
 * recognized states as Name[mimeType], adding the stored index for Trying and Remembered.
 */
package app.media.playback;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;

public abstract class MimeTypeState {

    /**
     * The order matters: nextCandidate walks this array from its first entry to its fourth and
     * gives up after the last.
     */
    public static final String[] MIME_TYPES = {
            "application/vnd.ms-sstr+xml",
            "application/x-mpegURL",
            "application/dash+xml",
            "application/x-rtsp"
    };

    public final String mimeType;

    public MimeTypeState(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Returns the next state after the current attempt failed.
     */
    public final MimeTypeState nextCandidate() {
        if (this instanceof UnspecifiedMimeType) {
            String next = (String) ArraysKt.first(MIME_TYPES);
            return new TryingMimeType(mimeType, next);
        } else if (this instanceof TryingMimeType) {
            TryingMimeType trying = (TryingMimeType) this;
            // index holds a MIME string whose position indexOf finds. For example,
            // "application/x-mpegURL" is at 1, so the next state tries "application/dash+xml".
            // After "application/x-rtsp", getOrNull(4) is null and Unsupported follows. A string
            // not in the array gives -1, so the walk restarts at the first entry.
            int idx = ArraysKt.indexOf(MIME_TYPES, trying.index);
            String nextMime = (String) ArraysKt.getOrNull(MIME_TYPES, idx + 1);
            if (nextMime != null) {
                return new TryingMimeType(mimeType, nextMime);
            }
            return new UnsupportedMimeType(mimeType);
        } else if (this instanceof RememberedMimeType) {
            return new UnspecifiedMimeType(mimeType);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final String toString() {
        if (this instanceof UnspecifiedMimeType) {
            StringBuilder sb = new StringBuilder("Unspecified[");
            sb.append(mimeType);
            sb.append("]");
            return sb.toString();
        } else if (this instanceof TryingMimeType) {
            TryingMimeType tried = (TryingMimeType) this;
            StringBuilder sb = new StringBuilder("Trying[");
            sb.append(mimeType);
            sb.append(", ");
            sb.append(tried.index);
            sb.append("]");
            return sb.toString();
        } else if (this instanceof RememberedMimeType) {
            RememberedMimeType remembered = (RememberedMimeType) this;
            StringBuilder sb = new StringBuilder("Remembered[");
            sb.append(mimeType);
            sb.append(", ");
            sb.append(remembered.index);
            sb.append("]");
            return sb.toString();
        } else if (this instanceof UnsupportedMimeType) {
            StringBuilder sb = new StringBuilder("Unsupported[");
            sb.append(mimeType);
            sb.append("]");
            return sb.toString();
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
