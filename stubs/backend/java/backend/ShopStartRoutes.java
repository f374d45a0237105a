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
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ShopStartRoutes implements Backend.Routes {
    private static final String SEED = "{'shop_app_versions':[{'id':1,'version':'1.0','version_num':1,'remark':'首个版本',"
            + "'apk_url':'http://127.0.0.1:18080/shop/apk/yetimall-1.apk','is_must':0}],"
            + "'shop_upapp':[{'is_on':0,'upapp_url':'','upapp_content':''}],"
            + "'shop_platform_config':[{'terminalType':'1',"
            + "'order_share':{'order_share_title':'我在雪具商城下单啦','order_share_content':'好物一起买','order_share_weburl':'http://127.0.0.1:18080/shop/share/order'},"
            + "'zero_prize_share':{'zero_prize_share_title':'0元抽好礼','zero_prize_share_content':'快来一起抽','zero_prize_share_weburl':'http://127.0.0.1:18080/shop/share/draw'},"
            + "'holiday_tip_title':'','holiday_tip_content':'','holiday_tip_is_open':0,'holiday_tip_type':0,"
            + "'app_open_ad':{'app_open_ad_time':0,'app_open_ad_view_ty':1,'app_open_ad_img':'','app_open_ad_linkty':2,'app_open_ad_linkurl':'',"
            + "'app_open_ad_linkid':'1','app_open_ad_linkid_class':'','app_open_ad_link_keyword':'',"
            + "'app_open_ad_goods_title':'','app_open_ad_goods_subtitle':'','app_open_ad_goods_img':''}}]}";
    private static State seededFor;

    /** This part's tables of the current state, filled from SEED the first time a state is used. */
    static synchronized List<Map<String, Object>> table(State s, String name) {
        if (seededFor != s) {
            seededFor = s;
            s.addSeed(SEED);
        }
        return s.table(name);
    }

    /** Notes an SMS code sent to the phone; its smUuid names that sending when the code comes back. */
    static Map<String, Object> smsSent(State s, String phone) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("smUuid", UUID.randomUUID().toString());
        row.put("phone", phone);
        table(s, "shop_sms").add(row);
        return Collections.singletonMap("smUuid", row.get("smUuid"));
    }

    @Override
    public void register() {
        shop("getAppVersion", (s, in) -> {
            Map<String, Object> newest = null;
            for (Map<String, Object> v : table(s, "shop_app_versions"))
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
        shop("getAndroidUpApp", (s, in) -> ok(table(s, "shop_upapp").get(0)));
        shop("getPlatformConfigInfo", (s, in) -> {
            for (Map<String, Object> c : table(s, "shop_platform_config"))
                if (State.same(c.get("terminalType"), in.get("terminalType"))) return ok(c);
            return fail("终端类型错误");
        });
        shop("loginUserRelationBdingPhone", (s, in) -> {
            String phone = in.get("phone");
            Map<String, Object> sms = null;
            for (Map<String, Object> m : table(s, "shop_sms")) if (State.same(m.get("smUuid"), in.get("smUuid"))) sms = m;
            if (sms == null || !State.same(sms.get("phone"), phone)) return fail("请先获取验证码");
            if (!s.checkSmsCode(phone, in.get("mobileCode"), true)) return fail("验证码错误");
            table(s, "shop_sms").remove(sms);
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
                table(s, "shop_user_relations").add(relation);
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
            for (Map<String, Object> r : table(s, "shop_user_relations"))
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
        for (Map<String, Object> r : table(s, "shop_user_relations"))
            if (State.same(r.get("relation_type"), type) && State.same(r.get("open_id"), openId)) return r;
        return null;
    }
}
