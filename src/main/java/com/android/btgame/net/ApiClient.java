/*
 * Turns each public method into one HTTP request to the API host: get() puts name/value pairs in
 * the query string, post() puts them in a url-encoded form body, and both pass the built Request
 * to send(). send() enqueues it with OkHttp, so every method returns before any reply arrives.
 * Reading and parsing happen on OkHttp's thread in deliver(), where the callback's type argument,
 * and whether it overrides onListSuccess, choose the reply's shape. Success and failure are both
 * posted through handler to the main looper. getInstance() shares one instance, and rebuild()
 * replaces it with one that reads the host again.
 */
package com.android.btgame.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.android.btgame.common.Constants;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's client of its API server at Constants.URL_BASE_HOST. Each request method is one
 * endpoint; the reply is parsed with fastjson into the callback's type (see ApiCallback) and
 * delivered on the main thread.
 */
public class ApiClient {

    /**
     * The shared instance, created lazily by getInstance and replaced by rebuild; both are
     * synchronized on the class, so they never run at the same time.
     */
    private static ApiClient instance;

    /**
     * Copied from Constants.URL_BASE_HOST once, when this instance is built, so a later change
     * there reaches only requests made through a new instance from rebuild(); url() joins it and
     * each path by plain concatenation, so together they must form a full http or https URL.
     */
    private final String host = Constants.URL_BASE_HOST;
    /**
     * One OkHttpClient per ApiClient, so rebuild() also starts a fresh client; requests already
     * queued on the old one still complete and still post to their callbacks.
     */
    private final OkHttpClient http = new OkHttpClient();
    /**
     * Bound to the main looper whatever thread builds the client, so onSuccess, onListSuccess and
     * onError always run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns the shared client, building it on the first call; later calls get the same object
     * until rebuild() swaps it.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /** Rebuilds the client after Constants.URL_BASE_HOST changed. */
    public static synchronized void rebuild() {
        // Callers that kept a reference to the previous instance go on using its host; only later
        // getInstance() calls see the new one.
        instance = new ApiClient();
    }

    // ---- game detail ----

    /** The game itself (AppBrief.list) and the maker's other games (AppBrief.changshang). */
    public void getGameDetail(ApiCallback callback, String appId, String deviceId, String userId) {
        get("/game/detail", callback, "appid", appId, "deviceid", deviceId, "userid", userId);
    }

    /** Games of the same maker, or of the category when the maker is empty (AppBrief.changshang). */
    public void getMakerGames(ApiCallback callback, String changshang, String categoryId, String appId) {
        get("/game/maker", callback, "changshang", changshang, "catid", categoryId, "appid", appId);
    }

    /** Games sharing a tag with tagname. */
    public void getSimilarGames(ApiCallback callback, String appId, String tagname) {
        get("/game/similar", callback, "appid", appId, "tagname", tagname);
    }

    /**
     * A GET with the single key gameid; a null gameId is dropped by get(), so the request then
     * goes out with no query at all.
     */
    public void getGameInfo(ApiCallback callback, String gameId) {
        get("/game/info", callback, "gameid", gameId);
    }

    /**
     * page is a String here and passed through unchanged, while the int-page methods below turn
     * page 2 into the text "2" with "" + page.
     */
    public void getComments(ApiCallback callback, String appId, String page) {
        get("/comment/list", callback, "appid", appId, "page", page);
    }

    public void submitComment(ApiCallback callback, String unionId, String msg, String pingfen, String appId) {
        // Sent as a POST form, so msg and pingfen go in the body rather than the URL; a null value
        // is left out of the form like any other.
        post("/comment/add", callback, "unionid", unionId, "msg", msg, "pingfen", pingfen, "appid", appId);
    }

    /** Likes a comment, once per user. */
    public void sendCommentRequest(ApiCallback callback, String commentId, String unionId) {
        // The comment's id is sent under the plain key id.
        post("/comment/like", callback, "id", commentId, "unionid", unionId);
    }

    // ---- lists ----

    /** The entries placed at a location (home icons, tabs, guide and auto-download lists, ...). */
    public void requestModelList(ApiCallback callback, String location, String listId) {
        get("/model/list", callback, "location", location, "list_id", listId);
    }

