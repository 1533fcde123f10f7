/*
 * Returns the shared VodSerializer.INSTANCE; every serializer() call yields that same object.
 */
package app.xtream;

public final class VodSerializerProvider {
    public final ea.c_2 serializer() {
        return VodSerializer.INSTANCE;
    }
}
