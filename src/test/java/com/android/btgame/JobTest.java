package com.android.btgame;

import static org.junit.Assert.fail;

import android.content.Context;
import android.support.v4.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Base of the job tests: the API server stand-in on 127.0.0.1 with the app pointed at it the
 * app's own way (the saved host, applied as at start), and waiting on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    public interface Condition {
        boolean holds() throws Exception;
    }

    protected Context context;
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // FileProvider keeps the storage roots it resolved; Robolectric gives each test new ones.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        context = RuntimeEnvironment.getApplication();
        server = ApiServer.start().pointApp(context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, letting other threads work, until the condition holds (10 s at most). */
    public static void waitFor(Condition condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.holds()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }
}
