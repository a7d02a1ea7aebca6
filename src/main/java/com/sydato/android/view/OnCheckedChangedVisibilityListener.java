/*
 * Toggles two groups of views by a CompoundButton's checked state: the true group is VISIBLE when
 * checked and GONE otherwise, the false group the reverse. The Builder collects both groups and,
 * when given a button, runs the listener once on that button's current state during build. build
 * does not attach the listener; it still has to be set on the button.
 */
package com.sydato.android.view;

import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one set of views while a switch is on and another while it is off. Built with Builder;
 * notifyInitialState applies the switch's current state as soon as the listener is built.
 */
public class OnCheckedChangedVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    private final List<View> shownWhenTrue;
    private final List<View> shownWhenFalse;

    private OnCheckedChangedVisibilityListener(List<View> shownWhenTrue, List<View> shownWhenFalse) {
        this.shownWhenTrue = shownWhenTrue;
        this.shownWhenFalse = shownWhenFalse;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (View view : shownWhenTrue) {
            view.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
        for (View view : shownWhenFalse) {
            view.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        }
    }

    public static class Builder {
        private final List<View> shownWhenTrue = new ArrayList<>();
        private final List<View> shownWhenFalse = new ArrayList<>();
        private CompoundButton initialState;

        public Builder showWhenTrue(View view) {
            shownWhenTrue.add(view);
            return this;
        }

        public Builder showWhenFalse(View view) {
            shownWhenFalse.add(view);
            return this;
        }

        public Builder notifyInitialState(CompoundButton button) {
            initialState = button;
            return this;
        }

        public OnCheckedChangedVisibilityListener build() {
            // The listener shares the Builder's lists, so views added to the Builder after build
            // also follow the switch.
            OnCheckedChangedVisibilityListener listener = new OnCheckedChangedVisibilityListener(shownWhenTrue, shownWhenFalse);
            if (initialState != null) {
                listener.onCheckedChanged(initialState, initialState.isChecked());
            }
            return listener;
        }
    }
}
