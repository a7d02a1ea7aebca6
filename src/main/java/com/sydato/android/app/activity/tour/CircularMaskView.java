/*
 * A plain View subclass used as a mask over the map, with no drawing code of its own.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The mask over the en-route page's map; it holds no state beyond its view. */
public class CircularMaskView extends View {
    public CircularMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stops any running view animation.
     */
    public void cleanup() {
        clearAnimation();
    }
}
