/*
 * Binds a single comment row: the author's avatar and name, the comment text with clickable tags,
 * the time stamp and divider style. It also wires a tap to open the author's profile and a long
 * press to open an overflow menu. The constructor stores the callback that both the tags and the
 * tap use, and configure must be called on each bind because it replaces the listeners and divider
 * state every time.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.attendees.blocklist.data.BlocklistInfo;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.models.feed.card.Comment;
import com.sydato.ui.component.DateTimeTextView;
import com.sydato.ui.util.ActionBarUtil;

public class ViewHolderComment extends RecyclerView.ViewHolder {

    /**
     * Found through itemView in field initializers, which run after the super constructor has
     * inflated comments_cell.
     */
    private TextView nameView = (TextView) itemView.findViewById(R.id.userName);
    private TextView commentView = (TextView) itemView.findViewById(R.id.userComment);
    public DateTimeTextView commentTimeStamp = (DateTimeTextView) itemView.findViewById(R.id.commentTimeStamp);
    public ImageView avatarView = (ImageView) itemView.findViewById(R.id.commentAvatar);
    public View divider = itemView.findViewById(R.id.commentDivider);
    private View lastDivider = itemView.findViewById(R.id.lastCommentDivider);

    private PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback;

    ViewHolderComment(ViewGroup parent, PublicProfileLauncher.OnUserClickedCallback callback) {
        super(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.comments_cell, parent, false)
        );
        onUserClickedCallback = callback;
    }

    /**
     * Exactly one of the two dividers is visible: the last comment uses lastDivider and every
     * other comment uses the normal divider.
     */
    private void setLastComment(boolean lastComment) {
        divider.setVisibility(lastComment ? View.GONE : View.VISIBLE);
        lastDivider.setVisibility(lastComment ? View.VISIBLE : View.GONE);
    }

    public void configure(final Comment comment, final boolean isLastItem, final BlocklistInfo blocklistInfo) {
        // A null comment leaves the row as it was bound before and attaches no listeners.
        if (itemView == null || comment == null) {
            return;
        }

        Context context = itemView.getContext();
        // Without an author, the avatar and name keep whatever values the view already had.
        if (comment.getAuthor() != null) {
            String avatar = comment.getAuthor().getAvatar();
            ActionBarUtil.setAvatarThumbnail(context, avatarView, avatar, comment.getAuthor().getFirstName(), false);
            nameView.setText(comment.getAuthor().getName(context));
        }

        FeedViewHelper.setTextWithClickableTags(itemView.getContext(), commentView, comment, onUserClickedCallback);
        commentTimeStamp.setDate(comment.getCreatedAt());
        setLastComment(isLastItem);

        // A tap passes the comment's author to the profile callback, read at click time.
        itemView.setOnClickListener(view ->
                onUserClickedCallback.onUserClicked(comment.getAuthor()));
        // A long press opens the overflow menu for this comment, positioned by offsets read from
        // dimension resources in pixels.
        itemView.setOnLongClickListener(new OnPostOverFlowSelectedListener(
                itemView.getContext(),
                comment,
                (int) itemView.getContext().getResources().getDimension(R.dimen.feed_comment_spinner_offset_x),
                (int) itemView.getContext().getResources().getDimension(R.dimen.feed_comment_spinner_offset_y),
                false,
                blocklistInfo
        ));
    }
}
