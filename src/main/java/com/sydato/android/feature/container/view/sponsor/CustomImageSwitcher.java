/*
 * Switches between two image children: each setter loads the image into the hidden child and flips
 * to it. Accessibility services are told the view is an ImageSwitcher.
 */
package com.sydato.android.feature.container.view.sponsor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.DrawableRes;

import com.sydato.android.view.AspectRatioImageView;

public class CustomImageSwitcher extends ViewSwitcher {
    @SuppressWarnings("WeakerAccess")
    public CustomImageSwitcher(Context context) {
        super(context);
    }

    public CustomImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return ImageSwitcher.class.getName();
    }

    public void setImageDrawable(Drawable drawable) {
        // Children must be AspectRatioImageView instances, or this cast throws.
        AspectRatioImageView aspectRatioImageView = (AspectRatioImageView) getNextView();
        // Force the next view to match the aspect heights
        aspectRatioImageView.setAspectRatioEnabled(true);
        // The same ratio SponsorView applies to itself in its constructor.
        aspectRatioImageView.setAspectRatio(0.18333334f);

        aspectRatioImageView.setImageDrawable(drawable);
        showNext();
    }

    public void setImageResource(@DrawableRes int resId) {
        // Unlike setImageDrawable, this path leaves the child's aspect ratio settings as they are.
        ImageView nextView = (ImageView) getNextView();
        nextView.setImageResource(resId);
        showNext();
    }

    public void setImageURI(Uri uri) {
        // Casts to AspectRatioImageView, so a plain ImageView child fails here even though
        // setImageResource accepts one.
        ImageView nextView = (AspectRatioImageView) getNextView();
        nextView.setImageURI(uri);
        showNext();
    }
}
