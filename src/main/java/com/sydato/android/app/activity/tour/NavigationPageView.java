/*
 * Contract each navigation page implements, so the pager's owner can drive it and hand it the
 * click listener.
 */
package com.sydato.android.app.activity.tour;

/** A page of the tour's navigation pager: told when it shows, when it is left and on a skip. */
public interface NavigationPageView {
    void onPageSelected();

    void onNextPage();

    void onSkipToStop();

    void setNavigationPageClickListener(NavigationPageClickListener listener);
}
