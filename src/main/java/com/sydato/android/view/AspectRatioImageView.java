/*
 * The ratio, its switch and the dominant side come from XML attributes (ratio 1, off and width by
 * default) or from the setters, each of which asks for a new layout. onMeasure lets the image view
 * measure normally, then replaces the other side when the ratio is enabled.
 */
package com.sydato.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sydato.android.R;

/**
 * An image view whose one side follows the other: with the ratio enabled, the dominant side keeps
 * its measured size and the other is that size times the ratio.
 */
public class AspectRatioImageView extends AppCompatImageView {

    public static final int MEASUREMENT_WIDTH = 0;
    public static final int MEASUREMENT_HEIGHT = 1;

    private float aspectRatio;
    private boolean aspectRatioEnabled;
    private int dominantMeasurement;

    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        aspectRatio = a.getFloat(R.styleable.AspectRatioImageView_aspectRatio, 1f);
        aspectRatioEnabled = a.getBoolean(R.styleable.AspectRatioImageView_aspectRatioEnabled, false);
        // Any value but MEASUREMENT_HEIGHT makes width the dominant side.
        dominantMeasurement = a.getInt(R.styleable.AspectRatioImageView_dominantMeasurement, MEASUREMENT_WIDTH);
        // A TypedArray must be recycled once read.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal measure runs first, so the dominant side keeps the size the parent's spec
        // allows; the derived side then overrides whatever was measured for it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!aspectRatioEnabled) {
            return;
        }
        if (dominantMeasurement == MEASUREMENT_HEIGHT) {
            int height = getMeasuredHeight();
            setMeasuredDimension((int) (height * aspectRatio), height);
        } else {
            int width = getMeasuredWidth();
            // Width 300 with ratio 0.5 gives height 150; the cast truncates, so width 301 also
            // gives 150.
            setMeasuredDimension(width, (int) (width * aspectRatio));
        }
    }

    /** Sets the ratio, other side over dominant side, and turns it on. */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // Setting a ratio also enables it, so a ratio set from code takes effect without
        // setAspectRatioEnabled.
        this.aspectRatioEnabled = true;
        requestLayout();
    }

    public void setAspectRatioEnabled(boolean aspectRatioEnabled) {
        this.aspectRatioEnabled = aspectRatioEnabled;
        requestLayout();
    }

    public void setDominantMeasurement(int dominantMeasurement) {
        this.dominantMeasurement = dominantMeasurement;
        requestLayout();
    }
}
