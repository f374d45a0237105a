/*
 * Stand-in for the app's backend: the coach's work side. A coach is the home part's "partners" row whose uid
 * is the user; user/info carries it as partnerVO. Certification states, the workbench figures (order counts, whether
 * times and services are set), work on/off, the coach's services (on/off, price above 0), the bookable times (the
 * book part's table "bookSchedule", one row per field and date) and received orders (the book part's "bookOrders" of
 * the coach): list by tab, detail (with the site fee the coach paid for its field and day, BookRoutes.detail), the steps
 * 10 -> 11 accept -> 14 depart -> 17 arrive -> 20 start -> 22 done (the user
 * then confirms) and refusing a waiting order (cancelOrder, the older screen's step 10 -> 13, or order/user/cancel by
 * the order's coach, which also cancels an accepted order once a month). Applying to be a coach (the older form, table
 * "partnerApplies"): one application per user, checked against the SMS code and the types open to applications, and put
 * under review (the coach or companion certification state of user/apply/partner/state becomes 1); only the operator's
 * approval, approve(uid), which a test calls, makes the user a coach; a coach whose real name has passed opens the
 * companion service directly (partner/open/service), certified at once. Also the real-name check (kept on the user row,
 * under review once sent, until the operator's review, reviewRealName(uid, pass), which a test calls), the profile
 * fields a coach edits (those the user row carries are written there too: one profile), the schedule
 * (partner/selected offers the coming DAYS_AHEAD days; a saved day is what students book) and the teaching durations a
 * type-2 service is sold in.
 */
package backend;

