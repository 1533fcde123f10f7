/*
 * Returns the shared AppAlertSerializer instance on every call, creating nothing new.
 */
package app.playlist;

import kotlinx.serialization.KSerializer;

public final class PlaylistSerializer {
    public final KSerializer serializer() {
        return AppAlertSerializer.INSTANCE;
    }
}
