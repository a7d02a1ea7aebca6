/*
 * Starts detecting at construction by adding a global layout listener to the root view. After each
 * layout it compares the window height with the visible frame's bottom, and it stops at release.
 */
package com.sydato.module_common.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells the listener when the soft keyboard comes up or goes down, judged by how much of the root
 * view the window still shows after each layout.
 */
public class SoftKeyboardHelper {

    /**
     * A covered share of the root view above this counts as the keyboard being up.
     */
    private static final float KEYBOARD_MIN_SHARE = 0.15f;

    public interface Listener {
        void onKeyboardDeployed();

        void onKeyboardDismissed();
    }

    protected final View rootView;
    private final Listener listener;
    /**
     * This starts false, so a keyboard that is already up at the first measured layout is reported
     * as deployed.
     */
    private boolean keyboardShown;

    /**
     * Held in a field so that release removes this same instance; the observer would not find a
     * fresh method reference.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::checkKeyboard;

    public SoftKeyboardHelper(View rootView, Listener listener) {
        this.rootView = rootView;
        this.listener = listener;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Stops listening; the listener hears nothing more.
     */
    protected void release() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    private void checkKeyboard() {
        int height = rootView.getRootView().getHeight();
        if (height == 0) {
            return;
        }
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // Example: a height of 2000 and a visible bottom of 1200 leave 800 covered, which is above
        // 2000 × 0.15 = 300, so shown. A bottom of 1900 leaves 100 covered, so hidden.
        boolean shown = height - visible.bottom > height * KEYBOARD_MIN_SHARE;
        // Only changes are reported, not every layout pass.
        if (shown != keyboardShown) {
            keyboardShown = shown;
            if (shown) {
                listener.onKeyboardDeployed();
            } else {
                listener.onKeyboardDismissed();
            }
        }
    }
}
