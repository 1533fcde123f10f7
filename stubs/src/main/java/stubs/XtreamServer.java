/*
 * Each instance serves one mutable copy of the data: handle, synchronized like the add methods,
 * logs each request and then routes by path, and player_api, the M3U, the XMLTV and the stream
 * URLs all read the same live, vod, series, categories and programmes entries, so channels added
 * later show up in every output. Programme times are resolved against the current UTC hour on each
 * request, so the guide moves with the clock. Credentials are checked on player_api, xmltv.php and
 * stream paths, but not on /epg.xml or /playlist.m3u.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for an Xtream Codes panel: player_api.php (account info; live/VOD/series categories and
 * lists, optionally by category_id; get_vod_info, get_series_info, get_short_epg), xmltv.php and the
 * stream URLs /live|movie|series/{user}/{pass}/{id}.{ext}; the same account is also served as an M3U
 * playlist (/playlist.m3u) and an XMLTV file (/epg.xml, gzip at /epg.xml.gz). Every answer is computed
 * from the request over resources/stubs/xtream.json (programme times are minutes from the current
 * hour); wrong credentials get 401. Requests are recorded for tests, and live categories and
 * channels can be added while it runs.
 */
public final class XtreamServer {
    private static final Map<String, XtreamServer> RUNNING = new ConcurrentHashMap<>();
    private static final DateTimeFormatter XMLTV_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter EPG_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    private final JsonObject data = StubHttp.load("xtream.json");
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final String baseUrl;

