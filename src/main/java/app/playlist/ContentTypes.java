/*
 * Holds one shared JSON format and two OkHttp media types, all built once when the class is loaded
 * and reused by callers.
 */
package app.playlist;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import okhttp3.MediaType;

/**
 * Shared JSON format and content types.
 */
public abstract class ContentTypes {
    /**
     * Unknown keys in input are skipped rather than failing, and null or unknown enum values for
     * non-null properties fall back to the property's default.
     */
    public static final Json jsonFormat = JsonKt.Json(Json.Default, builder -> {
            builder.setIgnoreUnknownKeys(true); builder.setCoerceInputValues(true); return Unit.INSTANCE; });
    public static final MediaType jsonType;

    public static final MediaType textType;

    static {
        jsonType = MediaType.get("application/json");
        textType = MediaType.get("text/plain");
    }
}
