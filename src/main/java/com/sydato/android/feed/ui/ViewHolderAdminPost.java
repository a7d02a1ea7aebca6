/*
 * Binds an admin post card in the feed. The constructor inflates the card layout and keeps the
 * user-click callback. configure fills in the title, the message with clickable tags, the
 * scheduled send time and the current guide's icon, then hands off to the shared footer setup.
 */
package com.sydato.android.feed.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.attendees.blocklist.data.BlocklistInfo;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.models.feed.card.AdminPost;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.component.DateTimeTextView;

public class ViewHolderAdminPost extends RecyclerView.ViewHolder {

    /**
     * The view lookups run as field initializers, which execute after super() has set itemView, so
     * itemView is already inflated here.
     */
    private TextView titleText = (TextView) itemView.findViewById(R.id.adminPostTitle);
    private TextView messageText = (TextView) itemView.findViewById(R.id.adminPostMessage);
    private DateTimeTextView timeText = (DateTimeTextView) itemView.findViewById(R.id.adminPostTime);
    private GuideIconView iconImage = (GuideIconView) itemView.findViewById(R.id.adminAvatar);

    private PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback;

    ViewHolderAdminPost(ViewGroup parent, PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback) {
        super(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.feed_card_admin_post, parent, false)
        );
        this.onUserClickedCallback = onUserClickedCallback;
    }

    public void configure(final AdminPost adminPost, final boolean isLastItem, final BlocklistInfo blocklistInfo) {
        // When the title or message is null, the matching view is left untouched rather than
        // cleared.
        if (adminPost.getTitle() != null) {
            titleText.setText(adminPost.getTitle());
        }

        if (adminPost.getMessage() != null) {
            FeedViewHelper.setTextWithClickableTags(itemView.getContext(), messageText, adminPost, onUserClickedCallback);
        }

        timeText.setDate(adminPost.getScheduledSendTime());

        // The avatar shows the global guide's icon, not a per-post image, and is skipped while no
        // guide is loaded.
        Guide guide = GlobalsUtil.GUIDE;
        if (guide != null) {
            iconImage.setGuide(guide);
        }

        // Footer configuration is shared with other card types through FeedViewHelper.
        FeedViewHelper.configureFeedCardFooter(this, adminPost, isLastItem, onUserClickedCallback, blocklistInfo);
    }
}