import static backend.Backend.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CoachRoutes implements Backend.Routes {
    public static final int DAYS_AHEAD = 7; // partner/selected offers today and the days after it
    /** What a coach may change on the profile (partner/updatePartnerInfo); the rest is the platform's. */
    private static final String[] PROFILE = {"teachAge", "snowAge", "snowAchieve", "intro", "introVoice", "projectAttr", "project",
            "region", "serviceFields", "isRealTimeGetOrder", "isTodayTeach", "onlineTime", "nickname", "avataUrl", "birthday"};
    /** The profile fields the user row carries too (PUT user/info's): an edit writes them on both rows. */
    private static final List<String> USER_PROFILE = java.util.Arrays.asList("avataUrl", "nickname", "birthday", "region", "intro", "introVoice");
    /** The platform's teaching durations a type-2 service is sold in, each with its price range and fee. */
    private static final String SEED = "{'teachSkus':[{'id':1,'sort':1,'title':'2小时','hours':2,'type':2,'lowestPrice':'200','highestPrice':'2000','platformFee':'0.2'},"
            + "{'id':2,'sort':2,'title':'4小时','hours':4,'type':2,'lowestPrice':'380','highestPrice':'4000','platformFee':'0.2'}]}";

    /** The operator's approval of the user's application (user/apply/partner), what a test calls as BookRoutes.paid stands
     *  for pay: the user becomes a coach (or companion) as the seed coach is, with a coach row and its two services, off. */
    public static void approve(long uid) {
        Map<String, Object> u = state.find("users", "id", uid), a = state.find("partnerApplies", "uid", uid);
        if (u == null || a == null || !State.same(a.get("state"), 1)) return;
        a.put("state", 2);
        boolean coach = State.same(a.get("typeid"), 1);
        Map<String, Object> type = state.find("partnerTypes", "id", a.get("typeid"));
        u.put(coach ? "isCoach" : "isTruePartner", true);
        u.put(coach ? "coachAuthState" : "partnerAuthState", 2);
        u.put("isPartner", true);
        u.put("userType", 1);
        u.putIfAbsent("userTypeImgList", new ArrayList<>());
        u.putIfAbsent("ensureFeeLimit", "500.00");
        u.putIfAbsent("lowestMoney", "10.00");
        if (withPartner(u).get("partnerVO") != null) return;
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("partnerid", uid); // as every coach's: the app opens a coach's page with the user's id
        p.put("uid", uid);
        p.put("nickname", u.get("nickname"));
        p.put("avataUrl", u.get("avataUrl"));
        p.put("tel", u.get("tel"));
        p.put("realname", a.get("name"));
        p.put("isCoach", coach);
        p.put("isTruePartner", !coach);
        p.put("typeTag", type == null ? "" : type.get("title"));
        p.put("typeTagArray", new ArrayList<>(java.util.Collections.singletonList(type == null ? "" : type.get("title"))));
        p.put("gender", u.get("gender"));
        p.put("lowestPrice", 0);
        p.put("teachAge", "0"); // teaching and snow age: the coach sets them on the data page
        p.put("snowAge", "0");
        p.put("score", "5.0");
        p.put("orderNum", 0);
        p.put("praiseRate", "100");
        p.put("intro", "");
        p.put("projectAttr", ""); // no 服务项目 until the coach picks one on the data page
        p.put("isWork", 0);
        HomeRoutes.table("partners").add(p);
        String[][] services = {{"1", "一对一教学", "按小时一对一教学"}, {"2", "教学套餐", "按时长打包的教学"}};
        for (String[] sv : services) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("id", state.nextId("partnerServices"));
            s.put("partnerid", uid);
            s.put("type", Integer.parseInt(sv[0]));
            s.put("name", sv[1]);
            s.put("intro", sv[2]);
            s.put("price", null);
            s.put("timeUnit", "小时");
            s.put("limitBuyNum", 4);
            s.put("pstate", 0);
            HomeRoutes.table("partnerServices").add(s);
        }
    }

    /** The operator's review of the user's submitted real-name check (user/realNameAuth/check), what a test calls:
     *  passed, authState 2; failed, 3 (the user may send it again). */
    public static void reviewRealName(long uid, boolean pass) {
        Map<String, Object> u = state.find("users", "id", uid);
        if (u != null && State.same(u.get("authState"), 1)) u.put("authState", pass ? 2 : 3);
    }

    /** A real-name application (name, idNum) of the user, under review until the operator decides (reviewRealName). */
    private static void applyRealName(Map<String, Object> u, Map<String, Object> auth) {
        if (State.same(u.get("authState"), 1) || State.same(u.get("authState"), 2)) throw new Backend.Fail(410, "实名认证已提交");
        if (!String.valueOf(auth.get("idNum")).matches("\\d{17}[\\dXx]")) throw new Backend.Fail(410, "身份证号格式不正确");
        u.put("realNameAuth", auth);
        u.put("authState", 1);
    }

    private static Map<String, Object> day(String date) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("date", date);
        m.put("fields", new ArrayList<>());
        m.put("times", new ArrayList<>());
        return m;
    }

    private static List<Map<String, Object>> teachSkus() {
        state.addSeed(SEED);
        return state.table("teachSkus");
    }

    /** The coach's own service of that id. */
    private static Map<String, Object> service(Request req, String id) {
        for (Map<String, Object> r : rows("partnerServices", partner(req))) if (State.same(r.get("id"), Long.parseLong(id))) return r;
        throw new Backend.Fail(400, "服务不存在");
    }

    /** The coach's price and on/off of a teaching duration on the service (a seed service's sold SKUs count as on). */
    private static Map<String, Object> rel(Map<String, Object> s, Object teachSkuId) {
        if (s.get("teachSkuRels") == null && s.get("skuVOS") != null) {
            List<Object> rels = new ArrayList<>();
            for (Object o : (List<?>) s.get("skuVOS")) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("teachSkuId", ((Map<?, ?>) o).get("skuId"));
                r.put("price", ((Map<?, ?>) o).get("price"));
                r.put("state", 1);
                rels.add(r);
            }
            s.put("teachSkuRels", rels);
        }
        for (Object o : (List<?>) s.getOrDefault("teachSkuRels", new ArrayList<>()))
            if (State.same(((Map<?, ?>) o).get("teachSkuId"), teachSkuId)) return (Map<String, Object>) o;
        return null;
    }

    /** order/user/cancel by the order's coach: a waiting order is refused, an accepted one cancelled (once a month);
     *  null when the user is not the order's coach. */
    static Map<String, Object> coachCancel(Request req) {
        Map<String, Object> o = state.find("bookOrders", "orderId", req.need("orderId"));
        Object p = withPartner(req.user().row).get("partnerVO");
        if (o == null || p == null || !State.same(o.get("partnerid"), ((Map<?, ?>) p).get("partnerid"))) return null;
        int st = st(o);
        if (st == BookRoutes.WAITING) {
            o.put("state", BookRoutes.REFUSED);
            o.put("cancelReason", "指导员拒绝接单");
        } else if (st > BookRoutes.WAITING && st < 20) {
            if (cancelsLeft((Map<String, Object>) p) <= 0) throw new Backend.Fail(410, "本月取消机会已用完，请联系客服");
            o.put("state", BookRoutes.CANCELLED);
            o.put("cancelReason", "指导员取消，已退款");
            o.put("coachCancelMonth", java.time.YearMonth.now().toString());
        } else throw new Backend.Fail(410, "订单已开始或已取消，不能取消");
        return o;
    }

    /** Accepted orders the coach may still cancel this month: one. */
    private static int cancelsLeft(Map<String, Object> p) {
        int used = 0;
        for (Map<String, Object> o : rows("bookOrders", p)) if (java.time.YearMonth.now().toString().equals(o.get("coachCancelMonth"))) used++;
        return Math.max(0, 1 - used);
    }

    private static double num(Object o) { return o == null ? 0 : Double.parseDouble(String.valueOf(o)); }
    /** The coach's row of the user, also put on the user's row as partnerVO (null for a user who is no coach). */
    static Map<String, Object> withPartner(Map<String, Object> user) {
        for (Map<String, Object> p : HomeRoutes.table("partners"))
            if (State.same(p.get("uid"), user.get("id"))) { user.put("partnerVO", p); return user; }
        return user;
    }

    private static Map<String, Object> partner(Request req) {
        Object p = withPartner(req.user().row).get("partnerVO");
        if (p == null) throw new Backend.Fail(410, "您还不是教练");
        @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) p;
        return m;
    }

    private static List<Map<String, Object>> rows(String table, Map<String, Object> partner) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : HomeRoutes.table(table)) if (State.same(r.get("partnerid"), partner.get("partnerid"))) out.add(r);
        return out;
    }

    private static int st(Map<String, Object> o) { return ((Number) o.get("state")).intValue(); }

    /** An order of the coach as the coach sees it: the student's name and picture in place of the coach's. */
    private static Map<String, Object> order(Request req) {
        Map<String, Object> o = state.find("bookOrders", "orderId", req.need("orderId"));
        if (o == null || !State.same(o.get("partnerid"), partner(req).get("partnerid"))) throw new Backend.Fail(410, "订单不存在");
        return o;
    }

    private static Map<String, Object> asCoach(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>(o), u = state.find("users", "id", o.get("userid"));
        if (u != null) { v.put("nickName", u.get("nickname")); v.put("avataUrl", u.get("avataUrl")); v.put("tel", o.get("stuTel")); }
        if (u != null) { v.put("userId", u.get("id")); v.put("isPartner", withPartner(u).get("partnerVO") != null ? 1 : 0); }
        return v;
    }

    @Override
    public void register() {
        Backend.route("GET", "user/apply/partner/state", req -> {
            Map<String, Object> u = req.user().row, vo = new LinkedHashMap<>();
            vo.put("coachAuthState", Boolean.TRUE.equals(u.get("isCoach")) ? 2 : u.getOrDefault("coachAuthState", 0));
            vo.put("partnerAuthState", Boolean.TRUE.equals(u.get("isTruePartner")) ? 2 : u.getOrDefault("partnerAuthState", 0));
            vo.put("photographerAuthState", Boolean.TRUE.equals(u.get("isPhotographer")) ? 2 : u.getOrDefault("photographerAuthState", 0));
            return vo;
        });
        Backend.route("GET", "user/apply/partner", req -> state.find("partnerApplies", "uid", req.user().row.get("id")));
        Backend.route("GET", "partner/open/service", req -> { // a coach with real name passed opens the companion service at once
            Map<String, Object> u = req.user().row;
            if (!Boolean.TRUE.equals(u.get("isCoach"))) throw new Backend.Fail(410, "您还不是教练");
            if (!State.same(u.get("authState"), 2)) throw new Backend.Fail(410, "请先进行实名认证");
            partner(req).put("isTruePartner", true);
            u.put("isTruePartner", true);
            u.put("partnerAuthState", 2);
            return null;
        });
        Backend.route("POST", "user/apply/partner", req -> {
            Map<String, Object> u = req.user().row, old = state.find("partnerApplies", "uid", u.get("id"));
            if (old != null && State.same(old.get("state"), 1)) throw new Backend.Fail(410, "申请审核中");
            Map<?, ?> body = req.json(Map.class);
            String name = (String) body.get("name"), phone = (String) body.get("phone");
            if (name == null || name.trim().isEmpty()) throw new Backend.Fail(400, "请填写姓名");
            if (phone == null || !state.checkSmsCode(phone, String.valueOf(body.get("phoneCode")), true)) throw new Backend.Fail(410, "验证码错误");
            List<?> types = (List<?>) body.get("typeidArr");
            Object type = types == null || types.isEmpty() ? null : ((Number) types.get(0)).longValue();
            Map<String, Object> t = state.find("partnerTypes", "id", type);
            if (t == null || !Boolean.TRUE.equals(t.get("isApply"))) throw new Backend.Fail(400, "请选择申请类型");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", state.nextId("partnerApplies"));
            a.put("uid", u.get("id"));
            a.put("name", name.trim());
            a.put("phone", phone);
            a.put("typeid", type);
            a.put("state", 1);
            if (old != null) state.table("partnerApplies").remove(old);
            state.table("partnerApplies").add(a);
            u.put(State.same(type, 1) ? "coachAuthState" : "partnerAuthState", 1);
            return null;
        });
        Backend.route("GET", "partner/myPartnerInfo", req -> { // with the user's real-name state and profile, as the data page shows it
            Map<String, Object> vo = new LinkedHashMap<>(partner(req));
            vo.put("authState", req.user().row.getOrDefault("authState", 0));
            for (String k : USER_PROFILE) if (req.user().row.get(k) != null) vo.put(k, req.user().row.get(k));
            return vo;
        });
        Backend.route("POST", "partner/updatePartnerInfo", req -> {
            Map<?, ?> body = req.json(Map.class);
            Map<String, Object> p = partner(req), u = req.user().row;
            if (body.get("realname") != null && body.get("idnum") != null) { // a new real-name application (the data page's 实名), under review
                Map<String, Object> auth = new LinkedHashMap<>();
                auth.put("name", String.valueOf(body.get("realname")).trim());
                auth.put("idNum", String.valueOf(body.get("idnum")));
                applyRealName(u, auth);
            }
            if (body.get("isWork") != null) p.put("isWork", ((Number) body.get("isWork")).intValue());
            for (String k : PROFILE) if (body.get(k) != null) p.put(k, CoreRoutes.stored(body.get(k)));
            for (String k : USER_PROFILE) if (body.get(k) != null) req.user().row.put(k, CoreRoutes.stored(body.get(k)));
            return null;
        });
        Backend.route("GET", "user/realNameAuth/get", req -> {
            Map<String, Object> u = req.user().row, vo = new LinkedHashMap<>();
            Object auth = u.get("realNameAuth");
            if (auth instanceof Map) vo.putAll((Map<String, Object>) auth);
            vo.put("authState", u.getOrDefault("authState", 0));
            return vo;
        });
        Backend.route("POST", "user/realNameAuth/check", req -> {
            Map<String, Object> u = req.user().row, body = req.json(Map.class), auth = new LinkedHashMap<>();
            for (String k : new String[] {"name", "idNum", "frontIdImg", "backIdImg"})
                if (body.get(k) == null || String.valueOf(body.get(k)).trim().isEmpty()) throw new Backend.Fail(410, "请填写完整的实名信息");
            for (String k : new String[] {"name", "idNum", "frontIdImg", "backIdImg"}) auth.put(k, String.valueOf(body.get(k)).trim());
            applyRealName(u, auth);
            return null;
        });
        Backend.route("GET", "partner/partner/Service/getAllTeachServiceSku", req -> {
            Map<String, Object> s = service(req, req.need("teachServiceId")), vo = new LinkedHashMap<>();
            List<Object> skus = new ArrayList<>();
            for (Map<String, Object> t : teachSkus()) {
                Map<String, Object> rel = rel(s, t.get("id")), sku = new LinkedHashMap<>(t);
                sku.put("serviceId", s.get("id"));
                sku.put("state", rel == null ? 0 : rel.get("state"));
                sku.put("price", rel == null ? null : rel.get("price"));
                sku.put("salary", rel == null || rel.get("price") == null ? null
                        : BookRoutes.money(Double.parseDouble(String.valueOf(rel.get("price"))) * (1 - Double.parseDouble(String.valueOf(t.get("platformFee"))))));
                skus.add(sku);
            }
            vo.put("imgs", s.getOrDefault("imgs", new ArrayList<>()));
            vo.put("partnerServiceTeachSkuVOList", skus);
            return vo;
        });
        Backend.route("POST", "partner/partner/Service/setTeachSku", req -> {
            Map<String, Object> body = req.json(Map.class), s = service(req, String.valueOf(body.get("serviceId")));
            List<?> rels = (List<?>) body.get("partnerServiceTeachSkuRelReqVOList");
            for (Object o : rels == null ? new ArrayList<>() : rels) {
                Map<?, ?> r = (Map<?, ?>) o;
                Map<String, Object> t = null;
                for (Map<String, Object> x : teachSkus()) if (State.same(x.get("id"), r.get("teachSkuId"))) t = x;
                if (t == null) throw new Backend.Fail(400, "教学时长不存在");
                Map<String, Object> rel = rel(s, t.get("id"));
                if (r.get("price") != null && String.valueOf(r.get("price")).trim().isEmpty()) throw new Backend.Fail(410, "请先设置价格");
                Object price = r.get("price") != null ? r.get("price") : rel == null ? null : rel.get("price");
                if (price != null) {
                    double d = Double.parseDouble(String.valueOf(price));
                    if (d < num(t.get("lowestPrice")) || d > num(t.get("highestPrice")))
                        throw new Backend.Fail(410, "价格须在" + t.get("lowestPrice") + "-" + t.get("highestPrice") + "元之间");
                }
                int on = ((Number) r.get("state")).intValue();
                if (on == 1 && price == null) throw new Backend.Fail(410, "请先设置价格");
                if (rel == null) { rel = new LinkedHashMap<>(); rel.put("teachSkuId", t.get("id")); ((List<Object>) s.computeIfAbsent("teachSkuRels", k -> new ArrayList<>())).add(rel); }
                rel.put("price", price == null ? null : String.valueOf(price));
                rel.put("state", on);
            }
            if (body.get("imgs") != null) s.put("imgs", CoreRoutes.stored(new ArrayList<>(java.util.Arrays.asList(String.valueOf(body.get("imgs")).split(",")))));
            List<Object> sold = new ArrayList<>(); // what students pick from (partner/service/teach/imgsAndTimeLength)
            double lowest = 0;
            for (Map<String, Object> t : teachSkus()) {
                Map<String, Object> rel = rel(s, t.get("id"));
                if (rel == null || !State.same(rel.get("state"), 1)) continue;
                Map<String, Object> sku = new LinkedHashMap<>();
                sku.put("skuId", t.get("id"));
                sku.put("sort", t.get("sort"));
                sku.put("title", t.get("title"));
                sku.put("price", rel.get("price"));
                sold.add(sku);
                double per = num(rel.get("price")) / num(t.get("hours"));
                if (lowest == 0 || per < lowest) lowest = per;
            }
            s.put("skuVOS", sold);
            if (lowest > 0) s.put("price", BookRoutes.money(lowest));
            return null;
        });
        Backend.route("GET", "partner/account/setOrder", req -> {
            Map<String, Object> p = partner(req), vo = new LinkedHashMap<>();
            int service = 0;
            for (Map<String, Object> s : rows("partnerServices", p)) if (!State.same(s.get("pstate"), 0)) service = 1;
            vo.put("time", rows("bookSchedule", p).isEmpty() ? 0 : 1);
            vo.put("service", service);
            return vo;
        });
        Backend.route("GET", "partner/account/myOrder", req -> {
            int wait = 0, going = 0;
            for (Map<String, Object> o : rows("bookOrders", partner(req))) {
                if (st(o) == BookRoutes.WAITING) wait++;
                else if (st(o) > BookRoutes.WAITING && st(o) < BookRoutes.CANCELLED && st(o) != BookRoutes.REFUSED) going++;
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("waitOrderNumbers", wait);
            vo.put("goingOrderNumbers", going);
            return vo;
        });
        Backend.route("GET", "partner/service", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> s : rows("partnerServices", partner(req))) {
                s.putIfAbsent("pstate", 1);
                Map<String, Object> vo = new LinkedHashMap<>(s);
                vo.put("platformFee", "0.2");
                vo.put("isAllowModifyPrice", 1);
                vo.put("permission", true);
                vo.put("isLimitLowprice", 0);
                vo.put("isLimitHighprice", 0);
                Map<String, Object> type = state.find("partnerTypes", "id", s.get("type")); // the price range of the service's type
                vo.put("lowPrice", type == null ? null : type.get("lowPrice"));
                vo.put("highPrice", type == null ? null : type.get("highPrice"));
                list.add(vo);
            }
            return list;
        });
        Backend.route("POST", "partner/serviceManage", req -> {
            Map<String, Object> s = null;
            for (Map<String, Object> r : rows("partnerServices", partner(req))) if (State.same(r.get("id"), Long.parseLong(req.need("sid")))) s = r;
            if (s == null) throw new Backend.Fail(400, "服务不存在");
            String price = req.param("price");
            if (price != null && new java.math.BigDecimal(price).signum() <= 0) throw new Backend.Fail(400, "价格不得低于0元");
            if (price != null) s.put("price", price);
            String on = req.param("state");
            if ("1".equals(on) && (s.get("price") == null || new java.math.BigDecimal(s.get("price").toString()).signum() <= 0))
                throw new Backend.Fail(410, "请先设置服务价格");
            if (on != null) s.put("pstate", Integer.parseInt(on));
            return null;
        });
        Backend.route("GET", "partner/selected", req -> {
            Map<String, Map<String, Object>> days = new java.util.TreeMap<>();
            java.time.LocalDate today = java.time.LocalDate.now();
            for (int i = 0; i < DAYS_AHEAD; i++) days.put(today.plusDays(i).toString(), day(today.plusDays(i).toString())); // the coming days, set or not
            for (Map<String, Object> r : rows("bookSchedule", partner(req))) {
                if (((String) r.get("date")).compareTo(today.toString()) < 0) continue;
                Map<String, Object> d = days.computeIfAbsent((String) r.get("date"), CoachRoutes::day);
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("fieldid", r.get("fieldid"));
                f.put("fieldname", r.get("fieldname"));
                f.put("date", r.get("date"));
                ((List<Object>) d.get("fields")).add(f);
                for (Object t : (List<?>) r.get("times")) {
                    boolean had = false;
                    for (Object x : (List<?>) d.get("times")) had |= t.equals(((Map<?, ?>) x).get("time"));
                    if (!had) { Map<String, Object> tv = new LinkedHashMap<>(); tv.put("time", t); tv.put("date", r.get("date")); ((List<Object>) d.get("times")).add(tv); }
                }
            }
            return new ArrayList<>(days.values());
        });
        Backend.route("POST", "partner/select", req -> {
            Map<String, Object> p = partner(req);
            List<Map<String, Object>> fresh = new ArrayList<>();
            for (Object d : (List<?>) req.json(Map.class).get("dates")) {
                Map<?, ?> day = (Map<?, ?>) d;
                List<Object> times = new ArrayList<>();
                for (Object t : (List<?>) day.get("times")) times.add(((Map<?, ?>) t).get("time"));
                if (times.isEmpty() && ((List<?>) day.get("fields")).isEmpty()) continue; // a day left free
                if (times.isEmpty()) throw new Backend.Fail(400, "请选择时间");
                for (Object f : (List<?>) day.get("fields")) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("partnerid", p.get("partnerid"));
                    r.put("fieldid", ((Number) ((Map<?, ?>) f).get("fieldid")).longValue());
                    r.put("fieldname", ((Map<?, ?>) f).get("fieldname"));
                    r.put("date", day.get("date"));
                    r.put("times", times);
                    fresh.add(r);
                }
            }
            state.table("bookSchedule").removeAll(rows("bookSchedule", p));
            state.table("bookSchedule").addAll(fresh);
            return null;
        });
        Backend.route("GET", "order/partner/list", req -> {
            String tab = req.need("state");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : rows("bookOrders", partner(req)))
                if (BookRoutes.inTab(tab.equals("1") || tab.equals("2") || tab.equals("3") ? tab : "4", st(o)) && st(o) != BookRoutes.UNPAID) list.add(asCoach(o));
            int page = Math.max(1, req.intParam("page", 1)), size = req.intParam("size", 10), from = Math.min(list.size(), (page - 1) * size);
            return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
        });
        Backend.route("GET", "order/partner/detail", req -> {
            Map<String, Object> d = BookRoutes.detail(asCoach(order(req))), v3 = new LinkedHashMap<>((Map<String, Object>) d.get("orderListV3VO"));
            v3.put("times", String.valueOf(cancelsLeft(partner(req)))); // the coach's screen reads its cancellations left here
            d.put("orderListV3VO", v3);
            boolean accepted = false; // a package order (type 20) the coach has accepted
            for (Map<String, Object> o : rows("bookOrders", partner(req)))
                accepted |= State.same(o.get("type"), 20) && st(o) > BookRoutes.WAITING && st(o) != BookRoutes.REFUSED && (st(o) < BookRoutes.CANCELLED || st(o) == BookRoutes.DONE);
            d.put("first", !accepted); // isFirst: the screen shows the order-taking agreement (温馨提示) on the first package order
            return d;
        });
        Backend.route("POST", "order/partner/updateState", req -> {
            Map<String, Object> o = order(req);
            int to = Integer.parseInt(req.need("state")), from = st(o);
            int[][] steps = {{BookRoutes.WAITING, 11}, {BookRoutes.WAITING, BookRoutes.REFUSED}, {11, 14}, {14, 17}, {17, 20}, {20, 22}};
            boolean ok = false;
            for (int[] s : steps) ok |= s[0] == from && s[1] == to;
            if (!ok) throw new Backend.Fail(400, "订单状态已变化，请刷新");
            o.put("state", to);
            if (to == BookRoutes.REFUSED) o.put("cancelReason", "指导员拒绝接单");
            if (to == 22) o.put("askDoneTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            if (to == 11) { // the student's 订单服务: the accepted order, opened on the user's side (orderIdentity 1)
                Map<String, Object> ext = new LinkedHashMap<>();
                ext.put("orderid", o.get("orderId"));
                ext.put("orderType", String.valueOf(((Number) o.get("type")).intValue())); // as the app compares it: "8", not "8.0"
                ext.put("orderIdentity", 1);
                ext.put("orderTitle", o.get("serviceTitle"));
                ext.put("orderDuration", o.get("times"));
                ext.put("orderNickname", o.get("nickName"));
                ext.put("orderHead", o.get("avataUrl"));
                ChatRoutes.leave(o.get("userid"), 11, 220, "订单已接单", "你的陪滑订单已被接单", ext);
            }
            return null;
        });
        Backend.route("POST", "order/cancelOrder", req -> {
            Map<String, Object> o = order(req);
            if (st(o) > BookRoutes.WAITING && st(o) < 20 && coachCancel(req) != null) return null; // an accepted order (the older screen's 取消订单): as order/user/cancel
            if (st(o) != BookRoutes.WAITING) throw new Backend.Fail(400, "订单已接单或已取消");
            o.put("state", 91);
            o.put("cancelReason", "指导员拒绝接单");
            return null;
        });
    }
}
