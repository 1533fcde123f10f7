/*
 * Returns the shared ArrayItemSerializer.INSTANCE; every serializer() call yields that same
 * object.
 */
package app.xtream;

public final class ArraySerializerProvider {
    public final ea.c_2 serializer() {
        return ArrayItemSerializer.INSTANCE;
    }
}
