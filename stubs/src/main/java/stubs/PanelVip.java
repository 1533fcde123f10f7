/*
 * Keeps the VIP chat's messages in one static list, guarded by the class lock, with ids from a
 * counter that starts at 1. Accounts are read from PanelBackend.accounts() by trimmed, lowercased
 * email. register must run before any upload or download, since it creates the temporary folder
 * those use. JSON endpoints go through post, which answers 403 whenever the result holds an
 * "error" and 200 otherwise. Sending and uploading pass caller and refusal, so they need a
 * matching password, no ban and the VIP or admin flag; marking read needs only the password.
 * Multipart bodies are split on the boundary bytes, and each file is stored as the id the next
 * message would take, then "_" and the file name. The chat list adds a file_url built from the
 * server's base URL.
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the VIP room of the app's panel backend (the calls of app/api/ApiService.kt's
 * section 4 and upload_chat_file.php): the VIP and admin directory (get_vips.php), the chat
 * between two accounts (get_vip_chat.php?user1&user2), sending, editing, deleting and marking read
 * (JSON bodies with the sender's email and password), file uploads (multipart; the files are kept
 * in a temporary folder and served under /chat_uploads/). The caller's status (get_status.php) and
 * presence are PanelBackend's, and so are the accounts: "vip" and "isAdmin" mark who may chat. Bad credentials,
 * senders who are neither VIP nor admin, and banned accounts are refused. Tests act through
 * {@link #addMessage}, {@link #ban} and {@link #revoke}.
 */
public final class PanelVip {
    private static final List<JsonObject> MESSAGES = new ArrayList<>();
    private static final AtomicInteger LAST_MESSAGE = new AtomicInteger();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static Path uploads;

    private PanelVip() {
    }

    /** Registers the VIP room's endpoints on the panel server. */
    static void register(HttpServer server) throws IOException {
        uploads = Files.createTempDirectory("panel-chat-uploads");
        server.createContext("/get_vips.php", exchange -> StubHttp.json(exchange, 200, vips()));
        server.createContext("/get_vip_chat.php", PanelVip::chat);
        server.createContext("/send_vip_message.php", exchange -> post(exchange, PanelVip::send));
        server.createContext("/mark_vip_read.php", exchange -> post(exchange, PanelVip::markRead));
        server.createContext("/edit_vip_message.php", exchange -> post(exchange, PanelVip::edit));
        server.createContext("/delete_vip_message.php", exchange -> post(exchange, PanelVip::delete));
        server.createContext("/upload_chat_file.php", PanelVip::upload);
        server.createContext("/chat_uploads/", PanelVip::download);
    }

    /** A message (type "text", "call_invite", ...) from one account to another, as if sent from another device. */
    public static int addMessage(String fromEmail, String toEmail, String text, String type) {
        return store(account(fromEmail), account(toEmail).get("id").getAsInt(), text, type, null).get("id").getAsInt();
    }

    /** The account is banned: its status turns "banned" and its calls are refused. */
    public static void ban(String email) {
        account(email).addProperty("status", "banned");
    }

    /** The account's session is revoked (session_revoked). */
    public static void revoke(String email) {
        account(email).addProperty("session_revoked", true);
    }

