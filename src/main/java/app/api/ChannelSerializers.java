/*
 * Returns the shared UpdateInfoSerializer instance whenever a serializer is requested.
 */
package app.api;

public final class ChannelSerializers {

    public final kotlinx.serialization.KSerializer serializer() {
        return UpdateInfoSerializer.INSTANCE;
    }
}
