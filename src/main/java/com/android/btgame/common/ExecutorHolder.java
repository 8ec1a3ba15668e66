/*
 * Gives the app one shared executor for background work: a cached thread pool behind the
 * TaskExecutor singleton.
 */
package com.android.btgame.common;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the app's one background executor.
 */
public class ExecutorHolder {

    /**
     * Runs tasks off the main thread. Its pool grows as needed, so a task that blocks (a socket
     * accept loop) does not hold up the others.
     */
    public static class TaskExecutor implements Executor {

        private static final TaskExecutor INSTANCE = new TaskExecutor();

        /**
         * A cached pool starts a new thread whenever none is idle and ends threads that stay idle,
         * so the number of threads has no fixed upper bound.
         */
        private final ExecutorService pool = Executors.newCachedThreadPool();

        public static TaskExecutor getInstance() {
            return INSTANCE;
        }

        @Override
        public void execute(Runnable task) {
            pool.execute(task);
        }
    }
}
