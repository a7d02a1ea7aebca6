/*
 * Full-screen placeholder for an initial home load. It stacks enough card skeletons to fill the
 * display height and puts them in their loading state after the first layout. It also consumes
 * every touch, so the content beneath cannot be used. While attached it listens on the EventBus:
 * an initial-load start event shows it, and a load-complete event hides it and takes the cards out
 * of loading.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.android.home.event.HomeLoadingCompleteEvent;
import com.sydato.android.home.event.HomeLoadingStartedEvent;
import com.sydato.android.home.findguides.view.loading.CardLoadingView;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.ColorUtil;
import com.sydato.ui.util.LayoutUtil;
import com.sydato.util.DimensionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeLoadingView extends FrameLayout implements AppThemeThemeable {

    /**
     * Kept alongside the child list so setLoading can reach every card.
     */
    private List<CardLoadingView> views = new ArrayList<>();

    public HomeLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ColorUtil.lightenOrDarkenColorByAmount(ContextCompat.getColor(context, R.color.app_bgd), 0.03f, true));
        // At density 3 a 1920 px screen gives 1920 / 648 = 2, and the loop adds one more, making 3
        // cards, so a partly visible last slot is filled too.
        int numChild = getResources().getDisplayMetrics().heightPixels / DimensionUtil.dpToPx(context, 216);

        for (int i = 0; i < numChild + 1; i++) {
            CardLoadingView cardLoadingView = createCardLoadingView(context, attrs, i);
            views.add(cardLoadingView);
            addView(cardLoadingView);
        }

        // Loading starts only once the view has been laid out.
        LayoutUtil.afterLayout(this, new LayoutUtil.LayoutListener() {
            @Override
            public void onLayout() {
                setLoading(true);
            }
        });
        // Together with the two touch overrides below, this makes the overlay absorb taps.
        setClickable(true);
    }

    private CardLoadingView createCardLoadingView(Context context, @Nullable AttributeSet attrs, int i) {
        LayoutParams layoutParams;
        CardLoadingView cardLoadingView = new CardLoadingView(context, attrs);
        // -1 marks the dimension as absent. The missing-resource exception is swallowed, so the
        // cards fall back to full width.
        int maxWidth = -1;
        try {
            maxWidth = (int) getResources().getDimension(R.dimen.app_home_feed_width);
        } catch (Resources.NotFoundException e) {
            //no-op
        }
        if (maxWidth > 0) {
            layoutParams = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.app_home_feed_width), LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        //We set margin top for every card.
        int cardMarginDp = 16;
        int cardHeightDp = 208;
        // Each card's top is 16 dp plus i times (208 + 2 × 16) dp, so at density 1 the tops are
        // 16, 256 and 496 px for i = 0, 1 and 2.
        int topMargin = DimensionUtil.dpToPx(context, cardMarginDp) + i * (DimensionUtil.dpToPx(context, cardHeightDp) + DimensionUtil.dpToPx(context, cardMarginDp) * 2);
        layoutParams.setMargins(0, topMargin, 0, 0);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        cardLoadingView.setLayoutParams(layoutParams);
        return cardLoadingView;
    }

    @Override
    public void applyTheme(AppTheme appTheme) {
        // Replaces the lightened background set in the constructor with the theme's plain app
        // background.
        setBackgroundColor(appTheme.get(ThemeColor.APP_BGD));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both subscriptions are sticky, so registering here replays the most recent start and
        // complete events already posted.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HomeLoadingStartedEvent event) {
        // Only initial loads show the overlay, and later loads leave it as it is.
        if (event.isInitialLoad()) {
            setVisibility(VISIBLE);
            setLoading(true);
        }
    }

    public void setLoading(boolean shouldLoad) {
        for (CardLoadingView cardLoadingView : views) {
            cardLoadingView.setLoading(shouldLoad);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HomeLoadingCompleteEvent event) {
        setVisibility(GONE);
        setLoading(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps touches from reaching the cards.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every event keeps touches from falling through to views behind the overlay.
        return true;
    }
}
