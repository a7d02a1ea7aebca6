/*
 * Adds state_checked to the layout's drawable state while setStateChecked(true) holds, so
 * selectors in its background can react.
 */
package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A row that shows a checked state (android:state_checked in its background's selector). */
public class RelativeLayoutWithCheckedState extends RelativeLayout {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean checked;

    public RelativeLayoutWithCheckedState(Context context) {
        super(context);
    }

    public RelativeLayoutWithCheckedState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStateChecked(boolean checked) {
        // Only a real change refreshes the drawable state.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for CHECKED_STATE; mergeDrawableStates writes into that room,
        // and without it the array would be too short.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) mergeDrawableStates(state, CHECKED_STATE);
        return state;
    }
}
