/*
 * Returns the shared AdminMediaResponseSerializer instance on every call, creating nothing new.
 */
package app.playlist;

import kotlinx.serialization.KSerializer;

public final class EpisodeSerializer {
    public final KSerializer serializer() {
        return AdminMediaResponseSerializer.INSTANCE;
    }
}
