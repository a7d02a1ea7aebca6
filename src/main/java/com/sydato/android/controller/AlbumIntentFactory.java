/*
 * Turns a guide album link into an AlbumActivity intent. The base factory builds the intent, the
 * album id is taken from the link, and an Album written into the extras carries that id and the
 * guide id.
 */
package com.sydato.android.controller;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.controller.urilauncher.GuideUri;
import com.sydato.android.controller.urilauncher.NewIntentFactory;
import com.sydato.android.feature.photos.album.AlbumActivity;
import com.sydato.android.model.Album;
import com.sydato.android.util.PhotoAlbumUtil;

/**
 * Opens a photo album link (gb://guide/<id>/album/?id=<album id>[&upload=true]) in AlbumActivity,
 * with the album in the extras.
 */
public class AlbumIntentFactory extends NewIntentFactory {

    public AlbumIntentFactory() {
        super(AlbumActivity.class);
    }

    @Override
    protected Intent createBaseIntent(GuideUri uri, Context context) {
        // The base intent already targets AlbumActivity, the class passed to super.
        Intent intent = super.createBaseIntent(uri, context);
        // -1 means the link's query gave no album id.
        int albumId = PhotoAlbumUtil.parseAlbumIdFromUrl(uri.guideUri);
        // Falls back to the link's object id. Example: an object id of "17" with no query id gives
        // album 17. A non-numeric object id throws NumberFormatException.
        if (albumId == -1 && uri.objectId != null) {
            albumId = Integer.parseInt(uri.objectId);
        }
        // When neither source gives an id, the album still goes into the extras, with id -1.
        new Album(albumId, uri.guideId, -1).toExtras(intent);
        return intent;
    }
}
