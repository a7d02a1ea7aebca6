/*
 * Pull-to-refresh container for the home feed that drives its spinner from event-bus traffic
 * instead of direct calls. A user pull reaches onRefresh, which posts a HomeRefreshEvent, and
 * loading code then answers with started and complete events that this view turns into showing and
 * hiding the spinner. It listens only between attach and detach, and applyTheme replaces the
 * resource colors set in the constructor.
 */
package com.sydato.android.home.feed.view;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sydato.android.R;
import com.sydato.android.home.event.HomeLoadingCompleteEvent;
import com.sydato.android.home.event.HomeLoadingStartedEvent;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.util.HomeRefreshEvent;

import org.greenrobot.eventbus.ThreadMode;

public class HomeSwipeRefreshLayout extends SwipeRefreshLayout
    implements SwipeRefreshLayout.OnRefreshListener, AppThemeThemeable {

    public HomeSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The view is its own listener, so every pull gesture ends in onRefresh.
        setOnRefreshListener(this);
        setProgressBackgroundColorSchemeResource(R.color.app_bgd);
        setColorSchemeResources(R.color.app_bgd_icon_primary);

        ViewCompat.setOnApplyWindowInsetsListener(this,
            (v, insets) -> {
                // Pass the insets through unchanged
                return insets;
            });
    }

    @Override
    public void applyTheme(AppTheme theme) {
        final int progressBackgroundColor = theme.get(ThemeColor.APP_BGD);
        final int progressForegroundColor = theme.get(ThemeColor.APP_BGD_ICON_PRIMARY);
        setProgressBackgroundColorSchemeColor(progressBackgroundColor);
        setColorSchemeColors(progressForegroundColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so the bus does not keep delivering
        // to a detached view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * MAIN mode delivers on the UI thread, which the spinner calls need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeLoadingCompleteEvent event) {
        if (isRefreshing()) {
            setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        new HomeRefreshEvent(true).post();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeLoadingStartedEvent event) {
        // Only loads whose event reports they are not initial turn the spinner on here.
        if (!event.isInitialLoad()) {
            setRefreshing(true);
        }
    }
}
