// Stand-in for the Aliyun OSS object store (it can't be had here) and for the app server's two OSS calls,
// for running and testing the app on this machine: the STS token (GET /pmobile/oss/getSTSToken?token=), the
// bucket's objects as the OSS SDK addresses them for an IP endpoint, path style (PUT with the V1 signature of
// an issued STS key, GET, with image/resize,p_N), the upload callback the store makes after a PUT that
// carries x-oss-callback, the app server's callback (/humanoid/oss/uploadCallback), and GET /oss/<key> for
// the app's bucket at store.dPath, which holds from the start the files under oss/ beside this class.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

final class ObjectStore {

    /** The app's bucket: the one its STS keys may write, shown at store.dPath. */
    static final String BUCKET = "humanoid-file";
    static final long KEY_SECONDS = 3600;

    record Key(String secret, String securityToken, String parentId, long expires) { }

    record Obj(byte[] data, String type) { }

    private final AppServer server;
    private final Map<String, Key> keys = new ConcurrentHashMap<>();
    private final Map<String, Obj> objects = new ConcurrentHashMap<>();

    private ObjectStore(AppServer server) {
        this.server = server;
    }

    static void addTo(HttpServer http, AppServer server) {
        ObjectStore oss = new ObjectStore(server);
        Store.Version v = server.store().version;
        if (v != null) {
            // the released package of the newest version, as the about screen downloads it
            oss.objects.put(BUCKET + "/" + v.filePath, new Obj(("utree-parent " + v.versionName + " " + v.apkId)
                    .getBytes(StandardCharsets.UTF_8), "application/vnd.android.package-archive"));
        }
        http.createContext("/pmobile/oss/getSTSToken", oss::stsToken);
        http.createContext("/humanoid/oss/uploadCallback", oss::uploadCallback);
        http.createContext("/oss/", ex -> oss.get(ex, BUCKET + "/" + ex.getRequestURI().getPath().substring(5)));
        http.createContext("/", oss::bucket);
    }

    /** Temporary keys for the parent of the app token, as the SDK's OSSAuthCredentialsProvider reads them. */
    private void stsToken(HttpExchange ex) throws IOException {
        server.calls.add("oss/getSTSToken");
        String token = AppServer.parseForm(query(ex)).get("token");
        Store.Parent p;
        synchronized (server.store()) {
            p = server.store().parentOfToken(token);
        }
        if (p == null) {
            AppServer.send(ex, 200, AppServer.GSON.toJson(Beans.m("StatusCode", 403, "ErrorCode", "InvalidToken",
                    "ErrorMessage", "用户信息已过期，请重新登录")));
            return;
        }
        String ak = "STS." + Store.newId().substring(0, 20);
        Key key = new Key(Store.newId(), Store.newId() + Store.newId(), p.parentId,
                System.currentTimeMillis() / 1000 + KEY_SECONDS);
        keys.put(ak, key);
        AppServer.send(ex, 200, AppServer.GSON.toJson(Beans.m("StatusCode", 200, "AccessKeyId", ak,
                "AccessKeySecret", key.secret, "SecurityToken", key.securityToken,
                "Expiration", Store.TIME.format(Store.nowTime().plusSeconds(KEY_SECONDS)) + "Z")));
    }

    /** /<bucket>/<key>: PUT stores (signed), GET reads. */
    private void bucket(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(1);
        int slash = name.indexOf('/');
        // Any path that lacks either a bucket or a key answers NoSuchKey here. OSS would instead
        // list the buckets, or list the bucket's objects, for such a GET.
        if (slash <= 0 || slash == name.length() - 1) {
            error(ex, 404, "NoSuchKey", "The specified key does not exist.");
        } else if ("PUT".equals(ex.getRequestMethod())) {
            put(ex, name.substring(0, slash), name.substring(slash + 1));
        } else {
            get(ex, name);
        }
    }

