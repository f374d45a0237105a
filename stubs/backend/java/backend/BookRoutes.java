/*
 * Stand-in for the app's backend: booking a coach and the user's coach orders. Coaches and their services
 * are the home part's tables "partners" and "partnerServices". A coach's fields, dates and
 * free times come from bookSchedule less the times booked by live orders; order/orderConfir checks the SMS code, prices
 * the service (count x price, less a voucher, at least 0.01) and keeps an unpaid order (state 0); pay/wx and
 * pay/alipay hand out pay data for an unpaid order and never pay it: only paid(orderId), what the pay platform's
 * notification would do, marks it paid (state 10). Then the user's list, detail (with the site fee the order's coach
 * paid for its field and day, MoneyRoutes), cancel (refused once cancelled or under way, 22 on; the order's coach
 * may cancel it too, CoachRoutes.coachCancel; order/cancelPay, sent when a payment fails,
 * cancels an unpaid order alike), a site fee checked in at the desk (checkedIn(orderId), state 99), delete, confirm completion, review (also
 * listed on the coach's reviews) and invoice. An order's "times" is the service's length (a duration's title, or the
 * count of hours); the invoice reopen count is "reopenTimes", answered as the detail's "times".
 */
package backend;

import static backend.Backend.state;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class BookRoutes implements Backend.Routes {
    static final int UNPAID = 0, WAITING = 10, DONE = 99, CANCELLED = 90;
    static final int REFUSED = 13; // the coach refused a waiting order (the older coach screen's step)

    @Override
    public void register() {
        Backend.route("GET", "order/getFields", req -> {
            Map<Object, Map<String, Object>> fields = new LinkedHashMap<>();
            for (Map<String, Object> s : schedule(req.need("pId"), null, null)) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("fieldid", s.get("fieldid"));
                f.put("fieldname", s.get("fieldname"));
                f.put("partnerid", s.get("partnerid"));
                fields.putIfAbsent(s.get("fieldid"), f);
            }
            return new ArrayList<>(fields.values());
        });
        Backend.route("GET", "order/getDates", req -> {
            LinkedHashSet<Object> dates = new LinkedHashSet<>();
            for (Map<String, Object> s : schedule(req.need("pId"), req.need("fieldId"), null)) dates.add(s.get("date"));
            return dates;
        });
        Backend.route("GET", "order/getTimes", req -> {
            List<Object> times = new ArrayList<>();
            String pid = req.need("pId"), date = req.need("date");
            for (Map<String, Object> s : schedule(pid, null, date))
                for (Object t : (List<?>) s.get("times")) if (!booked(pid, date + " " + t + ":00")) times.add(t);
            return times;
        });
        Backend.route("GET", "voucher/order/partner/ser", req -> {
            double money = Double.parseDouble(req.need("money"));
            List<Object> ok = new ArrayList<>(), not = new ArrayList<>();
            for (Map<String, Object> v : vouchers(req.user().id())) {
                Map<String, Object> vo = new LinkedHashMap<>(v);
                if (money >= ((Number) v.get("moneyReq")).doubleValue()) ok.add(vo);
                else { vo.put("notAvailableReason", "订单金额未满" + v.get("moneyReq") + "元"); not.add(vo); }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("available", ok);
            m.put("notavailable", not);
            return m;
        });
        Backend.route("POST", "order/orderConfir", req -> {
            Map<?, ?> vo = req.json(Map.class);
            long uid = req.user().id();
            if (!state.checkSmsCode(String.valueOf(vo.get("stuTel")), String.valueOf(vo.get("verify")), true))
                throw new Backend.Fail(410, "验证码错误");
            HomeRoutes.table("partners"); // the home part's tables, seeded on first use
            Map<String, Object> service = state.find("partnerServices", "id", vo.get("partnerServiceId"));
            if (service == null) throw new Backend.Fail(410, "服务不存在");
            String start = String.valueOf(vo.get("subStartTime"));
            String pid = String.valueOf(((Number) vo.get("partnerid")).longValue());
            if (booked(pid, start)) throw new Backend.Fail(410, "该时间已被预约");
            int num = ((Number) vo.get("num")).intValue();
            Map<?, ?> sku = null; // a duration of a type-2 service, priced on its own
            for (Object k : (List<?>) service.getOrDefault("skuVOS", new ArrayList<>()))
                if (vo.get("teachServiceSkuId") != null && state.same(((Map<?, ?>) k).get("skuId"), vo.get("teachServiceSkuId"))) sku = (Map<?, ?>) k;
            if (vo.get("teachServiceSkuId") != null && sku == null) throw new Backend.Fail(410, "该时长已下架");
            double origin = num * Double.parseDouble(String.valueOf(sku != null ? sku.get("price") : service.get("price"))), pay = origin, off = 0;
            List<?> ids = (List<?>) vo.get("voucherids");
            if (ids != null && !ids.isEmpty()) {
                Map<String, Object> v = state.find("bookVouchers", "id", ids.get(0));
                if (v == null || !state.same(v.get("userid"), uid) || ((Number) v.get("state")).intValue() != 0
                        || origin < ((Number) v.get("moneyReq")).doubleValue()) throw new Backend.Fail(410, "优惠券不可用");
                off = Double.parseDouble(String.valueOf(v.get("money"))); // the seed keeps it as text
                pay = Math.max(0.01, origin - off);
                v.put("state", 1);
                v.put("orderId", null);
            }
            Map<String, Object> partner = state.find("partners", "partnerid", Long.parseLong(pid));
            Map<String, Object> o = new LinkedHashMap<>();
            long id = state.nextId("bookOrders");
            o.put("id", id);
            o.put("recordId", id);
            o.put("createTime", now());
            o.put("orderId", String.valueOf(100000 + id));
            o.put("userid", uid);
            o.put("partnerid", Long.parseLong(pid));
            o.put("serverId", partner == null ? null : partner.get("uid")); // the coach's user id: the order pages open its page and chat
            o.put("serviceTitle", service.get("name"));
            o.put("nickName", partner == null ? "" : partner.get("nickname"));
            o.put("avataUrl", partner == null ? "" : partner.get("avataUrl"));
            o.put("tel", partner == null ? "" : partner.get("tel"));
            o.put("serviceUnit", service.get("timeUnit"));
            o.put("num", num);
            o.put("type", vo.get("type"));
            o.put("fieldId", vo.get("fieldId"));
            o.put("fieldName", vo.get("fieldName"));
            o.put("subStartTime", start);
            o.put("priceOrigin", money(origin));
            o.put("pricePay", money(pay));
            o.put("priceVoucher", money(origin - pay)); // what the voucher took off
            o.put("stuName", vo.get("stuName"));
            o.put("stuTel", vo.get("stuTel"));
            o.put("state", UNPAID);
            o.put("cancelReason", ""); // until cancelled
            o.put("evaluateState", 0);
            o.put("invoice", 0);
            o.put("source", vo.get("source"));
            o.put("times", sku != null ? sku.get("title") : num + String.valueOf(service.get("timeUnit"))); // the service's length
            o.put("reopenTimes", 0); // invoices reopened
            state.table("bookOrders").add(o);
            if (ids != null && !ids.isEmpty()) state.find("bookVouchers", "id", ids.get(0)).put("orderId", o.get("orderId"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("oid", o.get("orderId"));
            return reply;
        });
        Backend.route("GET", "pay/wx/transactions/app", req -> {
            Map<String, Object> o = payable(req);
            o.put("payment", "微信支付");
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appid", "wx0000000000000000");
            wx.put("partnerid", "1900000000");
            wx.put("prepayid", "wx_prepay_" + o.get("orderId"));
            wx.put("nonceStr", Long.toHexString(System.nanoTime()));
            wx.put("packAge", "Sign=WXPay");
            wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", Integer.toHexString(("wx" + o.get("orderId") + o.get("pricePay")).hashCode()));
            return wx;
        });
        Backend.route("GET", "pay/alipay/trade/app/pay", req -> {
            Map<String, Object> o = payable(req);
            o.put("payment", "支付宝");
            Map<String, Object> ali = new LinkedHashMap<>();
            ali.put("body", "out_trade_no=" + o.get("orderId") + "&total_amount=" + o.get("pricePay") + "&subject=" + o.get("serviceTitle"));
            return ali;
        });
        Backend.route("GET", "order/getOrderState", req -> {
            Map<String, Object> o = order(req, req.need("oId"));
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("state", o.get("state"));
            s.put("time", o.get("payTime"));
            s.put("payment", o.get("payTime") == null ? "未支付" : o.get("payment"));
            s.put("vouchers", o.get("payTime") == null ? 0 : ((Number) o.getOrDefault("giftVouchers", 0)).intValue());
            return s;
        });
        Backend.route("GET", "order/user/list/v3", req -> {
            if ("12".equals(req.param("type")) || "13".equals(req.param("type"))) return MallRoutes.otherOrders(req);
            String tab = req.param("state");
            int page = req.intParam("page", 1), size = req.intParam("size", 10);
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> o : state.table("bookOrders")) {
                int st = ((Number) o.get("state")).intValue();
                if (!state.same(o.get("userid"), req.user().id()) || !inTab(tab, st) || o.get("kind") != null) continue; // deposits and site fees: MoneyRoutes
                all.add(o);
            }
            java.util.Collections.reverse(all);
            return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        });
        Backend.route("GET", "order/user/detail", req -> detail(order(req, req.need("orderId"))));
        Backend.route("GET", "order/user/cancel", req -> {
            Map<String, Object> o = CoachRoutes.coachCancel(req);
            if (o != null) { refundVouchers(o); return null; } // the order's coach refused or cancelled it
            o = order(req, req.need("orderId"));
            int st = ((Number) o.get("state")).intValue();
            if (st >= CANCELLED || st == REFUSED) throw new Backend.Fail(410, "订单已取消或已完成，不能取消");
            if (st >= 22) throw new Backend.Fail(410, "服务中的订单不可以取消"); // an accepted order below 22 is cancelled, as the screen allows
            cancel(o);
            return null;
        });
        Backend.route("POST", "order/cancelPay", req -> { // a payment failed or was cancelled: an unpaid order is cancelled, a paid one stays
            Map<String, Object> o = order(req, req.need("oId"));
            if (((Number) o.get("state")).intValue() == UNPAID) cancel(o);
            return null;
        });
        Backend.route("GET", "order/order/delete", req -> {
            Map<String, Object> o = order(req, req.need("orderNO"));
            if (((Number) o.get("state")).intValue() < CANCELLED)
                throw new Backend.Fail(410, "进行中的订单不能删除");
            state.table("bookOrders").remove(o);
            return null;
        });
        Backend.route("GET", "order/user/confirmcompletion", req -> {
            Map<String, Object> o = order(req, req.need("orderId"));
            if (((Number) o.get("state")).intValue() != 22) throw new Backend.Fail(410, "指导员尚未发起完成");
            o.put("state", DONE);
            MoneyRoutes.earned(o); // the coach's share
            for (Map<String, Object> p : HomeRoutes.table("partners")) // and one more on the coach's 订单数
                if (State.same(p.get("partnerid"), o.get("partnerid"))) p.put("orderNum", ((Number) p.get("orderNum")).intValue() + 1);
            return null;
        });
        Backend.route("POST", "order/evaluate", req -> {
            Map<String, Object> ev = new LinkedHashMap<>(req.json(Map.class));
            Map<String, Object> o = order(req, String.valueOf(((Number) ev.get("orderid")).longValue()));
            if (((Number) o.get("state")).intValue() != DONE) throw new Backend.Fail(410, "订单完成后才能评价");
            if (((Number) o.get("evaluateState")).intValue() != 0) throw new Backend.Fail(410, "已评价");
            ev.put("createTime", now());
            Map<String, Object> u = req.user().row;
            boolean anonymous = Boolean.TRUE.equals(ev.get("isAnonymous")) || state.same(ev.get("isAnonymous"), 1);
            ev.put("username", anonymous ? "匿名用户" : u.get("nickname")); // the reviewer, as 查看我的评价 shows it
            ev.put("userhead", anonymous ? "" : u.get("avataUrl"));
            o.put("evaluate", ev);
            o.put("evaluateState", 1);
            if (o.get("partnerid") != null) { // and on the coach's reviews (partner/evaluate)
                Map<String, Object> r = new LinkedHashMap<>(ev);
                r.put("id", state.nextId("partnerEvaluates"));
                r.put("partnerid", o.get("partnerid"));
                r.put("userid", u.get("id"));
                r.put("serviceTitle", o.get("serviceTitle"));
                r.put("isAnonymous", anonymous);
                HomeRoutes.table("partnerEvaluates").add(r);
            }
            return null;
        });
        Backend.route("GET", "order/evaluate", req -> {
            Object ev = order(req, req.need("orderId")).get("evaluate");
            if (ev == null) throw new Backend.Fail(410, "暂无评价");
            return ev;
        });
        Backend.route("POST", "order/invoice", req -> invoice(req, false));
        Backend.route("POST", "order/invoice/reopen", req -> invoice(req, true));
    }

    /** The pay platform's notification that the order was paid: what a test calls when it makes a payment succeed. */
    public static void paid(String orderId) {
        Map<String, Object> o = state.find("bookOrders", "orderId", orderId);
        if (o == null || ((Number) o.get("state")).intValue() != UNPAID) return;
        o.put("state", "course".equals(o.get("kind")) ? 1 : WAITING); // a paid group lesson is booked, forming its team
        o.put("payTime", now());
    }

    /** The ski school's desk scans a paid site fee's entrance code (已报到已换卡): what a test calls to check the coach in. */
    public static void checkedIn(String orderId) {
        Map<String, Object> o = state.find("bookOrders", "orderId", orderId);
        if (o != null && "siteFee".equals(o.get("kind")) && ((Number) o.get("state")).intValue() == WAITING) o.put("state", DONE);
    }

    /** The user cancels an order: a lesson's seat and the vouchers come back (an event's places are those its unpaid orders hold). */
    private static void cancel(Map<String, Object> o) {
        int st = ((Number) o.get("state")).intValue();
        o.put("state", CANCELLED);
        o.put("cancelReason", st == UNPAID ? "用户取消" : "用户取消，已退款");
        if ("course".equals(o.get("kind"))) CourseRoutes.cancelled(o);
        refundVouchers(o);
    }

    /** The vouchers an order used come back to its user. */
    static void refundVouchers(Map<String, Object> o) {
        for (Map<String, Object> v : state.table("bookVouchers"))
            if (state.same(v.get("orderId"), o.get("orderId"))) { v.put("state", 0); v.put("orderId", null); }
    }

    private static Object invoice(Request req, boolean reopen) {
        Map<String, Object> body = new LinkedHashMap<>(req.json(Map.class));
        if (body.get("headerName") == null || String.valueOf(body.get("headerName")).isEmpty()) throw new Backend.Fail(410, "请填写发票抬头");
        Object ids = body.get("orderIds");
        for (Object id : ids instanceof List ? (List<?>) ids : java.util.Collections.singletonList(ids)) {
            Map<String, Object> o = state.find("bookOrders", "recordId", ((Number) id).longValue()); // the order's recordId
            if (o == null || !state.same(o.get("userid"), req.user().id())) throw new Backend.Fail(410, "订单不存在");
            if (((Number) o.get("state")).intValue() != DONE) throw new Backend.Fail(410, "订单完成后才能开票");
            if (!reopen && ((Number) o.get("invoice")).intValue() != 0) throw new Backend.Fail(410, "已申请过发票");
            int reopened = ((Number) o.getOrDefault("reopenTimes", 0)).intValue();
            if (reopen && reopened >= 1) throw new Backend.Fail(410, "只能重开一次");
            if (reopen) o.put("reopenTimes", reopened + 1);
            body.put("state", 1);
            o.put("invoiceVO", body);
            o.put("invoice", 1);
        }
        return null;
    }

    /** The back office's issuing of an order's requested invoice (state 1), what a test calls: the invoice is issued
     *  (state 2) with its number and the address of its PDF (made from it, kept as an uploaded file under oss/invoice/),
     *  and may be reopened once. */
    public static void invoiced(String orderId) {
        Map<String, Object> o = state.find("bookOrders", "orderId", orderId);
        if (o == null || ((Number) o.get("invoice")).intValue() != 1) return;
        Map<String, Object> vo = new LinkedHashMap<>((Map) o.get("invoiceVO"));
        int reopened = ((Number) o.getOrDefault("reopenTimes", 0)).intValue();
        String no = orderId + "-" + (reopened + 1), path = "invoice/" + no + ".pdf";
        vo.put("id", no);
        vo.put("state", 2);
        vo.put("handleTime", now());
        vo.put("isReset", reopened < 1);
        vo.put("pdfUrl", Backend.URL + "oss/" + path);
        state.files.put(path, pdf("电子发票 " + no, "抬头：" + vo.get("headerName"), "服务：" + o.get("serviceTitle"),
                "金额：" + o.get("pricePay") + "元", "开票时间：" + vo.get("handleTime")));
        o.put("invoiceVO", vo);
        o.put("invoice", 2);
    }

    /** A one-page PDF of the lines, in the Chinese font PDF readers supply (STSong-Light, text as UCS-2). */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 22 TL 30 250 Td");
        for (String line : lines) {
            text.append(" <");
            for (char c : line.toCharArray()) text.append(String.format("%04X", (int) c));
            text.append("> Tj T*");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 298] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [6 0 R] >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 7 0 R >>",
                "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length())); // all ASCII: characters are bytes
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    private static Map<String, Object> payable(Request req) {
        Map<String, Object> o = order(req, req.need("orderid"));
        if (((Number) o.get("state")).intValue() != UNPAID) throw new Backend.Fail(410, "订单已支付或已取消");
        return o;
    }

    private static Map<String, Object> order(Request req, String orderId) {
        Map<String, Object> o = state.find("bookOrders", "orderId", orderId);
        if (o == null) o = state.find("eventOrders", "orderId", orderId); // event orders (ClubRoutes) are paid the same way
        if (o == null || !state.same(o.get("userid"), req.user().id())) throw new Backend.Fail(410, "订单不存在");
        return o;
    }

    /** Tabs of the order list: 0 all, 1 waiting, 2 under way, 3 done, 4 cancelled (the list's "state" parameter). */
    static boolean inTab(String tab, int st) {
        switch (tab == null ? "0" : tab) {
            case "1": return st == UNPAID || st == WAITING;
            case "2": return st > WAITING && st < CANCELLED && st != REFUSED;
            case "3": return st == DONE;
            case "4": return st >= CANCELLED && st < DONE || st == REFUSED;
            default: return true;
        }
    }

    private static List<Map<String, Object>> schedule(String pid, String fieldId, String date) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : state.table("bookSchedule"))
            if (state.same(s.get("partnerid"), Long.parseLong(pid)) && (fieldId == null || state.same(s.get("fieldid"), Long.parseLong(fieldId)))
                    && (date == null || date.equals(s.get("date")))) rows.add(s);
        return rows;
    }

    static boolean booked(String pid, String start) {
        for (Map<String, Object> o : state.table("bookOrders"))
            if (state.same(o.get("partnerid"), Long.parseLong(pid)) && start.equals(o.get("subStartTime"))
                    && ((Number) o.get("state")).intValue() < CANCELLED) return true;
        return false;
    }

    private static List<Map<String, Object>> vouchers(long uid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> v : state.table("bookVouchers"))
            if (state.same(v.get("userid"), uid) && ((Number) v.get("state")).intValue() == 0) rows.add(v);
        return rows;
    }

    static String money(double d) { return new java.math.BigDecimal(d).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(); }

    /** Seconds from the given time till now (negative for a time to come). */
    private static long secondsSince(Object time) {
        try {
            return (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(time)).getTime()) / 1000;
        } catch (java.text.ParseException e) { return 0; }
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /** An order's detail page: the user's, and with the student in place of the coach the coach's (CoachRoutes). */
    static Map<String, Object> detail(Map<String, Object> o) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("orderListV3VO", o);
        d.put("orderListVO", o);
        d.put("isInvoice", ((Number) o.get("state")).intValue() == DONE && state.same(o.get("invoice"), 0)); // an event order's is a picture (ClubRoutes)
        d.put("invoiceState", o.get("invoice"));
        d.put("invoiceVO", o.get("invoiceVO"));
        d.put("times", o.getOrDefault("reopenTimes", 0));
        String day = String.valueOf(o.get("subStartTime")).replaceAll(" .*", "");
        d.put("isTodayServiceOrder", day.equals(java.time.LocalDate.now().toString()) ? 1 : 0); // the service day is today
        d.put("cancelTime", Math.max(0, -secondsSince(o.get("subStartTime")))); // the coach may accept until the start
        d.put("confirmTime", o.get("askDoneTime") == null ? 86400 : Math.max(0, 86400 - secondsSince(o.get("askDoneTime"))));
        List<Object> rows = new ArrayList<>();
        for (String[] r : new String[][] {{"订单编号", "orderId"}, {"下单时间", "createTime"}, {"支付方式", "payment"},
                {"支付时间", "payTime"}, {"联系人", "stuName"}, {"联系电话", "stuTel"}})
            if (o.get(r[1]) != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("label", r[0]);
                row.put("value", String.valueOf(o.get(r[1])));
                rows.add(row);
            }
        d.put("jsonArray", rows);
        Map<String, Object> coach = state.find("users", "id", o.get("serverId")), fee = coach == null ? null : MoneyRoutes.paidSiteFee(((Number) coach.get("id")).longValue(), o.get("fieldName"), day);
        if (fee != null) { // the site fee the order's coach paid for its field and day: its card and ticket (雪票)
            Map<String, Object> vo = MoneyRoutes.siteFeeDetail(fee, coach);
            vo.put("title", fee.get("serviceTitle"));
            vo.put("content", "课程类型:" + fee.get("courseTypeName"));
            d.put("fieldFeeVO", vo);
        }
        if ("course".equals(o.get("kind"))) CourseRoutes.detail(o, d);
        if (o.get("activityId") != null) ClubRoutes.ticket(o, d); // an event order (ClubRoutes)
        return d;
    }
}
