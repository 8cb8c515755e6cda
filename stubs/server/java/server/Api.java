/*
 * Routes each request by host: store hosts get an app details page, central hosts a few api.php
 * commands, Graph hosts a /me lookup by access token, and site hosts the api.php commands,
 * uploads, short-link redirects, HTML pages and stored or generated files. All data is parsed once
 * from a JSON document into maps and lists that the commands read and change in place, so a like,
 * scrap, comment, post or member added by one request shows in later answers. A command's map goes
 * out as JSON, a string as text, and null as a 404; empty lists are sent as null.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the server replacement knows and does: the data file held in memory (site settings, menus,
 * boards and posts, comments, likes, scraps, members, shop items, wishes, reviews, uploads) and
 * every api.php command the app calls, answered in the JSON shapes its parsers read. Writes change
 * the in-memory data; nothing is written back to the file. Lists that come out empty are sent as
 * "posts": null, as the app's isNull("posts") checks expect.
 */
@SuppressWarnings("unchecked")
public class Api {

    /** A file part of a multipart request. */
    public static final class Upload {
        public final String filename;
        public final byte[] data;

        public Upload(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    /** One HTTP answer. */
    public static final class Reply {
        public final int status;
        public final String type;
        public final byte[] body;
        public String location;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(Object v) {
            return new Reply(200, "application/json; charset=utf-8", Json.write(v).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String s) {
            return new Reply(status, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String s) {
            return text(200, s);
        }

        static Reply redirect(String url) {
            Reply r = new Reply(302, "text/html; charset=utf-8", new byte[0]);
            r.location = url;
            return r;
        }

        static Reply notFound(String what) {
            return text(404, "not found: " + what);
        }
    }

    private final Map<String, Object> store;
    private final Map<String, Object> central;
    private final Map<String, Object> facebook;
    private final Map<String, Object> site;
    private final String base;
    private final int pageSize;
    private final Map<String, Object> boards;
    private final List<Map<String, Object>> posts;
    private final List<Map<String, Object>> comments;
    private final List<Map<String, Object>> goods;
    private final List<Map<String, Object>> scraps;
    private final List<Map<String, Object>> members;
    private final List<Map<String, Object>> items;
    private final List<Map<String, Object>> wishes;
    private final List<Map<String, Object>> carts;
    private final List<Map<String, Object>> reviews;
    private final Map<String, Object> images;
    private final Map<String, byte[]> imageCache = new HashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final List<String> shortUrls = new ArrayList<>();
    private final Map<String, Integer> crewCounts = new HashMap<>();
    private final Random random = new Random(1);
    private int customIdTurn;
    private int customCommentTurn;
    private int adTurn;

    public Api(String dataJson) {
        Map<String, Object> root = (Map<String, Object>) Json.parse(dataJson);
        store = map(root.get("store"));
        central = map(root.get("central"));
        facebook = map(root.get("facebook"));
        site = map(root.get("site"));
        base = str(site.get("url"));
        pageSize = ((Number) site.get("page_size")).intValue();
        boards = map(site.get("boards"));
        posts = list(site.get("posts"));
        comments = list(site.get("comments"));
        goods = list(site.get("goods"));
        scraps = list(site.get("scraps"));
        members = list(site.get("members"));
        Map<String, Object> shop = map(site.get("shop"));
        items = list(shop.get("items"));
        wishes = list(shop.get("wishes"));
        carts = list(shop.get("carts"));
        reviews = list(shop.get("reviews"));
        images = map(site.get("images"));
    }

    // ------------------------------------------------------------------ dispatch

    public Reply handle(String host, String path, Map<String, String> p, Map<String, Upload> files) {
        if (list(store.get("hosts")).contains(host)) {
            return storePage(path, p);
        }
        if (list(central.get("hosts")).contains(host)) {
            if (path.equals("/api.php")) {
                return central(p);
            }
            return Reply.notFound(path);
        }
        if (list(facebook.get("hosts")).contains(host)) {
            return graph(path, p);
        }
        if (!list(site.get("hosts")).contains(host)) {
            return Reply.notFound(host);
        }
        path = path.replaceAll("/{2,}", "/"); // as a web server does with "<app url>/bbs/..." links
        if (path.equals("/api.php")) {
            String cmd = p.getOrDefault("cmd", "");
            Object r = command(cmd, p, files);
            if (r == null) {
                return Reply.notFound("cmd " + cmd);
            }
            return r instanceof Reply ? (Reply) r : r instanceof String ? Reply.text((String) r) : Reply.json(r);
        }
        if (path.equals("/UploadToServer.php")) {
            Upload u = files.get("uploaded_file");
            if (u == null) {
                return Reply.text("no file");
            }
            uploads.put("data/record/" + u.filename, u);
            return Reply.text("done");
        }
        if (path.startsWith("/s/")) {
            int n = toInt(path.substring(3), -1);
            return n >= 0 && n < shortUrls.size() ? Reply.redirect(shortUrls.get(n)) : Reply.notFound(path);
        }
        if (path.endsWith(".php")) {
            return page(path.substring(1), p);
        }
        return file(path.substring(1));
    }

    /** The app store's details page of an app (store/apps/details?id=), marked up as the store marks its version. */
    private Reply storePage(String path, Map<String, String> p) {
        Map<String, Object> app = map(map(store.get("apps")).get(p.getOrDefault("id", "")));
        if (!path.equals("/store/apps/details") || app == null) {
            return Reply.notFound(path);
        }
        return Reply.text("<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + esc(app.get("title"))
                + "</title></head><body><h1 itemprop=\"name\">" + esc(app.get("title")) + "</h1><div class=\"content\""
                + " itemprop=\"softwareVersion\"> " + esc(app.get("version")) + " </div></body></html>");
    }

    /** Graph API (over HTTPS): /v2.x/me?fields=... of the account the access token belongs to. */
    private Reply graph(String path, Map<String, String> p) {
        if (!path.matches("(/v\\d+\\.\\d+)?/me")) {
            return Reply.notFound(path);
        }
        List<Map<String, Object>> accounts = list(facebook.get("accounts"));
        for (Map<String, Object> account : accounts) {
            if (account.get("token").equals(p.get("access_token"))) {
                Map<String, Object> me = new LinkedHashMap<>();
                for (String field : p.getOrDefault("fields", "id,name").split(",")) {
                    if (!field.equals("token") && account.containsKey(field)) {
                        me.put(field, account.get(field));
                    }
                }
                return Reply.json(me);
            }
        }
        return new Reply(400, "application/json; charset=utf-8", Json.write(obj("error", obj("message", "Invalid OAuth access token.",
                "type", "OAuthException", "code", 190))).getBytes(StandardCharsets.UTF_8));
    }

    private Reply central(Map<String, String> p) {
        String cmd = p.getOrDefault("cmd", "");
        if (cmd.equals("somansa_update")) {
            Object s = map(central.get("sites")).get(p.getOrDefault("site_name", ""));
            if (s == null) {
                return Reply.notFound("site " + p.get("site_name"));
            }
            return Reply.json(obj("profile", s));
        }
        if (cmd.equals("pileInfo")) {   // the crew's partner apps shown in an app's crew tab
            return Reply.json(obj("posts", map(central.get("partners")).get(p.getOrDefault("board", ""))));
        }
        if (cmd.equals("posts_crew_count") || cmd.equals("posts_crew_click_count")) {
            crewCounts.merge(cmd + " " + p.getOrDefault("package_name", ""), 1, Integer::sum);
            return Reply.text("done");
        }
        return Reply.notFound("cmd " + cmd);
    }

    /** How often posts_crew_count (crew tab opened) or posts_crew_click_count (partner tapped) came for a package. */
    public int crewCount(String cmd, String packageName) {
        return crewCounts.getOrDefault(cmd + " " + packageName, 0);
    }

    private Object command(String cmd, Map<String, String> p, Map<String, Upload> files) {
        String mb = p.getOrDefault("mb_id", "");
        switch (cmd) {
            // ---- start
            case "getSomansa_menu_web":
                return obj("profile", site.get("menu_web"));
            case "getSomansa_menu":
                return obj("profile", site.get("menu"));
            case "privacy":
                return obj("cf_stipulation", text("cf_stipulation"));
            case "provision":
                return obj("cf_privacy", text("cf_privacy"));
            case "push_msg":
                return obj("cf_push_msg", text("cf_push_msg"));

            // ---- menus and lists
            case "getMenuInfo":
                return obj("posts", orNull(list(map(site.get("menus")).get("content"))));
            case "getMenuInfoComm":
                return obj("posts", orNull(list(map(site.get("menus")).get("comm"))));
            case "getMenuInfoShop":
                return obj("posts", orNull(list(map(site.get("menus")).get("shop"))));
            case "getSubMenuInfo":
            case "getSubMenuInfo_comm":
            case "getSubMenuInfoShop":
                return obj("posts", map(site.get("sub_menus")).get(p.getOrDefault("group_id", "")));
            case "check_level": {
                Map<String, Object> m = member(mb);
                return obj("profile", obj("mb_level", m == null ? null : m.get("mb_level")));
            }
            case "posts_gnuboard":
                return boardPage(table(p.get("gnu_board_name")), p, mb);
            case "get_notice": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> post : postsOf(table(p.get("bo_name")), true)) {
                    if (Boolean.TRUE.equals(post.get("notice"))) {
                        rows.add(row(post, mb));
                    }
                }
                return obj("posts", orNull(rows));
            }
            case "posts_gnuboard_top_img": {
                Map<String, Object> b = map(boards.get(table(p.get("gnu_board_name"))));
                List<Object> rows = new ArrayList<>();
                if (b != null && b.get("top_img") != null) {
                    for (Map<String, Object> t : Api.<Map<String, Object>>list(b.get("top_img"))) {
                        rows.add(obj("wr_file_content3", t.get("file"), "wr_file_width", t.get("w"), "wr_file_height", t.get("h"),
                                "bo_table_top_img", t.get("bo_table"), "wr_id_top_img", t.get("wr_id")));
                    }
                }
                return obj("posts", orNull(rows));
            }
            case "posts_gnuboard_info_target":
            case "posts_gnuboard_top_info_target": {
                Map<String, Object> post = post(table(p.get("gnu_board_name")), p.get("wr_id"));
                return obj("posts", post == null ? null : row(post, mb));
            }
            case "posts_gnuboard_random": {
                List<Map<String, Object>> all = new ArrayList<>(postsOf(table(p.get("gnu_board_name")), false));
                Collections.shuffle(all, random);
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> post : all.subList(0, Math.min(10, all.size()))) {
                    rows.add(row(post, mb));
                }
                return obj("posts", orNull(rows));
            }
            case "posts_gnuboard_scrap": {
                List<Object> rows = new ArrayList<>();
                for (int i = scraps.size() - 1; i >= 0; i--) {
                    Map<String, Object> s = scraps.get(i);
                    Map<String, Object> post = post(str(s.get("bo_table")), str(s.get("wr_id")));
                    if (s.get("mb_id").equals(mb) && post != null) {
                        rows.add(row(post, mb));
                    }
                }
                return obj("posts", orNull(page(rows, toInt(p.get("page"), 1))));
            }
            case "search_test": {
                String key = p.getOrDefault("key", "").trim();
                List<Object> rows = new ArrayList<>();
                if (!key.isEmpty()) {
                    for (Map<String, Object> post : sorted(posts)) {
                        if (!Boolean.TRUE.equals(post.get("hidden")) && (str(post.get("wr_subject")).contains(key)
                                || str(post.get("wr_content")).contains(key))) {
                            rows.add(row(post, mb));
                        }
                    }
                }
                return obj("posts", orNull(rows));
            }

            // ---- shop lists and item
            case "posts_gnuboard_shop":
            case "posts_gnuboard_shop_home":
            case "posts_gnuboard_shop_best": {
                String shopId = p.getOrDefault("shop_id", "");
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> it : items) {
                    boolean in = cmd.endsWith("_home") ? Boolean.TRUE.equals(it.get("home"))
                            : cmd.endsWith("_best") ? Boolean.TRUE.equals(it.get("best"))
                            : !shopId.isEmpty() && str(it.get("ca_id")).startsWith(shopId);
                    if (in) {
                        rows.add(itemRow(it));
                    }
                }
                return obj("pages", pages(rows.size()), "posts", orNull(page(rows, toInt(p.get("page"), 1))));
            }
            case "posts_shop_info": {
                Map<String, Object> it = item(p.get("wr_id"));
                if (it == null) {
                    return obj("posts", null);
                }
                Map<String, Object> r = itemRow(it);
                r.put("cate_name", map(map(site.get("shop")).get("categories")).get(str(it.get("ca_id"))));
                r.put("it_img2", url(str(it.get("it_img2"))));
                r.put("it_sc", it.get("it_sc"));
                r.put("share_cnt", it.get("share_cnt"));
                r.put("wish_count", String.valueOf(count(wishes, "it_id", it.get("it_id"), null, null)));
                r.put("wish_check", count(wishes, "it_id", it.get("it_id"), "mb_id", mb) > 0 ? "true" : "false");
                return obj("posts", r);
            }
            case "posts_shop_wish": {
                Map<String, Object> it = item(p.get("wr_id"));
                if (it == null || member(mb) == null) {
                    return "false";
                }
                return toggle(wishes, obj("it_id", it.get("it_id"), "mb_id", mb)) ? "wish" : "unwish";
            }
            case "posts_shop_share": {
                Map<String, Object> it = item(p.get("wr_id"));
                if (it == null) {
                    return "false";
                }
                it.put("share_cnt", String.valueOf(toInt(str(it.get("share_cnt")), 0) + 1));
                return "done";
            }
            case "set_review": {
                if (member(mb) == null) {
                    return "로그인 후 이용해주세요";
                }
                reviews.add(obj("bo_table", table(p.get("bo_name")), "wr_id", p.get("wr_id"), "mb_id", mb,
                        "star", p.getOrDefault("star", "5"), "review", p.getOrDefault("review", ""), "wr_datetime", now()));
                return "done";
            }
            case "posts_review_del": {
                int n = removeWhere(reviews, "wr_id", p.get("wr_id"), "mb_id", mb);
                return n > 0 ? "done" : "false";
            }

            // ---- post detail
            case "posts_detail": {
                Map<String, Object> post = post(table(p.get("bo_name")), p.get("wr_id"));
                return obj("posts", post == null ? null : detail(post, mb));
            }
            case "posts_detail_comm": {
                Map<String, Object> post = post(table(p.get("bo_name")), p.get("wr_id"));
                return obj("posts", post == null ? null : obj("subject", post.get("wr_subject"), "string_array", stringArray(post)));
            }
            case "posts_detail_piki": {
                Map<String, Object> post = post(table(p.get("bo_name")), p.get("wr_id"));
                if (post == null) {
                    return obj("posts", null);
                }
                int n = 0;
                for (Map<String, Object> c : commentsOf(post)) {
                    if (str(c.get("position")).equals(p.getOrDefault("position", ""))) {
                        n++;
                    }
                }
                return obj("posts", obj("wr_comment", String.valueOf(n)));
            }
            case "posts_img_info": {
                Map<String, Object> post = post(table(p.get("bo_name")), p.get("wr_id"));
                if (post == null) {
                    return obj("posts", null);
                }
                Map<String, Object> d = detail(post, mb);
                return obj("posts", obj("subject", d.get("wr_subject"), "img_array_count", d.get("img_array_count"),
                        "img_array", d.get("img_array"), "thumb_img", d.get("thumb_img"), "txtContent", d.get("txtContent"),
                        "wr_hit", d.get("wr_hit"), "wr_comment", d.get("wr_comment"), "wr_good", d.get("wr_good")));
            }
            case "pikiinfo": {
                Map<String, Object> post = post(table(p.get("bo_name")), p.get("wr_id"));
                if (post == null) {
                    return obj("posts", null);
                }
                List<Object> pics = list(post.get("files"));
                List<String> urls = new ArrayList<>();
                for (Object f : pics.subList(Math.min(1, pics.size()), pics.size())) {
                    urls.add(url("data/file/" + post.get("bo_table") + "/" + f));
                }
                return obj("posts", obj("image_array", String.join(",", urls),
                        "string_array", joinList(post.get("captions")), "link_array", joinList(post.get("links")),
                        "link_url_array", joinList(post.get("link_urls"))));
            }
            case "posts_hit_update": {
                Map<String, Object> post = post(table(p.get("bo_name")), p.get("wr_id"));
                if (post == null) {
                    return "false";
                }
                add(post, "wr_hit", 1);
                return "done";
            }
            case "posts_share_count": {
                Map<String, Object> post = post(table(p.get("bo_name")), p.get("wr_id"));
                if (post == null) {
                    return "false";
                }
                add(post, "share_cnt", 1);
                return "done";
            }
            case "posts_comments_good": {
                Map<String, Object> post = post(table(p.get("bo_name")), p.get("wr_id"));
                if (post == null || member(mb) == null) {
                    return "false";
                }
                return toggle(goods, obj("bo_table", post.get("bo_table"), "wr_id", post.get("wr_id"), "mb_id", mb)) ? "good" : "ungood";
            }
            case "posts_content_scrap":
            case "posts_comments_scrap": {
                Map<String, Object> post = post(table(p.get("bo_name")), p.get("wr_id"));
                if (post == null || member(mb) == null) {
                    return "로그인 후 이용해주세요";
                }
                return toggle(scraps, obj("bo_table", post.get("bo_table"), "wr_id", post.get("wr_id"), "mb_id", mb))
                        ? "보관함에 저장되었습니다" : "보관함에서 삭제되었습니다";
            }
            case "posts_scrap_del":
                return removeWhere(scraps, "bo_table", table(p.get("bo_name")), "wr_id", p.get("wr_id"), "mb_id", mb) > 0 ? "done" : "false";
            case "posts_exist_scrap":
                return count(scraps, "bo_table", table(p.get("bo_name")), "wr_id", p.get("wr_id"), "mb_id", mb) > 0 ? "true" : "false";
            case "short_url": {
                // The app appends the link unencoded: its own "&k=v" parts arrive as further parameters.
                StringBuilder link = new StringBuilder(p.getOrDefault("url", ""));
                boolean after = false;
                for (Map.Entry<String, String> e : p.entrySet()) {
                    if (after) {
                        link.append('&').append(e.getKey()).append('=').append(e.getValue());
                    }
                    after = after || e.getKey().equals("url");
                }
                String target = link.toString();
                int n = shortUrls.indexOf(target);
                if (n < 0) {
                    shortUrls.add(target);
                    n = shortUrls.size() - 1;
                }
                return obj("posts", obj("short_url", base + "s/" + n));
            }
            case "posts_shop_url_contact": {
                Map<String, Object> post = post(table(p.get("bo_name")), p.get("wr_id"));
                if (post == null) {
                    return obj("posts", null);
                }
                Object wr9 = post.get("wr_9") != null ? post.get("wr_9") : map(boards.get(str(post.get("bo_table")))).get("wr_9");
                return obj("posts", obj("wr_9", wr9));
            }
            case "posts_piki_custom_ad_random_detail": {
                List<Map<String, Object>> ads = list(site.get("piki_ads"));
                Map<String, Object> ad = ads.get(adTurn++ % ads.size());
                return obj("posts", obj("img", url(str(ad.get("img"))), "wr_link1", ad.get("wr_link1")));
            }
            case "posts_piki_custom_ad_random": {
                List<Map<String, Object>> ads = list(site.get("piki_ads"));
                Map<String, Object> ad = ads.get(random.nextInt(ads.size()));
                return obj("posts", obj("img", url(str(ad.get("img"))), "wr_link1", ad.get("wr_link1")));
            }
            case "set_info_fake": {
                Map<String, Object> post = post(table(p.get("bo_name")), p.get("wr_id"));
                if (post == null) {
                    return "false";
                }
                // The admin's dialog sends the counters to show (prefilled from posts_detail): set, not add.
                post.put("wr_hit", String.valueOf(toInt(p.get("w_count"), 0)));
                post.put("good_extra", String.valueOf(toInt(p.get("w_good"), 0) - count(goods, "bo_table", post.get("bo_table"), "wr_id", post.get("wr_id"))));
                post.put("share_cnt", String.valueOf(toInt(p.get("w_share"), 0)));
                return "done";
            }

            // ---- comments
            case "posts_comments":
            case "posts_comments_get_fake": {
                Map<String, Object> post = post(table(p.get("bo_name")), p.get("wr_id"));
                List<Object> rows = new ArrayList<>();
                if (post != null) {
                    for (Map<String, Object> c : commentsOf(post)) {
                        rows.add(commentRow(c));
                    }
                }
                return obj("posts", orNull(rows));
            }
            case "posts_comments_piki_best": {
                Map<String, Object> post = post(table(p.get("bo_name")), p.get("wr_id"));
                List<Map<String, Object>> cs = post == null ? new ArrayList<>() : new ArrayList<>(commentsOf(post));
                cs.sort(Comparator.comparingInt((Map<String, Object> c) -> list(c.get("goods")).size()).reversed());
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> c : cs.subList(0, Math.min(3, cs.size()))) {
                    rows.add(commentRow(c));
                }
                return obj("posts", orNull(rows));
            }
            case "set_comment":
            case "set_comment2":
            case "set_comment_rec":
            case "set_comment_fake": {
                Map<String, Object> post = post(table(p.get("bo_name")), p.get("wr_id"));
                if (post == null) {
                    return "게시물이 없습니다";
                }
                Map<String, Object> m = member(mb);
                String name;
                if (cmd.equals("set_comment_fake")) {
                    name = mb;
                    mb = "";
                } else if (m == null) {
                    return "로그인 후 이용해주세요";
                } else {
                    name = str(m.get("mb_name"));
                }
                Map<String, Object> c = obj("co_id", String.valueOf(nextId(comments, "co_id")), "bo_table", post.get("bo_table"),
                        "wr_id", post.get("wr_id"), "mb_id", mb, "wr_name", name, "wr_content", p.getOrDefault("wr_comment", ""),
                        "wr_datetime", now(), "parent", "", "position", p.getOrDefault("position", ""), "goods", new ArrayList<>());
                if (cmd.equals("set_comment_rec")) {
                    c.put("fname", p.getOrDefault("fname", ""));
                    c.put("time", p.getOrDefault("time", ""));
                }
                comments.add(c);
                if (cmd.equals("set_comment_rec")) {
                    Map<String, Object> d = detail(post, mb);
                    return obj("posts", obj("wr_content", d.get("wr_content"), "wr_subject", d.get("wr_subject"), "wr_hit", d.get("wr_hit"),
                            "date", d.get("date"), "wr_good", d.get("wr_good"), "ownerName", d.get("ownerName"),
                            "wr_comment", d.get("wr_comment"), "wr_link1", d.get("wr_link1"), "wr_link2", d.get("wr_link2"), "pic", d.get("pic")));
                }
                return "done";
            }
            case "posts_comments_del": {
                String id = p.getOrDefault("wr_id", "");
                int n = removeWhere(comments, "co_id", id);
                removeWhere(comments, "parent", id);
                return n > 0 ? "삭제되었습니다" : "삭제할 댓글이 없습니다";
            }
            case "custom_id": {
                List<Object> ids = list(map(site.get("custom")).get("custom_ids"));
                return obj("posts", obj("custom_id", ids.get(customIdTurn++ % ids.size())));
            }
            case "custom_comment": {
                List<Object> cs = list(map(site.get("custom")).get("custom_comments"));
                return obj("posts", obj("custom_comment", cs.get(customCommentTurn++ % cs.size())));
            }

