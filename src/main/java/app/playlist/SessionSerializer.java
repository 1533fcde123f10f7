/*
 * Returns the shared VIPChatMessageSerializer instance on every call, creating nothing new.
 */
package app.playlist;

import kotlinx.serialization.KSerializer;

public final class SessionSerializer {
    public final KSerializer serializer() {
        return VIPChatMessageSerializer.INSTANCE;
    }
}
