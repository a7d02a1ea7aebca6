/*
 * Lays out a header placeholder as a horizontal row of two vertically centered LoadingView
 * children, a square icon followed by a text bar, and sets their loading state together.
 */
package com.sydato.android.home.findguides.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.sydato.android.view.LoadingView;
import com.sydato.util.DimensionUtil;

public class HeaderLoadingView extends LinearLayout {
    LoadingView icon;
    LoadingView text;

    public HeaderLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        icon = createLoadingView(context, attrs);
        text = createLoadingView(context, attrs);

        // The text bar is added after the icon with MATCH_PARENT width, so it fills whatever width
        // is left by the 24 dp icon and its 8 dp end margin.
        addView(icon, createIconParams(context));
        addView(text, createTextParams(context));
    }

    private LayoutParams createTextParams(Context context) {
        // At 16 dp the bar is shorter than the 24 dp icon, so center-vertical gravity places it in
        // the middle of the row.
        return new LayoutParams(LayoutParams.MATCH_PARENT, getDimen(context));
    }

    private LayoutParams createIconParams(Context context) {
        int dimen = DimensionUtil.dpToPx(context, 24);
        LayoutParams iconParams = new LayoutParams(dimen, dimen);
        iconParams.setMarginEnd(DimensionUtil.dpToPx(context, 8));
        return iconParams;
    }

    private LoadingView createLoadingView(Context context, AttributeSet attrs) {
        return new LoadingView(context, attrs);
    }

    private int getDimen(Context context) {
        return DimensionUtil.dpToPx(context, 16);
    }

    /**
     * Sets view loading status.
     */
    public void setLoading(boolean status) {
        icon.setLoading(status);
        text.setLoading(status);
    }
}