            // ---- writing posts and uploads
            case "set_board_write":
            case "set_board_write_m": {
                String bo = table(p.get("bo_name"));
                Map<String, Object> m = member(mb);
                if (!boards.containsKey(bo) || m == null) {
                    return "false";
                }
                Map<String, Object> post;
                if (cmd.equals("set_board_write_m")) {
                    post = post(bo, p.get("wr_id"));
                    if (post == null || !(mb.equals(post.get("mb_id")) || "10".equals(m.get("mb_level")))) {
                        return "false";
                    }
                } else {
                    int id = 0;
                    for (Map<String, Object> x : postsOf(bo, true)) {
                        id = Math.max(id, toInt(str(x.get("wr_id")), 0));
                    }
                    post = obj("bo_table", bo, "wr_id", String.valueOf(id + 1), "wr_num", String.valueOf(-(id + 1)),
                            "mb_id", mb, "wr_name", m.get("mb_name"), "wr_datetime", now(), "wr_hit", "0", "wr_link1", "",
                            "wr_link2", "", "ca_name", p.getOrDefault("cate", ""), "files", new ArrayList<>(),
                            "file_width", "0", "file_height", "0", "share_cnt", "0", "wr_8", "", "wr_10", "");
                    posts.add(post);
                }
                post.put("wr_subject", p.getOrDefault("subject", ""));
                post.put("wr_content", p.getOrDefault("content", ""));
                if (list(post.get("files")).isEmpty()) {
                    Matcher im = Pattern.compile("data/file/" + bo + "/([^'\"\\s>]+)").matcher(str(post.get("wr_content")));
                    if (im.find()) {
                        list(post.get("files")).add(im.group(1));
                    }
                }
                return "done";
            }
            case "posts_board_del": {
                Map<String, Object> post = post(table(p.get("bo_name")), p.get("wr_id"));
                Map<String, Object> m = member(mb);
                if (post == null || m == null || !(mb.equals(post.get("mb_id")) || "10".equals(m.get("mb_level")))) {
                    return "false";
                }
                posts.remove(post);
                removeWhere(comments, "bo_table", post.get("bo_table"), "wr_id", post.get("wr_id"));
                return "done";
            }
            case "uploadimg": {
                Upload u = files.get("uploaded_file");
                if (u == null) {
                    return "false";
                }
                String name = p.getOrDefault("filename", u.filename);
                uploads.put("data/file/" + table(p.get("bo_table")) + "/" + name, u);
                return "done";
            }

