package app.xtream;

public final class LiveSerializerProvider {
    /**
     * Returns the LiveSerializer.INSTANCE field; no serializer is built per call.
     */
    public final ea.c_2 serializer() {
        return LiveSerializer.INSTANCE;
    }
}
