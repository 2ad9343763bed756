// Stand-in for the app's backend service, which can't be had: a small HTTP server on the loopback that
// answers the ServerApi endpoints in the app's envelope {code, message, uuid, result, action}, from
// in-memory state seeded by stubs/backend/seed.json. Routes are registered by one class per area
// (StartRoutes, AccountRoutes, ...); static files and H5 pages come from stubs/backend/files, and the pages
// with ids in their path are rendered from the state (PageRoutes).
package com.renterio.study.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    /** Answers one call; what it returns becomes the envelope's result. */
    public interface Handler { Object handle(Call call); }

    /** Thrown by a handler to answer with another code (and optionally a result). */
    public static final class ApiError extends RuntimeException {
        final int code; final Object result;
        public ApiError(int code, String message) { this(code, message, null); }
        public ApiError(int code, String message, Object result) { super(message); this.code = code; this.result = result; }
    }

    /** A registered user: phone, password hash as the app sends it, and the UserInfoDTO fields. */
    public static final class User {
        public String phone; public String password; public JsonObject info;
        transient int failures; transient String failDay = "";
    }

    /** One login: an access token and the refresh token that may replace it. */
    public static final class Session {
        public final String phone, token = UUID.randomUUID().toString(), refreshToken = UUID.randomUUID().toString();
        long accessExpires = System.currentTimeMillis() + ACCESS_MS, refreshExpires = System.currentTimeMillis() + REFRESH_MS;
        /** The app's deviceId header at login; a session is signed out when its account logs in on too many devices. */
        String device; boolean signedOut;
        Session(String phone) { this.phone = phone; }
    }

    public static final class SmsCode {
        final String code; final int bizType; final long expires;
        SmsCode(String code, int bizType, long expires) { this.code = code; this.bizType = bizType; this.expires = expires; }
    }

    /** One request: its parameters, the caller's session and the headers to answer with. */
    public final class Call {
        public final String method, path;
        public final Map<String, String> query, pathVars = new HashMap<>();
        public final JsonElement body;
        public Session session;
        String device;
        final Map<String, String> responseHeaders = new LinkedHashMap<>();

        Call(String method, String path, Map<String, String> query, JsonElement body) {
            this.method = method; this.path = path; this.query = query; this.body = body;
        }
        public BackendServer server() { return BackendServer.this; }
        /** A body field, else a query parameter, else a path variable; null when absent. */
        public String str(String name) {
            if (body.isJsonObject() && body.getAsJsonObject().has(name) && !body.getAsJsonObject().get(name).isJsonNull())
                return body.getAsJsonObject().get(name).getAsString();
            return query.containsKey(name) ? query.get(name) : pathVars.get(name);
        }
        public long num(String name) {
            try { return Long.parseLong(str(name).trim()); }
            catch (RuntimeException e) { throw new ApiError(-1, "参数错误: " + name); }
        }
        public boolean bool(String name) { return "true".equalsIgnoreCase(str(name)); }
        public User user() {
            User u = session == null ? null : users.get(session.phone);
            if (u == null) throw new ApiError(-200, "请先登录");
            return u;
        }
        /** Starts a session for the phone and sends its tokens in the response headers. */
        public Session login(String phone) {
            session = newSession(phone, device);
            responseHeaders.put("token", session.token);
            responseHeaders.put("refreshToken", session.refreshToken);
            return session;
        }
    }

    private record Route(String method, Pattern pattern, List<String> names, boolean auth, Handler handler) {}

    static final long ACCESS_MS = 2 * 3600_000L, REFRESH_MS = 30 * 24 * 3600_000L;
    static final int MAX_DEVICES = 3;
    private static final String PAGE = "PAGE";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Session> byToken = new LinkedHashMap<>(), byRefresh = new HashMap<>();
    private final Map<String, List<JsonElement>> records = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    private JsonObject data;
    private Path seed, files;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.load(Paths.get(System.getProperty("study.seed", "stubs/backend/seed.json")));
            StartRoutes.register(s);
            AccountRoutes.register(s);
            WebRoutes.register(s);
            CourseRoutes.register(s);
            HomeworkRoutes.register(s);
            s.http.createContext("/cos/", ex -> HomeworkRoutes.object(s, ex));
            PayRoutes.register(s);
            HomeRoutes.register(s);
            MyCenterRoutes.register(s);
            LiveRoutes.register(s);
            LiveChatRoutes.register(s);
            PenRoutes.register(s);
            PageRoutes.register(s);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(Integer.getInteger("study.server.port", 18080));
        System.out.println("backend at " + s.baseUrl());
        Thread.currentThread().join();
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { http.stop(0); executor.shutdownNow(); }

    /** The seeded state the areas read (ads, version info, ...); a test may change it. */
    public synchronized JsonObject data() { return data; }
    /** What was posted under a kind, e.g. "appInfo", "clue". */
    public synchronized List<JsonElement> records(String kind) { return new ArrayList<>(records.getOrDefault(kind, List.of())); }
    public synchronized void record(String kind, JsonElement value) { records.computeIfAbsent(kind, k -> new ArrayList<>()).add(value); }
    /** The SMS code last sent to a phone, or null. */
    public synchronized String smsCode(String phone) { SmsCode c = smsCodes.get(phone); return c == null ? null : c.code; }
    public synchronized User user(String phone) { return users.get(phone); }
    /** Back to the seeded state: the seed is read again; sessions, codes and records are dropped. */
    public synchronized void reset() {
        byToken.clear(); byRefresh.clear(); records.clear(); smsCodes.clear(); users.clear();
        try { load(seed); } catch (IOException e) { throw new IllegalStateException("seed could not be read", e); }
    }
    /** Makes every access token expire now; refresh tokens stay valid. */
    public synchronized void expireAccessTokens() { byToken.values().forEach(s -> s.accessExpires = 0); }

    public void route(String method, String path, boolean auth, Handler handler) {
        add(method, path, auth, handler);
    }

    /** A web page under /m/ where no file stands, rendered from the state: the handler answers its whole HTML. */
    public void page(String path, Handler handler) {
        add(PAGE, "/m" + path, false, handler);
    }

    private void add(String method, String path, boolean auth, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        while (m.find()) names.add(m.group(1));
        String regex = Pattern.quote(path).replaceAll("\\{\\w+}", "\\\\E([^/]+)\\\\Q");
        routes.add(new Route(method, Pattern.compile(regex), names, auth, handler));
    }

    private void load(Path seed) throws IOException {
        this.seed = seed;
        String base = baseUrl().substring(0, baseUrl().length() - 1);
        data = JsonParser.parseString(Files.readString(seed).replace("${base}", base)).getAsJsonObject();
        for (User u : GSON.fromJson(data.remove("users"), User[].class)) users.put(u.phone, u);
        files = Paths.get(System.getProperty("study.files", seed.resolveSibling("files").toString())).toAbsolutePath().normalize();
    }

    /** An account stays signed in on at most MAX_DEVICES devices: a login on one more signs the earliest out. */
    synchronized Session newSession(String phone, String device) {
        Session s = new Session(phone);
        s.device = device;
        List<String> devices = byToken.values().stream().filter(o -> o.phone.equals(phone) && !o.signedOut).map(o -> o.device).distinct().toList();
        if (!devices.contains(device) && devices.size() >= MAX_DEVICES)
            byToken.values().stream().filter(o -> o.phone.equals(phone) && java.util.Objects.equals(o.device, devices.get(0))).forEach(o -> o.signedOut = true);
        byToken.put(s.token, s);
        byRefresh.put(s.refreshToken, s);
        return s;
    }

    /** Builds the UserInfoDTO of a user. */
    JsonObject userInfo(User u) {
        JsonObject o = u.info.deepCopy();
        o.addProperty("accountName", u.phone);
        o.addProperty("phoneNumber", u.phone);
        o.addProperty("setPassword", u.password != null);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            String method = ex.getRequestMethod();
            if (method.equals("GET") && (path.startsWith("/files/") || path.startsWith("/m/")) && serveFile(ex, path)) return;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                boolean page = r.method.equals(PAGE) && method.equals("GET");
                if (!page && !r.method.equals(method) || !m.matches()) continue;
                Call call = new Call(method, path, query(ex.getRequestURI().getRawQuery()), body(ex.getRequestBody()));
                call.device = ex.getRequestHeaders().getFirst("deviceId");
                for (int i = 0; i < r.names.size(); i++) call.pathVars.put(r.names.get(i), m.group(i + 1));
                if (page) {
                    Object html;
                    synchronized (this) { html = r.handler.handle(call); }
                    send(ex, 200, "text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JsonObject envelope;
                synchronized (this) { envelope = answer(r, call, ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("refreshToken")); }
                call.responseHeaders.forEach(ex.getResponseHeaders()::add);
                send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The session rule, then the handler, wrapped in the envelope. */
    private JsonObject answer(Route r, Call call, String token, String refreshToken) {
        long now = System.currentTimeMillis();
        try {
            if (token != null && !token.isEmpty()) {
                Session s = byToken.get(token);
                if (s != null && s.signedOut) throw new ApiError(-101, "账号已在其它设备登录");
                if (s == null || s.accessExpires < now || !users.containsKey(s.phone)) throw new ApiError(-200, "登录已过期");
                call.session = s;
            } else if (refreshToken != null && !refreshToken.isEmpty()) {
                Session old = byRefresh.remove(refreshToken);
                if (old != null && old.signedOut) throw new ApiError(-101, "账号已在其它设备登录");
                if (old != null && old.refreshExpires >= now && users.containsKey(old.phone)) {
                    byToken.remove(old.token);
                    call.login(old.phone);
                }
            }
            if (r.auth) call.user();
            return envelope(0, "成功", r.handler.handle(call));
        } catch (ApiError e) {
            return envelope(e.code, e.getMessage(), e.result);
        }
    }

    private static JsonObject envelope(int code, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("uuid", UUID.randomUUID().toString());
        o.add("result", result == null ? JsonNull.INSTANCE : GSON.toJsonTree(result));
        o.add("action", JsonNull.INSTANCE);
        return o;
    }

    /** Sends the file behind the path; false when there is none (a page route may answer it). */
    private boolean serveFile(HttpExchange ex, String path) throws IOException {
        Path f = files.resolve(path.startsWith("/files/") ? path.substring(7) : path.substring(1) + ".html").normalize();
        if (!f.startsWith(files) || !Files.isRegularFile(f)) return false;
        String type = Files.probeContentType(f);
        send(ex, 200, f.toString().endsWith(".html") ? "text/html;charset=UTF-8" : type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
        return true;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonElement body(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try { return JsonParser.parseString(text); }
        catch (RuntimeException e) { return new JsonObject(); }
    }
}
