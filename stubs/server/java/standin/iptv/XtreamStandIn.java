package standin.iptv;

// Stand-in for an outside IPTV portal (tests and the start command only): a loopback HTTP server
// on a free port that answers the Xtream-style player_api.php calls the app makes, serves M3U
// playlists (get.php for an account, /playlist.m3u without one) built from the channel list it is
// given, and a short generated MPEG-TS stream (silent MP3 audio) per channel.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class XtreamStandIn implements AutoCloseable {

    /**
     * One entry of the catalogue: section is "live", "movie" or "series". An entry that is not up
     * is listed but its stream answers 404, as a dead channel on a real portal does.
     */
    public static final class Entry {
        final int id;
        final String name;
        final String category;
        final String section;
        final int episodes;
        final boolean up;

        public Entry(int id, String name, String category, String section, int episodes, boolean up) {
            this.id = id;
            this.name = name;
            this.category = category;
            this.section = section;
            this.episodes = episodes;
            this.up = up;
        }

        public Entry(int id, String name, String category, String section, int episodes) {
            this(id, name, category, section, episodes, true);
        }
    }

    private final List<Entry> entries;
    private final Map<String, String> accounts;
    private final HttpServer server;

    public XtreamStandIn(List<Entry> entries, Map<String, String> accounts) throws IOException {
        this.entries = entries;
        this.accounts = accounts;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The portal URL a user would enter. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.equals("/player_api.php")) {
                api(ex, q);
            } else if (path.equals("/get.php")) {
                if (!authorised(q.get("username"), q.get("password"))) {
                    send(ex, 401, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "audio/x-mpegurl", m3u(q.get("username"), q.get("password")));
                }
            } else if (path.equals("/playlist.m3u")) {
                send(ex, 200, "audio/x-mpegurl", m3u(null, null));
            } else {
                stream(ex, path.substring(1).split("/"));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private boolean authorised(String user, String pass) {
        return user != null && pass != null && pass.equals(accounts.get(user));
    }

    // Wrong credentials get what such portals answer: a user_info with auth 0.
    private void api(HttpExchange ex, Map<String, String> q) throws IOException {
        String user = q.get("username");
        if (!authorised(user, q.get("password"))) {
            json(ex, "{\"user_info\":{\"auth\":0}}");
            return;
        }
        String action = q.getOrDefault("action", "");
        String cat = q.get("category_id");
        switch (action) {
            case "":
                json(ex, "{\"user_info\":{\"username\":" + str(user) + ",\"auth\":1,\"status\":\"Active\",\"exp_date\":null,"
                    + "\"max_connections\":\"1\"},\"server_info\":{\"url\":\"127.0.0.1\",\"port\":\""
                    + server.getAddress().getPort() + "\",\"server_protocol\":\"http\"}}");
                return;
            case "get_live_categories": json(ex, categories("live")); return;
            case "get_vod_categories": json(ex, categories("movie")); return;
            case "get_series_categories": json(ex, categories("series")); return;
            case "get_live_streams": json(ex, streams("live", cat)); return;
            case "get_vod_streams": json(ex, streams("movie", cat)); return;
            case "get_series": json(ex, streams("series", cat)); return;
            case "get_series_info": json(ex, seriesInfo(q.get("series_id"))); return;
            default: json(ex, "[]");
        }
    }

    // Category ids follow the order in which each category first appears in the section.
    private List<String> categoryNames(String section) {
        List<String> names = new ArrayList<>();
        for (Entry e : entries) {
            if (e.section.equals(section) && !names.contains(e.category)) names.add(e.category);
        }
        return names;
    }

    private String categoryId(Entry e) {
        return String.valueOf(categoryNames(e.section).indexOf(e.category) + 1);
    }

    private String categories(String section) {
        List<String> names = categoryNames(section);
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append("{\"category_id\":\"").append(i + 1).append("\",\"category_name\":").append(str(names.get(i)))
                .append(",\"parent_id\":0}");
        }
        return sb.append(']').toString();
    }

    private String streams(String section, String categoryId) {
        StringBuilder sb = new StringBuilder("[");
        int num = 0;
        for (Entry e : entries) {
            if (!e.section.equals(section)) continue;
            if (categoryId != null && !categoryId.equals(categoryId(e))) continue;
            if (num++ > 0) sb.append(',');
            sb.append("{\"num\":").append(num).append(",\"name\":").append(str(e.name));
            if (section.equals("series")) {
                sb.append(",\"series_id\":").append(e.id).append(",\"cover\":\"\"");
            } else {
                sb.append(",\"stream_type\":\"").append(section).append("\",\"stream_id\":").append(e.id)
                    .append(",\"stream_icon\":\"\",\"epg_channel_id\":null");
                if (section.equals("movie")) sb.append(",\"container_extension\":\"ts\"");
            }
            sb.append(",\"category_id\":\"").append(categoryId(e)).append("\"}");
        }
        return sb.append(']').toString();
    }

    // Episode n of series s has id s*100+n and sits in season 1.
    private String seriesInfo(String seriesId) {
        Entry series = find("series", seriesId);
        if (series == null) return "{\"episodes\":[]}";
        StringBuilder sb = new StringBuilder("{\"info\":{\"name\":").append(str(series.name)).append("},\"episodes\":{\"1\":[");
        for (int n = 1; n <= series.episodes; n++) {
            if (n > 1) sb.append(',');
            sb.append("{\"id\":\"").append(series.id * 100 + n).append("\",\"episode_num\":").append(n)
                .append(",\"title\":").append(str(series.name + " E" + n)).append(",\"container_extension\":\"ts\",\"season\":1}");
        }
        return sb.append("]}}").toString();
    }

    private Entry find(String section, String id) {
        for (Entry e : entries) {
            if (e.section.equals(section) && String.valueOf(e.id).equals(id)) return e;
        }
        return null;
    }

    private byte[] m3u(String user, String pass) {
        StringBuilder sb = new StringBuilder("#EXTM3U\n");
        for (Entry e : entries) {
            if (!e.section.equals("live")) continue;
            sb.append("#EXTINF:-1 tvg-id=\"").append(e.id).append("\" tvg-name=\"").append(e.name)
                .append("\" tvg-logo=\"\" group-title=\"").append(e.category).append("\",").append(e.name).append('\n');
            sb.append(user == null ? url() + "/stream/" + e.id + ".ts" : url() + "/live/" + user + "/" + pass + "/" + e.id + ".ts")
                .append('\n');
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    // /live|movie/user/pass/id.ext, /series/user/pass/episodeId.ext, or /stream/id.ts.
    private void stream(HttpExchange ex, String[] parts) throws IOException {
        String file = parts[parts.length - 1];
        String id = file.contains(".") ? file.substring(0, file.indexOf('.')) : file;
        boolean known;
        if (parts.length == 2 && parts[0].equals("stream")) {
            Entry entry = find("live", id);
            known = entry != null && entry.up;
        } else if (parts.length == 4 && authorised(parts[1], parts[2])) {
            String kind = parts[0];
            if (kind.equals("series")) {
                int ep = Integer.parseInt(id);
                Entry series = find("series", String.valueOf(ep / 100));
                known = series != null && ep % 100 >= 1 && ep % 100 <= series.episodes;
            } else {
                Entry entry = kind.equals("live") || kind.equals("movie") ? find(kind, id) : null;
                known = entry != null && entry.up;
            }
        } else {
            known = false;
        }
        if (!known) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, "video/mp2t", TsWriter.silentAudio(20));
        }
    }

    private static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