            // ---- members
            case "set_check_id_in_profile":
            case "set_check_id_in_register":
                return member(mb) != null ? "true" : "false";
            case "nick_check": {
                String nick = p.getOrDefault("nick", "").trim();
                String lower = nick.toLowerCase();
                if (lower.contains("admin") || nick.contains("운영자") || nick.contains("관리자")) {
                    return "admin";
                }
                for (Map<String, Object> m : members) {
                    if (nick.equals(m.get("mb_name"))) {
                        return "false";
                    }
                }
                return "true";
            }
            case "register":
            case "register_":
            case "register_sns": {
                String id = p.getOrDefault("id", "");
                if (id.isEmpty() || id.equals("null") || member(id) != null) {
                    return obj("statusCode", 0);
                }
                Map<String, Object> m = obj("mb_id", id, "mb_password", p.getOrDefault("password", ""),
                        "mb_name", p.getOrDefault("name", id), "mb_email", p.getOrDefault("email", ""), "mb_level", "2",
                        "mb_profile", p.getOrDefault("mb_profile", ""), "mb_birth", "", "mb_sex", "", "mb_locate", "",
                        "work", "", "mb_point", "0", "xp_point", "0", "mp_point", "0", "mp_level", "1",
                        "rank", String.valueOf(members.size() + 1), "memo", "", "mode", p.getOrDefault("mode", ""),
                        "playerid", p.getOrDefault("playerid", ""), "phone", p.getOrDefault("PhoneNum", ""),
                        "agree01", p.getOrDefault("Agree01", ""), "agree02", p.getOrDefault("Agree02", ""),
                        "agree03", p.getOrDefault("Agree03", ""), "agree_time", p.getOrDefault("AgreeTime", ""),
                        "mb_datetime", now());
                setPicture(m, files.get("uploaded_file"), p.getOrDefault("img_path", p.get("profileImgUrl")));
                members.add(m);
                return obj("statusCode", 1);
            }
            case "register_guest": {
                String id = p.getOrDefault("id", p.getOrDefault("mb_id", ""));
                if (id.isEmpty() || member(id) != null) {
                    id = "GUEST" + (members.size() + 1) + System.currentTimeMillis() % 10000;
                }
                members.add(obj("mb_id", id, "mb_password", "", "mb_name", "손님" + (members.size() + 1), "mb_email", "",
                        "mb_level", "1", "mb_profile", "", "mb_point", "0", "mode", "guest", "mb_datetime", now()));
                return obj("statusCode", 1, "mb_id", id);
            }
            case "login": {
                String id = p.getOrDefault("mb_id", p.getOrDefault("id", ""));
                String pw = p.getOrDefault("mb_password", p.getOrDefault("password", ""));
                Map<String, Object> m = member(id);
                if (m == null || pw.isEmpty() || !pw.equals(m.get("mb_password"))) {
                    return obj("statusCode", 0);
                }
                return obj("statusCode", 1, "mb_id", m.get("mb_id"), "mb_name", m.get("mb_name"), "mb_level", m.get("mb_level"));
            }
            case "get_member_info":
                return obj("profile", memberInfo(member(mb)));
            case "member_info_modify": {
                Map<String, Object> m = member(p.getOrDefault("id", ""));
                if (m == null) {
                    return obj("statusCode", 0);
                }
                put(m, "mb_name", p.get("name"));
                put(m, "mb_birth", p.get("years"));
                put(m, "mb_sex", p.get("sex"));
                put(m, "mb_profile", p.get("mb_profile"));
                put(m, "mb_locate", p.get("locate"));
                put(m, "work", p.get("work"));
                setPicture(m, files.get("uploaded_file"), p.get("img_path"));
                return obj("statusCode", 1);
            }
            case "widthdrawal": {
                Map<String, Object> m = member(mb);
                if (m == null) {
                    return "false";
                }
                members.remove(m);
                removeWhere(scraps, "mb_id", mb);
                removeWhere(goods, "mb_id", mb);
                removeWhere(wishes, "mb_id", mb);
                removeWhere(carts, "mb_id", mb);
                return "done";
            }
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ rows

