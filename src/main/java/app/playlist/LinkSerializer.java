/*
 * Returns the shared DynamicGameSerializer instance on every call, creating nothing new.
 */
package app.playlist;

import kotlinx.serialization.KSerializer;

public final class LinkSerializer {
    public final KSerializer serializer() {
        return DynamicGameSerializer.INSTANCE;
    }
}