    /**
     * Takes no parameters, so the request is the bare path on the host; requestTopBanner and
     * requestRecommendList below are built the same way.
     */
    public void requestBannerData(ApiCallback callback) {
        get("/home/banner", callback);
    }

    public void requestTopBanner(ApiCallback callback) {
        get("/home/topbanner", callback);
    }

    public void requestRecommendList(ApiCallback callback) {
        get("/home/recommend", callback);
    }

    /** The modules of the home page. */
    public void requestHomeList(ApiCallback callback, String type) {
        get("/home/modules", callback, "type", type);
    }

    /** The modules of the choice page. */
    public void fetchChoice(ApiCallback callback, String type) {
        get("/choice/modules", callback, "type", type);
    }

    /** The games of one home radio tab. */
    public void requestSearchResults(ApiCallback callback, String page, String type) {
        get("/home/tab", callback, "page", page, "type", type);
    }

    /** One module's content: games, banners (slist), adverts (alist) and labels (klist). */
    public void requestModelContent(ApiCallback callback, String type, String moduleId) {
        get("/model/content", callback, "type", type, "mid", moduleId);
    }

    /**
     * Sends only id; getCustomizeName below sends the same key to another path.
     */
    public void getCustomizeContent(ApiCallback callback, String id) {
        get("/customize/modules", callback, "id", id);
    }

    public void getCustomizeName(ApiCallback callback, String id) {
        get("/customize/name", callback, "id", id);
    }

    /**
     * This and the five methods after it differ only in path; each sends type, and the module id
     * as mid.
     */
    public void requestHorizontalList(ApiCallback callback, String type, String moduleId) {
        get("/customize/horizontal", callback, "type", type, "mid", moduleId);
    }

    public void requestVerticalList(ApiCallback callback, String type, String moduleId) {
        get("/customize/vertical", callback, "type", type, "mid", moduleId);
    }

    public void requestImageList(ApiCallback callback, String type, String moduleId) {
        get("/customize/image", callback, "type", type, "mid", moduleId);
    }

    public void requestSpecialList(ApiCallback callback, String type, String moduleId) {
        get("/customize/special", callback, "type", type, "mid", moduleId);
    }

    public void requestAdverList(ApiCallback callback, String type, String moduleId) {
        get("/customize/adver", callback, "type", type, "mid", moduleId);
    }

    public void requestLabelList(ApiCallback callback, String type, String moduleId) {
        get("/customize/label", callback, "type", type, "mid", moduleId);
    }

    public void requestVideoList(ApiCallback callback, String type, String moduleId) {
        get("/customize/video", callback, "type", type, "mid", moduleId);
    }

    /** The categories with their game counts and first games. */
    public void getEmuClassify(ApiCallback callback, String page, String type) {
        get("/category/list", callback, "page", page, "type", type);
    }

    /**
     * Shares /category/games with getPageList, which sends the same two keys plus order=rank; page
     * 3 goes out as the text "3".
     */
    public void requestEmuGameList(ApiCallback callback, int page, String catId) {
        get("/category/games", callback, "page", "" + page, "catid", catId);
    }

    /** A list's games of one emulator kind, most downloaded first. */
    public void getRankListByType(ApiCallback callback, String listId, String emu, int page) {
        get("/list/rank", callback, "list_id", listId, "emu", emu, "page", "" + page);
    }

    /**
     * The same request as getRankListByType with a null emu: get() drops the null pair, leaving
     * list_id and page.
     */
    public void getRankList(ApiCallback callback, String listId, int page) {
        get("/list/rank", callback, "list_id", listId, "page", "" + page);
    }

    /** A list's games, in the list's order. */
    public void getListByStatus(ApiCallback callback, String location, String listId, int page) {
        get("/list/location", callback, "location", location, "list_id", listId, "page", "" + page);
    }

    /** A tag's games (the title), within a list and a category when given. */
    public void getListByTitle(ApiCallback callback, String listId, String tag, String catId, int page) {
        get("/list/tag", callback, "list_id", listId, "tag", tag, "catid", catId, "page", "" + page);
    }

