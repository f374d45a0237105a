/*
 * Stand-in for the app's backend: the mall part. The bank activity (id 7: its product areas, products and SKUs with
 * stock), each user's cart, product orders (stock taken when ordered and given back when the payment is cancelled;
 * the best full-reduce discount applies; a daily order limit per user; SMS code and ID number checked), their
 * after-sale refunds, the user's vouchers (unused / used / expired) and benefit coupons redeemed by code (a deduct
 * coupon, one with a deductVO, lists the lessons of its courseIds). user/MyNewMessagePrompt counts the unused vouchers
 * and the benefit coupons the user has not listed since getting them ("listed" is set on a row as its list is
 * answered) and, for a coach, the orders waiting for him. A SKU whose skuTypeContent is a benefit card's id
 * sells that card: its order line keeps the id, and the paid order gives the buyer the card, tied to the order.
 * An order becomes paid only through paid(orderNo), the pay platform's notification a test sends.
 * The other-orders tabs: BookRoutes' order/user/list/v3 hands over event orders (type 12, ClubRoutes' "eventOrders")
 * and snow-ticket orders (type 13, "snowTicketOrders").
 */
package backend;

import static backend.Backend.state;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MallRoutes implements Backend.Routes {
    static final int UNPAID = 0, PAID = 1, CANCELLED = 98;

    @Override
    public void register() {
        Backend.route("GET", "activity/evteDor/evteDorInfo", req -> activity(req.need("aId")));
        Backend.route("GET", "activity/evteDor/getProductAreaByActivityAreaId", req -> {
            List<Object> areas = new ArrayList<>();
            for (Map<String, Object> a : state.table("mallAreas"))
                if (State.same(a.get("activityAreaId"), Long.parseLong(req.need("activityAreaId")))) areas.add(a);
            return areas;
        });
        Backend.route("GET", "activity/evteDor/productList", req -> {
            List<Object> spus = new ArrayList<>();
            for (Map<String, Object> s : state.table("mallSpus"))
                if (State.same(s.get("areaId"), Long.parseLong(req.need("areaId"))) && State.same(s.get("state"), 1)) spus.add(spu(s));
            return page(spus, req);
        });
        Backend.route("GET", "activity/evteDor/spuDetail", req -> spu(row("mallSpus", req.need("spuId"), "商品不存在或已下架")));
        Backend.route("GET", "activity/evteDor/skuList", req -> skus(req.need("spuId")));
        Backend.route("GET", "activity/evteDor/shareIndex", req -> CommunityRoutes.shareVo(str(activity("7").get("title")), "", "mall/7"));
        Backend.route("GET", "activity/evteDor/shareSpuDetail", req -> {
            Map<String, Object> s = row("mallSpus", req.need("spuId"), "商品不存在或已下架");
            return CommunityRoutes.shareVo(str(s.get("title")), str(s.get("description")), "spu/" + s.get("id"));
        });
        Backend.route("GET", "activity/evteDor/selectSku", req -> sku(row("mallSkus", req.need("skuId"), "规格不存在")));
        Backend.route("GET", "activity/evteDor/fullReduce", req -> state.table("mallFullReduce"));
        Backend.route("GET", "activity/evteDor/residueOrderNumToday", req -> {
            int left = residue(req.user().id());
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("residueNum", left);
            vo.put("residueNumStr", "今日还可下单" + left + "次");
            vo.put("allDiscountOrderStr", "每人每日限" + activity("7").get("dayLimit") + "单");
            if (left <= 0) throw new Backend.Fail(410, "今日下单次数已用完");
            return vo;
        });
        Backend.route("GET", "cart/getCart", req -> cart(req.user().id()));
        Backend.route("POST", "cart/addCart", req -> {
            Map<String, Object> sku = row("mallSkus", req.need("skuId"), "规格不存在");
            Map<String, Object> line = line(req.user().id(), sku.get("id"));
            int num = (line == null ? 0 : num(line)) + req.intParam("num", 1);
            if (num > num(sku.get("stock"))) throw new Backend.Fail(410, "库存不足");
            if (line == null) {
                line = new LinkedHashMap<>();
                line.put("id", state.nextId("mallCart"));
                line.put("userId", req.user().id());
                line.put("skuId", sku.get("id"));
                state.table("mallCart").add(line);
            }
            line.put("num", num);
            return null;
        });
        Backend.route("DELETE", "cart/subSku", req -> {
            Map<String, Object> line = line(req.user().id(), Long.parseLong(req.need("skuId")));
            if (line == null) throw new Backend.Fail(410, "购物车中没有该商品");
            if (num(line) <= 1) state.table("mallCart").remove(line); else line.put("num", num(line) - 1);
            return null;
        });
        Backend.route("DELETE", "cart/deleteSkuAll", req -> {
            state.table("mallCart").remove(line(req.user().id(), Long.parseLong(req.need("skuId"))));
            return null;
        });
        Backend.route("DELETE", "cart/deleteAll", req -> {
            state.table("mallCart").removeIf(l -> State.same(l.get("userId"), req.user().id()));
            return null;
        });
        Backend.route("GET", "activity/orderConfirmAndGetWriteInfoAndWaring", req -> {
            Map<String, Object> act = activity(req.need("aId"));
            List<Map<String, Object>> items = items(req.user().id(), req.param("skuId"));
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("cartItemVOs", items);
            vo.put("sumPrice", money(sum(items)));
            int n = 0;
            for (Map<String, Object> i : items) n += num(i.get("skuNum"));
            vo.put("skuSumNum", n);
            vo.put("writeInfos", act.get("writeInfos"));
            int left = residue(req.user().id());
            vo.put("isWarning", left <= 1 ? 1 : 0);
            vo.put("warning", left <= 1 ? "今日仅剩" + left + "次下单机会" : "");
            vo.put("time", 3);
            return vo;
        });
        Backend.route("GET", "productOrder/checkIdAndGetReduceMoney", req -> {
            Map<String, Object> act = activity(req.need("aId"));
            if (req.need("realName").trim().isEmpty() || !idNumberValid(req.need("idCard"))) throw new Backend.Fail(410, "身份证号码有误");
            Map<String, Object> tip = new LinkedHashMap<>();
            tip.put("payTipByBack", "0");
            tip.put("vxTipMessage", "中国银行卡支付立减" + act.get("bankReduce") + "元");
            return tip;
        });
        Backend.route("POST", "productOrder/evteDor/addProductOrder", req -> {
            Map<?, ?> body = req.json(Map.class);
            long uid = req.user().id();
            Map<String, Object> act = activity(String.valueOf(num(body.get("activityId"))));
            List<?> write = (List<?>) act.get("writeInfos");
            boolean all = write == null || write.isEmpty();
            if ((all || write.contains(2L) || write.contains(2.0)) && !state.checkSmsCode(str(body.get("stuPhone")), str(body.get("verify")), true))
                throw new Backend.Fail(410, "验证码错误");
            if ((all || write.contains(3L) || write.contains(3.0)) && !idNumberValid(str(body.get("stuIdnum")))) throw new Backend.Fail(410, "身份证号码有误");
            if (residue(uid) <= 0) throw new Backend.Fail(410, "今日下单次数已用完");
            Object skuId = body.get("skuId");
            List<Map<String, Object>> items = items(uid, skuId == null ? null : String.valueOf(num(skuId)));
            if (items.isEmpty()) throw new Backend.Fail(410, "请先选择商品");
            for (Map<String, Object> i : items)
                if (num(i.get("skuNum")) > num(i.get("skuStock"))) throw new Backend.Fail(410, i.get("spuTitle") + " " + i.get("skuTitle") + " 库存不足");
            BigDecimal origin = sum(items), off = BigDecimal.ZERO;
            for (Map<String, Object> r : state.table("mallFullReduce"))
                if (origin.compareTo(new BigDecimal(str(r.get("moneyReq")))) >= 0 && new BigDecimal(str(r.get("money"))).compareTo(off) > 0) off = new BigDecimal(str(r.get("money")));
            long id = 0;
            for (Map<String, Object> o : state.table("productOrders")) id = Math.max(id, Long.parseLong(str(o.get("id"))));
            String oid = String.valueOf(id + 1);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", oid);
            o.put("orderNo", "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + oid);
            o.put("userid", uid);
            o.put("activityId", act.get("id"));
            o.put("source", body.get("source") == null ? 2 : num(body.get("source")));
            o.put("state", UNPAID);
            o.put("createTime", now());
            o.put("priceOrigin", money(origin));
            o.put("payPromotionMoney", money(off));
            o.put("pricePay", money(origin.subtract(off)));
            o.put("stuName", body.get("stuName"));
            o.put("stuPhone", body.get("stuPhone"));
            o.put("stuIdnum", body.get("stuIdnum"));
            o.put("note", body.get("note"));
            o.put("fromCart", skuId == null);
            List<Object> subs = new ArrayList<>();
            int k = 0;
            for (Map<String, Object> i : items) {
                Map<String, Object> sku = row("mallSkus", str(i.get("skuId")), "规格不存在");
                sku.put("stock", num(sku.get("stock")) - num(i.get("skuNum")));
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("id", oid + (++k));
                s.put("orderId", oid);
                s.put("productId", Long.parseLong(str(i.get("spuId"))));
                s.put("productSkuId", i.get("skuId"));
                s.put("spuTitle", i.get("spuTitle"));
                s.put("skuTitle", i.get("skuTitle"));
                s.put("skuImg", i.get("skuImg"));
                s.put("skuTypeContent", sku.get("skuTypeContent")); // the benefit card the SKU sells, none for plain goods
                s.put("num", i.get("skuNum"));
                s.put("priceOrigin", i.get("skuCurrentPrice"));
                s.put("pricePay", i.get("skuCurrentPrice"));
                s.put("state", UNPAID);
                subs.add(s);
            }
            o.put("title", items.get(0).get("spuTitle") + (items.size() > 1 ? "等" + items.size() + "件商品" : ""));
            o.put("productOrderSubVOS", subs);
            state.table("productOrders").add(o);
            Map<String, Object> tip = new LinkedHashMap<>();
            tip.put("orderNo", o.get("orderNo"));
            return tip;
        });
        Backend.route("GET", "pay/wx/transactions/app/product", req -> {
            Map<String, Object> o = unpaid(req, req.need("orderid"));
            Map<String, Object> wx = new LinkedHashMap<>();
            // Unlike a real WeChat Pay app payment, no prepay order is placed with WeChat Pay
            // here. The appid and partner id are fixed values, and the prepay id is built from the
            // order number. The sign is the hex of a Java String hash, not a signature made with a
            // merchant key.
            wx.put("appid", "wx0000000000000000");
            wx.put("partnerid", "1900000000");
            wx.put("prepayid", "wx_prepay_" + o.get("orderNo"));
            wx.put("nonceStr", Long.toHexString(System.nanoTime()));
            wx.put("packAge", "Sign=WXPay");
            wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", Integer.toHexString(("wx" + o.get("orderNo") + o.get("pricePay")).hashCode()));
            o.put("paymentMode", 1);
            return wx;
        });
        Backend.route("GET", "pay/alipay/trade/app/pay/product", req -> {
            Map<String, Object> o = unpaid(req, req.need("orderid"));
            o.put("paymentMode", 2);
            Map<String, Object> ali = new LinkedHashMap<>();
            // Unlike an Alipay app-pay order string, this body has no app_id, method or sign. It
            // only joins the order number, amount and title.
            ali.put("body", "out_trade_no=" + o.get("orderNo") + "&total_amount=" + o.get("pricePay") + "&subject=" + o.get("title"));
            return ali;
        });
        Backend.route("GET", "productOrder/evteDor/paySuccess", req -> {
            Map<String, Object> o = order(req, "orderNo", req.need("orderNo"));
            if (num(o.get("state")) != PAID) throw new Backend.Fail(410, "订单未支付");
            return o;
        });
        Backend.route("GET", "productOrder/evteDor/payCancel", req -> {
            Map<String, Object> o = unpaid(req, req.need("orderNo"));
            o.put("state", CANCELLED);
            for (Object s : (List<?>) o.get("productOrderSubVOS")) {
                Map<?, ?> sub = (Map<?, ?>) s;
                Map<String, Object> sku = state.find("mallSkus", "id", sub.get("productSkuId"));
                if (sku != null) sku.put("stock", num(sku.get("stock")) + num(sub.get("num")));
                ((Map<String, Object>) sub).put("state", CANCELLED);
            }
            return null;
        });
        Backend.route("GET", "productOrder/evteDor/getProductOrderList", req -> {
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> o : state.table("productOrders")) if (State.same(o.get("userid"), req.user().id())) mine.add(0, o);
            return page(mine, req);
        });
        Backend.route("GET", "product/order/detail", req -> {
            Map<String, Object> o = order(req, "id", req.need("orderId"));
            List<?> subs = (List<?>) o.get("productOrderSubVOS");
            Map<?, ?> sub = (Map<?, ?>) subs.get(0);
            int n = 0;
            for (Object s : subs) n += num(s);
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("orderid", o.get("id"));
            for (String k : new String[]{"state", "title", "createTime", "priceOrigin", "pricePay", "paymentMode", "paymentTime", "stuName"}) vo.put(k, o.get(k));
            vo.put("priceVoucher", o.get("payPromotionMoney"));
            vo.put("stuTel", o.get("stuPhone"));
            vo.put("num", String.valueOf(n));
            vo.put("productId", sub.get("productId"));
            vo.put("productTitle", sub.get("spuTitle"));
            vo.put("productFImg", sub.get("skuImg"));
            vo.put("productSkuTitle", sub.get("skuTitle"));
            vo.put("productSkuPrice", sub.get("pricePay"));
            List<Object> lines = new ArrayList<>();
            String[][] rows = {{"订单编号", "orderNo"}, {"下单时间", "createTime"}, {"支付时间", "paymentTime"}, {"联系人", "stuName"}, {"联系电话", "stuPhone"}};
            for (String[] r : rows) {
                if (o.get(r[1]) == null) continue;
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("label", r[0]);
                line.put("value", o.get(r[1]));
                lines.add(line);
            }
            vo.put("jsonArray", lines);
            return vo;
        });
        Backend.route("GET", "productOrder/evteDor/getProductOrder", req -> order(req, "id", req.need("orderId")));
        Backend.route("GET", "productOrder/evteDor/skuOrderRefund", req -> {
            String subId = req.need("productOrderSubId");
            boolean mine = false;
            for (Map<String, Object> o : state.table("productOrders"))
                if (State.same(o.get("userid"), req.user().id()))
                    for (Object s : (List<?>) o.get("productOrderSubVOS")) mine |= State.same(((Map<?, ?>) s).get("id"), subId);
            if (!mine) throw new Backend.Fail(410, "订单不存在");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> r : state.table("productRefunds")) if (State.same(r.get("orderSubId"), Long.parseLong(subId))) rows.add(r);
            return rows;
        });
        Backend.route("GET", "voucher", req -> {
            int tab = req.intParam("state", 2);
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> v : state.table("bookVouchers")) {
                if (!State.same(v.get("userid"), req.user().id())) continue;
                boolean used = v.get("orderId") != null || num(v.get("state")) == 1;
                boolean expired = !used && today.compareTo(str(v.get("expiredDate"))) > 0;
                if (tab == (used ? 1 : expired ? 3 : 2)) rows.add(v);
            }
            for (Object v : rows) ((Map<String, Object>) v).put("listed", true);
            return page(rows, req);
        });
        Backend.route("GET", "user/benefitCoupon/getInfo", req -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> c : state.table("benefitCoupons"))
                if (State.same(c.get("userid"), req.user().id()) && (req.param("benefitCouponId") == null || State.same(c.get("id"), Long.parseLong(req.param("benefitCouponId"))))
                        && (req.param("orderId") == null || State.same(c.get("orderId"), req.param("orderId")))) rows.add(c);
            for (Object c : rows) ((Map<String, Object>) c).put("listed", true);
            return page(rows, req);
        });
        Backend.route("GET", "user/MyNewMessagePrompt", req -> {
            Map<String, Object> vo = new LinkedHashMap<>();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            int coupons = 0, cards = 0, waiting = 0;
            for (Map<String, Object> v : state.table("bookVouchers"))
                if (State.same(v.get("userid"), req.user().id()) && v.get("listed") == null && v.get("orderId") == null && num(v.get("state")) != 1
                        && today.compareTo(str(v.get("expiredDate"))) <= 0) coupons++;
            for (Map<String, Object> c : state.table("benefitCoupons"))
                if (State.same(c.get("userid"), req.user().id()) && c.get("listed") == null) cards++;
            Object p = CoachRoutes.withPartner(req.user().row).get("partnerVO");
            for (Map<String, Object> o : state.table("bookOrders"))
                if (p != null && State.same(o.get("partnerid"), ((Map<?, ?>) p).get("partnerid")) && num(o.get("state")) == BookRoutes.WAITING) waiting++;
            vo.put("benefitInfo", cards);
            vo.put("discountCoupon", coupons);
            vo.put("waitingOrder", waiting);
            return vo;
        });
        Backend.route("GET", "benefitcoupon/deduct/course/list", req -> { // the lessons a deduct coupon of the user pays for
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> c : state.table("benefitCoupons"))
                if (State.same(c.get("userid"), req.user().id()) && c.get("deductVO") instanceof Map
                        && State.same(((Map<?, ?>) c.get("deductVO")).get("id"), Long.parseLong(req.need("deductId"))))
                    for (Map<String, Object> course : CourseRoutes.table("courses"))
                        if (((List<?>) c.getOrDefault("courseIds", new ArrayList<>())).contains(String.valueOf(course.get("id")))) rows.add(course);
            return rows;
        });
        Backend.route("POST", "user/benefitCoupon/add/v202210", req -> {
            Map<String, Object> c = state.find("benefitCoupons", "redeemCode", req.need("code").trim());
            if (c == null) throw new Backend.Fail(410, "兑换码不存在");
            if (c.get("userid") != null) throw new Backend.Fail(410, "兑换码已被使用");
            c.put("userid", req.user().id());
            c.put("benefitCouponRecordId", String.valueOf(c.get("id")));
            return null;
        });
    }

    /** The pay platform's notification that the order was paid: what a test calls to make a payment succeed. */
    public static void paid(String orderNo) {
        Map<String, Object> o = state.find("productOrders", "orderNo", orderNo);
        if (o == null || num(o.get("state")) != UNPAID) return;
        o.put("state", PAID);
        o.put("paymentTime", now());
        for (Object s : (List<?>) o.get("productOrderSubVOS")) {
            Map<String, Object> sub = (Map<String, Object>) s, card = sub.get("skuTypeContent") == null ? null : state.find("benefitCoupons", "id", Long.parseLong(str(sub.get("skuTypeContent"))));
            sub.put("state", PAID);
            for (int n = 0; card != null && n < num(sub); n++) { // the buyer holds one card a piece, tied to the order
                Map<String, Object> held = new LinkedHashMap<>(card);
                held.put("userid", o.get("userid"));
                held.put("orderId", o.get("id"));
                held.put("benefitCouponRecordId", sub.get("id") + String.valueOf(n + 1));
                state.table("benefitCoupons").add(held);
            }
        }
        if (Boolean.TRUE.equals(o.get("fromCart"))) state.table("mallCart").removeIf(l -> State.same(l.get("userId"), o.get("userid")));
    }

    /** The other-orders tabs of BookRoutes' order/user/list/v3: event orders (type 12) or snow-ticket orders (13). */
    static List<Object> otherOrders(Request req) {
        boolean events = "12".equals(req.param("type"));
        List<Object> mine = new ArrayList<>();
        for (Map<String, Object> o : events ? ClubRoutes.table("eventOrders") : state.table("snowTicketOrders"))
            if (State.same(o.get("userid"), req.user().id())) mine.add(0, events ? eventOrder(o) : o);
        return page(mine, req);
    }

    /** An event order as the other-orders list shows it: the event's place and time, the club's picture. */
    private static Map<String, Object> eventOrder(Map<String, Object> o) {
        Map<String, Object> e = state.find("events", "id", o.get("activityId"));
        ClubRoutes.table("clubs");
        Map<String, Object> club = e == null ? null : state.find("clubs", "id", e.get("clubId"));
        Map<String, Object> vo = new LinkedHashMap<>(o);
        vo.put("pricePay", money(new BigDecimal(str(o.get("pricePay")))));
        vo.put("fieldName", e == null ? "" : e.get("placeDetail"));
        vo.put("subStartTime", e == null ? "" : e.get("time"));
        vo.put("avataUrl", club == null ? "" : club.get("headImg"));
        return vo;
    }

    /** GB 11643: 17 digits and a check character from the weighted sum (X for 10). */
    static boolean idNumberValid(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int s = 0;
        for (int i = 0; i < 17; i++) s += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(s % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static Map<String, Object> activity(String aId) {
        Map<String, Object> a = state.find("mallActivities", "id", Long.parseLong(aId));
        if (a == null || !State.same(a.get("state"), 1)) throw new Backend.Fail(410, "活动已结束");
        return a;
    }

    private static Map<String, Object> row(String table, String id, String missing) {
        Map<String, Object> r = state.find(table, "id", Long.parseLong(id));
        if (r == null) throw new Backend.Fail(410, missing);
        return r;
    }

    private static Map<String, Object> spu(Map<String, Object> s) {
        Map<String, Object> vo = new LinkedHashMap<>(s);
        List<Map<String, Object>> skus = skus(String.valueOf(s.get("id")));
        int stock = 0;
        for (Map<String, Object> k : skus) stock += num(k.get("stock"));
        vo.put("skuVOS", skus);
        vo.put("spuStock", stock);
        return vo;
    }

    private static List<Map<String, Object>> skus(String spuId) {
        Map<String, Object> spu = row("mallSpus", spuId, "商品不存在或已下架");
        List<Map<String, Object>> skus = new ArrayList<>();
        for (Map<String, Object> k : state.table("mallSkus")) if (State.same(k.get("productId"), spu.get("id"))) skus.add(sku(k));
        return skus;
    }

    private static Map<String, Object> sku(Map<String, Object> k) {
        Map<String, Object> vo = new LinkedHashMap<>(k);
        vo.put("spuTitle", state.find("mallSpus", "id", k.get("productId")).get("title"));
        return vo;
    }

    private static Map<String, Object> line(long uid, Object skuId) {
        for (Map<String, Object> l : state.table("mallCart")) if (State.same(l.get("userId"), uid) && State.same(l.get("skuId"), skuId)) return l;
        return null;
    }

    /** The lines to pay: one piece of the SKU bought directly, or the user's cart. */
    private static List<Map<String, Object>> items(long uid, String skuId) {
        List<Map<String, Object>> items = new ArrayList<>();
        if (skuId != null && !skuId.isEmpty() && !"null".equals(skuId)) items.add(item(row("mallSkus", skuId, "规格不存在"), 1, 0));
        else for (Map<String, Object> l : state.table("mallCart"))
            if (State.same(l.get("userId"), uid)) items.add(item(state.find("mallSkus", "id", l.get("skuId")), num(l), num(l.get("id"))));
        return items;
    }

    private static Map<String, Object> item(Map<String, Object> sku, int n, int cartId) {
        Map<String, Object> spu = state.find("mallSpus", "id", sku.get("productId")), i = new LinkedHashMap<>();
        i.put("cartId", cartId);
        i.put("id", cartId);
        i.put("skuId", sku.get("id"));
        i.put("skuNum", n);
        i.put("skuCurrentPrice", sku.get("price"));
        i.put("skuOriginPrice", sku.get("priceOriginal"));
        i.put("skuImg", sku.get("img"));
        i.put("spuId", String.valueOf(spu.get("id")));
        i.put("spuImg", spu.get("spuImg"));
        i.put("spuTitle", spu.get("title"));
        i.put("skuTitle", sku.get("title"));
        i.put("skuStock", sku.get("stock"));
        i.put("skuState", spu.get("state"));
        return i;
    }

    private static Map<String, Object> cart(long uid) {
        List<Map<String, Object>> items = items(uid, null);
        int n = 0;
        for (Map<String, Object> i : items) n += num(i.get("skuNum"));
        BigDecimal sum = sum(items), next = null, off = BigDecimal.ZERO;
        for (Map<String, Object> r : state.table("mallFullReduce")) {
            BigDecimal req = new BigDecimal(str(r.get("moneyReq")));
            if (sum.compareTo(req) >= 0) off = off.max(new BigDecimal(str(r.get("money"))));
            else if (next == null || req.compareTo(next) < 0) next = req;
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("userId", uid);
        vo.put("cartItemVOs", items);
        vo.put("num", n);
        vo.put("sumPrice", money(sum));
        vo.put("slogan1", off.signum() > 0 ? "已满减" + money(off) + "元" : "");
        vo.put("slogan2", next != null && n > 0 ? "再买" + money(next.subtract(sum)) + "元可享更多满减" : "");
        return vo;
    }

    private static BigDecimal sum(List<Map<String, Object>> items) {
        BigDecimal s = BigDecimal.ZERO;
        for (Map<String, Object> i : items) s = s.add(new BigDecimal(str(i.get("skuCurrentPrice"))).multiply(BigDecimal.valueOf(num(i.get("skuNum")))));
        return s;
    }

    /** Orders the user may still place today: the activity's limit less today's orders not cancelled. */
    private static int residue(long uid) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int used = 0;
        for (Map<String, Object> o : state.table("productOrders"))
            if (State.same(o.get("userid"), uid) && str(o.get("createTime")).startsWith(today) && num(o.get("state")) != CANCELLED) used++;
        return num(activity("7").get("dayLimit")) - used;
    }

    private static Map<String, Object> order(Request req, String field, String value) {
        Map<String, Object> o = state.find("productOrders", field, value);
        if (o == null || !State.same(o.get("userid"), req.user().id())) throw new Backend.Fail(410, "订单不存在");
        return o;
    }

    private static Map<String, Object> unpaid(Request req, String orderNo) {
        Map<String, Object> o = order(req, "orderNo", orderNo);
        if (num(o.get("state")) != UNPAID) throw new Backend.Fail(410, "订单已支付或已取消");
        return o;
    }

    private static List<Object> page(List<Object> all, Request req) {
        int page = req.intParam("page", 1), size = req.intParam("size", 10);
        return new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
    }

    private static int num(Object o) {
        return o instanceof Map ? num(((Map<?, ?>) o).get("num")) : o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(str(o));
    }

    private static String str(Object o) { return o == null ? "" : String.valueOf(o); }

    private static String money(BigDecimal d) { return d.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(); }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
}