    private void put(HttpExchange ex, String bucket, String key) throws IOException {
        byte[] data = ex.getRequestBody().readAllBytes();
        String denied = checkSignature(ex, "/" + bucket + "/" + key);
        if (denied != null) {
            error(ex, 403, denied, "The request signature we calculated does not match the signature you provided.");
            return;
        }
        if (!BUCKET.equals(bucket)) {
            error(ex, 404, "NoSuchBucket", "The specified bucket does not exist.");
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        objects.put(bucket + "/" + key, new Obj(data, type));
        String etag = String.format("%032X", new BigInteger(1, digest("MD5", data)));
        ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        String callback = ex.getRequestHeaders().getFirst("x-oss-callback");
        if (callback == null) {
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        Map<String, String> cb = AppServer.jsonFields(new String(Base64.getDecoder().decode(callback), StandardCharsets.UTF_8));
        String varsHeader = ex.getRequestHeaders().getFirst("x-oss-callback-var");
        Map<String, String> vars = varsHeader == null ? Map.of()
                : AppServer.jsonFields(new String(Base64.getDecoder().decode(varsHeader), StandardCharsets.UTF_8));
        int[] info = imageSize(data);
        Map<String, String> values = Map.of("object", key, "bucket", bucket, "etag", etag, "size", "" + data.length,
                "mimeType", type == null ? "" : type, "imageInfo.width", info == null ? "" : "" + info[0],
                "imageInfo.height", info == null ? "" : "" + info[1], "imageInfo.format", format(data));
        Matcher m = Pattern.compile("\\$\\{([^}]*)}").matcher(cb.getOrDefault("callbackBody", ""));
        StringBuilder body = new StringBuilder();
        while (m.find()) {
            String v = m.group(1).startsWith("x:") ? vars.get(m.group(1)) : values.get(m.group(1));
            m.appendReplacement(body, Matcher.quoteReplacement(URLEncoder.encode(v == null ? "" : v, StandardCharsets.UTF_8)));
        }
        m.appendTail(body);
        try {
            HttpURLConnection c = (HttpURLConnection) URI.create(cb.get("callbackUrl")).toURL().openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            // The callback is always posted as a form here, ignoring callbackBodyType. It also
            // carries no authorization or x-oss-pub-key-url header. OSS honours a JSON body type
            // and signs its callback request so the receiving server can verify it came from OSS.
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) throw new IOException("callback status " + c.getResponseCode());
            AppServer.send(ex, 200, new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            error(ex, 203, "CallbackFailed", "Error status : -1. " + e.getMessage());
        }
    }

    /** Null when the Authorization header is the V1 signature of a live STS key and its security token. */
    private String checkSignature(HttpExchange ex, String resource) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0) return "AccessDenied";
        Key key = keys.get(auth.substring(4, auth.lastIndexOf(':')));
        if (key == null) return "InvalidAccessKeyId";
        if (key.expires < System.currentTimeMillis() / 1000) return "SecurityTokenExpired";
        if (!key.securityToken.equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) return "InvalidSecurityToken";
        TreeMap<String, String> signed = new TreeMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            String name = h.getKey().toLowerCase();
            if (name.startsWith("x-oss-")) signed.put(name, name + ":" + h.getValue().get(0).trim());
        }
        StringBuilder text = new StringBuilder(ex.getRequestMethod()).append('\n');
        // The Date header is signed, but its age is never checked here. OSS refuses a request
        // whose Date is more than 15 minutes off with RequestTimeTooSkewed. Content-MD5 is also
        // only signed and never compared with the body, where OSS answers InvalidDigest on a
        // mismatch.
        for (String h : new String[]{"Content-MD5", "Content-Type", "Date"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            text.append(v == null ? "" : v.trim()).append('\n');
        }
        for (String line : signed.values()) text.append(line).append('\n');
        text.append(resource);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String expected = Base64.getEncoder().encodeToString(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
            return expected.equals(auth.substring(auth.lastIndexOf(':') + 1)) ? null : "SignatureDoesNotMatch";
        } catch (Exception e) {
            return "SignatureDoesNotMatch";
        }
    }