    private Map<String, Object> boardPage(String bo, Map<String, String> p, String mb) {
        if (!boards.containsKey(bo)) {
            return obj("pages", 0, "notice_count", "0", "posts", null);
        }
        String range = p.getOrDefault("range", "0");
        String cate = p.getOrDefault("cate", "");
        List<Object> rows = new ArrayList<>();
        int notices = 0;
        for (Map<String, Object> post : postsOf(bo, range.equals("1"))) {
            if (range.equals("cate") && !cate.equals(post.get("ca_name"))) {
                continue;
            }
            if (Boolean.TRUE.equals(post.get("notice"))) {
                notices++;
            }
            rows.add(row(post, mb));
        }
        return obj("pages", pages(rows.size()), "notice_count", String.valueOf(notices),
                "posts", orNull(page(rows, toInt(p.get("page"), 1))));
    }

    /** Every field any list parser reads for a post. */
    private Map<String, Object> row(Map<String, Object> post, String mb) {
        String bo = str(post.get("bo_table"));
        Map<String, Object> board = map(boards.get(bo));
        Map<String, Object> owner = member(str(post.get("mb_id")));
        List<Object> files = list(post.get("files"));
        List<String> urls = new ArrayList<>();
        for (Object f : files) {
            urls.add(url("data/file/" + bo + "/" + f));
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("wr_id", post.get("wr_id"));
        r.put("wr_num", post.get("wr_num"));
        r.put("wr_subject", post.get("wr_subject"));
        r.put("wr_link1", post.get("wr_link1"));
        r.put("wr_link2", post.get("wr_link2"));
        r.put("wr_hit", post.get("wr_hit"));
        r.put("wr_good", String.valueOf(count(goods, "bo_table", bo, "wr_id", post.get("wr_id")) + toInt(str(post.get("good_extra")), 0)));
        r.put("wr_comment", String.valueOf(commentsOf(post).size()));
        r.put("wr_name", post.get("wr_name"));
        r.put("ownerName", owner != null ? owner.get("mb_name") : post.get("wr_name"));
        r.put("ownerID", post.get("mb_id"));
        r.put("ownerPicture", owner != null ? picture(owner) : "null");
        r.put("date", str(post.get("wr_datetime")).split(" ")[0]);
        r.put("pic", urls.isEmpty() ? "null" : urls.get(0));
        r.put("botable_name", "write_" + bo);
        r.put("bo_name", "write_" + bo);
        r.put("bo_table", bo);
        r.put("bo_subject", board.get("bo_subject"));
        for (int k = 0; k < 6; k++) {
            r.put(k == 0 ? "wr_file_content" : "wr_file_content" + (k + 1), k < files.size() ? files.get(k) : "null");
        }
        Object audio = post.get("audio");
        if (audio != null) {
            r.put("wr_file_content5", audio);
        }
        for (int k = 0; k < 4; k++) {
            r.put("wr_file_type_0" + (k + 1), k < files.size() ? ext(str(files.get(k))) : "null");
        }
        r.put("cate", post.get("ca_name"));
        r.put("ca_name", post.get("ca_name"));
        r.put("wr_file_width", post.get("file_width"));
        r.put("wr_file_height", post.get("file_height"));
        r.put("img_array", String.join(",", urls));
        r.put("string_array", stringArray(post));
        r.put("wr_7", post.get("wr_7") != null ? post.get("wr_7") : board.get("wr_7"));
        r.put("wr_8", post.get("wr_8"));
        r.put("wr_9", post.get("wr_9") != null ? post.get("wr_9") : board.get("wr_9"));
        r.put("wr_10", post.get("wr_10"));
        r.put("scrap_check", count(scraps, "bo_table", bo, "wr_id", post.get("wr_id"), "mb_id", mb) > 0 ? "1" : "0");
        r.put("good_check", count(goods, "bo_table", bo, "wr_id", post.get("wr_id"), "mb_id", mb) > 0 ? "1" : "0");
        String target = str(post.get("target") != null ? post.get("target") : board.get("target"));
        r.put("target", target);
        r.put("wr_target_skin", target);
        r.put("skin", post.get("skin") != null ? post.get("skin") : board.get("skin"));
        r.put("share_cnt", post.get("share_cnt"));
        return r;
    }

    /** A row plus the fields the detail screens read. */
    private Map<String, Object> detail(Map<String, Object> post, String mb) {
        Map<String, Object> d = row(post, mb);
        d.put("wr_content", post.get("wr_content"));
        d.put("txtContent", plain(str(post.get("wr_content"))));
        d.put("subject", post.get("wr_subject"));
        d.put("wr_file2", d.get("wr_file_content2"));
        d.put("piki_file2", d.get("wr_file_content2"));
        d.put("subtitle", post.get("wr_8"));
        d.put("thumb_img", d.get("pic"));
        String imgs = str(d.get("img_array"));
        d.put("img_array_count", String.valueOf(imgs.isEmpty() ? 0 : imgs.split(",").length));
        return d;
    }

    private Map<String, Object> commentRow(Map<String, Object> c) {
        Map<String, Object> m = member(str(c.get("mb_id")));
        return obj("co_id", c.get("co_id"), "wr_id", c.get("co_id"), "wr_content", c.get("wr_content"),
                "ownerName", m != null ? m.get("mb_name") : c.get("wr_name"), "ownerID", c.get("mb_id"),
                "ownerPicture", m != null ? picture(m) : "null", "date", c.get("wr_datetime"),
                "wr_good_comment", String.valueOf(list(c.get("goods")).size()), "parent", c.get("parent"),
                "fname", c.get("fname") != null ? c.get("fname") : "null");
    }

    private Map<String, Object> itemRow(Map<String, Object> it) {
        return obj("it_id", it.get("it_id"), "it_name", it.get("it_name"), "it_cust_price", it.get("it_cust_price"),
                "it_price", it.get("it_price"), "it_soldout", it.get("it_soldout"), "it_img1", url(str(it.get("it_img1"))),
                "it_sc_type", it.get("it_sc_type"), "it_basic", it.get("it_basic"), "it_percent", it.get("it_percent"),
                "img_width", it.get("img_width"), "img_height", it.get("img_height"), "img_icon", url(str(it.get("img_icon"))),
                "it_skin", it.get("it_skin"));
    }

    /** Field names of Repo.Profile for get_member_info; all null for an unknown member. */
    private Map<String, Object> memberInfo(Map<String, Object> m) {
        String[] keys = {"mb_name", "mb_birth", "mb_sex", "mb_profile", "work", "agreeTime", "profielImgUrl",
                "profielImgUrlThumb", "count_posts", "rank", "xp_point", "mp_point", "mp_level", "mb_locate", "like",
                "liked", "follow", "followed", "response", "memo", "mb_point", "wishcnt", "cartcnt"};
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : keys) {
            r.put(k, m == null ? null : m.get(k));
        }
        if (m == null) {
            return r;
        }
        String id = str(m.get("mb_id"));
        int liked = 0;
        int postCount = 0;
        for (Map<String, Object> post : posts) {
            if (id.equals(post.get("mb_id"))) {
                postCount++;
                liked += count(goods, "bo_table", post.get("bo_table"), "wr_id", post.get("wr_id"));
            }
        }
        r.put("agreeTime", m.get("agree_time"));
        r.put("profielImgUrl", picture(m));
        r.put("profielImgUrlThumb", picture(m));
        r.put("count_posts", String.valueOf(postCount));
        r.put("like", String.valueOf(count(goods, "mb_id", id)));
        r.put("liked", String.valueOf(liked));
        r.put("follow", "0");
        r.put("followed", "0");
        r.put("response", String.valueOf(count(comments, "mb_id", id)));
        r.put("wishcnt", String.valueOf(count(wishes, "mb_id", id)));
        r.put("cartcnt", String.valueOf(count(carts, "mb_id", id)));
        return r;
    }

