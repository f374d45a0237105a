/*
 * Stand-in for the app's backend: the community. Labels and the feed of a label, posts (dynamic: publish, detail,
 * like, delete, share), articles (community articles and the older article list), topics (list, info, posts of a
 * topic by hot or new, search), comments and replies (list, detail, add, like, delete), columns ("special"), the
 * community search (posts, topics, users, hot words), my own posts, following a user, reports, banners and whether I may post. Data: the tables "labels",
 * "topics", "posts", "comments", "articles", "banners", "specials", "hotSearch", "follows" and "reports" of seed.json (fresh at
 * every Backend.start()). A post is one row of "posts" whether published as a dynamic (type 2) or as a
 * community article (type 1). A published video that comes without its cover and size gets them from its upload, as a
 * real server's do: its first frame (kept as an upload, its fimage) and that frame's width and height; a video whose
 * size stays unknown (a file that is no video) is refused in words.
 */
package backend;

import static backend.Backend.URL;
import static backend.Backend.state;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.ByteBufferSeekableByteChannel;
import org.jcodec.scale.AWTUtil;

final class CommunityRoutes implements Backend.Routes {
    @Override
    public void register() {
        // labels and feeds
        Backend.route("GET", "dynamic/community/label", req -> state.table("labels"));
        Backend.route("GET", "dynamic/community/getList", req -> {
            String label = req.param("labelId");
            Map<String, Object> l = state.find("labels", "id", label);
            boolean all = l == null || ((Number) l.get("type")).intValue() == 1; // the "recommend" label shows every post
            return page(req, objects(req, p -> all || String.valueOf(p.get("labelId")).equals(label), NEW));
        });
        Backend.route("GET", "dynamic/community/getList/userInfo", req -> { // a user's posts: otherUserId's, else mine
            String who = req.param("otherUserId") != null ? req.param("otherUserId") : req.param("userId") != null ? req.param("userId") : String.valueOf(req.user().id());
            return page(req, objects(req, p -> String.valueOf(p.get("userid")).equals(who), NEW));
        });
        Backend.route("GET", "dynamic/list/find", req -> page(req, posts(req, p -> ((Number) p.get("type")).intValue() == 2, NEW)));
        Backend.route("GET", "dynamic/list/follow", req -> page(req, posts(req, p -> followed(req, p.get("userid")), NEW)));
        Backend.route("GET", "dynamic/list/user/other", req ->
                page(req, posts(req, p -> String.valueOf(p.get("userid")).equals(req.param("userid")), NEW)));
        Backend.route("GET", "dynamic/list/user/self", req -> {
            long me = req.user().id();
            return page(req, posts(req, p -> State.same(p.get("userid"), me), NEW));
        });

        // a post
        Backend.route("POST", "dynamic", req -> publish(req, req.json(Map.class), 2));
        Backend.route("POST", "dynamic/community/article/add", req -> publish(req, req.json(Map.class), 1));
        Backend.route("GET", "dynamic/detail", req -> post(req, need("posts", req.need("id"))));
        Backend.route("GET", "dynamic/community/article/getDetail", req -> post(req, need("posts", req.need("id"))));
        Backend.route("POST", "dynamic/like", req -> {
            toggleLike(req, need("posts", req.need("dyid")));
            return null;
        });
        Backend.route("GET", "dynamic/delete", req -> {
            Map<String, Object> p = need("posts", req.need("id"));
            if (!String.valueOf(req.user().id()).equals(String.valueOf(p.get("userid")))) throw new Backend.Fail(410, "只能删除自己的动态");
            state.table("posts").remove(p);
            state.table("comments").removeIf(c -> p.get("id").equals(c.get("infoId")));
            return null;
        });
        Backend.route("GET", "share/dynamic", req -> share(need("posts", req.need("dynamicId")), "dynamic"));
        Backend.route("GET", "dynamic/share/weburl", req -> share(need("posts", req.need("dynamicid")), "dynamic"));
        Backend.route("GET", "share/article", req -> share(need("posts", req.need("articleId")), "article"));
        Backend.route("GET", "share/topic", req -> share(need("topics", req.need("topicId")), "topic"));
        Backend.route("GET", "share/user", req -> {
            Map<String, Object> u = state.find("users", "id", Long.parseLong(req.need("userId")));
            if (u == null) throw new Backend.Fail(410, "用户不存在");
            return shareVo(String.valueOf(u.get("nickname")), String.valueOf(u.get("intro")), "user/" + u.get("id"));
        });

        // comments
        Backend.route("GET", "community/comment/get", req -> {
            List<Map<String, Object>> top = new ArrayList<>();
            for (Map<String, Object> c : state.table("comments"))
                if (req.need("infoId").equals(c.get("infoId")) && empty(c.get("pid"))) top.add(comment(req, c));
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("dataList", slice(top, req.intParam("page", 1), req.intParam("size", 10)));
            vo.put("totalNum", top.size());
            vo.put("subTotalNum", 0);
            return vo;
        });
        Backend.route("GET", "community/comment/detail", req -> {
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("communityCommentVO", comment(req, need("comments", req.need("id"))));
            vo.put("totalNum", replies(req.need("id")).size());
            return vo;
        });
        Backend.route("POST", "community/comment/add", req -> {
            Map<?, ?> body = req.json(Map.class);
            String content = body == null || body.get("content") == null ? "" : body.get("content").toString().trim();
            if (content.isEmpty()) throw new Backend.Fail(410, "评论内容不能为空");
            String pid = body.get("pid") == null ? "" : body.get("pid").toString();
            String infoId = String.valueOf(body.get("infoId"));
            if (!pid.isEmpty()) infoId = String.valueOf(need("comments", pid).get("infoId"));
            Map<String, Object> post = need("posts", infoId);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", String.valueOf(state.nextId("comments")));
            c.put("infoId", infoId);
            c.put("userId", String.valueOf(req.user().id()));
            c.put("content", content);
            c.put("pid", pid);
            c.put("likeNum", 0);
            c.put("createTime", now());
            state.table("comments").add(c);
            post.put("discussNum", num(post.get("discussNum")) + 1);
            return null;
        });
        Backend.route("GET", "community/comment/like", req -> {
            toggleLike(req, need("comments", req.need("id")));
            return null;
        });
        Backend.route("GET", "community/comment/delete", req -> {
            Map<String, Object> c = need("comments", req.need("id"));
            if (!String.valueOf(req.user().id()).equals(c.get("userId"))) throw new Backend.Fail(410, "只能删除自己的评论");
            List<Map<String, Object>> gone = replies(String.valueOf(c.get("id")));
            gone.add(c);
            state.table("comments").removeAll(gone);
            Map<String, Object> post = state.find("posts", "id", c.get("infoId"));
            if (post != null) post.put("discussNum", Math.max(0, num(post.get("discussNum")) - gone.size()));
            return null;
        });

        // topics
        Backend.route("GET", "dynamic/community/tag/getList", req -> slice(topics(req.param("keyWord")), req.intParam("page", 1), req.intParam("size", 10)));
        Backend.route("GET", "dynamic/community/tag/info", req -> topic(need("topics", req.need("id"))));
        Backend.route("GET", "dynamic/community/tag/getInfoList", req -> {
            String tag = req.need("tagId"), kw = req.param("keyWord");
            // type 1: hot (most liked first), otherwise new (latest first)
            return page(req, objects(req, p -> tags(p).contains(tag) && (empty(kw) || text(p).contains(kw)), req.intParam("type", 1) == 1 ? HOT : NEW));
        });
        Backend.route("GET", "dynamic/community/tag/search", req -> {
            List<Map<String, Object>> all = topics(req.need("keyWord"));
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("count", all.size());
            vo.put("list", slice(all, req.intParam("page", 1), req.intParam("size", 10)));
            return vo;
        });

        // search
        Backend.route("GET", "dynamic/community/hotSearch/get", req -> state.table("hotSearch"));
        Backend.route("GET", "dynamic/community/searchList", req -> {
            String kw = req.need("keyWord");
            List<Map<String, Object>> all = objects(req, p -> text(p).contains(kw), NEW);
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("num", all.size());
            vo.put("list", slice(all, req.intParam("page", 1), req.intParam("size", 10)));
            return vo;
        });
        Backend.route("GET", "user/search/page", req -> {
            List<Map<String, Object>> all = users(req, req.need("keyWord"));
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("count", all.size());
            vo.put("list", slice(all, req.intParam("page", 1), req.intParam("size", 10)));
            return vo;
        });
        Backend.route("GET", "user/search/user/type", req -> slice(users(req, req.param("keyWord")), req.intParam("page", 1), req.intParam("size", 10)));

        // following and users
        Backend.route("POST", "user/follow/user", req -> {
            long other = Long.parseLong(req.need("followeduserid"));
            if (other == req.user().id()) throw new Backend.Fail(410, "不能关注自己");
            if (!followed(req, other)) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("userid", req.user().id());
                f.put("followeduserid", other);
                state.table("follows").add(f);
                Map<String, Object> ext = new LinkedHashMap<>(); // the followed user's 互动消息: who follows them
                ext.put("senduserid", req.user().id());
                ext.put("sendusername", req.user().row.get("nickname"));
                ext.put("senduserhead", req.user().row.get("avataUrl"));
                ChatRoutes.leave(other, 10, 251, "新的关注", req.user().row.get("nickname") + "关注了你", ext);
            }
            return null;
        });
        Backend.route("DELETE", "user/follow/user", req -> {
            long other = Long.parseLong(req.need("followeduserid"));
            state.table("follows").removeIf(f -> State.same(f.get("userid"), req.user().id()) && State.same(f.get("followeduserid"), other));
            return null;
        });
        Backend.route("GET", "user/info/base/other", req -> {
            Map<String, Object> u = state.find("users", "id", Long.parseLong(req.need("userid")));
            if (u == null) throw new Backend.Fail(410, "用户不存在");
            return user(req, u);
        });

