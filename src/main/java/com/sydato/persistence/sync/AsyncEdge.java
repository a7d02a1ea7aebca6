/*
 * Runs an Edge's sync calls on one background thread and reports finished downloads on the main
 * thread. The executor is static, so syncs from all AsyncEdge instances queue behind one another
 * and never overlap. A sync that throws is printed and skipped, and then postSyncDown does not
 * run.
 */
package com.sydato.persistence.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sydato.sync.syncables.Edge;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs an edge's syncs off the main thread, one at a time. After a sync that went down (server to
 * device), postSyncDown runs on the main thread; a failed sync is only logged.
 */
public abstract class AsyncEdge<T, E extends Edge<List<T>>> {
    /**
     * One thread shared by every edge serializes all syncs; it is never shut down.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    protected final Context context;
    private final E edge;
    /**
     * Bound to the main looper so postSyncDown always runs on the main thread, whichever thread
     * called sync.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected AsyncEdge(Context context, E edge) {
        this.context = context;
        this.edge = edge;
    }

    public void syncDown() {
        EXECUTOR.execute(() -> {
            try {
                edge.syncDown();
                // Posted only after syncDown returns normally, so subclasses see changes only for
                // completed downloads.
                mainHandler.post(this::postSyncDown);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Upload only, so postSyncDown is not called afterwards.
     */
    public void syncUp() {
        EXECUTOR.execute(() -> {
            try {
                edge.syncUp();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void syncUpDown() {
        EXECUTOR.execute(() -> {
            try {
                edge.syncUpDown();
                // Called after both directions finish, since rows may have come down.
                mainHandler.post(this::postSyncDown);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** Runs on the main thread after rows came down from the server. */
    protected abstract void postSyncDown();
}