    // ------------------------------------------------------------------ pages and files

    private Reply page(String path, Map<String, String> p) {
        String who = p.getOrDefault("hbb_id", "");
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset='utf-8'>"
                + "<meta name='viewport' content='width=device-width'></head><body>");
        switch (path) {
            case "bbs/board.php": {
                String bo = p.getOrDefault("bo_table", "");
                Map<String, Object> post = post(bo, p.get("wr_id"));
                if (post != null) {
                    Map<String, Object> d = detail(post, who);
                    h.append("<h2>").append(esc(d.get("wr_subject"))).append("</h2><p>").append(esc(d.get("ownerName")))
                            .append(" · ").append(esc(d.get("date"))).append(" · 조회 ").append(esc(d.get("wr_hit")))
                            .append(" · 좋아요 ").append(esc(d.get("wr_good"))).append("</p><div>")
                            .append(str(post.get("wr_content"))).append("</div><h3>댓글 ").append(esc(d.get("wr_comment"))).append("</h3><ul>");
                    for (Map<String, Object> c : commentsOf(post)) {
                        Map<String, Object> cr = commentRow(c);
                        h.append("<li><b>").append(esc(cr.get("ownerName"))).append("</b> ").append(esc(cr.get("wr_content")))
                                .append(" <small>").append(esc(cr.get("date"))).append("</small></li>");
                    }
                    h.append("</ul>");
                } else if (boards.containsKey(bo)) {
                    h.append("<h2>").append(esc(map(boards.get(bo)).get("bo_subject"))).append("</h2><ul>");
                    for (Map<String, Object> x : postsOf(bo, false)) {
                        h.append("<li><a href='").append(base).append("bbs/board.php?bo_table=").append(bo).append("&wr_id=")
                                .append(x.get("wr_id")).append("'>").append(esc(x.get("wr_subject"))).append("</a></li>");
                    }
                    h.append("</ul>");
                } else {
                    return Reply.notFound(path);
                }
                break;
            }
            case "shop/item.php": {
                Map<String, Object> it = item(p.get("it_id"));
                if (it == null) {
                    return Reply.notFound(path);
                }
                h.append("<img src='").append(url(str(it.get("it_img2")))).append("' width='100%'><h2>").append(esc(it.get("it_name")))
                        .append("</h2><p>").append(esc(it.get("it_price"))).append("원</p><p>")
                        .append(esc(str(it.get("it_basic")).replace("|", " / "))).append("</p><h3>리뷰</h3><ul>");
                for (Map<String, Object> r : reviews) {
                    if (str(r.get("wr_id")).equals(str(it.get("it_id")))) {
                        h.append("<li>").append("★".repeat(Math.max(0, Math.min(5, toInt(str(r.get("star")), 0)))))
                                .append(" ").append(esc(r.get("review"))).append("</li>");
                    }
                }
                h.append("</ul>");
                break;
            }
            case "shop/cart.php":
            case "shop/wishlist.php": {
                boolean cart = path.equals("shop/cart.php");
                h.append("<h2>").append(cart ? "장바구니" : "위시리스트").append("</h2><ul>");
                int n = 0;
                for (Map<String, Object> w : cart ? carts : wishes) {
                    Map<String, Object> it = item(str(w.get("it_id")));
                    if (w.get("mb_id").equals(who) && it != null) {
                        h.append("<li>").append(esc(it.get("it_name"))).append(" ").append(esc(it.get("it_price"))).append("원</li>");
                        n++;
                    }
                }
                h.append(n == 0 ? "<li>담긴 상품이 없습니다</li>" : "").append("</ul>");
                break;
            }
            case "bbs/point.php": {
                Map<String, Object> m = member(who);
                h.append("<h2>포인트</h2><p>").append(m == null ? "로그인 후 이용해주세요" : esc(m.get("mb_point")) + "P").append("</p>");
                break;
            }
            case "appUrlCall.php": {
                String[] go = p.getOrDefault("goUrl", "").split("\\|");
                if (go.length < 2) {
                    return Reply.notFound(path);
                }
                return Reply.redirect(go[0].equals("item") ? base + "shop/item.php?it_id=" + go[1]
                        : base + "bbs/board.php?bo_table=" + go[0] + "&wr_id=" + go[1]);
            }
            case "shop/coupon.php":
            case "shop/couponzone.php":
            case "shop/orderinquiry.php":
            case "shop/orderform.php":
            case "shop/itemqaform.php":
            case "shop/list.php":
                h.append("<h2>").append(esc(path)).append("</h2><p>내역이 없습니다</p>");
                break;
            default:
                return Reply.notFound(path);
        }
        return Reply.text(h.append("</body></html>").toString());
    }

