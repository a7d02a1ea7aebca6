/*
 * A TextView whose background is an oval GradientDrawable, built anew each time refresh runs. The
 * three fields hold the colours and the border width. setColors stores the colours and refreshes
 * at once. setBorderWidth only stores its value, so the new width shows on the next setColors or
 * refresh.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A round badge with text in it: a filled circle with a border. Colours and border width take
 * effect on refresh().
 */
public class ComponentCircleButton extends AppCompatTextView {

    private int backgroundColor;
    private int borderColor;
    private int borderWidth;

    public ComponentCircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColors(@ColorInt int backgroundColor, @ColorInt int borderColor, @ColorInt int textColor) {
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        setTextColor(textColor);
        refresh();
    }

    /** The border's width in pixels. */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    /** Redraws the circle with the current colours and border. */
    public void refresh() {
        // Building a new drawable on every call means nothing from an earlier background carries
        // over.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(backgroundColor);
        circle.setStroke(borderWidth, borderColor);
        setBackground(circle);
    }
}
