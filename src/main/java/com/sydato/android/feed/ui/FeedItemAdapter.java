/*
 * Keeps the feed as a list of Items, each an object paired with a view type, and drives a
 * RecyclerView from it. The view type picks the holder, and binding casts the row's object to the
 * class that holder expects. While the list is empty the adapter reports one placeholder row,
 * whose layout subclasses can change. Every change but changeItem redraws the whole list.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.attendees.blocklist.data.BlocklistInfo;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.models.feed.card.AdminPost;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.models.feed.card.LeaderboardSnapshot;
import com.sydato.models.feed.card.Post;
import com.sydato.models.feed.card.SessionCard;
import com.sydato.persistence.guideset.guide.Guide;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a feed: each card in the view holder of its kind (posts, admin posts, "join the
 * fun", leaderboard snapshots), or one empty row while there are no cards. Cards of a kind this list does not show are
 * left out.
 */
public class FeedItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only as the placeholder row's view type, which onCreateViewHolder builds in its default
     * branch.
     */
    public static final int VIEW_TYPE_EMPTY = 14;

    /** One row: a card and the view type it shows in. */
    public static class Item {
        /**
         * Kept as Object so addItem can take any row; getAllObjects and the find methods check the
         * class before casting.
         */
        public final Object object;
        public final int viewType;

        public Item(Object object, int viewType) {
            this.object = object;
            this.viewType = viewType;
        }

        public Object getObject() {
            return object;
        }
    }

    /**
     * The rows in display order; when empty, the placeholder row is shown instead.
     */
    protected final List<Item> itemList = new ArrayList<>();
    private final Context context;
    private final Guide guide;
    private final boolean isFullFeed;
    private final boolean userPostingDisabled;
    private final PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback;
    /**
     * Null until setBlocklistInfo is called; it is passed as is to the post, admin post and
     * leaderboard holders.
     */
    private BlocklistInfo blocklistInfo;

    /**
     * @param isFullFeed the guide's whole feed (its empty row offers to post), not a session's
     *                   discussion
     */
    public FeedItemAdapter(Context context, Guide guide, boolean isFullFeed, boolean userPostingDisabled,
                           PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback) {
        this.context = context;
        this.guide = guide;
        this.isFullFeed = isFullFeed;
        this.userPostingDisabled = userPostingDisabled;
        this.onUserClickedCallback = onUserClickedCallback;
    }

    /**
     * Subclasses can override this to give the placeholder row another layout.
     */
    protected @LayoutRes int getEmptyViewLayoutResource() {
        return R.layout.view_empty_feed;
    }

    public boolean isEmptyViewShown() {
        return itemList.isEmpty();
    }

    /**
     * Decides which card types setAllItems keeps: the four session types plus posts, admin posts,
     * join the fun and leaderboard snapshots.
     */
    private static boolean isShown(int viewType) {
        if (isSessionCard(viewType)) return true;
        return viewType == FeedCard.VIEW_TYPE_POST || viewType == FeedCard.VIEW_TYPE_ADMIN_POST
                || viewType == FeedCard.VIEW_TYPE_JOIN_THE_FUN
                || viewType == FeedCard.VIEW_TYPE_LEADERBOARD_SNAPSHOT;
    }

    /** The session cards (ViewHolderPopularSession): the user's schedule, popular, upcoming, few places left. */
    private static boolean isSessionCard(int viewType) {
        return viewType == FeedCard.VIEW_TYPE_MY_SCHEDULE || viewType == FeedCard.VIEW_TYPE_MOST_POPULAR_SESSION
                || viewType == FeedCard.VIEW_TYPE_UPCOMING_SESSION || viewType == FeedCard.VIEW_TYPE_LIMITED_SPACE_SESSION;
    }

    /** Shows these cards in place of the rows there were; null empties the feed. */
    public void setAllItems(List<? extends FeedCard> cards) {
        itemList.clear();
        if (cards != null) {
            for (FeedCard card : cards) {
                // Null cards and unshown types are skipped: five cards, one null and one of an
                // unshown type, give three rows.
                if (card != null && isShown(card.getCardViewType())) {
                    itemList.add(new Item(card, card.getCardViewType()));
                }
            }
        }
        // A full redraw, since rows may have moved, appeared or gone anywhere.
        notifyDataSetChanged();
    }

    public void setBlocklistInfo(BlocklistInfo blocklistInfo) {
        this.blocklistInfo = blocklistInfo;
        // Every row redraws, as post, admin post and leaderboard rows all receive the blocklist.
        notifyDataSetChanged();
    }

    /** Inserts a row at the position (the end when past it). */
    public void addItem(Object object, int viewType, int position) {
        // Clamped to 0 through size: with three rows, position 10 appends at index 3 and position
        // -2 inserts at index 0.
        int index = Math.max(0, Math.min(position, itemList.size()));
        itemList.add(index, new Item(object, viewType));
        notifyDataSetChanged();
    }

    public void changeItem(Object object, int viewType, int position) {
        // Out-of-range positions are ignored; only the changed row redraws.
        if (position >= 0 && position < itemList.size()) {
            itemList.set(position, new Item(object, viewType));
            notifyItemChanged(position);
        }
    }

    public void removeItem(FeedCard card) {
        for (int i = 0; i < itemList.size(); i++) {
            // Matched with equals on the card, first match only; a null card or one not in the
            // list changes nothing.
            if (card != null && card.equals(itemList.get(i).object)) {
                itemList.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /** Drops the My Schedule card. */
    public void removeMyScheduleItem() {
        int index = findSessionCardIndex(FeedCard.VIEW_TYPE_MY_SCHEDULE);
        if (index != -1) {
            itemList.remove(index);
            notifyDataSetChanged();
        }
    }

    /** The row of the post (or admin post) with that id; -1 when none. */
    public int findPostItemIndex(int id) {
        for (int i = 0; i < itemList.size(); i++) {
            Object object = itemList.get(i).object;
            // Only Post and AdminPost rows are compared, so other card kinds with the same id are
            // passed over.
            if ((object instanceof Post || object instanceof AdminPost) && ((FeedCard) object).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the session card of that view type; -1 when none. */
    public int findSessionCardIndex(int viewType) {
        for (int i = 0; i < itemList.size(); i++) {
            // Both the view type and the SessionCard class must match; the first such row wins.
            if (itemList.get(i).viewType == viewType && itemList.get(i).object instanceof SessionCard) {
                return i;
            }
        }
        return -1;
    }

    public List<Item> getAllItems() {
        // The adapter's own list, not a copy, so a caller that changes it must notify the adapter
        // itself.
        return itemList;
    }

    public List<FeedCard> getAllObjects() {
        List<FeedCard> cards = new ArrayList<>();
        for (Item item : itemList) {
            // Rows whose object is not a FeedCard, as addItem may insert, are left out.
            if (item.object instanceof FeedCard) {
                cards.add((FeedCard) item.object);
            }
        }
        return cards;
    }

    public List<FeedCard> getAllSessionCards() {
        List<FeedCard> cards = new ArrayList<>();
        for (Item item : itemList) {
            if (item.object instanceof SessionCard) {
                cards.add((SessionCard) item.object);
            }
        }
        return cards;
    }

    @Override
    public int getItemCount() {
        // Never zero: an empty feed still shows one placeholder row.
        return itemList.isEmpty() ? 1 : itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check comes first, as an empty list has no Item at position 0.
        return itemList.isEmpty() ? VIEW_TYPE_EMPTY : itemList.get(position).viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each card type has its own holder, and the four session types share
        // ViewHolderPopularSession. Every other type, the placeholder included, gets
        // ViewHolderEmpty with getEmptyViewLayoutResource.
        switch (viewType) {
            case FeedCard.VIEW_TYPE_POST:
                return new ViewHolderPost(parent, onUserClickedCallback);
            case FeedCard.VIEW_TYPE_ADMIN_POST:
                return new ViewHolderAdminPost(parent, onUserClickedCallback);
            case FeedCard.VIEW_TYPE_JOIN_THE_FUN:
                return new ViewHolderJoinTheFun(parent);
            case FeedCard.VIEW_TYPE_LEADERBOARD_SNAPSHOT:
                return new ViewHolderLeaderboardSnapshot(parent, onUserClickedCallback);
            default:
                if (isSessionCard(viewType)) {
                    return new ViewHolderPopularSession(parent);
                }
                return new ViewHolderEmpty(parent, getEmptyViewLayoutResource());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Counted with getItemCount, so with four rows position 3 is the last; in an empty feed
        // the placeholder at 0 is the last.
        boolean isLastItem = position == getItemCount() - 1;
        // Each cast expects the row's object to be the class its view type stands for: setAllItems
        // takes both from the card itself, while addItem and changeItem take them from the caller.
        // Only a full feed configures an EmptyFeedView placeholder, passing userPostingDisabled.
        if (holder instanceof ViewHolderPost) {
            ((ViewHolderPost) holder).configure((Post) itemList.get(position).object, isLastItem, blocklistInfo);
        } else if (holder instanceof ViewHolderAdminPost) {
            ((ViewHolderAdminPost) holder).configure((AdminPost) itemList.get(position).object, isLastItem, blocklistInfo);
        } else if (holder instanceof ViewHolderJoinTheFun) {
            ((ViewHolderJoinTheFun) holder).configure();
        } else if (holder instanceof ViewHolderPopularSession) {
            ((ViewHolderPopularSession) holder).configure(guide, (SessionCard) itemList.get(position).object);
        } else if (holder instanceof ViewHolderLeaderboardSnapshot) {
            ((ViewHolderLeaderboardSnapshot) holder).configure((LeaderboardSnapshot) itemList.get(position).object, userPostingDisabled, blocklistInfo);
        } else if (isFullFeed && holder.itemView instanceof EmptyFeedView) {
            ((EmptyFeedView) holder.itemView).configure(userPostingDisabled);
        }
    }
}
