/*
 * Hands every task to one shared cached pool, which reuses idle threads and starts new ones
 * without a limit.
 */
package com.calnolor.hyshortpay.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the module's provider requests off the main thread.
 */
public class ThreadUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
