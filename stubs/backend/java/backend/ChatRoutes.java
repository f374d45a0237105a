/*
 * Backend stand-in, chat part: the IM user sig the app logs in to the IM service with, and the user's message
 * lists (messageuser: type 10 interactions, 11 order service, 12 notifications, 13 account) with unread counts,
 * read marks and deletion. Messages live in the "messages" table of seed.json, one row per receiving user; the
 * routes where something happens to a user (a follow, an accepted order) leave that user a new row with leave().
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatRoutes implements Backend.Routes {
    static final long SIG_EXPIRE = 7 * 24 * 3600;

    @Override
    public void register() {
        // what the IM service checks at login: the user id it is for and how long it holds
        Backend.route("GET", "tencentcloud/im/usersig", req -> {
            Map<String, Object> sig = new LinkedHashMap<>();
            sig.put("TLS.identifier", String.valueOf(req.user().id()));
            sig.put("TLS.time", System.currentTimeMillis() / 1000);
            sig.put("TLS.expire", SIG_EXPIRE);
            return Base64.getEncoder().encodeToString(Backend.GSON.toJson(sig).getBytes(StandardCharsets.UTF_8));
        });
        Backend.route("GET", "messageuser", req -> {
            int type = Integer.parseInt(req.need("type"));
            int page = req.intParam("page", 1), size = req.intParam("size", 10);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> m : mine(req)) if (State.same(m.get("type"), type)) mine.add(0, m); // the later row first
            mine.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
            int from = Math.min(mine.size(), Math.max(0, (page - 1) * size));
            return new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + size)));
        });
        Backend.route("GET", "messageuser/unread/num", req -> {
            Map<String, Object> vo = new LinkedHashMap<>();
            // count, then the newest row's text and date (of one second, the later row's) under the names MessageUserUnreadVO reads (likeFollowNew, orderNumNew, ...)
            String[][] kinds = {{"10", "likeFollowNum", "likeFollow"}, {"11", "orderNum", "orderNum"}, {"12", "noticeNum", "noticeNum"}, {"13", "accountNum", "accountNum"}};
            for (String[] k : kinds) {
                int n = 0;
                Map<String, Object> newest = null;
                for (Map<String, Object> m : mine(req)) {
                    if (!State.same(m.get("type"), Integer.parseInt(k[0]))) continue;
                    if (State.same(m.get("isRead"), 0)) n++;
                    if (newest == null || String.valueOf(m.get("createTime")).compareTo(String.valueOf(newest.get("createTime"))) >= 0) newest = m;
                }
                vo.put(k[1], n);
                vo.put(k[2] + "New", newest == null ? null : newest.get("content"));
                vo.put(k[2] + "NewDate", newest == null ? null : newest.get("createTime"));
            }
            return vo;
        });
        // one message (messageid), several (messageids) or every message of a type
        Backend.route("PUT", "messageuser/read", req -> {
            Map<?, ?> body = req.json(Map.class);
            for (Map<String, Object> m : picked(req, body)) m.put("isRead", 1);
            return null;
        });
        Backend.route("DELETE", "messageuser/del", req -> {
            Map<?, ?> body = req.json(Map.class);
            List<Map<String, Object>> gone = picked(req, body);
            if (gone.isEmpty()) throw new Backend.Fail(410, "消息不存在");
            synchronized (Backend.state) { Backend.state.table("messages").removeAll(gone); }
            return null;
        });
    }

    /** Leaves a user an unread message dated now, numbered after the highest messageid, as the seed's rows are. */
    static void leave(Object userid, int type, int typeSub, String title, String content, Map<String, Object> contentExt) {
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (Backend.state) {
            long id = 0;
            for (Map<String, Object> r : Backend.state.table("messages")) id = Math.max(id, ((Number) r.get("messageid")).longValue());
            m.put("messageid", id + 1);
            m.put("userid", userid);
            m.put("type", type);
            m.put("typeSub", typeSub);
            m.put("title", title);
            m.put("content", content);
            m.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            m.put("isRead", 0);
            m.put("contentExt", contentExt);
            Backend.state.table("messages").add(m);
        }
    }

    private static List<Map<String, Object>> mine(Request req) {
        long me = req.user().id();
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (Backend.state) {
            for (Map<String, Object> m : Backend.state.table("messages")) if (State.same(m.get("userid"), me)) out.add(m);
        }
        return out;
    }

    private static List<Map<String, Object>> picked(Request req, Map<?, ?> body) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object one = body == null ? null : body.get("messageid"), many = body == null ? null : body.get("messageids");
        Object type = body == null ? null : body.get("type");
        for (Map<String, Object> m : mine(req)) {
            boolean hit = one != null ? State.same(m.get("messageid"), one)
                    : many instanceof List ? ((List<?>) many).stream().anyMatch(id -> State.same(m.get("messageid"), id))
                    : type != null && State.same(m.get("type"), type);
            if (hit) out.add(m);
        }
        return out;
    }
}
