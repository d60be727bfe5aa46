/*
 * Stand-in for the app's property back end and the fixed outside hosts: NOT the real server.
 * A small HTTP server (JDK com.sun.net.httpserver) over an in-memory copy of stubs/server/data; each start loads a
 * fresh copy, changes stay in memory. Company servers ({WY}) live under /<companyPath>/ (e.g. /wy1/); the fixed hosts
 * (crm.backend.example, device-platform.example, ...) reach it through -Djdk.net.hosts.file and are routed by path:
 * started on port 80 it also serves https on 443 (api-gateway, device-platform and user-platform .example) with
 * data/stub-tls.p12, which the test JVM trusts.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** One request as it arrived (for tests). Header names are lower case. */
    public static final class Recorded {
        public final String method, host, path, body;
        public final boolean secure;
        public final Map<String, String> params, headers;
        public final List<String> files;
        public int status;

        Recorded(Req r) {
            method = r.method;
            host = r.host;
            secure = r.secure;
            path = r.path;
            body = r.body;
            params = new LinkedHashMap<>();
            r.params.forEach((k, v) -> params.put(k, v.isEmpty() ? "" : v.get(0)));
            headers = r.headers;
            files = new ArrayList<>();
            r.parts.forEach(p -> files.add(p.name + "=" + p.filename));
        }

        @Override
        public String toString() {
            return method + " " + host + path + " " + params + (files.isEmpty() ? "" : " files" + files) + " -> " + status;
        }
    }

    record Part(String name, String filename, byte[] bytes) {
    }

    /** A parsed request: form/multipart/JSON parameters, file parts, company and session. */
    static final class Req {
        final StubServer srv;
        final String method, host, path;
        final boolean secure;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        String body = "";
        JsonObject json, company, session;

        Req(StubServer srv, HttpExchange ex) throws IOException {
            this.srv = srv;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            host = headers.getOrDefault("host", "");
            secure = ex instanceof HttpsExchange;
            form(ex.getRequestURI().getRawQuery());
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("multipart/")) {
                multipart(raw, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else {
                body = new String(raw, StandardCharsets.UTF_8);
                if (type.contains("json") || body.trim().startsWith("{")) {
                    try {
                        json = JsonParser.parseString(body).getAsJsonObject();
                    } catch (RuntimeException e) {
                        json = null;
                    }
                    if (json != null) json.entrySet().forEach(e -> {
                        if (e.getValue().isJsonPrimitive()) put(e.getKey(), e.getValue().getAsString());
                    });
                } else form(body);
            }
        }

        private void put(String k, String v) {
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        private void form(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                put(dec(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : dec(kv.substring(eq + 1)));
            }
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

        private void multipart(byte[] b, String boundary) {
            byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(b, d, 0);
            while (pos >= 0) {
                int start = pos + d.length;
                if (start + 1 >= b.length || (b[start] == '-' && b[start + 1] == '-')) break;
                start += 2;
                int next = indexOf(b, d, start), headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String disp = head.replaceAll("(?is).*content-disposition:([^\r\n]*).*", "$1");
                Matcher n = NAME.matcher(disp), f = FILE.matcher(disp);
                String name = n.find() ? n.group(1) : "";
                if (f.find()) parts.add(new Part(name, f.group(1), data));
                else put(name, new String(data, StandardCharsets.UTF_8));
                pos = next;
            }
        }

        private static int indexOf(byte[] b, byte[] x, int from) {
            outer:
            for (int i = Math.max(0, from); i <= b.length - x.length; i++) {
                for (int j = 0; j < x.length; j++) if (b[i + j] != x[j]) continue outer;
                return i;
            }
            return -1;
        }

        /** First value of a parameter, "" when absent. Keys are taken as sent (e.g. "abnormalRemark "). */
        String p(String k) {
            List<String> v = params.get(k);
            return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0);
        }

        List<String> all(String k) {
            return params.getOrDefault(k, List.of());
        }

        List<Part> files(String name) {
            List<Part> out = new ArrayList<>(parts);
            out.removeIf(x -> name != null && !name.equals(x.name));
            return out;
        }

        Store db() {
            return srv.db;
        }

        String wy() {
            return Api.s(company, "id");
        }

        String base() {
            return srv.baseUrl();
        }

        String wyBase() {
            return srv.wyUrl(wy());
        }

        /** The calling user: the session of the token, else the company user named by userId. */
        JsonObject user() {
            if (session != null) return session;
            String id = p("userId");
            for (JsonObject u : db().list("users"))
                if (id.equals(Api.s(u, "userId")) && (company == null || wy().equals(Api.s(u, "wy")))) return u;
            throw Api.fail("用户不存在或未登录");
        }

        /** Records of this company (records without "wy" are shared). */
        List<JsonObject> scoped(String coll) {
            return db().where(coll, o -> !o.has("wy") || Api.s(o, "wy").equals(wy()));
        }

        /** Stores an uploaded file under the server's temp folder; returns its record {id,url,name,size}. */
        JsonObject save(Part part, String kind) throws IOException {
            String id = db().nextId("img");
            String safe = part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            Files.write(srv.files.resolve(id + "_" + safe), part.bytes);
            return db().add("images", Api.obj("id", id, "wy", wy(), "kind", kind, "url", "upload/" + id + "_" + safe,
                    "name", part.filename, "size", part.bytes.length, "time", Api.now(), "owner", session == null ? p("userId") : Api.s(session, "userId")));
        }

        List<JsonObject> saveAll(List<Part> ps, String kind) throws IOException {
            List<JsonObject> out = new ArrayList<>();
            for (Part x : ps) out.add(save(x, kind));
            return out;
        }
    }

    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService pool;
    private final String host;
    private final List<Recorded> calls = Collections.synchronizedList(new ArrayList<>());
    final Store db;
    final Path files;
    final Map<String, Api.Route> routes = new HashMap<>();
    /** Valid tokens and their user records. */
    final Map<String, JsonObject> tokens = new HashMap<>();

    private StubServer(String host, int port) throws IOException {
        this.host = host;
        db = Store.load(Paths.get(System.getProperty("stub.server.data", "stubs/server/data")));
        files = Files.createTempDirectory("stubserver");
        // The images the data names (placeholders in data/upload) are served beside what the app uploads
        Path shipped = Paths.get(System.getProperty("stub.server.data", "stubs/server/data"), "upload");
        if (Files.isDirectory(shipped)) try (Stream<Path> st = Files.walk(shipped)) {
            for (Path p : (Iterable<Path>) st::iterator) if (!p.equals(shipped)) Files.copy(p, files.resolve(shipped.relativize(p).toString()));
        }
        CoreApi.register(this);
        ReportApi.register(this);
        TaskApi.register(this);
        OrderApi.register(this);
        IotApi.register(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http = bind(HttpServer.create(), host, port);
        // Fixed-host mode: the https hosts (api-gateway, device-platform, user-platform) on 443, certificate data/stub-tls.p12 (tests trust it)
        if (port == 80) {
            HttpsServer tls = HttpsServer.create();
            tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
            try {
                https = bind(tls, host, 443);
            } catch (IOException e) {
                http.stop(0);
                throw e;
            }
        } else https = null;
    }

    /** Binds and starts; a fixed port held by another run is retried for up to 20 s. */
    private <S extends HttpServer> S bind(S server, String host, int port) throws IOException {
        for (int i = 0; ; i++) {
            try {
                server.bind(new InetSocketAddress(host, port), 64);
                break;
            } catch (BindException e) {
                if (port == 0 || i >= 100) throw e;
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
        return server;
    }

    private static SSLContext tlsContext() throws IOException {
        char[] pass = "stubserver".toCharArray();
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("stub.server.data", "stubs/server/data"), "stub-tls.p12"))) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, pass);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts on host:port (0 = any free port) with a fresh copy of the data. */
    public static StubServer start(String host, int port) throws IOException {
        return new StubServer(host, port);
    }

    public String baseUrl() {
        return "http://" + host + ":" + http.getAddress().getPort() + "/";
    }

    /** The {WY} base of a company, e.g. http://127.0.0.1:PORT/wy1/ . */
    public String wyUrl(String companyPath) {
        return baseUrl() + companyPath + "/";
    }

    public void stop() {
        http.stop(0);
        if (https != null) https.stop(0);
        pool.shutdownNow();
        try (Stream<Path> st = Files.walk(files)) {
            st.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    public List<Recorded> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** Recorded calls whose path ends with the given text. */
    public List<Recorded> calls(String pathEnd) {
        List<Recorded> out = calls();
        out.removeIf(c -> !c.path.endsWith(pathEnd));
        return out;
    }

    /** Live records of a data collection (e.g. "orders", "messages", "users"). */
    public List<JsonObject> data(String collection) {
        synchronized (db) {
            return db.list(collection);
        }
    }

    /** A fresh valid token for a company user, as a login would give. */
    public String tokenFor(String companyPath, String account) {
        synchronized (db) {
            JsonObject u = db.where("users", x -> companyPath.equals(Api.s(x, "wy")) && account.equals(Api.s(x, "account"))).get(0);
            return CoreApi.newToken(this, u);
        }
    }

    void on(String path, Api.Route r) {
        routes.put(path, r);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        Req r = null;
        try {
            r = new Req(this, ex);
            String[] seg = r.path.substring(1).split("/", 2);
            synchronized (db) {
                r.company = seg.length == 2 ? db.find("companies", "id", seg[0]) : null;
                String key = r.company != null ? seg[1] : r.path;
                Api.Route route = routes.get(key);
                if (route == null && r.method.equals("GET")) {
                    Path f = r.path.contains("/upload/") ? files.resolve(r.path.substring(r.path.indexOf("/upload/") + 8)).normalize() : null;
                    if (f != null && f.startsWith(files) && Files.isRegularFile(f)) {
                        type = Files.probeContentType(f) == null ? "application/octet-stream" : Files.probeContentType(f);
                        out = Files.readAllBytes(f);
                    } else if (f != null) {
                        status = 404;
                        out = "not found".getBytes(StandardCharsets.UTF_8);
                        type = "text/plain";
                    } else {
                        type = "text/html;charset=utf-8";
                        out = page(r).getBytes(StandardCharsets.UTF_8);
                    }
                } else {
                    JsonElement res;
                    if (route == null) {
                        status = 404;
                        res = Api.failure("接口不存在: " + r.path);
                    } else {
                        if (r.company != null && r.params.containsKey("token") && !key.equals("1_0/mobile/appLogin.do")) {
                            JsonObject u = tokens.get(r.p("token"));
                            if (u == null || !Api.s(u, "wy").equals(r.wy())) throw new Api.Fail("登录已失效，请重新登录", 401);
                            r.session = u;
                        }
                        res = route.handle(r);
                    }
                    out = Api.GSON.toJson(res).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Api.Fail f) {
            status = f.status;
            out = Api.GSON.toJson(Api.failure(f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            out = Api.GSON.toJson(Api.failure("服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        if (r != null) {
            Recorded rec = new Recorded(r);
            rec.status = status;
            calls.add(rec);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Stand-in H5 page: a page from the data ("pages" by path) or a plain page naming the path and its query. */
    private String page(Req r) {
        String html = Api.s(db.obj("pages"), r.path);
        if (!html.isEmpty()) return html;
        String path = r.path.replace("<", "&lt;");
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h3>" + path + "</h3><ul>");
        r.params.forEach((k, v) -> sb.append("<li>").append((k + "=" + String.join(",", v)).replace("<", "&lt;")).append("</li>"));
        return sb.append("</ul></body></html>").toString();
    }

    /** Runs on -Dstub.server.host (default 127.0.0.1), port args[0] (default 80), until killed. */
    public static void main(String[] args) throws Exception {
        StubServer s = start(System.getProperty("stub.server.host", "127.0.0.1"), args.length > 0 ? Integer.parseInt(args[0]) : 80);
        System.out.println("stub server on " + s.baseUrl() + " (companies: " + s.db.list("companies").stream().map(c -> s.wyUrl(Api.s(c, "id"))).toList() + ")");
        new CountDownLatch(1).await();
    }
}