    /** A category's games ranked by downloads. */
    public void getPageList(ApiCallback callback, int page, String catId) {
        get("/category/games", callback, "page", "" + page, "catid", catId, "order", "rank");
    }

    public void requestRankClassify(ApiCallback callback) {
        get("/rank/columns", callback);
    }

    /**
     * Unlike fetchList below, sends no page key, though both use /rank/list with location and
     * column.
     */
    public void fetchRank(ApiCallback callback, String location, String columnId) {
        get("/rank/list", callback, "location", location, "column", columnId);
    }

    public void fetchList(ApiCallback callback, String location, String columnId, int page) {
        get("/rank/list", callback, "location", location, "column", columnId, "page", "" + page);
    }

    /** The adverts of a location (BaseInfo.advList). */
    public void fetchAdvList(ApiCallback callback, int page, String location) {
        get("/adv/list", callback, "page", "" + page, "location", location);
    }

    public void fetchHeader(ApiCallback callback) {
        get("/hot/header", callback);
    }

    public void fetchFooter(ApiCallback callback) {
        get("/hot/footer", callback);
    }

    /** All games, newest first. */
    public void fetchNextPage(ApiCallback callback, int page) {
        get("/hot/list", callback, "page", "" + page);
    }

    /**
     * Shares /subject/list with requestClassifySubjects, which adds location and classify; this
     * one sends page alone.
     */
    public void requestSubjectList(ApiCallback callback, int page) {
        get("/subject/list", callback, "page", "" + page);
    }

    public void requestClassifySubjects(ApiCallback callback, String location, String classifyId, int page) {
        get("/subject/list", callback, "location", location, "classify", classifyId, "page", "" + page);
    }

    /** One subject (slist) and a page of its games (data). */
    public void getSubjectContent(ApiCallback callback, String subjectId, int page) {
        get("/subject/detail", callback, "id", subjectId, "page", "" + page);
    }

    // ---- search ----

    /** Name, tag or category matches: count and list. */
    public void search(ApiCallback callback, String keyword, int page, boolean reset) {
        get("/search", callback, "keyword", keyword, "page", "" + page, "reset", "" + reset);
    }

    /** Popular games (remen) and the most searched words (searc). */
    public void loadRecommend(ApiCallback callback, int page) {
        get("/search/recommend", callback, "page", "" + page);
    }

    /**
     * keyword goes in the query string, where addQueryParameter percent-encodes it, so spaces and
     * non-ASCII text need no escaping by the caller.
     */
    public void searchGameNames(ApiCallback callback, String keyword) {
        get("/game/names", callback, "keyword", keyword);
    }

    /** Games by their folder names, "a,b,". */
    public void queryGames(ApiCallback callback, String names) {
        get("/game/query", callback, "names", names);
    }

    // ---- start, config, promos ----

    public void getAppConfig(ApiCallback callback) {
        get("/app/config", callback);
    }

    /** The hosts the app is to use: {appHost, dataHost}. */
    public void getHostConfig(ApiCallback callback) {
        get("/app/hosts", callback);
    }

    /** Whether a newer version than versionCode is out: {code, data: UpdateInfo.DataBean}. */
    public void checkUpdate(ApiCallback callback, String versionCode) {
        get("/app/update", callback, "versioncode", versionCode);
    }

    /**
     * This GET and postSignedData's POST reach the same path; only the method and the form keys
     * tell them apart.
     */
    public void getMainData(ApiCallback callback) {
        get("/main/data", callback);
    }

    public void postSignedData(ApiCallback callback, String sign, String data, String timestamp) {
        // sign, data and timestamp are passed through as given; nothing here computes or checks
        // the signature.
        post("/main/data", callback, "sign", sign, "data", data, "timestamp", timestamp);
    }

    public void getReliefInfo(ApiCallback callback) {
        get("/relief/info", callback);
    }

    public void getReliefList(ApiCallback callback) {
        get("/relief/list", callback);
    }

    // ---- emulators and play ----

    public void getSimulatorInfo(ApiCallback callback) {
        get("/emu/list", callback);
    }

    public void getGameCheats(ApiCallback callback, String gameId) {
        get("/game/cheats", callback, "gameid", gameId);
    }

