// Stand-in for the app's API server (not to be had): its endpoints over data/*.json and what clients send.
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.btgame.common.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The endpoints: games, categories, lists, modules, subjects, search and the rest from the data;
 * users, comments, feedback, rooms, uploads and usage events kept for the server's lifetime.
 * Replies are {status, msg, data} unless an endpoint says otherwise; lists come in pages of 10.
 */
class ApiSite {

    static final int PAGE_SIZE = 10;

    /** Where a room's host is reached: this machine, unless the system property apiserver.roomhost says otherwise. */
    static final String ROOM_HOST = System.getProperty("apiserver.roomhost", "127.0.0.1");

    private final String url;
    private final JSONObject site;
    private final List<JSONObject> games = new ArrayList<>();
    private final Random random = new Random();

    final Map<String, String> codes = new HashMap<>();
    final List<Map<String, String>> events = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> comments = new HashMap<>();
    private final Set<String> likes = new HashSet<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final Map<String, JSONObject> rooms = new LinkedHashMap<>();
    private final Map<String, Integer> searches = new HashMap<>();
    private final Set<String> issued = new HashSet<>();
    final List<Map<String, String>> signed = new ArrayList<>();
    private int nextId = 1;

    ApiSite(String url) {
        this.url = url;
        site = (JSONObject) absolute(JSON.parse(read("site.json")));
        for (Object o : (JSONArray) absolute(JSON.parse(read("games.json")))) {
            games.add(withDerivedFields((JSONObject) o));
        }
        JSONObject seeded = site.getJSONObject("comments");
        for (String appId : seeded.keySet()) {
            for (Object c : seeded.getJSONArray(appId)) {
                addComment(appId, "0", (JSONObject) c);
            }
        }
        List<String> words = site.getJSONArray("hotwords").toJavaList(String.class);
        for (int i = 0; i < words.size(); i++) {
            searches.put(words.get(i), words.size() - i);
        }
    }

