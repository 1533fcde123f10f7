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
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the panel backend's admin API (panel-api/*, app/api/ApiService.kt), part of
 * PanelBackend: every call needs the X-Admin-Token of an admin account (its authToken), else 401.
 * users.php GET/POST (the whole list: accounts missing from it are deleted), logout_user.php
 * ({user_id}: its session revoked, its devices cleared), tickets.php (all tickets),
 * update_ticket.php ({ticket_id, status}), playlist.php GET/POST ({rows}), browser_games.php
 * GET/PUT, alert.php GET/POST and media.php GET/POST (multipart type and file)/DELETE (type,
 * name). Playlists, games and media start from panel/*.json and are kept in memory; the alert is
 * PanelBackend's, the one get_alert.php answers.
 */
public final class PanelAdmin {
    static JsonArray playlists;
    static JsonObject media;

    private PanelAdmin() {
    }

    static void register(HttpServer server) {
        playlists = PanelTickets.load("/panel/playlists.json");
        media = object("/panel/media.json");
        server.createContext("/panel-api/users.php", exchange -> admin(exchange, PanelAdmin::users));
        server.createContext("/panel-api/logout_user.php", exchange -> admin(exchange, PanelAdmin::logout));
        server.createContext("/panel-api/tickets.php", exchange -> admin(exchange, e -> all()));
        server.createContext("/panel-api/update_ticket.php", exchange -> admin(exchange, PanelAdmin::updateTicket));
        server.createContext("/panel-api/playlist.php", exchange -> admin(exchange, PanelAdmin::playlists));
        server.createContext("/panel-api/browser_games.php", exchange -> admin(exchange, PanelAdmin::games));
        server.createContext("/panel-api/alert.php", exchange -> admin(exchange, PanelAdmin::alert));
        server.createContext("/panel-api/media.php", exchange -> admin(exchange, PanelAdmin::media));
    }

    /** The accounts as the backend holds them now (for tests). */
    public static JsonObject account(String email) {
        JsonObject account = PanelBackend.accounts().get(email.toLowerCase(Locale.ROOT));
        return account == null ? null : account.deepCopy();
    }

    /** The games as the backend holds them now (for tests). */
    public static JsonArray games() {
        return PanelTickets.games.deepCopy();
    }

    /** The alert as the backend holds it now (for tests). */
    public static JsonObject alert() {
        return JsonParser.parseString(PanelBackend.alert).getAsJsonObject();
    }

    /** The media library as the backend holds it now (for tests). */
    public static JsonObject media() {
        return media.deepCopy();
    }

    private static void admin(HttpExchange exchange, PanelTickets.Endpoint endpoint) throws IOException {
        PanelTickets.handle(exchange, e -> {
            String token = e.getRequestHeaders().getFirst("X-Admin-Token");
            if (token == null || PanelBackend.admin(token) == null) {
                throw new PanelTickets.Refusal(401, "Admin token required");
            }
            return endpoint.answer(e);
        });
    }

