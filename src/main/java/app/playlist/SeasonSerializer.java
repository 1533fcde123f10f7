/*
 * Returns the shared SupportTicketSerializer instance on every call, creating nothing new.
 */
package app.playlist;

import kotlinx.serialization.KSerializer;

public final class SeasonSerializer {
    public final KSerializer serializer() {
        return SupportTicketSerializer.INSTANCE;
    }
}
