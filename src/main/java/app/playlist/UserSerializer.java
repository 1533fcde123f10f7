/*
 * Returns the shared GameScoreSerializer instance on every call, creating nothing new.
 */
package app.playlist;

import kotlinx.serialization.KSerializer;

public final class UserSerializer {
    public final KSerializer serializer() {
        return GameScoreSerializer.INSTANCE;
    }
}
