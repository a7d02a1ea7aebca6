/*
 * Sends the full search text to the presenter after every edit; the two earlier callbacks stay
 * empty because only the finished text is passed on.
 */
package com.sydato.ui.component.search;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each edit of the search text to the presenter.
 */
public class SearchViewPresenterTextWatcher implements TextWatcher {

    private final SearchViewPresenter presenter;

    public SearchViewPresenterTextWatcher(SearchViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // toString gives an immutable String, so later edits to the Editable don't change what the
        // presenter received.
        presenter.onTextChanged(s.toString());
    }
}
