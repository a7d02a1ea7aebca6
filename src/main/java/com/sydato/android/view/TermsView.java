/*
 * Sets its text from getStringResource in the constructor, and takes the secondary text colour
 * from the theme when the app theme is applied.
 */
package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * A line of terms text whose string each kind of terms view names; it takes the theme's secondary
 * text colour. Subclasses may replace the text with their own links.
 */
public abstract class TermsView extends AppCompatTextView implements AppThemeThemeable {

    public TermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getStringResource runs here, before a subclass's fields are set, so overrides must not
        // depend on them.
        setText(getStringResource());
    }

    @StringRes
    protected abstract int getStringResource();

    @Override
    public void applyTheme(AppTheme theme) {
        setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
    }
}
