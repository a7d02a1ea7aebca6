/*
 * An ImageSetImageView that passes each loaded image through a RoundedTopTransformation. The
 * radius comes from the home_corner_radius dimension and is converted to whole pixels each time a
 * transformation is requested.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.android.R;
import com.sydato.android.util.RoundedTopTransformation;
import com.sydato.android.view.ImageSetImageView;
import com.squareup.picasso.Transformation;

public class CoverImageView extends ImageSetImageView {

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Transformation getTransformation() {
        return new RoundedTopTransformation(getResources().getDimensionPixelSize(R.dimen.home_corner_radius),0);
    }
}
