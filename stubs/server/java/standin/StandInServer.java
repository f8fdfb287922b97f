package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Stands in for the servers the app talks to: its own API server (every /Mobile/... URL on
 * server.example, api.service.example and api.app.example, plus the help, terms and message pages),
 * Aliyun OSS (the PUT of an object to the bucket host) and the picture hosts (res.app.example,
 * res.images.example, media.host.example, api.app.example). Java's HTTP proxy settings send all of
 * them here, so requests are routed by method and path, never by host.
 * <p>
 * State lives in memory, seeded from standin/seed.json and the pictures under standin/pictures/ on
 * the test class path. Orders stay unpaid until a test calls {@link #markOrdersPaid()}.
 */
public final class StandInServer {
    private static final String EXPIRATION = "2099-12-31T23:59:59Z";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;

    private final List<JsonObject> articles = new ArrayList<>();
    private final List<JsonObject> tools = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> payTypes = new ArrayList<>();
    private JsonObject tagLists;
    private JsonObject pages;
    private final List<User> users = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final List<String> uploadedKeys = new ArrayList<>();
    private String lastToken;
    // Only ever counts up, also across reset(), so an old token or order number never comes back.
    private int serial;

    private static final class User {
        String token;
        String code;
        String nickname = "";
        String phone = "";
        String email = "";
        String headimgurl = "";
        final List<String> favorites = new ArrayList<>(); // newest first
        final Set<String> tools = new LinkedHashSet<>();
        final List<JsonObject> feedback = new ArrayList<>(); // oldest first
    }

    private static final class Order {
        String number;
        User user;
        String keyname;
        String payMode;
        boolean paid;
    }

    private static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        final boolean notFound;

        ApiError(int code, String message) {
            this(code, message, false);
        }

        ApiError(int code, String message, boolean notFound) {
            super(message);
            this.code = code;
            this.notFound = notFound;
        }
    }

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        reset();
    }

    /** Starts a new server on 127.0.0.1 at a free port, holding the seed. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    // ---- test hooks ----

    /** Drops everything the app stored (users, favourites, orders, feedback, uploads) and reloads the seed. */
    public synchronized void reset() {
        articles.clear();
        tools.clear();
        messages.clear();
        payTypes.clear();
        users.clear();
        orders.clear();
        objects.clear();
        uploadedKeys.clear();
        lastToken = null;

        JsonObject seed;
        try (Reader reader = new InputStreamReader(resource("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("standin/seed.json", e);
        }
        addAll(articles, seed.getAsJsonArray("articles"));
        addAll(tools, seed.getAsJsonArray("tools"));
        addAll(messages, seed.getAsJsonArray("messages"));
        addAll(payTypes, seed.getAsJsonArray("payTypes"));
        tagLists = seed.getAsJsonObject("tagLists");
        pages = seed.getAsJsonObject("pages");

        String dir = seed.get("pictureDir").getAsString();
        for (JsonElement name : seed.getAsJsonArray("pictures")) {
            try (InputStream in = resource("pictures/" + name.getAsString())) {
                objects.put(dir + name.getAsString(), readAll(in));
            } catch (IOException e) {
                throw new IllegalStateException("standin/pictures/" + name, e);
            }
        }

        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User user = new User();
            user.token = o.get("token").getAsString();
            user.nickname = o.get("nickname").getAsString();
            user.phone = o.get("phone").getAsString();
            user.email = o.get("email").getAsString();
            user.headimgurl = o.get("headimgurl").getAsString();
            for (JsonElement aid : o.getAsJsonArray("favorites")) {
                user.favorites.add(aid.getAsString());
            }
            for (JsonElement keyname : o.getAsJsonArray("tools")) {
                user.tools.add(keyname.getAsString());
            }
            addAll(user.feedback, o.getAsJsonArray("feedback"));
            users.add(user);
        }
    }

    /** Marks every unpaid order paid and gives its tool to its buyer; returns how many were marked. */
    public synchronized int markOrdersPaid() {
        int count = 0;
        for (Order order : orders) {
            if (!order.paid) {
                order.paid = true;
                order.user.tools.add(order.keyname);
                count++;
            }
        }
        return count;
    }

    /** The token the last authorization issued, or null. */
    public synchronized String lastIssuedToken() {
        return lastToken;
    }

    /** The profile of the token's user as getUserInfo answers it, or null for an unknown token. */
    public synchronized JsonObject user(String token) {
        User user = findUser(token);
        return user == null ? null : userJson(user);
    }

    /** Article ids the token's user has saved, newest first (empty for an unknown token). */
    public synchronized List<String> favorites(String token) {
        User user = findUser(token);
        return user == null ? Collections.<String>emptyList() : new ArrayList<>(user.favorites);
    }

    /** Keynames of the tools the token's user owns (bought or activated). */
    public synchronized List<String> ownedTools(String token) {
        User user = findUser(token);
        return user == null ? Collections.<String>emptyList() : new ArrayList<>(user.tools);
    }

    /** The token's feedback entries (tag 1) and replies (tag 2), oldest first. */
    public synchronized List<JsonObject> feedback(String token) {
        List<JsonObject> list = new ArrayList<>();
        User user = findUser(token);
        if (user != null) {
            for (JsonObject o : user.feedback) {
                list.add(o.deepCopy());
            }
        }
        return list;
    }

    /** Adds a reply (tag 2) to the token's feedback, as the app's staff would. */
    public synchronized void addFeedbackReply(String token, String content) {
        User user = findUser(token);
        if (user == null) {
            throw new IllegalArgumentException("unknown token " + token);
        }
        user.feedback.add(feedbackJson(content, 0, 2, new JsonArray()));
    }

    /** Orders as JSON {number, keyname, payMode, paid}, oldest first. */
    public synchronized List<JsonObject> orders() {
        List<JsonObject> list = new ArrayList<>();
        for (Order order : orders) {
            JsonObject o = new JsonObject();
            o.addProperty("number", order.number);
            o.addProperty("keyname", order.keyname);
            o.addProperty("payMode", order.payMode);
            o.addProperty("paid", order.paid);
            list.add(o);
        }
        return list;
    }

    /** Keys (paths without the leading "/") of the objects uploaded with PUT, in upload order. */
    public synchronized List<String> uploadedKeys() {
        return new ArrayList<>(uploadedKeys);
    }

    /** The bytes stored under an object key (seeded picture or upload), or null. */
    public synchronized byte[] object(String key) {
        byte[] bytes = objects.get(key.startsWith("/") ? key.substring(1) : key);
        return bytes == null ? null : bytes.clone();
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (path == null || path.isEmpty()) {
                path = "/";
            }
            String lower = path.toLowerCase(Locale.ROOT);
            if ("PUT".equals(method)) {
                putObject(exchange, path, body);
            } else if (lower.startsWith("/mobile/")) {
                Map<String, String> params = new HashMap<>();
                parseForm(exchange.getRequestURI().getRawQuery(), params);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type == null || type.contains("x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                }
                mobile(exchange, lower.substring("/mobile/".length()), params);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                getObject(exchange, path, "HEAD".equals(method));
            } else {
                send(exchange, 405, "text/plain; charset=utf-8", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void mobile(HttpExchange exchange, String endpoint, Map<String, String> params) throws IOException {
        String html = null;
        JsonObject json;
        int status = 200;
        synchronized (this) {
            if (endpoint.equals("info/help") || endpoint.equals("info/terms") || endpoint.equals("info/message")) {
                html = page(endpoint.substring("info/".length()), params);
                json = null;
            } else {
                try {
                    json = result(api(endpoint, params));
                } catch (ApiError e) {
                    json = new JsonObject();
                    json.addProperty("code", e.code);
                    json.addProperty("ok", false);
                    if (e.getMessage() != null) {
                        json.addProperty("msg", e.getMessage());
                    }
                    if (e.notFound) {
                        status = 404;
                    }
                } catch (RuntimeException e) {
                    json = new JsonObject();
                    json.addProperty("code", 1);
                    json.addProperty("ok", false);
                    json.addProperty("msg", String.valueOf(e));
                }
            }
        }
        if (html != null) {
            send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (json == null) {
            send(exchange, 404, "text/html; charset=utf-8",
                    "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, status, "application/json; charset=utf-8",
                    gson.toJson(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void putObject(HttpExchange exchange, String path, byte[] body) throws IOException {
        // Real OSS checks the request's Authorization signature before storing; this stub stores
        // any PUT body under the path and never looks at credentials or headers.
        String key = path.substring(1);
        int request;
        synchronized (this) {
            objects.put(key, body);
            uploadedKeys.remove(key);
            uploadedKeys.add(key);
            request = ++serial;
        }
        // As OSS does for a simple upload, the ETag is the quoted upper-case hex MD5 of the body.
        exchange.getResponseHeaders().set("ETag", "\"" + hex(digest("MD5", body)).toUpperCase(Locale.ROOT) + "\"");
        exchange.getResponseHeaders().set("x-oss-request-id", "standin-" + request);
        exchange.sendResponseHeaders(200, -1);
    }

    private void getObject(HttpExchange exchange, String path, boolean head) throws IOException {
        String key = path.substring(1);
        // OSS would apply the image style named after "@!"; this stub cuts the style off and
        // serves the original bytes unchanged.
        int style = key.indexOf("@!");
        if (style >= 0) {
            key = key.substring(0, style);
        }
        byte[] bytes;
        synchronized (this) {
            bytes = objects.get(key);
        }
        if (bytes == null) {
            // OSS answers a missing key with an XML error body (NoSuchKey); this stub sends plain
            // text.
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // OSS returns the Content-Type stored at upload; this stub ignores it and guesses from the
        // first bytes, falling back to octet-stream.
        String type = "application/octet-stream";
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
            type = "image/png";
        } else if (bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
            type = "image/jpeg";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            exchange.sendResponseHeaders(200, -1);
        } else {
            send(exchange, 200, type, bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- API ----

    private JsonElement api(String endpoint, Map<String, String> p) throws ApiError {
        switch (endpoint) {
            case "user/authorization":
                return authorize(p);
            case "user/getuserinfo":
                return userJson(needUser(p));
            case "user/setuserinfo":
                return setUserInfo(p);
            case "user/logout":
                needUser(p).token = null;
                return null;
            case "article/getarticlelist":
                return articleList(p);
            case "article/setcollectarticle":
                return setFavorite(p, true);
            case "article/delcollectarticle":
                return setFavorite(p, false);
            case "article/getcollectarticle":
                return favoritesList(p);
            case "tag/gettaglist":
                return tagLists(p);
            case "tag/findarticles":
                return findArticles(p);
            case "tool/gettoollist":
                return toolList(p);
            case "tool/freecallback":
                return activateFreeTool(p);
            case "tool/getbuyurl":
                return buy(p);
            case "tool/checkorderstate":
                return checkOrder(p);
            case "info/getpaytypes":
                return toArray(payTypes);
            case "info/getmessnoticelist":
                return messageList(p);
            case "feedback/setfeedback":
                return addFeedback(p);
            case "feedback/getfeedbacklist":
                return feedbackList(p);
            case "uploadcould/getststoken":
                return stsToken(p);
            default:
                throw new ApiError(1, "unknown endpoint " + endpoint, true);
        }
    }

    private JsonElement authorize(Map<String, String> p) throws ApiError {
        String code = p.get("code");
        if (code == null || code.isEmpty()) {
            throw new ApiError(1, "code is empty");
        }
        User user = null;
        for (User u : users) {
            if (code.equals(u.code)) {
                user = u;
            }
        }
        serial++;
        if (user == null) {
            user = new User();
            user.code = code;
            user.nickname = "用户" + serial;
            // WeChat hands over the user's profile picture with the sign-in.
            user.headimgurl = "/Public/Uploads/seed/avatar.png";
            users.add(user);
        }
        byte[] seed = (code + serial).getBytes(StandardCharsets.UTF_8);
        user.token = "token-" + serial + "-" + hex(digest("SHA-1", seed)).substring(0, 12);
        lastToken = user.token;
        return new JsonPrimitive(user.token);
    }

    private JsonElement setUserInfo(Map<String, String> p) throws ApiError {
        User user = needUser(p);
        if (p.containsKey("nickname")) {
            user.nickname = p.get("nickname");
        }
        if (p.containsKey("phone")) {
            user.phone = p.get("phone");
        }
        if (p.containsKey("email")) {
            user.email = p.get("email");
        }
        if (p.containsKey("headimgurl")) {
            user.headimgurl = p.get("headimgurl");
        }
        return null;
    }

    private JsonElement articleList(Map<String, String> p) {
        String type = p.get("type");
        User user = findUser(p.get("token"));
        List<JsonObject> list = new ArrayList<>();
        // Type "0" (the first Discover tab) lists every article.
        for (int i = articles.size() - 1; i >= 0; i--) {
            JsonObject a = articles.get(i);
            if (type == null || type.isEmpty() || "0".equals(type) || type.equals(a.get("type").getAsString())) {
                list.add(articleJson(a, user));
            }
        }
        return pageOf(list, p);
    }

    private JsonElement findArticles(Map<String, String> p) {
        String name = p.get("name") == null ? "" : p.get("name").trim();
        User user = findUser(p.get("token"));
        List<JsonObject> list = new ArrayList<>();
        for (int i = articles.size() - 1; i >= 0; i--) {
            JsonObject a = articles.get(i);
            for (JsonElement tag : a.getAsJsonArray("tag")) {
                if (tag.getAsString().equalsIgnoreCase(name)) {
                    list.add(articleJson(a, user));
                    break;
                }
            }
        }
        return pageOf(list, p);
    }

    private JsonElement setFavorite(Map<String, String> p, boolean add) throws ApiError {
        User user = needUser(p);
        String aid = p.get("aid");
        if (findArticle(aid) == null) {
            throw new ApiError(1, "no article " + aid);
        }
        user.favorites.remove(aid);
        if (add) {
            user.favorites.add(0, aid);
        }
        return null;
    }

    private JsonElement favoritesList(Map<String, String> p) throws ApiError {
        User user = needUser(p);
        List<JsonObject> list = new ArrayList<>();
        for (String aid : user.favorites) {
            JsonObject a = findArticle(aid);
            if (a != null) {
                list.add(articleJson(a, user));
            }
        }
        return pageOf(list, p);
    }

    private JsonElement tagLists(Map<String, String> p) {
        int size = intParam(p, "pageSize", 30);
        JsonArray data = new JsonArray();
        // The Search tab reads the lists in this order: text, image, video.
        for (String type : new String[]{"text", "image", "video"}) {
            JsonArray values = new JsonArray();
            for (JsonElement tag : tagLists.getAsJsonArray(type)) {
                if (values.size() < size) {
                    values.add(tag.deepCopy());
                }
            }
            JsonObject list = new JsonObject();
            list.add("values", values);
            data.add(list);
        }
        return data;
    }

    private JsonElement toolList(Map<String, String> p) {
        User user = findUser(p.get("token"));
        JsonArray data = new JsonArray();
        for (JsonObject tool : tools) {
            JsonObject o = tool.deepCopy();
            o.addProperty("ispay", user != null && user.tools.contains(tool.get("keyname").getAsString()));
            data.add(o);
        }
        return data;
    }

    private JsonElement activateFreeTool(Map<String, String> p) throws ApiError {
        User user = needUser(p);
        JsonObject tool = needTool(p.get("keyname"));
        if (Float.parseFloat(tool.get("money").getAsString()) > 0) {
            throw new ApiError(1, "tool is not free");
        }
        user.tools.add(tool.get("keyname").getAsString());
        return null;
    }

    private JsonElement buy(Map<String, String> p) throws ApiError {
        User user = needUser(p);
        JsonObject tool = needTool(p.get("keyname"));
        String mode = p.get("paykeyname");
        boolean known = false;
        for (JsonObject payType : payTypes) {
            known |= payType.get("keyname").getAsString().equals(mode);
        }
        if (!known) {
            throw new ApiError(1, "unknown pay mode " + mode);
        }
        Order order = new Order();
        order.number = "SO" + (++serial);
        order.user = user;
        order.keyname = tool.get("keyname").getAsString();
        order.payMode = mode;
        orders.add(order);

        String money = tool.get("money").getAsString();
        JsonObject data = new JsonObject();
        if ("alipay".equals(mode)) {
            String unsigned = "partner=\"standin\"&out_trade_no=\"" + order.number + "\"&subject=\""
                    + tool.get("name").getAsString() + "\"&total_fee=\"" + money + "\"";
            // The sign is a bare MD5 of the order fields with no merchant key, which Alipay would
            // not verify.
            data.addProperty("pay_string", unsigned + "&sign=\"" + sign(unsigned) + "\"&sign_type=\"MD5\"");
        } else {
            // These fields only have the shape of WeChat app-pay parameters: the app id is a
            // placeholder, the prepay id is made from the order number, and the sign is an MD5
            // without the API key, which WeChat would reject.
            data.addProperty("appid", "YOUR_WEIXIN_APP_ID");
            data.addProperty("partnerid", "standin");
            data.addProperty("prepayid", "wx" + order.number);
            data.addProperty("pkg", "Sign=WXPay");
            data.addProperty("noncestr", sign(order.number).substring(0, 16));
            data.addProperty("timestamp", String.valueOf(serial));
            data.addProperty("sign", sign(order.number + money));
        }
        return data;
    }

    private JsonElement checkOrder(Map<String, String> p) throws ApiError {
        User user = needUser(p);
        String keyname = p.get("keyname");
        Order last = null;
        for (Order order : orders) {
            if (order.user == user && order.keyname.equals(keyname)) {
                last = order;
            }
        }
        if (last == null) {
            throw new ApiError(1, "no order for " + keyname);
        }
        if (!last.paid) {
            throw new ApiError(2, "order " + last.number + " is not paid");
        }
        return new JsonPrimitive(last.number);
    }

    private JsonElement messageList(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i).deepCopy();
            m.remove("id");
            list.add(m);
        }
        return pageOf(list, p);
    }

    private JsonElement addFeedback(Map<String, String> p) throws ApiError {
        User user = needUser(p);
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(1, "content is empty");
        }
        JsonArray pics = new JsonArray();
        for (int i = 1; p.containsKey("p" + i); i++) {
            pics.add(p.get("p" + i));
        }
        user.feedback.add(feedbackJson(content, intParam(p, "type", 0), 1, pics));
        return null;
    }

    private JsonElement feedbackList(Map<String, String> p) throws ApiError {
        User user = needUser(p);
        // Page 1 holds the newest entries; each page lists its entries oldest first, as a chat does.
        List<JsonObject> newestFirst = new ArrayList<>();
        for (int i = user.feedback.size() - 1; i >= 0; i--) {
            newestFirst.add(user.feedback.get(i).deepCopy());
        }
        JsonObject data = pageOf(newestFirst, p);
        JsonArray list = data.getAsJsonArray("list");
        JsonArray ordered = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            ordered.add(list.get(i));
        }
        data.add("list", ordered);
        return data;
    }

    private JsonElement stsToken(Map<String, String> p) throws ApiError {
        needUser(p);
        serial++;
        JsonObject data = new JsonObject();
        data.addProperty("AccessKeyId", "STS.standin" + serial);
        data.addProperty("AccessKeySecret", sign("secret" + serial));
        data.addProperty("SecurityToken", sign("security" + serial));
        // Real STS credentials expire after a limited duration; here every token carries the same
        // fixed Expiration, and putObject never checks these keys.
        data.addProperty("Expiration", EXPIRATION);
        return data;
    }

    private String page(String name, Map<String, String> p) {
        String title;
        String body;
        if ("message".equals(name)) {
            JsonObject message = null;
            for (JsonObject m : messages) {
                if (m.get("id").getAsString().equals(p.get("id"))) {
                    message = m;
                }
            }
            if (message == null) {
                return null;
            }
            title = message.get("title").getAsString();
            body = "<h3>" + title + "</h3><p>" + message.get("create_time").getAsString() + "</p><p>"
                    + message.get("summary").getAsString() + "</p>";
        } else {
            title = "help".equals(name) ? "帮助" : "用户协议";
            body = pages.get(name).getAsString();
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    // ---- helpers ----

    private JsonObject result(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("ok", true);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    /** {"totalPage": n, "list": [...]} for the page asked by page (or crrPage) and pageSize. */
    private static JsonObject pageOf(List<JsonObject> items, Map<String, String> p) {
        int size = intParam(p, "pageSize", 30);
        if (size < 1) {
            size = 30;
        }
        int page = Math.max(1, intParam(p, p.containsKey("crrPage") ? "crrPage" : "page", 1));
        int from = (int) Math.min((long) (page - 1) * size, items.size());
        int to = Math.min(from + size, items.size());
        JsonObject data = new JsonObject();
        data.addProperty("totalPage", (items.size() + size - 1) / size);
        data.add("list", toArray(items.subList(from, to)));
        return data;
    }

    private JsonObject articleJson(JsonObject article, User asking) {
        String id = article.get("id").getAsString();
        int count = 0;
        for (User u : users) {
            if (u.favorites.contains(id)) {
                count++;
            }
        }
        JsonObject o = article.deepCopy();
        o.addProperty("collect", asking != null && asking.favorites.contains(id));
        o.addProperty("collect_count", String.valueOf(count));
        return o;
    }

    private static JsonObject userJson(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("nickname", user.nickname);
        o.addProperty("phone", user.phone);
        o.addProperty("email", user.email);
        o.addProperty("headimgurl", user.headimgurl);
        return o;
    }

    private static JsonObject feedbackJson(String content, int type, int tag, JsonArray pics) {
        JsonObject o = new JsonObject();
        o.addProperty("content", content);
        o.addProperty("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        o.addProperty("type", type);
        o.addProperty("tag", tag);
        o.add("pics", pics);
        return o;
    }

    private User findUser(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    private User needUser(Map<String, String> p) throws ApiError {
        User user = findUser(p.get("token"));
        if (user == null) {
            throw new ApiError(100, null);
        }
        return user;
    }

    private JsonObject findArticle(String id) {
        for (JsonObject a : articles) {
            if (a.get("id").getAsString().equals(id)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject needTool(String keyname) throws ApiError {
        for (JsonObject tool : tools) {
            if (tool.get("keyname").getAsString().equals(keyname)) {
                return tool;
            }
        }
        throw new ApiError(1, "no tool " + keyname);
    }

    private static int intParam(Map<String, String> p, String name, int fallback) {
        try {
            return Integer.parseInt(p.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(name, value);
            } catch (IOException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
    }

    private static void addAll(List<JsonObject> into, JsonArray from) {
        for (JsonElement e : from) {
            into.add(e.getAsJsonObject().deepCopy());
        }
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o.deepCopy());
        }
        return array;
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name);
        if (in == null) {
            throw new IOException("missing resource standin/" + name);
        }
        return in;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String sign(String text) {
        return hex(digest("MD5", text.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] digest(String algorithm, byte[] bytes) {
        try {
            return MessageDigest.getInstance(algorithm).digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
