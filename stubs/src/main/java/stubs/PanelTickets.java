/*
 * Serves the ticket, upload, game and leaderboard endpoints from static state. register must run
 * first: it loads games and scores from classpath resources and also registers PanelAdmin's
 * contexts. Every endpoint goes through handle, which turns a Refusal into its own status and any
 * other runtime exception into 400, each with a JSON "error". Tickets live in a copy-on-write
 * list, and replies change those JsonObjects in place, while readers get deep copies. Ticket and
 * reply ids come from two counters that start at 1. An uploaded file is kept in UPLOADS under
 * "ticket_", the ticket id, the reply counter's value before that upload's reply and the file
 * name. file serves it when PanelVip's /chat_uploads/ route finds no file of its own.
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
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the panel backend's support tickets and what the app's refresh fetches with them
 * (app/api/ApiService.kt), part of PanelBackend: get_tickets.php (a user's own tickets with their
 * replies), create_ticket.php ({status, ticket_id}), reply_ticket.php (is_admin holds only from
 * an admin), upload_ticket_file.php (multipart: the file kept here, served at chat_uploads/ through
 * PanelVip's route, a reply with its file_path), get_browser_games.php and get_leaderboard.php. Tickets are kept in memory; games and scores come from panel/*.json. The
 * admin's panel-api is PanelAdmin's, registered with these.
 */
public final class PanelTickets {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final List<JsonObject> TICKETS = new CopyOnWriteArrayList<>();
    static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();
    private static final AtomicInteger LAST_TICKET = new AtomicInteger();
    private static final AtomicInteger LAST_REPLY = new AtomicInteger();
    static JsonArray games;
    static JsonArray scores;

    private PanelTickets() {
    }

    static void register(HttpServer server) {
        games = load("/panel/browser_games.json");
        scores = load("/panel/leaderboard.json");
        server.createContext("/get_tickets.php", exchange -> handle(exchange, PanelTickets::tickets));
        server.createContext("/create_ticket.php", exchange -> handle(exchange, PanelTickets::create));
        server.createContext("/reply_ticket.php", exchange -> handle(exchange, PanelTickets::reply));
        server.createContext("/upload_ticket_file.php", exchange -> handle(exchange, PanelTickets::upload));
        server.createContext("/get_browser_games.php", exchange -> handle(exchange, e -> games.deepCopy()));
        server.createContext("/get_leaderboard.php", exchange -> handle(exchange, e -> scores.deepCopy()));
        PanelAdmin.register(server);
    }

    /** An uploaded file, by the name its reply or the media library gives. */
    static void file(HttpExchange exchange) throws IOException {
        byte[] bytes = UPLOADS.get(exchange.getRequestURI().getPath().substring("/chat_uploads/".length()));
        if (bytes == null) {
            StubHttp.send(exchange, 404, "text/plain", new byte[0]);
        } else {
            StubHttp.send(exchange, 200, "application/octet-stream", bytes);
        }
    }

