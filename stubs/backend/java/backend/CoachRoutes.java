/*
 * Stand-in for the app's backend: the coach's work side (issue 12). A coach is the home part's "partners" row whose uid
 * is the user; user/info carries it as partnerVO. Certification states, the workbench figures (order counts, whether
 * times and services are set), work on/off, the coach's services (on/off, price above 0), the bookable times (the
 * book part's table "bookSchedule", one row per field and date) and received orders (the book part's "bookOrders" of
 * the coach): list by tab, detail, the steps 10 -> 11 accept -> 14 depart -> 17 arrive -> 20 start -> 22 done (the user
 * then confirms) and refusing a waiting order (cancelOrder, or the older screen's step 10 -> 13). Applying to be a coach (the older form, table "partnerApplies"): one
 * application per user, checked against the SMS code and the types open to applications, and put under review
 * (the coach or companion certification state of user/apply/partner/state becomes 1).
 */
package backend;

import static backend.Backend.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CoachRoutes implements Backend.Routes {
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
        Backend.route("GET", "partner/myPartnerInfo", CoachRoutes::partner);
        Backend.route("POST", "partner/updatePartnerInfo", req -> {
            Map<?, ?> body = req.json(Map.class);
            Map<String, Object> p = partner(req);
            if (body.get("isWork") != null) p.put("isWork", ((Number) body.get("isWork")).intValue());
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
                else if (st(o) > BookRoutes.WAITING && st(o) < BookRoutes.CANCELLED) going++;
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
            Map<String, Map<String, Object>> days = new LinkedHashMap<>();
            for (Map<String, Object> r : rows("bookSchedule", partner(req))) {
                Map<String, Object> d = days.computeIfAbsent((String) r.get("date"), k -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("date", k);
                    m.put("fields", new ArrayList<>());
                    m.put("times", new ArrayList<>());
                    return m;
                });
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
        Backend.route("GET", "order/partner/detail", req -> BookRoutes.detail(asCoach(order(req))));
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
            return null;
        });
        Backend.route("POST", "order/cancelOrder", req -> {
            Map<String, Object> o = order(req);
            if (st(o) != BookRoutes.WAITING) throw new Backend.Fail(400, "订单已接单或已取消");
            o.put("state", 91);
            o.put("cancelReason", "指导员拒绝接单");
            return null;
        });
    }
}
