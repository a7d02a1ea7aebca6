/*
 * A static helper with no instances; one worker pool and one main-thread handler are shared by
 * every caller.
 */
package com.sydato.android.thread;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a Task off the main thread and hands its result to the owner on the main thread, unless the
 * owner has been collected meanwhile.
 */
public final class Tasks {

    /**
     * A cached pool creates threads as tasks need them and reuses idle ones, so it does not queue
     * tasks behind one another.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Tasks() {
    }

    public static <LISTENER, RESULT> void executeTask(LISTENER owner, final Task<LISTENER, RESULT> task) {
        // Only the owner is held weakly. If task() throws, the exception stays on the worker and
        // action does not run.
        final WeakReference<LISTENER> ref = new WeakReference<>(owner);
        POOL.execute(() -> {
            final RESULT result = task.task();
            MAIN.post(() -> {
                LISTENER listener = ref.get();
                if (listener != null) task.action(listener, result);
            });
        });
    }
}
