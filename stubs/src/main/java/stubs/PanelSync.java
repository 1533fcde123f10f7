/*
 * Favourites are kept in one insertion-ordered map per account, keyed by the trimmed, lowercased
 * email. Entries are keyed by stream_url and playlist_url joined with a newline, so a repeated
 * "add" replaces the entry and keeps its first position. The public methods and the HTTP handler
 * share these maps. The handler checks the method, the JSON object, the account in PanelBackend
 * and then the action, and closes the exchange on every path.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The panel stand-in's favourites sync (sync_favourites.php, part of {@link PanelBackend}): POST
 * JSON {email, action}. "add" keeps {stream_url, playlist_url, stream_name} for the account (one
 * entry per stream_url and playlist_url), "delete" drops it, both answer {success}; "get" answers
 * {favourites: [{stream_url, playlist_url, stream_name}]}. Kept in memory per account; an email
 * that is no account of the backend is an HTTP error with a JSON "error".
 */
public final class PanelSync {
    private static final Map<String, Map<String, JsonObject>> FAVOURITES = new ConcurrentHashMap<>();

    private PanelSync() {
    }

    static void register(HttpServer server) {
        server.createContext("/sync_favourites.php", PanelSync::handle);
    }

    /** The favourites kept for an account, in the order they were added. */
    public static List<JsonObject> favourites(String email) {
        return new ArrayList<>(account(email).values());
    }

    /** Keeps a favourite for an account, as an "add" from another device of it would. */
    public static void add(String email, String streamUrl, String playlistUrl, String streamName) {
        JsonObject entry = new JsonObject();
        entry.addProperty("stream_url", streamUrl);
        entry.addProperty("playlist_url", playlistUrl);
        entry.addProperty("stream_name", streamName);
        account(email).put(streamUrl + "\n" + playlistUrl, entry);
    }

    private static Map<String, JsonObject> account(String email) {
        return FAVOURITES.computeIfAbsent(email.trim().toLowerCase(Locale.ROOT),
            key -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                StubHttp.json(exchange, 405, error("POST only"));
                return;
            }
            JsonObject request;
            try (Reader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonElement body = JsonParser.parseReader(in);
                if (!body.isJsonObject()) {
                    StubHttp.json(exchange, 400, error("JSON object expected"));
                    return;
                }
                request = body.getAsJsonObject();
            } catch (RuntimeException e) {
                StubHttp.json(exchange, 400, error("Malformed JSON"));
                return;
            }
            String email = text(request, "email");
            if (PanelBackend.account(email) == null) {
                StubHttp.json(exchange, 404, error("Unknown account"));
                return;
            }
            String action = text(request, "action");
            String streamUrl = text(request, "stream_url");
            String playlistUrl = text(request, "playlist_url");
            JsonObject answer = new JsonObject();
            switch (action) {
                case "get" -> {
                    JsonArray list = new JsonArray();
                    favourites(email).forEach(list::add);
                    answer.add("favourites", list);
                }
                case "add", "delete" -> {
                    if (streamUrl.isEmpty() || playlistUrl.isEmpty()) {
                        StubHttp.json(exchange, 400, error("stream_url and playlist_url are required"));
                        return;
                    }
                    if (action.equals("add")) {
                        add(email, streamUrl, playlistUrl, text(request, "stream_name"));
                    } else {
                        account(email).remove(streamUrl + "\n" + playlistUrl);
                    }
                    answer.addProperty("success", true);
                }
                default -> {
                    StubHttp.json(exchange, 400, error("Unknown action"));
                    return;
                }
            }
            StubHttp.json(exchange, 200, answer);
        } finally {
            exchange.close();
        }
    }

    private static JsonObject error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return body;
    }

    private static String text(JsonObject request, String name) {
        JsonElement value = request.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
