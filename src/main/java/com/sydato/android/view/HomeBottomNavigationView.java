/*
 * The badge lives on the myGuides menu item, and badgeShown mirrors it in memory. saveBadgeState
 * writes badgeShown to private preferences, and addBadgeView reads it back. Until addBadgeView has
 * created the badge, refreshBadge only records the state.
 */
package com.sydato.android.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sydato.android.R;

/**
 * The home screen's tabs. The My Guides tab carries a dot badge while there are saved guides the
 * user has not looked at; the badge outlives the screen (saveBadgeState).
 */
public class HomeBottomNavigationView extends BottomNavigationView {

    /** A page that can scroll back to its top when its tab is chosen again. */
    public interface TabSelectionListener {
        void smoothScrollToTop();
    }

    private static final String PREFERENCES = "home_bottom_navigation";
    private static final String KEY_BADGE_SHOWN = "my_guides_badge_shown";

    private BadgeDrawable badge;
    private boolean badgeShown;

    public HomeBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the My Guides badge (once the menu is inflated), shown as it was last saved. */
    public void addBadgeView() {
        badge = getOrCreateBadge(R.id.myGuides);
        // The saved value replaces any state set by an earlier refreshBadge, so call addBadgeView
        // first.
        badgeShown = getPreferences().getBoolean(KEY_BADGE_SHOWN, false);
        badge.setVisible(badgeShown);
    }

    /** Shows or hides the My Guides badge. */
    public void refreshBadge(boolean show) {
        badgeShown = show;
        if (badge != null) {
            badge.setVisible(show);
        }
    }

    public boolean isBadgeShown() {
        return badgeShown;
    }

    public void saveBadgeState() {
        // Nothing saves the state automatically: a change is kept only once this is called, and
        // apply writes it asynchronously.
        getPreferences().edit().putBoolean(KEY_BADGE_SHOWN, badgeShown).apply();
    }

    private SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
