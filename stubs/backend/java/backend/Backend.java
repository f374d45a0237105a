/*
 * Stand-in for the app's backend (the real one is not in the tree): a small HTTP server on loopback, state in
 * memory (State, seeded from seed.json), one route table keyed by method + path (a HEAD answered as its GET, without
 * the body), every reply in the app's {code,msg,data} shape and computed from the request and the state. Auth: the "token" or
 * "Authorization: Bearer" header that HttpUtils sends. Start it with Backend.start() (port of res base_url).
 * Each part adds its endpoints in a Routes class listed in ROUTES below.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Backend {
    public static final int PORT = 18080; // the port of base_url in src/main/res/values/config_core.xml
    public static final String URL = "http://127.0.0.1:" + PORT + "/";
    static final Routes[] ROUTES = {new CoreRoutes(), new ChatRoutes(), new HomeRoutes(), new MineRoutes(), new BookRoutes(), new CommunityRoutes(), new StartRoutes(), new ShopRoutes(), new ShopMineRoutes(), new ShopStartRoutes(), new ShopHomeRoutes(), new MallRoutes(), new PeopleRoutes(), new ClubRoutes(), new CourseRoutes(), new CoachRoutes(), new MoneyRoutes(), new ServiceRoutes(), new OcrRoutes()};

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Map<String, Route> table = new LinkedHashMap<>();
    private static HttpServer server;
    public static State state;

    /** One endpoint: gets the request, returns the data of a 200 reply or throws Fail for another code. */
    public interface Route { Object handle(Request req) throws Exception; }

    /** A group of endpoints. */
    public interface Routes { void register(); }

    /** A reply with a code other than 200. */
    public static final class Fail extends RuntimeException {
        final int code;
        public Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** Adds an endpoint needing a logged-in user; path segments in braces ({id}) match any one segment. */
    public static void route(String method, String path, Route route) {
        table.put(method + " " + path, req -> { req.user(); return route.handle(req); });
    }

    /** A QR code of the text as a PNG, the picture the app shows from a "qrcode" link. */
    static byte[] qrPng(String text) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++)
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new Fail(500, String.valueOf(e));
        }
    }

    /** Adds an endpoint open without a token. */
    public static void open(String method, String path, Route route) { table.put(method + " " + path, route); }

    /** Starts the server once per JVM, with fresh state from seed.json; waits while another build holds the port. */
    public static synchronized void start() throws IOException, InterruptedException {
        state = State.seed();
        if (server != null) return;
        for (Routes r : ROUTES) r.register();
        for (int tries = 0; ; tries++) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
                break;
            } catch (BindException e) {
                if (tries > 120) throw e;
                Thread.sleep(500);
            }
        }
        server.createContext("/", Backend::serve);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in on " + URL);
    }

    private static void serve(HttpExchange ex) throws IOException {
        Request req = new Request(ex, readAll(ex.getRequestBody()));
        Map<String, Object> reply = new LinkedHashMap<>();
        byte[] raw = null;
        int status = 200;
        try {
            Route route = find(req);
            if (route == null) throw new Fail(404, "no such endpoint: " + req.method + " " + req.path);
            Object data = route.handle(req);
            if (data instanceof byte[]) raw = (byte[]) data;
            reply.put("code", 200);
            reply.put("msg", "success");
            reply.put("data", data);
        } catch (Fail f) {
            reply.put("code", f.code);
            reply.put("msg", f.getMessage());
            reply.put("data", null);
            if (f.code == 404 && req.path.startsWith("oss/")) status = 404; // a file it does not hold
        } catch (Exception e) {
            reply.put("code", 500);
            reply.put("msg", String.valueOf(e));
            reply.put("data", null);
        }
        byte[] body = raw != null ? raw : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", raw != null ? (req.path.startsWith("h5/") ? "text/html; charset=UTF-8" : "application/octet-stream") : "application/json; charset=UTF-8");
        boolean head = req.method.equals("HEAD"); // answered as a GET, without the body
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { if (!head) out.write(body); }
    }

    private static Route find(Request req) {
        String[] want = req.path.split("/");
        for (Map.Entry<String, Route> e : table.entrySet()) {
            String[] key = e.getKey().split(" ", 2);
            if (!key[0].equals(req.method.equals("HEAD") ? "GET" : req.method)) continue;
            String[] pattern = key[1].split("/");
            boolean tail = pattern[pattern.length - 1].equals("**");
            if (tail ? want.length < pattern.length - 1 : want.length != pattern.length) continue;
            Map<String, String> vars = new LinkedHashMap<>();
            boolean match = true;
            for (int i = 0; i < pattern.length && match; i++) {
                String p = pattern[i];
                if (p.equals("**")) vars.put("**", String.join("/", java.util.Arrays.copyOfRange(want, i, want.length)));
                else if (p.startsWith("{")) vars.put(p.substring(1, p.length() - 1), decode(want[i]));
                else match = p.equals(want[i]);
            }
            if (match) { req.vars.putAll(vars); return e.getValue(); }
        }
        return null;
    }

    static String decode(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
