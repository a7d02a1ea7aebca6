/*
 * Fills a bar at the top of the screen with the navbar background color and keeps its height equal
 * to the top system window inset, so views laid out below it clear the status area. The
 * constructor registers the view as its own insets listener and takes a starting color from
 * resources. applyTheme later swaps that color for the theme's. Each insets dispatch rewrites the
 * view's layout height.
 */
package com.sydato.android.home.guide_download.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.sydato.android.R;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.AppThemeUtil;

/**
 *  Similar to a status bar background, this draws a colored rectangle at the top of the screen.
 *  Its height follows the top system window inset.
 */
public class FakeStatusBackground extends View implements AppThemeThemeable, OnApplyWindowInsetsListener {

    public FakeStatusBackground(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Registering itself means the view receives every insets pass that reaches it, including
        // later ones after rotation or a system bar change.
        ViewCompat.setOnApplyWindowInsetsListener(this, this);
        setBackgroundColor(AppThemeUtil.getColor(context, R.color.navbar_bgd));
    }

    @Override
    public void applyTheme(AppTheme appTheme) {
        setBackgroundColor(appTheme.get(ThemeColor.NAVBAR_BGD));
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // This needs layout params to be set already, which holds once the view sits in a parent.
        // A top inset of 0 gives a height of 0, so the bar takes no space.
        params.height = insets.getSystemWindowInsetTop();
        v.setLayoutParams(params);
        v.requestLayout();
        // The insets are returned unchanged rather than consumed.
        return insets;
    }

}