    /** The tickets as the backend holds them now, each with its replies (for tests). */
    public static List<JsonObject> tickets() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject ticket : TICKETS) copy.add(ticket.deepCopy());
        return copy;
    }

    /** An endpoint's work: its answer, or an HTTP error. */
    interface Endpoint {
        JsonElement answer(HttpExchange exchange) throws IOException;
    }

    static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static void handle(HttpExchange exchange, Endpoint endpoint) throws IOException {
        try {
            StubHttp.json(exchange, 200, endpoint.answer(exchange));
        } catch (Refusal refusal) {
            JsonObject body = new JsonObject();
            body.addProperty("error", refusal.getMessage());
            StubHttp.json(exchange, refusal.status, body);
        } catch (RuntimeException e) {
            JsonObject body = new JsonObject();
            body.addProperty("error", "Bad request: " + e.getMessage());
            StubHttp.json(exchange, 400, body);
        }
    }

    static JsonObject body(HttpExchange exchange) throws IOException {
        try (Reader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement request = JsonParser.parseReader(in);
            if (!request.isJsonObject()) throw new Refusal(400, "JSON object expected");
            return request.getAsJsonObject();
        }
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static boolean flag(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || value.isJsonNull()) return false;
        String text = value.getAsString();
        return text.equals("true") || text.equals("1");
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The account the request's email and password name; else 401. */
    static JsonObject login(String email, String password) {
        JsonObject account = PanelBackend.account(email, password);
        if (account == null) throw new Refusal(401, "Invalid email or password");
        return account;
    }

    static boolean isAdmin(JsonObject account) {
        return account.has("isAdmin") && account.get("isAdmin").getAsBoolean();
    }

    static JsonObject ticket(int id) {
        for (JsonObject ticket : TICKETS) {
            if (ticket.get("id").getAsInt() == id) return ticket;
        }
        throw new Refusal(404, "No ticket " + id);
    }

    private static JsonElement tickets(HttpExchange exchange) throws IOException {
        JsonObject request = body(exchange);
        JsonObject account = login(text(request, "email"), text(request, "password"));
        JsonArray own = new JsonArray();
        for (JsonObject ticket : TICKETS) {
            if (ticket.get("user_id").getAsInt() == account.get("id").getAsInt()) own.add(ticket.deepCopy());
        }
        return own;
    }

    private static JsonElement create(HttpExchange exchange) throws IOException {
        JsonObject request = body(exchange);
        JsonObject account = login(text(request, "email"), text(request, "password"));
        if (text(request, "subject").isBlank()) throw new Refusal(400, "A subject is required");
        JsonObject ticket = new JsonObject();
        int id = LAST_TICKET.incrementAndGet();
        ticket.addProperty("id", id);
        ticket.add("user_id", account.get("id"));
        ticket.add("user_email", account.get("email"));
        ticket.addProperty("subject", text(request, "subject"));
        ticket.addProperty("description", text(request, "description"));
        ticket.addProperty("status", "open");
        ticket.addProperty("priority", text(request, "priority").isBlank() ? "normal" : text(request, "priority"));
        ticket.addProperty("created_at", now());
        ticket.addProperty("updated_at", now());
        ticket.add("replies", new JsonArray());
        TICKETS.add(ticket);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("ticket_id", id);
        return answer;
    }

    /** The ticket [id] if [account] may write to it: its owner's, or any for an admin; else 403. */
    private static JsonObject writable(JsonObject account, int id) {
        JsonObject ticket = ticket(id);
        if (!isAdmin(account) && ticket.get("user_id").getAsInt() != account.get("id").getAsInt()) {
            throw new Refusal(403, "Not your ticket");
        }
        return ticket;
    }

    private static JsonObject addReply(JsonObject ticket, JsonObject account, boolean asAdmin, String message,
            String filePath, String type) {
        JsonObject reply = new JsonObject();
        reply.addProperty("id", LAST_REPLY.incrementAndGet());
        reply.add("ticket_id", ticket.get("id"));
        reply.add("sender_id", account.get("id"));
        reply.add("sender_name", account.get("email"));
        reply.addProperty("message", message);
        reply.addProperty("is_admin", asAdmin && isAdmin(account));
        reply.addProperty("created_at", now());
        if (filePath != null) reply.addProperty("file_path", filePath);
        reply.addProperty("type", type);
        ticket.getAsJsonArray("replies").add(reply);
        ticket.addProperty("updated_at", now());
        return reply;
    }

    private static JsonElement reply(HttpExchange exchange) throws IOException {
        JsonObject request = body(exchange);
        JsonObject account = login(text(request, "email"), text(request, "password"));
        JsonObject ticket = writable(account, request.get("ticket_id").getAsInt());
        if (text(request, "message").isBlank()) throw new Refusal(400, "A message is required");
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.add("reply", addReply(ticket, account, flag(request, "is_admin"), text(request, "message"), null, "text"));
        return answer;
    }

    private static JsonElement upload(HttpExchange exchange) throws IOException {
        Map<String, Part> parts = parts(exchange);
        JsonObject account = login(parts.get("email").text(), parts.get("password").text());
        JsonObject ticket = writable(account, Integer.parseInt(parts.get("ticket_id").text()));
        Part file = parts.get("file");
        if (file == null || file.bytes.length == 0) throw new Refusal(400, "A file is required");
        String type = parts.containsKey("type") ? parts.get("type").text() : "image";
        String name = "ticket_" + ticket.get("id").getAsInt() + "_" + LAST_REPLY.get() + "_" + file.fileName;
        UPLOADS.put(name, file.bytes);
        boolean asAdmin = parts.containsKey("is_admin") && parts.get("is_admin").text().equals("1");
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("file_path", name);
        answer.add("reply", addReply(ticket, account, asAdmin, file.fileName, name, type));
        return answer;
    }



    static JsonArray load(String resource) {
        try (Reader in = new InputStreamReader(PanelTickets.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A part of a multipart/form-data body: its bytes and, for a file, its name. */
    record Part(String fileName, byte[] bytes) {
        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** The parts of a multipart/form-data request, by name. */
    static Map<String, Part> parts(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || !contentType.contains("boundary=")) throw new Refusal(400, "multipart/form-data expected");
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 keeps every byte as one char, so the file's bytes come back unchanged.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        for (String section : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = section.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = section.substring(0, headerEnd);
            String content = section.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attribute(headers, "name");
            if (name == null) continue;
            parts.put(name, new Part(attribute(headers, "filename"), content.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }

    private static String attribute(String headers, String attribute) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("[; ]" + attribute + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }
}
