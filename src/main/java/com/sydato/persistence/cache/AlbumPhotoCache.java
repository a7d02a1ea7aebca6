/*
 * A per-album cache built on PaperCache, named "album_photos_" plus the album id, with each photo
 * stored under its id as text. getPhoto, getPhotos and updateCache work through the superclass's
 * read, readAll, deleteAll and writeList.
 */
package com.sydato.persistence.cache;

import android.content.Context;

import com.sydato.models.AlbumPhoto;

import java.util.Collections;
import java.util.List;

/** The photos of one album as last fetched or changed on this device, kept between runs. */
public class AlbumPhotoCache extends PaperCache<AlbumPhoto> {
    private static final String NAME = "album_photos_";

    public AlbumPhotoCache(Context context, int albumId) {
        super(context, NAME + albumId, AlbumPhoto.class);
    }

    @Override
    protected String generateKey(AlbumPhoto photo) {
        // Must match getPhoto's lookup: photo 12 is written and read under "12".
        return String.valueOf(photo.getId());
    }

    /** The photo with this id, or null when the album's cache does not hold it. */
    public AlbumPhoto getPhoto(int photoId) {
        return read(String.valueOf(photoId));
    }

    /** The album's photos; newestFirst orders them by upload time, else as they were written. */
    public List<AlbumPhoto> getPhotos(boolean newestFirst) {
        List<AlbumPhoto> photos = readAll();
        if (newestFirst) {
            // Largest upload time first.
            Collections.sort(photos, (a, b) -> Long.compare(b.getUploaded(), a.getUploaded()));
        }
        return photos;
    }

    /**
     * Stores the album's photos as fetched; with replace the photos the server no longer lists
     * are dropped. The cache counts as checked now.
     */
    public boolean updateCache(List<AlbumPhoto> photos, boolean replace) {
        if (photos == null) {
            return false;
        }
        synchronized (PaperCache.class) {
            // With replace, a failed delete returns false before anything is written.
            if (replace && !deleteAll(true)) {
                return false;
            }
            boolean written = writeList(photos);
            // The cache counts as checked even when the write failed.
            updateLastTimeChecked();
            return written;
        }
    }
}