    /** An object (public read), scaled when the query asks for x-oss-process=image/resize,p_N. */
    private void get(HttpExchange ex, String name) throws IOException {
        Obj obj = objects.computeIfAbsent(name, ObjectStore::shipped);
        if (obj == null) {
            error(ex, 404, "NoSuchKey", "The specified key does not exist.");
            return;
        }
        byte[] data = obj.data;
        Matcher p = Pattern.compile("image/resize,p_(\\d+)").matcher(AppServer.parseForm(query(ex)).getOrDefault("x-oss-process", ""));
        BufferedImage image = p.find() ? ImageIO.read(new ByteArrayInputStream(data)) : null;
        if (image != null) {
            int percent = Math.max(1, Math.min(1000, Integer.parseInt(p.group(1))));
            int w = Math.max(1, image.getWidth() * percent / 100), h = Math.max(1, image.getHeight() * percent / 100);
            BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            scaled.getGraphics().drawImage(image.getScaledInstance(w, h, Image.SCALE_SMOOTH), 0, 0, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A scaled image comes back as JPEG only if the source was JPEG, and as PNG otherwise.
            // It is drawn on an opaque RGB canvas, so GIF or BMP sources change format and any
            // transparency is lost. OSS keeps the source format unless a format step is also
            // requested.
            ImageIO.write(scaled, "jpg".equals(format(data)) ? "jpg" : "png", out);
            data = out.toByteArray();
        }
        String type = obj.type == null || obj.type.isEmpty() ? URLConnection.guessContentTypeFromName(name) : obj.type;
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** The files the bucket holds from the start (tree forms, a letter's voice): oss/<key> beside this class. */
    private static Obj shipped(String name) {
        if (!name.startsWith(BUCKET + "/")) return null;
        try (InputStream in = ObjectStore.class.getResourceAsStream("oss/" + name.substring(BUCKET.length() + 1))) {
            return in == null ? null : new Obj(in.readAllBytes(), null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The app server's upload callback: the file as the app reads it back (fileMD5, fileName, fileType, path
     * = the object key under dPath, size), in the app's envelope.
     */
    private void uploadCallback(HttpExchange ex) throws IOException {
        server.calls.add("oss/uploadCallback");
        Map<String, String> form = AppServer.parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = form.getOrDefault("filename", "");
        if (path.isEmpty() || !objects.containsKey(BUCKET + "/" + path)) {
            AppServer.send(ex, 200, AppServer.GSON.toJson(AppServer.envelope(AppServer.FAILED, "文件不存在", "文件不存在")));
            return;
        }
        String name = form.getOrDefault("oFileName", "");
        if (name.isEmpty()) name = path.substring(path.lastIndexOf('/') + 1);
        String type = form.getOrDefault("fileType", "");
        if (type.isEmpty()) type = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        AppServer.send(ex, 200, AppServer.GSON.toJson(AppServer.envelope(AppServer.OK, "success", Beans.m(
                "fileMD5", form.getOrDefault("fileMD5", ""), "fileName", name, "fileType", type, "path", path,
                "size", Integer.parseInt(form.getOrDefault("size", "0"))))));
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String query(HttpExchange ex) {
        String q = ex.getRequestURI().getRawQuery();
        return q == null ? "" : q;
    }

    /** Width and height of an image, or null for other data. */
    private static int[] imageSize(byte[] data) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
        return image == null ? null : new int[]{image.getWidth(), image.getHeight()};
    }

    /** The image format as OSS names it (jpg, png, gif, bmp...), or "" for other data. */
    private static String format(byte[] data) throws IOException {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) return "";
            String name = readers.next().getFormatName().toLowerCase();
            return name.equals("jpeg") ? "jpg" : name;
        }
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        String id = Store.newId().substring(0, 24).toUpperCase();
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + id + "</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.getResponseHeaders().set("x-oss-request-id", id);
        ex.sendResponseHeaders(status, xml.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(xml);
        }
    }
}
