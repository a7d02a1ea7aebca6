/*
 * Home list of the user's guides that swaps in a brand-new MyGuidesFeedAdapter and forces a
 * refresh after inflation and whenever a space or current user update arrives over EventBus. It
 * listens only while attached to a window.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sydato.android.home.list.MyGuidesFeedAdapter;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;
import com.sydato.util.eventbus.CurrentUserUpdatedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGuidesRecyclerView extends HomeRecyclerView {

    /**
     * Replaced with a new instance on every rebuild, never reused.
     */
    MyGuidesFeedAdapter adapter;

    public MyGuidesRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Because both subscribers are sticky, registering delivers any last posted sticky event
        // at once. Attaching can therefore rebuild the adapter again right after onFinishInflate
        // did.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before detach ends ensures no event rebuilds the adapter of a detached
        // view.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceChangedEvent event) {
        // MAIN thread mode keeps adapter swaps on the UI thread whichever thread posted the event.
        this.setAdapter(this.adapter = new MyGuidesFeedAdapter(getContext()));
        adapter.refresh(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setAdapter(this.adapter = new MyGuidesFeedAdapter(getContext()));
        adapter.refresh(true);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CurrentUserUpdatedEvent event) {
        this.setAdapter(this.adapter = new MyGuidesFeedAdapter(getContext()));
        adapter.refresh(true);
    }
}