    private XtreamServer() {
        HttpServer server = StubHttp.bind();
        baseUrl = StubHttp.baseUrl(server);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a new server with a fresh copy of its data; returns its base URL. */
    public static String start() {
        XtreamServer xtream = new XtreamServer();
        RUNNING.put(xtream.baseUrl, xtream);
        return xtream.baseUrl;
    }

    public static XtreamServer of(String baseUrl) {
        return RUNNING.get(baseUrl);
    }

    public String username() {
        return account().get("username").getAsString();
    }

    public String password() {
        return account().get("password").getAsString();
    }

    /** Path and query of every request so far, oldest first. */
    public List<String> requests() {
        return List.copyOf(requests);
    }

    /** Adds a live channel to a category; returns its stream id. */
    public synchronized int addLiveChannel(String name, String categoryId) {
        return addLiveChannel(name, categoryId, "");
    }

    /** Adds a live channel to a category, with the XMLTV channel its programmes are listed under; returns its stream id. */
    public synchronized int addLiveChannel(String name, String categoryId, String epgChannelId) {
        JsonArray live = data.getAsJsonArray("live");
        int id = 1;
        for (JsonElement item : live) id = Math.max(id, item.getAsJsonObject().get("stream_id").getAsInt() + 1);
        JsonObject channel = new JsonObject();
        channel.addProperty("stream_id", id);
        channel.addProperty("name", name);
        channel.addProperty("epg_channel_id", epgChannelId);
        channel.addProperty("category_id", categoryId);
        live.add(channel);
        return id;
    }

    /** Adds a live channel served as DASH (its M3U URL names no type) to a category; returns its stream id. */
    public synchronized int addDashChannel(String name, String categoryId) {
        int id = addLiveChannel(name, categoryId);
        find("live", "stream_id", String.valueOf(id)).addProperty("dash", true);
        return id;
    }

    /** Adds a live category; returns its category id. */
    public synchronized String addLiveCategory(String name) {
        JsonObject categories = data.getAsJsonObject("categories");
        int id = 1;
        for (String kind : categories.keySet()) {
            for (JsonElement item : categories.getAsJsonArray(kind)) id = Math.max(id, item.getAsJsonObject().get("category_id").getAsInt() + 1);
        }
        JsonObject category = new JsonObject();
        category.addProperty("category_id", String.valueOf(id));
        category.addProperty("category_name", name);
        category.addProperty("parent_id", 0);
        categories.getAsJsonArray("live").add(category);
        return String.valueOf(id);
    }

    private JsonObject account() {
        return data.getAsJsonObject("account");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        requests.add(rawQuery == null ? path : path + "?" + rawQuery);
        Map<String, String> query = StubHttp.query(exchange);
        try {
            switch (path) {
                case "/player_api.php" -> playerApi(exchange, query);
                case "/xmltv.php" -> {
                    if (authorized(query.get("username"), query.get("password"))) xmltv(exchange, false);
                    else StubHttp.send(exchange, 401, "text/plain", new byte[0]);
                }
                case "/epg.xml" -> xmltv(exchange, false);
                case "/epg.xml.gz" -> xmltv(exchange, true);
                // The playlist needs no credentials here, whereas a real panel serves its playlist
                // from get.php with username and password in the query.
                case "/playlist.m3u" -> StubHttp.send(exchange, 200, "audio/x-mpegurl", m3u().getBytes(StandardCharsets.UTF_8));
                default -> stream(exchange, path.split("/"));
            }
        } finally {
            exchange.close();
        }
    }

    private boolean authorized(String username, String password) {
        return username().equals(username) && password().equals(password);
    }

    private void playerApi(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (!authorized(query.get("username"), query.get("password"))) {
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("auth", 0);
            JsonObject body = new JsonObject();
            body.add("user_info", userInfo);
            StubHttp.json(exchange, 401, body);
            return;
        }
        String action = query.getOrDefault("action", "");
        String categoryId = query.get("category_id");
        JsonElement body = switch (action) {
            case "" -> info();
            case "get_live_categories" -> data.getAsJsonObject("categories").get("live");
            case "get_vod_categories" -> data.getAsJsonObject("categories").get("vod");
            case "get_series_categories" -> data.getAsJsonObject("categories").get("series");
            case "get_live_streams" -> list("live", categoryId);
            case "get_vod_streams" -> list("vod", categoryId);
            case "get_series" -> list("series", categoryId);
            case "get_vod_info" -> vodInfo(query.get("vod_id"));
            case "get_series_info" -> seriesInfo(query.get("series_id"));
            case "get_short_epg" -> shortEpg(query.get("stream_id"), query.get("limit"));
            default -> null;
        };
        if (body == null) {
            StubHttp.json(exchange, 404, new JsonObject());
        } else {
            StubHttp.json(exchange, 200, body);
        }
    }

    /**
     * user_info lacks fields a real panel sends, such as exp_date, max_connections and
     * active_cons, so a client reading them finds nothing.
     */
    private JsonObject info() {
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("username", username());
        userInfo.addProperty("password", password());
        userInfo.addProperty("auth", 1);
        userInfo.addProperty("status", "Active");
        userInfo.add("allowed_output_formats", account().get("allowed_output_formats"));
        JsonObject serverInfo = new JsonObject();
        serverInfo.addProperty("url", "127.0.0.1");
        serverInfo.addProperty("port", baseUrl.substring(baseUrl.lastIndexOf(':') + 1));
        serverInfo.addProperty("server_protocol", "http");
        serverInfo.addProperty("timestamp_now", Instant.now().getEpochSecond());
        JsonObject body = new JsonObject();
        body.add("user_info", userInfo);
        body.add("server_info", serverInfo);
        return body;
    }

    // The list items without the details that only the info actions give.
    private JsonArray list(String kind, String categoryId) {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(kind)) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            if (categoryId != null && !categoryId.equals(item.get("category_id").getAsString())) continue;
            item.remove("info");
            item.remove("episodes");
            result.add(item);
        }
        return result;
    }

    private JsonObject find(String kind, String idKey, String id) {
        for (JsonElement element : data.getAsJsonArray(kind)) {
            if (element.getAsJsonObject().get(idKey).getAsString().equals(id)) return element.getAsJsonObject();
        }
        return null;
    }

    private JsonObject vodInfo(String vodId) {
        JsonObject vod = find("vod", "stream_id", vodId);
        if (vod == null) return null;
        JsonObject info = vod.getAsJsonObject("info").deepCopy();
        info.add("name", vod.get("name"));
        JsonObject movieData = vod.deepCopy();
        movieData.remove("info");
        JsonObject body = new JsonObject();
        body.add("info", info);
        body.add("movie_data", movieData);
        return body;
    }

    private JsonObject seriesInfo(String seriesId) {
        JsonObject series = find("series", "series_id", seriesId);
        if (series == null) return null;
        JsonObject info = series.getAsJsonObject("info").deepCopy();
        info.add("name", series.get("name"));
        info.add("category_id", series.get("category_id"));
        info.add("backdrop_path", new JsonArray());
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (Map.Entry<String, JsonElement> season : series.getAsJsonObject("episodes").entrySet()) {
            JsonObject seasonItem = new JsonObject();
            seasonItem.addProperty("season_number", Integer.parseInt(season.getKey()));
            seasonItem.addProperty("name", "Season " + season.getKey());
            seasonItem.addProperty("episode_count", season.getValue().getAsJsonArray().size());
            seasons.add(seasonItem);
            JsonArray list = new JsonArray();
            for (JsonElement episode : season.getValue().getAsJsonArray()) {
                JsonObject item = episode.getAsJsonObject().deepCopy();
                item.addProperty("season", Integer.parseInt(season.getKey()));
                list.add(item);
            }
            episodes.add(season.getKey(), list);
        }
        JsonObject body = new JsonObject();
        body.add("seasons", seasons);
        body.add("info", info);
        body.add("episodes", episodes);
        return body;
    }

    /** The programmes with their times resolved against now: [channel, title, description, start, stop] in epoch seconds. */
    private List<Object[]> programmes() {
        long hour = Instant.now().getEpochSecond() / 3600 * 3600;
        List<Object[]> result = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("programmes")) {
            JsonObject p = element.getAsJsonObject();
            long start = hour + p.get("start").getAsLong() * 60;
            long stop = start + p.get("minutes").getAsLong() * 60;
            result.add(new Object[]{p.get("channel").getAsString(), p.get("title").getAsString(), p.get("description").getAsString(), start, stop});
        }
        result.sort(Comparator.comparingLong(p -> (Long) p[3]));
        return result;
    }

    private JsonObject shortEpg(String streamId, String limit) {
        JsonObject live = find("live", "stream_id", streamId);
        if (live == null) return null;
        String epgId = live.get("epg_channel_id").getAsString();
        long now = Instant.now().getEpochSecond();
        int max = limit == null ? 4 : Integer.parseInt(limit);
        Base64.Encoder base64 = Base64.getEncoder();
        JsonArray listings = new JsonArray();
        for (Object[] p : programmes()) {
            if (!p[0].equals(epgId) || (Long) p[4] <= now || listings.size() >= max) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(listings.size() + 1));
            item.addProperty("epg_id", streamId);
            item.addProperty("title", base64.encodeToString(((String) p[1]).getBytes(StandardCharsets.UTF_8)));
            item.addProperty("lang", "en");
            item.addProperty("start", EPG_TIME.format(Instant.ofEpochSecond((Long) p[3])));
            item.addProperty("end", EPG_TIME.format(Instant.ofEpochSecond((Long) p[4])));
            item.addProperty("description", base64.encodeToString(((String) p[2]).getBytes(StandardCharsets.UTF_8)));
            item.addProperty("channel_id", epgId);
            item.addProperty("start_timestamp", String.valueOf(p[3]));
            item.addProperty("stop_timestamp", String.valueOf(p[4]));
            listings.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("epg_listings", listings);
        return body;
    }

    private String categoryName(String kind, String categoryId) {
        for (JsonElement element : data.getAsJsonObject("categories").getAsJsonArray(kind)) {
            JsonObject category = element.getAsJsonObject();
            if (category.get("category_id").getAsString().equals(categoryId)) return category.get("category_name").getAsString();
        }
        return "";
    }

    private String m3u() {
        String credentials = "/" + username() + "/" + password() + "/";
        StringBuilder out = new StringBuilder("#EXTM3U x-tvg-url=\"" + baseUrl + "/epg.xml\"\n");
        for (JsonElement element : data.getAsJsonArray("live")) {
            JsonObject live = element.getAsJsonObject();
            String name = live.get("name").getAsString();
            out.append("#EXTINF:-1 tvg-id=\"").append(live.get("epg_channel_id").getAsString())
                .append("\" tvg-name=\"").append(name)
                .append("\" group-title=\"").append(categoryName("live", live.get("category_id").getAsString()))
                .append("\",").append(name).append('\n')
                .append(baseUrl).append("/live").append(credentials).append(live.get("stream_id").getAsInt()).append(live.has("dash") ? "\n" : ".ts\n");
        }
        for (JsonElement element : data.getAsJsonArray("vod")) {
            JsonObject vod = element.getAsJsonObject();
            String name = vod.get("name").getAsString();
            out.append("#EXTINF:-1 tvg-name=\"").append(name)
                .append("\" group-title=\"").append(categoryName("vod", vod.get("category_id").getAsString()))
                .append("\",").append(name).append('\n')
                .append(baseUrl).append("/movie").append(credentials).append(vod.get("stream_id").getAsInt())
                .append('.').append(vod.get("container_extension").getAsString()).append('\n');
        }
        for (JsonElement element : data.getAsJsonArray("series")) {
            JsonObject series = element.getAsJsonObject();
            String group = categoryName("series", series.get("category_id").getAsString());
            for (Map.Entry<String, JsonElement> season : series.getAsJsonObject("episodes").entrySet()) {
                for (JsonElement e : season.getValue().getAsJsonArray()) {
                    JsonObject episode = e.getAsJsonObject();
                    String title = String.format("%s S%02dE%02d", series.get("name").getAsString(),
                        Integer.parseInt(season.getKey()), episode.get("episode_num").getAsInt());
                    out.append("#EXTINF:-1 tvg-name=\"").append(title).append("\" group-title=\"").append(group)
                        .append("\",").append(title).append('\n')
                        .append(baseUrl).append("/series").append(credentials).append(episode.get("id").getAsString())
                        .append('.').append(episode.get("container_extension").getAsString()).append('\n');
                }
            }
        }
        return out.toString();
    }

    private void xmltv(HttpExchange exchange, boolean gzip) throws IOException {
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"stubs.XtreamServer\">\n");
        for (JsonElement element : data.getAsJsonArray("live")) {
            JsonObject live = element.getAsJsonObject();
            String epgId = live.get("epg_channel_id").getAsString();
            if (epgId.isEmpty()) continue;
            out.append("  <channel id=\"").append(escape(epgId)).append("\"><display-name>")
                .append(escape(live.get("name").getAsString())).append("</display-name></channel>\n");
        }
        for (Object[] p : programmes()) {
            out.append("  <programme start=\"").append(XMLTV_TIME.format(Instant.ofEpochSecond((Long) p[3])))
                .append("\" stop=\"").append(XMLTV_TIME.format(Instant.ofEpochSecond((Long) p[4])))
                .append("\" channel=\"").append(escape((String) p[0])).append("\">")
                .append("<title>").append(escape((String) p[1])).append("</title>")
                .append("<desc>").append(escape((String) p[2])).append("</desc></programme>\n");
        }
        out.append("</tv>\n");
        byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
        if (gzip) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream zip = new GZIPOutputStream(zipped)) {
                zip.write(body);
            }
            StubHttp.send(exchange, 200, "application/gzip", zipped.toByteArray());
        } else {
            StubHttp.send(exchange, 200, "application/xml", body);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private boolean dash(String id) {
        JsonObject live = find("live", "stream_id", id);
        return live != null && live.has("dash");
    }

    private List<String> episodeIds() {
        List<String> ids = new ArrayList<>();
        for (JsonElement series : data.getAsJsonArray("series")) {
            for (Map.Entry<String, JsonElement> season : series.getAsJsonObject().getAsJsonObject("episodes").entrySet()) {
                for (JsonElement episode : season.getValue().getAsJsonArray()) ids.add(episode.getAsJsonObject().get("id").getAsString());
            }
        }
        return ids;
    }

    // /{live|movie|series}/{user}/{pass}/{id}.{ext}: 30 seconds of MPEG-TS standing for the stream; a
    // live stream marked "dash" is a DASH manifest, its segments under /live/{user}/{pass}/{id}/.
    private void stream(HttpExchange exchange, String[] parts) throws IOException {
        if (parts.length == 6 && parts[1].equals("live") && authorized(parts[2], parts[3]) && dash(parts[4])) {
            byte[] segment = DashStream.segment(parts[5]);
            StubHttp.send(exchange, segment == null ? 404 : 200, "video/mp4", segment == null ? new byte[0] : segment);
            return;
        }
        if (parts.length != 5 || !List.of("live", "movie", "series").contains(parts[1])) {
            StubHttp.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        if (!authorized(parts[2], parts[3])) {
            StubHttp.send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        String id = parts[4].contains(".") ? parts[4].substring(0, parts[4].lastIndexOf('.')) : parts[4];
        boolean exists = switch (parts[1]) {
            case "live" -> find("live", "stream_id", id) != null;
            case "movie" -> find("vod", "stream_id", id) != null;
            default -> episodeIds().contains(id);
        };
        if (!exists) {
            StubHttp.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        if (parts[1].equals("live") && dash(id)) {
            StubHttp.send(exchange, 200, "application/dash+xml", DashStream.manifest(id).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = parts[1].equals("live") ? "video/mp2t" : "video/mp4";
        // Any stream, whether live, movie or episode, gets the same 30-second audio-only transport
        // stream keyed by its id, where a real panel sends the item itself and a live channel has
        // no end.
        StubHttp.send(exchange, 200, type, TsStream.of(Integer.parseInt(id), 30));
    }
}
