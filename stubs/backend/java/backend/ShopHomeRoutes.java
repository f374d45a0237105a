/*
 * The legacy shop's home tab and what it opens (YetitoolApiService, "yetimall" host): recommended goods, slides,
 * categories and a category's goods, notices (newest, a user's list by category, one notice, read marks), the
 * activity tiles' config, the draws (抽抽乐) and the zero-price draws (list, joining, winners, rules). Replies are
 * the shop's {errorCode, errorInfo, data}; goods come from ShopRoutes' shop_goods, the rest from this part's tables.
 */
package backend;

import static backend.ShopRoutes.fail;
import static backend.ShopRoutes.num;
import static backend.ShopRoutes.ok;
import static backend.ShopRoutes.page;
import static backend.ShopRoutes.shop;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class ShopHomeRoutes implements Backend.Routes {
    private static final String SEED = "{"
            + "'shop_recommend':[{'gid':1,'sort':1},{'gid':3,'sort':2},{'gid':4,'sort':3},{'gid':2,'sort':4}],"
            + "'shop_goods_cate':[{'gid':1,'cate_id':1},{'gid':3,'cate_id':2},{'gid':2,'cate_id':2},{'gid':4,'cate_id':2}],"
            + "'shop_cates':[{'id':1,'name':'雪板','img_url':'','sort':1},{'id':2,'name':'护具','img_url':'','sort':2}],"
            + "'shop_slides':[{'id':1,'img_url':'','url_type':2,'url':'','url_link_id':'1','sort':1},"
            + "{'id':2,'img_url':'','url_type':1,'url':'http://127.0.0.1:18080/shop/winter','url_link_id':'','sort':2}],"
            + "'shop_notices':[{'id':1,'uid':0,'cat_id':1,'type_id':4,'type_link_url':'','type_link_id':'','title':'春节发货安排',"
            + "'content':'1月20日至2月5日暂停发货','add_time':'2024-01-10 09:00:00'},"
            + "{'id':2,'uid':0,'cat_id':1,'type_id':1,'type_link_url':'','type_link_id':'3','title':'新品上架：滑雪头盔',"
            + "'content':'点击查看','add_time':'2024-01-12 09:00:00'},"
            + "{'id':3,'uid':1,'cat_id':2,'type_id':2,'type_link_url':'','type_link_id':'1','title':'订单已发货',"
            + "'content':'您的订单已发货','add_time':'2024-01-11 09:00:00'}],"
            + "'shop_activity_config':[{'ccl_status':1,'ccl_img_url':'','zero_prize_status':1,'zero_prize_img_url':'',"
            + "'zero_prize_rule':'每人每期限参与一次，开奖后公布中奖名单。'}],"
            + "'shop_ccl':[{'id':1,'title':'滑雪镜抽抽乐','price':9.9,'img_url':''}],"
            + "'shop_zero_prizes':[{'id':1,'time_type':1,'title':'0元抽滑雪手套','img_url':'','linkty':2,'linkurl':'','linkid':'4','linkid_class':'','link_keyword':''},"
            + "{'id':2,'time_type':2,'title':'0元抽滑雪头盔','img_url':'','linkty':2,'linkurl':'','linkid':'3','linkid_class':'','link_keyword':''}],"
            + "'shop_zero_prize_logs':[{'id':1,'pid':1,'uid':2,'is_win':1,'add_time':'2024-01-09 20:00:00'}]}";

    private static List<Map<String, Object>> table(State s, String name) {
        s.addSeed(SEED);
        return s.table(name);
    }

    @Override
    public void register() {
        shop("getcommondList", (s, in) -> {
            List<Map<String, Object>> rec = new ArrayList<>(table(s, "shop_recommend"));
            rec.sort(Comparator.comparingLong(r -> num(r.get("sort"))));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : rec) {
                Map<String, Object> g = s.find("shop_goods", "id", r.get("gid"));
                if (g != null) rows.add(goods(s, g));
            }
            return ok(rows);
        });
        shop("getSlideList", (s, in) -> ok(sorted(table(s, "shop_slides"))));
        shop("getWechatCateList", (s, in) -> ok(sorted(table(s, "shop_cates"))));
        shop("getCateGoodsPage", (s, in) -> {
            String keyword = in.get("keyword") == null ? "" : in.get("keyword");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : table(s, "shop_goods_cate")) {
                Map<String, Object> g = s.find("shop_goods", "id", c.get("gid"));
                if (g != null && State.same(c.get("cate_id"), in.get("cate_id")) && String.valueOf(g.get("name")).contains(keyword)) rows.add(goods(s, g));
            }
            return page(rows, in);
        });
        shop("getNoticeListTopNew", (s, in) -> {
            List<Map<String, Object>> rows = notices(s, in.get("user_id"), n -> true);
            return rows.isEmpty() ? fail("暂无通知") : ok(rows.subList(0, 1));
        });
        shop("getUserNewsList", (s, in) -> page(notices(s, in.get("user_id"), n -> State.same(n.get("cat_id"), in.get("cat_id"))), in));
        shop("getNoticeInfo", (s, in) -> {
            Map<String, Object> n = s.find("shop_notices", "id", num(in.get("id")));
            if (n == null || !mine(n, in.get("user_id"))) return fail("通知不存在");
            if (in.get("user_id") != null && !in.get("user_id").isEmpty() && read(s, in.get("user_id"), n.get("id")) == null) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("uid", num(in.get("user_id")));
                r.put("nid", n.get("id"));
                table(s, "shop_notice_reads").add(r);
            }
            return ok(n);
        });
        shop("getActivityConfig", (s, in) -> ok(table(s, "shop_activity_config").get(0)));
        shop("getZeroPrizeRuleInfo", (s, in) -> {
            Map<String, Object> d = new HashMap<>();
            d.put("content", table(s, "shop_activity_config").get(0).get("zero_prize_rule"));
            return ok(d);
        });
        shop("getCclList", (s, in) -> page(new ArrayList<>(table(s, "shop_ccl")), in));
        shop("getZeroPrizeList", (s, in) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : table(s, "shop_zero_prizes")) {
                if (!State.same(p.get("time_type"), in.get("time_type"))) continue;
                Map<String, Object> row = new LinkedHashMap<>(p);
                row.put("part_count", logs(s, l -> State.same(l.get("pid"), p.get("id"))).size());
                rows.add(row);
            }
            return page(rows, in);
        });
        shop("userPartZeroPrize", (s, in) -> {
            Map<String, Object> p = table(s, "shop_zero_prizes").stream().filter(r -> State.same(r.get("id"), num(in.get("id")))).findFirst().orElse(null);
            if (p == null) return fail("活动不存在");
            if (s.find("users", "id", num(in.get("user_id"))) == null) return fail("请先登录");
            if (!logs(s, l -> State.same(l.get("pid"), p.get("id")) && State.same(l.get("uid"), num(in.get("user_id")))).isEmpty()) return fail("您已参与本期抽奖");
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("id", s.nextId("shop_zero_prize_logs"));
            log.put("pid", p.get("id"));
            log.put("uid", num(in.get("user_id")));
            log.put("is_win", 0);
            log.put("add_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            table(s, "shop_zero_prize_logs").add(log);
            return ok(null);
        });
        shop("getAllZeroPrizeLogList", (s, in) -> page(logRows(s, logs(s, l -> num(l.get("is_win")) == 1)), in));
        shop("getUserZeroPrizeLogList", (s, in) -> page(logRows(s, logs(s, l -> State.same(l.get("uid"), in.get("user_id")))), in));
    }

    /** A goods row as the home lists show it; its sales are the goods counted in orders not cancelled. */
    private static Map<String, Object> goods(State s, Map<String, Object> g) {
        long sale = 0;
        for (Map<String, Object> o : s.table("shop_orders")) {
            if ("4".equals(String.valueOf(o.get("state")))) continue;
            for (Object l : (List<?>) o.get("goods_list"))
                if (State.same(((Map<?, ?>) l).get("id"), g.get("id"))) sale += num(((Map<?, ?>) l).get("goods_count"));
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(num(g.get("id"))));
        for (String k : new String[]{"name", "price", "sub_station_tag"}) row.put(k, g.get(k));
        row.put("img_url", g.get("thumb"));
        row.put("sale", sale);
        row.put("sale_is_hide", g.getOrDefault("sale_is_hide", 0));
        return row;
    }

    /** The notices a user sees (to all: uid 0, or to the user), newest first, each with the user's read mark. */
    private static List<Map<String, Object>> notices(State s, String uid, Predicate<Map<String, Object>> which) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : table(s, "shop_notices")) {
            if (!mine(n, uid) || !which.test(n)) continue;
            Map<String, Object> row = new LinkedHashMap<>(n);
            row.put("is_read", read(s, uid, n.get("id")) == null ? 0 : 1);
            rows.add(row);
        }
        rows.sort(Comparator.comparing((Map<String, Object> n) -> String.valueOf(n.get("add_time"))).reversed());
        return rows;
    }

    private static boolean mine(Map<String, Object> n, String uid) {
        return num(n.get("uid")) == 0 || State.same(n.get("uid"), uid);
    }

    private static Map<String, Object> read(State s, String uid, Object nid) {
        for (Map<String, Object> r : table(s, "shop_notice_reads")) if (State.same(r.get("uid"), uid) && State.same(r.get("nid"), nid)) return r;
        return null;
    }

    private static List<Map<String, Object>> logs(State s, Predicate<Map<String, Object>> which) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : table(s, "shop_zero_prize_logs")) if (which.test(l)) out.add(l);
        return out;
    }

    /** Draw entries with the draw's title and the user's nickname, newest first. */
    private static List<Map<String, Object>> logRows(State s, List<Map<String, Object>> logs) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : logs) {
            Map<String, Object> row = new LinkedHashMap<>(l);
            for (Map<String, Object> p : table(s, "shop_zero_prizes")) if (State.same(p.get("id"), l.get("pid"))) row.put("title", p.get("title"));
            Map<String, Object> u = s.find("users", "id", l.get("uid"));
            row.put("nickname", u == null ? "" : u.get("nickname"));
            rows.add(0, row);
        }
        return rows;
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingLong(r -> num(r.get("sort"))));
        return out;
    }
}
