/*
 * Gives code that handles mixed models one way to get the server id behind likes and comments, by
 * testing the object's class in a fixed order.
 */
package com.sydato.models.util;

import com.sydato.models.AlbumPhoto;
import com.sydato.models.Like;
import com.sydato.models.WhoLiked;
import com.sydato.models.feed.Photo;
import com.sydato.models.feed.card.FeedCard;

/** Helpers over the app's models of any kind. */
public class ModelUtil {

    /**
     * The server id of a model that likes, comments and tags point at (a feed card or comment, a
     * photo, an album photo, or the like/who-liked record of one); -1 for anything else.
     */
    public static int getIdForObject(Object object) {
        // This covers every feed card, Comment included, since Comment is a FeedCard through Post.
        if (object instanceof FeedCard) {
            return ((FeedCard) object).getId();
        } else if (object instanceof Photo) {
            return ((Photo) object).getId();
        } else if (object instanceof AlbumPhoto) {
            return ((AlbumPhoto) object).getId();
        } else if (object instanceof Like) {
            // A Like or WhoLiked yields the id of the object it refers to, not an id of its own.
            return ((Like) object).getObjectId();
        } else if (object instanceof WhoLiked) {
            return ((WhoLiked) object).getObjectId();
        }
        // A null argument also ends here, because instanceof is false for null.
        return -1;
    }
}
