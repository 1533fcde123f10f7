package app.playlist;

import kotlinx.serialization.json.Json;

/**
 * Shared JSON format and content types.
 */
public abstract class ContentTypes {
    /**
     * Built once when the class loads and shared by every caller.
     */
    public static final Json jsonFormat = f9.m.c(
            new F9.h_2(29));
    public static final xa.t_2 jsonType;

    public static final xa.t_2 textType;

    static {
        E9.o_2 companion = xa.t_2.e;
        // Both content types are created once in the static initializer. A failure here fails
        // class initialization.
        jsonType = f0.i_2.m("application/json");
        textType = f0.i_2.m("text/plain");
    }
}
