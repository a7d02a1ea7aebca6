/*
 * Next-stop callback; onNextClicked by default only forwards to onNextStop.
 */
package com.sydato.android.app.activity.tour;

/** The navigation's answer to a page's "next" button: move on to the next stop. */
public interface NavigationPageClickListener {
    void onNextStop();

    default void onNextClicked() {
        onNextStop();
    }
}
