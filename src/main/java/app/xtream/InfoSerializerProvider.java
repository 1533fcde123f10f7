package app.xtream;

public final class InfoSerializerProvider {
    /**
     * Returns the InfoSerializer.INSTANCE field; no serializer is built per call.
     */
    public final ea.c_2 serializer() {
        return InfoSerializer.INSTANCE;
    }
}
