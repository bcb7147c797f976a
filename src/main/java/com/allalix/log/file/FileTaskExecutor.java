/*
 * Runs background file tasks on one shared thread pool, which is created once with the class;
 * callers hand a Runnable to the static execute method.
 */
package com.allalix.log.file;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FileTaskExecutor {
    private static final int THREAD_CORE_SIZE = 1;
    private static final int THREAD_MAX_SIZE = 4;

    private static final FileTaskExecutor INSTANCE = new FileTaskExecutor();

    private ExecutorService executor = null;

    private FileTaskExecutor() {
        // With an unbounded queue the pool stays at its single core thread, so submitted tasks run
        // one at a time in submission order.
        executor = new ThreadPoolExecutor(
                THREAD_CORE_SIZE,
                THREAD_MAX_SIZE,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadPoolExecutor.DiscardPolicy()
        );
    }

    public static void execute(Runnable r) {
        INSTANCE.executor.execute(r);
    }
}
