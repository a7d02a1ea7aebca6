/*
 * Runs the subclass's load on AsyncTask's background thread and passes the list to the listener in
 * onPostExecute, on the main thread. A cancelled task skips onPostExecute, so the listener then
 * hears nothing.
 */
package com.sydato.android.network;

import android.os.AsyncTask;

import java.util.List;

/**
 * Loads a list off the main thread and hands it to its listener on the main thread.
 */
public abstract class AsyncListLoader<T> extends AsyncTask<Void, Void, List<T>> {

    public interface Listener<T> {
        void onListLoaded(List<T> result);
    }

    private final Listener<T> listener;

    protected AsyncListLoader(Listener<T> listener) {
        this.listener = listener;
    }

    protected abstract List<T> load();

    @Override
    protected List<T> doInBackground(Void... voids) {
        return load();
    }

    @Override
    protected void onPostExecute(List<T> result) {
        listener.onListLoaded(result);
    }
}