    private static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        return answer;
    }

    private static JsonElement users(HttpExchange exchange) throws IOException {
        Map<String, JsonObject> accounts = PanelBackend.accounts();
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonArray list = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                    .getAsJsonArray();
            synchronized (accounts) {
                java.util.Map<String, JsonObject> saved = new java.util.HashMap<>();
                for (JsonElement element : list) {
                    JsonObject user = element.getAsJsonObject();
                    String key = PanelTickets.text(user, "email").trim().toLowerCase(Locale.ROOT);
                    if (key.isEmpty()) throw new PanelTickets.Refusal(400, "Every user needs an email");
                    if (!user.has("id") || user.get("id").isJsonNull()) user.addProperty("id", PanelBackend.nextId());
                    JsonObject before = accounts.get(key);
                    // A user saved without a password keeps the one he has.
                    if (PanelTickets.text(user, "password").isEmpty() && before != null) user.add("password", before.get("password"));
                    saved.put(key, user);
                }
                accounts.keySet().retainAll(saved.keySet());
                accounts.putAll(saved);
            }
            return success();
        }
        JsonArray all = new JsonArray();
        for (JsonObject account : accounts.values()) all.add(account.deepCopy());
        return all;
    }

    private static JsonElement logout(HttpExchange exchange) throws IOException {
        int userId = PanelTickets.body(exchange).get("user_id").getAsInt();
        for (JsonObject account : PanelBackend.accounts().values()) {
            if (account.get("id").getAsInt() == userId) {
                account.addProperty("session_revoked", true);
                account.add("active_devices", new JsonArray());
                account.addProperty("is_online", false);
                return success();
            }
        }
        throw new PanelTickets.Refusal(404, "No user " + userId);
    }

    private static JsonElement all() {
        JsonArray all = new JsonArray();
        for (JsonObject ticket : PanelTickets.TICKETS) all.add(ticket.deepCopy());
        return all;
    }

    private static JsonElement updateTicket(HttpExchange exchange) throws IOException {
        JsonObject request = PanelTickets.body(exchange);
        JsonObject ticket = PanelTickets.ticket(request.get("ticket_id").getAsInt());
        String status = PanelTickets.text(request, "status");
        if (status.isEmpty()) throw new PanelTickets.Refusal(400, "A status is required");
        ticket.addProperty("status", status);
        ticket.addProperty("updated_at", PanelTickets.now());
        return success();
    }

    private static JsonElement playlists(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            playlists = PanelTickets.body(exchange).getAsJsonArray("rows");
            return success();
        }
        JsonObject answer = new JsonObject();
        answer.add("rows", playlists.deepCopy());
        return answer;
    }

    private static JsonElement games(HttpExchange exchange) throws IOException {
        if ("PUT".equals(exchange.getRequestMethod())) {
            JsonArray list = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                    .getAsJsonArray();
            int last = 0;
            for (JsonElement game : list) {
                JsonObject object = game.getAsJsonObject();
                if (object.has("id") && !object.get("id").isJsonNull()) last = Math.max(last, object.get("id").getAsInt());
            }
            for (JsonElement game : list) {
                JsonObject object = game.getAsJsonObject();
                if (!object.has("id") || object.get("id").isJsonNull()) object.addProperty("id", ++last);
            }
            PanelTickets.games = list;
            return success();
        }
        return PanelTickets.games.deepCopy();
    }

    private static JsonElement alert(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            PanelBackend.publishAlert(PanelTickets.body(exchange).toString());
            return success();
        }
        return alert();
    }

    private static JsonElement media(HttpExchange exchange) throws IOException {
        switch (exchange.getRequestMethod()) {
            case "POST" -> {
                Map<String, PanelTickets.Part> parts = PanelTickets.parts(exchange);
                PanelTickets.Part file = parts.get("file");
                if (file == null || file.fileName() == null) throw new PanelTickets.Refusal(400, "A file is required");
                String list = listOf(parts.containsKey("type") ? parts.get("type").text() : "image");
                PanelTickets.UPLOADS.put(file.fileName(), file.bytes());
                media.getAsJsonArray(list).add(file.fileName());
                return success();
            }
            case "DELETE" -> {
                Map<String, String> query = StubHttp.query(exchange);
                JsonArray files = media.getAsJsonArray(listOf(query.getOrDefault("type", "")));
                for (int i = 0; i < files.size(); i++) {
                    if (files.get(i).getAsString().equals(query.get("name"))) {
                        files.remove(i);
                        PanelTickets.UPLOADS.remove(query.get("name"));
                        return success();
                    }
                }
                throw new PanelTickets.Refusal(404, "No such file");
            }
            default -> {
                return media.deepCopy();
            }
        }
    }

    private static String listOf(String type) {
        return switch (type) {
            case "image" -> "images";
            case "video" -> "videos";
            default -> throw new PanelTickets.Refusal(400, "type is image or video");
        };
    }

    private static JsonObject object(String resource) {
        try (Reader in = new InputStreamReader(PanelAdmin.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
