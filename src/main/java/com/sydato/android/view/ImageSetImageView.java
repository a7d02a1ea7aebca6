/*
 * Loads a picture with Picasso into the view, from either an image set or a plain url, whichever
 * was set last. Each setter clears the other source and calls load, which turns the source into a
 * single url. An image set waits until the view has a size, and onSizeChanged reloads it each time
 * the size changes. Subclasses override the placeholder, memory-policy and transformation hooks,
 * and load applies them to every request.
 */
package com.sydato.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.sydato.models.Image;
import com.sydato.models.ImageSet;

/**
 * Shows a picture given as an image set (the rendition that best fits the view's size, chosen once
 * the view has a size) or as a single url. Subclasses shape the request: placeholder, memory
 * policy and transformation.
 */
public class ImageSetImageView extends AspectRatioImageView {

    /**
     * After either setter at most one of imageSet and url is non-null, and load checks imageSet
     * first.
     */
    private ImageSet imageSet;
    private String url;

    public ImageSetImageView(Context context) {
        super(context);
    }

    public ImageSetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSet getImageSet() {
        return imageSet;
    }

    public void setImageSet(ImageSet imageSet) {
        this.imageSet = imageSet;
        this.url = null;
        load();
    }

    public void setUrl(String url) {
        this.url = url;
        this.imageSet = null;
        load();
    }

    /** The drawable shown while loading and when there is no picture; 0 for none. */
    @DrawableRes
    public int getPlaceholder() {
        return 0;
    }

    /** The transformation applied to the picture, or null. */
    protected Transformation getTransformation() {
        return null;
    }

    protected RequestCreator attachMemoryPolicy(RequestCreator creator) {
        return creator;
    }

    protected RequestCreator attachPlaceholder(RequestCreator creator) {
        int placeholder = getPlaceholder();
        // The same drawable serves as placeholder and error image, so a failed download leaves the
        // placeholder rather than an empty view; with 0 the creator passes through untouched.
        return placeholder != 0 ? creator.placeholder(placeholder).error(placeholder) : creator;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // An image set waits for the size to pick its rendition.
        if (imageSet != null && (w != oldw || h != oldh)) {
            load();
        }
    }

    private void load() {
        String source = url;
        if (imageSet != null) {
            // Before layout both sides are 0, so no rendition can be chosen and onSizeChanged
            // loads once a size arrives; only both being 0 stops here, so a width of 300 with
            // height 0 still picks a rendition.
            if (getWidth() == 0 && getHeight() == 0) {
                return;
            }
            Image best = imageSet.getBestForSize(getWidth(), getHeight());
            // A set with no fitting image gives a null source, which takes the empty path below.
            source = best != null ? best.getUrl() : null;
        }
        Picasso picasso = Picasso.with(getContext());
        // An empty or null source cancels any request still aimed at this view, so a slower
        // earlier download cannot later cover the placeholder.
        if (TextUtils.isEmpty(source)) {
            picasso.cancelRequest(this);
            int placeholder = getPlaceholder();
            if (placeholder != 0) {
                setImageResource(placeholder);
            } else {
                setImageDrawable(null);
            }
            return;
        }
        // The memory policy is attached first and the placeholder on top; each hook returns the
        // creator to go on with.
        RequestCreator creator = attachPlaceholder(attachMemoryPolicy(picasso.load(source)));
        Transformation transformation = getTransformation();
        if (transformation != null) {
            creator.transform(transformation);
        }
        // into(this) replaces any earlier request Picasso holds for this view.
        creator.into(this);
    }
}