    /** The game's start-screen image. */
    public void getStartAd(ApiCallback callback, String gameId) {
        get("/game/startad", callback, "gameid", gameId);
    }

    /** The cheats the user (by token) keeps. */
    public void getUserCheats(ApiCallback callback, String token) {
        get("/user/cheats", callback, "token", token);
    }

    // ---- net rooms ----

    public void getRoomList(ApiCallback callback, String gameId, int page) {
        get("/room/list", callback, "gameid", gameId, "page", "" + page);
    }

    /** Open rooms of the game for a quick join. */
    public void searchRoom(ApiCallback callback, String gameId) {
        get("/room/search", callback, "gameid", gameId);
    }

    /**
     * Needs both keys to name a room; a null roomId is dropped, so the server then gets gameid
     * alone.
     */
    public void getRoomInfo(ApiCallback callback, String gameId, String roomId) {
        get("/room/info", callback, "gameid", gameId, "roomid", roomId);
    }

    public void createRoom(ApiCallback callback, String gameId, String userId, String userName, String logo) {
        // Sends gameid and the creating user's id, name and logo; no room id is passed.
        post("/room/create", callback, "gameid", gameId, "userid", userId, "username", userName, "logo", logo);
    }

    /** Joins the room, or leaves it when invalid is "invalid". */
    public void updateRoomMember(ApiCallback callback, String password, String roomId, String gameId, String userId,
                                 String userName, String ip, String logo, String invalid) {
        // The key for ip is ipaddress; all nine values go in one form, and any null ones are left
        // out.
        post("/room/member", callback, "password", password, "roomid", roomId, "gameid", gameId, "userid", userId,
                "username", userName, "ipaddress", ip, "logo", logo, "invalid", invalid);
    }

    public void changePassword(ApiCallback callback, String password, String roomId, String userId) {
        // Sends the new password with roomid and userid in the POST body, not in the URL.
        post("/room/password", callback, "password", password, "roomid", roomId, "userid", userId);
    }

    public void closeRoom(ApiCallback callback, String roomId) {
        post("/room/close", callback, "roomid", roomId);
    }

    public void updateRoomState(ApiCallback callback, String roomId, String isStart, String password,
                                String allowOther, String userId) {
        // isStart and allowOther are Strings sent under isstart and allowother, so callers choose
        // the text form of each value.
        post("/room/state", callback, "roomid", roomId, "isstart", isStart, "password", password,
                "allowother", allowOther, "userid", userId);
    }

    // ---- user ----

    /** A new anonymous user id. */
    public void getUserId(ApiCallback callback) {
        get("/user/id", callback);
    }

    public void getHeadUrl(ApiCallback callback, String userId) {
        get("/user/head", callback, "userid", userId);
    }

    public void login(ApiCallback callback, String username, String password) {
        // A POST, so username and password travel in the form body and never in the URL query,
        // unlike the get() methods.
        post("/user/login", callback, "username", username, "password", password);
    }

    /** Sends an SMS code; type is "register" or "forget". */
    public void sendVerifyCode(ApiCallback callback, String phone, String type) {
        post("/user/code", callback, "phone", phone, "type", type);
    }

    public void register(ApiCallback callback, String phone, String code, String deviceId, String password) {
        // Sends phone, code, deviceid and password in one form; any null value is left out rather
        // than sent empty.
        post("/user/register", callback, "phone", phone, "code", code, "deviceid", deviceId, "password", password);
    }

    /** Sets one field ("username " or "passwd ") of the user. */
    public void updateUserInfo(ApiCallback callback, String field, String value, String userId, String sign, String time) {
        // field and value pick what to change; sign and time are forwarded as given and are not
        // computed here.
        post("/user/update", callback, "field", field, "value", value, "userid", userId, "sign", sign, "time", time);
    }

    /** Sets the password of the phone's user, proven by the SMS code sent to the phone. */
    public void resetPassword(ApiCallback callback, String phone, String code, String password, String sign, String time) {
        // Reuses /user/update with the field fixed, naming the user by phone and code instead of
        // by userid.
        post("/user/update", callback, "field", "passwd ", "value", password, "phone", phone, "code", code, "sign", sign, "time", time);
    }

