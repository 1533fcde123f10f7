/*
 * Returns the shared ServerSerializer.INSTANCE; every serializer() call yields that same object.
 */
package app.xtream;

public final class ServerSerializerProvider {
    public final ea.c_2 serializer() {
        return ServerSerializer.INSTANCE;
    }
}
