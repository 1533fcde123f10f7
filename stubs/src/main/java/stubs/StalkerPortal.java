/*
 * Each start binds a new server whose two handlers share state: the handshake maps a fresh token
 * to the MAC, every later action checks the bearer token against that same MAC, and create_link
 * maps a play token to exactly one play path, which the play handler then demands. Instances are
 * kept in a static registry keyed by base URL for of().
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a Stalker (Ministra) middleware portal: /stalker_portal/portal.php with the actions
 * handshake (type=stb: a token for a subscribed MAC, sent as query and cookie), get_genres (live
 * categories), get_categories (vod, series), get_ordered_list (a category's items, page p counted
 * from 0) and create_link (a play URL for an item's command), and the play URLs themselves
 * (/play/{type}/{id}.ts?play_token=..., 30 seconds of MPEG-TS). Every action but the handshake
 * needs "Authorization: Bearer" with a token handed to the same MAC. Answers are computed from
 * resources/stubs/stalker.json; an item's command is "ffmpeg http://localhost/ch/{id}_" (live) or
 * "ffmpeg http://localhost/{type}/{id}_", as portals give commands that only create_link makes
 * playable.
 */
public final class StalkerPortal {
    private static final Map<String, StalkerPortal> RUNNING = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject data = StubHttp.load("stalker.json");
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> playTokens = new ConcurrentHashMap<>();
    private final String baseUrl;

    private StalkerPortal() {
        HttpServer server = StubHttp.bind();
        baseUrl = StubHttp.baseUrl(server);
        server.createContext("/stalker_portal/portal.php", this::portal);
        server.createContext("/play/", this::play);
        server.start();
    }

    /** Starts a new portal with a fresh copy of its data; returns its base URL. */
    public static String start() {
        StalkerPortal portal = new StalkerPortal();
        RUNNING.put(portal.baseUrl, portal);
        return portal.baseUrl;
    }

    public static StalkerPortal of(String baseUrl) {
        return RUNNING.get(baseUrl);
    }

    /** A MAC address the portal knows. */
    public String mac() {
        return data.getAsJsonArray("macs").get(0).getAsString();
    }

    private void portal(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = StubHttp.query(exchange);
            String mac = query.getOrDefault("mac", "");
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            boolean macKnown = ("mac=" + mac).equals(cookie) && data.getAsJsonArray("macs").contains(new JsonPrimitive(mac));
            String action = query.getOrDefault("action", "");
            if (action.equals("handshake")) {
                if (!macKnown) {
                    StubHttp.send(exchange, 401, "text/plain", "Unknown MAC".getBytes());
                    return;
                }
                String token = newToken();
                tokens.put(token, mac);
                JsonObject js = new JsonObject();
                js.addProperty("token", token);
                answer(exchange, js);
                return;
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
            if (!macKnown || !mac.equals(tokens.get(token))) {
                StubHttp.send(exchange, 401, "text/plain", "Authorization failed.".getBytes());
                return;
            }
            String type = query.getOrDefault("type", "");
            JsonObject section = data.has(type) ? data.getAsJsonObject(type) : null;
            JsonElement js = section == null ? null : switch (action) {
                case "get_genres" -> type.equals("itv") ? section.get("categories") : null;
                case "get_categories" -> type.equals("itv") ? null : section.get("categories");
                case "get_ordered_list" -> page(type, section,
                        query.get(type.equals("itv") ? "genre" : "category"), Integer.parseInt(query.getOrDefault("p", "0")));
                case "create_link" -> link(type, section, query.getOrDefault("cmd", ""));
                default -> null;
            };
            if (js == null) {
                StubHttp.send(exchange, 404, "text/plain", new byte[0]);
            } else {
                answer(exchange, js);
            }
        } finally {
            exchange.close();
        }
    }

    private static String command(String type, String id) {
        return "ffmpeg http://localhost/" + (type.equals("itv") ? "ch" : type) + "/" + id + "_";
    }

    private JsonObject page(String type, JsonObject section, String categoryId, int page) {
        int size = data.get("page_size").getAsInt();
        JsonArray all = new JsonArray();
        for (JsonElement element : section.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (!item.get("category").getAsString().equals(categoryId)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", item.get("id").getAsString());
            row.addProperty("name", item.get("name").getAsString());
            row.addProperty("cmd", command(type, item.get("id").getAsString()));
            row.addProperty("logo", item.get("logo").getAsString());
            all.add(row);
        }
        JsonArray rows = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) rows.add(all.get(i));
        JsonObject js = new JsonObject();
        js.addProperty("total_items", all.size());
        js.addProperty("max_page_items", size);
        js.add("data", rows);
        return js;
    }

    // The item whose command this is gets a play URL with a token of its own.
    private JsonObject link(String type, JsonObject section, String cmd) {
        for (JsonElement element : section.getAsJsonArray("items")) {
            String id = element.getAsJsonObject().get("id").getAsString();
            if (!command(type, id).equals(cmd)) continue;
            String playToken = newToken();
            String path = "/play/" + type + "/" + id + ".ts";
            playTokens.put(playToken, path);
            JsonObject js = new JsonObject();
            js.addProperty("id", id);
            js.addProperty("cmd", "ffmpeg " + baseUrl + path + "?play_token=" + playToken);
            return js;
        }
        return null;
    }

    private void play(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String playToken = StubHttp.query(exchange).getOrDefault("play_token", "");
            if (!path.equals(playTokens.get(playToken))) {
                StubHttp.send(exchange, 403, "text/plain", new byte[0]);
                return;
            }
            String id = path.substring(path.lastIndexOf('/') + 1, path.length() - ".ts".length());
            // Every item, live or not, gets the same 30-second transport stream keyed by its id,
            // where a real portal streams the item itself and a live channel has no end.
            StubHttp.send(exchange, 200, "video/mp2t", TsStream.of(Integer.parseInt(id), 30));
        } finally {
            exchange.close();
        }
    }

    private static String newToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private static void answer(HttpExchange exchange, JsonElement js) throws IOException {
        JsonObject body = new JsonObject();
        body.add("js", js);
        StubHttp.json(exchange, 200, body);
    }
}
