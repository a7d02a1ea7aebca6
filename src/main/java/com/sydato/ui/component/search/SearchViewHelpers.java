/*
 * An interface whose listener and debounce methods match SearchViewPresenter's by name, plus
 * clear-button visibility and showing the keyboard. An implementation can pass the listener and
 * setting calls straight on to a presenter.
 */
package com.sydato.ui.component.search;

/**
 * What a search field offers its host: listeners and the presenter's debounce settings.
 */
public interface SearchViewHelpers {
    void addSearchListener(SearchViewPresenter.SearchListener searchListener);

    void removeSearchListener(SearchViewPresenter.SearchListener searchListener);

    void addSearchFocusListener(SearchViewPresenter.SearchFocusListener searchFocusListener);

    void removeSearchFocusListener(SearchViewPresenter.SearchFocusListener searchFocusListener);

    void setQueryLengthListener(SearchViewPresenter.QueryLengthListener queryLengthListener);

    long getDebounceMillis();

    void setDebounceMillis(long debounceMillis);

    int getMinCharacters();

    void setMinCharacters(int minCharacters);

    void setClearVisibility(boolean visible);

    void showKeyboard();
}
