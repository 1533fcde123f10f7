package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
 *
 * The account's own calls, each with the account's email and password: get_status.php (the
 * account: logins, devices in use, max connections, photo), remove_device.php (drops one of its
 * devices), update_profile.php (new email and password; a new licence key is refused),
 * update_presence.php (online flag, last seen), delete_account.php (the account is gone),
 * upload_profile_photo.php (multipart: the photo is kept and served under profile_photos/, its URL
 * becomes the account's profile_photo). The app's alert (get_alert.php) and its update offer
 * (update.json, APKs under apk/) come from panel/alert.json and panel/update.json; tests publish
 * other ones through {@link #publishAlert} and {@link #publishUpdate}.
 */
public final class PanelBackend {
    private static final Gson GSON = new Gson();
    private static final Map<String, JsonObject> ACCOUNTS = new ConcurrentHashMap<>();
    private static final AtomicInteger LAST_ID = new AtomicInteger();
    private static final Map<String, byte[]> PHOTOS = new ConcurrentHashMap<>();
    private static String baseUrl;
    static volatile String alert;
    private static volatile String update;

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
        server.createContext("/get_status.php", exchange -> answer(exchange, PanelBackend::status));
        server.createContext("/remove_device.php", exchange -> answer(exchange, PanelBackend::removeDevice));
        server.createContext("/update_profile.php", exchange -> answer(exchange, PanelBackend::updateProfile));
        server.createContext("/update_presence.php", exchange -> answer(exchange, PanelBackend::updatePresence));
        server.createContext("/delete_account.php", exchange -> answer(exchange, PanelBackend::deleteAccount));
        server.createContext("/upload_profile_photo.php", PanelBackend::uploadProfilePhoto);
        server.createContext("/profile_photos/", exchange -> serve(exchange, PHOTOS.get(lastSegment(exchange)), "image/jpeg"));
        server.createContext("/get_alert.php", exchange -> serve(exchange, alert.getBytes(StandardCharsets.UTF_8), "application/json"));
        server.createContext("/update.json", exchange -> serve(exchange, update.getBytes(StandardCharsets.UTF_8), "application/json"));
        server.createContext("/apk/", exchange -> serve(exchange, apk(lastSegment(exchange)), "application/vnd.android.package-archive"));
        PanelVip.register(server);
        PanelTickets.register(server);
        PanelSync.register(server);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        alert = resource("/panel/alert.json");
        update = resource("/panel/update.json").replace("{base}", baseUrl);
        return baseUrl;
    }

    /** Publishes the app alert get_alert.php answers (JSON of the app's AppAlert). */
    public static void publishAlert(String json) {
        alert = json;
    }

    /** Publishes the update offer update.json answers; "{base}" in it stands for this server's base URL. */
    public static void publishUpdate(String json) {
        update = json.replace("{base}", baseUrl);
    }

    /** The offers of panel/alert.json and panel/update.json again. */
    public static void publishDefaults() throws IOException {
        alert = resource("/panel/alert.json");
        update = resource("/panel/update.json").replace("{base}", baseUrl);
    }

    /** The account of [email], as the backend keeps it; null once deleted. */
    public static JsonObject account(String email) {
        return ACCOUNTS.get(key(email));
    }

    private static Answer status(JsonObject request) {
        JsonObject account = authorized(request, "email", "password");
        return account == null ? error(401, "Invalid email or password") : new Answer(200, account);
    }

    private static Answer removeDevice(JsonObject request) {
        JsonObject account = authorized(request, "email", "password");
        if (account == null) {
            return error(401, "Invalid email or password");
        }
        JsonArray devices = account.has("active_devices") ? account.getAsJsonArray("active_devices") : new JsonArray();
        String deviceId = text(request, "device_id");
        for (int i = 0; i < devices.size(); i++) {
            if (text(devices.get(i).getAsJsonObject(), "device_id").equals(deviceId)) {
                devices.remove(i);
                return success();
            }
        }
        return error(404, "No such device");
    }

    private static Answer updateProfile(JsonObject request) {
        JsonObject account = authorized(request, "current_email", "current_password");
        if (account == null) {
            return error(401, "Invalid email or password");
        }
        if (!text(request, "new_license_key").isBlank()) {
            return error(403, refusal(text(request, "new_license_key")));
        }
        String email = text(request, "new_email");
        String password = text(request, "new_password");
        if (email.isBlank() || password.isBlank()) {
            return error(400, "Email and password are required");
        }
        JsonObject other = ACCOUNTS.get(key(email));
        if (other != null && other != account) {
            return error(409, "Email already in use");
        }
        ACCOUNTS.remove(key(account.get("email").getAsString()));
        account.addProperty("email", email);
        account.addProperty("password", password);
        ACCOUNTS.put(key(email), account);
        return success();
    }

    private static Answer updatePresence(JsonObject request) {
        JsonObject account = authorized(request, "email", "password");
        if (account == null) {
            return error(401, "Invalid email or password");
        }
        account.addProperty("is_online", "1".equals(text(request, "is_online")) || "true".equals(text(request, "is_online")));
        account.addProperty("last_seen", java.time.Instant.now().toString());
        return success();
    }

    private static Answer deleteAccount(JsonObject request) {
        JsonObject account = authorized(request, "email", "password");
        if (account == null) {
            return error(401, "Invalid email or password");
        }
        ACCOUNTS.remove(key(account.get("email").getAsString()));
        return success();
    }

    /** Multipart form: email, password and the file part "photo". */
    private static void uploadProfilePhoto(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = multipart(exchange);
        JsonObject request = new JsonObject();
        request.addProperty("email", new String(parts.getOrDefault("email", new byte[0]), StandardCharsets.UTF_8));
        request.addProperty("password", new String(parts.getOrDefault("password", new byte[0]), StandardCharsets.UTF_8));
        JsonObject account = authorized(request, "email", "password");
        Answer answer;
        if (account == null) {
            answer = error(401, "Invalid email or password");
        } else if (!parts.containsKey("photo")) {
            answer = error(400, "A photo is required");
        } else {
            String name = account.get("id").getAsString() + "-" + System.nanoTime() + ".jpg";
            PHOTOS.put(name, parts.get("photo"));
            account.addProperty("profile_photo", baseUrl + "profile_photos/" + name);
            answer = success();
            answer.body().add("url", account.get("profile_photo"));
        }
        send(exchange, answer);
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new java.util.HashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                parts.put(name.group(1), java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** An APK file of the update offer: a zip archive holding the release's name. */
    private static byte[] apk(String name) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("release.txt"));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static void serve(HttpExchange exchange, byte[] body, String contentType) throws IOException {
        if (body == null) {
            send(exchange, error(404, "Not found"));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String lastSegment(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String resource(String name) throws IOException {
        try (var in = PanelBackend.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The account whose email and password the request carries under these names, or null. */
    private static JsonObject authorized(JsonObject request, String emailName, String passwordName) {
        JsonObject account = ACCOUNTS.get(key(text(request, emailName)));
        return account != null && account.get("password").getAsString().equals(text(request, passwordName)) ? account : null;
    }

    private static Answer success() {
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        return new Answer(200, body);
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
        send(exchange, answer);
    }

    private static void send(HttpExchange exchange, Answer answer) throws IOException {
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
