/*
 * Checks that a usage event whose send fails is sent again later. The event is first reported
 * while the data host points at a port with no listener. The host is then switched to a local HTTP
 * server, and resendCached is called until that server receives the form. The form must start with
 * the event type and end with the arguments in the order reportEvent got them.
 */
package com.android.btgame.util;

import static org.junit.Assert.assertTrue;

import com.android.btgame.common.Constants;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {

    @Test
    public void eventThatDidNotGetThroughIsSentAgainToTheNewDataHost() throws Exception {
        final BlockingQueue<String> forms = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port. The handler records each request body and
        // answers 200 with no body (-1).
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stat/event", exchange -> {
            forms.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String dataHost = Constants.DATA_BASE_HOST;
        // Opening a socket and closing it at once gives a port that was free, so the first send
        // finds nothing listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            Constants.DATA_BASE_HOST = "http://127.0.0.1:" + closed.getLocalPort();
        }
        try {
            CacheUtil.reportEvent(950, "7", "rmss", "", "w1");
            Constants.DATA_BASE_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
            String form = "";
            // Up to 50 rounds of 100 ms, about five seconds, stopping once the received form ends
            // with this event's pagename. A poll that times out keeps the last form seen.
            for (int i = 0; i < 50 && !form.endsWith("pagename=w1"); i++) {
                CacheUtil.resendCached();
                String sent = forms.poll(100, TimeUnit.MILLISECONDS);
                form = sent != null ? sent : form;
            }
            assertTrue(form, form.startsWith("type=event&startappid="));
            assertTrue(form, form.endsWith("&itemIndex=950&id=7&position=rmss&md=&pagename=w1"));
        } finally {
            // The host is a shared static, so it is restored even when an assertion fails.
            Constants.DATA_BASE_HOST = dataHost;
            server.stop(0);
        }
    }
}
