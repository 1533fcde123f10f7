/*
 * Returns the shared UserPlaylistSerializer instance on every call, creating nothing new.
 */
package app.playlist;

import kotlinx.serialization.KSerializer;

public final class ProfileSerializer {
    public final KSerializer serializer() {
        return UserPlaylistSerializer.INSTANCE;
    }
}
