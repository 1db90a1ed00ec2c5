// Stand-in for the app's backend server (the real one at app-server.example can't be had), for running
// and testing the app on this machine: an HTTP server on 127.0.0.1 that answers every path of the app's
// Retrofit interfaces under /pmobile/ from the in-memory Store, plus the messaging service's blacklist API.
// It also plays the SMS gateway (codes go to stdout and lastSmsCode) and WeChat's OAuth (weChatAuthCode).
// It is not the payment service: orders stay unpaid unless a test marks them paid through store().
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class AppServer {

    public static final int OK = 10000, FAILED = 10001, NO_PERMISSION = 11001, TOKEN_GONE = 11002,
            WECHAT_UNBOUND = 11003, CIRCLE_GONE = 12004, OLD_CHECK_GONE = 2000;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The three calls whose body is the signed JSON built by the app's SignatureHelper. */
    static final Set<String> SIGNED = Set.of("base/wxLogin", "base/bindingWX", "base/bindingWechat");

    /** One endpoint: returns the result object of a 10000 reply, or throws Fail. */
    public interface Endpoint {
        Object handle(Req req);
    }

    /** A refused call: the code the app's callers read, with the text for result and msg. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    public static Fail fail(String text) {
        return new Fail(FAILED, text);
    }

    /** One call: its form fields (or the decoded signed JSON), the state, and the caller. */
    public static class Req {
        public final Store store;
        public final Map<String, String> form;
        private Store.Parent me;

        Req(Store store, Map<String, String> form) {
            this.store = store;
            this.form = form;
        }

        public String str(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }

        public int num(String key, int def) {
            String v = str(key).trim();
            if (v.isEmpty()) return def;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw fail("参数格式错误：" + key);
            }
        }

        public boolean bool(String key) {
            return Boolean.parseBoolean(str(key).trim()) || "1".equals(str(key).trim());
        }

        public int limit(int def) {
            return Math.max(1, Math.min(50, num("limit", def)));
        }

        /** The parent the `token` field belongs to; 11002 for a missing, unknown or expired token. */
        public Store.Parent me() {
            if (me == null) {
                me = store.parentOfToken(str("token"));
                if (me == null) throw new Fail(TOKEN_GONE, "用户信息已过期，请重新登录");
            }
            return me;
        }

        /** A child bound to the caller: unknown ids fail, children of other parents get 11001. */
        public Store.Student child(String studentId) {
            Store.Parent p = me();
            Store.Student s = store.student(studentId);
            if (s == null) throw fail("学生不存在");
            if (!s.boundTo.contains(p.parentId)) throw new Fail(NO_PERMISSION, "没有权限查看该学生");
            return s;
        }
    }

    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Endpoint> routes = new HashMap<>();

    private AppServer(int port) throws IOException {
        store = Store.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/pmobile/", this::serve);
        http.createContext("/api/blacklist/", new ChatBlacklist(store));
        http.createContext("/page/", this::servePage);
        addObjectStore(http);
        http.setExecutor(pool);
        AccountApi.register(this);
        MeApi.register(this);
        StudentApi.register(this);
        TaskApi.register(this);
        CircleApi.register(this);
        SubscriptionApi.register(this);
    }

    public static AppServer start(int port) {
        try {
            AppServer server = new AppServer(port);
            server.store.dPath = server.url() + "/oss/";
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The paths called so far, in order (for tests: what the app asked for). */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    /** The state, for tests that play the parts not rebuilt here (e.g. the payment service). */
    public Store store() {
        return store;
    }

    /** The code the SMS gateway last sent to this phone for this purpose, or null. */
    public String lastSmsCode(String phone, String method) {
        synchronized (store) {
            Store.Code c = store.smsCodes.get(phone + " " + method);
            return c == null ? null : c.code;
        }
    }

    /** WeChat's answer to the app's auth request for this WeChat user: a one-time code. */
    public String weChatAuthCode(String openId) {
        synchronized (store) {
            String code = Store.newId().substring(0, 16);
            store.wxUsers.add(openId);
            store.wxCodes.put(code, openId);
            return code;
        }
    }

    public static void main(String[] args) {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
    }

    void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /**
     * The object-store role (Aliyun OSS: STS token at /pmobile/oss/getSTSToken, object PUT, the upload
     * callback, GET of objects under store.dPath = url()+"/oss/") is added here by its own developer.
     */
    private void addObjectStore(HttpServer http) {
        ObjectStore.addTo(http, this);
    }

    /** The web host of the pages teachers link to homework and notices (seed "pages": path to HTML). */
    private void servePage(HttpExchange ex) throws IOException {
        String html = store.pages.get(ex.getRequestURI().getPath());
        byte[] bytes = (html == null ? "not found" : html).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(html == null ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/pmobile/".length());
        calls.add(path);
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, Object> reply;
        try {
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) {
                send(ex, 404, "{\"code\":404,\"msg\":\"not found\",\"result\":\"not found\"}");
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "{\"code\":405,\"msg\":\"POST only\",\"result\":\"POST only\"}");
                return;
            }
            String text = new String(body, StandardCharsets.UTF_8);
            Map<String, String> form = SIGNED.contains(path)
                    ? unsign(text, ex.getRequestHeaders().getFirst("signature")) : parseForm(text);
            Object result;
            synchronized (store) {
                result = endpoint.handle(new Req(store, form));
            }
            reply = envelope(OK, "success", result);
        } catch (Fail f) {
            reply = envelope(f.code, f.getMessage(), f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = envelope(FAILED, "服务器内部错误", "服务器内部错误");
        }
        send(ex, 200, GSON.toJson(reply));
    }

    static Map<String, Object> envelope(int code, String msg, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("result", result);
        return m;
    }

    static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /**
     * Reverses SignatureHelper.buildSignedParams: the body is md5[0..2] + Base64(json) + md5[-2..] with
     * every letter's case flipped, and the header `signature` is md5(json). Returns the JSON's fields.
     */
    static Map<String, String> unsign(String body, String signature) {
        StringBuilder flipped = new StringBuilder(body.length());
        for (char c : body.toCharArray()) {
            flipped.append((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') ? (char) (c ^ 0x20) : c);
        }
        String mid = flipped.toString();
        String json;
        try {
            json = new String(Base64.getDecoder().decode(mid.substring(2, mid.length() - 2)), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            throw fail("签名校验失败");
        }
        String md5 = md5(json);
        if (signature == null || !md5.equalsIgnoreCase(signature.trim())
                || !mid.startsWith(md5.substring(0, 2)) || !mid.endsWith(md5.substring(30))) {
            throw fail("签名校验失败");
        }
        return jsonFields(json);
    }

    /** The top-level fields of a JSON object as strings (nested values as their JSON text). */
    static Map<String, String> jsonFields(String json) {
        Map<String, String> fields = new LinkedHashMap<>();
        try {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                fields.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (RuntimeException e) {
            throw fail("参数格式错误");
        }
        return fields;
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One page of a list in display order: the first `limit` items after the one whose key is the
     * cursor (empty cursor: from the start). Null when the cursor is not in the list any more.
     */
    static <T> List<T> page(List<T> items, Function<T, String> key, String cursor, int limit) {
        int from = 0;
        if (cursor != null && !cursor.isEmpty()) {
            from = -1;
            for (int i = 0; i < items.size(); i++) {
                if (cursor.equals(key.apply(items.get(i)))) from = i + 1;
            }
            if (from < 0) return null;
        }
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + limit, items.size())));
    }
}
