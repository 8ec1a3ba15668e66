/*
 * Checks ApiClient against a local ApiServer. Each test sends a request with an ApiCallback whose
 * methods pass the delivery to got, which asserts it runs on the main looper and appends it to
 * box. next pumps the main looper in 10 ms steps, at most 500 times (about 5 seconds), then
 * removes the oldest delivery; if nothing arrived, remove(0) throws and the test fails. The tests
 * cover parsing into beans, failure and error delivery, and paging and filtering of lists.
 */
package com.android.btgame.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.btgame.activity.netui.model.CreateRoomBean;
import com.android.btgame.activity.netui.model.RoomListBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private ApiServer server;
    private ApiClient client;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Each test gets its own server, with the app pointed at it; tearDown stops it.
        server = ApiServer.start().pointApp(context);
        client = ApiClient.getInstance(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * JUnit makes a new instance for each test, so box starts empty every time and holds
     * deliveries in arrival order.
     */
    private final List<Object> box = new ArrayList<>();

    private void got(Object reply) {
        // A callback delivered on any other thread fails here, inside the callback.
        assertSame(Looper.getMainLooper(), Looper.myLooper());
        box.add(reply);
    }

    /** Runs the main looper until a callback has delivered; that delivery. */
    private Object next() throws InterruptedException {
        // The sleep gives the network thread time to finish, and idling the main looper runs any
        // callback it posted.
        for (int i = 0; i < 500 && box.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return box.remove(0);
    }

    /**
     * For JSONObject replies where only success is expected; any other delivery leaves box empty
     * and makes next fail.
     */
    private class Page extends ApiCallback<JSONObject> {
        @Override
        public void onSuccess(JSONObject reply) {
            got(reply);
        }
    }

    @Test
    public void parsesTheReplyIntoTheCallbacksBeanOnTheMainThread() throws Exception {
        client.createRoom(new ApiCallback<CreateRoomBean>() {
            @Override
            public void onSuccess(CreateRoomBean reply) {
                got(reply);
            }
        }, "1001", "u1", "host", "");
        CreateRoomBean room = (CreateRoomBean) next();
        // A created room reports status "1".
        assertEquals("1", room.getStatus());

        client.getRoomList(new ApiCallback<RoomListBean>() {
            @Override
            public void onSuccess(RoomListBean reply) {
                got(reply);
            }
        }, "1001", 1);
        RoomListBean list = (RoomListBean) next();
        // The first entry in the room list must be the room just created.
        assertEquals(room.getData().getRoomid(), list.getData().get(0).getRoomid());
        assertEquals("1", list.getData().get(0).getIspwd());

        // A raw ApiCallback receives the body unparsed as a String.
        client.getRoomInfo(new ApiCallback() {
            @Override
            public void onSuccess(Object body) {
                got(body);
            }
        }, "1001", "no-such-room");
        // An unknown room still succeeds, with an empty data array.
        assertEquals("[]", JSON.parseObject((String) next()).getString("data"));
    }

    @Test
    public void aRefusedListOrADownServerIsAnError() throws Exception {
        // Both success forms are also recorded, so a success of either kind fails the equality
        // check below.
        client.requestModelContent(new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply) {
                got(reply);
            }

            @Override
            public void onListSuccess(List<JSONObject> list) {
                got(list);
            }

            @Override
            public void onFailure(String msg) {
                got("failure: " + msg);
            }
        }, "1", "999");
        // The server's refusal reaches onFailure with the server's message, 模块不存在.
        assertEquals("failure: 模块不存在", next());

        // With the server stopped the request cannot connect, and onError receives it; tearDown
        // stops the server a second time.
        server.stop();
        client.getUserId(new ApiCallback<String>() {
            @Override
            public void onSuccess(String body) {
                got(body);
            }

            @Override
            public void onError(String msg) {
                got("error: " + msg);
            }
        });
        assertTrue(((String) next()).startsWith("error: "));
    }

    @Test
    public void listsArePagedAndFiltered() throws Exception {
        client.getRankList(new Page(), "", 1);
        JSONObject page1 = (JSONObject) next();
        // A page holds 10 games, isMore "1" means more pages follow, and the list leads with 1008.
        assertEquals(10, page1.getJSONArray("list").size());
        assertEquals("1", page1.getString("isMore"));
        assertEquals("1008", page1.getJSONArray("list").getJSONObject(0).getString("id"));

        client.getRankList(new Page(), "", 3);
        JSONObject page3 = (JSONObject) next();
        // Page 3 holds whatever is left after two full pages; if count were 25, it would hold 5
        // and isMore would be "0".
        assertEquals(page1.getIntValue("count") - 20, page3.getJSONArray("list").size());
        assertEquals("0", page3.getString("isMore"));

        client.getListByTitle(new Page(), null, "双人", "1", 1);
        assertEquals(2, ((JSONObject) next()).getIntValue("count"));

        client.requestEmuGameList(new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply) {
                got(reply);
            }

            @Override
            public void onListSuccess(List<JSONObject> list) {
                got(list);
            }
        }, 1, "3");
        // This request delivers through onListSuccess rather than onSuccess; category "3" returns
        // the 4 games whose categoryname is 冒险.
        List<?> adventure = (List<?>) next();
        assertEquals(4, adventure.size());
        for (Object game : adventure) {
            assertEquals("冒险", ((JSONObject) game).getString("categoryname"));
        }

        client.search(new Page(), "冒险", 1, false);
        // The search reply carries its list as a string, parsed here into 4 games.
        assertEquals(4, JSON.parseArray(((JSONObject) next()).getString("list")).size());
    }
}
