/*
 * Stand-in for the app's backend: group lessons. Courses ("courses") and their sessions ("courseSkus": time
 * slot, size, date, hour, price, seats left); the booking picks time -> size -> date -> session, each list drawn from
 * the sessions. order/joinOrderConfirm checks the SMS code and the seats, takes a voucher off the price and keeps an
 * unpaid order with the booking orders ("bookOrders", kind "course"), so BookRoutes pays, reports, shows and cancels
 * it; paid, it is booked (state 1) and holds a seat; cancelled, the seat comes back. Its owner shares it to invite
 * friends into the team (share/courseOrder, share/courseOrderToMiniPro); a lesson itself is shared by share/course.
 * field/join/course lists the fields that have courses (the list's field filter), by region.
 * Tables from seed.json when it has them, else from SEED below.
 */
package backend;

import static backend.Backend.state;
import static backend.BookRoutes.money;
import static backend.ClubRoutes.is;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class CourseRoutes implements Backend.Routes {
    private static final String SEED = "{'courses':[{'id':'301','title':'单板入门拼课','supplierName':'阿山滑雪俱乐部','supplierType':2,"
            + "'fieldid':12,'fieldname':'南山滑雪场','skiType':1,'lowestPrice':'299','priceOriginal':'399','getTime':'2小时',"
            + "'place':'南山滑雪场','contentDesc':'四人小班','isSpecial':0,'participateInNum':0,'registerImg':[]},"
            + "{'id':'302','title':'双板进阶拼课','supplierName':'阿山滑雪俱乐部','supplierType':2,'fieldid':11,'fieldname':'万龙滑雪场',"
            + "'skiType':2,'lowestPrice':'399','priceOriginal':'499','getTime':'2小时','place':'万龙滑雪场','contentDesc':'四人小班',"
            + "'isSpecial':0,'participateInNum':0,'registerImg':[]}],"
            + "'courseSkus':[{'skuId':'3011','courseId':'301','time':'上午','size':'4人班','date':'2027-01-09','holidayId':1,"
            + "'hour':'09:00-11:00','round':'第1场','price':'299','originPrice':'399','stock':4,'num':4,'selfDoc':'邀请好友组团',"
            + "'systemDoc':'系统为您组团'},{'skuId':'3012','courseId':'301','time':'下午','size':'4人班','date':'2027-01-09',"
            + "'holidayId':1,'hour':'14:00-16:00','round':'第2场','price':'299','originPrice':'399','stock':0,'num':4,"
            + "'selfDoc':'邀请好友组团','systemDoc':'系统为您组团'},{'skuId':'3021','courseId':'302','time':'上午','size':'4人班',"
            + "'date':'2027-01-10','holidayId':1,'hour':'09:00-11:00','round':'第1场','price':'399','originPrice':'499','stock':4,"
            + "'num':4,'selfDoc':'邀请好友组团','systemDoc':'系统为您组团'}]}";

    static synchronized List<Map<String, Object>> table(String name) {
        state.addSeed(SEED);
        return state.table(name);
    }

    @Override
    public void register() {
        Backend.route("GET", "course/join/page", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : table("courses"))
                if (is(c.get("fieldid"), req.param("fieldId")) && is(c.get("skiType"), req.param("type"))) out.add(c);
            return ClubRoutes.slice(out, req);
        });
        Backend.route("GET", "field/join/course", req -> { // the fields (HomeRoutes') some course is at, by region, as field/partner/tree's
            List<Map<String, Object>> at = new ArrayList<>();
            for (Map<String, Object> f : HomeRoutes.table("fields"))
                for (Map<String, Object> c : table("courses"))
                    if (State.same(c.get("fieldid"), f.get("id"))) {
                        at.add(f);
                        break;
                    }
            List<Map<String, Object>> field = HomeRoutes.byRegion(at);
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("field", field);
            return vo;
        });
        Backend.route("GET", "course/join/info", req -> course(req));
        Backend.route("GET", "share/course", req -> {
            Map<String, Object> c = course(req);
            return CommunityRoutes.shareVo(String.valueOf(c.get("title")), String.valueOf(c.get("contentDesc")), "course/" + c.get("id"));
        });
        Backend.route("GET", "course/join/time", req -> pick(req, "time"));
        Backend.route("GET", "course/join/size", req -> pick(req, "size"));
        Backend.route("GET", "course/join/date", req -> {
            Map<Object, Map<String, Object>> dates = new LinkedHashMap<>();
            for (Map<String, Object> s : skus(req)) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("date", s.get("date"));
                d.put("holidayId", s.get("holidayId"));
                d.put("priceOrg", s.get("originPrice"));
                d.put("priceSale", s.get("price"));
                dates.putIfAbsent(s.get("date"), d);
            }
            return new ArrayList<>(dates.values());
        });
        Backend.route("GET", "course/join/Hour", req -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> s : skus(req)) {
                Map<String, Object> h = new LinkedHashMap<>(s);
                h.put("nowNum", ((Number) s.get("num")).intValue() - ((Number) s.get("stock")).intValue());
                out.add(h);
            }
            return out;
        });
        Backend.route("GET", "voucher/order/course", req -> {
            double money = Double.parseDouble(req.need("money"));
            List<Object> ok = new ArrayList<>(), not = new ArrayList<>();
            for (Map<String, Object> v : state.table("bookVouchers"))
                if (State.same(v.get("userid"), req.user().id()) && ((Number) v.get("state")).intValue() == 0) {
                    Map<String, Object> vo = new LinkedHashMap<>(v);
                    if (money >= ((Number) v.get("moneyReq")).doubleValue()) ok.add(vo);
                    else { vo.put("notAvailableReason", "订单金额未满" + v.get("moneyReq") + "元"); not.add(vo); }
                }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("available", ok);
            m.put("notavailable", not);
            return m;
        });
        Backend.route("GET", "benefitcoupon/deduct/use", req -> { // the user's benefit coupons, valid on the lesson's date
            String date = req.param("date");
            List<Object> ok = new ArrayList<>(), not = new ArrayList<>();
            for (Map<String, Object> c : state.table("benefitCoupons"))
                if (State.same(c.get("userid"), req.user().id())) {
                    Map<String, Object> vo = new LinkedHashMap<>();
                    vo.put("id", String.valueOf(c.get("id")));
                    vo.put("recordId", String.valueOf(c.get("id")));
                    vo.put("title", c.get("name"));
                    vo.put("dateEnd", c.get("validDateEnd"));
                    vo.put("illustrate", c.get("illustrate"));
                    vo.put("state", c.get("useState"));
                    boolean valid = ((Number) c.get("useState")).intValue() == 0 && (date == null
                            || (date.compareTo(String.valueOf(c.get("validDateBegin"))) >= 0 && date.compareTo(String.valueOf(c.get("validDateEnd"))) <= 0));
                    (valid ? ok : not).add(vo);
                }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("validVoList", ok);
            m.put("invalidVoList", not);
            return m;
        });
        Backend.route("GET", "share/courseOrder", req -> invite(req, false));
        Backend.route("GET", "share/courseOrderToMiniPro", req -> invite(req, true));
        Backend.route("POST", "order/joinOrderConfirm", req -> {
            Map<?, ?> vo = req.json(Map.class);
            long uid = req.user().id();
            if (!state.checkSmsCode(String.valueOf(vo.get("stuTel")), String.valueOf(vo.get("verify")), true))
                throw new Backend.Fail(410, "验证码错误");
            table("courses");
            Map<String, Object> c = state.find("courses", "id", String.valueOf(vo.get("courseId")));
            Map<String, Object> s = state.find("courseSkus", "skuId", String.valueOf(vo.get("skuId")));
            if (c == null || s == null || !State.same(s.get("courseId"), c.get("id"))) throw new Backend.Fail(410, "课程不存在");
            if (((Number) s.get("stock")).intValue() < 1) throw new Backend.Fail(410, "该场次已约满");
            double origin = Double.parseDouble(String.valueOf(s.get("price"))), off = 0;
            List<?> ids = (List<?>) vo.get("voucherids");
            Map<String, Object> v = ids == null || ids.isEmpty() ? null : state.find("bookVouchers", "id", ids.get(0));
            if (ids != null && !ids.isEmpty()) {
                if (v == null || !State.same(v.get("userid"), uid) || ((Number) v.get("state")).intValue() != 0
                        || origin < ((Number) v.get("moneyReq")).doubleValue()) throw new Backend.Fail(410, "优惠券不可用");
                off = Double.parseDouble(String.valueOf(v.get("money")));
            }
            long id = state.nextId("bookOrders");
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", id);
            o.put("recordId", id);
            o.put("kind", "course");
            o.put("orderId", String.valueOf(100000 + id));
            o.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            o.put("userid", uid);
            o.put("courseId", c.get("id"));
            o.put("skuId", s.get("skuId"));
            o.put("courseGroupType", vo.get("courseGroupType"));
            o.put("serviceTitle", c.get("title"));
            o.put("nickName", c.get("supplierName"));
            o.put("avataUrl", "");
            o.put("num", 1);
            o.put("fieldName", c.get("fieldname"));
            o.put("subStartTime", s.get("date") + " " + s.get("hour"));
            o.put("priceOrigin", money(origin));
            double pay = Math.max(0.01, origin - off);
            o.put("priceVoucher", money(origin - pay)); // what the voucher took off: no more than the price less 0.01
            o.put("pricePay", money(pay));
            o.put("stuName", vo.get("stuName"));
            o.put("stuTel", vo.get("stuTel"));
            o.put("state", BookRoutes.UNPAID);
            o.put("cancelReason", ""); // until cancelled
            o.put("evaluateState", 0);
            o.put("invoice", 0);
            o.put("times", c.get("getTime")); // the lesson's length, as the order screens show it
            s.put("stock", ((Number) s.get("stock")).intValue() - 1); // held while unpaid; cancel gives it back
            if (v != null) { v.put("state", 1); v.put("orderId", o.get("orderId")); }
            state.table("bookOrders").add(o);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("oid", o.get("orderId"));
            return reply;
        });
    }

    private static Map<String, Object> course(Request req) {
        table("courses");
        Map<String, Object> c = state.find("courses", "id", req.need("courseId"));
        if (c == null) throw new Backend.Fail(410, "课程不存在");
        return c;
    }

    /** The invitation to join the team of the user's own course order; the mini-program form carries its page path. */
    private static Map<String, Object> invite(Request req, boolean mini) {
        Map<String, Object> o = state.find("bookOrders", "orderId", req.need("orderNO"));
        if (o == null || !"course".equals(o.get("kind")) || !State.same(o.get("userid"), req.user().id())) throw new Backend.Fail(410, "订单不存在");
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("title", "邀请你一起拼课：" + o.get("serviceTitle"));
        vo.put("content", o.get("subStartTime") + " " + o.get("fieldName"));
        vo.put("webUrl", Backend.URL + "h5/courseOrder/" + o.get("orderId"));
        vo.put("image", "");
        vo.put("type", 0);
        if (mini) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", vo.get("title"));
            m.put("description", vo.get("content"));
            m.put("path", "pages/course/join?orderNO=" + o.get("orderId"));
            m.put("userName", "gh_fenlalor");
            vo.put("shareMiniProgramVO", m);
        }
        return vo;
    }

    /** A course order's part of its detail page (BookRoutes.detail): the team it forms and who booked. */
    static void detail(Map<String, Object> o, Map<String, Object> d) {
        Map<String, Object> s = state.find("courseSkus", "skuId", o.get("skuId"));
        int need = s == null ? 1 : ((Number) s.get("num")).intValue();
        List<Object> friends = new ArrayList<>();
        for (Map<String, Object> other : state.table("bookOrders"))
            if (State.same(other.get("skuId"), o.get("skuId")) && "course".equals(other.get("kind"))
                    && ((Number) other.get("state")).intValue() > BookRoutes.UNPAID && ((Number) other.get("state")).intValue() < BookRoutes.CANCELLED) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("name", other.get("stuName"));
                f.put("phone", other.get("stuTel"));
                friends.add(f);
            }
        Map<String, Object> team = new LinkedHashMap<>();
        team.put("tip", "满" + need + "人成团");
        team.put("needNum", need);
        team.put("remain", s == null ? 0 : s.get("stock"));
        team.put("registerEnd", s == null ? "" : s.get("date"));
        team.put("friendsInfoList", friends);
        d.put("joinCourseTypeVO", team);
        Map<String, Object> who = new LinkedHashMap<>();
        who.put("name", o.get("stuName"));
        who.put("phone", o.get("stuTel"));
        d.put("userRegistInfoVO", who);
    }

    /** A cancelled course order gives its seat back. */
    static void cancelled(Map<String, Object> o) {
        Map<String, Object> s = state.find("courseSkus", "skuId", o.get("skuId"));
        if (s != null) s.put("stock", ((Number) s.get("stock")).intValue() + 1);
    }

    /** The course's sessions matching the request's time, size and date (those given). */
    private static List<Map<String, Object>> skus(Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : table("courseSkus"))
            if (State.same(s.get("courseId"), req.need("courseId")) && is(s.get("time"), req.param("time"))
                    && is(s.get("size"), req.param("size")) && is(s.get("date"), req.param("date"))) out.add(s);
        return out;
    }

    private static List<Object> pick(Request req, String field) {
        LinkedHashSet<Object> out = new LinkedHashSet<>();
        for (Map<String, Object> s : skus(req)) out.add(s.get(field));
        return new ArrayList<>(out);
    }
}
