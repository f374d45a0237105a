/*
 * Stand-in for the app's backend: people. A user's home page and its share (with the counts and follow state that user/info and a
 * coach's page carry too), a user's QR card (qrcode/user/{id}: the link the mine tab's scanner opens as that user's
 * page), my pending profile review (none), the recommended coaches, the following and fans lists
 * (over the "follows" table that CommunityRoutes fills), the blacklist ("blacks": userid, blackUserId), editing my
 * profile (PUT user/info) and nearby users ("locations": userid, lat, lng, show; users within 50 km who show
 * themselves, by the app's type, as a map or a paged list) and the recommended ski fields of the field picker.
 */
package backend;

import static backend.Backend.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PeopleRoutes implements Backend.Routes {
    @Override
    public void register() {
        Backend.route("GET", "user/info/home", req -> home(req, user(req.need("userid"))));
        Backend.open("GET", "qrcode/user/{id}", req -> Backend.qrPng("yeti://?type=1&value=" + user(req.vars.get("id")).get("id")));
        Backend.route("GET", "user/info/home/share", req -> { // the user's page, from the user's row
            Map<String, Object> u = user(req.need("userid"));
            return CommunityRoutes.shareVo(String.valueOf(u.get("nickname")), String.valueOf(u.get("intro")), "user/" + u.get("id"));
        });
        // Profile edits (PUT user/info) take effect at once here, so nothing of mine waits for review: no pending field.
        Backend.route("GET", "check/list", req -> new LinkedHashMap<>());
        // Recommended coaches (the search screen): users with a coach's row, most orders first, as UserVOs.
        Backend.open("GET", "partner/recommend", req -> {
            List<Map<String, Object>> coaches = new ArrayList<>(HomeRoutes.table("partners"));
            coaches.sort((a, b) -> Double.compare(num(b.get("orderNum")), num(a.get("orderNum"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : coaches) {
                Map<String, Object> u = state.find("users", "id", p.get("uid"));
                if (u == null) continue;
                Map<String, Object> vo = withCounts(CoachRoutes.withPartner(u), u.get("id"), caller(req));
                vo.remove("tel");
                vo.put("isCoach", p.get("isCoach"));
                vo.put("isTruePartner", p.get("isTruePartner"));
                vo.put("isPartner", true);
                out.add(vo);
            }
            return out;
        });
        Backend.route("GET", "user/behavior/state/im", req -> {
            long other = Long.parseLong(req.need("userid"));
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("isImMy", !blocked(req.user().id(), other));
            vo.put("isImOther", !blocked(other, req.user().id()));
            return vo;
        });
        Backend.route("GET", "user/follow/user", req -> page(req, follows(req.user().id(), "userid", "followeduserid")));
        Backend.route("GET", "user/fans/list", req -> page(req, follows(req.user().id(), "followeduserid", "userid")));

        Backend.route("GET", "user/black/add", req -> {
            long me = req.user().id(), other = Long.parseLong(req.need("blackId"));
            if (other == me) throw new Backend.Fail(410, "不能拉黑自己");
            user(String.valueOf(other));
            if (!blocked(me, other)) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("userid", me);
                b.put("blackUserId", other);
                state.table("blacks").add(b);
            }
            return null;
        });
        Backend.route("GET", "user/black/cancel", req -> {
            long me = req.user().id(), other = Long.parseLong(req.need("blackId"));
            state.table("blacks").removeIf(b -> State.same(b.get("userid"), me) && State.same(b.get("blackUserId"), other));
            return null;
        });
        Backend.route("GET", "user/black/list", req -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> b : state.table("blacks")) {
                if (!State.same(b.get("userid"), req.user().id())) continue;
                Map<String, Object> u = user(String.valueOf(b.get("blackUserId")));
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("blackUserId", u.get("id"));
                vo.put("head", u.get("avataUrl"));
                vo.put("name", u.get("nickname"));
                vo.put("isBlack", 1);
                all.add(vo);
            }
            return page(req, all);
        });

        Backend.route("PUT", "user/info", req -> {
            Map<String, Object> body = req.json(Map.class), row = req.user().row;
            if (body == null) throw new Backend.Fail(410, "参数错误");
            Object nick = body.get("nickname");
            if (nick != null && nick.toString().trim().isEmpty()) throw new Backend.Fail(410, "昵称不能为空");
            for (String k : new String[]{"avataUrl", "nickname", "birthday", "region", "intro", "introVoice", "skiType", "skiLevel"})
                if (body.get(k) != null) row.put(k, CoreRoutes.stored(body.get(k)));
            return null;
        });

        Backend.route("POST", "user/report/location", req -> {
            Map<String, Object> body = req.json(Map.class);
            if (body == null || body.get("lat") == null || body.get("lng") == null) throw new Backend.Fail(410, "定位失败");
            Map<String, Object> at = location(req.user().id());
            at.put("lat", body.get("lat"));
            at.put("lng", body.get("lng"));
            return null;
        });
        Backend.route("GET", "user/nearby/user/changeShow/state", req -> show(location(req.user().id())));
        Backend.route("GET", "user/nearby/user/changeShow", req -> {
            location(req.user().id()).put("show", req.intParam("mark", 0) == 1);
            return null;
        });
        Backend.route("GET", "user/nearby/user/all", PeopleRoutes::near);
        Backend.route("GET", "user/nearby/user/list", req -> page(req, near(req)));
        // Recommended fields: those where coaches teach, most coaches first.
        Backend.open("GET", "field/recommend", req -> {
            List<Map<String, Object>> fields = new ArrayList<>();
            for (Map<String, Object> f : HomeRoutes.table("fields")) if (coaches(f) > 0) fields.add(f);
            fields.sort((a, b) -> coaches(b) - coaches(a));
            return fields;
        });
        Backend.route("GET", "user/nearby/user/info", req -> home(req, user(req.need("userid"))));
    }

    /**
     * Users within 50 km of lat/lng who show themselves, me and those I block left out, of the app's type: 0 everyone,
     * 10 skiers (no coach), 10001 instructors (partners who are not coaches), 10002 coaches. Coaches carry a partnerVO.
     */
    private static List<Map<String, Object>> near(Request req) {
        double lat = Double.parseDouble(req.need("lat")), lng = Double.parseDouble(req.need("lng"));
        int type = req.intParam("type", 0);
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> at : state.table("locations")) {
            if (!show(at) || at.get("lat") == null || State.same(at.get("userid"), req.user().id())) continue;
            Map<String, Object> u = state.find("users", "id", at.get("userid"));
            if (u == null || blocked(req.user().id(), ((Number) u.get("id")).longValue())) continue;
            boolean partner = Boolean.TRUE.equals(u.get("isPartner"));
            int kind = !partner ? 10 : Boolean.TRUE.equals(u.get("isCoach")) ? 10002 : 10001;
            if (type != 0 && type != kind) continue;
            double la = ((Number) at.get("lat")).doubleValue(), ln = ((Number) at.get("lng")).doubleValue();
            if (km(lat, lng, la, ln) > 50) continue;
            Map<String, Object> vo = home(req, u);
            vo.put("lat", la);
            vo.put("lng", ln);
            if (partner) {
                Map<String, Object> p = new LinkedHashMap<>();
                for (Map<String, Object> r : HomeRoutes.table("partners"))
                    if (State.same(r.get("uid"), u.get("id"))) p.putAll(r);
                p.put("userType", kind);
                int evaluates = 0; // the list row shows the coach's review count, as the home list gives it
                for (Map<String, Object> e : HomeRoutes.table("partnerEvaluates")) if (State.same(e.get("partnerid"), p.get("partnerid"))) evaluates++;
                p.put("totalEvaluates", evaluates);
                if (p.get("lowestPrice") != null) p.put("lowestPrice", String.valueOf(p.get("lowestPrice")));
                vo.put("partnerVO", p);
            }
            near.add(vo);
        }
        return near;
    }

    private static int coaches(Map<String, Object> field) {
        int n = 0;
        for (Map<String, Object> p : HomeRoutes.table("partners")) if (State.same(p.get("fieldid"), field.get("id"))) n++;
        return n;
    }

    private static Map<String, Object> user(String id) {
        Map<String, Object> u = state.find("users", "id", Long.parseLong(id));
        if (u == null) throw new Backend.Fail(410, "用户不存在");
        return u;
    }

    /** The page of a user as another sees it: no phone, whether I follow them and they me, counts from "follows"
     *  and likes, and a club's owner (or club account) with the club (communityClubVO). */
    private static Map<String, Object> home(Request req, Map<String, Object> u) {
        Map<String, Object> vo = withCounts(ClubRoutes.withClub(CoachRoutes.withPartner(u)), u.get("id"), req.user().id());
        vo.putIfAbsent("partnerVO", new LinkedHashMap<>()); // the user's coach row, or an empty one (the pages read it unguarded)
        vo.remove("tel");
        return vo;
    }

    /** A copy of the row of a user (or coach) with their counts: fans and follows from "follows", likes as the likes
     *  their posts got; with the caller (null: none) whether they follow the user and the user them; the address of the
     *  user's QR card (qrCode); skiType and skiLevel in the words of the data page's pickers that set them (codes 1 and 2).
     *  A coach's partnerVO carries the same. */
    static Map<String, Object> withCounts(Map<String, Object> row, Object userId, Long caller) {
        Map<String, Object> vo = new LinkedHashMap<>(row);
        Object ski = row.get("skiType"), level = row.get("skiLevel");
        vo.put("skiTypeStr", State.same(ski, 2) ? "双板滑雪" : State.same(ski, 1) ? "单板滑雪" : "");
        vo.put("skiLevelStr", State.same(level, 2) ? "熟练换刃" : State.same(level, 1) ? "新手小白" : "");
        long id = ((Number) userId).longValue();
        int fans = 0, followed = 0, likes = 0;
        for (Map<String, Object> f : state.table("follows")) {
            if (State.same(f.get("followeduserid"), id)) fans++;
            if (State.same(f.get("userid"), id)) followed++;
        }
        for (Map<String, Object> p : state.table("posts")) if (State.same(p.get("userid"), id)) likes += (int) num(p.get("likeNum"));
        vo.put("fansNum", fans);
        vo.put("followNum", followed);
        vo.put("likeNum", likes);
        vo.put("qrCode", Backend.URL + "qrcode/user/" + id); // 我的二维码: the user's card, as the mine tab's scanner reads it
        if (caller != null) {
            vo.put("isFollow", follows(caller, id));
            vo.put("isFollowed", follows(id, caller));
        }
        if (vo.get("partnerVO") instanceof Map) {
            @SuppressWarnings("unchecked") Map<String, Object> p = (Map<String, Object>) vo.get("partnerVO");
            vo.put("partnerVO", withCounts(p, id, caller));
        }
        return vo;
    }

    /** The signed-in caller of an open route, or null. */
    static Long caller(Request req) {
        State.User u = state.userOfToken(req.token());
        return u == null ? null : u.id();
    }

    private static double num(Object o) { return o == null ? 0 : Double.parseDouble(o.toString()); }

    private static boolean follows(long who, long whom) {
        for (Map<String, Object> f : state.table("follows"))
            if (State.same(f.get("userid"), who) && State.same(f.get("followeduserid"), whom)) return true;
        return false;
    }

    /** Rows of "follows" where mine is me, as FollowUserVOs naming the user in other. */
    private static List<Map<String, Object>> follows(long me, String mine, String other) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : state.table("follows")) {
            if (!State.same(f.get(mine), me)) continue;
            Map<String, Object> u = state.find("users", "id", f.get(other));
            if (u == null) continue;
            long id = ((Number) u.get("id")).longValue();
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", String.valueOf(id));
            vo.put("userid", (int) id); // the listed user: the row's tap opens them and its unfollow ends following them
            vo.put("followeduserid", String.valueOf(f.get("followeduserid")));
            vo.put("nickname", u.get("nickname"));
            vo.put("intro", u.get("intro"));
            vo.put("avataUrl", u.get("avataUrl"));
            vo.put("isMutual", follows(id, me) && follows(me, id));
            list.add(vo);
        }
        return list;
    }

    private static boolean blocked(long who, long whom) {
        for (Map<String, Object> b : state.table("blacks"))
            if (State.same(b.get("userid"), who) && State.same(b.get("blackUserId"), whom)) return true;
        return false;
    }

    private static Map<String, Object> location(long me) {
        Map<String, Object> at = state.find("locations", "userid", me);
        if (at == null) {
            at = new LinkedHashMap<>();
            at.put("userid", me);
            at.put("show", true);
            state.table("locations").add(at);
        }
        return at;
    }

    private static boolean show(Map<String, Object> at) { return !Boolean.FALSE.equals(at.get("show")); }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double p = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * p / 2), 2)
                + Math.cos(lat1 * p) * Math.cos(lat2 * p) * Math.pow(Math.sin((lng2 - lng1) * p / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static List<Map<String, Object>> page(Request req, List<Map<String, Object>> all) {
        int page = req.intParam("page", 1), size = req.intParam("size", 10), from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
