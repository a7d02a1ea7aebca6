package com.sydato.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.sydato.util.BitmapUtil;

import java.io.File;

/**
 * Images to hand on to other apps: an image of a URL fetched into the app's cache as a PNG file.
 */
public class ImageUtil {

    public interface ImageUriListener {
        /** The file's content Uri (the app's FileProvider), or null when the image could not be fetched. */
        void onFinished(Uri imageUri);
    }

    public static void loadUriFromImageUrl(final Context context, String imageUrl, final ImageUriListener listener) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            listener.onFinished(null);
            return;
        }
        // Picasso keeps targets weakly; the target stays reachable through the tag of the request.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                File file = BitmapUtil.saveBitmapToPngFile(bitmap, new File(context.getCacheDir(), "shared_image.png"));
                listener.onFinished(file != null ? FileProvider.getUriForFile(context, "com.sydato.apps.uilstate.android.provider", file) : null);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                listener.onFinished(null);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        Picasso.with(context).load(imageUrl).tag(target).into(target);
    }
}
