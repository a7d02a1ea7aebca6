package com.sydato.android.factory;

import com.sydato.models.AlbumPhoto;
import com.sydato.models.feed.Photo;

/** Builds album photos from the other forms a photo takes in the app. */
public class AlbumPhotoFactory {

    /** The album's entry for the photo a feed post carries; null for no photo. */
    public static AlbumPhoto createAlbumPhoto(Photo photo) {
        return photo != null ? new AlbumPhoto(photo) : null;
    }
}
