/*
 * Returns the shared SyncPlaylistPayloadSerializer instance on every call, creating nothing new.
 */
package app.playlist;

import kotlinx.serialization.KSerializer;

public final class GenreSerializer {
    public final KSerializer serializer() {
        return SyncPlaylistPayloadSerializer.INSTANCE;
    }
}