    private static String read(String name) {
        try (InputStream in = ApiSite.class.getResourceAsStream("/apidata/" + name)) {
            return new String(ApiServer.readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The data's "/file/" and "/page/" paths made into this server's urls. */
    private Object absolute(Object value) {
        if (value instanceof String && (((String) value).startsWith("/file/") || ((String) value).startsWith("/page/"))) {
            return url + value;
        }
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            for (String key : o.keySet()) {
                o.put(key, absolute(o.get(key)));
            }
        } else if (value instanceof JSONArray) {
            JSONArray a = (JSONArray) value;
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i)));
            }
        }
        return value;
    }

    /** Images, category name, download url and the emulator's fields, from the game's own. */
    private JSONObject withDerivedFields(JSONObject g) {
        String src = g.getString("sourceurl");
        g.put("logo", url + "/file/img/" + src + ".png");
        g.put("thumb", url + "/file/img/" + src + "_thumb.png");
        g.put("adlogo", url + "/file/img/" + src + "_ad.png");
        g.put("imgurl", url + "/file/img/" + src + "_1.png@@@" + url + "/file/img/" + src + "_2.png");
        g.put("categoryname", category(g.getString("categoryid")).getString("catname"));
        g.put("actiontype", "1");
        g.put("actionvalue", g.getString("id"));
        g.putIfAbsent("exts", "0");
        g.putIfAbsent("moniqileixing", "");
        g.putIfAbsent("isext", "");
        JSONObject emu = emu(g.getString("moniqileixing"));
        if (g.getBooleanValue("ish5")) {
            g.put("downurl", url + "/page/h5/" + src + ".html");
        } else if (emu != null) {
            g.put("downurl", url + "/file/game/" + src + ".zip");
            g.put("moniqibaoming", emu.getString("baoming"));
            g.put("moniqibanbenhao", emu.getString("banbenhao"));
            g.put("moniqiurl", emu.getString("url"));
            g.put("emuname", emu.getString("emuname"));
            g.put("isext", emu.getString("isext"));
        } else {
            g.put("downurl", url + "/file/apk/" + src + ".apk");
        }
        return g;
    }

    static JSONObject ok(Object data) {
        return done("成功").fluentPut("data", data);
    }

    static JSONObject no(String msg) {
        return new JSONObject(true).fluentPut("status", 0).fluentPut("msg", msg);
    }

    static JSONObject done(String msg) {
        return new JSONObject(true).fluentPut("status", 1).fluentPut("msg", msg);
    }

    /** One page (param "page", from 1) of the items as data, with isMore and count. */
    private static JSONObject page(List<?> items, Map<String, String> p) {
        int page = Math.max(1, parseInt(p.get("page"), 1));
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(items.size(), from + PAGE_SIZE);
        JSONObject reply = ok(new ArrayList<>(items.subList(from, to)));
        reply.put("isMore", to < items.size() ? "1" : "0");
        reply.put("count", items.size());
        return reply;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** MD5 as 32 lower-case hex digits, as clients sign with. */
    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    // ---- the data ----

    JSONObject game(String id) {
        for (JSONObject g : games) {
            if (g.getString("id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    JSONObject gameBySource(String sourceurl) {
        for (JSONObject g : games) {
            if (g.getString("sourceurl").equals(sourceurl)) {
                return g;
            }
        }
        return null;
    }

    /** An emulator by its kind (fba, fc, ...) or its file name. */
    JSONObject emu(String name) {
        for (Object kind : site.getJSONArray("emus")) {
            for (Object e : ((JSONObject) kind).getJSONArray("subdata")) {
                JSONObject emu = (JSONObject) e;
                if (emu.getString("name").equals(name) || emu.getString("emuname").startsWith(name + ".")) {
                    return emu;
                }
            }
        }
        return null;
    }

    void setEmuVersion(String name, String version) {
        emu(name).put("banbenhao", version);
        for (JSONObject g : games) {
            if (name.equals(g.getString("moniqileixing"))) {
                g.put("moniqibanbenhao", version);
            }
        }
    }

    private JSONObject category(String catid) {
        for (Object c : site.getJSONArray("categories")) {
            if (((JSONObject) c).getString("catid").equals(catid)) {
                return (JSONObject) c;
            }
        }
        return new JSONObject();
    }

    private JSONObject subject(String id) {
        for (Object s : site.getJSONArray("subjects")) {
            if (((JSONObject) s).getString("id").equals(id)) {
                return (JSONObject) s;
            }
        }
        return null;
    }

    /** Game ids become the games; other entries stay as they are. */
    private List<JSONObject> entries(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : array) {
            JSONObject entry = o instanceof String ? game((String) o) : (JSONObject) o;
            if (entry != null) {
                list.add(entry);
            }
        }
        return list;
    }

    /**
     * The games of a list id: all games for none, a list of the data (ids, or a query of catid, emu,
     * tag and order), a subject's games, or a category's games.
     */
    private List<JSONObject> listGames(String id) {
        if (empty(id)) {
            return new ArrayList<>(games);
        }
        Object list = site.getJSONObject("lists").get(id);
        if (list instanceof JSONArray) {
            return entries((JSONArray) list);
        }
        if (list instanceof JSONObject) {
            JSONObject q = (JSONObject) list;
            return order(filter(games, q.getString("catid"), q.getString("emu"), q.getString("tag"), null), q.getString("order"));
        }
        JSONObject subject = subject(id);
        if (subject != null) {
            return entries(subject.getJSONArray("games"));
        }
        return filter(games, id, null, null, null);
    }

    /** The games that match every given filter; the keyword matches name, tags or category. */
    private static List<JSONObject> filter(List<JSONObject> from, String catid, String emu, String tag, String keyword) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : from) {
            List<String> tags = Arrays.asList(g.getString("tagname").split(","));
            if ((empty(catid) || catid.equals(g.getString("categoryid")))
                    && (empty(emu) || emu.equals(g.getString("moniqileixing")))
                    && (empty(tag) || tags.contains(tag))
                    && (empty(keyword) || g.getString("name").contains(keyword) || tags.contains(keyword)
                    || keyword.equals(g.getString("categoryname")))) {
                list.add(g);
            }
        }
        return list;
    }

    /** "rank": most downloads first; "new": newest first; otherwise as they are. */
    private static List<JSONObject> order(List<JSONObject> list, String order) {
        if ("rank".equals(order)) {
            list.sort(Comparator.comparingInt((JSONObject g) -> -g.getIntValue("downloadcount")));
        } else if ("new".equals(order)) {
            list.sort(Comparator.comparing((JSONObject g) -> g.getString("dateline")).reversed());
        }
        return list;
    }

    private JSONObject moduleContent(String mid) {
        JSONObject module = site.getJSONObject("modules").getJSONObject(mid);
        if (module == null) {
            return no("模块不存在");
        }
        List<JSONObject> list = module.containsKey("list") ? listGames(module.getString("list")) : new ArrayList<>();
        JSONObject reply = ok(list.subList(0, Math.min(list.size(), 8)));
        reply.put("isMore", module.getString("isMore") == null ? "0" : module.getString("isMore"));
        for (String key : new String[]{"slist", "alist", "klist"}) {
            reply.put(key, module.containsKey(key) ? module.get(key) : new JSONArray());
        }
        return reply;
    }

    private JSONObject modules(String page) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray ids = site.getJSONObject("pages").getJSONArray(page);
        if (ids == null) {
            return no("页面不存在");
        }
        for (Object id : ids) {
            JSONObject module = site.getJSONObject("modules").getJSONObject("" + id);
            JSONObject bean = new JSONObject(true);
            bean.put("id", id);
            bean.put("title", module.getString("title"));
            bean.put("actiontype", module.getIntValue("actiontype"));
            bean.put("isshowtitle", "1");
            list.add(bean);
        }
        return ok(list);
    }

    private JSONObject subjects(Map<String, String> p) {
        List<JSONObject> list = new ArrayList<>();
        List<JSONObject> top = new ArrayList<>();
        for (Object o : site.getJSONArray("subjects")) {
            JSONObject s = (JSONObject) o;
            if (empty(p.get("classify")) || p.get("classify").equals(s.getString("classify"))) {
                list.add(subjectBean(s));
                if (s.getBooleanValue("top")) {
                    JSONObject t = new JSONObject(true);
                    t.put("id", s.get("id"));
                    t.put("title", s.get("name"));
                    t.put("summary", s.get("summary"));
                    t.put("slogo", s.get("logo"));
                    t.put("dateline", s.get("dateline"));
                    List<String> images = new ArrayList<>();
                    for (JSONObject g : entries(s.getJSONArray("games"))) {
                        images.add(g.getString("thumb"));
                    }
                    t.put("images", images);
                    top.add(t);
                }
            }
        }
        JSONObject reply = page(list, p);
        reply.put("slist", reply.remove("data"));
        reply.put("tuijian", parseInt(p.get("page"), 1) == 1 ? top : new ArrayList<>());
        return reply;
    }

    private static JSONObject subjectBean(JSONObject s) {
        JSONObject bean = new JSONObject(true);
        for (String key : new String[]{"id", "name", "logo", "summary", "dateline"}) {
            bean.put(key, s.get(key));
        }
        return bean;
    }

    private JSONObject classify(Map<String, String> p) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : site.getJSONArray("categories")) {
            JSONObject c = (JSONObject) ((JSONObject) o).clone();
            List<JSONObject> inCategory = order(filter(games, c.getString("catid"), null, null, null), "rank");
            List<JSONObject> first = new ArrayList<>();
            for (JSONObject g : inCategory.subList(0, Math.min(4, inCategory.size()))) {
                JSONObject d = new JSONObject(true);
                d.put("id", g.get("id"));
                d.put("title", g.get("name"));
                d.put("thumb", g.get("thumb"));
                d.put("isEmu", "" + g.getBooleanValue("isEmu"));
                first.add(d);
            }
            c.put("total", inCategory.size());
            c.put("game", new JSONObject().fluentPut("data", first));
            list.add(c);
        }
        return page(list, p);
    }

    private JSONObject searchRecommend() {
        JSONObject reply = done("成功");
        List<JSONObject> remen = new ArrayList<>();
        for (JSONObject g : order(new ArrayList<>(games), "rank").subList(0, 6)) {
            JSONObject r = new JSONObject(true);
            r.put("appid", g.get("id"));
            r.put("word", g.get("name"));
            r.put("logo", g.get("logo"));
            r.put("isEmu", "" + g.getBooleanValue("isEmu"));
            remen.add(r);
        }
        List<Map.Entry<String, Integer>> words = new ArrayList<>(searches.entrySet());
        words.sort((a, b) -> b.getValue() - a.getValue());
        List<JSONObject> searc = new ArrayList<>();
        for (Map.Entry<String, Integer> word : words.subList(0, Math.min(8, words.size()))) {
            List<JSONObject> found = filter(games, null, null, null, word.getKey());
            searc.add(new JSONObject(true).fluentPut("word", word.getKey())
                    .fluentPut("appid", found.isEmpty() ? "" : found.get(0).getString("id")));
        }
        reply.put("remen", remen);
        reply.put("searc", searc);
        return reply;
    }

    // ---- users ----

    private JSONObject newUser() {
        JSONObject user = new JSONObject(true);
        String id = "" + (10001 + users.size());
        user.put("userid", id);
        user.put("unionid", id);
        user.put("token", UUID.randomUUID().toString());
        user.put("logo", url + "/file/img/head.png");
        users.put(id, user);
        return user;
    }

    private JSONObject userByPhone(String phone) {
        for (JSONObject u : users.values()) {
            if (phone != null && phone.equals(u.getString("phone"))) {
                return u;
            }
        }
        return null;
    }

    private JSONObject account(JSONObject user) {
        JSONObject a = (JSONObject) user.clone();
        a.remove("password");
        return a;
    }

    private void addComment(String appId, String unionId, JSONObject c) {
        c.put("id", nextId++);
        c.put("unionid", unionId);
        c.putIfAbsent("dignum", 0);
        c.putIfAbsent("logo", url + "/file/img/head.png");
        comments.computeIfAbsent(appId, k -> new ArrayList<>()).add(0, c);
    }

    /** A request signed as the app signs: the MD5 hex of Constants.UN_KEY and its time. */
    private static boolean signed(Map<String, String> p) {
        return md5(Constants.UN_KEY + p.get("time")).equals(p.get("sign"));
    }

    // ---- feedback ----

    private JSONObject thread(String userId, String id) {
        for (JSONObject f : feedback) {
            if (f.getString("id").equals(id) && f.getString("userid").equals(userId)) {
                return f;
            }
        }
        return null;
    }

    void addStaffReply(String feedbackId, String msg) {
        for (JSONObject f : feedback) {
            if (f.getString("id").equals(feedbackId)) {
                f.getJSONArray("subdata").add(new JSONObject(true).fluentPut("msg", msg).fluentPut("isadmin", "1")
                        .fluentPut("addtime", now()));
                f.put("unread", true);
            }
        }
    }

    /** A new version of the app for clients below it; forced or optional. */
    void setUpdate(int versionCode, boolean force) {
        site.getJSONObject("update").fluentPut("versioncode", "" + versionCode).fluentPut("is_force", force ? 1 : 0)
                .fluentPut("downlurl", url + "/file/update/app_" + versionCode + ".apk");
    }

    void setRelief(String actionType, String actionValue) {
        site.getJSONObject("relief").fluentPut("actiontype", actionType).fluentPut("actionvalue", actionValue);
    }

    // ---- rooms ----

    /** The room as listed: without its password. */
    private static JSONObject listed(JSONObject room) {
        JSONObject r = (JSONObject) room.clone();
        r.remove("password");
        return r;
    }

    private JSONObject hostRoom(Map<String, String> p) {
        JSONObject room = rooms.get(p.get("roomid"));
        return room != null && room.getString("unionid").equals(p.get("userid")) ? room : null;
    }

    /** The reply of an endpoint, or null for an unknown path. */
    Object handle(String path, Map<String, String> p, Map<String, byte[]> files) {
        switch (path) {
            case "/stat/event":
                events.add(p);
                return done("成功");

            // game detail
            case "/game/detail": {
                JSONObject g = game(p.get("appid"));
                if (g == null) {
                    return no("游戏不存在");
                }
                List<JSONObject> same = filter(games, null, null, null, null);
                same.removeIf(o -> o == g || !o.getString("changshang").equals(g.getString("changshang")));
                JSONObject reply = done("成功");
                reply.put("list", JSON.toJSONString(g));
                reply.put("changshang", JSON.toJSONString(same));
                return reply;
            }
            case "/game/maker": {
                List<JSONObject> same = new ArrayList<>();
                for (JSONObject g : games) {
                    if (!g.getString("id").equals(p.get("appid")) && (empty(p.get("changshang"))
                            ? g.getString("categoryid").equals(p.get("catid")) : g.getString("changshang").equals(p.get("changshang")))) {
                        same.add(g);
                    }
                }
                return done("成功").fluentPut("changshang", JSON.toJSONString(same));
            }
            case "/game/similar": {
                List<JSONObject> similar = new ArrayList<>();
                List<String> tags = Arrays.asList(("" + p.get("tagname")).split(","));
                for (JSONObject g : games) {
                    if (!g.getString("id").equals(p.get("appid"))
                            && !Collections.disjoint(tags, Arrays.asList(g.getString("tagname").split(",")))) {
                        similar.add(g);
                    }
                }
                return ok(order(similar, "rank"));
            }
            case "/game/info": {
                JSONObject g = game(p.get("gameid"));
                return g == null ? no("游戏不存在") : ok(g);
            }
            case "/game/names": {
                List<JSONObject> names = new ArrayList<>();
                for (JSONObject g : filter(games, null, null, null, p.get("keyword"))) {
                    names.add(new JSONObject(true).fluentPut("id", g.get("id")).fluentPut("name", g.get("name")));
                }
                return ok(names);
            }
            case "/game/query": {
                List<String> names = Arrays.asList(("" + p.get("names")).split(","));
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject g : games) {
                    if (names.contains(g.getString("sourceurl"))) {
                        found.add(g);
                    }
                }
                return ok(found);
            }
            case "/game/cheats": {
                JSONArray cheats = site.getJSONObject("cheats").getJSONArray(p.get("gameid"));
                return ok(cheats == null ? new JSONArray() : cheats);
            }
            case "/game/startad": {
                JSONObject g = game(p.get("gameid"));
                return g == null ? no("游戏不存在")
                        : ok(new JSONObject().fluentPut("logo", url + "/file/img/start_" + g.getString("sourceurl") + ".png"));
            }

            // comments
            case "/comment/list": {
                List<JSONObject> list = comments.get(p.get("appid"));
                return page(list == null ? new ArrayList<>() : list, p);
            }
            case "/comment/add": {
                if (game(p.get("appid")) == null || empty(p.get("msg"))) {
                    return no("评论内容不能为空");
                }
                JSONObject user = users.get(p.get("unionid"));
                JSONObject c = new JSONObject(true);
                c.put("username", user != null && user.containsKey("username") ? user.get("username") : "玩家" + p.get("unionid"));
                c.put("logo", user == null ? null : user.get("logo"));
                c.put("msg", p.get("msg"));
                c.put("pingfen", parseInt(p.get("pingfen"), 0));
                c.put("addtime", now());
                addComment(p.get("appid"), p.get("unionid"), c);
                return ok(c);
            }
            case "/comment/like":
                for (List<JSONObject> list : comments.values()) {
                    for (JSONObject c : list) {
                        if (c.getString("id").equals(p.get("id"))) {
                            if (!likes.add(p.get("id") + "/" + p.get("unionid"))) {
                                return no("已经赞过了");
                            }
                            c.put("dignum", c.getIntValue("dignum") + 1);
                            return ok(c.get("dignum"));
                        }
                    }
                }
                return no("评论不存在");

            // lists
            case "/model/list": {
                JSONObject lists = site.getJSONObject("lists");
                String key = p.get("location") + "/" + p.get("list_id");
                JSONArray list = lists.get(key) instanceof JSONArray ? lists.getJSONArray(key) : lists.getJSONArray(p.get("location"));
                return ok(list == null ? new ArrayList<>() : entries(list));
            }
            case "/home/banner":
                return ok(site.getJSONObject("lists").get("banner"));
            case "/home/topbanner":
                return ok(site.getJSONObject("lists").get("topbanner"));
            case "/home/recommend":
                return ok(listGames("recommend"));
            case "/home/tab":
                return page(listGames(p.get("type")), p);
            case "/home/modules":
            case "/choice/modules":
                return modules(p.get("type"));
            case "/customize/modules":
                return modules(p.get("id"));
            case "/customize/name": {
                String name = site.getJSONObject("names").getString(p.get("id"));
                return name == null ? no("页面不存在") : done("成功").fluentPut("id", p.get("id")).fluentPut("name", name);
            }
            case "/model/content":
            case "/customize/horizontal":
            case "/customize/vertical":
            case "/customize/image":
            case "/customize/special":
            case "/customize/adver":
            case "/customize/label":
            case "/customize/video":
                return moduleContent(p.get("mid"));
            case "/category/list":
                return classify(p);
            case "/category/games":
                return page(order(filter(games, p.get("catid"), null, null, null), p.get("order")), p);
            case "/list/rank": {
                JSONObject reply = page(order(filter(listGames(p.get("list_id")), null, p.get("emu"), null, null), "rank"), p);
                reply.put("list", reply.remove("data"));
                return reply;
            }
            case "/list/location":
                return page(listGames(p.get("list_id")), p);
            case "/list/tag":
                return page(filter(listGames(p.get("list_id")), p.get("catid"), null, p.get("tag"), null), p);
            case "/rank/columns":
                return ok(site.get("ranks"));
            case "/rank/list": {
                JSONObject reply = page(listGames(p.get("column")), p);
                reply.put("list", reply.remove("data"));
                return reply;
            }
            case "/adv/list": {
                JSONObject reply = page(listGames(p.get("location")), p);
                reply.put("list", reply.remove("data"));
                reply.put("advlist", site.getJSONObject("lists").get("banner"));
                return reply;
            }
            case "/hot/header":
                return ok(listGames("hotheader"));
            case "/hot/footer":
                return ok(listGames("hotfooter"));
            case "/hot/list":
                return page(listGames("new"), p);
            case "/subject/list":
                return subjects(p);
            case "/subject/detail": {
                JSONObject s = subject(p.get("id"));
                if (s == null) {
                    return no("专题不存在");
                }
                JSONObject reply = page(entries(s.getJSONArray("games")), p);
                reply.put("slist", Arrays.asList(subjectBean(s)));
                return reply;
            }

            // search
            case "/search": {
                String keyword = p.get("keyword");
                List<JSONObject> found = filter(games, null, null, null, keyword);
                if (!found.isEmpty() && !empty(keyword)) {
                    searches.merge(keyword, 1, Integer::sum);
                }
                JSONObject reply = page(found, p);
                reply.put("list", JSON.toJSONString(reply.remove("data")));
                return reply;
            }
            case "/search/recommend":
                return searchRecommend();

            // start, config, promos
            case "/app/config":
                return ok(site.get("config"));
            case "/app/hosts":
                return new JSONObject(true).fluentPut("appHost", url).fluentPut("dataHost", url);
            case "/app/update": {
                JSONObject update = (JSONObject) site.getJSONObject("update").clone();
                boolean newer = parseInt(update.getString("versioncode"), 0) > parseInt(p.get("versioncode"), 0);
                update.put("is_update", newer ? 1 : 0);
                return new JSONObject(true).fluentPut("code", 1).fluentPut("data", update);
            }
            case "/main/data":
                if (p.containsKey("sign")) {
                    if (!issued.contains(p.get("data")) || !md5(p.get("data") + p.get("timestamp")).equals(p.get("sign"))) {
                        return no("签名错误");
                    }
                    signed.add(p);
                    return ok(null);
                }
                String token = Long.toHexString(random.nextLong());
                issued.add(token);
                return ok(token);
            case "/relief/info":
                return ok(new JSONObject().fluentPut("other", site.get("relief")));
            case "/relief/list":
                return ok(site.get("reliefs"));
            case "/emu/list":
                return ok(site.get("emus"));

            // rooms
            case "/room/list": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject room : rooms.values()) {
                    if (room.getString("gameid").equals(p.get("gameid"))) {
                        list.add(0, listed(room));
                    }
                }
                return page(list, p);
            }
            case "/room/search": {
                List<JSONObject> open = new ArrayList<>();
                for (JSONObject room : rooms.values()) {
                    if (room.getString("gameid").equals(p.get("gameid")) && room.getJSONArray("roominfo").isEmpty()
                            && room.getString("ispwd").equals("0") && room.getString("isstart").equals("0")) {
                        open.add(listed(room));
                    }
                }
                return ok(open);
            }
            case "/room/info": {
                JSONObject room = rooms.get(p.get("roomid"));
                return ok(room == null ? new ArrayList<>() : Arrays.asList(listed(room)));
            }
            case "/room/create": {
                if (empty(p.get("gameid")) || empty(p.get("userid"))) {
                    return no("创建失败");
                }
                JSONObject room = new JSONObject(true);
                room.put("roomid", "" + (1000 + nextId++));
                room.put("gameid", p.get("gameid"));
                room.put("unionid", p.get("userid"));
                room.put("username", p.get("username"));
                room.put("logo", p.get("logo"));
                room.put("password", "" + (1000 + random.nextInt(9000)));
                room.put("ispwd", "1");
                room.put("isstart", "0");
                room.put("allowother", "1");
                room.put("ipaddress", ROOM_HOST);
                room.put("addtime", System.currentTimeMillis() / 1000);
                room.put("roominfo", new JSONArray());
                rooms.put(room.getString("roomid"), room);
                JSONObject data = (JSONObject) room.clone();
                data.remove("roominfo");
                return ok(data);
            }
            case "/room/member": {
                JSONObject room = rooms.get(p.get("roomid"));
                if (room == null) {
                    return no("房间不存在");
                }
                JSONArray members = room.getJSONArray("roominfo");
                if ("invalid".equals(p.get("invalid"))) {
                    members.removeIf(m -> ((JSONObject) m).getString("unionid").equals(p.get("userid")));
                    return ok(null);
                }
                if (!room.getString("password").equals("" + p.getOrDefault("password", ""))) {
                    return no("房间密码错误");
                }
                if (!members.isEmpty()) {
                    return no("该房间游戏人数已满");
                }
                JSONObject member = new JSONObject(true);
                member.put("unionid", p.get("userid"));
                member.put("username", p.get("username"));
                member.put("ipaddress", p.get("ipaddress"));
                member.put("logo", p.get("logo"));
                member.put("gamename", game(room.getString("gameid")) == null ? "" : game(room.getString("gameid")).get("name"));
                member.put("invalid", 0);
                member.put("allowother", 1);
                member.put("isstart", room.get("isstart"));
                member.put("addtime", System.currentTimeMillis() / 1000);
                members.add(member);
                return ok(null);
            }
            case "/room/password": {
                JSONObject room = hostRoom(p);
                if (room == null) {
                    return no("只有房主可以修改密码");
                }
                room.put("password", "" + p.getOrDefault("password", ""));
                room.put("ispwd", empty(p.get("password")) ? "0" : "1");
                return ok(null);
            }
            case "/room/close":
                return rooms.remove(p.get("roomid")) == null ? no("房间不存在") : ok(null);
            case "/room/state": {
                JSONObject room = hostRoom(p);
                if (room == null) {
                    return no("只有房主可以开始游戏");
                }
                room.put("isstart", p.get("isstart"));
                if (!empty(p.get("password"))) {
                    room.put("password", p.get("password"));
                    room.put("ispwd", "1");
                }
                if (!empty(p.get("allowother"))) {
                    room.put("allowother", p.get("allowother"));
                }
                return ok(null);
            }

            // user
            case "/user/id":
                return ok(newUser().getString("userid"));
            case "/user/head": {
                JSONObject user = users.get(p.get("userid"));
                return user == null ? no("用户不存在") : ok(new JSONObject().fluentPut("logo", user.get("logo")));
            }
            case "/user/login": {
                JSONObject user = userByPhone(p.get("username"));
                if (user == null || !user.getString("password").equals(p.get("password"))) {
                    return no("账号或密码错误");
                }
                return done("登录成功").fluentPut("data", account(user));
            }
            case "/user/code": {
                String phone = "" + p.get("phone");
                if (!phone.matches("1\\d{10}")) {
                    return no("请输入正确的手机号");
                }
                boolean known = userByPhone(phone) != null;
                if ("register".equals(p.get("type")) && known) {
                    return no("该手机号已注册");
                }
                if ("forget".equals(p.get("type")) && !known) {
                    return no("该手机号未注册");
                }
                codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return done("验证码已发送");
            }
            case "/user/register": {
                String phone = p.get("phone");
                if (phone == null || !p.getOrDefault("code", "").equals(codes.get(phone))) {
                    return no("验证码错误");
                }
                if (userByPhone(phone) != null) {
                    return no("该手机号已注册");
                }
                if (("" + p.get("password")).length() < 6) {
                    return no("密码不能少于6位");
                }
                codes.remove(phone);
                JSONObject user = newUser();
                user.put("phone", phone);
                user.put("password", p.get("password"));
                user.put("deviceid", p.get("deviceid"));
                return done("注册成功").fluentPut("data", user.getString("userid"));
            }
            case "/user/update": {
                String field = ("" + p.get("field")).trim();
                JSONObject user = field.equals("passwd") ? userByPhone(p.get("phone")) : users.get(p.get("userid"));
                if (!signed(p)) {
                    return no("签名错误");
                }
                if (user == null) {
                    return no("用户不存在");
                }
                if (field.equals("passwd") && !p.getOrDefault("code", "").equals(codes.get(user.getString("phone")))) {
                    return no("验证码错误");
                }
                if (field.equals("passwd") && ("" + p.get("value")).length() >= 6) {
                    codes.remove(user.getString("phone"));
                    user.put("password", p.get("value"));
                } else if (field.equals("username") && !empty(p.get("value"))) {
                    user.put("username", p.get("value"));
                } else {
                    return no("修改失败");
                }
                return done("修改成功");
            }
            case "/user/avatar": {
                JSONObject user = users.get(p.get("userid"));
                if (!signed(p)) {
                    return no("签名错误");
                }
                if (user == null || files.isEmpty()) {
                    return no("上传失败");
                }
                user.put("logo", url + store(files));
                return done("上传成功").fluentPut("data", user.get("logo"));
            }
            case "/user/cheats": {
                for (JSONObject user : users.values()) {
                    if (user.getString("token").equals(p.get("token"))) {
                        return ok(new JSONArray());
                    }
                }
                return no("请先登录");
            }

            // feedback
            case "/feedback/image":
                return files.isEmpty() ? no("上传失败") : ok(url + store(files));
            case "/feedback/add": {
                if (empty(p.get("msg")) || empty(p.get("userid"))) {
                    return no("请填写反馈内容");
                }
                JSONObject f = new JSONObject(true);
                f.put("id", "" + nextId++);
                f.put("userid", p.get("userid"));
                f.put("msg", p.get("msg"));
                f.put("gamename", p.get("gamename"));
                f.put("gameid", p.get("gameid"));
                f.put("images", p.get("images"));
                f.put("type", p.get("type"));
                f.put("isadmin", "0");
                f.put("addtime", now());
                f.put("subdata", new JSONArray());
                f.put("unread", false);
                feedback.add(0, f);
                return done("提交成功").fluentPut("data", f.get("id"));
            }
            case "/feedback/list": {
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject f : feedback) {
                    if (f.getString("userid").equals(p.get("userid"))) {
                        mine.add(f);
                    }
                }
                return page(mine, p);
            }
            case "/feedback/read":
                for (JSONObject f : feedback) {
                    if (f.getString("userid").equals(p.get("userid"))) {
                        f.put("unread", false);
                    }
                }
                return ok(null);
            case "/feedback/status":
                for (JSONObject f : feedback) {
                    if (f.getString("userid").equals(p.get("userid")) && f.getBooleanValue("unread")) {
                        return ok(null);
                    }
                }
                return no("没有新回复");
            case "/feedback/reply": {
                JSONObject f = thread(p.get("userid"), p.get("id"));
                if (f == null || empty(p.get("msg"))) {
                    return no("回复失败");
                }
                f.getJSONArray("subdata").add(new JSONObject(true).fluentPut("msg", p.get("msg")).fluentPut("isadmin", "0")
                        .fluentPut("addtime", now()));
                return ok(null);
            }
            case "/feedback/delete": {
                JSONObject f = thread(p.get("userid"), p.get("id"));
                return f != null && feedback.remove(f) ? ok(null) : no("删除失败");
            }
            default:
                return null;
        }
    }

    /** Keeps the uploaded file; its path on this server. */
    private String store(Map<String, byte[]> files) {
        Iterator<Map.Entry<String, byte[]>> it = files.entrySet().iterator();
        Map.Entry<String, byte[]> file = it.next();
        String name = nextId++ + "_" + file.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, file.getValue());
        return "/file/up/" + name;
    }
}
