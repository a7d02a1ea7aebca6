/*
 * Gives every activity one shared theme flow. getCurrentTheme supplies the theme, filling
 * ThemeManager.THEME from the current space when nothing has filled it yet. getThemeColor picks a
 * slot's colour from that theme or from a colour resource, and colorStatusBar paints the status
 * bar with it. Views are themed at inflation by the factory when usesChameleon is true, and in
 * onPostCreate and on every applyTheme by walking the decor view. Subclasses change this behaviour
 * by overriding usesChameleon, isTranslucentStatus, getStatusBarThemeColor and
 * getStatusBarColorFactor.
 */
package com.sydato.module_common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.sydato.common.chameleon.BaseAppTheme;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.common.chameleon.core.ThemeLayoutInflaterFactory;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.theme.NotAppThemeThemeable;
import com.sydato.ui.theme.ThemeManager;
import com.sydato.ui.util.ColorUtil;
import com.sydato.util.Constants;

/**
 * Base of the app's activities: colours the status bar from the space theme and hands the theme
 * to every themeable view, at inflation when the activity uses chameleon and again whenever
 * applyTheme is called.
 */
public abstract class GuidebookActivity extends AppCompatActivity {

    /**
     * This is null until applyTheme runs; from then on it takes precedence over the shared theme.
     */
    private AppTheme currentTheme;
    private boolean launchedFromDeepLink;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The factory must be in place before AppCompat installs its own in super.onCreate.
        if (usesChameleon()) {
            // getCurrentTheme may still be null here, when no space theme has been set.
            getLayoutInflater().setFactory2(new AppThemeInflaterFactory(this, getCurrentTheme()));
        }
        super.onCreate(savedInstanceState);
        // This is read once at creation from the launching intent, and is false when the extra is
        // absent.
        launchedFromDeepLink = getIntent().getBooleanExtra(Constants.LAUNCHED_FROM_DEEP_LINK, false);
        colorStatusBar(getThemeColor(getStatusBarThemeColor()));
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the subclass's onCreate has set its content, so the walk in
        // applyTheme reaches the inflated views.
        AppTheme theme = getCurrentTheme();
        if (theme != null) {
            applyTheme(theme);
        }
    }

    /**
     * The theme this activity shows: the one last applied to it, else the current space's, or
     * null while no space theme is set (views then use the colour resources).
     */
    public AppTheme getCurrentTheme() {
        if (currentTheme != null) {
            // After the first onPostCreate that finds a theme, this is the ThemeManager.THEME map
            // itself, so later changes to that map show here.
            return currentTheme;
        }
        if (ThemeManager.THEME.isEmpty()) {
            // Opened straight from a link: no home or container screen has set the space's theme.
            BaseAppTheme spaceTheme = SpacesManager.get().getCurrentSpace().getTheme();
            if (spaceTheme != null) {
                // THEME is static and shared, so this fills it for every activity that reads it
                // afterwards.
                ThemeManager.THEME.putAll(spaceTheme);
            }
        }
        // An empty map is reported as null so that callers fall back to colour resources.
        return ThemeManager.THEME.isEmpty() ? null : ThemeManager.THEME;
    }

    /**
     * Recolours the status bar and every themeable view on screen with the theme.
     */
    public void applyTheme(AppTheme theme) {
        currentTheme = theme;
        colorStatusBar(getThemeColor(getStatusBarThemeColor()));
        // The walk starts at the decor view, so every view in the window, the toolbar included, is
        // themed.
        applyThemeToViews(getWindow().getDecorView(), theme);
    }

    /**
     * Whether this activity was opened from a deep link, as its intent says.
     */
    public boolean isLaunchedFromDeepLink() {
        return launchedFromDeepLink;
    }

    /**
     * Draws the content behind a transparent status bar instead of colouring it.
     */
    public boolean isTranslucentStatus() {
        return false;
    }

    /**
     * Whether views are themed as they are inflated.
     */
    public boolean usesChameleon() {
        return false;
    }

    public ThemeColor getStatusBarThemeColor() {
        return ThemeColor.NAVBAR_BGD;
    }

    /**
     * How far the status bar is shifted from its theme colour, as a fraction of the colour range.
     */
    public float getStatusBarColorFactor() {
        return Constants.STATUS_BAR_DARKEN_FACTOR;
    }

    public void setBackgroundColor(@ColorInt int color) {
        getWindow().getDecorView().setBackgroundColor(color);
    }

    /**
     * Starts this screen again from its intent, so everything it shows is loaded anew.
     */
    public void restart() {
        // The new instance starts from the same intent, extras included.
        Intent intent = getIntent();
        finish();
        // Setting zero animations after both finish and startActivity means the swap shows no
        // transition.
        overridePendingTransition(0, 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Colours the status bar with color shifted by the status bar factor, unless it is translucent.
     */
    protected void colorStatusBar(@ColorInt int color) {
        Window window = getWindow();
        // Translucent mode ignores color and lets the layout extend under the status bar.
        if (isTranslucentStatus()) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            window.setStatusBarColor(
                    ColorUtil.lightenOrDarkenColorByAmount(color, getStatusBarColorFactor(), true));
        }
    }

    /**
     * The theme's colour for the slot, or the colour resource of the same name.
     */
    @ColorInt
    protected int getThemeColor(ThemeColor color) {
        AppTheme theme = getCurrentTheme();
        // containsKey is checked first, so a theme that lacks this slot falls back to the resource
        // instead of returning a missing entry.
        if (theme != null && theme.containsKey(color)) {
            return theme.get(color);
        }
        // The resource name is the enum name in lower case, so NAVBAR_BGD looks up the colour
        // navbar_bgd. getIdentifier gives 0 when no such resource exists, and getColor then
        // throws.
        int resId = getResources().getIdentifier(color.name().toLowerCase(), "color", getPackageName());
        return ContextCompat.getColor(this, resId);
    }

    private static void applyThemeToViews(View view, AppTheme theme) {
        // An excluded view ends the walk for its whole subtree and is not themed itself, even if
        // it is also AppThemeThemeable.
        if (view instanceof NotAppThemeThemeable) {
            return;
        }
        if (view instanceof AppThemeThemeable) {
            ((AppThemeThemeable) view).applyTheme(theme);
        }
        // The walk goes depth-first through the children, with each parent themed before them.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyThemeToViews(group.getChildAt(i), theme);
            }
        }
    }

    /**
     * Themes each AppThemeThemeable view as it is inflated, leaving NotAppThemeThemeable subtrees
     * alone.
     */
    private static class AppThemeInflaterFactory extends ThemeLayoutInflaterFactory<AppTheme> {

        AppThemeInflaterFactory(AppCompatActivity activity, AppTheme theme) {
            super(activity, theme);
        }

        @Override
        public void registerWidgets() {
        }

        @Override
        protected void applyTheme(@NonNull View view, AppTheme theme) {
            if (view instanceof AppThemeThemeable) {
                ((AppThemeThemeable) view).applyTheme(theme);
            }
        }

        @Override
        protected boolean shouldBreakThemeChain(View view) {
            // This is the same exclusion rule as in applyThemeToViews, so views themed at
            // inflation and views themed by the walk agree.
            return view instanceof NotAppThemeThemeable;
        }
    }
}
