/*
 * Each start builds a server over its own copy of the data, registered under its base URL with the
 * trailing slash, and every request is logged before the key is checked.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for The Movie Database API v3: /search/movie (query, year), /search/tv (query,
 * first_air_date_year), /movie/{id} and /tv/{id}, over resources/stubs/tmdb.json. A search matches
 * titles containing the query, case-insensitively; any api_key is accepted, a missing one gets 401.
 * Requests are recorded so tests can count the lookups that reached it.
 */
public final class TmdbServer {
    private static final Map<String, TmdbServer> RUNNING = new ConcurrentHashMap<>();

    private final JsonObject data = StubHttp.load("tmdb.json");
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final String baseUrl;

    private TmdbServer() {
        HttpServer server = StubHttp.bind();
        baseUrl = StubHttp.baseUrl(server);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a new server; returns its base URL, ending with "/" as the API's base does. */
    public static String start() {
        TmdbServer tmdb = new TmdbServer();
        RUNNING.put(tmdb.baseUrl + "/", tmdb);
        return tmdb.baseUrl + "/";
    }

    public static TmdbServer of(String baseUrl) {
        return RUNNING.get(baseUrl);
    }

    /** Path and query of every request so far, oldest first. */
    public List<String> requests() {
        return List.copyOf(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        requests.add(rawQuery == null ? path : path + "?" + rawQuery);
        Map<String, String> query = StubHttp.query(exchange);
        try {
            // Any non-empty api_key passes, whereas the real API rejects an unknown key with this
            // same status 7; the real API also accepts a bearer token, which gets 401 here.
            if (query.getOrDefault("api_key", "").isEmpty()) {
                StubHttp.json(exchange, 401, status(7, "Invalid API key: You must be granted a valid key."));
                return;
            }
            String[] parts = path.split("/");
            JsonElement body = null;
            if (parts.length == 3 && parts[1].equals("search") && (parts[2].equals("movie") || parts[2].equals("tv"))) {
                boolean movie = parts[2].equals("movie");
                body = search(parts[2], movie ? "title" : "name", movie ? "release_date" : "first_air_date",
                    query.getOrDefault("query", ""), query.get(movie ? "year" : "first_air_date_year"));
            } else if (parts.length == 3 && (parts[1].equals("movie") || parts[1].equals("tv"))) {
                body = details(parts[1], parts[2]);
            }
            if (body == null) {
                StubHttp.json(exchange, 404, status(34, "The resource you requested could not be found."));
            } else {
                StubHttp.json(exchange, 200, body);
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject search(String kind, String titleKey, String dateKey, String query, String year) {
        String needle = query.toLowerCase(Locale.ROOT).trim();
        JsonArray results = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(kind)) {
            JsonObject item = element.getAsJsonObject();
            String title = item.get(titleKey).getAsString().toLowerCase(Locale.ROOT);
            String date = item.get(dateKey).getAsString();
            if (needle.isEmpty() || !title.contains(needle)) continue;
            if (year != null && !date.startsWith(year)) continue;
            JsonObject result = item.deepCopy();
            result.remove("genres");
            results.add(result);
        }
        JsonObject body = new JsonObject();
        // All matches come back as one page, where the real API pages search results twenty at a
        // time.
        body.addProperty("page", 1);
        body.add("results", results);
        body.addProperty("total_pages", 1);
        body.addProperty("total_results", results.size());
        return body;
    }

    private JsonObject details(String kind, String id) {
        for (JsonElement element : data.getAsJsonArray(kind)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject status(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("status_code", code);
        body.addProperty("status_message", message);
        return body;
    }
}
