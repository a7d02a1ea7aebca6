/*
 * Runs a job in three steps: start posts to the main thread and runs onPreExecute there, then
 * hands execute to the chosen executor, and finally posts onPostExecute back to the main thread.
 * The result is kept in a volatile field so the main thread sees what the worker wrote.
 */
package com.sydato.android.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A background job: onPreExecute and onPostExecute run on the main thread, execute on a worker
 * (queue: a shared pool; queueSerial: one worker, jobs in order). A cancelled task gets no
 * onPostExecute.
 */
public abstract class Task<RESULT> {

    public static class Cancelled extends Exception {
    }

    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Read on the main thread just before onPostExecute, so a cancel made at any time before then
     * suppresses it.
     */
    private volatile boolean cancelled;
    private volatile RESULT result;

    protected void onPreExecute() {
    }

    protected abstract RESULT execute() throws Cancelled;

    protected void onPostExecute() {
    }

    public RESULT getResult() {
        return result;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void queue() {
        start(POOL);
    }

    public void queueSerial() {
        start(SERIAL);
    }

    /**
     * A task may be queued from any thread, since everything starts on the main thread. Tasks on
     * SERIAL run one at a time, in the order their onPreExecute ran. An exception other than
     * Cancelled ends the worker run, and onPostExecute is then never posted.
     */
    private void start(final Executor executor) {
        MAIN.post(() -> {
            onPreExecute();
            executor.execute(() -> {
                try {
                    result = execute();
                } catch (Cancelled e) {
                    // Throwing Cancelled marks the task cancelled and leaves result unset.
                    cancelled = true;
                }
                MAIN.post(() -> {
                    if (!cancelled) onPostExecute();
                });
            });
        });
    }
}
