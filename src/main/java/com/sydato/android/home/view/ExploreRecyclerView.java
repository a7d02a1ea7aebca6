/*
 * Builds the list's HomeFeedAdapter for the current space and the last known location. A change to
 * either replaces the adapter outright and forces a full refresh. Events arrive from the EventBus
 * only while the view is attached. Two of them are sticky, so one posted before attachment is
 * still delivered on registration and is then removed so it is handled once.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.sydato.android.home.event.LoadNearbyGuidesEvent;
import com.sydato.android.home.feed.HomeFeedAdapter;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;
import com.sydato.util.HomeRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Find Guides feed. The feed is fetched for the current space, and for the user's location
 * once one is known; a refresh, a new location or a new space loads it again.
 */
public class ExploreRecyclerView extends HomeRecyclerView {

    private HomeFeedAdapter adapter;
    @Nullable private LatLng location;

    public ExploreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void newAdapter() {
        // The adapter captures the space and location when it is built, which is why a new space
        // or location needs a new adapter rather than a refresh.
        setAdapter(adapter = new HomeFeedAdapter(getContext(), SpacesManager.get().getCurrentSpace(), location));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Built at inflation, so adapter is set before the view attaches and before any event can
        // arrive.
        newAdapter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * The first load of the screen shows the loading overlay; a later one the pull-to-refresh
     * spinner.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HomeRefreshEvent event) {
        // Removing the sticky event first means that attaching again later does not replay it.
        EventBus.getDefault().removeStickyEvent(event);
        adapter.refresh(adapter.isEmpty(), event.isForceRefresh());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LoadNearbyGuidesEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // location stays null until this event arrives, so every feed built before then carries no
        // location.
        location = event.getUserLocation();
        newAdapter();
        adapter.refresh(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceChangedEvent event) {
        newAdapter();
        adapter.refresh(true, true);
    }
}
