/*
 * Stand-in for the app's backend: the core endpoints. Login by SMS code (common/sms keeps the code, login/phone
 * checks it and issues a token), the token's user (user/info, with the counts of PeopleRoutes), the sensitive-word check, and uploads: common/getSTS
 * hands out an upload prefix and host, common/upload(/oss/img|video) and PUT oss/** keep the bytes in memory, and
 * GET oss/** serves them back (or the seed's pictures under resources/oss; else an HTTP 404). A saved picture, video or
 * voice intro that is the path of an upload it holds is kept as that file's address (stored).
 */
package backend;

import static backend.Backend.URL;
import static backend.Backend.state;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class CoreRoutes implements Backend.Routes {
    @Override
    public void register() {
        Backend.open("GET", "common/sms", req -> {
            String phone = req.need("phone");
            if (!phone.matches("1\\d{10}")) throw new Backend.Fail(410, "手机号格式不正确");
            state.newSmsCode(phone);
            return null;
        });
        Backend.open("GET", "common/sms/verify", req -> {
            if (!state.checkSmsCode(req.need("phone"), req.need("code"), false)) throw new Backend.Fail(410, "验证码错误");
            return null;
        });
        Backend.open("POST", "login/phone", req -> {
            String phone = req.need("phone");
            if (!state.checkSmsCode(phone, req.need("phoneCode"), true)) throw new Backend.Fail(410, "验证码错误");
            return StartRoutes.login(StartRoutes.account(phone, null, null, 0));
        });
        Backend.route("GET", "user/info", req -> PeopleRoutes.withCounts(
                ClubRoutes.withClub(MoneyRoutes.withEarnest(CoachRoutes.withPartner(req.user().row))), req.user().id(), null));
        Backend.route("POST", "common/sensitive/word/check", req -> {
            Map<?, ?> body = req.json(Map.class);
            String text = body == null ? "" : String.valueOf(body.get("text") != null ? body.get("text") : body.get("content"));
            for (Map<String, Object> w : state.table("sensitiveWords")) if (text.contains((String) w.get("word"))) return true;
            return false;
        });

        Backend.route("GET", "common/getSTS", req -> {
            Map<String, Object> sts = new LinkedHashMap<>();
            sts.put("key", "upload/" + req.user().id() + "/");
            sts.put("host", URL + "oss/");
            sts.put("securityToken", req.token());
            sts.put("expiration", System.currentTimeMillis() + 3600_000L);
            return sts;
        });
        Backend.route("POST", "common/upload", req -> {
            String path = keep(req, "file");
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("frontUrl", URL + "oss/");
            vo.put("afterUrl", path);
            vo.put("fullUrl", URL + "oss/" + path);
            return vo;
        });
        Backend.route("POST", "common/upload/oss/img", req -> {
            String type = req.header("type");
            String path = keep(req, "img/" + (type == null ? "" : type + "/"));
            Map<String, Object> vo = size(state.files.get(path));
            vo.put("image", path);
            vo.put("osshost", URL + "oss/");
            return vo;
        });
        Backend.route("POST", "common/upload/oss/video", req -> {
            String path = keep(req, "video/");
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("video", path);
            vo.put("osshost", URL + "oss/");
            vo.put("fimage", "");
            vo.put("duration", 0);
            vo.put("width", "0");
            vo.put("height", "0");
            return vo;
        });
        Backend.open("PUT", "oss/**", req -> { // what the object-storage stand-in writes to
            state.files.put(req.vars.get("**"), req.body);
            return null;
        });
        Backend.open("GET", "oss/**", req -> {
            String path = req.vars.get("**").replaceFirst("^/+", ""); // as stored finds it: with or without a leading "/"
            byte[] bytes = state.files.get(path);
            if (bytes == null) try (java.io.InputStream in = CoreRoutes.class.getResourceAsStream("/oss/" + path)) {
                if (in != null) bytes = Backend.readAll(in); // the seed's own pictures (resources/oss)
            }
            if (bytes == null) throw new Backend.Fail(404, "文件不存在");
            return bytes;
        });
    }

    /** A saved value as kept: a string that is the path of an upload held here (as the app saves it, with or without a
     *  leading "/"), also inside a list or object (a post's pictures, a voice intro's audio), becomes that file's
     *  address; anything else (an address, a text) stays as sent. */
    static Object stored(Object value) {
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) value) out.add(stored(o));
            return out;
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) out.put(String.valueOf(e.getKey()), stored(e.getValue()));
            return out;
        }
        if (!(value instanceof String)) return value;
        String path = ((String) value).replaceFirst("^/+", "");
        return state.files.containsKey(path) ? URL + "oss/" + path : value;
    }

    /** Keeps every uploaded part under prefix + user id + its name; answers the path of the first. */
    private static String keep(Request req, String prefix) {
        if (req.parts.isEmpty()) throw new Backend.Fail(410, "请选择文件");
        String first = null;
        for (Request.Part p : req.parts) {
            String path = prefix + req.user().id() + "/" + System.nanoTime() + "_" + p.fileName.replaceAll("[^\\w.]", "_");
            state.files.put(path, p.bytes);
            if (first == null) first = path;
        }
        return first;
    }

    private static Map<String, Object> size(byte[] bytes) {
        Map<String, Object> vo = new LinkedHashMap<>();
        int w = 0, h = 0;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img != null) { w = img.getWidth(); h = img.getHeight(); }
        } catch (Exception ignored) { }
        vo.put("width", String.valueOf(w));
        vo.put("height", String.valueOf(h));
        return vo;
    }
}
