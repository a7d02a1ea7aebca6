/*
 * Lays out a horizontal row of fixed-size LoadingView placeholders, one per configured home feed
 * guide plus one, and switches their loading state together through the views list.
 */
package com.sydato.android.home.findguides.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.view.LoadingView;
import com.sydato.util.DimensionUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideLoadingView extends LinearLayout {
    /**
     * Holds the placeholders in creation order so setLoading can reach them without walking the
     * child views.
     */
    private List<LoadingView> views = new ArrayList<>();

    public GuideLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        int cardCount = getResources().getInteger(R.integer.app_home_feed_guide_count);

        // Runs cardCount + 1 times, so a configured count of 3 gives 4 placeholders and a count of
        // 0 still gives one.
        for (int i = 0; i < cardCount + 1; i++) {
            LoadingView loadingView = createLoadingView(context, attrs);
            views.add(loadingView);
            addView(loadingView);
        }
    }

    private LoadingView createLoadingView(Context context, AttributeSet attrs) {
        LoadingView loadingView = new LoadingView(context, attrs);
        int width = getResources().getDimensionPixelSize(R.dimen.app_home_guide_card_width);
        int height = getResources().getDimensionPixelSize(R.dimen.app_home_guide_card_height);
        LinearLayout.LayoutParams params = new LayoutParams(width, height);
        // Each placeholder has the card's width and height, an end margin between cards, and 4 dp
        // above and below.
        params.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.app_home_guide_card_margin));
        params.topMargin = params.bottomMargin = DimensionUtil.dpToPx(context, 4);
        loadingView.setLayoutParams(params);
        return loadingView;
    }

    /**
     * Sets view loading status.
     */
    public void setLoading(boolean status) {
        for (LoadingView v : views) {
            v.setLoading(status);
        }
    }
}
