/*
 * Binds a user post card: its text, author, time, photo and footer. It can also start uploading a
 * photo that is held only on the device. An upload starts only for posts that have a local album
 * id and bitmap and are not already in PhotoUtil's in-progress set. The holder acts as the upload
 * listener and dims the card while the upload runs.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.util.PhotoUtil;
import com.sydato.attendees.blocklist.data.BlocklistInfo;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.models.feed.card.Post;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.DateTimeTextView;
import com.sydato.ui.util.ActionBarUtil;

/**
 * Registered as the upload listener so that upload start and completion can change the card's
 * opacity.
 */
public class ViewHolderPost extends RecyclerView.ViewHolder implements PhotoPostUploaderTaskHelper.PhotoUploadListener {

    private LinearLayout postContainer = (LinearLayout) itemView.findViewById(R.id.postContainer);
    private ProgressBar uploadProgressBar = (ProgressBar) itemView.findViewById(R.id.uploadPhotoPostProgress);

    private TextView messageText = (TextView) itemView.findViewById(R.id.postMessage);
    private TextView nameText = (TextView) itemView.findViewById(R.id.postAuthorName);
    private ImageView avatar = (ImageView) itemView.findViewById(R.id.postAvatar);
    private TextView profileText = (TextView) itemView.findViewById(R.id.postAuthorTitle);
    private DateTimeTextView timeText = (DateTimeTextView) itemView.findViewById(R.id.postTime);

    private ImageView postImage = (ImageView) itemView.findViewById(R.id.postCommentImage);
    private View postImageViewContainer = itemView.findViewById(R.id.postImageViewContainer);
    private TextView imageLoadingText = (TextView) itemView.findViewById(R.id.loadingImageText);
    private ComponentButton retryUploadButton = (ComponentButton) itemView.findViewById(R.id.retryUploadButton);

    private PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback;

    public ViewHolderPost(ViewGroup parent, PublicProfileLauncher.OnUserClickedCallback callback) {
        super(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.feed_card_post, parent, false)
        );
        onUserClickedCallback = callback;
    }

    public void configure(final Post post, final boolean isLastItem, final BlocklistInfo blocklistInfo) {
        Context context = itemView.getContext();

        // The progress bar is indeterminate because no byte-level progress is reported.
        uploadProgressBar.setIndeterminate(true);

        // Empty text hides the message view instead of leaving stale text from a recycled row.
        if (!TextUtils.isEmpty(post.getText())) {
            FeedViewHelper.setTextWithClickableTags(itemView.getContext(), messageText, post, onUserClickedCallback);
            messageText.setVisibility(View.VISIBLE);
        } else {
            messageText.setVisibility(View.GONE);
        }

        // With no author, the name, avatar and profile title are cleared so values from an earlier
        // bind do not remain.
        if (post.getAuthor() != null) {
            nameText.setText(post.getAuthor().getName(context));
            ActionBarUtil.setAvatarThumbnail(context, avatar, post.getAuthor().getAvatar(), post.getAuthor().getFirstName(), false);
            FeedViewHelper.setAppProfileText(post.getAuthor().getAppProfile(), profileText);
        } else {
            nameText.setText(null);
            avatar.setImageDrawable(null);
            profileText.setText(null);
        }
        timeText.setDate(post.getCreatedAt());

        // Photo display and upload status are set before the footer, through shared FeedViewHelper
        // logic.
        FeedViewHelper.setFeedCardPostPhotoAndUploadStatus(this, context, post, uploadProgressBar, postImage, postImageViewContainer);
        FeedViewHelper.configureFeedCardFooter(this, post, isLastItem, onUserClickedCallback, blocklistInfo);

        // An upload starts only for an album id other than -1, a non-null bitmap and a post id not
        // yet in the in-progress set. The id is added before beginPhotoUpload, so binding the same
        // post again does not start a second upload.
        if (post.getLocalAlbumId() != -1 && post.getLocalBitmap() != null &&
                !PhotoUtil.isIdInPhotoPostUploadProgressSet(post.getId())) {
            PhotoPostUploaderTaskHelper photoPostUploaderTaskHelper = new PhotoPostUploaderTaskHelper(context, this,
                    post, post.getText(), uploadProgressBar, postImage, imageLoadingText, post.getLocalBitmap(),
                    post.getLocalAlbumId(), retryUploadButton, post.getTags(), post.getId());
            PhotoUtil.setIdToPhotoPostUploadProgressSet(post.getId());
            photoPostUploaderTaskHelper.beginPhotoUpload();
        } else if (((post.getLocalBitmap() != null && post.getLocalBitmap().isRecycled())) || post.getLocalBitmap() == null) {
            //If the bitmap is null or is recyled, no upload takes place. Set the progressbar to GONE.
            uploadProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPhotoUploadComplete() {
        // Full opacity is restored once the upload finishes.
        postContainer.setAlpha(1.0f);
    }

    @Override
    public void onPhotoUploadStarted() {
        // The card is dimmed to 40% opacity while the photo is uploading.
        postContainer.setAlpha(.4f);
    }
}
