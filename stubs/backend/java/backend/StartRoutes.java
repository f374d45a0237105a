/*
 * Stand-in for the app's backend: the start of the app. The start-page advert (the first of "adverts" whose time
 * window holds now), the other logins (WeChat by openid, binding a phone to a new WeChat login with an SMS code,
 * one-key login with the number-auth token "onekey:<phone>"), setting the gender, and what the main screen loads:
 * the app config ("config"), the partner types ("partnerTypes") and the voucher pack the user has not received
 * ("voucherPacks" against the user's "receivedPacks"). Receiving a pack (once) adds it to "receivedPacks" and gives
 * the user its vouchers as "bookVouchers" rows, each expiring its effectiveDays from today. A WeChat account is the
 * user's "wxUnionid", as in MineRoutes.
 */
package backend;

import static backend.Backend.state;

import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StartRoutes implements Backend.Routes {
    @Override
    public void register() {
        Backend.open("GET", "advertising", req -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            for (Map<String, Object> ad : state.table("adverts")) {
                if (now.compareTo((String) ad.get("startTime")) < 0 || now.compareTo((String) ad.get("endTime")) > 0) continue;
                String img = (String) ad.get("img");
                try (InputStream in = StartRoutes.class.getResourceAsStream("/oss/" + img)) { // the picture, as uploaded
                    if (in != null && !state.files.containsKey(img)) state.files.put(img, Backend.readAll(in));
                }
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("url", Backend.URL + "oss/" + img);
                return vo;
            }
            return null;
        });
        Backend.open("GET", "login/third/login", req -> {
            wechatOnly(req);
            Map<String, Object> user = state.find("users", "wxUnionid", req.need("openid"));
            if (user != null) return login(user);
            Map<String, Object> vo = new LinkedHashMap<>(); // a new WeChat user binds a phone first
            vo.put("isBindPhone", false);
            return vo;
        });
        Backend.open("GET", "login/third/check/phone", req -> {
            wechatOnly(req);
            Map<String, Object> user = state.find("users", "tel", req.need("phone"));
            return user != null && user.get("wxUnionid") != null;
        });
        Backend.open("POST", "login/third/bind/phone", req -> {
            wechatOnly(req);
            String phone = req.need("phone"), openid = req.need("openid");
            if (!phone.matches("1\\d{10}")) throw new Backend.Fail(410, "手机号格式不正确");
            Map<String, Object> owner = state.find("users", "wxUnionid", openid), user = state.find("users", "tel", phone);
            if (owner != null && owner != user) throw new Backend.Fail(410, "该微信已绑定其他账号");
            if (user != null && user.get("wxUnionid") != null && !openid.equals(user.get("wxUnionid")))
                throw new Backend.Fail(410, "您的手机已绑定其他微信号");
            if (!state.checkSmsCode(phone, req.need("code"), true)) throw new Backend.Fail(410, "验证码错误");
            user = account(phone, req.param("nickname"), req.param("headimgurl"), req.intParam("sex", 0));
            user.put("wxUnionid", openid);
            return login(user);
        });
        Backend.open("POST", "login/phone/onekey", req -> {
            String token = req.need("accessToken");
            String phone = token.startsWith("onekey:") ? token.substring(7) : "";
            if (!phone.matches("1\\d{10}")) throw new Backend.Fail(410, "一键登录失败，请使用验证码登录");
            return login(account(phone, null, null, 0));
        });
        Backend.route("PUT", "user/gender", req -> {
            Map<?, ?> body = req.json(Map.class);
            Object gender = body == null ? null : body.get("gender");
            if (!(gender instanceof Number) || (((Number) gender).intValue() != 1 && ((Number) gender).intValue() != 2))
                throw new Backend.Fail(410, "请选择性别");
            req.user().row.put("gender", ((Number) gender).intValue());
            return null;
        });
        Backend.open("GET", "common/config", req -> state.table("config").isEmpty() ? null : state.table("config").get(0));
        Backend.open("GET", "common/config3", req -> state.table("config3").isEmpty() ? null : state.table("config3").get(0));
        Backend.open("GET", "partner/type", req -> state.table("partnerTypes"));
        Backend.route("GET", "voucher/pack", req -> {
            Object received = req.user().row.get("receivedPacks");
            for (Map<String, Object> pack : state.table("voucherPacks")) {
                if (received instanceof List && ((List<?>) received).stream().anyMatch(id -> State.same(id, pack.get("id")))) continue;
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("voucherPackid", pack.get("id"));
                vo.put("title", pack.get("title"));
                vo.put("classMark", pack.get("classMark"));
                List<Object> vouchers = new ArrayList<>(); // each with the day it expires if received today
                for (Object v : (List<?>) pack.get("vouchers")) {
                    Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) v);
                    m.put("expiredDate", expires(m) + " 23:59:59");
                    vouchers.add(m);
                }
                vo.put("voucherMainVOS", vouchers);
                return vo;
            }
            return null;
        });
        Backend.route("GET", "voucher/pack/receive/2022", req -> {
            Map<String, Object> pack = state.find("voucherPacks", "id", Long.parseLong(req.need("packId")));
            if (pack == null) throw new Backend.Fail(410, "礼包不存在");
            List<Object> received = (List<Object>) req.user().row.computeIfAbsent("receivedPacks", k -> new ArrayList<>());
            if (received.stream().anyMatch(id -> State.same(id, pack.get("id")))) throw new Backend.Fail(410, "礼包已领取");
            received.add(pack.get("id"));
            for (Object o : (List<?>) pack.get("vouchers")) {
                Map<String, Object> v = new LinkedHashMap<>((Map<String, Object>) o);
                v.put("id", state.nextId("bookVouchers"));
                v.put("userid", req.user().id());
                v.put("moneyReq", new BigDecimal(String.valueOf(v.get("moneyReq")))); // a number, as the booking reads it
                v.put("state", 0);
                v.put("expiredDate", expires(v));
                state.table("bookVouchers").add(v);
            }
            return null;
        });
    }

    /** The day a pack's voucher received today expires: its effectiveDays from today. */
    private static String expires(Map<String, Object> voucher) {
        return java.time.LocalDate.now().plusDays(((Number) voucher.get("effectiveDays")).longValue()).toString();
    }

    private static void wechatOnly(Request req) {
        if (!"wx".equals(req.need("mark"))) throw new Backend.Fail(410, "不支持的登录方式");
    }

    /** The user of the phone; the first login makes the account (gender 0 sends the app to gender selection). */
    static Map<String, Object> account(String phone, String nickname, String avatar, int gender) {
        Map<String, Object> user = state.find("users", "tel", phone);
        if (user != null) return user;
        user = new LinkedHashMap<>();
        user.put("id", state.nextId("users"));
        user.put("tel", phone);
        user.put("nickname", nickname == null || nickname.isEmpty() ? "用户" + phone.substring(7) : nickname);
        user.put("avataUrl", avatar == null ? "" : avatar);
        user.put("gender", gender);
        user.put("userTypeImgList", new java.util.ArrayList<>()); // the badges of certified types: none yet
        state.table("users").add(user);
        return user;
    }

    /** Issues a token for the user: the app's LoginVO. */
    static Map<String, Object> login(Map<String, Object> user) {
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("token", state.issueToken(((Number) user.get("id")).longValue()));
        login.put("userid", user.get("id"));
        login.put("nickname", user.get("nickname"));
        login.put("avataUrl", user.get("avataUrl"));
        login.put("gender", user.get("gender"));
        login.put("isBindPhone", user.get("tel") != null && !user.get("tel").toString().isEmpty());
        return login;
    }
}
