/*
 * Builds its hero icon view in code, centred and parallax-scrolling, and shows the current space
 * in it and in the title of a collapsing toolbar. The toolbar subscribes to the EventBus while
 * attached and reloads from SpacesManager on every space change. Subclasses use maxOffset,
 * recomputed on each size change, and the protected helpers.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sydato.android.R;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The collapsing header of the home pages: the space's icon as the hero and its name as the
 * title. It follows the current space; maxOffset is how far the header collapses.
 */
public class BaseHomeCollapsingToolbar extends CollapsingToolbarLayout {

    protected final SpaceIconView hero;
    protected int maxOffset;

    public BaseHomeCollapsingToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Built in the constructor, so hero is never null for subclasses and is added before any
        // children from XML.
        hero = new SpaceIconView(context, null);
        int size = getResources().getDimensionPixelSize(R.dimen.app_home_hero_size);
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        params.setCollapseMode(LayoutParams.COLLAPSE_MODE_PARALLAX);
        hero.setLayoutParams(params);
        addView(hero);
    }

    protected boolean isNormal() {
        return com.sydato.persistence.buildType.Build.isNormal(getContext());
    }

    /** The app's own space, whose header shows the app's logo. */
    protected boolean isGuidebookSpace(Space space) {
        return space != null && getResources().getString(R.string.app_uid).equals(space.getUid());
    }

    public void setSpace(Space space) {
        // A null space is ignored, which keeps the icon and title already shown.
        if (space == null) return;
        hero.setSpace(space);
        setTitle(space.getName());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The collapse range is the height minus the toolbar height, floored at 1. A 300 px header
        // with a 56 px toolbar gives 244, and a header no taller than the toolbar gives 1, so
        // maxOffset is never zero as a divisor.
        maxOffset = Math.max(h - getResources().getDimensionPixelSize(R.dimen.toolbar_height), 1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached and unregistered on detach, so a detached toolbar gets no
        // events and the bus does not keep holding it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceChangedEvent event) {
        // The event's contents are not read; the current space is fetched fresh from
        // SpacesManager.
        setSpace(SpacesManager.get().getCurrentSpace());
    }
}
