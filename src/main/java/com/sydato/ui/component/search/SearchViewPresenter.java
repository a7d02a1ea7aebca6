/*
 * A view-independent presenter for a search field. The host calls setView first, then forwards
 * text, search-action, focus, back and clear events. A text change posts a delayed Runnable
 * through the Handler interface and keeps the text in pendingQuery. Any later event cancels that
 * post, so only the text at the last pause is reported. Each listener list is copied before it is
 * looped over, so a listener may add or remove listeners while it is being notified.
 */
package com.sydato.ui.component.search;

import java.util.ArrayList;
import java.util.List;

/**
 * The behaviour of a search field: reports the query once typing has paused for debounceMillis
 * and it has at least minCharacters (an emptied field is always reported), submits on the
 * keyboard's search action, and handles the back and clear buttons.
 */
public class SearchViewPresenter {

    public interface View {
        String getSearchText();

        void setSearchText(String text);

        void attachTextWatcher();

        void detachTextWatcher();

        void refreshClear(boolean showClear);

        void refreshActiveStateIndicator(boolean active);

        void hideKeyboard();
    }

    public interface Handler {
        void postDelayed(Runnable r, long delay);

        void removeCallbacks(Runnable r);
    }

    public interface SearchListener {
        void onBack();

        void onClear();

        void onQueryChanged(String newQuery);

        void onQuerySubmitted(String newQuery);
    }

    public interface SearchFocusListener {
        void onSearchFocused();
    }

    public interface QueryLengthListener {
        void onQueryLengthChanged(int length);
    }

    private static final long DEFAULT_DEBOUNCE_MILLIS = 300;

    private View view;
    private Handler handler;
    private final List<SearchListener> searchListeners = new ArrayList<>();
    private final List<SearchFocusListener> searchFocusListeners = new ArrayList<>();
    private QueryLengthListener queryLengthListener;
    private long debounceMillis = DEFAULT_DEBOUNCE_MILLIS;
    private int minCharacters = 0;
    /**
     * Non-null exactly while reportQuery is posted; cancelPendingQuery uses it to tell whether
     * there is anything to cancel.
     */
    private String pendingQuery;

    private final Runnable reportQuery = new Runnable() {
        @Override
        public void run() {
            String query = pendingQuery;
            // Cleared before the listeners run, so a listener that changes the text starts from no
            // pending query.
            pendingQuery = null;
            view.refreshActiveStateIndicator(false);
            for (SearchListener listener : new ArrayList<>(searchListeners)) {
                listener.onQueryChanged(query);
            }
        }
    };

    /**
     * Must come before any event method, which all use view, and mostly handler, without null
     * checks.
     */
    public void setView(View view, Handler handler) {
        this.view = view;
        this.handler = handler;
    }

    public void onTextChanged(String text) {
        view.refreshClear(!text.isEmpty());
        if (queryLengthListener != null) {
            queryLengthListener.onQueryLengthChanged(text.length());
        }
        // Every change cancels the earlier post. Typing "c", "ca" and "cat" 100 ms apart with a
        // 300 ms debounce reports only "cat", 300 ms after the last key.
        cancelPendingQuery();
        // With minCharacters 3, "ca" is not reported, yet it still cancels a pending "cat", so
        // nothing is reported. An empty field always passes, so clearing by backspace reaches the
        // listeners. With minCharacters 0 every text passes.
        if (text.isEmpty() || text.length() >= minCharacters) {
            pendingQuery = text;
            view.refreshActiveStateIndicator(true);
            handler.postDelayed(reportQuery, debounceMillis);
        }
    }

    public void onSearchAction() {
        // Cancelling first keeps a debounced onQueryChanged from arriving after the submit.
        cancelPendingQuery();
        String query = view.getSearchText();
        view.hideKeyboard();
        for (SearchListener listener : new ArrayList<>(searchListeners)) {
            listener.onQuerySubmitted(query);
        }
    }

    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            for (SearchFocusListener listener : new ArrayList<>(searchFocusListeners)) {
                listener.onSearchFocused();
            }
        }
    }

    public void onBackClicked() {
        cancelPendingQuery();
        view.hideKeyboard();
        for (SearchListener listener : new ArrayList<>(searchListeners)) {
            listener.onBack();
        }
    }

    /**
     * Empties the field without reporting a query change; listeners hear onClear instead.
     */
    public void onClearClicked() {
        cancelPendingQuery();
        // The text watcher is detached around setSearchText so that emptying the field is not
        // reported as a text change.
        view.detachTextWatcher();
        view.setSearchText("");
        view.attachTextWatcher();
        view.refreshClear(false);
        if (queryLengthListener != null) {
            queryLengthListener.onQueryLengthChanged(0);
        }
        for (SearchListener listener : new ArrayList<>(searchListeners)) {
            listener.onClear();
        }
    }

    private void cancelPendingQuery() {
        if (pendingQuery != null) {
            handler.removeCallbacks(reportQuery);
            pendingQuery = null;
            view.refreshActiveStateIndicator(false);
        }
    }

    public void addSearchListener(SearchListener listener) {
        // Duplicates are kept, so a listener added twice is notified twice; remove drops only the
        // first copy.
        searchListeners.add(listener);
    }

    public void removeSearchListener(SearchListener listener) {
        searchListeners.remove(listener);
    }

    public void addSearchFocusListener(SearchFocusListener listener) {
        searchFocusListeners.add(listener);
    }

    public void removeSearchFocusListener(SearchFocusListener listener) {
        searchFocusListeners.remove(listener);
    }

    public void setQueryLengthListener(QueryLengthListener listener) {
        queryLengthListener = listener;
    }

    public long getDebounceMillis() {
        return debounceMillis;
    }

    /**
     * The new delay applies from the next text change; a report already posted keeps its old
     * delay.
     */
    public void setDebounceMillis(long debounceMillis) {
        this.debounceMillis = debounceMillis;
    }

    public int getMinCharacters() {
        return minCharacters;
    }

    /**
     * Checked only in onTextChanged, against the full text length.
     */
    public void setMinCharacters(int minCharacters) {
        this.minCharacters = minCharacters;
    }
}
