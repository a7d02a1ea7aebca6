/*
 * A popup window holding an image view, sized to full width and wrapped height, that drops down
 * under its anchor view.
 */
package com.sydato.android.app.activity.tour;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.sydato.android.R;
import com.squareup.picasso.Picasso;

/** Shows the stop's image over the en-route page while its name is held. */
public class StopImagePopupView extends PopupWindow {
    private final View anchor;
    private final ImageView imageView;

    public StopImagePopupView(View anchor) {
        // Inflated with no parent, since the popup supplies the layout size.
        super(LayoutInflater.from(anchor.getContext()).inflate(R.layout.view_stop_image_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.anchor = anchor;
        imageView = getContentView().findViewById(R.id.stopImage);
    }

    public void setImage(Uri image) {
        // Picasso loads asynchronously and shows the placeholder until the image arrives.
        Picasso.with(anchor.getContext()).load(image).placeholder(R.drawable.cover_placeholder).into(imageView);
    }

    public void show() {
        // Opens below the anchor.
        showAsDropDown(anchor);
    }
}
