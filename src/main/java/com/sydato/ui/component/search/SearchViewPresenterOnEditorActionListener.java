/*
 * Turns the keyboard's search action, or a hardware enter press, into one call to the presenter's
 * onSearchAction.
 */
package com.sydato.ui.component.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Submits the query on the keyboard's search action (or enter).
 */
public class SearchViewPresenterOnEditorActionListener implements TextView.OnEditorActionListener {

    private final SearchViewPresenter presenter;

    public SearchViewPresenterOnEditorActionListener(SearchViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only enter's key-down counts, so one press, which also delivers a key-up, submits once;
        // event can be null for plain IME actions, and then actionId alone decides.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
            presenter.onSearchAction();
            return true;
        }
        return false;
    }
}
