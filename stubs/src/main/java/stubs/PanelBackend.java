package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * Stand-in for the app's own panel backend (app/api/ApiService.kt, relative *.php paths): the
 * account endpoints of the licence gate, register_user.php and get_users.php (POST, JSON body with
 * email, password, authToken = the licence key, device fields). It keeps its accounts: those of
 * panel/accounts.json plus registrations, in memory. Being a licence server it grants no licence:
 * a login or registration carrying a licence key is refused, and so is a login without one. A
 * refusal is an HTTP error whose JSON body holds "error", the form the app reads.
 */
public final class PanelBackend {
    private static final Gson GSON = new Gson();
    private static final Map<String, JsonObject> ACCOUNTS = new ConcurrentHashMap<>();
    private static final AtomicInteger LAST_ID = new AtomicInteger();
    private static String baseUrl;

    private PanelBackend() {
    }

    /** Starts the server once on a free port of 127.0.0.1; returns its base URL. */
    public static synchronized String start() throws IOException {
        if (baseUrl != null) {
            return baseUrl;
        }
        try (Reader in = new InputStreamReader(
                PanelBackend.class.getResourceAsStream("/panel/accounts.json"), StandardCharsets.UTF_8)) {
            for (JsonElement element : JsonParser.parseReader(in).getAsJsonArray()) {
                JsonObject account = element.getAsJsonObject();
                ACCOUNTS.put(key(account.get("email").getAsString()), account);
                LAST_ID.accumulateAndGet(account.get("id").getAsInt(), Math::max);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/get_users.php", exchange -> answer(exchange, PanelBackend::login));
        server.createContext("/register_user.php", exchange -> answer(exchange, PanelBackend::register));
        PanelTickets.register(server);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    /** The accounts, by lower-case e-mail (for the endpoints of the other Panel* classes). */
    static Map<String, JsonObject> accounts() {
        return ACCOUNTS;
    }

    /** The account of this e-mail and password, or null. */
    static JsonObject account(String email, String password) {
        JsonObject account = ACCOUNTS.get(key(email == null ? "" : email));
        return account != null && account.get("password").getAsString().equals(password) ? account : null;
    }

    /** The admin account whose authToken is [token], or null. */
    static JsonObject admin(String token) {
        for (JsonObject account : ACCOUNTS.values()) {
            if (account.has("isAdmin") && account.get("isAdmin").getAsBoolean() && account.has("authToken")
                    && account.get("authToken").getAsString().equals(token)) {
                return account;
            }
        }
        return null;
    }

    /** A new account id. */
    static int nextId() {
        return LAST_ID.incrementAndGet();
    }

    private record Answer(int status, JsonObject body) {
    }

    private static Answer login(JsonObject request) {
        JsonObject account = ACCOUNTS.get(key(text(request, "email")));
        if (account == null || !account.get("password").getAsString().equals(text(request, "password"))) {
            return error(401, "Invalid email or password");
        }
        return error(403, refusal(text(request, "authToken")));
    }

    private static Answer register(JsonObject request) {
        String email = text(request, "email");
        String password = text(request, "password");
        String licenseKey = text(request, "authToken");
        if (email.isBlank() || password.isBlank()) {
            return error(400, "Email and password are required");
        }
        if (!licenseKey.isBlank()) {
            return error(403, refusal(licenseKey));
        }
        JsonObject account = new JsonObject();
        account.addProperty("id", LAST_ID.incrementAndGet());
        account.addProperty("email", email);
        account.addProperty("password", password);
        if (ACCOUNTS.putIfAbsent(key(email), account) != null) {
            return error(409, "Email already in use");
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("id", account.get("id"));
        return new Answer(200, body);
    }

    private static String refusal(String licenseKey) {
        return licenseKey.isBlank()
                ? "A license key is required"
                : "License key " + licenseKey + " refused: this server grants no license";
    }

    private static Answer error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return new Answer(status, body);
    }

    private static void answer(HttpExchange exchange, Function<JsonObject, Answer> endpoint)
            throws IOException {
        Answer answer;
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer = error(405, "POST only");
        } else {
            try (Reader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonElement request = JsonParser.parseReader(in);
                answer = request.isJsonObject() ? endpoint.apply(request.getAsJsonObject()) : error(400, "JSON object expected");
            } catch (RuntimeException e) {
                answer = error(400, "Malformed JSON");
            }
        }
        byte[] bytes = GSON.toJson(answer.body()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer.status(), bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String text(JsonObject request, String name) {
        JsonElement value = request.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }
}
