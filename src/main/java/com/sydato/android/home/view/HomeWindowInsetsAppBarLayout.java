/*
 * Replaces an app bar's top padding with the top system window inset each time insets are applied,
 * keeping the other paddings.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.sydato.android.home.findguides.view.HomeAppBarLayout;

/**
 * An app bar that keeps its content below the status bar by padding itself by the top window
 * inset.
 */
public class HomeWindowInsetsAppBarLayout extends HomeAppBarLayout {

    public HomeWindowInsetsAppBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> {
            // Setting rather than adding the inset keeps repeated inset passes from growing the
            // padding.
            view.setPadding(view.getPaddingLeft(), insets.getSystemWindowInsetTop(),
                    view.getPaddingRight(), view.getPaddingBottom());
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });
    }
}
