/*
 * Keeps a running count of sticky home events from the EventBus while attached. While that count
 * is positive, it swallows move gestures before they reach any child.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.android.home.event.HomeEvent;
import com.sydato.android.home.event.HomeLoadingCompleteEvent;
import com.sydato.android.home.event.HomeLoadingStartedEvent;
import com.sydato.ui.util.ColorUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This class keeps count of {@link HomeEvent} and blocks touch move events when there is a {@link HomeEvent}
 * that should block scrolling on home pages.
 */
public class HomeCoordinatorLayout extends CoordinatorLayout {

    private int scrollBlockCount = 0;

    public HomeCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ColorUtil.lightenOrDarkenColorByAmount(ContextCompat.getColor(context,R.color.app_bgd), 0.03f, true));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the move without dispatching it, so nested lists cannot scroll.
        // Down and up events still pass through.
        if(scrollBlockCount > 0 && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reset before registering, because registration replays the latest sticky events and they
        // are counted again from zero.
        scrollBlockCount = 0;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HomeEvent event) {
        // A blocking event adds one and any other subtracts one, so a blocking event followed by a
        // non-blocking one returns the count to 0. Nothing clamps the count, so it can fall below
        // zero.
        scrollBlockCount += event.shouldBlockScrolling() ? 1 : -1;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HomeLoadingStartedEvent event) {
        onEvent((HomeEvent)event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HomeLoadingCompleteEvent event) {
        //Removes the loading started event in case it is blocking scrolling
        EventBus.getDefault().removeStickyEvent(HomeLoadingStartedEvent.class);
        onEvent((HomeEvent)event);
    }
}
