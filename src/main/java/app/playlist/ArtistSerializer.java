/*
 * Returns the shared AdminUserSerializer instance on every call, creating nothing new.
 */
package app.playlist;

import kotlinx.serialization.KSerializer;

public final class ArtistSerializer {
    public final KSerializer serializer() {
        return AdminUserSerializer.INSTANCE;
    }
}
