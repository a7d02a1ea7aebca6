/*
 * Finds where a tour's audio files lie on the device and which of them still have to be fetched.
 * Every path is the file's name resolved against the guide's bundle root directory for the product
 * identifier, through the static getMediaFile. getRequiredMedia lists the names of a track's files
 * that are not on disk yet, taken from tourPersistence. getMediaFileUri turns one medium into a
 * file URI only once its file exists, so a caller fetches the listed files first and then asks for
 * the URI.
 */
package com.sydato.android.app.activity.tour.media;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.guide.GuideTourMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A tour's audio files: they are not part of the guide's bundle download, but fetched when a track
 * is started and kept in the guide's bundle directory beside its other files.
 */
public class TourMediaFileManager {
    private final String productIdentifier;
    private final TourPersistence tourPersistence;

    public TourMediaFileManager(String productIdentifier, TourPersistence tourPersistence) {
        this.productIdentifier = productIdentifier;
        this.tourPersistence = tourPersistence;
    }

    public static File getMediaFile(Context context, String productIdentifier, String name) {
        return new File(GuideBundle.getGuideBundleRootDirectory(productIdentifier, context), name);
    }

    /** The track's files that are not on the device yet. */
    public List<String> getRequiredMedia(Context context, long tourId, long trackId) {
        List<String> required = new ArrayList<>();
        // Without persistence or a product identifier no file can be looked up, so an empty list
        // is returned.
        if (tourPersistence == null || TextUtils.isEmpty(productIdentifier)) {
            return required;
        }
        for (GuideTourMedia media : tourPersistence.getTourMedia(tourId, trackId)) {
            String name = media.getFile();
            // Empty names and names already listed are skipped, so two media entries naming the
            // same file give one entry. The list keeps the order of the tour media.
            if (!TextUtils.isEmpty(name) && !required.contains(name) && !getMediaFile(context, productIdentifier, name).exists()) {
                required.add(name);
            }
        }
        return required;
    }

    /** The medium's file on the device, or null when there is none (yet). */
    public Uri getMediaFileUri(Context context, GuideTourMedia media) {
        if (media == null || TextUtils.isEmpty(media.getFile()) || TextUtils.isEmpty(productIdentifier)) {
            return null;
        }
        File file = getMediaFile(context, productIdentifier, media.getFile());
        // A missing file gives null rather than a URI to a file that is not there.
        return file.exists() ? Uri.fromFile(file) : null;
    }
}
