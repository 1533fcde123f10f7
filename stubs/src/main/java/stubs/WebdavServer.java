/*
 * Each request is checked in order: credentials against the data file's users, then the method,
 * then the path's owner, then the walk down the tree, and the first failure ends it with its
 * status. The reply lists the addressed node and, unless Depth is 0, its direct children.
 */
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a WebDAV server (plain WebDAV, Nextcloud, ownCloud), as the app's Cloud Services
 * list it: PROPFIND with Depth 0 or 1 answers 207 Multi-Status (href, displayname, resourcetype
 * with collection for a folder, getcontentlength for a file). One folder tree from
 * resources/stubs/webdav.json (an object is a folder, a number a file of that size) is served under
 * /dav/ and, for Nextcloud and ownCloud, under /remote.php/dav/files/{user}/. Every request needs
 * HTTP Basic auth of a user of the data file (else 401); under /remote.php the user in the path
 * must be the one signed in (else 403). A path not in the tree is 404; other methods 405.
 */
public final class WebdavServer {
    private static final Map<String, WebdavServer> RUNNING = new ConcurrentHashMap<>();
    private static final String NEXTCLOUD_ROOT = "/remote.php/dav/files/";

    private final JsonObject data = StubHttp.load("webdav.json");
    private final String baseUrl;

    private WebdavServer() {
        HttpServer server = StubHttp.bind();
        baseUrl = StubHttp.baseUrl(server);
        server.createContext("/dav", this::handle);
        server.createContext(NEXTCLOUD_ROOT, this::handle);
        server.start();
    }

    /** Starts a new server; returns its base URL (without a trailing "/"). */
    public static String start() {
        WebdavServer dav = new WebdavServer();
        RUNNING.put(dav.baseUrl, dav);
        return dav.baseUrl;
    }

    public static WebdavServer of(String baseUrl) {
        return RUNNING.get(baseUrl);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String user = signedIn(exchange.getRequestHeaders().getFirst("Authorization"));
            if (user == null) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"webdav\"");
                StubHttp.send(exchange, 401, "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8));
                return;
            }
            // Only PROPFIND is served; a real WebDAV server also answers GET, PUT, MKCOL and other
            // methods.
            if (!"PROPFIND".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Allow", "PROPFIND");
                StubHttp.send(exchange, 405, "text/plain", new byte[0]);
                return;
            }
            String path = exchange.getRequestURI().getPath();
            String root;
            if (path.startsWith(NEXTCLOUD_ROOT)) {
                String rest = path.substring(NEXTCLOUD_ROOT.length());
                String owner = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
                if (!owner.equals(user)) {
                    StubHttp.send(exchange, 403, "text/plain", new byte[0]);
                    return;
                }
                root = NEXTCLOUD_ROOT + owner + "/";
            } else {
                root = "/dav/";
            }
            String relative = path.length() > root.length() ? path.substring(root.length()) : "";
            JsonElement node = data.getAsJsonObject("tree");
            List<String> segments = new ArrayList<>();
            for (String segment : relative.split("/")) {
                if (segment.isEmpty()) continue;
                if (!node.isJsonObject() || !node.getAsJsonObject().has(segment)) {
                    StubHttp.send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                node = node.getAsJsonObject().get(segment);
                segments.add(segment);
            }
            // A missing Depth lists one level here, while WebDAV treats it as infinity; the
            // PROPFIND body is never read, so the same fixed properties come back whatever the
            // client asks for.
            String depth = exchange.getRequestHeaders().getFirst("Depth");
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<d:multistatus xmlns:d=\"DAV:\">\n");
            String self = segments.isEmpty() ? root : root + encode(segments) + (node.isJsonObject() ? "/" : "");
            response(xml, self, segments.isEmpty() ? "" : segments.get(segments.size() - 1), node);
            if (node.isJsonObject() && !"0".equals(depth)) {
                for (Map.Entry<String, JsonElement> child : node.getAsJsonObject().entrySet()) {
                    String href = self + encode(List.of(child.getKey())) + (child.getValue().isJsonObject() ? "/" : "");
                    response(xml, href, child.getKey(), child.getValue());
                }
            }
            xml.append("</d:multistatus>\n");
            StubHttp.send(exchange, 207, "application/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The user of a valid "Basic" Authorization header, or null. */
    private String signedIn(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) return null;
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = decoded.indexOf(':');
        if (colon < 0) return null;
        String user = decoded.substring(0, colon);
        String password = decoded.substring(colon + 1);
        for (JsonElement entry : data.getAsJsonArray("users")) {
            JsonObject account = entry.getAsJsonObject();
            if (account.get("user").getAsString().equals(user) && account.get("password").getAsString().equals(password)) {
                return user;
            }
        }
        return null;
    }

    private static String encode(List<String> segments) {
        List<String> encoded = new ArrayList<>();
        for (String segment : segments) {
            encoded.add(URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return String.join("/", encoded);
    }

    private static void response(StringBuilder xml, String href, String name, JsonElement node) {
        xml.append(" <d:response>\n  <d:href>").append(escape(href)).append("</d:href>\n  <d:propstat>\n   <d:prop>\n")
            .append("    <d:displayname>").append(escape(name)).append("</d:displayname>\n");
        if (node.isJsonObject()) {
            xml.append("    <d:resourcetype><d:collection/></d:resourcetype>\n");
        } else {
            xml.append("    <d:resourcetype/>\n    <d:getcontentlength>").append(node.getAsLong()).append("</d:getcontentlength>\n");
        }
        xml.append("   </d:prop>\n   <d:status>HTTP/1.1 200 OK</d:status>\n  </d:propstat>\n </d:response>\n");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
