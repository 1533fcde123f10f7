/*
 * Returns the shared EpisodeSerializer.INSTANCE; every serializer() call yields that same object.
 */
package app.xtream;

public final class EpisodeSerializerProvider {
    public final ea.c_2 serializer() {
        return EpisodeSerializer.INSTANCE;
    }
}
