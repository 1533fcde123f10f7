/*
 * Returns the shared TicketReplySerializer instance on every call, creating nothing new.
 */
package app.playlist;

import kotlinx.serialization.KSerializer;

public final class ShowSerializer {
    public final KSerializer serializer() {
        return TicketReplySerializer.INSTANCE;
    }
}
