/*
 * Returns the shared ApkInfoSerializer instance whenever a serializer is requested.
 */
package app.api;

public final class TvInfoSerializers {

    public final kotlinx.serialization.KSerializer serializer() {
        return ApkInfoSerializer.INSTANCE;
    }
}
