/*
 * Stand-in for the app's backend: clubs and events. Clubs by city and keyword, a club, the event lists
 * (by keyword, city, type, organiser), an event (and its share) and its registrants, event orders (a free event registers at once,
 * a paid one when paid; a full or closed event refuses), their pay state, the ticket their detail shows and the invoice picture
 * the organiser attaches to a registrant's order (order/add/reopen). Tables "clubs", "events",
 * "eventTypes", "eventOrders", "eventRegisters": from seed.json when it has them, else from SEED below. A user creates
 * one club (state 1, under review, until the operator's approve(clubId)) and edits it (so may its club account); the owner switches to
 * the club's own account (login/changeAccount) and back. An approved club's owner or club account publishes events
 * (cover and images as uploaded paths, the fee type's title, the price shown) and cancels them.
 */
package backend;

import static backend.Backend.state;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class ClubRoutes implements Backend.Routes {
    private static final String SEED = "{"
            + "'clubs':[{'id':1,'userId':2,'type':1,'clubName':'阿山滑雪俱乐部','state':2,'intro':'单板教学','headImg':'','region':'北京',"
            + "'place':'南山滑雪场','regionDetail':'北京市密云区河南寨镇圣水头村','placeLat':'40.3036','placeLng':'116.8975','aliveActivityNum':2},"
            + "{'id':2,'userId':5,'type':2,'clubName':'万龙雪场','state':1,'intro':'雪场','headImg':'','region':'张家口',"
            + "'place':'万龙滑雪场','regionDetail':'河北省张家口市崇礼区红花梁','placeLat':'40.959','placeLng':'115.396','aliveActivityNum':0}],"
            + "'eventTypes':[{'id':'1','title':'滑雪'},{'id':'2','title':'聚会'}],"
            + "'events':[{'id':501,'clubId':'1','userId':2,'title':'周末单板团','region':'北京','place':'南山','placeDetail':'南山滑雪场',"
            + "'placeLng':'116.9','placeLat':'40.3','content':'一起滑雪','feeType':2,'feeTypeTitle':'收费','fee':'99','preFee':'129','type':'1',"
            + "'time':'2025-01-11 09:00','phone':'13800000002','name':'阿山','state':1,'registerNum':2,'registeredNum':1},"
            + "{'id':502,'clubId':'1','userId':2,'title':'雪友聚会','region':'北京','place':'南山','placeDetail':'南山酒店',"
            + "'placeLng':'116.9','placeLat':'40.3','content':'免费聚会','feeType':1,'feeTypeTitle':'免费','fee':'0','preFee':'0','type':'2',"
            + "'time':'2025-01-12 18:00','phone':'13800000002','name':'阿山','state':1,'registerNum':30,'registeredNum':0}],"
            + "'eventRegisters':[{'activityId':501,'userid':3}]}"; // the sign-up event 501's registeredNum counts
    static final int UNPAID = 0, PAID = 10, CANCELLED = 90;
    private static final List<Map<String, Object>> FEE_TYPES = java.util.Arrays.asList(row("id", "1", "title", "免费"), row("id", "2", "title", "收费"));

    static synchronized List<Map<String, Object>> table(String name) {
        state.addSeed(SEED);
        return state.table(name);
    }

    @Override
    public void register() {
        Backend.route("GET", "communityClub/club/get/page", ClubRoutes::clubs);
        Backend.route("GET", "communityClub/club/get/one", req -> club(need("clubs", req.need("id"))));
        Backend.route("GET", "communityClub/club/region", req -> regions("clubs"));
        Backend.route("POST", "communityClub/club/add", req -> {
            Map<String, Object> body = (Map<String, Object>) CoreRoutes.stored(req.json(Map.class)); // the logo an upload's address
            for (Map<String, Object> c : table("clubs"))
                if (State.same(c.get("userId"), req.user().id())) throw new Backend.Fail(410, "您已创建过俱乐部");
            for (String k : new String[] {"clubName", "headImg", "intro", "region", "place"})
                if (body.get(k) == null || String.valueOf(body.get(k)).trim().isEmpty()) throw new Backend.Fail(410, "请完善俱乐部信息");
            body.put("id", state.nextId("clubs"));
            body.put("userId", req.user().id());
            body.put("type", 1);
            body.put("state", 1);
            body.put("aliveActivityNum", 0);
            table("clubs").add(body);
            return null;
        });
        Backend.route("POST", "communityClub/club/set", req -> {
            Map<?, ?> body = req.json(Map.class);
            Map<String, Object> c = need("clubs", String.valueOf(body.get("id")));
            if (c != clubOf(req.user().row)) throw new Backend.Fail(410, "只能编辑自己的俱乐部"); // its owner or its club account
            for (String k : new String[] {"clubName", "headImg", "intro", "region", "regionDetail", "place", "placeLat", "placeLng"})
                if (body.get(k) != null) c.put(k, CoreRoutes.stored(body.get(k)));
            return null;
        });
        // The account switch of the mine tab: a club's owner (phone + "club") to the club's own account, made on the first
        // switch (isClub, the club's name and logo, clubOwner), and the club account back to its owner's (the phone).
        Backend.route("POST", "login/changeAccount", req -> {
            Map<String, Object> me = req.user().row;
            String phone = req.need("phone");
            if (phone.endsWith("club")) {
                Map<String, Object> club = clubOf(me);
                if (club == null || me.get("clubOwner") != null || !phone.equals(me.get("tel") + "club")) throw new Backend.Fail(410, "您还没有俱乐部");
                Map<String, Object> account = state.find("users", "tel", phone);
                if (account == null) {
                    account = StartRoutes.account(phone, String.valueOf(club.get("clubName")), String.valueOf(club.get("headImg")),
                            me.get("gender") == null ? 0 : ((Number) me.get("gender")).intValue());
                    account.put("isClub", true);
                    account.put("clubOwner", me.get("id"));
                }
                return StartRoutes.login(account);
            }
            Map<String, Object> owner = me.get("clubOwner") == null ? null : state.find("users", "id", me.get("clubOwner"));
            if (owner == null || !phone.equals(owner.get("tel"))) throw new Backend.Fail(410, "账号不存在");
            return StartRoutes.login(owner);
        });
        Backend.route("GET", "communityActivity/activity/type", req -> table("eventTypes"));
        Backend.route("GET", "communityActivity/feeType", req -> FEE_TYPES);
        Backend.route("GET", "communityActivity/activity/get/region", req -> regions("events"));
        Backend.route("GET", "communityActivity/activity/get/page", req -> page(req, events(req), ClubRoutes::event));
        Backend.route("GET", "communityActivity/activity/get/page/map", req -> row("count", events(req).size(), "list", page(req, events(req), ClubRoutes::event))); // the search's, with the count
        Backend.route("GET", "communityActivity/activity/get/one", req -> event(need("events", req.need("id"))));
        Backend.route("GET", "share/activity", req -> CommunityRoutes.share(need("events", req.need("activityId")), "activity"));
        Backend.route("POST", "communityActivity/activity/add", req -> {
            Map<String, Object> body = (Map<String, Object>) CoreRoutes.stored(req.json(Map.class)); // its pictures uploads' addresses
            Map<String, Object> club = clubOf(req.user().row);
            if (club == null || ((Number) club.get("state")).intValue() != 2) throw new Backend.Fail(410, "俱乐部认证通过后才能发布活动");
            for (String k : new String[] {"title", "typeId", "beginTime", "place", "registerNum", "feeTypeId"})
                if (body.get(k) == null || String.valueOf(body.get(k)).trim().isEmpty()) throw new Backend.Fail(410, "请完善活动信息");
            Map<String, Object> e = new LinkedHashMap<>(body);
            e.put("id", state.nextId("events"));
            e.put("clubId", String.valueOf(club.get("id")));
            e.put("userId", req.user().id());
            e.put("type", body.get("typeId"));
            e.put("feeType", Integer.parseInt(String.valueOf(body.get("feeTypeId"))));
            e.put("fee", "1".equals(String.valueOf(body.get("feeTypeId"))) ? "0" : body.get("fee"));
            for (Map<String, Object> t : FEE_TYPES) if (State.same(t.get("id"), body.get("feeTypeId"))) e.put("feeTypeTitle", t.get("title"));
            if (body.get("preFee") == null) e.put("preFee", e.get("fee")); // the price shown: the fee, unless another is given
            e.put("time", body.get("beginTime"));
            e.put("name", club.get("clubName"));
            e.put("state", 1);
            e.put("registerNum", Integer.parseInt(String.valueOf(body.get("registerNum"))));
            e.put("registeredNum", 0);
            table("events").add(e);
            club.put("aliveActivityNum", ((Number) club.get("aliveActivityNum")).intValue() + 1);
            return String.valueOf(e.get("id")); // the publish dialog's "查看详情" opens it
        });
        Backend.route("GET", "communityActivity/activity/cancel", req -> {
            Map<String, Object> e = need("events", req.need("id"));
            if (!State.same(e.get("userId"), req.user().id())) throw new Backend.Fail(410, "只能取消自己发布的活动");
            e.put("state", 2);
            return null;
        });
        Backend.route("GET", "communityActivity/register/count", req -> registrants(req.need("activityId")).size());
        Backend.route("GET", "communityActivity/register/get", req -> slice(registrants(req.need("activityId")), req));
        Backend.route("POST", "order/many/activity/order/confirm", req -> {
            Map<?, ?> body = req.json(Map.class);
            Map<String, Object> e = need("events", String.valueOf(body.get("activityid")));
            int num = body.get("num") == null ? 1 : ((Number) body.get("num")).intValue();
            if (((Number) e.get("state")).intValue() == 2) throw new Backend.Fail(410, "活动报名已结束");
            if (num < 1 || taken(e) + num > ((Number) e.get("registerNum")).intValue()) throw new Backend.Fail(410, "活动名额已满");
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", state.nextId("eventOrders"));
            o.put("orderId", "A" + System.nanoTime());
            o.put("activityId", e.get("id"));
            o.put("userid", req.user().id());
            o.put("num", num);
            o.put("stuTel", body.get("stuTel"));
            o.put("stuName", body.get("stuName"));
            o.put("pricePay", BookRoutes.money(Double.parseDouble(String.valueOf(e.get("fee"))) * num));
            o.put("serviceTitle", e.get("title"));
            Map<String, Object> club = state.find("clubs", "id", Long.parseLong(String.valueOf(e.get("clubId"))));
            o.put("nickName", club == null ? e.get("name") : club.get("clubName")); // the organiser, as the order page shows it
            o.put("avataUrl", club == null ? "" : club.get("headImg"));
            o.put("fieldName", e.get("placeDetail"));
            o.put("subStartTime", e.get("time"));
            o.put("priceOrigin", o.get("pricePay"));
            o.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            o.put("state", UNPAID);
            table("eventOrders").add(o);
            if (((Number) e.get("feeType")).intValue() == 1) settle(o);
            return row("oid", o.get("orderId"));
        });
        // The organiser attaches an invoice picture to a registrant's order of their own event (uploaded: kept as its address).
        Backend.route("POST", "order/add/reopen", req -> {
            Map<?, ?> body = req.json(Map.class);
            Map<String, Object> o = organised(req, String.valueOf(body.get("orderNO")));
            Map<?, ?> image = (Map<?, ?>) body.get("imageInfo");
            if (image == null || image.get("image") == null) throw new Backend.Fail(410, "请上传发票图片");
            o.put("invoice", CoreRoutes.stored(image.get("image")));
            return o;
        });
        // a ticket's code: the order number in the link the mine tab's scanner reads (type 2, a club registration)
        Backend.open("GET", "qrcode/activity/{orderId}", req -> Backend.qrPng("yeti://?type=2&value=" + req.vars.get("orderId")));
        // The organiser scans a registrant's ticket (验券核销): the registration shown, then checked in (99, as an event's
        // orders end).
        Backend.route("GET", "communityClub/club/register/QRCode/get/info", req -> {
            Map<String, Object> o = organised(req, req.need("orderNO")), e = need("events", String.valueOf(o.get("activityId")));
            return row("title", e.get("title"), "date", e.get("time"), "name", o.get("stuName") != null ? o.get("stuName")
                    : state.find("users", "id", o.get("userid")).get("nickname"), "phone", o.get("stuTel")); // no name given: the user's
        });
        Backend.route("GET", "communityClub/club/register/QRCode/check", req -> {
            Map<String, Object> o = organised(req, req.need("orderNO"));
            int s = ((Number) o.get("state")).intValue();
            if (s != PAID) throw new Backend.Fail(410, s == BookRoutes.DONE ? "该票已核销" : "订单未支付");
            o.put("state", BookRoutes.DONE);
            return row("title", "核销成功", "value", o.get("stuTel") + " " + need("events", String.valueOf(o.get("activityId"))).get("title"));
        });
        Backend.route("POST", "order/activity/order/cancelPay", req -> { // a sign-up's payment failed: unpaid, it is cancelled
            Map<String, Object> o = state.find("eventOrders", "orderId", req.need("orderId"));
            if (o == null || !State.same(o.get("userid"), req.user().id())) throw new Backend.Fail(410, "订单不存在");
            if (((Number) o.get("state")).intValue() == UNPAID) { o.put("state", CANCELLED); o.put("cancelReason", "用户取消"); }
            return null;
        });
        Backend.route("GET", "order/activity/order/state", req -> {
            Map<String, Object> o = state.find("eventOrders", "orderId", req.need("orderId"));
            if (o == null || !State.same(o.get("userid"), req.user().id())) throw new Backend.Fail(410, "订单不存在");
            if (((Number) o.get("state")).intValue() != PAID) throw new Backend.Fail(410, "订单未支付");
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("state", o.get("state"));
            s.put("time", o.get("payTime"));
            s.put("payment", o.getOrDefault("payment", "免费"));
            return s;
        });
    }

    /** user/info carries the user's own club (communityClubVO, with its owner's name), as the club edit screen reads it. */
    static Map<String, Object> withClub(Map<String, Object> user) {
        Map<String, Object> club = clubOf(user);
        if (club == null) return user;
        Map<String, Object> u = new LinkedHashMap<>(user);
        Map<String, Object> vo = new LinkedHashMap<>(club), owner = state.find("users", "id", club.get("userId"));
        if (owner != null) vo.put("userName", owner.get("nickname")); // the owner's own account, as the club account's mine tab names it
        u.put("communityClubVO", vo);
        return u;
    }

    /** The club of its owner, or of the owner's club account (a user row with isClub and clubOwner), or null. */
    static Map<String, Object> clubOf(Map<String, Object> user) {
        Object owner = user.get("clubOwner") != null ? user.get("clubOwner") : user.get("id");
        Map<String, Object> club = null;
        for (Map<String, Object> c : table("clubs")) if (State.same(c.get("userId"), owner)) club = c;
        return club;
    }

    /** A page of clubs by keyword and region (the club list, and the home's club channel). */
    static List<Map<String, Object>> clubs(Request req) {
        return page(req, filter("clubs", c -> has(c.get("clubName"), req.param("keyWord")) && is(c.get("region"), req.param("region"))), ClubRoutes::club);
    }

    /** The operator's approval of a club under review (state 1), what a test calls: approved (state 2), it publishes events. */
    public static void approve(long clubId) {
        table("clubs");
        Map<String, Object> c = state.find("clubs", "id", clubId);
        if (c != null && State.same(c.get("state"), 1)) c.put("state", 2);
    }

    /** The pay platform's notification that an event order was paid: what a test calls to make a payment succeed. */
    public static void paid(String orderId) {
        Map<String, Object> o = state.find("eventOrders", "orderId", orderId);
        if (o != null && ((Number) o.get("state")).intValue() == UNPAID) settle(o);
    }

    /** An event order's detail (BookRoutes' order/user/detail) carries its ticket: the registrant, and once paid the QR code of
     *  the order number, not yet checked (1) or checked in (2); any other state reads as expired (3). */
    static void ticket(Map<String, Object> o, Map<String, Object> d) {
        int s = ((Number) o.get("state")).intValue();
        boolean paid = s == PAID || s == BookRoutes.DONE;
        d.put("orderQRCodeVO", row("name", o.get("stuName"), "phone", o.get("stuTel"),
                "qrcode", paid ? Backend.URL + "qrcode/activity/" + o.get("orderId") : null, "qrcodeState", paid ? (s == PAID ? 1 : 2) : 3));
        d.put("invoice", o.get("invoice")); // the organiser's invoice picture (order/add/reopen)
        d.remove("invoiceState");
    }

    /** An order of an event of the club of the user (its owner or its club account), or 订单不存在. */
    private static Map<String, Object> organised(Request req, String orderNo) {
        Map<String, Object> o = state.find("eventOrders", "orderId", orderNo);
        Map<String, Object> e = o == null ? null : state.find("events", "id", o.get("activityId"));
        Map<String, Object> club = clubOf(req.user().row);
        if (e == null || club == null || !State.same(e.get("clubId"), club.get("id"))) throw new Backend.Fail(410, "订单不存在");
        return o;
    }

    /** Paid (or free): the seats are taken and the user is a registrant. */
    private static synchronized void settle(Map<String, Object> o) {
        Map<String, Object> e = need("events", String.valueOf(o.get("activityId")));
        o.put("state", PAID);
        o.put("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        e.put("registeredNum", ((Number) e.get("registeredNum")).intValue() + ((Number) o.get("num")).intValue());
        table("eventRegisters").add(row("activityId", o.get("activityId"), "userid", o.get("userid"), "orderId", o.get("orderId")));
    }

    /** Seats held: registered, plus unpaid orders of this event. */
    private static int taken(Map<String, Object> e) {
        int n = ((Number) e.get("registeredNum")).intValue();
        for (Map<String, Object> o : table("eventOrders"))
            if (State.same(o.get("activityId"), e.get("id")) && ((Number) o.get("state")).intValue() == UNPAID) n += ((Number) o.get("num")).intValue();
        return n;
    }

    private static List<Map<String, Object>> registrants(String eventId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table("eventRegisters"))
            if (State.same(r.get("activityId"), eventId)) {
                Map<String, Object> u = state.find("users", "id", r.get("userid")), o = state.find("eventOrders", "orderId", r.get("orderId"));
                if (u != null) out.add(row("id", u.get("id"), "nickname", u.get("nickname"), "avataUrl", u.get("avataUrl"),
                        "headImg", u.get("avataUrl"), "name", u.get("nickname"), "phone", u.get("tel"), "orderState", o == null ? PAID : o.get("state"),
                        "orderNO", r.get("orderId"), "invoice", o == null ? null : o.get("invoice"))); // as the registrants' rows read it
            }
        return out;
    }

    /** Events by keyword, city, type and organiser (the event lists and the search). */
    private static List<Map<String, Object>> events(Request req) {
        return filter("events", e -> has(e.get("title"), req.param("keyWord")) && is(e.get("region"), req.param("region"))
                && is(e.get("type"), req.param("typeId")) && is(e.get("userId"), req.param("userId")));
    }

    private static Map<String, Object> club(Map<String, Object> c) { return new LinkedHashMap<>(c); }

    private static Map<String, Object> event(Map<String, Object> e) {
        Map<String, Object> vo = new LinkedHashMap<>(e);
        table("clubs");
        vo.put("clubVO", state.find("clubs", "id", e.get("clubId")));
        List<Object> heads = new ArrayList<>();
        for (Map<String, Object> r : registrants(String.valueOf(e.get("id")))) heads.add(r.get("avataUrl"));
        vo.put("registerHeadImg", heads);
        vo.putIfAbsent("coverImg", new ArrayList<>());
        vo.putIfAbsent("img", new ArrayList<>());
        return vo;
    }

    private static List<String> regions(String table) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) if (!out.contains(String.valueOf(r.get("region")))) out.add(String.valueOf(r.get("region")));
        return out;
    }

    private static Map<String, Object> need(String table, String id) {
        table(table);
        Map<String, Object> r = state.find(table, "id", Long.parseLong(id));
        if (r == null) throw new Backend.Fail(410, "不存在");
        return r;
    }

    private static List<Map<String, Object>> filter(String table, Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) if (keep.test(r)) out.add(r);
        return out;
    }

    private static List<Map<String, Object>> page(Request req, List<Map<String, Object>> rows, java.util.function.Function<Map<String, Object>, Map<String, Object>> vo) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : slice(rows, req)) out.add(vo.apply(r));
        return out;
    }

    static List<Map<String, Object>> slice(List<Map<String, Object>> rows, Request req) {
        int size = req.intParam("size", 10);
        if (size < 1) size = Math.max(1, rows.size()); // a size below 1 ("all") is every row
        int from = (req.intParam("page", 1) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static boolean has(Object text, String keyword) { return keyword == null || keyword.isEmpty() || String.valueOf(text).contains(keyword); }

    static boolean is(Object value, String wanted) { return wanted == null || wanted.isEmpty() || State.same(value, wanted); }
}