        // columns and articles
        Backend.route("GET", "community/special/get/list", req -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> s : state.table("specials")) all.add(special(req, s, 1, 3));
            return slice(all, req.intParam("page", 1), req.intParam("size", 10));
        });
        Backend.route("GET", "community/special/get/detail", req -> special(req, need("specials", req.need("specialId")), 1, 3));
        Backend.route("GET", "community/special/article/page", req ->
                special(req, need("specials", req.need("specialId")), req.intParam("page", 1), req.intParam("size", 10)));
        Backend.route("GET", "article/list", req -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> a : state.table("articles")) all.add(article(req, a));
            return slice(all, req.intParam("page", 1), req.intParam("size", 10));
        });
        Backend.route("GET", "article/detail", req -> {
            Map<String, Object> a = need("articles", req.need("articleid"));
            a.put("readNum", num(a.get("readNum")) + 1);
            Map<String, Object> vo = article(req, a);
            vo.put("contentH5", URL + "h5/article/" + a.get("id")); // the page of its body, below; the row keeps the body
            return vo;
        });
        Backend.open("GET", "h5/article/{id}", req -> { // an article's page, as the app's pages wrap a body (YuLanActivity.getHtmlData)
            Object body = need("articles", req.vars.get("id")).get("contentH5");
            return ("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                    + " <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>" + body + "</body></html>")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });
        // banners of one place in the app (the older Discover screen's found tab asks for position 10, the community's 推荐 for 30)
        Backend.route("GET", "banner", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : state.table("banners")) if (req.need("position").equals(String.valueOf(b.get("position")))) out.add(b);
            return out;
        });
        // whether I may publish a post: not while the platform has barred me from posting (users.noDynamic)
        Backend.route("GET", "user/behavior/state/dynamic", req -> {
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("isDynamic", !Boolean.TRUE.equals(req.user().row.get("noDynamic")));
            return vo;
        });
        Backend.route("POST", "article/likeOrDislike", req -> {
            toggleLike(req, need("articles", req.need("articleid")));
            return null;
        });
        Backend.route("GET", "article/share/weburl", req -> {
            Map<String, Object> a = need("articles", req.need("articleid"));
            return shareVo(String.valueOf(a.get("title")), "", "article/" + a.get("id"));
        });

        // reports
        Backend.route("POST", "user/report", req -> {
            Map<String, Object> body = (Map<String, Object>) CoreRoutes.stored(req.json(Map.class));
            if (body == null || empty(body.get("content")) && empty(body.get("imgs"))) throw new Backend.Fail(410, "请填写举报内容");
            body.put("id", state.nextId("reports"));
            body.put("reporter", req.user().id());
            state.table("reports").add(body);
            return null;
        });
    }

    private static final Comparator<Map<String, Object>> NEW = Comparator.comparing(p -> String.valueOf(p.get("createTime")));
    private static final Comparator<Map<String, Object>> HOT = Comparator.comparing(p -> num(p.get("likeNum")));

    /** A new post from a DynamicVO or CommunityArticleVO body: a post needs text or media, an article a title. */
    private static Object publish(Request req, Map<String, Object> body, int type) {
        if (body == null) throw new Backend.Fail(410, "参数错误");
        Map<String, Object> p = (Map<String, Object>) CoreRoutes.stored(body); // its pictures and video uploads' addresses
        boolean media = !empty(p.get("image")) || !empty(p.get("video")) || !empty(p.get("coverImg"));
        if (type == 1 && empty(p.get("title"))) throw new Backend.Fail(410, "请输入标题");
        if (empty(p.get("content")) && empty(p.get("contentExt")) && !media) throw new Backend.Fail(410, "请输入内容");
        if (p.get("video") instanceof List) for (Object v : (List<?>) p.get("video")) cover((Map<String, Object>) v);
        p.put("id", String.valueOf(state.nextId("posts")));
        p.put("userid", req.user().id());
        p.put("type", type);
        if (p.get("mediaType") == null) p.put("mediaType", empty(p.get("video")) ? 1 : 2);
        if (p.get("serviceId") == null) p.put("serviceId", 0); // no service, as the post page reads it (0)
        p.put("likeNum", 0);
        p.put("discussNum", 0);
        p.put("likedBy", new ArrayList<>());
        p.put("createTime", now());
        state.table("posts").add(p);
        return type == 1 ? p.get("id") : null;
    }

    /** A video that has no cover (fimage) and is an upload held here: its first frame, kept as an upload, and its size; one still of no size is refused. */
    private static void cover(Map<String, Object> v) {
        String path = String.valueOf(v.get("video")).replace(URL + "oss/", "");
        byte[] bytes = state.files.get(path);
        if (empty(v.get("fimage")) && bytes != null) try {
            BufferedImage frame = AWTUtil.toBufferedImage(FrameGrab.getFrameFromChannel(ByteBufferSeekableByteChannel.readFromByteBuffer(ByteBuffer.wrap(bytes)), 0));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(frame, "png", png);
            String cover = path.replaceFirst("(\\.\\w+)?$", ".png");
            state.files.put(cover, png.toByteArray());
            v.put("fimage", URL + "oss/" + cover);
            v.put("width", String.valueOf(frame.getWidth()));
            v.put("height", String.valueOf(frame.getHeight()));
        } catch (Exception notAVideo) { } // no frame, no size
        if (empty(v.get("width")) || empty(v.get("height"))) throw new Backend.Fail(410, "无法读取该视频，请换一个视频");
    }

    /** A post as the app reads it (DynamicVO and CommunityVo share these names): with its author and my like. */
    private static Map<String, Object> post(Request req, Map<String, Object> p) {
        Map<String, Object> vo = new LinkedHashMap<>(p);
        vo.remove("likedBy");
        boolean like = liked(req, p);
        vo.put("isLike", like);
        vo.put("like", like);
        Map<String, Object> u = state.find("users", "id", p.get("userid"));
        if (u != null) vo.put("userVO", user(req, u));
        if (u != null && ((Number) p.get("type")).intValue() == 1) vo.put("userForCommunityVO", vo.get("userVO")); // an article's author
        List<Map<String, Object>> tags = new ArrayList<>();
        for (String t : tags(p)) { Map<String, Object> row = state.find("topics", "id", t); if (row != null) tags.add(topic(row)); }
        vo.put("tagVOList", tags);
        vo.put("timeAndIp", p.get("createTime"));
        return vo;
    }

    private static List<Map<String, Object>> posts(Request req, Predicate<Map<String, Object>> keep, Comparator<Map<String, Object>> order) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : state.table("posts")) if (keep.test(p)) rows.add(p);
        rows.sort(order.reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : rows) out.add(post(req, p));
        return out;
    }

    /** Posts wrapped as CommunityObjectVo {type, dataList}. */
    private static List<Map<String, Object>> objects(Request req, Predicate<Map<String, Object>> keep, Comparator<Map<String, Object>> order) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : posts(req, keep, order)) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("type", p.get("type"));
            o.put("dataList", p);
            out.add(o);
        }
        return out;
    }

    private static Map<String, Object> comment(Request req, Map<String, Object> c) {
        Map<String, Object> vo = new LinkedHashMap<>(c);
        vo.remove("likedBy");
        vo.put("isLike", liked(req, c));
        Map<String, Object> u = state.find("users", "id", Long.parseLong(String.valueOf(c.get("userId"))));
        if (u != null) { vo.put("userName", u.get("nickname")); vo.put("userHeadImg", u.get("avataUrl")); }
        vo.put("timeAndIp", c.get("createTime"));
        List<Map<String, Object>> subs = new ArrayList<>();
        for (Map<String, Object> r : replies(String.valueOf(c.get("id")))) {
            Map<String, Object> s = new LinkedHashMap<>(r);
            s.remove("likedBy");
            Map<String, Object> ru = state.find("users", "id", Long.parseLong(String.valueOf(r.get("userId"))));
            if (ru != null) { s.put("subName", ru.get("nickname")); s.put("subHeadImg", ru.get("avataUrl")); }
            if (!String.valueOf(c.get("id")).equals(String.valueOf(r.get("pid")))) { // an answer to a reply names the reply's author
                Map<String, Object> pu = state.find("users", "id", Long.parseLong(String.valueOf(need("comments", String.valueOf(r.get("pid"))).get("userId"))));
                if (pu != null) s.put("pname", pu.get("nickname"));
            }
            s.put("timeAndIp", r.get("createTime"));
            s.put("isLike", liked(req, r));
            subs.add(s);
        }
        Map<String, Object> sub = new LinkedHashMap<>();
        sub.put("dataSubList", subs);
        sub.put("subTotalNum", subs.size());
        vo.put("subCommunityCommentVOS", sub);
        return vo;
    }

    /** A comment's whole thread below it: its replies and the answers to them, in time order (rows are added in time order, a reply after what it answers). */
    private static List<Map<String, Object>> replies(String id) {
        List<Map<String, Object>> out = new ArrayList<>();
        Set<String> thread = new HashSet<>(Arrays.asList(id));
        for (Map<String, Object> c : state.table("comments"))
            if (thread.contains(String.valueOf(c.get("pid")))) { out.add(c); thread.add(String.valueOf(c.get("id"))); }
        return out;
    }

    private static Map<String, Object> topic(Map<String, Object> t) {
        Map<String, Object> vo = new LinkedHashMap<>(t);
        long n = state.table("posts").stream().filter(p -> tags(p).contains(String.valueOf(t.get("id")))).count();
        vo.put("relNum", String.valueOf(n));
        vo.put("joinNum", String.valueOf(n));
        vo.put("tagId", t.get("id"));
        return vo;
    }

    private static List<Map<String, Object>> topics(String kw) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : state.table("topics"))
            if (empty(kw) || String.valueOf(t.get("title")).contains(kw)) out.add(topic(t));
        return out;
    }

    /** An article with my like (ArticleVO.like). */
    private static Map<String, Object> article(Request req, Map<String, Object> a) {
        Map<String, Object> vo = new LinkedHashMap<>(a);
        vo.remove("likedBy");
        vo.put("like", liked(req, a));
        return vo;
    }

    private static Map<String, Object> special(Request req, Map<String, Object> s, int page, int size) {
        Map<String, Object> vo = new LinkedHashMap<>(s);
        List<?> ids = (List<?>) s.get("posts");
        List<Map<String, Object>> list = posts(req, p -> ids.contains(p.get("id")), NEW);
        vo.remove("posts");
        vo.put("count", list.size());
        vo.put("list", slice(list, page, size));
        return vo;
    }

    private static List<Map<String, Object>> users(Request req, String kw) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : state.table("users"))
            if (empty(kw) || String.valueOf(u.get("nickname")).contains(kw)) out.add(user(req, u));
        return out;
    }

    private static Map<String, Object> user(Request req, Map<String, Object> u) {
        Map<String, Object> vo = new LinkedHashMap<>(CoachRoutes.withPartner(u)); // a coach carries his coach record
        if (Boolean.TRUE.equals(u.get("isClub"))) vo = new LinkedHashMap<>(ClubRoutes.withClub(vo)); // a club account its club
        vo.remove("tel");
        vo.put("isFollow", followed(req, u.get("id")));
        return vo;
    }

    private static boolean followed(Request req, Object other) {
        for (Map<String, Object> f : state.table("follows"))
            if (State.same(f.get("userid"), req.user().id()) && State.same(f.get("followeduserid"), other)) return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    private static boolean liked(Request req, Map<String, Object> row) {
        Object by = row.get("likedBy");
        return by instanceof List && ((List<Object>) by).contains(String.valueOf(req.user().id()));
    }

    /** Like, or take the like back when already given; the row's likeNum follows. */
    @SuppressWarnings("unchecked")
    private static void toggleLike(Request req, Map<String, Object> row) {
        List<Object> by = (List<Object>) row.computeIfAbsent("likedBy", k -> new ArrayList<>());
        String me = String.valueOf(req.user().id());
        if (by.remove(me)) row.put("likeNum", Math.max(0, num(row.get("likeNum")) - 1));
        else { by.add(me); row.put("likeNum", num(row.get("likeNum")) + 1); }
    }

    static Map<String, Object> share(Map<String, Object> row, String kind) {
        String title = !empty(row.get("title")) ? String.valueOf(row.get("title")) : String.valueOf(row.get("content"));
        return shareVo(title, String.valueOf(row.get(kind.equals("topic") ? "intro" : "content")), kind + "/" + row.get("id"));
    }

    static Map<String, Object> shareVo(String title, String content, String path) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("title", title);
        vo.put("content", content);
        vo.put("webUrl", URL + "h5/" + path);
        vo.put("image", "");
        vo.put("type", 0);
        return vo;
    }

    private static Map<String, Object> need(String table, String id) {
        Map<String, Object> row = state.find(table, "id", id);
        if (row == null && id.matches("\\d+")) row = state.find(table, "id", Long.parseLong(id));
        if (row == null) throw new Backend.Fail(410, "内容不存在或已删除");
        return row;
    }

    private static List<String> tags(Map<String, Object> p) {
        Object t = p.get("tagIds");
        List<String> out = new ArrayList<>();
        if (t instanceof List) for (Object o : (List<?>) t) out.add(String.valueOf(o));
        else if (t != null && !t.toString().isEmpty()) out.addAll(Arrays.asList(t.toString().split(",")));
        return out;
    }

    private static String text(Map<String, Object> p) { return p.get("title") + " " + p.get("content"); }

    private static <T> List<T> page(Request req, List<T> all) { return slice(all, req.intParam("page", 1), req.intParam("size", 10)); }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static boolean empty(Object o) { return o == null || o.toString().trim().isEmpty() || o instanceof List && ((List<?>) o).isEmpty(); }

    private static int num(Object o) { return o instanceof Number ? ((Number) o).intValue() : o == null ? 0 : Integer.parseInt(o.toString()); }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
}