    /** The messages the panel holds from one account to another, oldest first. */
    public static synchronized List<JsonObject> messages(String fromEmail, String toEmail) {
        int from = account(fromEmail).get("id").getAsInt();
        int to = account(toEmail).get("id").getAsInt();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : MESSAGES) {
            if (message.get("sender_id").getAsInt() == from && message.get("receiver_id").getAsInt() == to) {
                found.add(message.deepCopy());
            }
        }
        return found;
    }

    /** The bytes of an uploaded file, by the name the panel gave it. */
    public static byte[] upload(String fileName) throws IOException {
        return Files.readAllBytes(uploads.resolve(fileName));
    }

    private static JsonObject account(String email) {
        JsonObject account = PanelBackend.accounts().get(email.trim().toLowerCase(java.util.Locale.ROOT));
        if (account == null) throw new IllegalArgumentException("No account " + email);
        return account;
    }

    private static boolean member(JsonObject account) {
        return flag(account, "vip") || flag(account, "isAdmin");
    }

    private static boolean flag(JsonObject account, String name) {
        return account.has(name) && account.get(name).getAsBoolean();
    }

    private static JsonObject user(JsonObject account) {
        JsonObject user = new JsonObject();
        for (String name : new String[] {"id", "email", "vip", "isAdmin", "status", "device_id", "session_revoked", "is_online", "last_seen"}) {
            if (account.has(name)) user.add(name, account.get(name));
        }
        return user;
    }

    private static JsonArray vips() {
        JsonArray list = new JsonArray();
        PanelBackend.accounts().values().stream()
                .filter(PanelVip::member)
                .sorted((a, b) -> Integer.compare(a.get("id").getAsInt(), b.get("id").getAsInt()))
                .forEach(account -> list.add(user(account)));
        return list;
    }

    private static synchronized JsonObject store(JsonObject sender, int targetId, String text, String type, String fileName) {
        JsonObject message = new JsonObject();
        message.addProperty("id", LAST_MESSAGE.incrementAndGet());
        message.add("sender_id", sender.get("id"));
        message.addProperty("receiver_id", targetId);
        message.addProperty("message", text);
        message.addProperty("type", type);
        message.addProperty("created_at", LocalDateTime.now().format(TIME));
        if (fileName != null) message.addProperty("file_path", "chat_uploads/" + fileName);
        MESSAGES.add(message);
        return message;
    }

    private static void chat(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubHttp.query(exchange);
        JsonArray list = new JsonArray();
        try {
            int one = Integer.parseInt(query.getOrDefault("user1", ""));
            int two = Integer.parseInt(query.getOrDefault("user2", ""));
            synchronized (PanelVip.class) {
                for (JsonObject message : MESSAGES) {
                    int from = message.get("sender_id").getAsInt();
                    int to = message.get("receiver_id").getAsInt();
                    if (from == one && to == two || from == two && to == one) {
                        JsonObject copy = message.deepCopy();
                        if (copy.has("file_path")) {
                            copy.addProperty("file_url", StubHttp.baseUrl(exchange.getHttpContext().getServer()) + "/" + copy.get("file_path").getAsString());
                        }
                        list.add(copy);
                    }
                }
            }
        } catch (NumberFormatException e) {
            StubHttp.json(exchange, 400, error("user1 and user2 are required"));
            return;
        }
        StubHttp.json(exchange, 200, list);
    }

    /** The caller of a JSON body: its account when the email and password match and it may chat, else null. */
    private static JsonObject caller(JsonObject request) {
        JsonElement email = request.get("email");
        JsonElement password = request.get("password");
        if (email == null || password == null) return null;
        JsonObject account = PanelBackend.accounts().get(email.getAsString().trim().toLowerCase(java.util.Locale.ROOT));
        if (account == null || !account.get("password").getAsString().equals(password.getAsString())) return null;
        return account;
    }

    private static JsonObject refusal(JsonObject account) {
        if (account == null) return error("Invalid email or password");
        if ("banned".equals(account.has("status") ? account.get("status").getAsString() : "")) return error("Account banned");
        if (!member(account)) return error("VIP access required");
        return null;
    }

    private static JsonObject send(JsonObject request) {
        JsonObject sender = caller(request);
        JsonObject refused = refusal(sender);
        if (refused != null) return refused;
        int target = request.has("target_id") ? request.get("target_id").getAsInt() : 0;
        if (PanelBackend.accounts().values().stream().noneMatch(a -> a.get("id").getAsInt() == target)) {
            return error("Unknown recipient");
        }
        JsonObject message = store(sender, target, request.has("message") ? request.get("message").getAsString() : "",
                request.has("type") ? request.get("type").getAsString() : "text", null);
        JsonObject answer = success();
        answer.add("id", message.get("id"));
        return answer;
    }

    private static JsonObject markRead(JsonObject request) {
        JsonObject reader = caller(request);
        if (reader == null) return error("Invalid email or password");
        int me = reader.get("id").getAsInt();
        int other = request.has("chat_with_id") ? request.get("chat_with_id").getAsInt() : 0;
        String now = LocalDateTime.now().format(TIME);
        synchronized (PanelVip.class) {
            for (JsonObject message : MESSAGES) {
                if (message.get("sender_id").getAsInt() == other && message.get("receiver_id").getAsInt() == me && !message.has("read_at")) {
                    message.addProperty("read_at", now);
                }
            }
        }
        return success();
    }

    private static synchronized JsonObject edit(JsonObject request) {
        JsonObject message = byId(request);
        if (message == null) return error("Unknown message");
        message.add("message", request.get("message"));
        return success();
    }

    private static synchronized JsonObject delete(JsonObject request) {
        JsonObject message = byId(request);
        if (message == null) return error("Unknown message");
        MESSAGES.remove(message);
        return success();
    }

    private static JsonObject byId(JsonObject request) {
        int id = request.has("message_id") ? request.get("message_id").getAsInt() : 0;
        return MESSAGES.stream().filter(m -> m.get("id").getAsInt() == id).findFirst().orElse(null);
    }



    private static void upload(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (!"POST".equals(exchange.getRequestMethod()) || at < 0) {
            StubHttp.json(exchange, 400, error("multipart POST expected"));
            return;
        }
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        String fileName = null;
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String original = attribute(headers, "filename");
            if (original != null) {
                file = content;
                fileName = original;
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
        JsonObject request = new JsonObject();
        fields.forEach(request::addProperty);
        JsonObject sender = caller(request);
        JsonObject refused = refusal(sender);
        if (refused == null && (file == null || !fields.containsKey("target_id"))) refused = error("file and target_id are required");
        if (refused != null) {
            StubHttp.json(exchange, 403, refused);
            return;
        }
        String stored = LAST_MESSAGE.get() + 1 + "_" + Path.of(fileName).getFileName();
        Files.write(uploads.resolve(stored), file);
        JsonObject message = store(sender, Integer.parseInt(fields.get("target_id").trim()), "",
                fields.getOrDefault("type", "file"), stored);
        JsonObject answer = success();
        answer.add("id", message.get("id"));
        answer.add("file_path", message.get("file_path"));
        StubHttp.json(exchange, 200, answer);
    }

    private static void download(HttpExchange exchange) throws IOException {
        Path file = uploads.resolve(Path.of(exchange.getRequestURI().getPath()).getFileName().toString());
        if (!Files.isRegularFile(file)) {
            PanelTickets.file(exchange); // a ticket's file or panel media
            return;
        }
        StubHttp.send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private interface Endpoint {
        JsonObject apply(JsonObject request);
    }

    private static void post(HttpExchange exchange, Endpoint endpoint) throws IOException {
        JsonObject answer;
        try (Reader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement request = JsonParser.parseReader(in);
            answer = request.isJsonObject() ? endpoint.apply(request.getAsJsonObject()) : error("JSON object expected");
        } catch (RuntimeException e) {
            answer = error("Malformed JSON");
        }
        StubHttp.json(exchange, answer.has("error") ? 403 : 200, answer);
    }

    private static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return answer;
    }
}
