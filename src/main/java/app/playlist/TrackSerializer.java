/*
 * Returns the shared SyncItemSerializer instance on every call, creating nothing new.
 */
package app.playlist;

import kotlinx.serialization.KSerializer;

public final class TrackSerializer {
    public final KSerializer serializer() {
        return SyncItemSerializer.INSTANCE;
    }
}
