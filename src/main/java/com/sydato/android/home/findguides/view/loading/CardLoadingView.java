/*
 * Builds a placeholder for a guides card from loading-state children stacked in a FrameLayout. A
 * header bar sits at the top, and a horizontal row of guide-sized placeholders sits 32 dp below
 * it. When the app_home_show_guides_card_gradients flag is true, a narrow gradient strip is added
 * on the trailing edge over that row. All children are created in the constructor. setLoading
 * forwards the status to the header and the row, which pass it on to each of their LoadingView
 * children; the gradient takes no loading status.
 */
package com.sydato.android.home.findguides.view.loading;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.sydato.android.R;
import com.sydato.ui.util.ColorUtil;
import com.sydato.util.DimensionUtil;

public class CardLoadingView extends FrameLayout {
    private HeaderLoadingView headerLoadingView;
    private GuideLoadingView guideLoadingView;

    public CardLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        headerLoadingView = createHeaderLoadingView(context, attrs);
        guideLoadingView = createGuideLoadingView(context, attrs);

        // In a FrameLayout the add order sets the drawing order, so the optional gradient added
        // last is drawn over the guide row.
        addView(headerLoadingView);
        addView(guideLoadingView);

        if (getResources().getBoolean(R.bool.app_home_show_guides_card_gradients)) {
            addView(createGradient(context, attrs));
        }
    }

    private View createGradient(Context context, AttributeSet attrs) {
        View gradient = new View(context, attrs);
        int bgdColor = ColorUtil.lightenOrDarkenColorByAmount(
                ContextCompat.getColor(context, R.color.app_bgd),
                0.03f,
                true
        );
        // The same tone with alpha 0 makes the strip run from invisible at its left edge to the
        // adjusted background color at its right edge, following the LEFT_RIGHT orientation set
        // below.
        int transparent = ColorUtil.applyAlpha(bgdColor, 0);
        GradientDrawable shadow = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{transparent, bgdColor}
        );
        shadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        ViewCompat.setBackground(gradient, shadow);

        int margin = DimensionUtil.dpToPx(context, 8);
        // The height is the card height plus the 8 dp margin, so a 200 px card with a 16 px margin
        // gives 216 px. The 32 dp top margin below matches the guide row's top margin, so the
        // strip starts where the row does.
        int gradientHeight = getResources().getDimensionPixelSize(R.dimen.app_home_guide_card_height) + margin;
        int gradientWidth = DimensionUtil.dpToPx(context, 12);
        LayoutParams params = new LayoutParams(gradientWidth, gradientHeight);
        params.topMargin = DimensionUtil.dpToPx(context, 32);
        params.gravity = Gravity.END;
        gradient.setLayoutParams(params);
        return gradient;
    }

    private GuideLoadingView createGuideLoadingView(Context context, AttributeSet attrs) {
        GuideLoadingView guideLoadingView = new GuideLoadingView(context, attrs);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        params.topMargin = DimensionUtil.dpToPx(context, 32);
        params.setMarginStart(DimensionUtil.dpToPx(context, 16));
        guideLoadingView.setLayoutParams(params);
        return guideLoadingView;
    }

    private HeaderLoadingView createHeaderLoadingView(Context context, AttributeSet attrs) {
        HeaderLoadingView headerLoadingView = new HeaderLoadingView(context, attrs);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtil.dpToPx(context, 24));
        params.gravity = Gravity.TOP;
        int horizontalMargin = DimensionUtil.dpToPx(context, 16);
        params.setMargins(horizontalMargin, 0, horizontalMargin, 0);
        headerLoadingView.setLayoutParams(params);
        return headerLoadingView;
    }

    /**
     * Sets view loading status.
     */
    public void setLoading(boolean status) {
        headerLoadingView.setLoading(status);
        guideLoadingView.setLoading(status);
    }

}