    private Reply file(String path) {
        Upload u = uploads.get(path);
        if (u != null) {
            return new Reply(200, mime(path), u.data);
        }
        Object spec = images.get(path);
        if (spec == null) {
            return Reply.notFound(path);
        }
        byte[] png = imageCache.get(path);
        if (png == null) {
            List<Object> s = (List<Object>) spec;
            png = Png.gradient(((Number) s.get(0)).intValue(), ((Number) s.get(1)).intValue(), str(s.get(2)), str(s.get(3)));
            imageCache.put(path, png);
        }
        return new Reply(200, "image/png", png);
    }

    // ------------------------------------------------------------------ helpers

    private String text(String key) {
        return str(map(site.get("texts")).get(key));
    }

    /** "write_free", "g5_write_free" and "free" all name the board "free". */
    static String table(String boName) {
        String s = boName == null ? "" : boName;
        if (s.startsWith("g5_")) {
            s = s.substring(3);
        }
        if (s.startsWith("write_")) {
            s = s.substring(6);
        }
        return s;
    }

    private List<Map<String, Object>> postsOf(String bo, boolean withHidden) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> post : posts) {
            if (bo.equals(post.get("bo_table")) && (withHidden || !Boolean.TRUE.equals(post.get("hidden")))) {
                r.add(post);
            }
        }
        return sorted(r);
    }

    private List<Map<String, Object>> sorted(List<Map<String, Object>> in) {
        List<Map<String, Object>> r = new ArrayList<>(in);
        r.sort(Comparator.comparingInt((Map<String, Object> x) -> toInt(str(x.get("wr_num")), 0)));
        return r;
    }

    private Map<String, Object> post(String bo, String wrId) {
        for (Map<String, Object> post : posts) {
            if (post.get("bo_table").equals(bo) && str(post.get("wr_id")).equals(wrId)) {
                return post;
            }
        }
        return null;
    }

    private List<Map<String, Object>> commentsOf(Map<String, Object> post) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            if (c.get("bo_table").equals(post.get("bo_table")) && c.get("wr_id").equals(post.get("wr_id"))) {
                r.add(c);
            }
        }
        return r;
    }

    private Map<String, Object> member(String id) {
        for (Map<String, Object> m : members) {
            if (m.get("mb_id").equals(id)) {
                return m;
            }
        }
        return null;
    }

    private Map<String, Object> item(String itId) {
        for (Map<String, Object> it : items) {
            if (str(it.get("it_id")).equals(itId)) {
                return it;
            }
        }
        return null;
    }

    private String picture(Map<String, Object> m) {
        if (m.get("img_url") != null) {
            return str(m.get("img_url"));
        }
        return m.get("img") != null ? url(str(m.get("img"))) : "null";
    }

    /** A picked picture is kept as an upload; otherwise a given picture URL is used. */
    private void setPicture(Map<String, Object> m, Upload u, String imgPath) {
        if (u != null) {
            String path = "data/member/" + m.get("mb_id") + "_" + System.currentTimeMillis() % 100000 + "_" + u.filename;
            uploads.put(path, u);
            m.put("img", path);
            m.remove("img_url");
        } else if (imgPath != null && !imgPath.isEmpty() && !imgPath.equals("null")) {
            m.put("img_url", imgPath);
        }
    }

    /** The post's content split into texts and image URLs, as PHP json_encode writes an array. */
    private String stringArray(Map<String, Object> post) {
        List<Object> parts = new ArrayList<>();
        Matcher m = Pattern.compile("<p>(.*?)</p>|<img[^>]*src=['\"]([^'\"]+)['\"][^>]*>", Pattern.DOTALL)
                .matcher(str(post.get("wr_content")));
        while (m.find()) {
            parts.add(m.group(1) != null ? plain(m.group(1)).replace("\n", "|") : m.group(2));
        }
        return Json.writePhp(parts);
    }

    private static String plain(String html) {
        return html.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("(?i)</p>\\s*<p>", "\n").replaceAll("<[^>]+>", "").trim();
    }

    private int pages(int n) {
        return (n + pageSize - 1) / pageSize;
    }

    private List<Object> page(List<Object> rows, int page) {
        int from = Math.max(0, (page - 1) * pageSize);
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    private String url(String path) {
        return path.startsWith("http") ? path : base + path;
    }

    private static Object orNull(List<?> l) {
        return l == null || l.isEmpty() ? null : l;
    }

    private static boolean toggle(List<Map<String, Object>> rows, Map<String, Object> row) {
        for (Iterator<Map<String, Object>> it = rows.iterator(); it.hasNext(); ) {
            if (matches(it.next(), row)) {
                it.remove();
                return false;
            }
        }
        rows.add(row);
        return true;
    }

    private static boolean matches(Map<String, Object> row, Map<String, Object> want) {
        for (Map.Entry<String, Object> e : want.entrySet()) {
            if (!str(row.get(e.getKey())).equals(str(e.getValue()))) {
                return false;
            }
        }
        return true;
    }

    private static int count(List<Map<String, Object>> rows, Object... kv) {
        Map<String, Object> want = want(kv);
        int n = 0;
        for (Map<String, Object> r : rows) {
            if (matches(r, want)) {
                n++;
            }
        }
        return n;
    }

    private static int removeWhere(List<Map<String, Object>> rows, Object... kv) {
        Map<String, Object> want = want(kv);
        int n = 0;
        for (Iterator<Map<String, Object>> it = rows.iterator(); it.hasNext(); ) {
            if (matches(it.next(), want)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    private static Map<String, Object> want(Object... kv) {
        Map<String, Object> want = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i] != null) {
                want.put((String) kv[i], kv[i + 1]);
            }
        }
        return want;
    }

    private static int nextId(List<Map<String, Object>> rows, String key) {
        int max = 0;
        for (Map<String, Object> r : rows) {
            max = Math.max(max, toInt(str(r.get(key)), 0));
        }
        return max + 1;
    }

    private static void add(Map<String, Object> m, String key, int delta) {
        m.put(key, String.valueOf(toInt(str(m.get(key)), 0) + delta));
    }

    private static void put(Map<String, Object> m, String key, String value) {
        if (value != null) {
            m.put(key, value);
        }
    }

    private static String joinList(Object o) {
        List<String> s = new ArrayList<>();
        if (o != null) {
            for (Object x : (List<Object>) o) {
                s.add(str(x));
            }
        }
        return String.join(",", s);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String ext(String file) {
        int dot = file.lastIndexOf('.');
        return dot < 0 ? "null" : file.substring(dot + 1).toLowerCase();
    }

    private static String mime(String path) {
        switch (ext(path)) {
            case "png": return "image/png";
            case "jpg":
            case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "mp3": return "audio/mpeg";
            case "mp4":
            case "m4a": return "audio/mp4";
            default: return "application/octet-stream";
        }
    }

    private static String esc(Object o) {
        return str(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    static int toInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static String str(Object o) {
        return o == null ? "null" : String.valueOf(o);
    }

    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    private static <T> List<T> list(Object o) {
        return (List<T>) o;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Read-only look at the data, for tests. */
    public Map<String, Object> data() {
        return Collections.unmodifiableMap(site);
    }
}
