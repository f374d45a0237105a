/*
 * The legacy shop's endpoints (com.fenlalor.app.mvp, YetitoolApiService, "yetimall" host): cart, confirm info,
 * addresses (listed and added), orders (each keeps the address chosen, the remark and pay method sent and the time it was
 * made; before shipping its remark and address can be changed, a shipped one's receipt confirmed, a cancelled or finished
 * one deleted; the Alipay page of an unpaid one is a plain page here that shows it waiting), SMS login, goods detail
 * (with its property combinations), favourites. An order is paid only through paid(oid), the pay platform's notice a
 * test sends, and shipped only through shipped(oid, deliveryNum, parcels), the shop's shipping a test does.
 * Replies are the shop's own {errorCode, errorInfo, data} shape (errorCode 0 = ok), sent raw. The shop names its user
 * by the user_id/uid it sends; values arrive as a JSON string map or query.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShopRoutes implements Backend.Routes {
    static final String P = "public/home/WxStore/";
    /** An order's state as its list shows it: 0 unpaid, 1 paid (to ship), 2 shipped, 3 done, 4 cancelled. */
    private static final String[] STATES = {"待付款", "待发货", "待收货", "已完成", "已取消"};

    @Override
    public void register() {
        shop("getGoodsConfigInfo", (s, in) -> {
            Map<String, Object> r = ok(null);
            r.putAll(s.table("shop_config").get(0));
            return r;
        });
        shop("getGoodsInfo", (s, in) -> {
            Map<String, Object> g = s.find("shop_goods", "id", num(in.get("id")));
            if (g == null) return fail("商品不存在");
            Map<String, Object> d = new LinkedHashMap<>(g);
            d.putIfAbsent("sale", 0);
            d.put("img_list", g.get("thumb") == null || "".equals(g.get("thumb")) ? new ArrayList<>() : new ArrayList<>(java.util.Collections.singletonList(g.get("thumb"))));
            d.put("img_url", g.get("thumb"));
            d.putIfAbsent("detail_desc", "");
            d.put("is_favorite", favorite(s, in.get("userId"), g.get("id")) == null ? 0 : 1);
            d.put("shareLink", Backend.URL + "goods/" + g.get("id"));
            d.put("shareTitle", g.get("name"));
            List<Map<String, Object>> combos = new ArrayList<>();
            for (Map<String, Object> p : s.table("shop_goods_property")) if (State.same(p.get("gid"), g.get("id"))) combos.add(p);
            Map<String, List<String>> all = new LinkedHashMap<>();
            for (Map<String, Object> p : combos)
                for (Object v : (List<?>) p.get("propertyListN")) {
                    Map<?, ?> nv = (Map<?, ?>) v;
                    List<String> values = all.computeIfAbsent(String.valueOf(nv.get("name")), k -> new ArrayList<>());
                    if (!values.contains(String.valueOf(nv.get("value")))) values.add(String.valueOf(nv.get("value")));
                }
            List<Map<String, Object>> propertyAll = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : all.entrySet()) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("name", e.getKey());
                p.put("value_list", e.getValue());
                propertyAll.add(p);
            }
            d.put("propertyAll", propertyAll);
            d.put("propertyList", combos);
            return ok(d);
        });
        shop("addCartGoods", (s, in) -> {
            Map<String, Object> g = s.find("shop_goods", "id", num(in.get("gid")));
            if (g == null) return fail("商品不存在");
            Map<String, Object> combo = "0".equals(in.get("gpid")) ? g : s.find("shop_goods_property", "id", num(in.get("gpid")));
            int count = Integer.parseInt(in.get("count"));
            Map<String, Object> row = null;
            boolean other = false;
            for (Map<String, Object> c : s.table("shop_cart")) {
                if (!State.same(c.get("uid"), in.get("uid"))) continue;
                if (State.same(c.get("gid"), in.get("gid")) && State.same(c.get("gpid"), in.get("gpid"))) row = c;
                else if (!State.same(c.get("gid"), in.get("gid"))) other = true;
            }
            long had = row == null ? 0 : num(row.get("goods_count"));
            if (combo == null || count < 1 || had + count > num(combo.get("inventory"))) return fail("库存不足");
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("id", s.nextId("shop_cart"));
                row.put("uid", num(in.get("uid")));
                row.put("gid", num(in.get("gid")));
                row.put("gpid", num(in.get("gpid")));
                s.table("shop_cart").add(row);
            }
            row.put("goods_count", had + count);
            Map<String, Object> config = s.table("shop_config").get(0);
            Map<String, Object> data = new HashMap<>();
            data.put("is_hunhe_order_tip", other && "1".equals(String.valueOf(config.get("is_order_hunhe"))) ? 1 : 0);
            data.put("is_hunhe_order_tipmsg", config.get("is_order_hunhe_msg"));
            return ok(data);
        });
        shop("addFavorite", (s, in) -> {
            Map<String, Object> f = favorite(s, in.get("user_id"), in.get("gid"));
            if ("1".equals(in.get("type"))) {
                if (f != null) s.table("shop_favorites").remove(f);
            } else if (f == null) {
                f = new LinkedHashMap<>();
                f.put("uid", num(in.get("user_id")));
                f.put("gid", num(in.get("gid")));
                s.table("shop_favorites").add(f);
            }
            return ok(null);
        });
        shop("getCartGoods", (s, in) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.table("shop_cart")) {
                if (!State.same(c.get("uid"), in.get("user_id"))) continue;
                Map<String, Object> g = s.find("shop_goods", "id", num(c.get("gid")));
                Map<String, Object> row = new LinkedHashMap<>(c);
                row.put("goods_name", g.get("name"));
                for (String k : new String[]{"price", "inventory", "thumb", "sub_station_tag"}) row.put(k, g.get(k));
                rows.add(row);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("dataList", rows);
            return ok(data);
        });
        shop("setCartGoodsInfo", (s, in) -> {
            Map<String, Object> c = cartRow(s, in.get("cart_id"), in.get("user_id"));
            Map<String, Object> g = s.find("shop_goods", "id", num(c.get("gid")));
            int count = Integer.parseInt(in.get("cart_googs_count"));
            if (count < 1 || count > num(g.get("inventory"))) return fail("库存不足");
            c.put("goods_count", count);
            Map<String, Object> r = ok(null);
            r.put("goods_count", count);
            return r;
        });
        shop("deleteCartGoods", (s, in) -> {
            for (String id : in.get("ids").split(",")) s.table("shop_cart").remove(cartRow(s, id, in.get("uid")));
            return okMsg("删除成功");
        });
        shop("cartIsCanBuy", (s, in) -> {
            for (String gid : in.get("gids").split(",")) {
                Map<String, Object> g = s.find("shop_goods", "id", num(gid));
                if (g == null || num(g.get("inventory")) < 1) return fail((g == null ? "商品" : g.get("name")) + "已售罄");
            }
            return ok(null);
        });
        shop("getAddress", (s, in) -> {
            Map<String, Object> def = null;
            for (Map<String, Object> a : addresses(s, in.get("user_id"))) if (def == null || num(a.get("is_default")) == 1) def = a;
            return ok(def);
        });
        shop("addressListByUserId", (s, in) -> ok(addresses(s, in.get("user_id"))));
        shop("insertAddress", (s, in) -> {
            String[] keys = {"name", "send_phone", "address", "address_detail"}, labels = {"收货人", "手机号码", "所在地区", "详细地址"};
            for (int i = 0; i < keys.length; i++) if (in.get(keys[i]) == null || in.get(keys[i]).trim().isEmpty()) return fail("请填写" + labels[i]);
            if (!in.get("send_phone").matches("1\\d{10}")) return fail("手机号码格式不正确");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", s.nextId("shop_addresses"));
            row.put("uid", num(in.get("user_id")));
            for (String k : keys) row.put(k, in.get(k).trim());
            row.put("identify_num", in.get("identify_num") == null ? "" : in.get("identify_num").trim());
            row.put("is_default", addresses(s, in.get("user_id")).isEmpty() ? 1 : 0); // a user's first address is the default
            s.table("shop_addresses").add(row);
            Map<String, Object> r = okMsg("添加成功");
            r.put("data", row.get("id"));
            return r;
        });
        shop("getConfirmInfoNewV1", (s, in) -> ok(confirm(s, in)));
        shop("getIsCanCouponList", (s, in) -> {
            Map<String, Object> data = new HashMap<>();
            data.put("dataList", new ArrayList<>());
            return ok(data);
        });
        shop("addOrder", (s, in) -> {
            Map<String, Object> address = s.find("shop_addresses", "id", num(in.get("address_id")));
            if (address == null || !State.same(address.get("uid"), in.get("uid"))) return fail("请选择收货地址");
            Map<String, String> q = new HashMap<>(in);
            q.put("user_id", in.get("uid"));
            Map<String, Object> info = confirm(s, q);
            for (Object o : (List<?>) info.get("goods_list")) {
                Map<?, ?> line = (Map<?, ?>) o;
                Map<String, Object> g = s.find("shop_goods", "id", num(line.get("id")));
                if (num(g.get("inventory")) < num(line.get("goods_count"))) return fail(g.get("name") + "库存不足");
            }
            for (Object o : (List<?>) info.get("goods_list")) {
                Map<?, ?> line = (Map<?, ?>) o;
                Map<String, Object> g = s.find("shop_goods", "id", num(line.get("id")));
                g.put("inventory", num(g.get("inventory")) - num(line.get("goods_count")));
            }
            if (in.get("cgids") != null && !in.get("cgids").isEmpty())
                for (String id : in.get("cgids").split(",")) s.table("shop_cart").remove(cartRow(s, id, in.get("uid")));
            long id = s.nextId("shop_orders");
            Map<String, Object> order = new LinkedHashMap<>(info);
            order.put("id", id);
            order.put("uid", num(in.get("uid")));
            order.put("address_id", num(in.get("address_id")));
            for (String k : new String[]{"name", "send_phone", "address", "address_detail"}) order.put(k, address.get(k)); // as chosen
            order.put("add_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            order.put("pay_method", in.get("pay_method"));
            order.put("remarks_user", in.get("remarks_user"));
            order.put("state", "0");
            s.table("shop_orders").add(order);
            Map<String, Object> data = new HashMap<>();
            data.put("addOrderId", String.valueOf(id));
            return ok(data);
        });
        shop("pagingOrderV2", (s, in) -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> o : s.table("shop_orders"))
                if (State.same(o.get("uid"), in.get("user_id")) && o.get("deleted") == null && ("-1".equals(in.get("state")) || State.same(o.get("state"), in.get("state")))) mine.add(0, orderRow(o));
            return page(mine, in);
        });
        shop("getOrderInfo", (s, in) -> {
            Map<String, Object> o = order(s, in.get("oid"), in.get("user_id"));
            if (o == null) return fail("订单不存在");
            Map<String, Object> data = orderRow(o);
            data.put("state_title", data.get("state_text"));
            data.put("name", o.get("name"));
            data.put("send_phone", o.get("send_phone"));
            data.put("address", o.get("address") + String.valueOf(o.get("address_detail"))); // the one line the order shows
            data.put("add_time", o.get("add_time"));
            data.put("remarks_user", o.get("remarks_user") == null ? "" : o.get("remarks_user"));
            data.put("delivery_num", o.getOrDefault("delivery_num", "")); // the 快递单号 row, once shipped
            data.put("delivery_num_list_w", o.getOrDefault("delivery_num_list_w", new ArrayList<>())); // the parcels' 物流单号
            return ok(data);
        });
        shop("cancelOrderState", (s, in) -> {
            Map<String, Object> o = order(s, in.get("oid"), in.get("user_id"));
            if (o == null) return fail("订单不存在");
            if (!"0".equals(String.valueOf(o.get("state")))) return fail("订单已支付，不能取消");
            for (Object l : (List<?>) o.get("goods_list")) {
                Map<String, Object> g = s.find("shop_goods", "id", num(((Map<?, ?>) l).get("id")));
                g.put("inventory", num(g.get("inventory")) + num(((Map<?, ?>) l).get("goods_count")));
            }
            o.put("state", "4");
            Map<String, Object> data = new HashMap<>();
            data.put("state", "4");
            return ok(data);
        });
        shop("addOrderRemarks", (s, in) -> {
            Map<String, Object> o = order(s, in.get("order_id"), in.get("user_id"));
            if (o == null) return fail("订单不存在");
            if (num(o.get("state")) > 1) return refuse(o, "修改备注");
            o.put("remarks_user", in.get("remarks_user"));
            return okMsg("备注修改成功");
        });
        shop("updateOrderAddress", (s, in) -> {
            Map<String, Object> o = order(s, in.get("order_id"), in.get("user_id"));
            if (o == null) return fail("订单不存在");
            if (num(o.get("state")) > 1) return refuse(o, "修改地址");
            Map<String, Object> address = s.find("shop_addresses", "id", num(in.get("address_id")));
            if (address == null || !State.same(address.get("uid"), in.get("user_id"))) return fail("请选择收货地址");
            o.put("address_id", address.get("id"));
            for (String k : new String[]{"name", "send_phone", "address", "address_detail"}) o.put(k, address.get(k));
            return okMsg("收货地址修改成功");
        });
        shop("deleteOrder", (s, in) -> {
            Map<String, Object> o = order(s, in.get("oid"), in.get("user_id"));
            if (o == null) return fail("订单不存在");
            if (num(o.get("state")) < 3) return refuse(o, "删除");
            o.put("deleted", true); // kept, so its number is never given again
            return okMsg("订单删除成功");
        });
        shop("setOrderConfirmReceipt", (s, in) -> {
            Map<String, Object> o = order(s, in.get("oid"), in.get("user_id"));
            if (o == null) return fail("订单不存在");
            if (num(o.get("state")) != 2) return refuse(o, "确认收货");
            o.put("state", "3");
            return okMsg("确认收货成功");
        });
        // the Alipay H5 script sends only the order; a token the shop's client sends with it must be the owner's
        Backend.open("GET", "extend/pay/request/AliPayH5Pay.php", req -> {
            synchronized (Backend.state) {
                Map<String, Object> o = Backend.state.find("shop_orders", "id", num(req.need("oid")));
                State.User caller = Backend.state.userOfToken(req.token());
                if (o == null || o.get("deleted") != null || caller != null && !State.same(o.get("uid"), caller.id())) return json(fail("订单不存在"));
                if (num(o.get("state")) != 0) return json(refuse(o, "支付"));
                return json(ok(Backend.URL + "h5/shopPay/" + o.get("id")));
            }
        });
        Backend.open("GET", "h5/shopPay/{oid}", req -> { // the Alipay page of an order: it waits to be paid
            synchronized (Backend.state) {
                Map<String, Object> o = Backend.state.find("shop_orders", "id", num(req.vars.get("oid")));
                if (o == null || o.get("deleted") != null) throw new Backend.Fail(404, "订单不存在");
                Map<String, Object> row = orderRow(o);
                return ("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"></head>"
                        + "<body><h3>支付宝支付</h3><p>订单号：" + row.get("order_num") + "</p><p>应付金额：¥" + row.get("total_price") + "</p><p>"
                        + ("0".equals(o.get("state")) ? "等待支付" : row.get("state_text")) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            }
        });
        Backend.open("GET", "extend/pay/request/onlineH5Pay.php", req -> {
            synchronized (Backend.state) {
                Map<String, Object> order = Backend.state.find("shop_orders", "id", num(req.param("oid")));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("resmsg", order == null ? "订单不存在" : "0".equals(order.get("state")) ? "待支付" : "已支付");
                return json(r);
            }
        });
        shop("sendPhoneVerifyNumberNew", (s, in) -> {
            s.newSmsCode(in.get("phone"));
            Map<String, Object> r = okMsg("验证码已发送");
            r.put("data", ShopStartRoutes.smsSent(s, in.get("phone")));
            return r;
        });
        shop("loginSms", (s, in) -> {
            if (!s.checkSmsCode(in.get("phone"), in.get("code"), true)) return fail("验证码错误");
            Map<String, Object> user = s.find("users", "tel", in.get("phone"));
            if (user == null) return fail("该手机号未注册");
            Map<String, Object> data = new HashMap<>();
            long uid = num(user.get("id"));
            data.put("user_id", String.valueOf(uid));
            data.put("token", s.issueToken(uid));
            return ok(data);
        });
    }

    /** The pay platform's notice that a shop order was paid (待付款 → 待发货): what a test calls to make a payment succeed. */
    public static void paid(long oid) {
        synchronized (Backend.state) {
            Map<String, Object> o = Backend.state.find("shop_orders", "id", oid);
            if (o == null || !"0".equals(o.get("state"))) return;
            o.put("state", "1");
        }
    }

    /** The shop ships a paid order (→ 待收货) under its express number, its parcels under their logistics numbers. */
    public static void shipped(long oid, String deliveryNum, String... parcels) {
        synchronized (Backend.state) {
            Map<String, Object> o = Backend.state.find("shop_orders", "id", oid);
            if (o == null || !"1".equals(o.get("state"))) return;
            o.put("state", "2");
            o.put("delivery_num", deliveryNum);
            o.put("delivery_num_list_w", new ArrayList<>(java.util.Arrays.asList(parcels)));
        }
    }

    interface Handler { Map<String, Object> handle(State s, Map<String, String> in) throws Exception; }

    static void shop(String name, Handler h) {
        shop("POST", P + name, h);
    }

    static void shop(String method, String path, Handler h) {
        Backend.open(method, path, req -> {
            Map<String, String> in = new HashMap<>(req.params);
            if (req.body.length > 0 && req.body[0] == '{') {
                Map<?, ?> body = req.json(Map.class);
                for (Map.Entry<?, ?> e : body.entrySet()) in.put(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
            synchronized (Backend.state) { return json(h.handle(Backend.state, in)); }
        });
    }

    private static Map<String, Object> confirm(State s, Map<String, String> in) {
        String[] gids = in.get("gids").split(","), counts = in.get("counts").split(",");
        List<Map<String, Object>> lines = new ArrayList<>();
        double total = 0;
        int n = 0;
        for (int i = 0; i < gids.length; i++) {
            Map<String, Object> g = s.find("shop_goods", "id", num(gids[i]));
            if (g == null) throw new Backend.Fail(404, "商品不存在");
            Map<String, Object> line = new LinkedHashMap<>(g);
            int count = Integer.parseInt(counts[i]);
            line.put("goods_count", count);
            lines.add(line);
            total += ((Number) g.get("price")).doubleValue() * count;
            n += count;
        }
        double delivery = ((Number) s.table("shop_config").get(0).get("price_delivery")).doubleValue();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("goods_list", lines);
        info.put("counts", n);
        info.put("price_delivery", delivery);
        info.put("total_price", total + delivery);
        return info;
    }

    /** An order as the list and the detail show it. */
    static Map<String, Object> orderRow(Map<String, Object> o) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", o.get("id"));
        row.put("order_num", String.format("YT%08d", num(o.get("id"))));
        row.put("state", o.get("state"));
        row.put("state_text", STATES[Integer.parseInt(String.valueOf(o.get("state")))]);
        row.put("total_price", o.get("total_price"));
        row.put("delivery_fee", o.get("price_delivery"));
        row.put("pay_method", o.get("pay_method")); // the list's 去支付 goes by it
        row.put("goods_counts", o.get("counts"));
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Object l : (List<?>) o.get("goods_list")) {
            Map<?, ?> g = (Map<?, ?>) l;
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("goods_name", g.get("name"));
            line.put("count", g.get("goods_count"));
            for (String k : new String[]{"price", "thumb", "sub_station_tag"}) line.put(k, g.get(k));
            line.put("property", "[]");
            lines.add(line);
        }
        row.put("goods_list", lines);
        return row;
    }

    /** The user's order of that id, or null (none, another's, deleted). */
    private static Map<String, Object> order(State s, String oid, String uid) {
        Map<String, Object> o = oid == null ? null : s.find("shop_orders", "id", num(oid));
        return o == null || o.get("deleted") != null || !State.same(o.get("uid"), uid) ? null : o;
    }

    /** What the order's state doesn't allow, in words: "订单待收货，不能修改地址". */
    private static Map<String, Object> refuse(Map<String, Object> o, String action) {
        return fail("订单" + STATES[Integer.parseInt(String.valueOf(o.get("state")))] + "，不能" + action);
    }

    private static List<Map<String, Object>> addresses(State s, String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : s.table("shop_addresses")) if (State.same(a.get("uid"), uid)) out.add(a);
        return out;
    }

    static Map<String, Object> favorite(State s, Object uid, Object gid) {
        for (Map<String, Object> f : s.table("shop_favorites")) if (State.same(f.get("uid"), uid) && State.same(f.get("gid"), gid)) return f;
        return null;
    }

    private static Map<String, Object> cartRow(State s, String id, String uid) {
        Map<String, Object> c = s.find("shop_cart", "id", num(id));
        if (c == null || !State.same(c.get("uid"), uid)) throw new Backend.Fail(404, "购物车商品不存在");
        return c;
    }

    static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o));
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> r = okMsg("成功");
        r.put("data", data);
        return r;
    }

    /** {dataList: rows}. */
    static Map<String, Object> list(List<Map<String, Object>> rows) {
        Map<String, Object> data = new HashMap<>();
        data.put("dataList", rows);
        return ok(data);
    }

    /** {dataList: the requested page} (pageIndex from 1; all rows without paging values). */
    static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, String> in) {
        int index = in.get("pageIndex") == null ? 1 : Integer.parseInt(in.get("pageIndex"));
        int size = in.get("pageSize") == null ? rows.size() : Integer.parseInt(in.get("pageSize"));
        return list(new ArrayList<>(rows.subList(Math.min(rows.size(), (index - 1) * size), Math.min(rows.size(), index * size))));
    }

    static Map<String, Object> okMsg(String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("errorCode", 0);
        r.put("errorInfo", msg);
        return r;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("errorCode", 1);
        r.put("errorInfo", msg);
        return r;
    }

    private static byte[] json(Map<String, Object> reply) {
        return Backend.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
    }
}
