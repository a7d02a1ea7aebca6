/*
 * Finds a child view by id and fills it, doing nothing when the id isn't found or the view isn't
 * an ImageView. Pictures go through Picasso with an optional tag, fit and transformation. An empty
 * url cancels any pending load and clears the view; a non-empty one makes the view visible again.
 */
package com.sydato.android.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Filling views by id: text and pictures that are hidden when there is nothing to show.
 */
public class ViewUtils {

    /** Gives the view an id of its own, so that it can be laid out relative to others. */
    public static void setUniqueViewId(View view) {
        // View.generateViewId hands out an id not taken by another generated one.
        view.setId(View.generateViewId());
    }

    /** Sets the text of the parent's TextView with the id; hideIfEmpty hides it for no text. */
    public static void setText(View parent, String text, @IdRes int viewId, boolean hideIfEmpty) {
        TextView textView = parent.findViewById(viewId);
        if (textView == null) {
            return;
        }
        textView.setText(text);
        if (hideIfEmpty) {
            // With hideIfEmpty false the visibility is left as it was, even for empty text.
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /** Loads the picture into the parent's ImageView with the id, fitted to the view. */
    public static void setImage(Object tag, View parent, String url, @IdRes int viewId, boolean hideIfEmpty,
                                Transformation transformation) {
        View view = parent.findViewById(viewId);
        if (view instanceof ImageView) {
            // This overload always fits and center-crops to the view.
            setImage(tag, (ImageView) view, url, hideIfEmpty, true, transformation);
        }
    }

    /**
     * Loads the picture at url into the view, tagged (so the requests of one item can be paused or
     * cancelled together), fitted to the view's size when fit is set, transformed when a
     * transformation is given. With no url the view is cleared, and hidden when hideIfEmpty.
     */
    public static void setImage(Object tag, ImageView imageView, String url, boolean hideIfEmpty, boolean fit,
                                Transformation transformation) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // Cancelling keeps an earlier load for this view, as when the view is reused, from
            // landing after it was cleared.
            Picasso.with(imageView.getContext()).cancelRequest(imageView);
            imageView.setImageDrawable(null);
            if (hideIfEmpty) {
                imageView.setVisibility(View.GONE);
            }
            return;
        }
        // Made visible because an earlier empty url may have hidden the same view.
        imageView.setVisibility(View.VISIBLE);
        RequestCreator request = Picasso.with(imageView.getContext()).load(url);
        if (tag != null) {
            request.tag(tag);
        }
        if (fit) {
            // fit waits for the view's size and scales to it; centerCrop fills the view and crops
            // the overflow.
            request.fit().centerCrop();
        }
        if (transformation != null) {
            request.transform(transformation);
        }
        request.into(imageView);
    }
}
