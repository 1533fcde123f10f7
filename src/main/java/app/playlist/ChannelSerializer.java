/*
 * Returns the shared AdminDeviceSerializer instance on every call, creating nothing new.
 */
package app.playlist;

import kotlinx.serialization.KSerializer;

public final class ChannelSerializer {
    public final KSerializer serializer() {
        return AdminDeviceSerializer.INSTANCE;
    }
}
