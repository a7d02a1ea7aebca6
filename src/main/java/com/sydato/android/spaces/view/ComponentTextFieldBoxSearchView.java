/*
 * A search field that remembers whether it is active and can take a text without notifying its
 * search listeners.
 */
package com.sydato.android.spaces.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sydato.ui.component.search.ComponentSearchView;

/**
 * The search field of the guide and space search screens; being active shows that a search is
 * running.
 */
public class ComponentTextFieldBoxSearchView extends ComponentSearchView {

    /**
     * Mirrors the state passed to setIsActive, so getActive can answer from this view.
     */
    private boolean active;

    public ComponentTextFieldBoxSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        setIsActive(active);
    }

    /** A text the screen sets (its reset) is not a query, so the search listeners do not hear it. */
    @Override
    public void setSearchText(@Nullable String text) {
        // The watcher is detached before and attached after the parent's set, so it misses only
        // this change; the clear control follows whether the text is non-empty, with null counting
        // as empty.
        detachTextWatcher();
        super.setSearchText(text);
        attachTextWatcher();
        refreshClear(text != null && !text.isEmpty());
    }
}
