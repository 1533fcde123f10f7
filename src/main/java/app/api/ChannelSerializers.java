package app.api;

/**
 * The name does not match the type: serializer() returns UpdateInfoSerializer.INSTANCE.
 */
public final class ChannelSerializers {

    public final ea.c_2 serializer() {
        return UpdateInfoSerializer.INSTANCE;
    }
}
