/* Stand-in for the app's backend: one request as the routes see it (query, form and multipart values, JSON body, token). */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {
    public final String method, path;
    public final byte[] body;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> vars = new LinkedHashMap<>();
    public final List<Part> parts = new ArrayList<>();
    private final HttpExchange ex;

    /** One part of a multipart body. */
    public static final class Part {
        public final String name, fileName, contentType;
        public final byte[] bytes;
        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name; this.fileName = fileName; this.contentType = contentType; this.bytes = bytes;
        }
    }

    Request(HttpExchange ex, byte[] body) {
        this.ex = ex;
        this.method = ex.getRequestMethod();
        this.path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        this.body = body;
        parseForm(ex.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8));
        if (type != null && type.startsWith("multipart/")) parseMultipart(type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
    }

    public String header(String name) { return ex.getRequestHeaders().getFirst(name); }

    public String param(String name) { return params.get(name); }

    public String need(String name) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw new Backend.Fail(400, "缺少参数 " + name);
        return v;
    }

    public int intParam(String name, int def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    public <T> T json(Class<T> type) { return Backend.GSON.fromJson(new String(body, StandardCharsets.UTF_8), type); }

    /** The token the app sent, or null. */
    public String token() {
        String auth = header("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) return auth.substring(7).trim();
        return header("token");
    }

    /** The user the token belongs to; a 401 reply when there is none. */
    public State.User user() {
        State.User u = Backend.state.userOfToken(token());
        if (u == null) throw new Backend.Fail(401, "登录已过期，请重新登录");
        return u;
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) params.put(Backend.decode(pair.substring(0, i)), Backend.decode(pair.substring(i + 1)));
        }
    }

    private void parseMultipart(String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2; // past the CRLF
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            byte[] chunk = Arrays.copyOfRange(body, start, next - 2);
            int split = indexOf(chunk, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            String head = new String(chunk, 0, split, StandardCharsets.UTF_8);
            byte[] bytes = Arrays.copyOfRange(chunk, split + 4, chunk.length);
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            String file = head.contains("filename=\"") ? head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            String ct = head.matches("(?s).*Content-Type: *([^\r\n]+).*") ? head.replaceAll("(?s).*Content-Type: *([^\r\n]+).*", "$1") : null;
            if (file == null) params.put(name, new String(bytes, StandardCharsets.UTF_8));
            else parts.add(new Part(name, file, ct, bytes));
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
