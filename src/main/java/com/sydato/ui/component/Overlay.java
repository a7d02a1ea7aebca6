/*
 * A FrameLayout that takes its background from a colour resource resolved against the context
 * theme. It marks itself clickable so it consumes touches.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sydato.ui.R;

/**
 * A dimming layer over the content below it; it takes the touches so that the content below
 * cannot be used while it shows.
 */
public class Overlay extends FrameLayout {

    public Overlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.overlay_bgd, context.getTheme()));
        setClickable(true);
    }
}
