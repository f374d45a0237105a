/*
 * Stand-in for the app's backend: the coach's money. Service deposit: an unpaid order of the user's
 * ensureFeeLimit kept with the booking orders ("bookOrders", kind "ensure", so pay/wx, pay/alipay, getOrderState,
 * cancel and BookRoutes.paid serve it); the earnest in user/info is the sum of the paid ones, a refund (SMS code to
 * the user's phone) returns them. Teaching site fee: fields, durations and course types from "siteFeeFields", the
 * fee priced here (type price x hours), orders kept likewise (kind "siteFee", QR code once paid). Earnings: the
 * balance "account" of the user row, money records, bank cards, withdrawals (at least lowestMoney, at most the
 * balance, withdrawLimit a month, under review until the back office decides), each taking the sum off the balance; a
 * card is in the name of the user's real-name check (else the name the coach applied with); totalExpectMoney is what
 * accepted, unfinished orders will bring, and an order the user confirms done credits the coach's balance with it
 * (earned, with its money record).
 */
package backend;

import static backend.Backend.state;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MoneyRoutes implements Backend.Routes {
    static final int WITHDRAW_LIMIT = 3;
    static final BigDecimal PLATFORM_FEE = new BigDecimal("0.2"); // the platform's share of an order (partner/service's platformFee)

    @Override
    public void register() {
        Backend.route("GET", "common/config/ensurefee", req -> {
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("ensureFeeRuleH5Url", Backend.URL + "h5/ensurefee");
            vo.put("ensureFeeRuleQA", state.table("ensureFeeQA"));
            return vo;
        });
        Backend.route("GET", "order/ensurePrice/createOrder", req -> {
            Map<String, Object> u = req.user().row;
            if (!Boolean.TRUE.equals(u.get("isPartner"))) throw new Backend.Fail(410, "您还不是教练");
            if (earnest(u).signum() > 0) throw new Backend.Fail(410, "您已缴纳保证金");
            BigDecimal price = new BigDecimal(req.need("price"));
            if (price.compareTo(new BigDecimal(String.valueOf(u.get("ensureFeeLimit")))) != 0) throw new Backend.Fail(410, "保证金金额不正确");
            return oid(newOrder(u, "ensure", "服务保证金", price));
        });
        Backend.route("GET", "partner/ensurePrice/list", req -> {
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> o : orders(req.user().id(), "ensure")) {
                if (o.get("payTime") == null) continue;
                all.add(record(1, "缴纳保证金", o.get("payTime"), o.get("pricePay"))); // the screen puts the sign by the type
                if (o.get("returnTime") != null) all.add(record(2, "退还保证金", o.get("returnTime"), o.get("pricePay")));
            }
            return page(all, req);
        });
        Backend.route("GET", "order/ensurePrice/return", req -> {
            Map<String, Object> u = req.user().row;
            String phone = req.need("phone");
            if (!State.same(phone, u.get("tel"))) throw new Backend.Fail(410, "手机号不正确");
            if (!state.checkSmsCode(phone, req.need("code"), true)) throw new Backend.Fail(410, "验证码错误");
            if (earnest(u).signum() <= 0) throw new Backend.Fail(410, "暂无可退还的保证金");
            for (Map<String, Object> o : orders(req.user().id(), "ensure"))
                if (paid(o)) { o.put("state", BookRoutes.CANCELLED); o.put("returnTime", now()); }
            return null;
        });

        Backend.route("GET", "field/site/fee", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : state.table("siteFeeFields")) {
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("id", String.valueOf(f.get("id")));
                vo.put("fieldName", f.get("fieldName"));
                list.add(vo);
            }
            return list;
        });
        Backend.route("GET", "fieldSiteFee/time/get", req -> field(req.need("fieldId")).get("times"));
        Backend.route("GET", "fieldSiteFee/type/get", req -> {
            if (!((List<?>) field(req.need("fieldId")).get("times")).contains(req.need("time"))) throw new Backend.Fail(410, "课程时长不存在");
            return field(req.param("fieldId")).get("types");
        });
        Backend.route("GET", "fieldSiteFee/fee/get", req -> {
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("price", siteFee(req.need("fieldId"), req.need("courseTypeId"), req.need("time")).toPlainString());
            return vo;
        });
        Backend.route("POST", "order/fieldFee/confirm", req -> {
            Map<?, ?> body = req.json(Map.class);
            String fieldId = String.valueOf(body.get("fieldId")), time = String.valueOf(body.get("time"));
            if (body.get("date") == null) throw new Backend.Fail(410, "请先选择日期");
            Map<String, Object> o = newOrder(req.user().row, "siteFee", "服务场地费", siteFee(fieldId, String.valueOf(body.get("courseTypeId")), time));
            for (String k : new String[] {"courseTypeId", "courseTypeName", "date", "time", "fieldId", "fieldName", "ski"}) o.put(k, body.get(k));
            return oid(o);
        });
        Backend.route("GET", "order/fieldFee/list", req -> {
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> o : orders(req.user().id(), "siteFee")) {
                Map<String, Object> vo = new LinkedHashMap<>();
                for (String k : new String[] {"courseTypeId", "courseTypeName", "date", "time", "fieldId", "fieldName", "ski"}) vo.put(k, o.get(k));
                vo.put("state", siteFeeState(o));
                vo.put("title", o.get("serviceTitle"));
                vo.put("price", o.get("pricePay"));
                vo.put("orderNO", o.get("orderId"));
                all.add(vo);
            }
            Collections.reverse(all);
            return page(all, req);
        });
        Backend.open("GET", "qrcode/sitefee/{orderNo}", req -> Backend.qrPng(req.vars.get("orderNo"))); // the entrance code
        Backend.route("GET", "order/fieldFee/detail", req -> {
            Map<String, Object> o = state.find("bookOrders", "orderId", req.need("orderNO"));
            if (o == null || !"siteFee".equals(o.get("kind")) || !State.same(o.get("userid"), req.user().id())) throw new Backend.Fail(410, "订单不存在");
            return siteFeeDetail(o, req.user().row);
        });

        Backend.route("GET", "partner/account/infos", req -> {
            Map<String, Object> u = req.user().row;
            if (!Boolean.TRUE.equals(u.get("isPartner"))) throw new Backend.Fail(410, "您还不是教练");
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("account", balance(u).toPlainString());
            vo.put("accountTotal", String.valueOf(u.getOrDefault("accountTotal", "0.00")));
            vo.put("lowestMoney", String.valueOf(u.getOrDefault("lowestMoney", "1.00")));
            vo.put("withdrawCounts", WITHDRAW_LIMIT - withdrawalsThisMonth(req.user().id()));
            vo.put("totalWithdrawCounts", String.valueOf(WITHDRAW_LIMIT));
            boolean left = withdrawalsThisMonth(req.user().id()) < WITHDRAW_LIMIT; // as partner/account/withdraw refuses
            vo.put("isWithdraw", left ? 1 : 0);
            vo.put("withdrawDocument", left ? null : "本月提现次数已用完");
            vo.put("totalExpectMoney", expected(u).toPlainString());
            vo.put("getAccountDays", accountDays(u)); // the withdrawal form's third note
            return vo;
        });
        Backend.route("GET", "partner/account/moneyRecord", req -> {
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> r : state.table("moneyRecords")) if (State.same(r.get("userid"), req.user().id())) all.add(r);
            Collections.reverse(all);
            return page(all, req);
        });
        Backend.route("GET", "bankCardInfo/bankCard", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : state.table("bankCards")) if (State.same(c.get("userid"), req.user().id())) list.add(c);
            return list;
        });
        Backend.route("POST", "bankCardInfo/addCard", req -> {
            Map<?, ?> body = req.json(Map.class);
            String card = String.valueOf(body.get("cardNum")).replace(" ", "");
            if (!card.matches("\\d{12,19}")) throw new Backend.Fail(410, "银行卡号不正确");
            for (String k : new String[] {"bank", "bankDeposit"})
                if (body.get(k) == null || String.valueOf(body.get(k)).trim().isEmpty()) throw new Backend.Fail(410, "请填写完整的银行卡信息");
            Map<String, Object> row = body.get("id") == null ? null : state.find("bankCards", "id", body.get("id"));
            if (row != null && !State.same(row.get("userid"), req.user().id())) throw new Backend.Fail(410, "银行卡不存在");
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("id", state.nextId("bankCards"));
                row.put("userid", req.user().id());
                row.put("createTime", now());
                state.table("bankCards").add(row);
            }
            row.put("cardNum", card);
            for (String k : new String[] {"bank", "bankDeposit"}) row.put(k, body.get(k));
            row.put("realname", body.get("realname") != null ? body.get("realname") : holder(req.user().row)); // the card is the user's own
            return null;
        });
        Backend.route("POST", "partner/account/withdraw", req -> {
            Map<String, Object> u = req.user().row;
            Map<?, ?> body = req.json(Map.class);
            BigDecimal money = new BigDecimal(String.valueOf(body.get("money"))), before = balance(u);
            Map<String, Object> card = state.find("bankCards", "id", body.get("bankCardId"));
            if (card == null || !State.same(card.get("userid"), req.user().id())) throw new Backend.Fail(410, "请先添加银行卡");
            if (withdrawalsThisMonth(req.user().id()) >= WITHDRAW_LIMIT) throw new Backend.Fail(410, "本月提现次数已用完");
            if (money.compareTo(new BigDecimal(String.valueOf(u.getOrDefault("lowestMoney", "1.00")))) < 0) throw new Backend.Fail(410, "低于最低提现金额");
            if (money.compareTo(before) > 0) throw new Backend.Fail(410, "提现金额超过可提现余额");
            String number = "TX" + System.currentTimeMillis() + state.nextId("withdrawals");
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("id", state.nextId("withdrawals"));
            w.put("number", number);
            w.put("userid", req.user().id());
            w.put("money", money.toPlainString());
            w.put("moneyRes", before.subtract(money).toPlainString());
            w.put("applyCount", before.toPlainString());
            w.put("bank", card.get("bank"));
            w.put("cardname", card.get("realname"));
            w.put("type", body.get("type"));
            w.put("state", 1); // under review (审核中) until the back office decides: 2 paid out, else failed
            w.put("title", "提现申请已提交");
            w.put("mode", "银行卡");
            w.put("getAccountDays", accountDays(u));
            w.put("createTime", now());
            w.put("month", now().substring(0, 7));
            state.table("withdrawals").add(w);
            u.put("account", before.subtract(money).toPlainString());
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("userid", req.user().id());
            r.put("type", 9); // a withdrawal: MyAccountActivity opens its record
            r.put("content", "提现");
            r.put("createTime", w.get("createTime"));
            r.put("moneyChange", money.toPlainString()); // the screen puts the sign by the type
            r.put("moneyPre", before.toPlainString());
            r.put("relationMark", number);
            state.table("moneyRecords").add(r);
            return number;
        });
        Backend.route("GET", "partner/account/withdraw/detail", req -> {
            Map<String, Object> w = state.find("withdrawals", "number", req.need("withdrawNumber"));
            if (w == null || !State.same(w.get("userid"), req.user().id())) throw new Backend.Fail(410, "提现记录不存在");
            return w;
        });
    }

    /** The user row as user/info gives it: a partner's partnerVO carries the earnest (paid deposits not returned). */
    static Map<String, Object> withEarnest(Map<String, Object> u) {
        if (!Boolean.TRUE.equals(u.get("isPartner"))) return u;
        Map<String, Object> vo = new LinkedHashMap<>(u), partner = new LinkedHashMap<>();
        if (u.get("partnerVO") instanceof Map) partner.putAll((Map<String, Object>) u.get("partnerVO")); // the coach record, if any
        partner.put("earnest", earnest(u).toPlainString());
        vo.put("partnerVO", partner);
        return vo;
    }

    /** When a withdrawal arrives, as the screens show it (after 预计 on the withdrawal's page). */
    private static String accountDays(Map<String, Object> u) { return u.getOrDefault("getAccountDays", "3") + "个工作日内到账"; }

    /** The user confirmed the coach's order done: its share (what expected() counted) goes to the coach's balance and
     *  total, with an income record (type 1, the order's id as relationMark). */
    static void earned(Map<String, Object> o) {
        Map<String, Object> u = null;
        for (Map<String, Object> p : HomeRoutes.table("partners")) if (State.same(p.get("partnerid"), o.get("partnerid"))) u = state.find("users", "id", p.get("uid"));
        if (u == null) return;
        BigDecimal share = new BigDecimal(String.valueOf(o.get("pricePay"))).multiply(BigDecimal.ONE.subtract(PLATFORM_FEE)).setScale(2, java.math.RoundingMode.HALF_UP), before = balance(u);
        u.put("account", before.add(share).toPlainString());
        u.put("accountTotal", new BigDecimal(String.valueOf(u.getOrDefault("accountTotal", "0.00"))).add(share).toPlainString());
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userid", u.get("id"));
        r.put("type", 1); // income: MyAccountActivity opens its order
        r.put("content", "配练收入");
        r.put("createTime", now());
        r.put("moneyChange", share.toPlainString());
        r.put("moneyPre", before.toPlainString());
        r.put("relationMark", o.get("orderId"));
        state.table("moneyRecords").add(r);
    }

    /** Whose card it is: the name of the real-name check, else the name the coach applied with, else the nickname. */
    private static Object holder(Map<String, Object> u) {
        if (u.get("realNameAuth") instanceof Map) return ((Map<?, ?>) u.get("realNameAuth")).get("name");
        Map<String, Object> a = state.find("partnerApplies", "uid", u.get("id"));
        return a != null ? a.get("name") : u.get("nickname");
    }

    /** What the coach's accepted, unfinished orders will bring once done: the paid sums less the platform's fee. */
    private static BigDecimal expected(Map<String, Object> u) {
        BigDecimal sum = BigDecimal.ZERO;
        Object p = CoachRoutes.withPartner(u).get("partnerVO");
        for (Map<String, Object> o : state.table("bookOrders")) {
            int st = ((Number) o.get("state")).intValue();
            if (p != null && State.same(o.get("partnerid"), ((Map<?, ?>) p).get("partnerid")) && st > BookRoutes.WAITING && st < BookRoutes.CANCELLED && st != BookRoutes.REFUSED)
                sum = sum.add(new BigDecimal(String.valueOf(o.get("pricePay"))).multiply(BigDecimal.ONE.subtract(PLATFORM_FEE)));
        }
        return sum.setScale(2, java.math.RoundingMode.HALF_UP);
    }

    private static BigDecimal earnest(Map<String, Object> u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> o : orders(((Number) u.get("id")).longValue(), "ensure")) if (paid(o)) sum = sum.add(new BigDecimal(String.valueOf(o.get("pricePay"))));
        return sum;
    }

    /** A site fee order's page (order/fieldFee/detail), also the ticket on the coach's booking order of that field and day (BookRoutes.detail). */
    static Map<String, Object> siteFeeDetail(Map<String, Object> o, Map<String, Object> u) {
        Map<String, Object> f = field(String.valueOf(o.get("fieldId"))), d = new LinkedHashMap<>();
        d.put("orderId", o.get("recordId"));
        d.put("orderNo", o.get("orderId"));
        d.put("type", o.get("courseTypeName"));
        d.put("name", u.get("nickname"));
        d.put("phone", u.get("tel"));
        d.put("field", o.get("fieldName"));
        d.put("date", o.get("date"));
        d.put("time", o.get("time"));
        d.put("fee", o.get("pricePay"));
        d.put("entrance", f.get("entrance"));
        d.put("notice", f.get("notice"));
        d.put("qrcode", o.get("payTime") != null ? Backend.URL + "qrcode/sitefee/" + o.get("orderId") : null);
        d.put("qrcodeState", siteFeeState(o));
        d.put("invoiceState", 0);
        d.put("isInvoice", false);
        return d;
    }

    /** The user's site fee order whose payment arrived (payTime, BookRoutes.paid; maybe since used or cancelled), of the field (by name: the booking fields and the fee's fields are numbered apart) and day; else null. */
    static Map<String, Object> paidSiteFee(long uid, Object fieldName, String day) {
        for (Map<String, Object> o : orders(uid, "siteFee"))
            if (o.get("payTime") != null && State.same(o.get("fieldName"), fieldName) && day.equals(o.get("date"))) return o;
        return null;
    }

    /** A site fee order's state as its screens know it: 0 unpaid, 2 used (checked in), 4 cancelled, 3 its day gone by, else 1 not yet used. */
    private static int siteFeeState(Map<String, Object> o) {
        int st = ((Number) o.get("state")).intValue();
        if (st == BookRoutes.UNPAID) return 0;
        if (st == BookRoutes.DONE) return 2;
        if (st >= BookRoutes.CANCELLED || st == BookRoutes.REFUSED) return 4;
        return String.valueOf(o.get("date")).compareTo(java.time.LocalDate.now().toString()) < 0 ? 3 : 1;
    }

    private static boolean paid(Map<String, Object> o) { return ((Number) o.get("state")).intValue() == BookRoutes.WAITING; }

    private static BigDecimal balance(Map<String, Object> u) { return new BigDecimal(String.valueOf(u.getOrDefault("account", "0.00"))); }

    private static long withdrawalsThisMonth(long uid) {
        String month = now().substring(0, 7);
        return state.table("withdrawals").stream().filter(w -> State.same(w.get("userid"), uid) && month.equals(w.get("month"))).count();
    }

    private static List<Map<String, Object>> orders(long uid, String kind) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : state.table("bookOrders")) if (kind.equals(o.get("kind")) && State.same(o.get("userid"), uid)) list.add(o);
        return list;
    }

    private static Map<String, Object> newOrder(Map<String, Object> u, String kind, String title, BigDecimal price) {
        Map<String, Object> o = new LinkedHashMap<>();
        long id = state.nextId("bookOrders");
        o.put("id", id);
        o.put("recordId", id);
        o.put("orderId", (kind.equals("ensure") ? "BZ" : "CD") + System.currentTimeMillis() + id);
        o.put("kind", kind);
        o.put("userid", u.get("id"));
        o.put("serviceTitle", title);
        o.put("pricePay", price.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        o.put("state", BookRoutes.UNPAID);
        o.put("createTime", now());
        state.table("bookOrders").add(o);
        return o;
    }

    private static Map<String, Object> oid(Map<String, Object> o) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("oid", o.get("orderId"));
        return reply;
    }

    private static Map<String, Object> field(String id) {
        Map<String, Object> f = state.find("siteFeeFields", "id", id);
        if (f == null) throw new Backend.Fail(410, "雪场不存在");
        return f;
    }

    /** The fee of a course type at a field for a duration such as "2小时": the type's hourly price times the hours. */
    private static BigDecimal siteFee(String fieldId, String typeId, String time) {
        Map<String, Object> f = field(fieldId);
        if (!((List<?>) f.get("times")).contains(time)) throw new Backend.Fail(410, "课程时长不存在");
        for (Object t : (List<?>) f.get("types")) {
            Map<?, ?> type = (Map<?, ?>) t;
            if (State.same(type.get("id"), typeId))
                return new BigDecimal(String.valueOf(type.get("price"))).multiply(new BigDecimal(time.replaceAll("\\D.*", ""))).setScale(2);
        }
        throw new Backend.Fail(410, "课程类型不存在");
    }

    private static Map<String, Object> record(int type, String title, Object time, Object price) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("type", type);
        r.put("title", title);
        r.put("time", time);
        r.put("price", price);
        return r;
    }

    private static List<Object> page(List<Object> all, Request req) {
        int page = req.intParam("page", 1), size = req.intParam("size", 10);
        return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
}
