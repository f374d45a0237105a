/*
 * The legacy shop's mine tab, settings and user centre (com.fenlalor.app.mvp, YetitoolApiService): favourites,
 * coupons, draw orders, other after-sale requests, order look-up by security number, the user's nickname/header,
 * upload credentials and feedback. Replies are ShopRoutes' {errorCode, errorInfo, data}; tables shop_* seeded below.
 */
package backend;

import static backend.ShopRoutes.P;
import static backend.ShopRoutes.list;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopMineRoutes implements Backend.Routes {
    private static final String SEED = "{'shop_coupons': [{'id': 1, 'uid': 1, 'title': '雪具满减券', 'money': 50, 'min_money': 500, 'end_time': '2030-12-31', 'state': 0},"
            + " {'id': 2, 'uid': 1, 'title': '新人券', 'money': 10, 'min_money': 0, 'end_time': '2024-01-31', 'state': 1}],"
            + " 'shop_ccl_orders': [{'id': 1, 'uid': 1, 'ccl_title': '雪季抽签：限量滑雪板', 'state': 0, 'state_text': '待开奖'}],"
            + " 'shop_sales_after_other': [{'id': 1, 'uid': 1, 'type_name': '发票问题', 'content': '请补开发票', 'state_text': '处理中'}]}";

    @Override
    public void register() {
        mine("POST", P + "getlikeListV1", (s, in) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : s.table("shop_favorites")) {
                Map<String, Object> g = State.same(f.get("uid"), in.get("user_id")) ? s.find("shop_goods", "id", ShopRoutes.num(f.get("gid"))) : null;
                if (g == null) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("gid", g.get("id"));
                row.put("goods_name", g.get("name"));
                row.put("price", g.get("price"));
                row.put("thumb", g.get("thumb"));
                rows.add(row);
            }
            return list(rows);
        });
        mine("POST", P + "getUserCouponList", (s, in) -> list(mineOf(s, "shop_coupons", in)));
        mine("POST", P + "pagingUserCclOrder", (s, in) -> list(mineOf(s, "shop_ccl_orders", in)));
        mine("GET", P + "getSalesAfterOtherList", (s, in) -> list(mineOf(s, "shop_sales_after_other", in)));
        mine("POST", P + "getOrderSecuritySelect", (s, in) -> {
            for (Map<String, Object> o : s.table("shop_orders")) {
                Map<String, Object> data = ShopRoutes.orderRow(o);
                if (!data.get("order_num").equals(in.get("security_num"))) continue;
                long count = ShopRoutes.num(o.getOrDefault("select_count", 0)) + 1;
                o.put("select_count", count);
                data.put("select_count", count);
                data.put("tip_msg", count == 1 ? "该防伪码首次查询，为正品" : "该防伪码已被查询" + count + "次，谨防假冒");
                data.put("delivery_log_list", new ArrayList<>());
                return ShopRoutes.ok(data);
            }
            return ShopRoutes.fail("防伪码不存在");
        });
        mine("POST", P + "setUserInfo", (s, in) -> {
            Map<String, Object> user = user(s, in);
            if (user == null) return ShopRoutes.fail("用户不存在");
            String nick = in.get("nick_name") == null ? "" : in.get("nick_name").trim();
            if (nick.isEmpty()) return ShopRoutes.fail("昵称不能为空");
            Map<String, Object> info = s.find("shop_user_info", "uid", user.get("id"));
            if (info == null) {
                s.table("shop_user_info").add(info = new LinkedHashMap<>());
                info.put("uid", user.get("id"));
            }
            info.put("nick_name", nick);
            info.put("head_img_url", in.get("head_img_url") == null ? "" : in.get("head_img_url"));
            return ShopRoutes.ok(info);
        });
        mine("POST", P + "subProblemFeedback", (s, in) -> {
            String content = in.get("content") == null ? "" : in.get("content").trim();
            if (content.isEmpty()) return ShopRoutes.fail("请输入反馈内容");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", s.nextId("shop_feedback"));
            row.put("uid", in.get("user_id"));
            row.put("content", content);
            s.table("shop_feedback").add(row);
            return ShopRoutes.okMsg("提交成功");
        });
    }

    private static void mine(String method, String path, ShopRoutes.Handler h) {
        ShopRoutes.shop(method, path, (s, in) -> {
            s.addSeed(SEED);
            return h.handle(s, in);
        });
    }

    private static Map<String, Object> user(State s, Map<String, String> in) {
        String id = in.get("user_id");
        return id == null || !id.matches("\\d+") ? null : s.find("users", "id", Long.parseLong(id));
    }

    /** The user's rows of a table, newest first. */
    private static List<Map<String, Object>> mineOf(State s, String table, Map<String, String> in) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : s.table(table)) if (State.same(r.get("uid"), in.get("user_id"))) rows.add(0, r);
        return rows;
    }
}
