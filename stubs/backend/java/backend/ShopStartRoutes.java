/*
 * The legacy shop's start and bind-phone endpoints ("yetimall" host, ShopRoutes' reply shape): the newest app version
 * (shop_app_versions; the seed's is the app's own, so no update by default), the move-to-new-app switch
 * (shop_upapp), the platform config by terminal (shop_platform_config: share texts, holiday tip, opening ad), binding
 * a WeChat/QQ login to a phone by SMS code (shop_sms, shop_user_relations, users) and the user's info.
 */
package backend;

import static backend.ShopRoutes.fail;
import static backend.ShopRoutes.num;
import static backend.ShopRoutes.ok;
import static backend.ShopRoutes.shop;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class ShopStartRoutes implements Backend.Routes {

    /** Notes an SMS code sent to the phone; its smUuid names that sending when the code comes back. */
    static Map<String, Object> smsSent(State s, String phone) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("smUuid", UUID.randomUUID().toString());
        row.put("phone", phone);
        s.table("shop_sms").add(row);
        return Collections.singletonMap("smUuid", row.get("smUuid"));
    }

    @Override
    public void register() {
        shop("getAppVersion", (s, in) -> {
            Map<String, Object> newest = null;
            for (Map<String, Object> v : s.table("shop_app_versions"))
                if (newest == null || num(v.get("version_num")) > num(newest.get("version_num"))) newest = v;
            if (newest == null) return fail("暂无版本信息");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("version", newest.get("version"));
            d.put("versionNum", newest.get("version_num"));
            d.put("remark", newest.get("remark"));
            d.put("apkUrl", newest.get("apk_url"));
            d.put("isMust", num(newest.get("is_must")) == 1);
            return ok(d);
        });
        shop("getAndroidUpApp", (s, in) -> ok(s.table("shop_upapp").get(0)));
        shop("getPlatformConfigInfo", (s, in) -> {
            for (Map<String, Object> c : s.table("shop_platform_config"))
                if (State.same(c.get("terminalType"), in.get("terminalType"))) return ok(c);
            return fail("终端类型错误");
        });
        shop("loginUserRelationBdingPhone", (s, in) -> {
            String phone = in.get("phone");
            Map<String, Object> sms = null;
            for (Map<String, Object> m : s.table("shop_sms")) if (State.same(m.get("smUuid"), in.get("smUuid"))) sms = m;
            if (sms == null || !State.same(sms.get("phone"), phone)) return fail("请先获取验证码");
            if (!s.checkSmsCode(phone, in.get("mobileCode"), true)) return fail("验证码错误");
            s.table("shop_sms").remove(sms);
            Map<String, Object> user = s.find("users", "tel", phone);
            if (user == null) {
                user = new LinkedHashMap<>();
                user.put("id", s.nextId("users"));
                user.put("tel", phone);
                user.put("nickname", in.get("nickname"));
                user.put("avataUrl", "");
                s.table("users").add(user);
            }
            Map<String, Object> relation = relation(s, in.get("relation_type"), in.get("open_id"));
            if (relation == null) {
                relation = new LinkedHashMap<>();
                s.table("shop_user_relations").add(relation);
            }
            relation.put("uid", user.get("id"));
            relation.put("relation_type", in.get("relation_type"));
            relation.put("open_id", in.get("open_id"));
            relation.put("unionid", in.get("unionid"));
            relation.put("phone_zone", in.get("phone_zone"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", user.get("id"));
            d.put("phone", phone);
            d.put("nick_name", user.get("nickname"));
            return ok(d);
        });
        shop("getUserInfo", (s, in) -> {
            Map<String, Object> user = s.find("users", "id", num(in.get("user_id")));
            if (user == null) return fail("用户不存在");
            String zone = "86";
            for (Map<String, Object> r : s.table("shop_user_relations"))
                if (State.same(r.get("uid"), user.get("id")) && r.get("phone_zone") != null) zone = String.valueOf(r.get("phone_zone"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("account", user.get("tel"));
            d.put("phone", user.get("tel"));
            d.put("phone_zone", zone);
            d.put("nick_name", user.get("nickname"));
            d.put("head_img_url", user.get("avataUrl"));
            d.put("jpush_alias", "user_" + num(user.get("id")));
            return ok(d);
        });
    }

    private static Map<String, Object> relation(State s, String type, String openId) {
        for (Map<String, Object> r : s.table("shop_user_relations"))
            if (State.same(r.get("relation_type"), type) && State.same(r.get("open_id"), openId)) return r;
        return null;
    }
}
