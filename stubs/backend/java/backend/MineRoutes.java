/*
 * Stand-in for the app's backend: the mine part. Captain invites (each user's invite code is derived from the id;
 * entering another user's code binds one to that captain once, which makes that user a captain), feedback (kept per user), the newest app version (its apk address serves a placeholder, an empty zip in resources/oss/apk),
 * account security (binding state, WeChat bind/unbind, phone change with an SMS code to the new number, cancelling
 * the account revokes the token) (the coach's account is in MoneyRoutes); the invite QR code as a picture.
 */
package backend;

import static backend.Backend.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MineRoutes implements Backend.Routes {
    static String inviteCode(Object userId) { return "FL" + (100000 + ((Number) userId).longValue()); }

    @Override
    public void register() {
        Backend.route("GET", "user/invite/code", req -> {
            Map<String, Object> u = req.user().row, vo = new LinkedHashMap<>();
            vo.put("userid", u.get("id"));
            vo.put("nickname", u.get("nickname"));
            vo.put("avataUrl", u.get("avataUrl"));
            vo.put("inviteCode", inviteCode(u.get("id")));
            vo.put("qrcode", Backend.URL + "invite?code=" + inviteCode(u.get("id")));
            vo.put("publicityImg", u.getOrDefault("publicityImg", ""));
            boolean captain = false; // a captain is a user others have bound to with the invite code
            for (Map<String, Object> o : state.table("users")) captain |= State.same(o.get("invitedBy"), u.get("id"));
            vo.put("isCaptain", captain);
            vo.put("isBeinvited", u.get("invitedBy") != null);
            return vo;
        });
        Backend.open("GET", "invite", req -> Backend.qrPng(req.need("code"))); // the poster's QR: the invite code
        Backend.route("GET", "user/invite/list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            int withOrder = 0;
            for (Map<String, Object> u : state.table("users")) {
                if (!State.same(u.get("invitedBy"), req.user().id())) continue;
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("phone", u.get("tel"));
                vo.put("createTime", u.get("invitedAt"));
                long orders = u.get("orders") == null ? 0 : ((Number) u.get("orders")).longValue();
                vo.put("firstOrder", orders > 0 ? 1 : 0);
                if (orders > 0) withOrder++;
                list.add(vo);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("list", list);
            info.put("num", list.size());
            info.put("numOrder", withOrder);
            return info;
        });
        Backend.route("POST", "user/invite/input/inviteCode", req -> {
            Map<String, Object> me = req.user().row;
            String code = req.need("inviteCode");
            if (me.get("invitedBy") != null) throw new Backend.Fail(410, "您已绑定过邀请码");
            Map<String, Object> captain = null;
            for (Map<String, Object> u : state.table("users")) if (inviteCode(u.get("id")).equalsIgnoreCase(code.trim())) captain = u;
            if (captain == null) throw new Backend.Fail(410, "邀请码不存在");
            if (captain == me) throw new Backend.Fail(410, "不能填写自己的邀请码");
            me.put("invitedBy", captain.get("id"));
            me.put("invitedAt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            return null;
        });
        Backend.route("POST", "feedback", req -> {
            Map<?, ?> body = req.json(Map.class);
            Object content = body == null ? null : body.get("content");
            if (content == null || content.toString().trim().isEmpty()) throw new Backend.Fail(410, "请填写反馈内容");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", state.nextId("feedback"));
            row.put("userId", req.user().id());
            row.put("content", content);
            row.put("imgs", CoreRoutes.stored(body.get("imgs")));
            row.put("source", body.get("source"));
            state.table("feedback").add(row);
            return null;
        });
        Backend.open("GET", "appVersion/newest", req -> {
            int system = req.intParam("system", 1);
            Map<String, Object> newest = null;
            for (Map<String, Object> v : state.table("appVersions"))
                if (State.same(v.get("type"), system) && (newest == null
                        || Long.parseLong((String) v.get("versionCode")) > Long.parseLong((String) newest.get("versionCode")))) newest = v;
            if (newest == null) throw new Backend.Fail(410, "暂无版本信息");
            return newest;
        });
        Backend.route("GET", "login/binding/state", req -> {
            Map<String, Object> u = req.user().row, vo = new LinkedHashMap<>();
            vo.put("phone", u.get("tel") != null && !u.get("tel").toString().isEmpty());
            vo.put("wxLoginOpenid", u.get("wxUnionid") != null);
            return vo;
        });
        Backend.route("POST", "login/binding/wxlogin", req -> {
            String unionid = req.need("unionid");
            Map<String, Object> other = state.find("users", "wxUnionid", unionid);
            if (other != null && other != req.user().row) throw new Backend.Fail(410, "该微信已绑定其他账号");
            req.user().row.put("wxUnionid", unionid);
            return null;
        });
        Backend.route("POST", "login/binding/un/third/login", req -> {
            if (req.user().row.remove("wxUnionid") == null) throw new Backend.Fail(410, "未绑定微信");
            return null;
        });
        Backend.route("GET", "login/check/register", req -> state.find("users", "tel", req.need("phone")) == null);
        Backend.route("POST", "login/change/phone/check/new", req -> {
            Map<String, Object> me = req.user().row;
            String phoneNew = req.need("phoneNew");
            if (!State.same(me.get("tel"), req.need("phoneOld"))) throw new Backend.Fail(410, "原手机号不正确");
            if (state.find("users", "tel", phoneNew) != null) throw new Backend.Fail(410, "该手机号已注册");
            if (!state.checkSmsCode(phoneNew, req.need("phoneCode"), true)) throw new Backend.Fail(410, "验证码错误");
            me.put("tel", phoneNew);
            return null;
        });
        Backend.route("POST", "login/cancellation", req -> {
            state.table("users").remove(req.user().row);
            state.revokeToken(req.token());
            return null;
        });
    }
}
