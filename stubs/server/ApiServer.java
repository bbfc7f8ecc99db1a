/*
 * Stand-in for the app's API server and image host, which cannot be had. A small HTTP server on
 * loopback that the app reaches through the JVM proxy setting (http.proxyHost/http.proxyPort), so
 * requests keep the app's own URLs and Host headers. It answers by Host and path: POST .../api with
 * form keys (every answer computed from data.json beside this file and the request), the statistics
 * beacon .../static/dg.gif (recorded, answered "true"), and GETs of the image URLs in its data
 * (solid-colour PNGs made on the fly; a WxH in the name sets the size) and of .apk files there (200 KB
 * of bytes made from the name). Anything else gets 404.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ApiServer {

    /** One request as received; kind is "api", "beacon", "image", "file" or "other". */
    public static final class Call {
        public final String kind, method, host, path, cookie;
        /** Decoded query of the URL and decoded form body, in wire order. */
        public final Map<String, String> query, form;

        Call(String kind, String method, String host, String path, String cookie, Map<String, String> query,
                Map<String, String> form) {
            this.kind = kind;
            this.method = method;
            this.host = host;
            this.path = path;
            this.cookie = cookie;
            this.query = query;
            this.form = form;
        }

        /** The inner query string sent as the value of a form key, e.g. deals -> {page=2, max_id=1010}. */
        public Map<String, String> params(String key) {
            return split(form.get(key));
        }
    }

    private static final Pattern SIZE = Pattern.compile("(\\d+)x(\\d+)");

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    /** Subject id (home, category, sub-category, topic, brand) -> entry; child id -> parent id. */
    private final Map<String, JsonObject> subjects = new HashMap<>();
    private final Map<String, String> parents = new HashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private final List<String> feedback = Collections.synchronizedList(new ArrayList<>());
    /** Signed-in user (cookie) -> favourite product ids, newest first. */
    private final Map<String, LinkedList<String>> favourites = new HashMap<>();
    /** Sign-ins (BDUSS values) the server no longer accepts: answered like no sign-in ("not login"). */
    private final List<String> expired = Collections.synchronizedList(new ArrayList<>());
    private int failures;

    private ApiServer(JsonObject data) throws IOException {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("products")) {
            products.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        subjects.put(str(data.getAsJsonObject("home"), "id"), data.getAsJsonObject("home"));
        for (String group : new String[] {"categories", "subjects", "brands"}) {
            for (JsonElement e : data.getAsJsonArray(group)) {
                JsonObject s = e.getAsJsonObject();
                subjects.put(str(s, "id"), s);
                if (s.has("children")) {
                    for (JsonElement c : s.getAsJsonArray("children")) {
                        subjects.put(str(c.getAsJsonObject(), "id"), c.getAsJsonObject());
                        parents.put(str(c.getAsJsonObject(), "id"), str(s, "id"));
                    }
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
    }

    /** Starts on a free loopback port with data.json (class resource, else stubs/server/data.json). */
    public static ApiServer start() {
        try (InputStream res = ApiServer.class.getResourceAsStream("data.json");
                InputStream in = res != null ? res : Files.newInputStream(Paths.get("stubs/server/data.json"))) {
            ApiServer server = new ApiServer(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject());
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in failed to start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Points the JVM proxy setting (http.proxyHost/http.proxyPort) at this server. */
    public ApiServer useAsProxy() {
        System.setProperty("http.proxyHost", http.getAddress().getAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    /** Stops the server and clears the proxy setting if it points here. */
    public void stop() {
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        http.stop(0);
    }

    /** The next n API requests are answered with HTTP 500. */
    public synchronized void failNext(int n) {
        failures = n;
    }

    public JsonObject data() {
        return data;
    }

    public List<Call> calls(String kind) {
        List<Call> list = new ArrayList<>();
        synchronized (calls) {
            for (Call c : calls) {
                if (c.kind.equals(kind)) list.add(c);
            }
        }
        return list;
    }

    public List<Call> requests() {
        return calls("api");
    }

    public List<Call> beacons() {
        return calls("beacon");
    }

    public List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Ends a signed-in cookie's session on the server side, as when it has run out. */
    public void expire(String cookie) {
        expired.add(user(cookie));
    }

    /** Favourite product ids of a signed-in cookie, newest first. */
    public List<String> favourites(String cookie) {
        return favs(user(cookie));
    }

    private synchronized List<String> favs(String user) {
        LinkedList<String> favs = favourites.get(user);
        return favs == null ? new ArrayList<>() : new ArrayList<>(favs);
    }

    // ---- dispatch -------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host != null ? host.replaceFirst(":\\d+$", "") : String.valueOf(ex.getRequestURI().getHost());
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            JsonObject hosts = data.getAsJsonObject("hosts");
            String kind = "other";
            if (host.equals(str(hosts, "api")) && path.endsWith("/api") && "POST".equals(ex.getRequestMethod())) {
                kind = "api";
            } else if (hosts.getAsJsonArray("beacon").contains(new JsonPrimitive(host)) && path.endsWith("/static/dg.gif")) {
                kind = "beacon";
            } else if (host.equals(str(hosts, "img")) && path.matches(".*\\.(png|jpg|gif)")) {
                kind = "image";
            } else if (host.equals(str(hosts, "img")) && path.endsWith(".apk")) {
                kind = "file";
            }
            calls.add(new Call(kind, ex.getRequestMethod(), host, path, cookie,
                    split(ex.getRequestURI().getRawQuery()), split(body)));
            switch (kind) {
                case "api":
                    boolean fail;
                    synchronized (this) {
                        fail = failures > 0;
                        if (fail) failures--;
                    }
                    if (fail) {
                        send(ex, 500, "text/plain", "stand-in failure".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 200, "application/json; charset=utf-8",
                                api(split(body), expired.contains(user(cookie)) ? null : user(cookie)).toString().getBytes(StandardCharsets.UTF_8));
                    }
                    break;
                case "beacon":
                    send(ex, 200, "text/plain", "true".getBytes(StandardCharsets.UTF_8));
                    break;
                case "image":
                    image(ex, path);
                    break;
                case "file":
                    byte[] file = new byte[200 * 1024];
                    new java.util.Random(path.hashCode()).nextBytes(file);
                    send(ex, 200, "application/vnd.android.package-archive", file);
                    break;
                default:
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One JSON object holding an answer under every requested key, plus "timestamp". */
    private JsonObject api(Map<String, String> form, String user) {
        JsonObject out = new JsonObject();
        out.addProperty("timestamp", now() / 1000);
        for (Map.Entry<String, String> e : form.entrySet()) {
            JsonElement answer = answer(e.getKey(), split(e.getValue()), user);
            if (answer != null) out.add(e.getKey(), answer);
        }
        return out;
    }

    private JsonElement answer(String key, Map<String, String> p, String user) {
        switch (key) {
            case "banner":
                return cats(data.getAsJsonArray("banner"));
            case "nav":
                return cats(data.getAsJsonArray("nav"));
            case "tese": {
                JsonObject ex = data.getAsJsonObject("exclusive");
                JsonObject head = cat(ex, "", "zhuanxiang");
                head.addProperty("des", str(ex, "des"));
                head.add("left_time", leftTime(ex));
                // Element 0 is the session, then at most 7 chosen entries.
                JsonArray tese = new JsonArray();
                tese.add(head);
                JsonArray chosen = cats(data.getAsJsonArray("chosen"));
                for (int i = 0; i < chosen.size() && i < 7; i++) tese.add(chosen.get(i));
                return tese;
            }
            case "deals":
                return page(sorted(members(p.get("subject_id"), p.get("gender")), num(p, "sort")), p, this::product);
            case "subject": {
                JsonObject s = subjects.get(p.get("subject_id"));
                if (s == null) return null;
                JsonObject detail = new JsonObject();
                detail.addProperty("id", str(s, "id"));
                detail.addProperty("title", str(s, "title"));
                detail.addProperty("img", img(str(s, "img")));
                JsonObject o = new JsonObject();
                o.addProperty("share_url", str(data, "share_base") + "subject/" + str(s, "id"));
                o.add("detail", detail);
                return o;
            }
            case "sub_cates": {
                JsonObject s = subjects.get(p.get("subject_id"));
                JsonArray list = new JsonArray();
                if (s != null && s.has("children")) {
                    for (JsonElement c : s.getAsJsonArray("children")) {
                        list.add(cat(c.getAsJsonObject(), str(c.getAsJsonObject(), "id"), "sub_category"));
                    }
                }
                return list;
            }
            case "cates": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("categories")) {
                    JsonObject c = cat(e.getAsJsonObject(), str(e.getAsJsonObject(), "id"), "category");
                    c.add("children", answer("sub_cates", Map.of("subject_id", str(c, "url")), user));
                    list.add(c);
                }
                return list;
            }
            case "zhuanchang": {
                List<JsonObject> brands = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("brands")) {
                    if (!p.containsKey("type") || p.get("type").equals(str(e.getAsJsonObject(), "type"))) {
                        brands.add(e.getAsJsonObject());
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("share_url", str(data, "share_base") + "brands");
                o.add("data", page(brands, p, this::brand));
                return o;
            }
            case "zhuanxiang": {
                JsonObject ex = data.getAsJsonObject("exclusive");
                JsonObject o = new JsonObject();
                o.addProperty("share_url", str(data, "share_base") + "zhuanxiang");
                o.add("left_time", leftTime(ex));
                o.add("jinri", productList(ex.getAsJsonArray("today")));
                o.add("yugao", productList(ex.getAsJsonArray("preview")));
                return o;
            }
            case "search": {
                String q = p.getOrDefault("query", "").trim().toLowerCase();
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject prod : products.values()) {
                    if (!q.isEmpty() && str(prod, "title").toLowerCase().contains(q)) hits.add(prod);
                }
                boolean recom = hits.isEmpty();
                if (recom) {
                    hits = sorted(new ArrayList<>(products.values()), 1);
                    hits.removeIf(prod -> num(prod, "inventory_count") == 0);
                    hits = hits.subList(0, Math.min(hits.size(), num(data, "recommend_count")));
                }
                JsonObject o = page(hits, p, this::product);
                o.addProperty("type", recom ? "recom" : "search");
                if (recom) {
                    JsonArray hot = new JsonArray();
                    for (JsonElement h : data.getAsJsonArray("hot_queries")) {
                        JsonObject c = new JsonObject();
                        c.addProperty("url", "");
                        c.addProperty("title", h.getAsString());
                        c.addProperty("type", "query");
                        hot.add(c);
                    }
                    o.add("hot_queries", hot);
                }
                return o;
            }
            case "collect_status":
                return new JsonPrimitive(user != null && favs(user).contains(p.get("deal_id")) ? 1 : 0);
            case "collect":
            case "remove_collect": {
                String id = p.get("deal_id");
                if (user == null) return error(1, "not login");
                if (!products.containsKey(id)) return error(2, "no such deal");
                synchronized (this) {
                    LinkedList<String> favs = favourites.computeIfAbsent(user, u -> new LinkedList<>());
                    favs.remove(id);
                    if (key.equals("collect")) favs.addFirst(id);
                }
                return error(0, "");
            }
            case "get_collection": {
                if (user == null) {
                    JsonObject o = error(1, "not login");
                    o.add("list", new JsonArray());
                    o.addProperty("has_next", false);
                    return o;
                }
                List<JsonObject> favs = new ArrayList<>();
                for (String id : favs(user)) favs.add(products.get(id));
                JsonObject o = page(favs, p, this::product);
                o.addProperty("errcode", 0);
                return o;
            }
            case "feedback": {
                String text = p.getOrDefault("content", "");
                if (text.trim().isEmpty()) return error(1, "empty content");
                feedback.add(text);
                return error(0, "");
            }
            case "update": {
                // The update stand-in's check: the latest version, its download on the image host.
                JsonObject o = data.getAsJsonObject("update").deepCopy();
                o.addProperty("downurl", img(str(o, "downurl")));
                return o;
            }
            case "out_url":
                return data.get("out_url");
            case "adsFilter":
                return data.get("ads_filter");
            case "ads": {
                JsonArray ads = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("ads")) {
                    JsonObject ad = e.getAsJsonObject().deepCopy();
                    ad.addProperty("img", img(str(ad, "img")));
                    ads.add(ad);
                }
                return ads;
            }
            case "loading_img": {
                JsonObject s = data.getAsJsonObject("splash");
                int w = Math.max(1, Math.min(2000, p.containsKey("width") ? num(p, "width") : 720));
                int h = Math.max(1, Math.min(2000, p.containsKey("height") ? num(p, "height") : 1280));
                long day = now() / 1000 / 86400 * 86400;
                JsonObject o = new JsonObject();
                o.addProperty("title", str(s, "title"));
                o.addProperty("img", img(str(s, "img") + "_" + w + "x" + h + ".png"));
                o.addProperty("start_time", s.get("start_time").getAsLong());
                o.addProperty("end_time", day + num(s, "days") * 86400L);
                return o;
            }
            default:
                return null;
        }
    }

    // ---- answers --------------------------------------------------------------------------------

    /** Products of a subject: the home subject holds all, a category also its sub-categories'. */
    private List<JsonObject> members(String subjectId, String gender) {
        List<JsonObject> list = new ArrayList<>();
        boolean home = str(data.getAsJsonObject("home"), "id").equals(subjectId);
        for (JsonObject prod : products.values()) {
            boolean in = home;
            for (JsonElement s : prod.getAsJsonArray("subjects")) {
                in |= s.getAsString().equals(subjectId) || subjectId != null && subjectId.equals(parents.get(s.getAsString()));
            }
            int g = num(prod, "gender");
            if (in && (g == 0 || gender == null || String.valueOf(g).equals(gender))) list.add(prod);
        }
        return list;
    }

    /** sort: 0 data order, 1 sales, 2 price ascending, 3 price descending, 4 newest. */
    private static List<JsonObject> sorted(List<JsonObject> list, int sort) {
        Comparator<JsonObject> price = Comparator.comparingDouble(p -> Double.parseDouble(str(p, "price")));
        switch (sort) {
            case 1:
                list.sort(Comparator.comparingInt((JsonObject p) -> num(p, "sale_count")).reversed());
                break;
            case 2:
                list.sort(price);
                break;
            case 3:
                list.sort(price.reversed());
                break;
            case 4:
                list.sort(Comparator.comparing((JsonObject p) -> str(p, "added")).reversed());
                break;
            default:
        }
        return list;
    }

    /**
     * A page of items: starts after the item whose id is max_id if given, else at (page-1)*size;
     * has_next, and next_page_params (next page, size, last id as max_id) only when there is more.
     */
    private static JsonObject page(List<JsonObject> items, Map<String, String> p, Function<JsonObject, JsonObject> view) {
        int size = Math.max(1, Math.min(50, p.containsKey("size") ? num(p, "size") : 10));
        int page = Math.max(1, p.containsKey("page") ? num(p, "page") : 1);
        int from = (page - 1) * size;
        String maxId = p.getOrDefault("max_id", "0");
        for (int i = 0; i < items.size() && !"0".equals(maxId); i++) {
            if (str(items.get(i), "id").equals(maxId)) from = i + 1;
        }
        from = Math.min(from, items.size());
        int to = Math.min(items.size(), from + size);
        JsonArray list = new JsonArray();
        for (JsonObject item : items.subList(from, to)) list.add(view.apply(item));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("has_next", to < items.size());
        if (to < items.size()) {
            JsonObject next = new JsonObject();
            next.addProperty("page", page + 1);
            next.addProperty("size", size);
            next.addProperty("max_id", Long.parseLong(str(items.get(to - 1), "id")));
            next.addProperty("sort", num(p, "sort") != 0);
            o.add("next_page_params", next);
        }
        return o;
    }

    private JsonObject product(JsonObject d) {
        String id = str(d, "id");
        double price = Double.parseDouble(str(d, "price")), former = Double.parseDouble(str(d, "former_price"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", str(d, "title"));
        o.addProperty("bao_you", num(d, "bao_you"));
        o.addProperty("price", str(d, "price"));
        o.addProperty("former_price", str(d, "former_price"));
        o.addProperty("discount", String.format(java.util.Locale.ROOT, "%.1f", price * 10 / former));
        o.addProperty("sale_count", str(d, "sale_count"));
        o.addProperty("inventory_count", str(d, "inventory_count"));
        o.addProperty("new", num(d, "new"));
        o.addProperty("img", img("p/" + id + "_300x300.png"));
        o.addProperty("img_high", img("p/" + id + "_640x640.png"));
        o.addProperty("url", str(data, "share_base") + "deal/" + id);
        o.addProperty("share_url", str(data, "share_base") + "share/deal/" + id);
        o.addProperty("buy", str(d, "buy"));
        o.addProperty("shop_type", str(d, "shop_type"));
        o.addProperty("lower_per", num(d, "lower_per"));
        o.addProperty("oos", num(d, "inventory_count") == 0 ? 1 : 0);
        o.addProperty("take_minus", num(d, "take_minus"));
        return o;
    }

    /** Brand with max_discount = the lowest discount among its products. */
    private JsonObject brand(JsonObject b) {
        double best = 10;
        for (JsonObject prod : members(str(b, "id"), null)) {
            best = Math.min(best, Double.parseDouble(product(prod).get("discount").getAsString()));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", str(b, "id"));
        o.addProperty("title", str(b, "title"));
        o.addProperty("img", img(str(b, "img")));
        o.addProperty("max_discount", String.format(java.util.Locale.ROOT, "%.1f", best));
        return o;
    }

    private JsonObject productList(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) list.add(product(products.get(id.getAsString())));
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** Category shape (url, title, type, img, tips, des) from a data entry, with images on the image host. */
    private JsonObject cat(JsonObject d, String url, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("url", d.has("url") ? str(d, "url") : url);
        o.addProperty("title", str(d, "title"));
        o.addProperty("type", d.has("type") ? str(d, "type") : type);
        o.addProperty("img", img(str(d, "img")));
        o.addProperty("tips", str(d, "tips").isEmpty() ? "" : img(str(d, "tips")));
        if (d.has("des")) o.addProperty("des", str(d, "des"));
        return o;
    }

    private JsonArray cats(JsonArray entries) {
        JsonArray list = new JsonArray();
        for (JsonElement e : entries) list.add(cat(e.getAsJsonObject(), "", ""));
        return list;
    }

    /**
     * Sessions open daily at open_hour for the given hours. current: open (1, seconds to close) or
     * waiting (0, seconds to open); next: the session after it (0, seconds to its opening).
     */
    private static JsonObject leftTime(JsonObject ex) {
        ZonedDateTime now = Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault());
        ZonedDateTime open = now.toLocalDate().atStartOfDay(now.getZone()).plusHours(num(ex, "open_hour"));
        if (now.isBefore(open)) open = open.minusDays(1);
        boolean running = now.isBefore(open.plusHours(num(ex, "hours")));
        ZonedDateTime next = open.plusDays(running ? 1 : 2);
        JsonObject o = new JsonObject();
        o.add("current", left(running ? 1 : 0, running ? open.plusHours(num(ex, "hours")) : open.plusDays(1), now));
        o.add("next", left(0, next, now));
        return o;
    }

    private static JsonObject left(int status, ZonedDateTime until, ZonedDateTime now) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("seconds", Math.max(0, until.toEpochSecond() - now.toEpochSecond()));
        return o;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    // ---- images ---------------------------------------------------------------------------------

    /** A solid-colour PNG (colour from the path, size from a WxH in it, default 100x100); honours Range: bytes=n-. */
    private static void image(HttpExchange ex, String path) throws IOException {
        Matcher m = SIZE.matcher(path);
        int w = 100, h = 100;
        if (m.find()) {
            w = Math.max(1, Math.min(2000, Integer.parseInt(m.group(1))));
            h = Math.max(1, Math.min(2000, Integer.parseInt(m.group(2))));
        }
        byte[] png = png(w, h, (path.hashCode() & 0x7f7f7f) + 0x404040);
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher r = range == null ? null : Pattern.compile("bytes=(\\d+)-").matcher(range);
        int start = r != null && r.find() ? (int) Math.min(Long.parseLong(r.group(1)), png.length) : 0;
        ex.getResponseHeaders().set("Content-Type", "image/png");
        if (start > 0 && start < png.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (png.length - 1) + "/" + png.length);
            ex.sendResponseHeaders(206, png.length - start);
        } else {
            start = 0;
            ex.sendResponseHeaders(200, png.length);
        }
        try (OutputStream out = ex.getResponseBody()) {
            out.write(png, start, png.length - start);
        }
    }

    private static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(head);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[] {8, 2, 0, 0, 0});
        chunk(out, "IHDR", head.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt(body.length);
        d.write(t);
        d.write(body);
        d.writeInt((int) crc.getValue());
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** The clock the app sees (under Robolectric the same shadowed clock, as this class runs beside it). */
    private static long now() {
        return System.currentTimeMillis();
    }

    /** Signed-in user of a Cookie header: its BDUSS value if any, else the whole header; null when absent. */
    private static String user(String cookie) {
        if (cookie == null || cookie.trim().isEmpty()) return null;
        Matcher m = Pattern.compile("BDUSS=([^;]*)").matcher(cookie);
        return m.find() ? m.group(1) : cookie.trim();
    }

    private String img(String name) {
        return name.isEmpty() || name.startsWith("http") ? name : "http://" + str(data.getAsJsonObject("hosts"), "img") + "/" + name;
    }

    /** Splits "a=1&b=2" into an ordered map with URL-decoded values. */
    static Map<String, String> split(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null) return map;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(eq < 0 ? pair : pair.substring(0, eq), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                map.put(eq < 0 ? pair : pair.substring(0, eq), v);
            }
        }
        return map;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        try {
            return o.has(key) ? o.get(key).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.getOrDefault(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
