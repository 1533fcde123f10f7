/*
 * Returns the shared PlayerSerializer.INSTANCE; every serializer() call yields that same object.
 */
package app.xtream;

public final class PlayerSerializerProvider {
    public final ea.c_2 serializer() {
        return PlayerSerializer.INSTANCE;
    }
}
