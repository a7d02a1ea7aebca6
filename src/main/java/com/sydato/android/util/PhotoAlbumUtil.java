/*
 * Finds the current guide's photo albums among its menu items and maps between their link URLs,
 * album ids and menu names. Every lookup goes through the global current guide in GlobalsUtil, so
 * results follow whichever guide is set there.
 */
package com.sydato.android.util;

import android.content.Context;
import android.net.Uri;

import com.sydato.models.AlbumPhoto;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuideUtil;
import com.sydato.persistence.util.GlobalsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The photo albums of the current guide: its menu items of purpose "Photos", each opening an album
 * by a link such as gb://guide/101/album/?id=7 (with upload=true when attendees may add photos).
 */
public class PhotoAlbumUtil {
    private static final String PURPOSE_PHOTOS = "Photos";
    private static final String ALBUM_ID = "id";

    /** The current guide's album menu items; none without a guide. */
    public static List<GuideMenuItem> getGuideAlbums(Context context) {
        // A null context also gives an empty list, which the other lookups then see as no albums.
        if (GlobalsUtil.GUIDE == null || context == null) {
            return new ArrayList<>();
        }
        return GuideUtil.getMenuItemsWithPurpose(context, GlobalsUtil.GUIDE, PURPOSE_PHOTOS);
    }

    /** The ids of the current guide's albums. */
    public static List<Integer> getGuideAlbumIds(Context context) {
        List<Integer> ids = new ArrayList<>();
        // Items whose link names no valid id are skipped, so this list can be shorter than the
        // album list.
        for (GuideMenuItem item : getGuideAlbums(context)) {
            int id = parseAlbumIdFromUrl(item.getUrl());
            if (id != -1) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** The album id of an album link; -1 when it names none. */
    public static int parseAlbumIdFromUrl(String url) {
        // A missing parameter and a non-number both end as -1: ?id=7 gives 7 and ?id=abc gives -1.
        String id = url != null ? Uri.parse(url).getQueryParameter(ALBUM_ID) : null;
        try {
            return id != null ? Integer.parseInt(id) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The menu name of the current guide's album with that id; null when there is none. */
    public static String getPhotoAlbumName(Context context, long albumId) {
        for (GuideMenuItem item : getGuideAlbums(context)) {
            // The first item with a matching id wins when several share it.
            if (parseAlbumIdFromUrl(item.getUrl()) == albumId) {
                return item.getName();
            }
        }
        return null;
    }

    /** Newest upload first. */
    public static void sortByMostRecentlyUploaded(List<AlbumPhoto> photos) {
        // Long.compare with swapped arguments sorts in descending order without the overflow that
        // a subtraction could give; the list is sorted in place.
        Collections.sort(photos, (a, b) -> Long.compare(b.getUploaded(), a.getUploaded()));
    }
}
