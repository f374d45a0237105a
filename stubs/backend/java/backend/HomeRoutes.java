/*
 * Stand-in for the app's backend: home and coaches. The home channels, the filter groups and sort tips, the coach
 * lists (home, channel, practice tab, search: each filtered by the query's field, gender, board, price, channel,
 * service type switched on (sid) and keyword, then sorted (price, score, orders, or appointTime: the earliest free time
 * of the coach's schedule first) and paged; a club channel lists clubs), the service types, the ski-field tree, a coach's page
 * (info with counts, the caller's follow and the resorts the coach serves, the services switched on, a service's detail, SKUs and share, the page's share) and a
 * coach's reviews. Data: the tables "channels", "fields", "partners", "partnerServices" and "partnerEvaluates",
 * taken from seed.json when it has them, else from SEED below.
 */
package backend;

import static backend.Backend.state;


import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes implements Backend.Routes {
    private static final String SEED = "{"
            + "'channels':[{'id':1,'name':'单板教练','img':'','type':1,'typeSub':0,'typeValue':'1','isLogin':0,'identity':1},"
            + "{'id':2,'name':'双板教练','img':'','type':1,'typeSub':0,'typeValue':'2','isLogin':0,'identity':1},"
            + "{'id':3,'name':'俱乐部','img':'','type':11,'typeSub':0,'typeValue':'','isLogin':0,'identity':2}],"
            + "'fields':[{'id':11,'fieldName':'万龙滑雪场','region':'张家口','xpo':'115.4','ypos':'40.9'},"
            + "{'id':12,'fieldName':'南山滑雪场','region':'北京','xpo':'116.9','ypos':'40.3'}],"
            + "'partners':[{'partnerid':2,'uid':2,'nickname':'教练阿山','avataUrl':'http://127.0.0.1:18080/oss/avatar/2.png','isCoach':true,'isTruePartner':false,'typeTag':'教练','gender':2,'projectAttr':'单板','channelId':1,"
            + "'fieldid':11,'fieldName':'万龙滑雪场','lowestPrice':300,'teachAge':'6','snowAge':'12','score':'4.9','orderNum':40,'praiseRate':'98',"
            + "'intro':'单板刻滑','introVoice':{'audio':'http://127.0.0.1:18080/oss/voice/101.mp3','duration':8}},"
            + "{'partnerid':3,'uid':3,'nickname':'双板小林','avataUrl':'','isCoach':true,'isTruePartner':false,'typeTag':'教练','gender':1,'projectAttr':'双板','channelId':2,"
            + "'fieldid':12,'fieldName':'南山滑雪场','lowestPrice':200,'teachAge':'3','snowAge':'8','score':'4.6','orderNum':12,'praiseRate':'95',"
            + "'intro':'双板入门'},"
            + "{'partnerid':4,'uid':4,'nickname':'单板阿雪','avataUrl':'','isCoach':true,'isTruePartner':false,'typeTag':'教练','gender':2,'projectAttr':'单板','channelId':1,"
            + "'fieldid':12,'fieldName':'南山滑雪场','lowestPrice':500,'teachAge':'5','snowAge':'9','score':'4.8','orderNum':25,'praiseRate':'97',"
            + "'intro':'公园道具'}],"
            + "'partnerServices':[{'id':201,'partnerid':2,'type':1,'name':'单板一对一','intro':'一对一单板教学','price':'300','timeUnit':'小时','limitBuyNum':4},"
            + "{'id':202,'partnerid':2,'type':2,'name':'单板陪滑','intro':'雪道陪滑指导','price':'200','timeUnit':'小时','limitBuyNum':4,'imgs':[],"
            + "'skuVOS':[{'skuId':1,'sort':1,'title':'2小时','price':'400'},{'skuId':2,'sort':2,'title':'4小时','price':'760'}]},"
            + "{'id':204,'partnerid':4,'type':2,'name':'公园道具课','intro':'箱子和铁杆入门','price':'500','timeUnit':'小时','limitBuyNum':1},"
            + "{'id':203,'partnerid':3,'type':1,'name':'双板入门课','intro':'零基础双板','price':'200','timeUnit':'小时','limitBuyNum':2}],"
            + "'partnerEvaluates':[{'id':301,'partnerid':2,'userid':1,'username':'雪友小白','score':'5','content':'讲得清楚',"
            + "'createTime':'2024-01-05 10:00:00','isAnonymous':false},"
            + "{'id':302,'partnerid':2,'userid':1,'username':'雪友小白','score':'4','content':'很耐心',"
            + "'createTime':'2024-01-12 10:00:00','isAnonymous':false}]}";

    static final int FIRST_HOUR = 8, LAST_HOUR = 20; // lessons start from 08:00 to 20:00 (after 18:00 at night rates)

    /** The home part's tables of the current state, filled from SEED the first time a state is used. */
    static synchronized List<Map<String, Object>> table(String name) {
        state.addSeed(SEED);
        return state.table(name);
    }

    @Override
    public void register() {
        Backend.open("GET", "partnerChannel/home/channelInfo", req -> table("channels"));
        Backend.open("GET", "partner/home/search", req -> screening());
        Backend.open("GET", "partner/title/v3", req -> tips());
        Backend.open("GET", "operate", req -> tips());
        Backend.open("GET", "partner/list/v3", HomeRoutes::partners);
        Backend.open("GET", "partnerChannel/datalist", req -> { // a club channel (type 11) lists clubs
            Map<String, Object> ch = null;
            for (Map<String, Object> c : table("channels")) if (State.same(c.get("id"), Long.parseLong(first(req.param("channelId"), "0")))) ch = c;
            return ch != null && State.same(ch.get("type"), 11) ? ClubRoutes.clubs(req) : partners(req);
        });
        // The service types (tabs of the training screen): the partner types some coach offers a service of, as
        // PartnerServiceVOs.
        Backend.open("GET", "partner/serviceType", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : state.table("partnerTypes"))
                if (!rowsOf("partnerServices", "type", String.valueOf(t.get("id"))).isEmpty()) out.add(row("id", t.get("id"), "type", t.get("id"), "name", t.get("title")));
            return out;
        });
        Backend.open("GET", "partner/list", HomeRoutes::partners);
        Backend.open("GET", "field/partner/tree", req -> {
            List<Map<String, Object>> field = byRegion(table("fields"));
            List<Map<String, Object>> times = new ArrayList<>(); // the bookable start times of a day, on the hour
            for (int h = FIRST_HOUR; h <= LAST_HOUR; h++) times.add(row("id", h, "content", String.format("%02d:00", h)));
            return row("field", field, "time", times, "period", new ArrayList<>());
        });
        Backend.open("GET", "partner/partnerInfo", req -> { // with counts, whether the caller follows the coach, and the resorts served
            Map<String, Object> p = partner(req.need("pid"));
            Map<String, Object> vo = PeopleRoutes.withCounts(p, p.get("uid"), PeopleRoutes.caller(req));
            if (vo.get("serviceFields") == null) vo.put("serviceFields", serviceFields(p));
            return vo;
        });
        Backend.open("GET", "partner/service/select", req -> { // the services the coach has switched on (as offers())
            partner(req.need("pId"));
            List<Map<String, Object>> on = new ArrayList<>();
            for (Map<String, Object> s : rowsOf("partnerServices", "partnerid", req.need("pId"))) if (!State.same(s.get("pstate"), 0)) on.add(s);
            return on;
        });
        Backend.open("GET", "partner/service/getDetail", req -> service(req.need("partnerId"), req.need("serviceId")));
        Backend.open("GET", "share/serviceDetail", req -> { // userId: the coach's partner id, as getDetail's partnerId
            Map<String, Object> s = service(req.need("userId"), req.need("serviceId"));
            return CommunityRoutes.shareVo(String.valueOf(s.get("name")), String.valueOf(s.get("intro")), "service/" + s.get("id"));
        });
        Backend.open("GET", "partner/home/share", req -> { // the coach's page, from the coach's row
            Map<String, Object> p = partner(req.need("partnerid"));
            return CommunityRoutes.shareVo(String.valueOf(p.get("nickname")), String.valueOf(p.get("intro")), "partner/" + p.get("partnerid"));
        });
        Backend.open("GET", "partner/service/teach/imgsAndTimeLength", req -> {
            Map<String, Object> s = service(req.need("partnerId"), req.need("teachServiceId"));
            return row("imgs", s.getOrDefault("imgs", new ArrayList<>()), "skuVOS", s.getOrDefault("skuVOS", new ArrayList<>()));
        });
        Backend.open("GET", "partner/evaluate", req -> {
            List<Map<String, Object>> list = rowsOf("partnerEvaluates", "partnerid", req.need("id"));
            list.sort(Comparator.comparing(r -> String.valueOf(r.get("createTime")), Comparator.reverseOrder()));
            return page(list, req);
        });
    }

    /** The filter groups of the home and channel lists: each key is a query parameter partners() reads. */
    private static List<Map<String, Object>> screening() {
        List<Map<String, Object>> groups = new ArrayList<>();
        groups.add(group("性别", "gender", 1, "男", "1", "女", "2"));
        groups.add(group("类型", "projectAttr", 1, "单板", "单板", "双板", "双板"));
        groups.add(group("价格", "price", 1, "300以下", "0-300", "300以上", "300-100000"));
        return groups;
    }

    private static List<Map<String, Object>> tips() {
        List<Map<String, Object>> tips = new ArrayList<>();
        tips.add(row("id", 1, "name", "价格最低", "key", "sort", "value", "1", "type", 2, "selector", false));
        tips.add(row("id", 2, "name", "评分优先", "key", "evaluateSort", "value", "1", "type", 2, "selector", false));
        tips.add(row("id", 3, "name", "订单量优先", "key", "orderNumSort", "value", "2", "type", 2, "selector", false));
        return tips;
    }

    /** Coaches matching every filter of the query (a filter's values are comma-separated choices), sorted, paged. */
    private static Object partners(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : table("partners")) {
            if (!anyOf(req.param("gender"), p.get("gender")) || !anyOf(req.param("projectAttr"), p.get("projectAttr"))
                    || !anyOf(req.param("channelId"), p.get("channelId"))
                    || !anyOf(first(req.param("fieldId"), req.param("fieldid")), p.get("fieldid"))
                    || !priceIn(req.param("price"), ((Number) p.get("lowestPrice")).doubleValue()))
                continue;
            if (req.param("sid") != null && !offers(p, req.param("sid"))) continue;
            String kw = first(req.param("keyWord"), req.param("keyword"));
            if (kw != null && !kw.isEmpty() && !String.valueOf(p.get("nickname")).contains(kw)
                    && !String.valueOf(p.get("fieldName")).contains(kw))
                continue;
            int evaluates = 0;
            for (Map<String, Object> e : table("partnerEvaluates")) if (State.same(e.get("partnerid"), p.get("partnerid"))) evaluates++;
            p.put("totalEvaluates", evaluates);
            list.add(p);
        }
        if ("1".equals(req.param("sort"))) list.sort(Comparator.comparingDouble(p -> num(p.get("lowestPrice"))));
        else if ("2".equals(req.param("sort"))) list.sort(Comparator.comparingDouble(p -> -num(p.get("lowestPrice"))));
        else if (req.param("evaluateSort") != null) list.sort(Comparator.comparingDouble(p -> -num(p.get("score"))));
        else if (req.param("orderNumSort") != null) list.sort(Comparator.comparingDouble(p -> -num(p.get("orderNum"))));
        else if ("1".equals(req.param("appointTime"))) list.sort(Comparator.comparing(p -> earliest(p.get("partnerid")), Comparator.nullsLast(Comparator.naturalOrder())));
        return page(list, req);
    }

    /** Whether the coach has a service of the type switched on (a seed service without pstate counts as on). */
    private static boolean offers(Map<String, Object> p, String type) {
        for (Map<String, Object> s : table("partnerServices"))
            if (State.same(s.get("partnerid"), p.get("partnerid")) && State.same(s.get("type"), Long.parseLong(type)) && !State.same(s.get("pstate"), 0)) return true;
        return false;
    }

    /** The coach's earliest time to come in the schedule that no live order holds ("yyyy-MM-dd HH:mm"), or null. */
    private static String earliest(Object partnerid) {
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()), first = null;
        for (Map<String, Object> s : state.table("bookSchedule"))
            if (State.same(s.get("partnerid"), partnerid))
                for (Object t : (List<?>) s.get("times")) {
                    String at = s.get("date") + " " + t;
                    if (at.compareTo(now) > 0 && (first == null || at.compareTo(first) < 0)
                            && !BookRoutes.booked(String.valueOf(partnerid), at + ":00")) first = at;
                }
        return first;
    }

    private static Map<String, Object> partner(String pid) {
        Map<String, Object> p = null;
        for (Map<String, Object> r : table("partners")) if (State.same(r.get("partnerid"), Long.parseLong(pid))) p = r;
        if (p == null) throw new Backend.Fail(500, "教练不存在");
        p.put("totalEvaluates", rowsOf("partnerEvaluates", "partnerid", pid).size());
        return p;
    }

    /** The resorts a coach serves, unless the coach wrote them on the profile: the coach's own field, then the fields of
     *  the coach's schedule, each once ("、" between). */
    private static String serviceFields(Map<String, Object> p) {
        java.util.Set<String> names = new java.util.LinkedHashSet<>();
        if (p.get("fieldName") != null) names.add(String.valueOf(p.get("fieldName")));
        for (Map<String, Object> s : state.table("bookSchedule"))
            if (State.same(s.get("partnerid"), p.get("partnerid"))) names.add(String.valueOf(s.get("fieldname")));
        return String.join("、", names);
    }

    /** A service of the coach; its SKUs (skuVOS) are the durations it is sold in. */
    private static Map<String, Object> service(String partnerId, String serviceId) {
        for (Map<String, Object> s : rowsOf("partnerServices", "partnerid", partnerId))
            if (State.same(s.get("id"), Long.parseLong(serviceId))) return s;
        throw new Backend.Fail(500, "服务不存在");
    }

    private static List<Map<String, Object>> rowsOf(String table, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) if (State.same(r.get(field), Long.parseLong(value))) out.add(r);
        return out;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> list, Request req) {
        int page = Math.max(1, req.intParam("page", 1)), size = req.intParam("size", 10);
        int from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static boolean anyOf(String choices, Object value) {
        if (choices == null || choices.isEmpty()) return true;
        for (String c : choices.split(",")) if (State.same(value, c) || (value instanceof Number && c.matches("-?\\d+(\\.\\d+)?") && State.same(value, Double.parseDouble(c)))) return true;
        return false;
    }

    private static boolean priceIn(String ranges, double price) {
        if (ranges == null || ranges.isEmpty()) return true;
        for (String r : ranges.split(",")) {
            String[] lh = r.split("-");
            if (price >= Double.parseDouble(lh[0]) && price <= Double.parseDouble(lh[1])) return true;
        }
        return false;
    }

    private static Map<String, Object> group(String title, String key, int selectType, String... titleValue) {
        List<Map<String, Object>> contents = new ArrayList<>();
        for (int i = 0; i < titleValue.length; i += 2)
            contents.add(row("title", titleValue[i], "value", titleValue[i + 1], "selector", false));
        return row("title", title, "key", key, "selectType", selectType, "showContentType", 1, "contentVOS", contents);
    }

    /** Fields grouped by their region, as the app's BaseField reads them: [{region, fieldVOs}]. */
    static List<Map<String, Object>> byRegion(List<Map<String, Object>> fields) {
        Map<String, List<Map<String, Object>>> regions = new LinkedHashMap<>();
        for (Map<String, Object> f : fields) regions.computeIfAbsent(String.valueOf(f.get("region")), k -> new ArrayList<>()).add(f);
        List<Map<String, Object>> field = new ArrayList<>();
        regions.forEach((region, list) -> field.add(row("region", region, "fieldVOs", list)));
        return field;
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String first(String a, String b) { return a != null ? a : b; }

    private static double num(Object o) { return o == null ? 0 : Double.parseDouble(o.toString()); }
}
