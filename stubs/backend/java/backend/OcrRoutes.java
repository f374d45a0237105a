/*
 * Stand-in for the ID-card OCR vendor (ocr/AuthService, host: the setting ocr_base_url): oauth/2.0/token hands out an
 * access token for the client credentials, rest/2.0/ocr/v1/idcard reads the posted image (base64 "image",
 * "id_card_side"). An image a test has registered with register(image, name, idNumber) is read as that card: its
 * front gives the name and ID number, its back the issuing authority given to register (if any). Any other image is
 * not recognised as an ID card: image_status "non_idcard" and no words. Replies are the vendor's own JSON, sent raw.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class OcrRoutes implements Backend.Routes {
    private static final Map<String, String[]> cards = new ConcurrentHashMap<>();
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();

    /** What the OCR reads from this image: the front's name and ID number, the back's issuing authority. */
    public static void register(byte[] image, String name, String idNumber, String issuedBy) {
        cards.put(Base64.getEncoder().encodeToString(image), new String[]{name, idNumber, issuedBy});
    }

    public static void register(byte[] image, String name, String idNumber) { register(image, name, idNumber, null); }

    @Override
    public void register() {
        for (String method : new String[]{"GET", "POST"})
            Backend.open(method, "oauth/2.0/token", req -> {
                Map<String, Object> r = new LinkedHashMap<>();
                if (!"client_credentials".equals(req.param("grant_type"))) {
                    r.put("error", "unsupported_grant_type");
                    r.put("error_description", "The authorization grant type is not supported");
                } else if (empty(req.param("client_id")) || empty(req.param("client_secret"))) {
                    r.put("error", "invalid_client");
                    r.put("error_description", "unknown client id");
                } else {
                    String token = "24." + UUID.randomUUID().toString().replace("-", "");
                    tokens.add(token);
                    r.put("access_token", token);
                    r.put("expires_in", 2592000);
                    r.put("scope", "public vis-ocr_ocr");
                }
                return json(r);
            });
        Backend.open("POST", "rest/2.0/ocr/v1/idcard", req -> {
            Map<String, Object> r = new LinkedHashMap<>();
            long logId = System.nanoTime();
            String side = req.param("id_card_side");
            if (!tokens.contains(String.valueOf(req.param("access_token")))) return error(logId, 110, "Access token invalid or no longer valid");
            if (empty(req.param("image")) || empty(side)) return error(logId, 216101, "not enough param");
            if (!side.equals("front") && !side.equals("back")) return error(logId, 216100, "invalid param");
            String[] card = cards.get(Base64.getEncoder().encodeToString(Base64.getDecoder().decode(req.param("image"))));
            Map<String, Object> words = new LinkedHashMap<>();
            if (card != null && side.equals("front")) {
                words.put("姓名", word(card[0], 0));
                words.put("公民身份号码", word(card[1], 1));
            } else if (card != null && card[2] != null) {
                words.put("签发机关", word(card[2], 0));
            }
            r.put("log_id", logId);
            r.put("direction", 0);
            r.put("image_status", words.isEmpty() ? "non_idcard" : "normal");
            r.put("words_result_num", words.size());
            r.put("words_result", words);
            return json(r);
        });
    }

    private static Map<String, Object> word(String text, int row) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("left", 20);
        location.put("top", 20 + 40 * row);
        location.put("width", 20 * text.length());
        location.put("height", 30);
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("location", location);
        w.put("words", text);
        return w;
    }

    private static byte[] error(long logId, int code, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("log_id", logId);
        r.put("error_code", code);
        r.put("error_msg", msg);
        return json(r);
    }

    private static boolean empty(String s) { return s == null || s.isEmpty(); }

    private static byte[] json(Map<String, Object> reply) { return Backend.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8); }
}
