// Stand-in for the app's REST backend (BASE_URL and BASE_WEB_VIEW_URL), which cannot be had here.
// It serves every route the Retrofit interfaces in repository/api call, the multimedia URL, the
// avatar and the two supervisor feedback pages, under /api/ on 127.0.0.1. State lives in memory,
// loaded from seed.json and changed by what the app sends.
//
// Run alone:  java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.8.6/gson-2.8.6.jar \
//               com.talvonix.stub.StubBackend [port] [seed.json]
// (port defaults to -Dtalvonix.stub.port, else 18765; the seed to the class-path resource /seed.json).
// From a test: StubBackend.start(port), then reset(), table("responses"), lastOtp(), expireTokens(),
// setMinAppVersion(v), stop().
// Seed users (identifier is the email or the contact number):
//   enumerator ana@example.com / +66800000001, password ana12345
//   enumerator ben@example.com / +66800000002, password ben12345 (tutorial watched)
//   supervisor sara@example.com / +66800000009, password sara12345 (team t1: Ana and Ben)
//   company joining code JOIN2024; the seed's min_app_version is 0.
package com.talvonix.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubBackend {

    interface Handler { Object handle(Req r) throws Exception; }

    static final class Route {
        final String method; final Pattern pattern; final boolean open; final Handler handler;
        Route(String method, Pattern pattern, boolean open, Handler handler) {
            this.method = method; this.pattern = pattern; this.open = open; this.handler = handler;
        }
    }

    /** A non-2xx answer: its body is a BaseResponse, or a page for the web routes. */
    static final class HttpError extends RuntimeException {
        final int code;
        HttpError(int code, String phrase) { super(phrase); this.code = code; }
    }

    /** A body that is not JSON: an image, a media file or a page. */
    static final class Raw {
        final String type; final byte[] bytes;
        Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final Random RANDOM = new Random();

    private final JsonObject seed;
    private JsonObject db;
    final Map<String, byte[]> blobs = new HashMap<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    String lastOtp;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;

    private StubBackend(JsonObject seed) {
        this.seed = seed;
        reset();
        AuthRoutes.install(this);
        SurveyRoutes.install(this);
        FieldRoutes.install(this);
    }

    public static StubBackend start(int port) throws IOException { return start(port, null); }

    /** Binds 127.0.0.1:port (0 picks a free one) with the seed file given, or /seed.json. */
    public static StubBackend start(int port, String seedPath) throws IOException {
        Reader in = seedPath != null ? Files.newBufferedReader(Paths.get(seedPath))
                : new InputStreamReader(StubBackend.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8);
        StubBackend stub;
        try (Reader r = in) { stub = new StubBackend(JsonParser.parseReader(r).getAsJsonObject()); }
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.executor = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        stub.server.setExecutor(stub.executor);
        stub.server.createContext("/", stub::serve);
        stub.server.start();
        return stub;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("talvonix.stub.port", 18765);
        StubBackend stub = start(port, args.length > 1 ? args[1] : null);
        System.out.println("Stand-in backend on http://127.0.0.1:" + stub.port() + "/api/");
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Back to the seed: tables, media, sessions and OTPs. */
    public synchronized void reset() {
        db = seed.deepCopy();
        blobs.clear();
        tokens.clear();
        refreshTokens.clear();
        lastOtp = null;
    }

    /** The live table (users, responses, drafts, pois, media, supervisor_logs, ...). */
    public synchronized JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public synchronized String lastOtp() { return lastOtp; }

    /** Every access token issued so far answers 402 from now on, until refreshed. */
    public synchronized void expireTokens() {
        for (JsonObject t : tokens.values()) t.addProperty("expired", true);
    }

    public synchronized void setMinAppVersion(int version) { settings().addProperty("min_app_version", version); }

    JsonObject settings() { return db.getAsJsonObject("settings"); }

    // ---- routing ----

    void route(String method, String template, boolean open, Handler handler) {
        Pattern p = Pattern.compile(template.replaceAll("\\{[a-z]+\\}", "([^/]+)"));
        routes.add(new Route(method, p, open, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object result;
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith("/api/")) throw err(404, "Not found");
            // One route is called with a trailing space (%20) in its path.
            Req r = new Req(this, ex, path.substring(5).trim());
            synchronized (this) { result = dispatch(r); }
        } catch (HttpError e) {
            code = e.code;
            result = e.getMessage().startsWith("<") ? new Raw("text/html; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8)) : base(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            result = base(500, String.valueOf(e));
        }
        Raw raw = result instanceof Raw ? (Raw) result
                : new Raw("application/json; charset=utf-8", GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.getResponseHeaders().set("X-App-Requires-Update", String.valueOf(requiresUpdate(ex.getRequestHeaders().getFirst("X-App-Version"))));
        ex.sendResponseHeaders(code, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        if (raw.bytes.length > 0) ex.getResponseBody().write(raw.bytes);
        ex.close();
    }

    private Object dispatch(Req r) throws Exception {
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!route.method.equals(r.method) || !m.matches()) continue;
            r.matcher = m;
            if (!route.open) r.user = authenticate(r.header("Authorization"));
            return route.handler.handle(r);
        }
        throw err(404, "No route " + r.method + " " + r.path);
    }

    synchronized boolean requiresUpdate(String appVersion) {
        if (appVersion == null) return false;
        try {
            return Integer.parseInt(appVersion.trim()) < settings().get("min_app_version").getAsInt();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // ---- sessions ----

    private JsonObject authenticate(String authorization) {
        String token = authorization == null ? "" : authorization.replaceFirst("^(JWT|Bearer) ", "").trim();
        JsonObject session = tokens.get(token);
        if (session == null) throw err(401, "Unauthorized");
        long ttl = settings().get("access_token_ttl_seconds").getAsLong() * 1000;
        if (session.get("expired").getAsBoolean() || System.currentTimeMillis() - session.get("issued_at").getAsLong() > ttl)
            throw err(402, "Token expired");
        JsonObject user = find("users", str(session, "user_id"));
        if (user == null) throw err(401, "Unauthorized");
        return user;
    }

    String issueAccessToken(String userId) {
        String token = randomHex(32);
        JsonObject session = new JsonObject();
        session.addProperty("user_id", userId);
        session.addProperty("issued_at", System.currentTimeMillis());
        session.addProperty("expired", false);
        tokens.put(token, session);
        return token;
    }

    /** LoginResponse: new access and refresh tokens, the role, the tenant and the profile. */
    JsonObject login(Req r, JsonObject user) {
        String refresh = randomHex(40);
        refreshTokens.put(refresh, str(user, "_id"));
        JsonObject out = new JsonObject();
        out.addProperty("token", issueAccessToken(str(user, "_id")));
        out.addProperty("refresh_token", refresh);
        out.addProperty("role", str(user, "role"));
        JsonObject company = find("companies", str(user, "company_id"));
        out.addProperty("tenant", company == null ? "" : str(company, "tenant"));
        out.add("additional_permissions", user.has("additional_permissions") ? user.get("additional_permissions") : new JsonArray());
        out.add("profile", profile(r, user));
        out.add("enumerator", profile(r, user));
        return out;
    }

    /** A user as the app's Enumerator: no password, with company, team, avatar and rating. */
    JsonObject profile(Req r, JsonObject user) {
        JsonObject e = user.deepCopy();
        e.remove("password");
        e.remove("forget_password_otp");
        e.remove("otp_expires_at");
        e.remove("avatar_type");
        JsonObject company = find("companies", str(user, "company_id"));
        if (company != null) {
            JsonObject c = new JsonObject();
            c.addProperty("_id", str(company, "_id"));
            c.addProperty("company_name", str(company, "company_name"));
            e.add("company", c);
        }
        JsonObject team = first("teams", t -> contains(t.getAsJsonArray("members"), str(user, "_id")));
        e.addProperty("teamId", team == null ? "" : str(team, "_id"));
        String avatar = r.base() + "v1/enumerators/" + str(user, "_id") + "/avatar";
        e.addProperty("avatar_url", avatar);
        e.addProperty("avatar_thumbnail_url", avatar);
        List<JsonObject> ratings = where("ratings", x -> str(x, "enumeratorId").equals(str(user, "_id")));
        double sum = 0;
        for (JsonObject x : ratings) sum += x.get("rating").getAsDouble();
        e.addProperty("averageRating", ratings.isEmpty() ? 0.0 : sum / ratings.size());
        e.addProperty("reviewCount", ratings.size());
        return e;
    }

    // ---- people and surveys ----

    boolean isSupervisor(JsonObject user) { return "SUPERVISOR".equals(str(user, "role")); }

    List<JsonObject> teamsOf(JsonObject user) {
        String id = str(user, "_id");
        return where("teams", t -> isSupervisor(user) ? str(t, "supervisor_id").equals(id) : contains(t.getAsJsonArray("members"), id));
    }

    /** Ids of the enumerators whose data the user sees: a supervisor sees their teams. */
    List<String> scope(JsonObject user) {
        List<String> ids = new ArrayList<>();
        ids.add(str(user, "_id"));
        if (isSupervisor(user))
            for (JsonObject t : teamsOf(user))
                for (JsonElement m : t.getAsJsonArray("members")) ids.add(m.getAsString());
        return ids;
    }

    /** The surveys assigned to the user's teams. */
    List<JsonObject> surveysOf(JsonObject user) {
        List<String> teamIds = new ArrayList<>();
        for (JsonObject t : teamsOf(user)) teamIds.add(str(t, "_id"));
        return where("surveys", s -> teamIds.contains(str(s, "associated_team_id")));
    }

    /** A survey the caller (or the enumerator they act for) may use; 404 or 403 otherwise. */
    JsonObject survey(Req r, String id) {
        JsonObject s = find("surveys", id);
        if (s == null) throw err(404, "Unknown survey");
        if (!surveysOf(r.user).contains(s) && !surveysOf(r.actor()).contains(s)) throw err(403, "Survey not assigned");
        return s;
    }

    // ---- tables ----

    JsonObject find(String table, String id) {
        return id == null ? null : first(table, o -> id.equals(str(o, "_id")));
    }

    JsonObject first(String table, Predicate<JsonObject> test) {
        List<JsonObject> all = where(table, test);
        return all.isEmpty() ? null : all.get(0);
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    String newId() {
        int next = settings().has("next_id") ? settings().get("next_id").getAsInt() : 1;
        settings().addProperty("next_id", next + 1);
        return String.format("5f%022x", next);
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static int num(JsonObject o, String key) {
        try { return (int) Double.parseDouble(str(o, key)); } catch (NumberFormatException e) { return 0; }
    }

    static boolean contains(JsonArray a, String value) {
        if (a != null) for (JsonElement e : a) if (e.isJsonPrimitive() && e.getAsString().equals(value)) return true;
        return false;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    static JsonObject base(int code, String phrase) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code == 402 ? 1011 : code == 200 ? 0 : code);
        o.addProperty("statusPhrase", phrase);
        return o;
    }

    static JsonObject ok() { return base(200, "OK"); }

    static HttpError err(int code, String phrase) { return new HttpError(code, phrase); }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    static String randomHex(int length) {
        StringBuilder b = new StringBuilder();
        while (b.length() < length) b.append(Integer.toHexString(RANDOM.nextInt(16)));
        return b.toString();
    }

    static String digits(int count) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < count; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    /** A square PNG of one colour taken from the key, for avatars and question images with no upload. */
    static byte[] png(String key) throws IOException {
        int size = 32, h = key.hashCode();
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(rows)) {
            for (int y = 0; y < size; y++) {
                z.write(0);
                for (int x = 0; x < size; x++) { z.write(64 + (h >> 16 & 127)); z.write(64 + (h >> 8 & 127)); z.write(64 + (h & 127)); }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(header);
        d.writeInt(size); d.writeInt(size); d.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", rows.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t); d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t); crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    // ---- one request ----

    static final class Part {
        final String filename; final String type; final byte[] data;
        Part(String filename, String type, byte[] data) { this.filename = filename; this.type = type; this.data = data; }
        String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    static final class Req {
        final StubBackend stub;
        final String method, path, host;
        final Map<String, List<String>> headers, query = new HashMap<>();
        final byte[] body;
        Matcher matcher;
        JsonObject user;
        private JsonElement json;
        private Map<String, List<Part>> parts;

        Req(StubBackend stub, HttpExchange ex, String path) throws IOException {
            this.stub = stub;
            this.method = ex.getRequestMethod();
            this.path = path;
            this.headers = ex.getRequestHeaders();
            this.host = ex.getRequestHeaders().getFirst("Host");
            try (InputStream in = ex.getRequestBody()) { this.body = in.readAllBytes(); }
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        /** The URL the app reached this stub by, ending in /api/. */
        String base() { return "http://" + (host == null ? "127.0.0.1:" + stub.port() : host) + "/api/"; }

        String p(int group) { return matcher.group(group); }

        String q(String name) { return query.containsKey(name) ? query.get(name).get(0) : null; }

        String header(String name) {
            for (Map.Entry<String, List<String>> h : headers.entrySet())
                if (h.getKey().equalsIgnoreCase(name))
                    for (String v : h.getValue()) if (v != null && !v.isEmpty()) return v;
            return null;
        }

        JsonElement json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    throw err(400, "Body is not JSON");
                }
            }
            return json;
        }

        JsonObject obj() { return json().isJsonObject() ? json().getAsJsonObject() : new JsonObject(); }

        JsonArray list() { return json().isJsonArray() ? json().getAsJsonArray() : new JsonArray(); }

        List<Part> parts(String name) { return form().getOrDefault(name, new ArrayList<>()); }

        /** The first uploaded file of the form, whatever its field name. */
        Part file() {
            for (List<Part> list : form().values()) for (Part p : list) if (p.filename != null) return p;
            return null;
        }

        /** Every part of a multipart form, by field name. */
        Map<String, List<Part>> form() {
            if (parts == null) parts = multipart();
            return parts;
        }

        /** A form field's text, or null when the form has none. */
        String part(String name) { return parts(name).isEmpty() ? null : parts(name).get(0).text(); }

        List<String> texts(String name) {
            List<String> out = new ArrayList<>();
            for (Part p : parts(name)) out.add(p.text());
            return out;
        }

        private Map<String, List<Part>> multipart() {
            Map<String, List<Part>> out = new HashMap<>();
            String type = header("Content-Type");
            if (type == null || !type.startsWith("multipart/")) return out;
            byte[] delimiter = ("\r\n--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
            byte[] data = new byte[body.length + 2];
            data[0] = '\r'; data[1] = '\n';
            System.arraycopy(body, 0, data, 2, body.length);
            int at = indexOf(data, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length;
                if (start + 1 >= data.length || data[start] == '-') break;
                int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(data, delimiter, headEnd + 4);
                if (headEnd < 0 || next < 0) break;
                String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                if (name.find())
                    out.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new Part(file.find() ? file.group(1) : null,
                            ct.find() ? ct.group(1).trim() : "application/octet-stream",
                            java.util.Arrays.copyOfRange(data, headEnd + 4, next)));
                at = next;
            }
            return out;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }

        /**
         * The user the call is made for: a supervisor acting as one of their enumerators names
         * them as enumerator_id in the header, the body or the form.
         */
        JsonObject actor() {
            if (!stub.isSupervisor(user)) return user;
            String id = header("enumerator_id");
            String type = header("Content-Type");
            if (id == null && (type == null || !type.startsWith("multipart/"))) id = str(obj(), "enumerator_id");
            if ((id == null || id.isEmpty()) && !parts("enumerator_id").isEmpty()) id = part("enumerator_id");
            if (id == null || id.isEmpty() || id.equals(str(user, "_id"))) return user;
            JsonObject e = stub.find("users", id);
            if (e == null) throw err(404, "Unknown enumerator");
            if (!stub.scope(user).contains(id)) throw err(403, "Enumerator is not in your teams");
            return e;
        }
    }
}
