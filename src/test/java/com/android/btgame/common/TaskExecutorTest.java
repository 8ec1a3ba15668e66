/*
 * Checks that ExecutorHolder.TaskExecutor runs a second task while the first one is still blocked.
 */
package com.android.btgame.common;

import static org.junit.Assert.assertTrue;

import com.android.btgame.common.ExecutorHolder.TaskExecutor;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TaskExecutorTest {

    @Test
    public void aBlockedTaskDoesNotHoldUpTheNext() throws InterruptedException {
        // The local match host runs its socket accept loop on this executor.
        final CountDownLatch released = new CountDownLatch(1);
        final CountDownLatch blockedDone = new CountDownLatch(1);
        // Waits on a latch that only the next task opens, so a single worker running tasks in turn
        // would block here forever.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    released.await();
                    blockedDone.countDown();
                } catch (InterruptedException ignored) {
                }
            }
        });
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                released.countDown();
            }
        });
        // Five seconds bounds the wait: unless both tasks run at once, the latch never opens and
        // the test fails rather than hangs.
        assertTrue(blockedDone.await(5, TimeUnit.SECONDS));
    }
}
