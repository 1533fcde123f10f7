/*
 * Returns the shared UserLoginSerializer instance on every call, creating nothing new.
 */
package app.playlist;

import kotlinx.serialization.KSerializer;

public final class ImageSerializer {
    public final KSerializer serializer() {
        return UserLoginSerializer.INSTANCE;
    }
}
