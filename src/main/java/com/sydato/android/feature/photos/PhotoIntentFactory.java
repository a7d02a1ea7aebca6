/*
 * Builds the gallery intent for a photo link. It takes the link's guide id and its object id,
 * parsed as the photo id, uses the first of the guide's album ids as the album and sets the
 * single-photo flag.
 */
package com.sydato.android.feature.photos;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.controller.urilauncher.GuideUri;
import com.sydato.android.controller.urilauncher.ModuleIntentFactory;
import com.sydato.android.feature.photos.gallery.GalleryActivity;
import com.sydato.android.util.PhotoAlbumUtil;

import java.util.List;

/**
 * Opens a photo link (gb://guide/<id>/photo/<photo id>, as an alert about a photo names it) in the
 * gallery, showing that photo alone. The link names no album: the gallery looks the photo up in the
 * guide's first album.
 */
public class PhotoIntentFactory extends ModuleIntentFactory {

    @Override
    protected Intent createBaseIntent(GuideUri uri, Context context) {
        List<Integer> albums = PhotoAlbumUtil.getGuideAlbumIds(context);
        // With no albums, -1 goes in as the album id.
        int albumId = albums.isEmpty() ? -1 : albums.get(0);
        // Long.parseLong throws NumberFormatException when objectId is not a decimal number.
        return GalleryActivity.newIntent(Long.parseLong(uri.objectId), albumId, uri.guideId, true, context);
    }
}
