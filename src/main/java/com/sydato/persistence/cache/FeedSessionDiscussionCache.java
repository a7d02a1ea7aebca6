/*
 * Gives each session's discussion its own FeedCache store by putting the session id into the name:
 * product abc and session 7 give the preferences file paper_cache_feed_abc_session_7.
 */
package com.sydato.persistence.cache;

import android.content.Context;

/** The discussion feed of one session of a guide, kept between runs apart from the guide's feed. */
public class FeedSessionDiscussionCache extends FeedCache {
    public FeedSessionDiscussionCache(Context context, String productIdentifier, long sessionId) {
        super(context, productIdentifier + "_session_" + sessionId);
    }
}
