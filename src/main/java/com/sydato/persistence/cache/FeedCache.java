/*
 * Stores one guide's feed cards through PaperCache, each under its card type and id, and reads
 * them back in stored order. Posts are found by their photo's id with a full scan. Each post's
 * comment fetch time is kept as a PaperCache time under its own name.
 */
package com.sydato.persistence.cache;

import android.content.Context;

import com.sydato.models.feed.card.FeedCard;
import com.sydato.models.feed.card.Post;

import java.util.List;

/**
 * The feed of one guide as last fetched or changed on this device, kept between runs in the feed's
 * order, with when each post's comments were last fetched.
 */
public class FeedCache extends PaperCache<FeedCard> {
    private static final String NAME = "feed_";
    private static final String COMMENTS_UPDATED_PREFIX = "comments_updated_";

    public FeedCache(Context context, String productIdentifier) {
        super(context, NAME + productIdentifier, FeedCard.class);
    }

    @Override
    protected String generateKey(FeedCard card) {
        // The type is part of the key, so cards of different types may share an id without
        // overwriting each other.
        return card.getCardType() + ":" + card.getId();
    }

    /** The cards, in the feed's order. */
    public List<FeedCard> getCards() {
        return readAll();
    }

    /** The post that carries the photo with this id, or null. */
    public FeedCard getPosting(int photoId) {
        // Reads and decodes every card on each call, so the cost grows with the feed; the first
        // match in feed order wins.
        for (FeedCard card : readAll()) {
            if (card instanceof Post && ((Post) card).getPhoto() != null && ((Post) card).getPhoto().getId() == photoId) {
                return card;
            }
        }
        return null;
    }

    /** When the comments of the post (or photo) with this id were last fetched (ms); 0 for never. */
    public long getLastTimeCommentsUpdated(int postId) {
        // For post 42 this reads the preference time:comments_updated_42, and 0 when it was never
        // written.
        return readTime(COMMENTS_UPDATED_PREFIX + postId);
    }

    public void updateLastTimeCommentsUpdated(int postId) {
        writeTime(COMMENTS_UPDATED_PREFIX + postId);
    }
}
