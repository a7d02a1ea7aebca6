/*
 * Releases the keyboard detection when the root view first leaves the window, and removes its own
 * attach listener at the same moment.
 */
package com.sydato.module_common.util;

import android.view.View;

/**
 * A SoftKeyboardHelper for a fragment's view: it stops listening once that view leaves the window,
 * since a fragment's view does not outlive it.
 */
public class FragmentSoftKeyboardHelper extends SoftKeyboardHelper {

    public FragmentSoftKeyboardHelper(View rootView, Listener listener) {
        super(rootView, listener);
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Because the listener removes itself first, a later reattach and detach of the
                // same view does not release again.
                v.removeOnAttachStateChangeListener(this);
                release();
            }
        });
    }
}
