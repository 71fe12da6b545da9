/*
 * Stand-in for the app's backend server (the API described in shared/API.md), for tests and local runs.
 * It runs in-process on 127.0.0.1 with the JDK's HTTP server, keeps its state in memory, seeded from
 * stubs/server/seed.json, and computes every answer from the request and that state: GET /v1/... with
 * query parameters, POST welcomeApp/ whose field url = RSA(path) names the endpoint, and the HTML pages
 * the app's WebViews open. It holds the private half of the RSA key pair whose public half is in the
 * app's CodeUtil. Its SMS gateway only prints "SMS to <phone>: <code>" and remembers the code.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public final class StubServer {

    /** The server's RSA private key, PKCS#8 DER in Base64 (the public half is in CodeUtil). */
    private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgSUBsDQKDICbK7ULbRDOfRD1KvDo3FzLOO1+Fcxg7POGHPVh8pBsuzAqO7IsRZ+nTwwwSf204FVC/zyRI8EIXEfj9OSus73SEJdnPeD2rnNjHulSeGtCx8MwMf0cI10uz9uM4a5F2aZwfMLyQZYY2T2SAFjeMwHeYSKxRmaF8tRFXqawZWLWtKUQIYAqHYH8raIX96GorOaaH5SGT2kWcknPUMZOBUhn1cf0EFmZQSd+KBOKZC87gweSYWWadCMvY1p1pZDhlyafE7tbCEJT4jDjP34Ks05TNfwkDRPQLott4A/IgbITZaxqbQHNUnSkaA8qPjBQZBJ7J6BjDhW/eRLOm+QZ3F/KxrmBzs+lnZQATErbcqFl27rdma5+jChH6ws9HeNAKlNGSkTTjpxD/wmZNiCdG+oJLBE/nieMqhT39eocRGJiFoLeGsAsvGGuQOPEfXV7sYO50IABEqxjgm7MxRZccZSP69Fh1o4rFgpDRkKNiknGGudo8uVMjGrW0ZCoDO9LIRA1XF5wY5XEKpYdsxqXeTYO9Pu9l5Kilp4k7j+9vhRhU5WC/CKurmP0katfMWcXyQH5cmiOqgggmLyDDYeBVnuVwccf8jRZlXCJ5HR2n9BNLDSCmUqx7LrKRul5/Vx6iYQ00BYBE6lIvSCoWc3nVdLO3a+BMlchGyfrDSVPKBVIanfQrJTS7tBfH7mN8zTYC5TiKJKPYahgptfHm8tCcWdiWfxKAjQKUKXGV9cLxlF5pHgrVMPoqbMTrExs43gSfP2hA+gzdOuvHjUK7HqAx8qn/gXkYO=";
    private static final String RSA = "RSA/ECB/PKCS1Padding";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] SHARE_IDS = {"share_content", "share_title", "share_img", "share_url",
            "share_request", "act_start_time", "act_end_time"};
    private static final Object LOCK = new Object();
    private static final Map<String, Function<P, JsonObject>> API = new HashMap<>();
    /** Custody-bank pages (GuiZhouWebActivity) and the user flag each one sets. */
    private static final Map<String, String> CUSTODY = new HashMap<>();
    private static final Random RND = new Random();

    private static PrivateKey privateKey;
    private static PublicKey publicKey;
    private static HttpServer server;
    private static String baseUrl;
    private static JsonObject db;
    /** phone -> {type, code, "used"/""} as the SMS gateway last issued it. */
    private static final Map<String, String[]> sms = new HashMap<>();
    private static final Map<String, Integer> loginFails = new HashMap<>();
    private static final Map<String, Long> lockedUntil = new HashMap<>();

    private StubServer() {
    }

    // ---------------------------------------------------------------- public API

    /** Starts the stand-in once per JVM on a free port, points the app at it and returns its URL. */
    public static synchronized String start() {
        return start(0);
    }

    private static synchronized String start(int port) {
        if (server != null) return baseUrl;
        try {
            initKeys();
            registerApi();
            reset();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", StubServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            // Started from a daemon thread, so the dispatcher thread is a daemon too and the JVM can exit.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (IOException | GeneralSecurityException | InterruptedException e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("zallalio.baseUrl", baseUrl);
        return baseUrl;
    }

    /** Re-seeds all state (users, money, SMS codes, login failures...) from seed.json. */
    public static void reset() {
        synchronized (LOCK) {
            try {
                String text = new String(Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("\\{(day|time):(-?\\d+)\\}").matcher(text);
                StringBuffer sb = new StringBuffer();
                while (m.find()) {
                    LocalDateTime t = LocalDateTime.now().withNano(0).plusDays(Long.parseLong(m.group(2)));
                    m.appendReplacement(sb, m.group(1).equals("day") ? t.toLocalDate().toString() : t.format(TIME));
                }
                m.appendTail(sb);
                db = new JsonParser().parse(sb.toString()).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("cannot read seed.json", e);
            }
            for (JsonObject u : list("users")) {
                u.addProperty("pwd", md5(s(u, "password")));
                u.addProperty("payPwd", s(u, "payPassword").isEmpty() ? "" : md5(s(u, "payPassword")));
                u.addProperty("relogin", false);
                if (!u.has("read")) u.add("read", new JsonArray());
            }
            sms.clear();
            loginFails.clear();
            lockedUntil.clear();
        }
    }

    /** The last SMS code the stand-in's gateway issued for this phone, or null. */
    public static String lastSmsCode(String plainPhone) {
        synchronized (LOCK) {
            String[] e = sms.get(plainPhone);
            return e == null ? null : e[1];
        }
    }

    /** Marks every user's session as replaced, so validLoginInfo answers relogin:true until the next login. */
    public static void invalidateSessions() {
        synchronized (LOCK) {
            for (JsonObject u : list("users")) u.addProperty("relogin", true);
        }
    }

    /** Empties one seeded table, e.g. "bonds", so that a screen's empty state shows. */
    public static void clear(String table) {
        synchronized (LOCK) {
            db.add(table, new JsonArray());
        }
    }

    /** Adds a row, given as JSON, to one seeded table, e.g. a bond to "bonds" or a newer version to "versions". */
    public static void add(String table, String json) {
        synchronized (LOCK) {
            list(table);
            db.getAsJsonArray(table).add(new JsonParser().parse(json));
        }
    }

    /** The available balance of the user with this phone, e.g. "50000.00", or null. */
    public static String balance(String plainPhone) {
        synchronized (LOCK) {
            JsonObject u = byPhone(plainPhone);
            return u == null ? null : money(n(u, "balance"));
        }
    }

    /** The feedback received, newest first, as a JSON array of {userId, type, content, contact, createTime}. */
    public static String feedback() {
        synchronized (LOCK) {
            return GSON.toJson(list("feedback"));
        }
    }

    /** Starts the stand-in (on the port given as the first argument, else a free one) and blocks. */
    public static void main(String[] args) throws InterruptedException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server at " + url);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- transport

    private static final class P {
        final Map<String, List<String>> m = new LinkedHashMap<>();

        void parse(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                String k = dec(i < 0 ? pair : pair.substring(0, i));
                m.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : dec(pair.substring(i + 1)));
            }
        }

        String get(String k) {
            List<String> l = m.get(k);
            return l == null || l.isEmpty() ? "" : l.get(0).trim();
        }

        /** A multipart body's parts: text parts by value, image parts by their size in bytes ("" if empty). */
        void parts(String contentType, byte[] raw) {
            String body = new String(raw, StandardCharsets.ISO_8859_1);
            String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : body.split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (h < 0 || !name.find() || name.start() > h) continue;
                String value = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
                boolean image = part.substring(0, h).toLowerCase().contains("content-type: image/");
                m.computeIfAbsent(name.group(1), x -> new ArrayList<>()).add(image ? (value.isEmpty() ? "" : String.valueOf(value.length()))
                        : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        List<String> all(String k) {
            return m.containsKey(k) ? m.get(k) : new ArrayList<>();
        }

        static String dec(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (IllegalArgumentException | IOException e) {
                return s;
            }
        }
    }

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final transient JsonObject extra;

        Fail(String msg, Object... kv) {
            super(msg, null, false, false);
            extra = o(kv);
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            // The raw target: "//html/x.html" would otherwise be read as an authority.
            String target = ex.getRequestURI().toString();
            if (target.matches("(?i)https?://.*")) target = target.replaceFirst("(?i)https?://[^/]*", "");
            int qm = target.indexOf('?');
            String path = collapse(qm < 0 ? target : target.substring(0, qm));
            P p = new P();
            p.parse(qm < 0 ? null : target.substring(qm + 1));
            boolean post = "POST".equalsIgnoreCase(ex.getRequestMethod());
            if (post) {
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                byte[] raw = bytes(ex.getRequestBody());
                if (ct == null || ct.contains("urlencoded")) p.parse(new String(raw, StandardCharsets.UTF_8));
                else if (ct.startsWith("multipart/")) p.parts(ct, raw);
            }
            String key = trimSlash(path);
            synchronized (LOCK) {
                String html = null;
                JsonObject json = null;
                if (key.equals("/welcomeApp")) {
                    String url = unwrap(p.get("url"));
                    int at = url.indexOf("://");
                    if (at >= 0) url = url.indexOf('/', at + 3) < 0 ? "/" : url.substring(url.indexOf('/', at + 3));
                    int q = url.indexOf('?');
                    if (q >= 0) {
                        p.parse(url.substring(q + 1));
                        url = url.substring(0, q);
                    }
                    json = api(trimSlash(collapse(url)), p);
                } else if (key.startsWith("/img/")) {
                    out = png(key);
                    send(ex, 200, "image/png", out);
                    return;
                } else {
                    html = page(key, p);
                    if (html == null) json = api(key, p);
                }
                if (html == null && json == null) {
                    code = 404;
                    json = o("success", false, "msg", "no such endpoint: " + key);
                }
                String text = html != null ? html : GSON.toJson(json);
                if (html != null) type = "text/html; charset=utf-8";
                out = text.replace("{base}", baseUrl).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = GSON.toJson(o("success", false, "msg", "server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, code, type, out);
    }

    private static JsonObject api(String key, P p) {
        Function<P, JsonObject> f = API.get(key);
        if (f == null) return null;
        try {
            return f.apply(p);
        } catch (Fail e) {
            JsonObject r = o("success", false, "msg", e.getMessage(), "status", "1");
            for (Map.Entry<String, JsonElement> en : e.extra.entrySet()) r.add(en.getKey(), en.getValue());
            return r;
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int r; (r = in.read(buf)) > 0; ) bo.write(buf, 0, r);
        return bo.toByteArray();
    }

    private static String collapse(String path) {
        return path == null || path.isEmpty() ? "/" : path.replaceAll("/{2,}", "/");
    }

    private static String trimSlash(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    private static File seedFile() {
        String prop = System.getProperty("zallalio.seed");
        if (prop != null) return new File(prop);
        List<File> roots = new ArrayList<>();
        roots.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
        try {
            roots.add(new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // only the working directory is searched then
        }
        for (File dir : roots) {
            for (File d = dir; d != null; d = d.getParentFile()) {
                File f = new File(d, "stubs/server/seed.json");
                if (f.isFile()) return f;
            }
        }
        throw new IllegalStateException("stubs/server/seed.json not found (set -Dzallalio.seed)");
    }

    /** A plain one-colour PNG for banner and share image URLs. */
    private static byte[] png(String name) {
        // Every /img/ path gets a flat 320x160 PNG of a single colour here, with no real picture
        // behind it. The hue comes from the low byte of the path's hashCode, so the same path
        // always gives the same colour and different paths usually differ.
        BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < 160; y++) for (int x = 0; x < 320; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bo);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bo.toByteArray();
    }

    // ---------------------------------------------------------------- crypto

    private static void initKeys() throws GeneralSecurityException {
        KeyFactory kf = KeyFactory.getInstance("RSA");
        privateKey = kf.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        RSAPrivateCrtKey crt = (RSAPrivateCrtKey) privateKey;
        publicKey = kf.generatePublic(new RSAPublicKeySpec(crt.getModulus(), crt.getPublicExponent()));
    }

    /** What the app decodes with CodeUtil.decodeRSA: encrypted with the private key (PKCS#1 type 1), Base64. */
    private static String enc(String text) {
        if (text == null || text.isEmpty()) return "";
        try {
            Cipher c = Cipher.getInstance(RSA);
            c.init(Cipher.ENCRYPT_MODE, privateKey);
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The plain text of a value the app sent: RSA(x) from CodeUtil.encodeRSA (private key), a value the
     * server issued (public key), or plain; repeated, since some values arrive encoded twice.
     */
    private static String unwrap(String v) {
        String cur = v == null ? "" : v.trim();
        for (int i = 0; i < 3; i++) {
            String d = rsaOpen(cur);
            if (d == null) break;
            cur = d;
        }
        return cur;
    }

    private static String rsaOpen(String v) {
        String s = v.replace(' ', '+').replaceAll("\\s", "").replace('-', '+').replace('_', '/');
        if (s.length() < 170) return null;
        while (s.length() % 4 != 0) s += "=";
        byte[] raw;
        try {
            raw = Base64.getDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int block = ((RSAPrivateCrtKey) privateKey).getModulus().bitLength() / 8;
        if (raw.length == 0 || raw.length % block != 0) return null;
        for (Key k : new Key[]{privateKey, publicKey}) {
            try {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                for (int off = 0; off < raw.length; off += block) {
                    Cipher c = Cipher.getInstance(RSA);
                    c.init(Cipher.DECRYPT_MODE, k);
                    bo.write(c.doFinal(raw, off, block));
                }
                return new String(bo.toByteArray(), StandardCharsets.UTF_8);
            } catch (GeneralSecurityException | IOException e) {
                // not this key
            }
        }
        return null;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- state helpers

    private static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) r.add(k, (JsonElement) v);
            else if (v instanceof String) r.addProperty(k, (String) v);
            else if (v instanceof Number) r.addProperty(k, (Number) v);
            else if (v instanceof Boolean) r.addProperty(k, (Boolean) v);
            else if (v instanceof List) r.add(k, arr((List<?>) v));
        }
        return r;
    }

    private static JsonArray arr(List<?> l) {
        JsonArray a = new JsonArray();
        for (Object x : l) a.add(x instanceof JsonElement ? (JsonElement) x : new JsonPrimitive(String.valueOf(x)));
        return a;
    }

    private static JsonObject ok(String msg, Object... kv) {
        JsonObject r = o("success", true, "msg", msg, "status", "0");
        JsonObject extra = o(kv);
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) r.add(e.getKey(), e.getValue());
        return r;
    }

    private static List<JsonObject> list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    private static List<JsonObject> where(String name, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : list(name)) if (f.test(x)) l.add(x);
        return l;
    }

    private static JsonObject find(String name, String key, String value) {
        for (JsonObject x : list(name)) if (s(x, key).equals(value)) return x;
        return null;
    }

    private static void insert(String name, JsonObject x) {
        list(name);
        JsonArray b = new JsonArray();
        b.add(x);
        b.addAll(db.getAsJsonArray(name));
        db.add(name, b);
    }

    private static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static BigDecimal n(JsonObject o, String k) {
        return num(s(o, k));
    }

    private static BigDecimal num(String v) {
        try {
            return v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static int i(JsonObject o, String k) {
        return n(o, k).intValue();
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String pct(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).format(TIME);
    }

    private static LocalDate date(String s) {
        return s.length() >= 10 ? LocalDate.parse(s.substring(0, 10)) : LocalDate.now();
    }

    private static String nextId() {
        int seq = db.get("seq").getAsInt() + 1;
        db.addProperty("seq", seq);
        return String.valueOf(seq);
    }

    private static String orderId(String prefix) {
        return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + nextId();
    }

    private static List<JsonObject> page(List<JsonObject> l, P p) {
        int pg = Math.max(1, num(p.get("beginIndex")).intValue());
        int size = num(p.get("endIndex")).intValue();
        if (size <= 0) size = 10;
        int from = Math.min(l.size(), (pg - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    private static String mask(String phone) {
        return phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone;
    }

    private static BigDecimal amount(String v) {
        BigDecimal a;
        try {
            a = new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("请输入正确的金额");
        }
        if (a.signum() <= 0 || a.scale() > 2) throw new Fail("请输入正确的金额");
        return a;
    }

    // ---------------------------------------------------------------- users, codes

    private static JsonObject byPhone(String phone) {
        return find("users", "phone", phone);
    }

    /** The user named by a cusNumber parameter (the issued token or the plain number). */
    private static JsonObject user(P p, String key) {
        // The first value names the user, as with a servlet's getParameter: the form's own field
        // comes before the query of the encoded url.
        JsonObject u = find("users", "cus", unwrap(p.get(key)));
        if (u != null) return u;
        throw new Fail("用户未登录或不存在,请重新登录");
    }

    private static JsonObject user(P p) {
        return user(p, "cusNumber");
    }

    private static String phoneOf(String v) {
        String phone = unwrap(v);
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        return phone;
    }

    private static void issueCode(String phone, String type) {
        String code = String.format("%06d", RND.nextInt(1000000));
        sms.put(phone, new String[]{type, code, ""});
        System.out.println("SMS to " + phone + ": " + code);
    }

    private static void useCode(String phone, String type, String code) {
        String[] e = sms.get(phone);
        if (e == null || !e[2].isEmpty() || !e[0].equals(type) || !e[1].equals(code.trim())) {
            throw new Fail("验证码错误或已失效");
        }
        e[2] = "used";
    }

    private static String pwdOf(P p, String key) {
        String md5 = unwrap(p.get(key)).toLowerCase();
        if (!md5.matches("[0-9a-f]{32}")) throw new Fail("密码格式不正确");
        return md5;
    }

    private static void checkPay(JsonObject u, String given) {
        if (s(u, "payPwd").isEmpty()) throw new Fail("请先设置交易密码");
        String g = unwrap(given);
        if (!s(u, "payPwd").equals(g.toLowerCase()) && !s(u, "payPwd").equals(md5(g))) {
            throw new Fail("交易密码错误");
        }
    }

    private static void needRealName(JsonObject u) {
        if (!"1".equals(s(u, "isAuto"))) throw new Fail("请先进行实名认证");
    }

    private static JsonObject userBean(JsonObject u) {
        boolean auto = "1".equals(s(u, "isAuto"));
        return o("id", s(u, "id"), "mobile", enc(s(u, "phone")), "realName", auto ? enc(s(u, "realName")) : "",
                "idcard", auto ? enc(s(u, "idcard")) : "", "cusNumber", enc(s(u, "cus")),
                "cardCount", cards(u).size(), "eye", 0, "isAuto", auto ? "1" : "0", "email", s(u, "email"),
                "isOpenAccount", flag(u, "isOpenAccount"), "isSetPPwd", s(u, "payPwd").isEmpty() ? "0" : "1",
                "isBuySignContract", flag(u, "isBuySignContract"),
                "isBuyTransferContract", flag(u, "isTransferSignContract"),
                "isWithdrawalSignContract", flag(u, "isWithdrawalSignContract"));
    }

    private static String flag(JsonObject u, String k) {
        return "1".equals(s(u, k)) ? "1" : "0";
    }

    private static List<JsonObject> cards(JsonObject u) {
        return where("cards", c -> s(c, "cusNumber").equals(s(u, "cus")));
    }

    private static JsonObject register(P p) {
        String phone = phoneOf(p.get("mobile"));
        if (byPhone(phone) != null) throw new Fail("该手机号已注册");
        String pwd = pwdOf(p, "passWord");
        String invite = p.get("invitationCode");
        if (!invite.isEmpty() && byPhone(unwrap(invite)) == null) throw new Fail("推荐人手机号不存在");
        useCode(phone, "1", p.get("random"));
        String id = nextId();
        JsonObject u = o("id", id, "cus", "88" + String.format("%06d", Integer.parseInt(id)), "phone", phone,
                "pwd", pwd, "payPwd", "", "realName", "", "idcard", "", "isAuto", "0", "email", "",
                "isOpenAccount", "0", "isBuySignContract", "0", "isTransferSignContract", "0",
                "isWithdrawalSignContract", "0", "balance", "0.00", "referrer", unwrap(invite),
                "channel", p.get("irrigationDitch"), "regTime", now(), "relogin", false, "read", new JsonArray());
        insert("users", u);
        insert("redbags", o("id", nextId(), "cusNumber", s(u, "cus"), "redbagId", "1", "type", "1",
                "typeName", "注册红包", "money", 50, "useLimit", "1000", "scope", "适用于所有散标和理财产品",
                "startDate", LocalDate.now().toString(), "endDate", LocalDate.now().plusDays(30).toString(),
                "useStatus", "0", "useDate", ""));
        return ok("注册成功");
    }

    private static JsonObject phoneCode(P p) {
        String phone = phoneOf(p.get("mobile"));
        String type = p.get("type");
        boolean known = byPhone(phone) != null;
        if (type.equals("1") && known) throw new Fail("该手机号已注册");
        if ((type.equals("2") || type.equals("4")) && !known) throw new Fail("该手机号未注册");
        issueCode(phone, type);
        return ok("验证码已发送");
    }

    private static JsonObject login(P p) {
        String phone = unwrap(p.get("mobile"));
        String pwd = unwrap(p.get("passWord")).toLowerCase();
        Long until = lockedUntil.get(phone);
        if (until != null && until <= System.currentTimeMillis()) {
            lockedUntil.remove(phone);
            loginFails.remove(phone);
        }
        int count = loginFails.containsKey(phone) ? loginFails.get(phone) : 0;
        if (lockedUntil.containsKey(phone)) throw new Fail("账号已被锁定,请两个小时后再试或找回密码", "loginCount", count);
        JsonObject u = byPhone(phone);
        if (u == null || !s(u, "pwd").equals(pwd)) {
            loginFails.put(phone, ++count);
            if (count > 6) lockedUntil.put(phone, System.currentTimeMillis() + 2 * 3600_000L);
            throw new Fail(u == null ? "该手机号未注册" : "密码与手机号不匹配", "loginCount", count);
        }
        loginFails.remove(phone);
        u.addProperty("relogin", false);
        return ok("登录成功", "loginCount", 0, "cusLogin", userBean(u));
    }

    private static JsonObject findPwdNext(P p) {
        useCode(phoneOf(p.get("mobile")), "2", p.get("random"));
        return ok("验证成功");
    }

    private static JsonObject findPwdFinish(P p) {
        String phone = phoneOf(p.get("mobile"));
        JsonObject u = byPhone(phone);
        if (u == null) throw new Fail("该手机号未注册");
        String pwd = pwdOf(p, "passWord");
        String[] e = sms.get(phone);
        // findPwdNext must have accepted this phone's recovery code first.
        if (e == null || !e[0].equals("2") || !e[2].equals("used")) throw new Fail("请先验证短信验证码");
        e[2] = "reset";
        u.addProperty("pwd", pwd);
        u.addProperty("relogin", true);
        loginFails.remove(phone);
        lockedUntil.remove(phone);
        return ok("密码重置成功,请重新登录");
    }

    private static JsonObject checkPassWord(P p) {
        JsonObject u = user(p);
        if (!s(u, "pwd").equals(unwrap(p.get("passWord")).toLowerCase())) throw new Fail("登录密码错误");
        return ok("验证成功");
    }

    private static JsonObject modifyPwd(P p) {
        JsonObject u = user(p);
        if (!s(u, "pwd").equals(unwrap(p.get("oldPassWord")).toLowerCase())) throw new Fail("原登录密码错误");
        u.addProperty("pwd", pwdOf(p, "passWord"));
        u.addProperty("relogin", true);
        return ok("登录密码修改成功,请重新登录");
    }

    private static String payPwdOf(P p, String key) {
        String pwd = unwrap(p.get(key));
        if (pwd.isEmpty()) throw new Fail("请输入交易密码");
        return md5(pwd);
    }

    private static JsonObject setPayPassword(P p) {
        JsonObject u = user(p);
        if (!s(u, "payPwd").isEmpty()) throw new Fail("交易密码已设置");
        u.addProperty("payPwd", payPwdOf(p, "payPassword"));
        return ok("交易密码设置成功");
    }

    private static JsonObject modifyPayPwd(P p) {
        JsonObject u = user(p);
        if (s(u, "payPwd").isEmpty()) throw new Fail("请先设置交易密码");
        if (!s(u, "payPwd").equals(payPwdOf(p, "oldPayPassWord"))) throw new Fail("原交易密码错误");
        u.addProperty("payPwd", payPwdOf(p, "payPassword"));
        return ok("交易密码修改成功");
    }

    private static JsonObject findPayPwdNext(P p) {
        String phone = phoneOf(p.get("mobile"));
        useCode(phone, "4", p.get("random"));
        byPhone(phone).addProperty("payReset", true);
        return ok("验证成功");
    }

    private static JsonObject findPayPwdFinish(P p) {
        String phone = phoneOf(p.get("mobile"));
        JsonObject u = byPhone(phone);
        if (u == null) throw new Fail("该手机号未注册");
        // FindPayPwdActivity2 sends no code: it comes after findPayPwdNext or a type-4 code sent to the phone.
        String[] e = sms.get(phone);
        if (!p.get("random").isEmpty() || !u.has("payReset") && (e == null || !e[0].equals("4") || !e[2].isEmpty())) {
            useCode(phone, "4", p.get("random"));
        } else if (e != null) {
            e[2] = "used";
        }
        u.remove("payReset");
        u.addProperty("payPwd", payPwdOf(p, "payPassword"));
        return ok("交易密码重置成功");
    }

    private static JsonObject modifyMobile1(P p) {
        JsonObject u = user(p);
        if (!s(u, "phone").equals(unwrap(p.get("mobile")))) throw new Fail("原手机号不正确");
        useCode(s(u, "phone"), "7", p.get("random"));
        return ok("验证成功");
    }

    private static JsonObject modifyMobile(P p) {
        JsonObject u = user(p);
        if (!s(u, "phone").equals(unwrap(p.get("oldMobile")))) throw new Fail("原手机号不正确");
        String phone = phoneOf(p.get("newMobile"));
        if (byPhone(phone) != null) throw new Fail("该手机号已注册");
        useCode(phone, "7", p.get("random"));
        u.addProperty("phone", phone);
        u.addProperty("relogin", true);
        return ok("手机号修改成功,请重新登录");
    }

    private static JsonObject validLoginInfo(P p) {
        JsonObject u = null;
        for (String v : p.all("cusNumber")) if (u == null) u = find("users", "cus", unwrap(v));
        if (u == null) return ok("", "relogin", true, "unreadMsgCount", "0");
        String mobile = unwrap(p.get("mobile"));
        boolean relogin = u.get("relogin").getAsBoolean() || !mobile.isEmpty() && !s(u, "phone").equals(mobile);
        return ok("", "relogin", relogin, "unreadMsgCount", String.valueOf(unread(u)));
    }

    private static JsonObject validStatus(P p) {
        JsonObject u = user(p);
        JsonObject b = userBean(u);
        return ok("", "isAuto", s(b, "isAuto"), "realNameAuth", o("realName", s(b, "realName"), "idcard", s(b, "idcard")),
                "email", s(u, "email"), "isSetPPwd", s(b, "isSetPPwd"), "isOpenAccount", s(b, "isOpenAccount"),
                "isWithdrawalSignContract", s(b, "isWithdrawalSignContract"), "isBuySignContract",
                s(b, "isBuySignContract"), "isTransferSignContract", flag(u, "isTransferSignContract"),
                "isBoundBank", cards(u).isEmpty() ? "0" : "1");
    }

    private static JsonObject realName(P p) {
        JsonObject u = user(p);
        if ("1".equals(s(u, "isAuto"))) throw new Fail("您已完成实名认证");
        String name = unwrap(p.get("realName"));
        String idcard = unwrap(p.get("idcard")).toUpperCase();
        if (name.isEmpty()) throw new Fail("请输入真实姓名");
        if (!idcard.matches("\\d{15}|\\d{17}[0-9X]")) throw new Fail("身份证号码格式不正确");
        if (find("users", "idcard", idcard) != null) throw new Fail("该身份证号已被认证");
        u.addProperty("realName", name);
        u.addProperty("idcard", idcard);
        u.addProperty("isAuto", "1");
        return ok("实名认证成功", "realName", enc(name), "idcard", enc(idcard));
    }

    private static JsonObject registerEmail(P p) {
        JsonObject u = user(p);
        String email = unwrap(p.get("email"));
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("邮箱格式不正确");
        // The reply says a verification mail went to this address, but in this stub no mail is
        // sent. The address is stored on the user at once, with no confirming step.
        u.addProperty("email", email);
        return ok("验证邮件已发送至" + email);
    }

    private static JsonObject gzCode(P p) {
        String phone = phoneOf(p.get("mobile"));
        user(p);
        issueCode(phone, "gz" + p.get("type"));
        StringBuilder seq = new StringBuilder();
        // smsSeq is eight random capital letters here, and no later call checks it. The code that
        // goes with it is only printed and stored under type "gz" plus the given type.
        for (int k = 0; k < 8; k++) seq.append((char) ('A' + RND.nextInt(26)));
        return ok("验证码已发送", "smsSeq", seq.toString());
    }

    // ---------------------------------------------------------------- account

    private static JsonObject account(JsonObject u) {
        BigDecimal frozen = BigDecimal.ZERO, capital = BigDecimal.ZERO, wait = BigDecimal.ZERO, got = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject w : where("withdrawals", w -> own(u, w) && i(w, "status") == 1)) frozen = frozen.add(n(w, "payAmount"));
        for (JsonObject h : where("holdings", h -> own(u, h))) {
            M m = metrics(h);
            got = got.add(m.got);
            if (!m.status.equals("4")) {
                capital = capital.add(m.left);
                wait = wait.add(m.wait);
                count++;
            }
        }
        for (JsonObject v : where("investments", v -> own(u, v))) {
            JsonObject b = invBean(v);
            got = got.add(n(b, "receiveIncome"));
            if (!s(b, "globalStatus").equals("3")) {
                capital = capital.add(n(v, "amount"));
                wait = wait.add(n(b, "waitIncome"));
                count++;
            }
        }
        int tickets = where("redbags", r -> own(u, r) && valid(r)).size() + where("coupons", c -> own(u, c) && valid(c)).size();
        BigDecimal avail = n(u, "balance");
        return o("availableAmount", money(avail), "totalAmount", money(avail.add(frozen).add(capital)),
                "dInterest", money(wait), "yInterest", money(got), "myInvestCnt", String.valueOf(count),
                "ticketCnt", String.valueOf(tickets), "msgCount", unread(u), "cusNumber", enc(s(u, "cus")));
    }

    private static boolean own(JsonObject u, JsonObject x) {
        return s(x, "cusNumber").equals(s(u, "cus"));
    }

    private static JsonObject myAccount(P p) {
        return ok("", "account", account(user(p)));
    }

    private static JsonObject frozenList(P p) {
        JsonObject u = user(p);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject w : where("withdrawals", w -> own(u, w) && i(w, "status") == 1)) {
            l.add(o("amount", s(w, "payAmount"), "create_date", s(w, "createTime"), "type", "提现冻结"));
        }
        return ok("", "frozenList", l);
    }

    private static void log(JsonObject u, int type, String name, BigDecimal amt, boolean add) {
        BigDecimal bal = n(u, "balance").add(add ? amt : amt.negate());
        u.addProperty("balance", money(bal));
        String t = now();
        insert("logs", o("cusNumber", s(u, "cus"), "orderId", orderId("L"), "amount", money(amt),
                "remainingAmount", money(bal), "createTime", t, "type", type, "typeName", name,
                "isAdd", add ? "1" : "0", "time", t, "endTime", t, "channel", 3));
    }

    private static JsonObject accountLog(P p) {
        JsonObject u = user(p);
        String t = p.get("type");
        List<JsonObject> l = where("logs", x -> own(u, x) && (t.isEmpty()
                || t.contains(String.valueOf(i(x, "type"))) || t.equals("1") && (i(x, "type") == 8 || i(x, "type") == 9)));
        return ok("", "accountLogList", page(l, p));
    }

    private static JsonObject withdrawCash(P p) {
        JsonObject u = user(p);
        needRealName(u);
        checkPay(u, p.get("paypwd"));
        BigDecimal amt = amount(unwrap(p.get("payAmount")));
        String cardId = unwrap(p.get("memberBankId"));
        JsonObject card = null;
        for (JsonObject c : cards(u)) if (s(c, "id").equals(cardId)) card = c;
        if (card == null) throw new Fail("请选择提现银行卡");
        if (i(card, "isBind") == 2) throw new Fail("该银行卡正在解绑中");
        BigDecimal fee = freeCount(u) <= 0 ? new BigDecimal("2") : BigDecimal.ZERO;
        if (amt.compareTo(fee) < 0) throw new Fail("提现金额最低为2元");
        if (amt.compareTo(new BigDecimal("1000000")) >= 0) throw new Fail("单次提现金额需小于100万元");
        if (amt.compareTo(n(u, "balance")) > 0) throw new Fail("提现金额不能大于可提现余额");
        log(u, 1, "提现", amt, false);
        String t = now();
        // In this stub no route ever moves a withdrawal out of status 1 (审核中). Its amount, already
        // taken from the balance by log, stays counted as frozen by account and frozenList and is
        // never paid out or returned.
        JsonObject w = o("cusNumber", s(u, "cus"), "status", 1, "channel", 3, "orderId", orderId("TX"),
                "payAmount", money(amt), "fee", money(fee), "memberBankId", cardId, "createTime", t, "endTime", "",
                "time", t, "statusStr", "审核中");
        insert("withdrawals", w);
        return ok("提现申请已提交", "accountWithdrawal", w);
    }

    private static int freeCount(JsonObject u) {
        String month = LocalDate.now().toString().substring(0, 7);
        return Math.max(0, 3 - where("withdrawals", w -> own(u, w) && s(w, "createTime").startsWith(month)).size());
    }

    /** Recharge orders: Fuiou (M1) and LLPay (/yintong/getOrder). No route pays one: the pay stand-ins answer unpaid. */
    private static JsonObject getOrder(P p) {
        JsonObject u = user(p);
        needRealName(u);
        amount(p.get("amount"));
        String bankCard = unwrap(p.get("bankCard"));
        String id = unwrap(p.get("id"));
        JsonObject card = null;
        for (JsonObject c : cards(u)) if (s(c, "id").equals(id) || s(c, "bankCard").equals(bankCard)) card = c;
        if (card == null) throw new Fail("请选择银行卡");
        JsonObject risk = o("frms_ware_category", "2009", "user_info_mercht_userno", s(u, "cus"),
                "user_info_bind_phone", s(u, "phone"), "user_info_dt_register", s(u, "regTime").replaceAll("\\D", ""),
                "user_info_full_name", s(u, "realName"), "user_info_id_no", s(u, "idcard"), "user_info_identify_state", "1");
        return ok("下单成功", "orderId", orderId("CZ"), "itemriskItem", GSON.toJson(risk));
    }

    // ---------------------------------------------------------------- bonds and holdings

    private static JsonObject bond(String id) {
        return find("bonds", "id", id);
    }

    private static BigDecimal progress(BigDecimal done, BigDecimal total) {
        return total.signum() == 0 ? BigDecimal.ZERO : done.multiply(new BigDecimal(100)).divide(total, 2, RoundingMode.DOWN);
    }

    private static JsonObject bondBean(JsonObject b) {
        return o("id", s(b, "id"), "account", money(n(b, "account")), "period", s(b, "period"), "rate", s(b, "rate"),
                "name", s(b, "name"), "borrowStyle", s(b, "borrowStyle"), "status", s(b, "status"),
                "borrowUse", s(b, "borrowUse"), "minInvest", s(b, "minInvest"), "maxInvest", s(b, "maxInvest"),
                "borrowTenderCnt", String.valueOf(where("holdings", h -> s(h, "borrowId").equals(s(b, "id"))
                        && s(h, "from").isEmpty()).size()),
                "progress", pct(progress(n(b, "invested"), n(b, "account"))),
                "borrowStyleName", styleName(i(b, "borrowStyle")), "borrowStyleType", i(b, "borrowStyle"),
                "typePic", "", "typeColorPic", "", "type", s(b, "type"), "desc", s(b, "borrowUse"),
                "contents", s(b, "contents"), "addRate", s(b, "addRate").isEmpty() ? "0" : s(b, "addRate"),
                "tabStyle", s(b, "tabStyle"), "tabContent", s(b, "tabContent"));
    }

    private static String styleName(int style) {
        return style == 1 ? "等额本息" : style == 2 ? "到期本息" : style == 3 ? "按月付息" : "";
    }

    private static List<JsonObject> bondsSorted() {
        List<JsonObject> l = list("bonds");
        l.sort(Comparator.comparing(b -> s(b, "status")));
        return l;
    }

    private static JsonObject borrowList(P p) {
        List<JsonObject> bonds = bondsSorted();
        String sort = p.get("sort");
        if (!sort.isEmpty()) {
            Comparator<JsonObject> c = Comparator.comparing(x -> n(x, sort.equals("0") || sort.equals("1") ? "rate" : "period"));
            bonds.sort(sort.equals("1") || sort.equals("3") ? c.reversed() : c);
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : page(bonds, p)) l.add(bondBean(b));
        return ok("", "borrowList", l);
    }

    private static JsonObject bondOf(P p, String key) {
        JsonObject b = bond(unwrap(p.get(key)));
        if (b == null) throw new Fail("该标的不存在");
        return b;
    }

    private static JsonObject borrowDetail(P p) {
        return ok("", "borrow", bondBean(bondOf(p, "code")));
    }

    private static JsonObject creditorInfo(P p) {
        JsonObject c = bondOf(p, "id").getAsJsonObject("creditor").deepCopy();
        if (!c.has("files")) c.add("files", new JsonArray());
        return ok("", "creditor", c);
    }

    private static JsonObject borrowTenderList(P p) {
        JsonObject b = bondOf(p, "id");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject h : where("holdings", h -> s(h, "borrowId").equals(s(b, "id")) && s(h, "from").isEmpty())) {
            JsonObject u = find("users", "cus", s(h, "cusNumber"));
            l.add(o("accountTender", s(h, "amount"), "mobile", mask(s(u, "phone")), "addtime", s(h, "createTime")));
        }
        return ok("", "borrowTenderList", l);
    }

    /** Repayment plan and income of one holding, as of today. */
    private static final class M {
        final List<JsonObject> plan = new ArrayList<>();
        BigDecimal got = BigDecimal.ZERO, wait = BigDecimal.ZERO, left;
        String status, next = "", end = "";
        int remain;
    }

    private static M metrics(JsonObject h) {
        JsonObject b = bond(s(h, "borrowId"));
        M m = new M();
        BigDecimal a = n(h, "amount");
        m.left = a;
        BigDecimal rate = n(b, "rate").add(n(b, "addRate")).add(n(h, "addRate"));
        int period = i(b, "period"), style = i(b, "borrowStyle");
        LocalDate today = LocalDate.now();
        String bs = s(b, "status");
        if (s(b, "lendTime").isEmpty()) {
            m.wait = a.multiply(rate).multiply(new BigDecimal(period)).divide(new BigDecimal(36000), 2, RoundingMode.HALF_UP);
        } else {
            LocalDate lend = date(s(b, "lendTime"));
            LocalDate from = s(h, "from").isEmpty() ? lend : date(s(h, "createTime"));
            LocalDate out = s(h, "outTime").isEmpty() ? null : date(s(h, "outTime"));
            int count = style == 2 ? 1 : Math.max(1, period / 30);
            List<LocalDate> dates = new ArrayList<>();
            for (int k = 1; k <= count; k++) {
                LocalDate d = k == count ? lend.plusDays(period) : lend.plusDays(30L * k);
                if (d.isAfter(from) || from.equals(lend)) dates.add(d);
            }
            BigDecimal left = a;
            LocalDate prev = from;
            for (int k = 0; k < dates.size(); k++) {
                LocalDate d = dates.get(k);
                boolean last = k == dates.size() - 1;
                BigDecimal interest = left.multiply(rate).multiply(new BigDecimal(ChronoUnit.DAYS.between(prev, d)))
                        .divide(new BigDecimal(36000), 2, RoundingMode.HALF_UP);
                BigDecimal cap = last ? left : style == 1
                        ? a.divide(new BigDecimal(dates.size()), 2, RoundingMode.DOWN) : BigDecimal.ZERO;
                left = left.subtract(cap);
                prev = d;
                if (out != null && d.isAfter(out)) continue;
                boolean back = !d.isAfter(today);
                m.plan.add(o("recoverTime", d.toString(), "recoverInterest", money(interest), "recoverCapital", money(cap),
                        "status", back ? 2 : 1));
                m.end = d.toString();
                if (back) {
                    m.got = m.got.add(interest);
                    m.left = m.left.subtract(cap);
                } else {
                    m.wait = m.wait.add(interest);
                    m.remain++;
                    if (m.next.isEmpty()) m.next = d.toString();
                }
            }
            if (out != null) {
                m.left = BigDecimal.ZERO;
                m.wait = BigDecimal.ZERO;
            }
        }
        if (!s(h, "outTime").isEmpty()) m.status = "4";
        else if (h.has("transfer")) m.status = "2";
        else if (bs.equals("0") || bs.equals("1") || bs.equals("2")) m.status = "1";
        else if (bs.equals("4") || bs.equals("5") || m.remain == 0) m.status = "4";
        else m.status = "3";
        return m;
    }

    private static JsonObject myBond(JsonObject h, M m) {
        JsonObject b = bond(s(h, "borrowId"));
        JsonObject t = h.getAsJsonObject("transfer");
        boolean zhuan = m.status.equals("3") && s(h, "from").isEmpty() && m.remain > 0;
        return o("id", s(h, "id"), "borrowId", s(b, "id"), "name", s(b, "name"), "rate", s(b, "rate"),
                "addRate", pct(n(b, "addRate").add(n(h, "addRate"))), "accountTender", money(n(h, "amount")),
                "progress", pct(progress(n(b, "invested"), n(b, "account"))), "lendTime", s(b, "lendTime").isEmpty() ? s(h, "createTime") : s(b, "lendTime"),
                "transferTime", s(t, "time"), "recoverTime", m.next.isEmpty() ? m.end : m.next, "endTime", m.end,
                "createTime", s(h, "createTime"), "fulltime", s(b, "fullTime"), "addtime", s(h, "createTime"),
                "strAddtime", s(h, "createTime").length() >= 10 ? s(h, "createTime").substring(0, 10) : "",
                "borrowStyle", i(b, "borrowStyle"), "receiveIncome", money(m.got), "waitIncome", money(m.wait),
                "status", m.status, "isZhuanR", zhuan ? "1" : "0");
    }

    private static JsonObject holdingOf(P p, String key) {
        JsonObject h = find("holdings", "id", unwrap(p.get(key)));
        if (h == null) throw new Fail("该债权不存在");
        return h;
    }

    private static JsonObject myBorrow(P p) {
        JsonObject u = user(p);
        String status = p.get("status");
        Map<String, Integer> cnt = new HashMap<>();
        BigDecimal wait = BigDecimal.ZERO, got = BigDecimal.ZERO;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject h : where("holdings", h -> own(u, h))) {
            M m = metrics(h);
            cnt.merge(m.status, 1, Integer::sum);
            wait = wait.add(m.wait);
            got = got.add(m.got);
            if (m.status.equals(status)) l.add(myBond(h, m));
        }
        l = page(l, p);
        return ok("", "myBorrowCnt", o("repay", "" + cnt.getOrDefault("3", 0), "transferCount", "" + cnt.getOrDefault("2", 0),
                        "bid", "" + cnt.getOrDefault("1", 0), "finash", "" + cnt.getOrDefault("4", 0)),
                "totalTender", o("waitIncome", money(wait), "recoverIncome", money(got)),
                "myBorrowTender", status.equals("2") ? new ArrayList<>() : l,
                "myTransferIn", status.equals("2") ? l : new ArrayList<>());
    }

    private static JsonObject myBorrowDetail(P p) {
        JsonObject u = user(p);
        JsonObject h = holdingOf(p, "id");
        if (!own(u, h)) throw new Fail("该债权不存在");
        M m = metrics(h);
        return ok("", "myBorrowDetail", myBond(h, m), "borrowRecoverList", m.plan, "contractMap",
                o("type", "1", "contract", "{base}v1/borrowTender/contract?borrowTenderId=" + s(h, "id")));
    }

    private static JsonObject buyTender(P p) {
        JsonObject u = user(p);
        needRealName(u);
        checkPay(u, p.get("payPassword"));
        JsonObject b = bondOf(p, "borrowId");
        if (!s(b, "status").equals("0") && !s(b, "status").equals("1")) throw new Fail("该标的已满标或已结束,不能投资");
        BigDecimal amt = amount(p.get("accountTender"));
        BigDecimal left = n(b, "account").subtract(n(b, "invested"));
        checkAmount("投资", amt, left, b);
        Paid paid = pay(u, p, amt);
        b.addProperty("invested", money(n(b, "invested").add(amt)));
        if (amt.compareTo(left) == 0) {
            b.addProperty("status", "2");
            b.addProperty("fullTime", now());
        }
        insert("holdings", o("id", nextId(), "cusNumber", s(u, "cus"), "borrowId", s(b, "id"), "amount", money(amt),
                "addRate", paid.addRate, "createTime", now(), "from", "", "outTime", ""));
        log(u, 2, "投资" + s(b, "name"), paid.pay, false);
        return ok("投资成功");
    }

    /** A buy of amt must fit what is left of the bond or product and its minimum and maximum per buy. */
    private static void checkAmount(String verb, BigDecimal amt, BigDecimal left, JsonObject item) {
        if (amt.compareTo(left) > 0) throw new Fail(verb + "金额不能超过剩余可投金额" + money(left) + "元");
        if (amt.compareTo(n(item, "minInvest").min(left)) < 0) throw new Fail(verb + "金额不能低于起投金额" + s(item, "minInvest") + "元");
        if (n(item, "maxInvest").signum() > 0 && amt.compareTo(n(item, "maxInvest")) > 0) {
            throw new Fail(verb + "金额不能超过单笔限额" + s(item, "maxInvest") + "元");
        }
    }

    /** A red bag or raise-rate coupon of the user that can be used for this amount, or null if none was chosen. */
    private static JsonObject ticket(JsonObject u, String kind, String id, BigDecimal amt) {
        if (id.isEmpty()) return null;
        JsonObject t = find(kind, "id", unwrap(id));
        String what = kind.equals("redbags") ? "红包" : "加息券";
        if (t == null || !own(u, t)) throw new Fail(what + "不存在");
        if (!valid(t)) throw new Fail(what + "已使用或已过期");
        if (amt.compareTo(n(t, "useLimit")) < 0) throw new Fail("投资金额未满" + s(t, "useLimit") + "元,不能使用该" + what);
        if (kind.equals("redbags") && n(t, "money").compareTo(amt) >= 0) throw new Fail("红包金额不能大于投资金额");
        return t;
    }

    /** What a buy of amt takes from the balance after the chosen red bag, and the rate that the chosen coupon adds. */
    private static final class Paid {
        BigDecimal pay;
        String addRate;
    }

    /** Checks the chosen red bag and coupon and the balance for a buy of amt, then marks both used. */
    private static Paid pay(JsonObject u, P p, BigDecimal amt) {
        JsonObject rb = ticket(u, "redbags", p.get("mrId"), amt);
        JsonObject cp = ticket(u, "coupons", p.get("micId"), amt);
        Paid paid = new Paid();
        paid.pay = rb == null ? amt : amt.subtract(n(rb, "money"));
        if (paid.pay.compareTo(n(u, "balance")) > 0) throw new Fail("可用余额不足,请先充值");
        useTicket(rb);
        useTicket(cp);
        paid.addRate = cp == null ? "0" : s(cp, "percent");
        return paid;
    }

    private static void useTicket(JsonObject t) {
        if (t == null) return;
        t.addProperty("useStatus", "1");
        t.addProperty("useDate", now());
    }

    private static boolean valid(JsonObject t) {
        return s(t, "useStatus").equals("0") && !date(s(t, "endDate")).isBefore(LocalDate.now());
    }

    // ---------------------------------------------------------------- transfers

    private static BigDecimal price(JsonObject h) {
        JsonObject t = h.getAsJsonObject("transfer");
        if (!s(t, "price").isEmpty()) return n(t, "price");
        return metrics(h).left.multiply(n(t, "quotiety")).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
    }

    private static JsonObject zhuanRValue(P p) {
        JsonObject h = holdingOf(p, "tenderId");
        M m = metrics(h);
        if (!s(myBond(h, m), "isZhuanR").equals("1")) throw new Fail("该债权暂不可转让");
        BigDecimal value = m.left.setScale(2, RoundingMode.HALF_UP);
        return ok("", "transferVO", o("assignmentPrice", money(value), "collectInterest", money(m.wait),
                "remainPeriod", String.valueOf(m.remain), "assignmentQuotiety", "100",
                "manageCost", money(value.multiply(new BigDecimal("0.003"))), "assignmentValue", money(value)));
    }

    private static JsonObject confirmZhuanR(P p) {
        JsonObject u = user(p);
        JsonObject h = holdingOf(p, "borrowTenderId");
        if (!own(u, h)) throw new Fail("只能转让自己持有的债权");
        if (!unwrap(p.get("payPassword")).isEmpty()) checkPay(u, p.get("payPassword"));
        if (!"1".equals(s(u, "isTransferSignContract"))) throw new Fail("请先签署自动债权转让协议");
        M m = metrics(h);
        if (!s(myBond(h, m), "isZhuanR").equals("1")) throw new Fail("该债权暂不可转让");
        int q = num(unwrap(p.get("assignmentQuotiety"))).intValue();
        if (q < 90 || q > 110) throw new Fail("转让系数须在90%到110%之间");
        BigDecimal expect = m.left.multiply(new BigDecimal(q)).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        BigDecimal price = num(unwrap(p.get("assignmentPrice")));
        if (price.subtract(expect).abs().compareTo(new BigDecimal("0.01")) > 0) throw new Fail("转让价格有误");
        h.add("transfer", o("price", money(expect), "quotiety", String.valueOf(q), "time", now()));
        return ok("转让申请已提交");
    }

    private static JsonObject cancelZhuanR(P p) {
        JsonObject u = user(p);
        JsonObject h = holdingOf(p, "borrowTenderId");
        if (!own(u, h) || !h.has("transfer")) throw new Fail("该债权不在转让中");
        h.remove("transfer");
        return ok("已撤销转让");
    }

    private static JsonObject transferOf(P p) {
        JsonObject h = holdingOf(p, "borrowTenderId");
        if (!h.has("transfer") || !s(h, "outTime").isEmpty()) throw new Fail("该债权已不在转让中");
        return h;
    }

    private static JsonObject transferVO(JsonObject h, JsonObject viewer) {
        JsonObject b = bond(s(h, "borrowId"));
        JsonObject t = h.getAsJsonObject("transfer");
        M m = metrics(h);
        long days = m.end.isEmpty() ? 0 : Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), date(m.end)));
        return o("id", s(h, "id"), "accountTender", money(price(h)), "recoverStatus", "等待回款",
                "createTime", s(t, "time"), "isMe", viewer != null && own(viewer, h) ? 0 : 1,
                "nextRecoverDay", m.next.isEmpty() ? m.end : m.next, "transferName", s(b, "name"),
                "assignmentQuotiety", s(t, "quotiety"), "borrowStyle", s(b, "borrowStyle"),
                "buyRate", pct(n(b, "rate").add(n(b, "addRate")).add(n(h, "addRate"))), "assignmentPrice", money(price(h)),
                "surplusInterest", money(m.left.add(m.wait)), "unclearedInterest", money(m.wait),
                "surplusDay", days + "天", "borrowId", s(b, "id"), "tabStyle", s(b, "tabStyle"),
                "tabContent", s(b, "tabContent"), "borrowTenderId", s(h, "id"), "status", "1");
    }

    private static JsonObject transferDetail(P p) {
        JsonObject h = transferOf(p);
        JsonObject viewer = null;
        for (String v : p.all("cusNumber")) if (viewer == null) viewer = find("users", "cus", unwrap(v));
        List<JsonObject> plan = new ArrayList<>();
        for (JsonObject r : metrics(h).plan) {
            JsonObject c = r.deepCopy();
            c.addProperty("status", s(r, "status"));
            plan.add(c);
        }
        return ok("", "transferVO", transferVO(h, viewer), "url", "{base}v1/transfer/detailPage?borrowTenderId=" + s(h, "id"),
                "borrowRecoverList", plan);
    }

    private static JsonObject transferList(P p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject h : where("holdings", h -> h.has("transfer") && s(h, "outTime").isEmpty())) l.add(transferVO(h, null));
        return ok("", "transferList", page(l, p));
    }

    private static JsonObject buyTransfer(P p) {
        JsonObject u = user(p, "buyCusNumber");
        needRealName(u);
        JsonObject h = transferOf(p);
        if (own(u, h)) throw new Fail("不可购买自己转让的散标");
        BigDecimal price = price(h);
        if (price.compareTo(n(u, "balance")) > 0) throw new Fail("可用余额不足,请先充值");
        JsonObject seller = find("users", "cus", s(h, "cusNumber"));
        JsonObject b = bond(s(h, "borrowId"));
        BigDecimal left = metrics(h).left;
        h.addProperty("outTime", now());
        insert("holdings", o("id", nextId(), "cusNumber", s(u, "cus"), "borrowId", s(b, "id"), "amount", money(left),
                "addRate", s(h, "addRate"), "createTime", now(), "from", s(h, "id"), "outTime", ""));
        log(u, 2, "购买债权" + s(b, "name"), price, false);
        log(seller, 5, "债权转让" + s(b, "name"), price.subtract(price.multiply(new BigDecimal("0.003"))
                .setScale(2, RoundingMode.HALF_UP)), true);
        return ok("购买成功");
    }

    // ---------------------------------------------------------------- products

    private static List<JsonObject> issues(String proCode) {
        List<JsonObject> l = where("products", x -> s(x, "proCode").equals(proCode));
        l.sort((a, b) -> n(b, "plistId").compareTo(n(a, "plistId")));
        return l;
    }

    /** The issue named by proCode and plistId; without plistId the latest open (else latest) issue. */
    private static JsonObject product(String proCode, String plistId) {
        JsonObject latest = null;
        for (JsonObject x : issues(proCode)) {
            if (!plistId.isEmpty()) {
                if (s(x, "plistId").equals(plistId)) return x;
            } else if (latest == null || s(x, "status").equals("1") && !s(latest, "status").equals("1")) {
                latest = x;
            }
        }
        return latest;
    }

    private static JsonObject productOf(P p) {
        JsonObject x = product(unwrap(p.get("proCode").isEmpty() ? p.get("product") : p.get("proCode")), unwrap(p.get("plistId")));
        if (x == null) throw new Fail("该产品不存在");
        return x;
    }

    private static List<JsonObject> investmentsOf(JsonObject x) {
        return where("investments", v -> s(v, "proCode").equals(s(x, "proCode")) && s(v, "plistId").equals(s(x, "plistId")));
    }

    private static JsonObject productJson(JsonObject x) {
        JsonObject r = x.deepCopy();
        r.remove("lendTime");
        r.addProperty("id", s(x, "plistId"));
        r.addProperty("joinAmount", money(n(x, "joined")));
        r.addProperty("joinCount", String.valueOf(investmentsOf(x).size()));
        r.addProperty("progress", progress(n(x, "joined"), n(x, "proAmount")).doubleValue());
        r.remove("joined");
        return r;
    }

    private static JsonObject investBean(JsonObject x) {
        return o("id", s(x, "plistId"), "proCode", s(x, "proCode"), "proLimit", s(x, "proLimit"),
                "proAmount", s(x, "proAmount"), "proName", s(x, "proName"), "refundType", s(x, "refundType"),
                "minRate", s(x, "minRate"), "addRate", s(x, "addRate"), "maxRate", s(x, "maxRate"),
                "progress", pct(progress(n(x, "joined"), n(x, "proAmount"))), "status", s(x, "status"),
                "tabStyle", s(x, "tabStyle"), "tabContent", s(x, "tabContent"), "plistId", s(x, "plistId"),
                "calculateWay", s(x, "calculateWay"));
    }

    private static List<JsonObject> currentProducts() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : list("products")) {
            if (product(s(x, "proCode"), "") == x) l.add(x);
        }
        return l;
    }

    private static JsonObject productDetail(P p) {
        return ok("", "product", productJson(productOf(p)));
    }

    private static JsonObject applyRecord(P p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : investmentsOf(productOf(p))) {
            JsonObject u = find("users", "cus", s(v, "cusNumber"));
            l.add(o("mobile", mask(s(u, "phone")), "amount", s(v, "amount"), "createTime", s(v, "createTime").substring(5, 16),
                    "buyChannel", "3"));
        }
        return ok("", "productList", l);
    }

    private static JsonObject detailTab3(P p) {
        productOf(p);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : where("bonds", b -> s(b, "status").equals("3"))) {
            l.add(o("creditor_name", s(b.getAsJsonObject("creditor"), "creditorName"), "creditor_amount", money(n(b, "account")),
                    "creditor_demand", s(b, "borrowUse")));
        }
        return ok("", "tab1", "产品说明", "tab2", "交易规则", "productList", l);
    }

    private static JsonObject investList(P p) {
        List<JsonObject> l = currentProducts();
        String sort = p.get("sort");
        if (!sort.isEmpty()) {
            Comparator<JsonObject> c = Comparator.comparing(x -> n(x, sort.equals("0") || sort.equals("1") ? "maxRate" : "proLimit"));
            l.sort(sort.equals("1") || sort.equals("3") ? c.reversed() : c);
        }
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : page(l, p)) r.add(investBean(x));
        return ok("", "financialList", r, "investList", new ArrayList<>());
    }

    private static JsonObject previous(P p) {
        String code = unwrap(p.get("proCode"));
        JsonObject current = product(code, "");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : issues(code)) {
            if (x == current) continue;
            l.add(o("id", s(x, "plistId"), "proName", s(x, "proName"), "proCode", code, "proIssue", s(x, "proIssue"),
                    "refundType", s(x, "refundType"), "maxRate", s(x, "maxRate"), "minRate", s(x, "minRate"),
                    "proLimit", s(x, "proLimit"), "status", s(x, "status").equals("1") ? "1" : "0"));
        }
        return ok("", "product", l);
    }

    private static JsonObject invBean(JsonObject v) {
        JsonObject x = product(s(v, "proCode"), s(v, "plistId"));
        BigDecimal rate = n(x, "maxRate").add(n(x, "addRate")).add(n(v, "addRate"));
        int limit = i(x, "proLimit");
        BigDecimal yq = n(v, "amount").multiply(rate).multiply(new BigDecimal(limit)).divide(new BigDecimal(36000), 2, RoundingMode.HALF_UP);
        LocalDate lend = date(s(x, "lendTime").isEmpty() ? s(v, "createTime") : s(x, "lendTime"));
        LocalDate refund = lend.plusDays(limit);
        boolean ended = s(x, "status").equals("3") || !refund.isAfter(LocalDate.now());
        String status = ended ? "3" : s(x, "status").equals("1") ? "1" : "2";
        return o("plistId", s(v, "plistId"), "investNumber", s(v, "investNumber"), "productId", s(x, "plistId"),
                "amount", s(v, "amount"), "canContinue", "0", "proName", s(x, "proName"), "createTime", s(v, "createTime"),
                "waitIncome", money(ended ? BigDecimal.ZERO : yq), "endRecoverTime", refund.toString(),
                "receiveIncome", money(ended ? yq : BigDecimal.ZERO), "strCreateTime", s(v, "createTime").substring(0, 10),
                "proCode", s(x, "proCode"), "proIssue", s(x, "proIssue"), "proRate", pct(rate), "yqIncome", money(yq),
                "recoverTime", refund.toString(), "refundDate", refund.toString(), "lendTime", lend.toString(),
                "globalStatus", status, "startRecoverTime", lend.toString(), "refundType", i(x, "refundTypeVal"),
                "isContinue", i(v, "isContinue"), "surplusDay", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), refund)) + "天");
    }

    private static JsonObject myInvest(P p) {
        JsonObject u = user(p);
        String status = p.get("globalStatus");
        List<JsonObject> l = new ArrayList<>();
        Map<String, Integer> cnt = new HashMap<>();
        BigDecimal wait = BigDecimal.ZERO, got = BigDecimal.ZERO;
        for (JsonObject v : where("investments", v -> own(u, v))) {
            JsonObject b = invBean(v);
            cnt.merge(s(b, "globalStatus"), 1, Integer::sum);
            wait = wait.add(n(b, "waitIncome"));
            got = got.add(n(b, "receiveIncome"));
            if (status.isEmpty() || status.equals("0") || status.equals(s(b, "globalStatus"))) l.add(b);
        }
        return ok("", "totalInvest", o("receiveIncome", money(got), "waitIncome", money(wait)),
                "productCnt", o("run", "" + cnt.getOrDefault("2", 0), "wait", "" + cnt.getOrDefault("1", 0),
                        "finish", "" + cnt.getOrDefault("3", 0)), "myInvest", page(l, p));
    }

    private static JsonObject investmentOf(P p) {
        JsonObject u = user(p);
        JsonObject v = find("investments", "investNumber", unwrap(p.get("investNumber")));
        if (v == null || !own(u, v)) throw new Fail("该投资记录不存在");
        return v;
    }

    private static JsonObject myInvestDetail(P p) {
        JsonObject v = investmentOf(p);
        JsonObject b = invBean(v);
        boolean ended = s(b, "globalStatus").equals("3");
        b.addProperty("globalStatus", ended ? "50" : "10");
        b.addProperty("continueInvest", "0");
        b.addProperty("continueStatus", s(v, "isContinue"));
        JsonObject rec = o("receivablePrincipal", s(v, "amount"), "principalInterest", money(n(v, "amount").add(n(b, "yqIncome"))),
                "refundDate", s(b, "refundDate"), "refundStatus", ended ? 1 : 0);
        return ok("", "investDetail", b, "refundRecord", java.util.Collections.singletonList(rec),
                "contractMap", o("type", "2", "contract", "{base}v1/qingfu/investApply/contract?investNumber=" + s(v, "investNumber")));
    }

    private static JsonObject matchList(P p) {
        JsonObject v = investmentOf(p);
        List<JsonObject> bonds = where("bonds", b -> s(b, "status").equals("3"));
        List<JsonObject> l = new ArrayList<>();
        for (int k = 0; k < bonds.size(); k++) {
            BigDecimal share = n(v, "amount").divide(new BigDecimal(bonds.size()), 2, RoundingMode.DOWN);
            if (k == bonds.size() - 1) share = n(v, "amount").subtract(share.multiply(new BigDecimal(k)));
            l.add(o("creditorsName", s(bonds.get(k).getAsJsonObject("creditor"), "creditorName"),
                    "amountMate", money(share), "creditorTitle", s(bonds.get(k), "name")));
        }
        return ok("", "matchList", l);
    }

    private static JsonObject buyProduct(P p) {
        JsonObject u = user(p);
        needRealName(u);
        checkPay(u, p.get("payPassword"));
        JsonObject x = productOf(p);
        if (!s(x, "status").equals("1")) throw new Fail("该产品已满额或已结束,不能购买");
        BigDecimal amt = amount(p.get("amount"));
        BigDecimal left = n(x, "proAmount").subtract(n(x, "joined"));
        checkAmount("购买", amt, left, x);
        Paid paid = pay(u, p, amt);
        x.addProperty("joined", money(n(x, "joined").add(amt)));
        if (amt.compareTo(left) == 0) x.addProperty("status", "2");
        insert("investments", o("investNumber", orderId("TZ"), "cusNumber", s(u, "cus"), "proCode", s(x, "proCode"),
                "plistId", s(x, "plistId"), "amount", money(amt), "addRate", paid.addRate,
                "createTime", now(), "isContinue", 0));
        log(u, 3, "购买" + s(x, "proName"), paid.pay, false);
        return ok("购买成功");
    }

    // ---------------------------------------------------------------- home, coupons

    private static JsonObject index(P p) {
        List<JsonObject> bonds = new ArrayList<>();
        for (JsonObject b : bondsSorted()) bonds.add(bondBean(b));
        List<JsonObject> rec = new ArrayList<>();
        for (JsonElement id : db.getAsJsonArray("recommend")) {
            JsonObject b = bond(id.getAsString());
            rec.add(o("id", s(b, "id"), "name", s(b, "name"), "account", money(n(b, "account")), "borrowStyle", s(b, "borrowStyle"),
                    "borrowStyleName", styleName(i(b, "borrowStyle")), "period", s(b, "period"), "rate", s(b, "rate"),
                    "minInvest", n(b, "minInvest").intValue(), "maxInvest", n(b, "maxInvest").intValue()));
        }
        List<JsonObject> inbox = new ArrayList<>();
        for (JsonObject msg : where("messages", x -> s(x, "type").equals("21"))) {
            inbox.add(o("id", s(msg, "id"), "title", s(msg, "title"), "content", s(msg, "content"), "url", "",
                    "createDate", s(msg, "createDate")));
        }
        return ok("", "unreadMsgCount", 0, "productList", bonds, "recommendList", rec, "qfBanner", db.get("banners"),
                "inboxList", inbox);
    }

    private static JsonObject ticketJson(JsonObject t) {
        JsonObject r = t.deepCopy();
        int st = s(t, "useStatus").equals("1") ? 1 : valid(t) ? 0 : 2;
        r.addProperty("mystatus", st);
        r.addProperty("status", String.valueOf(st));
        return r;
    }

    private static List<JsonObject> tickets(JsonObject u, String kind, Predicate<JsonObject> f, P p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : where(kind, t -> own(u, t) && f.test(t))) l.add(ticketJson(t));
        return p == null ? l : page(l, p);
    }

    /** "in": "1" lists used and expired ones (the UI's 失效 list), anything else the usable ones. */
    private static JsonObject myTickets(P p, String kind, String field) {
        JsonObject u = user(p);
        boolean invalid = p.get("in").equals("1");
        return ok("", field, tickets(u, kind, t -> valid(t) != invalid, p), "redbagList", new ArrayList<>(),
                "couponList", new ArrayList<>());
    }

    /** Usable red bags and coupons for an amount (C3 and C4 differ only in the model the app parses into). */
    private static JsonObject usable(P p) {
        JsonObject u = user(p);
        BigDecimal amt = num(p.get("amount"));
        Predicate<JsonObject> f = t -> valid(t) && n(t, "useLimit").compareTo(amt) <= 0;
        return ok("", "redbagList", tickets(u, "redbags", f.and(t -> n(t, "money").compareTo(amt) < 0), null),
                "couponList", tickets(u, "coupons", f, null), "myRedbagList", new ArrayList<>(), "myCouponList", new ArrayList<>());
    }

    /** The app sends the red bag's redbagId or the coupon's icId (the kind of ticket), not the row id. */
    private static JsonObject ticketProducts(P p, String kind, String key) {
        if (find(kind, kind.equals("redbags") ? "redbagId" : "icId", unwrap(p.get(key))) == null) throw new Fail(kind.equals("redbags") ? "红包不存在" : "加息券不存在");
        List<JsonObject> bonds = new ArrayList<>(), invests = new ArrayList<>();
        for (JsonObject b : where("bonds", b -> s(b, "status").equals("1") || s(b, "status").equals("0"))) bonds.add(bondBean(b));
        for (JsonObject x : currentProducts()) if (s(x, "status").equals("1")) invests.add(investBean(x));
        return ok("", "borrowList", bonds, "investList", invests);
    }

    // ---------------------------------------------------------------- cards

    private static JsonObject myBank(P p) {
        JsonObject u = user(p);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : cards(u)) {
            JsonObject r = c.deepCopy();
            r.addProperty("usableAmount", money(n(u, "balance")));
            l.add(r);
        }
        return ok("", "freeCount", String.valueOf(freeCount(u)), "needCashFee", true, "withdrawCash", 2.0, "memberBankList", l);
    }

    private static JsonObject bankList(P p) {
        return ok("", "bankList", db.get("banks"));
    }

    private static JsonObject getArea(P p) {
        String parent = p.get("parentId").isEmpty() ? "0" : p.get("parentId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : where("areas", a -> s(a, "parent").equals(parent))) l.add(o("code", s(a, "code"), "name", s(a, "name")));
        return ok("", "areaList", l);
    }

    private static JsonObject bankBranch(P p) {
        String bankNo = p.get("bankNo"), area = p.get("areaCode"), key = p.get("bankBranch");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : where("branches", b -> s(b, "bankNo").equals(bankNo) && (area.isEmpty() || s(b, "areaCode").equals(area))
                && s(b, "brabank_name").contains(key))) {
            l.add(o("prcptcd", s(b, "prcptcd"), "brabank_name", s(b, "brabank_name")));
        }
        return ok("", "list", l);
    }

    /** Fills a card's bank and area fields; fails on an unknown bank or city. */
    private static void cardPlace(JsonObject card, String bankId, String cityCode) {
        JsonObject bank = find("banks", "bankId", bankId);
        if (bank == null) throw new Fail("请选择开户银行");
        JsonObject city = find("areas", "code", cityCode);
        if (city == null || s(city, "parent").equals("0")) throw new Fail("请选择开户地区");
        JsonObject prov = find("areas", "code", s(city, "parent"));
        for (String k : new String[]{"bankId", "bankName", "desc"}) card.addProperty(k, s(bank, k));
        card.addProperty("bankNo", s(bank, "bankCode"));
        card.addProperty("needBranch", i(bank, "needBranch"));
        card.addProperty("areaCode", cityCode);
        card.addProperty("areaName", s(city, "name"));
        card.addProperty("provinceCode", s(prov, "code"));
        card.addProperty("provinceName", s(prov, "name"));
    }

    private static void checkCardNo(String no) {
        if (!no.matches("\\d{12,19}")) throw new Fail("银行卡号格式不正确");
        if (find("cards", "bankCard", no) != null) throw new Fail("该银行卡已被绑定");
    }

    private static JsonObject addBank(P p) {
        JsonObject u = user(p);
        needRealName(u);
        if (!cards(u).isEmpty()) throw new Fail("您已绑定银行卡,如需更换请先解绑");
        String no = unwrap(p.get("bankCard")).replace(" ", "");
        checkCardNo(no);
        String name = unwrap(p.get("cardName"));
        if (!name.isEmpty() && !name.equals(s(u, "realName"))) throw new Fail("持卡人姓名须与实名认证一致");
        JsonObject card = o("id", nextId(), "cusNumber", s(u, "cus"), "bankCard", no, "bankBranch", p.get("bankBranch"),
                "cardName", s(u, "realName"), "cardPhone", unwrap(p.get("cardPhone")).isEmpty() ? s(u, "phone") : unwrap(p.get("cardPhone")),
                "status", "1", "createTime", now(), "bundlingStatus", 1, "pass", 1, "isBind", 1, "withdrawalLimit", "0");
        cardPlace(card, p.get("bankName"), p.get("areaCode"));
        insert("cards", card);
        u.addProperty("isOpenAccount", "1");
        return ok("银行卡绑定成功");
    }

    private static JsonObject cardOf(P p) {
        JsonObject u = user(p);
        JsonObject c = find("cards", "id", unwrap(p.get("id")));
        if (c == null || !own(u, c)) throw new Fail("银行卡不存在");
        return c;
    }

    private static JsonObject unbindBank(P p) {
        JsonObject c = cardOf(p);
        if (i(c, "isBind") == 2) throw new Fail("该银行卡正在解绑中");
        // The app's unbind by photos (a multipart upload to welcomeApp/) needs both photos.
        if (p.m.containsKey("idCardImage") || p.m.containsKey("bankCardImage")) {
            if (p.get("idCardImage").isEmpty()) throw new Fail("请上传身份证照片");
            if (p.get("bankCardImage").isEmpty()) throw new Fail("请上传银行卡照片");
        }
        // No review follows in this stub. The card stays at isBind 2 until the custody rebind page
        // (rebind) sets it back to 1, and until then withdrawCash refuses it.
        c.addProperty("isBind", 2);
        return ok("解绑申请已提交,请等待审核");
    }

    // ---------------------------------------------------------------- mailbox, more

    private static boolean isRead(JsonObject u, JsonObject msg) {
        if (s(msg, "type").equals("3")) return s(msg, "isRead").equals("1");
        if (u == null) return false;
        for (JsonElement e : u.getAsJsonArray("read")) if (e.getAsString().equals(s(msg, "id"))) return true;
        return false;
    }

    private static List<JsonObject> inbox(JsonObject u, String type) {
        return where("messages", x -> s(x, "type").equals(type) && (!type.equals("3") || own(u, x)));
    }

    private static int unread(JsonObject u) {
        int c = 0;
        for (JsonObject x : inbox(u, "3")) if (!isRead(u, x)) c++;
        return c;
    }

    private static JsonObject getInbox(P p) {
        String type = p.get("type");
        JsonObject u = null;
        for (String v : p.all("cusNumber")) if (u == null) u = find("users", "cus", unwrap(v));
        if (type.equals("3") && u == null) throw new Fail("请先登录");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : inbox(u, type)) {
            l.add(o("id", s(x, "id"), "title", s(x, "title"), "content", s(x, "content"), "isRead", isRead(u, x) ? "1" : "0",
                    "createDate", s(x, "createDate")));
        }
        return ok("", "unreadMsgCount", String.valueOf(u == null ? 0 : unread(u)), "inboxList", page(l, p));
    }

    private static void markRead(JsonObject u, JsonObject x) {
        if (s(x, "type").equals("3")) x.addProperty("isRead", "1");
        else if (!isRead(u, x)) u.getAsJsonArray("read").add(s(x, "id"));
    }

    private static JsonObject updateInbox(P p) {
        JsonObject u = user(p);
        JsonObject x = find("messages", "id", unwrap(p.get("id")));
        if (x == null || s(x, "type").equals("3") && !own(u, x)) throw new Fail("消息不存在");
        if (p.get("updateType").equals("2") && s(x, "type").equals("3")) {
            JsonArray a = new JsonArray();
            for (JsonObject m : list("messages")) if (m != x) a.add(m);
            db.add("messages", a);
            return ok("消息已删除");
        }
        markRead(u, x);
        return ok("");
    }

    private static JsonObject readAll(P p) {
        JsonObject u = user(p);
        for (String t : new String[]{"3", "21", "22"}) for (JsonObject x : inbox(u, t)) markRead(u, x);
        return ok("已全部置为已读");
    }

    private static JsonObject feedback(P p) {
        String content = p.get("content");
        if (content.isEmpty()) throw new Fail("请输入反馈内容");
        if (!p.get("type").matches("[123]")) throw new Fail("请选择反馈类型");
        insert("feedback", o("userId", p.get("userId"), "type", p.get("type"), "content", content,
                "contact", p.get("contact"), "createTime", now()));
        return ok("感谢您的反馈");
    }

    private static JsonObject shareNotify(P p) {
        JsonObject u = user(p);
        int shares = i(u, "shares") + 1;
        u.addProperty("shares", shares);
        if (shares == 1) {
            insert("redbags", o("id", nextId(), "cusNumber", s(u, "cus"), "redbagId", "2", "type", "2", "typeName", "分享红包",
                    "money", 10, "useLimit", "1000", "scope", "适用于所有散标和理财产品", "startDate", LocalDate.now().toString(),
                    "endDate", LocalDate.now().plusDays(30).toString(), "useStatus", "0", "useDate", ""));
            return ok("分享成功,获得10元分享红包");
        }
        return ok("分享成功");
    }

    private static JsonObject friends(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject f : where("users", f -> s(f, "referrer").equals(s(u, "phone")))) {
            BigDecimal invested = BigDecimal.ZERO;
            for (JsonObject h : where("holdings", h -> own(f, h) && s(h, "from").isEmpty())) invested = invested.add(n(h, "amount"));
            for (JsonObject v : where("investments", v -> own(f, v))) invested = invested.add(n(v, "amount"));
            total = total.add(invested);
            l.add(o("mobile", mask(s(f, "phone")), "accruMoney", money(invested.multiply(new BigDecimal("0.005"))),
                    "createTime", s(f, "regTime")));
        }
        return o("inviteBonusVO", o("totalFriendCount", String.valueOf(l.size()), "totalInvestMoney", money(total)),
                "friendsInvest", l);
    }

    private static JsonObject share(JsonObject u) {
        return o("share_title", "邀请好友一起理财", "share_content", "注册即送50元红包,快来和我一起投资吧!",
                "share_img", "{base}img/share.png", "share_url", "{base}html/register.html?invitationCode=" + s(u, "phone"),
                "share_request", "1");
    }

    private static JsonObject friendInvest(P p) {
        JsonObject u = user(p);
        JsonObject r = ok("", "url", "{base}v1/investApply/friendInvest/?cusNumber=" + s(u, "cus"));
        for (JsonObject part : new JsonObject[]{share(u), friends(u)}) {
            for (Map.Entry<String, JsonElement> e : part.entrySet()) r.add(e.getKey(), e.getValue());
        }
        return r;
    }

    /** The latest version: the seeded one with the highest verNo. */
    private static JsonObject getVer(P p) {
        List<JsonObject> l = list("versions");
        l.sort(Comparator.comparing(v -> n(v, "verNo")));
        return ok("", "version", l.isEmpty() ? null : l.get(l.size() - 1));
    }

    // ---------------------------------------------------------------- pages

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String html(String title, String body, JsonElement actions, JsonObject share) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>")
                .append(esc(title)).append("</title></head><body><h3>").append(esc(title)).append("</h3>").append(body)
                .append("<div style=\"display:none\">");
        for (String id : SHARE_IDS) b.append("<span id=\"").append(id).append("\">").append(esc(s(share, id))).append("</span>");
        return b.append("</div><script>var A=").append(actions == null ? "[]" : GSON.toJson(actions))
                .append(";function go(f){window.test.jsFunction(f,JSON.stringify(A));}</script></body></html>").toString();
    }

    private static String page(String key, P p) {
        JsonObject u = null;
        for (String v : p.all("cusNumber")) if (u == null) u = find("users", "cus", unwrap(v));
        if (key.equals("/v1/activity/invite")) {
            boolean mine = p.get("type").equals("1") && u != null;
            String body = "<p>每邀请一位好友注册并投资,您可获得好友投资额0.5%的奖励。</p>"
                    + (mine ? "<p>您已邀请" + s(friends(u).getAsJsonObject("inviteBonusVO"), "totalFriendCount") + "位好友</p>" : "")
                    + "<button onclick=\"go('login')\">登录后邀请</button>";
            JsonArray acts = new JsonParser().parse("[{\"fun\":\"login\",\"type\":\"login\"}]").getAsJsonArray();
            JsonObject share = mine ? share(u) : share(o("phone", ""));
            return html("邀请好友", body, acts, share);
        }
        if (key.equals("/v1/investApply/friendInvest")) {
            if (u == null) return html("我的邀请", "<p>请先登录</p>", null, null);
            JsonObject f = friends(u);
            StringBuilder body = new StringBuilder("<p>累计邀请好友" + s(f.getAsJsonObject("inviteBonusVO"), "totalFriendCount")
                    + "人,好友累计投资" + s(f.getAsJsonObject("inviteBonusVO"), "totalInvestMoney") + "元</p><ul>");
            for (JsonElement e : f.getAsJsonArray("friendsInvest")) {
                JsonObject x = e.getAsJsonObject();
                body.append("<li>").append(s(x, "mobile")).append(" 奖励").append(s(x, "accruMoney")).append("元</li>");
            }
            JsonObject sh = share(u);
            JsonArray acts = new JsonArray();
            acts.add(o("fun", "invite", "type", "inviteShare", "content", s(sh, "share_content"), "title", s(sh, "share_title"),
                    "img", s(sh, "share_img"), "url", s(sh, "share_url")));
            return html("我的邀请", body + "</ul><button onclick=\"go('invite')\">立即邀请</button>", acts, sh);
        }
        if (key.equals("/v1/transfer/detailPage")) {
            JsonObject h = find("holdings", "id", p.get("borrowTenderId"));
            if (h == null) return html("转让详情", "<p>该债权不存在</p>", null, null);
            JsonObject b = bond(s(h, "borrowId"));
            return html("转让详情", "<p>" + esc(s(b, "name")) + "</p><p>借款人:" + esc(s(b.getAsJsonObject("creditor"), "creditorName"))
                    + "</p><p>" + esc(s(b, "contents")) + "</p>", null, null);
        }
        // In this stub, loading one of these pages as a known user is enough to set its flag.
        // There is no form or bank step in between, except for QuickBinding, which runs rebind on
        // the query parameters at once.
        if (CUSTODY.containsKey(key)) {
            String msg = "操作成功";
            boolean success = u != null;
            if (u == null) msg = "用户不存在";
            else if (key.equals("/v1/memberBank/QuickBinding")) {
                try {
                    rebind(u, p);
                } catch (Fail e) {
                    success = false;
                    msg = e.getMessage();
                }
            } else {
                u.addProperty(CUSTODY.get(key), "1");
            }
            return html("银行存管", "<p>" + esc(msg) + "</p><input type=\"hidden\" id=\"success\" value=\"" + (success ? "1" : "0")
                    + "\">", null, null);
        }
        JsonObject pg = db.getAsJsonObject("pages").getAsJsonObject(key);
        return pg == null ? null : html(s(pg, "title"), s(pg, "body"), pg.get("actions"), pg.getAsJsonObject("share"));
    }

    /** The custody bank's card replacement page (BankCardReBoundActivity's parameters). */
    private static void rebind(JsonObject u, P p) {
        JsonObject card = null;
        for (JsonObject c : cards(u)) if (s(c, "bankCard").equals(p.get("cardId"))) card = c;
        if (card == null) throw new Fail("原银行卡不存在");
        String[] e = sms.get(p.get("oldMobile"));
        if (e == null || !e[1].equals(p.get("oldSmsCode"))) throw new Fail("原手机验证码错误");
        e[2] = "used";
        String no = p.get("OpenAcctId");
        checkCardNo(no);
        JsonObject prov = find("areas", "code", p.get("ProvId"));
        JsonObject city = find("areas", "code", p.get("AreaId"));
        if (prov == null || city == null || !s(city, "parent").equals(s(prov, "code"))) throw new Fail("开户地区有误");
        if (!p.get("UsrMp").matches("1\\d{10}")) throw new Fail("银行预留手机号格式不正确");
        cardPlace(card, p.get("BankId"), p.get("AreaId"));
        card.addProperty("bankCard", no);
        card.addProperty("cardPhone", p.get("UsrMp"));
        card.addProperty("bankBranch", "");
        card.addProperty("isBind", 1);
    }

    // ---------------------------------------------------------------- routing

    private static void registerApi() {
        Map<String, Function<P, JsonObject>> a = API;
        a.put("/v1/cusLogin/login", StubServer::login);
        a.put("/v1/cusLogin/register", StubServer::register);
        a.put("/v1/cusLogin/getPhoneValidCode", StubServer::phoneCode);
        a.put("/v1/cusLogin/getYYValidCode", StubServer::phoneCode);
        a.put("/v1/cusLogin/findPwdNext", StubServer::findPwdNext);
        a.put("/v1/cusLogin/findPwdFinish", StubServer::findPwdFinish);
        a.put("/v1/cusLogin/checkPassWord", StubServer::checkPassWord);
        a.put("/v1/cusLogin/modifyPwd", StubServer::modifyPwd);
        a.put("/v1/cusLogin/setPayPassword", StubServer::setPayPassword);
        a.put("/v1/cusLogin/modifyPayPwd", StubServer::modifyPayPwd);
        a.put("/v1/cusLogin/findPayPwdNext", StubServer::findPayPwdNext);
        a.put("/v1/cusLogin/findPayPwdFinish", StubServer::findPayPwdFinish);
        a.put("/v1/cusLogin/modifyMobile1", StubServer::modifyMobile1);
        a.put("/v1/cusLogin/modifyMobile", StubServer::modifyMobile);
        a.put("/v1/cusLogin/validLoginInfo", StubServer::validLoginInfo);
        a.put("/v1/cusLogin/userValidStatus", StubServer::validStatus);
        a.put("/v1/cusLogin/registerEmail", StubServer::registerEmail);
        a.put("/v1/cusLogin/getGZValidCode", StubServer::gzCode);
        a.put("/v1/realname/auth", StubServer::realName);
        a.put("/v1/account/myAccount", StubServer::myAccount);
        a.put("/v1/account/frozenList", StubServer::frozenList);
        a.put("/v1/investApply/friendInvest", StubServer::friendInvest);
        a.put("/v1/main/index", StubServer::index);
        a.put("/v1/product/productDetail", StubServer::productDetail);
        a.put("/v1/product/applyRecord", StubServer::applyRecord);
        a.put("/v1/product/detailTab3", StubServer::detailTab3);
        a.put("/v1/product/investList", StubServer::investList);
        a.put("/v1/productList/previous", StubServer::previous);
        a.put("/v1/investApply/myInvest", StubServer::myInvest);
        a.put("/v1/investApply/myInvestDetail", StubServer::myInvestDetail);
        a.put("/v1/investApply/buyProduct", StubServer::buyProduct);
        a.put("/v1/liabilityMatching/matchList", StubServer::matchList);
        a.put("/v1/borrow/borrowList", StubServer::borrowList);
        a.put("/v1/borrow/borrowDetail", StubServer::borrowDetail);
        a.put("/v1/borrow/crediterInfo", StubServer::creditorInfo);
        a.put("/v1/borrow/borrowTenderList", StubServer::borrowTenderList);
        a.put("/v1/borrow/buyTender", StubServer::buyTender);
        a.put("/v1/borrowTender/myBorrow", StubServer::myBorrow);
        a.put("/v1/borrowTender/myBorrowDetail", StubServer::myBorrowDetail);
        a.put("/v1/borrowTender/zhuanRValue", StubServer::zhuanRValue);
        a.put("/v1/transfer/confirmZhuanR", StubServer::confirmZhuanR);
        a.put("/v1/transfer/cancelZhuanR", StubServer::cancelZhuanR);
        a.put("/v1/transfer/transferDetail", StubServer::transferDetail);
        a.put("/v1/transfer/buyTransfer", StubServer::buyTransfer);
        a.put("/v1/transfer/transferList", StubServer::transferList);
        a.put("/v1/memberRedbag/myList", p -> myTickets(p, "redbags", "myRedbagList"));
        a.put("/v1/memberInterestCoupon/myList", p -> myTickets(p, "coupons", "myCouponList"));
        a.put("/v1/memberInterestCoupon/detailList", StubServer::usable);
        a.put("/v1/memberRedbag/detailList", StubServer::usable);
        a.put("/v1/memberRedbag/investList", p -> ticketProducts(p, "redbags", "redbagId"));
        a.put("/v1/memberInterestCoupon/borrowList", p -> ticketProducts(p, "coupons", "couponId"));
        a.put("/v1/memberBank/getMyBank", StubServer::myBank);
        a.put("/v1/memberBank/getBankList", StubServer::bankList);
        a.put("/v1/memberBank/getArea", StubServer::getArea);
        a.put("/v1/memberBank/addBank", StubServer::addBank);
        a.put("/v1/memberBank/unbundlingBank", StubServer::unbindBank);
        a.put("/v1/memberBank/getBankBranch", StubServer::bankBranch);
        a.put("/v1/fuiou/getOrder", StubServer::getOrder);
        a.put("/yintong/getOrder", StubServer::getOrder);
        a.put("/v1/accountWithdrawal/withdrawCash", StubServer::withdrawCash);
        a.put("/v1/accountLog/list", StubServer::accountLog);
        a.put("/v1/qfInbox/getInbox", StubServer::getInbox);
        a.put("/v1/qfInbox/updateInbox", StubServer::updateInbox);
        a.put("/v1/qfInbox/readAll", StubServer::readAll);
        a.put("/v1/feedback/add", StubServer::feedback);
        a.put("/v1/activity/share/notify", StubServer::shareNotify);
        a.put("/v1/appVersions/getVer", StubServer::getVer);
        CUSTODY.put("/v1/transfer/autoCASign", "isTransferSignContract");
        CUSTODY.put("/v1/borrow/autoTenderPlan", "isBuySignContract");
        CUSTODY.put("/yintong/withdrawal", "isWithdrawalSignContract");
        CUSTODY.put("/v1/memberBank/QuickBinding", "");
    }
}
