/*
 * Runs a callback once a view has been laid out, and sets start and end margins on a view's layout
 * params. afterLayoutAttached handles three states: a view that is attached and laid out runs the
 * callback at once, one that is attached but not laid out waits for the next global layout through
 * afterLayout, and a detached one first waits to be attached and then hands over to afterLayout.
 * Every listener registered here removes itself on its first call, so each callback runs at most
 * once.
 */
package com.sydato.ui.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Layout helpers: running code once a view has been laid out, and start/end margins.
 */
public class LayoutUtil {

    public interface LayoutListener {
        void onLayout();
    }

    /**
     * Calls listener once, after the view's next layout pass.
     */
    public static void afterLayout(final View view, final LayoutListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before the callback runs, so a layout that the callback
                // itself triggers does not call it a second time.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.onLayout();
            }
        });
    }

    /**
     * Calls listener once the view is attached and laid out: at once when it already is, otherwise
     * after its first layout in a window.
     */
    public static void afterLayoutAttached(final View view, final LayoutListener listener) {
        if (view.isAttachedToWindow() && view.isLaidOut()) {
            listener.onLayout();
        } else if (view.isAttachedToWindow()) {
            afterLayout(view, listener);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Removing this on the first attach means a later detach and re-attach does
                    // not start a second layout wait.
                    v.removeOnAttachStateChangeListener(this);
                    afterLayout(v, listener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public static void setMarginStartCompat(View view, int margin) {
        // The cast throws ClassCastException when the parent's layout params carry no margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        setMarginStartCompat(params, margin);
        // Setting the params back requests a new layout; changing the field alone would not move
        // the view until something else laid it out.
        view.setLayoutParams(params);
    }

    public static void setMarginStartCompat(ViewGroup.MarginLayoutParams params, int margin) {
        // Start is the left margin in left-to-right layouts and the right margin in right-to-left
        // ones.
        params.setMarginStart(margin);
    }

    public static void setMarginEndCompat(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        setMarginEndCompat(params, margin);
        view.setLayoutParams(params);
    }

    public static void setMarginEndCompat(ViewGroup.MarginLayoutParams params, int margin) {
        params.setMarginEnd(margin);
    }
}
