/*
 * Forwards every focus gain or loss of the view it is registered on to the presenter's
 * onFocusChanged, with no filtering, so each change reaches it.
 */
package com.sydato.ui.component.search;

import android.view.View;

/**
 * Tells the presenter when the search text gains or loses focus.
 */
public class SearchViewPresenterOnFocusChangeListener implements View.OnFocusChangeListener {

    private final SearchViewPresenter presenter;

    public SearchViewPresenterOnFocusChangeListener(SearchViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        presenter.onFocusChanged(hasFocus);
    }
}
