/*
 * Returns the shared SeriesSerializer.INSTANCE; every serializer() call yields that same object.
 */
package app.xtream;

public final class SeriesSerializerProvider {
    public final ea.c_2 serializer() {
        return SeriesSerializer.INSTANCE;
    }
}
