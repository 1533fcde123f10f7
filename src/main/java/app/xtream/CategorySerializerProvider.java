/*
 * Returns the shared CategorySerializer.INSTANCE; every serializer() call yields that same object.
 */
package app.xtream;

public final class CategorySerializerProvider {
    public final ea.c_2 serializer() {
        return CategorySerializer.INSTANCE;
    }
}
