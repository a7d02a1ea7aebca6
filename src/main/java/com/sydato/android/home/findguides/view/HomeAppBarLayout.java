/*
 * Material app bar that tracks its own scroll offset and can expand, collapse or snap to the
 * nearer end, calling back once the move is done. The constructor registers the view as its own
 * offset listener, so onOffsetChanged keeps isExpanded, fullyCollapsed and verticalOffset current.
 * setExpanded and snapToNearest read that state to decide whether to animate or to call back at
 * once. Elevation is pinned through a state list animator, and the background follows the app
 * theme.
 */
package com.sydato.android.home.findguides.view;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;
import com.sydato.android.R;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.ActionBarUtil;
import com.sydato.ui.util.AppThemeUtil;

public class HomeAppBarLayout extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener, AppThemeThemeable {

    /**
     * Starts as expanded, so a call made before any offset event treats the bar as open.
     */
    private boolean isExpanded = true;
    private boolean fullyCollapsed = false;
    private int verticalOffset = 0;

    public HomeAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultLayoutStateListAnimator(getDefaultElevation());
        addOnOffsetChangedListener(this);
        setBackgroundColor(AppThemeUtil.getColor(context, R.color.navbar_bgd));
    }

    /**
     * Replaces the default StateListAnimator for this AppBarLayout with one that keeps
     * the given elevation in every state.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setDefaultLayoutStateListAnimator(float defaultElevation) {
        StateListAnimator stateListAnimator = new StateListAnimator();
        // An empty state set matches every state, and a zero duration applies the elevation at
        // once, so state changes do not animate the shadow.
        stateListAnimator.addState(
                new int[]{},
                ObjectAnimator.ofFloat(this, "elevation", defaultElevation).setDuration(0));

        setStateListAnimator(stateListAnimator);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setBackgroundColor(theme.get(ThemeColor.NAVBAR_BGD));
    }

    public float getDefaultElevation() {
        return getResources().getDimension(R.dimen.toolbar_elevation);
    }

    public int getVerticalOffset() {
        return verticalOffset;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        isExpanded = verticalOffset == 0 ? true : false;
        fullyCollapsed = verticalOffset == getTotalScrollRange() ? true : false;
        this.verticalOffset = verticalOffset;
    }

    /**
     * Expands or collapses the app bar and notifies the listener once it is done.
     *
     * @param expanded expand or collapse the app bar
     * @param animate should be animated or not
     * @param listener informed when the animation has completed
     */
    public void setExpanded(boolean expanded, boolean animate, final OnAnimationCompleteListener listener) {
        // When the bar is already at the target end no offset change will follow, so the listener
        // is called at once; for collapse the stored offset is negated, so with a range of 200 an
        // offset of -200 counts as collapsed.
        if (expanded ? isExpanded : -verticalOffset == getTotalScrollRange()) {
            listener.onAnimationComplete();
            return;
        }

        ActionBarUtil.addAppBarLayoutListener(this, new ActionBarUtil.AppBarLayoutListener() {

            // Keeps the listener from being called more than once if the bar reports reaching the
            // target end again.
            boolean runOnce = false;

            @Override
            public void onExpandStarted(OnOffsetChangedListener offsetChangedListener) {

            }

            @Override
            public void onExpanded(OnOffsetChangedListener offsetChangedListener) {
                if (expanded && !runOnce) {
                    listener.onAnimationComplete();
                    runOnce = true;
                }
            }

            @Override
            public void onCollapseStarted(OnOffsetChangedListener offsetChangedListener) {

            }

            @Override
            public void onCollapsed(OnOffsetChangedListener offsetChangedListener) {
                if (!expanded && !runOnce) {
                    listener.onAnimationComplete();
                    runOnce = true;
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset, OnOffsetChangedListener offsetChangedListener) {

            }
        });

        // The callback is registered before the move starts, so the end event cannot come before
        // the listener is in place.
        setExpanded(expanded, animate);
    }

    public void snapToNearest(final OnAnimationCompleteListener listener) {
        if (isExpanded || fullyCollapsed) {
            listener.onAnimationComplete();
        } else {
            // Compares the distance left to scroll (range + offset) with the distance already
            // scrolled (-offset). With range 200, offset -60 gives 140 > 60 and expands, offset
            // -150 gives 50 > 150, which is false, and collapses, and a tie at -100 collapses.
            if (getTotalScrollRange() + verticalOffset > -verticalOffset) {
                setExpanded(true, true, listener);
            } else {
                setExpanded(false, true, listener);
            }
        }
    }

    public interface OnAnimationCompleteListener {
        public void onAnimationComplete();
    }
}