    /**
     * Unlike post(), this multipart form does not skip null values; the caller builds the file
     * part itself, including its name and media type.
     */
    public void uploadAvatar(ApiCallback callback, String field, MultipartBody.Part file, String userId, String sign,
                             String time) {
        send(new Request.Builder().url(url("/user/avatar")).post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("field", field).addFormDataPart("userid", userId)
                .addFormDataPart("sign", sign).addFormDataPart("time", time).addPart(file).build()).build(), callback);
    }

    // ---- feedback ----

    /** One upload per file; each reply's data is the stored path. */
    public void uploadFeedbackImages(ApiCallback callback, List<File> files) {
        // One request per file, all enqueued at once, so the callback fires once per file in
        // whatever order the replies come back; an empty list sends nothing and never calls it.
        for (File file : files) {
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file",
                    file.getName(), RequestBody.create(MediaType.parse("image/*"), file)).build();
            send(new Request.Builder().url(url("/feedback/image")).post(body).build(), callback);
        }
    }

    public void submitFeedback(ApiCallback callback, String msg, String userId, String gameName, String gameId,
                               String images, String type) {
        // images is one String, so the paths from uploadFeedbackImages replies reach the server
        // only in the form the caller joined them.
        post("/feedback/add", callback, "msg", msg, "userid", userId, "gamename", gameName, "gameid", gameId,
                "images", images, "type", type);
    }

    public void requestFeedbackList(ApiCallback callback, String userId, int page) {
        get("/feedback/list", callback, "userid", userId, "page", "" + page);
    }

    /** Marks the user's replies as read. */
    public void requestUserMessages(ApiCallback callback, String userId, String type) {
        post("/feedback/read", callback, "userid", userId, "type", type);
    }

    /** Status 1 while a staff reply is unread. */
    public void getFeedbackStatus(ApiCallback callback, String userId, String type) {
        get("/feedback/status", callback, "userid", userId, "type", type);
    }

    public void postReply(ApiCallback callback, String userId, String msg, String feedbackId) {
        // The thread being replied to goes under the key id.
        post("/feedback/reply", callback, "userid", userId, "msg", msg, "id", feedbackId);
    }

    public void deleteFeedBack(ApiCallback callback, String userId, String feedbackId) {
        post("/feedback/delete", callback, "userid", userId, "id", feedbackId);
    }

    // ---- transport ----

    private HttpUrl url(String path) {
        // HttpUrl.get throws IllegalArgumentException for a string that is not a valid http or
        // https URL, and does so on the caller's thread before anything is enqueued.
        return HttpUrl.get(host + path);
    }

    /** params: name, value pairs; null values are left out. */
    private void get(String path, ApiCallback callback, String... params) {
        // Starts from the path's URL and adds each pair whose value is non-null; for example
        // get(p, cb, "appid", "7", "page", null) yields ?appid=7 only.
        HttpUrl.Builder url = url(path).newBuilder();
        // Steps by two, so params must come in name, value pairs; an odd count makes params[i + 1]
        // throw ArrayIndexOutOfBoundsException before any request is sent.
        for (int i = 0; i < params.length; i += 2) {
            // A null value drops the whole pair, so the server sees the key as absent rather than
            // empty.
            if (params[i + 1] != null) {
                url.addQueryParameter(params[i], params[i + 1]);
            }
        }
        // A Request.Builder with no method call defaults to GET.
        send(new Request.Builder().url(url.build()).build(), callback);
    }

    private void post(String path, ApiCallback callback, String... params) {
        // Same pairing and null-skipping as get(), but the pairs are url-encoded into the body,
        // and the URL carries the path alone.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] != null) {
                form.add(params[i], params[i + 1]);
            }
        }
        // An empty form still makes a POST, with a zero-length body, when every value is null.
        send(new Request.Builder().url(url(path)).post(form.build()).build(), callback);
    }

    private void send(Request request, final ApiCallback callback) {
        // enqueue returns at once and later runs one of the two methods below on an OkHttp worker
        // thread, never on the main thread.
        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // "" + e.getMessage() turns a null message into the text "null", so onError always
                // gets a non-null String from this path.
                fail(callback, "" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // isSuccessful is true only for codes 200 to 299; a 404 becomes onError("HTTP
                    // 404"), and the body is not read.
                    if (!response.isSuccessful()) {
                        fail(callback, "HTTP " + response.code());
                        return;
                    }
                    // string() reads the whole body into memory; deliver then parses it here on
                    // the worker thread, so large replies do not block the main thread.
                    deliver(callback, response.body().string());
                } catch (Exception e) {
                    // Catches failures from reading the body and from deliver, such as malformed
                    // JSON, and passes them to onError with the exception's message. Exceptions
                    // thrown later inside onSuccess run on the main thread and are not caught
                    // here.
                    fail(callback, "" + e.getMessage());
                } finally {
                    // Runs on every path, including the early return for a failed status, so the
                    // response is always closed.
                    response.close();
                }
            }
        });
    }

    private void fail(final ApiCallback callback, final String msg) {
        // Posts rather than calling directly, because fail runs on OkHttp's thread, both from send
        // and from deliver's status check.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(msg);
            }
        });
    }

    /** Parses the body off the main thread, then hands the result to the callback on it. */
    @SuppressWarnings("unchecked")
    private void deliver(final ApiCallback callback, final String body) throws NoSuchMethodException {
        // Example: new ApiCallback<UpdateInfo>() { ... } that does not override onListSuccess
        // yields UpdateInfo, so the middle branch parses the whole body as UpdateInfo with no
        // status check.
        Type type = replyType(callback.getClass());
        final Object result;
        final boolean list;
        // A raw callback, or T = String, gets the untouched body; no JSON parsing is done, so even
        // malformed text reaches onSuccess.
        if (type == Object.class || type == String.class) {
            result = body;
            list = false;
        } else if (callback.getClass().getMethod("onListSuccess", List.class).getDeclaringClass() == ApiCallback.class) {
            // getMethod finds the most derived public onListSuccess; if its declaring class is
            // still ApiCallback, no class on the way down overrides it, and the full body, status
            // and all, is parsed as T.
            result = JSON.parseObject(body, type);
            list = false;
        } else {
            // With onListSuccess overridden, the reply must be an object whose status reads as
            // "1"; getString turns a numeric 1 into "1" as well.
            JSONObject reply = JSON.parseObject(body);
            if (!"1".equals(reply.getString("status"))) {
                // Any other status, or none, sends the reply's msg to onError; msg is null when
                // the reply has no such key.
                fail(callback, reply.getString("msg"));
                return;
            }
            Object data = reply.get("data");
            // The shape of data picks the hook: an array goes to onListSuccess and anything else
            // to onSuccess, so one callback may receive either.
            list = data instanceof JSONArray;
            // Example: with T = ReliefBig, data [{...},{...}] becomes a two-element list of
            // ReliefBig, while a single data object becomes one ReliefBig.
            result = list ? ((JSONArray) data).toJavaList(TypeUtils.getClass(type)) : TypeUtils.castToJavaBean(data, TypeUtils.getClass(type));
        }
        // result and list are final locals so the Runnable can capture them; the chosen hook then
        // runs on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (list) {
                    callback.onListSuccess((List) result);
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /** The T of the callback's ApiCallback<T>; Object for a raw callback. */
    private static Type replyType(Class<?> c) {
        // Climbs to the class that directly extends ApiCallback, so a named MyCallback extends
        // ApiCallback<Foo> still yields Foo even when it is itself subclassed anonymously. The
        // loop always ends, since every callback's class descends from the abstract ApiCallback.
        while (c.getSuperclass() != ApiCallback.class) {
            c = c.getSuperclass();
        }
        Type superType = c.getGenericSuperclass();
        // A class that extends ApiCallback without type arguments has a plain Class as its generic
        // superclass and falls through to Object.
        if (superType instanceof ParameterizedType) {
            Type t = ((ParameterizedType) superType).getActualTypeArguments()[0];
            // A type variable, as in class Base<X> extends ApiCallback<X>, is neither a Class nor
            // a ParameterizedType, so it also becomes Object, and the reply arrives as a String.
            return t instanceof Class || t instanceof ParameterizedType ? t : Object.class;
        }
        return Object.class;
    }
}
