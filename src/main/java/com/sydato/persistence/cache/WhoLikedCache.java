/*
 * Stores WhoLiked objects through PaperCache, keyed by content type name and id, and looks them up
 * by the liked object itself. Each object's fetch time is a separate PaperCache time, keyed by id
 * alone.
 */
package com.sydato.persistence.cache;

import android.content.Context;

import com.sydato.models.NaturalKey;
import com.sydato.models.WhoLiked;
import com.sydato.models.util.ModelUtil;

/**
 * Who likes each post and photo of one guide, as last fetched or changed on this device, keyed by
 * the object's content type and id, with when each object's likes were last fetched.
 */
public class WhoLikedCache extends PaperCache<WhoLiked> {
    private static final String NAME = "who_liked_";
    private static final String CHECKED_PREFIX = "checked_";

    public WhoLikedCache(Context context, String productIdentifier) {
        super(context, NAME + productIdentifier, WhoLiked.class);
    }

    @Override
    protected String generateKey(WhoLiked whoLiked) {
        return keyFor(whoLiked);
    }

    /** Who likes the object (a post, photo or album photo); null when nothing is stored for it. */
    public WhoLiked getWhoHasLiked(Object likedObject) {
        // A lookup finds an entry only when the liked object yields the same key its WhoLiked was
        // written under.
        return likedObject != null ? read(keyFor(likedObject)) : null;
    }

    /** When the likes of the object with this id were last fetched (ms); 0 for never. */
    public long getLastTimeChecked(int objectId) {
        // Object 7 reads time:checked_7; objects of different content types that have the same id
        // share this time.
        return readTime(CHECKED_PREFIX + objectId);
    }

    public void updateLastTimeChecked(int objectId) {
        writeTime(CHECKED_PREFIX + objectId);
    }

    private static String keyFor(Object likedObject) {
        NaturalKey.ContentType contentType = NaturalKey.getContentTypeForObject(likedObject);
        // An object with no content type gets an empty name, so an object with id 9 is keyed :9.
        return (contentType != null ? contentType.name() : "") + ":" + ModelUtil.getIdForObject(likedObject);
    }
}
