/*
 * Returns the shared UserSerializer.INSTANCE; every serializer() call yields that same object.
 */
package app.xtream;

public final class UserSerializerProvider {
    public final ea.c_2 serializer() {
        return UserSerializer.INSTANCE;
    }
}
