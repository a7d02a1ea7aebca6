/*
 * Binds feed card views from model objects: the card body with optional web link and image,
 * caption text with clickable session and user tags, a post's photo and upload state, the
 * leaderboard's top three rows, an author's position and company line, and the footer with like,
 * comment, long-press and overflow handling. setFeedCardContent routes the text to
 * setTextWithClickableTags, which builds the spannable on a background AsyncTask via
 * getSpannableStringWithClickableSpans and applies it on the main thread later, so the text is not
 * yet set when the call returns. It then calls setLeaderboardVisibility, which hides leaderboard
 * rows on every non-leaderboard card. Tag resolution, the photo gallery launch and the blocklist
 * check read shared static state from GlobalsUtil (current guide, guide id, current session and
 * current user).
 */
package com.sydato.android.feed.ui;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.android.R;
import com.sydato.android.app.activity.WebViewActivity;
import com.sydato.android.feature.photos.gallery.GalleryActivity;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.util.ClickableSpanUtil;
import com.sydato.android.util.FeedUtil;
import com.sydato.android.util.LikeUtil;
import com.sydato.android.util.PhotoUtil;
import com.sydato.android.util.ViewUtils;
import com.sydato.android.view.ClickableMovementMethod;
import com.sydato.attendees.blocklist.data.BlocklistInfo;
import com.sydato.attendees.cache.AttendeeCache;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.common.chameleon.BaseAppTheme;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.models.AlbumPhoto;
import com.sydato.models.AppProfile;
import com.sydato.models.NaturalKey;
import com.sydato.models.User;
import com.sydato.models.feed.LeaderboardTopScorer;
import com.sydato.models.feed.Photo;
import com.sydato.models.feed.Tag;
import com.sydato.models.feed.card.AdminPost;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.models.feed.card.LeaderboardSnapshot;
import com.sydato.models.feed.card.Post;
import com.sydato.models.feed.card.Posting;
import com.sydato.models.feed.card.Sponsor;
import com.sydato.module_common.activity.GuidebookActivity;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideUtil;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.AvatarPlaceholderDrawer;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.CircleTransformation;
import com.sydato.ui.util.ColorUtil;
import com.sydato.ui.util.DrawableUtil;
import com.squareup.picasso.Picasso;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Stateless static helpers; every method works only on the views and objects passed in plus the
 * GlobalsUtil statics.
 */
public class FeedViewHelper {

    /**
     * Defaults for the faded separator text placed before session tags: a color resource and the
     * matching theme key, so a themed activity can override the resource color.
     */
    public static final int DEFAULT_SEPARATOR_LINK_COLOR = R.color.app_bgd_text_main;
    public static final ThemeColor DEFAULT_SEPARATOR_LINK_COLOR_KEY = ThemeColor.APP_BGD_TEXT_MAIN;
    /**
     * Used by the short getSpannableStringWithClickableSpans overload; setTextWithClickableTags
     * passes its own separator alpha of 0.4f directly.
     */
    public static final float DEFAULT_SEPARATOR_LINK_ALPHA = 0.4f;

    /*************************************************************************************************************************/
    //Public methods
    /*************************************************************************************************************************/
    static public void setFeedCardContent(View feedCard, Object post, String imageUrl, final String linkTitle, final String link, PublicProfileLauncher.OnUserClickedCallback callback) {
        // A null card view makes the whole call a no-op, including the leaderboard visibility
        // step.
        if (feedCard != null && feedCard.getContext() != null) {
            Context context = feedCard.getContext();
            ViewUtils.setImage(post, feedCard, imageUrl, R.id.feedCardImage, true, null);

            final View postLinkContainer = feedCard.findViewById(R.id.feedCardImageLinkContainer);
            // The link layout is used only when a link is present and the object is a FeedCard;
            // any other object, such as an AlbumPhoto, takes the plain-text branch even if a link
            // is given. In the link branch the text goes to the top TextView and the bottom one is
            // hidden.
            if (!TextUtils.isEmpty(link) && post instanceof FeedCard) {

                setTextWithClickableTags(context, (TextView) feedCard.findViewById(R.id.feedCardTextTop), post, callback);
                feedCard.findViewById(R.id.feedCardTextBottom).setVisibility(View.GONE);
                ViewUtils.setText(feedCard, linkTitle, R.id.feedCardWebsiteTitle, true);
                ViewUtils.setText(feedCard, link, R.id.feedCardLink, true);

                postLinkContainer.setBackgroundDrawable(feedCard.getResources().getDrawable(R.drawable.feed_rounded_corner_photo));
                // Worked example: if feed_item_margin resolves to 15 px, the left and right
                // margins become 15 and the bottom margin 7, because the halving is integer
                // division.
                LinearLayout.LayoutParams linkLayoutParams = (LinearLayout.LayoutParams) postLinkContainer.getLayoutParams();
                int padding = (int) feedCard.getResources().getDimension(R.dimen.feed_item_margin);
                linkLayoutParams.leftMargin = padding;
                linkLayoutParams.rightMargin = padding;
                linkLayoutParams.bottomMargin = padding / 2;
                postLinkContainer.setPadding(postLinkContainer.getPaddingLeft(), postLinkContainer.getPaddingTop(), postLinkContainer.getPaddingRight(), (int) feedCard.getResources().getDimension(R.dimen.feed_item_padding_half));
                // Tapping the link container opens WebViewActivity with the link and title passed
                // as the "url" and "title" extras.
                postLinkContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                        intent.putExtra("url", link);
                        intent.putExtra("title", linkTitle);
                        view.getContext().startActivity(intent);
                    }
                });

            } else {
                // If no link, hide the link views and set the bottom textview
                feedCard.findViewById(R.id.feedCardTextTop).setVisibility(View.GONE);
                feedCard.findViewById(R.id.feedCardWebsiteTitle).setVisibility(View.GONE);
                feedCard.findViewById(R.id.feedCardLink).setVisibility(View.GONE);
                // The listener is cleared so that a view recycled from an earlier link binding no
                // longer opens that old link.
                postLinkContainer.setOnClickListener(null);
                // With no image URL the container's top padding is set to 0; otherwise the current
                // top padding is kept unchanged.
                postLinkContainer.setPadding(postLinkContainer.getPaddingLeft(), TextUtils.isEmpty(imageUrl) ? 0 : postLinkContainer.getPaddingTop(), postLinkContainer.getPaddingRight(), postLinkContainer.getPaddingBottom());

                setTextWithClickableTags(context, (TextView) feedCard.findViewById(R.id.feedCardTextBottom), post, callback);
            }

            // Runs for every card type; for anything other than a LeaderboardSnapshot it hides the
            // whole leaderboard container and all three rows.
            setLeaderboardVisibility(feedCard, post);
        }
    }

    /**
     * Disabling stops clicks, and half alpha shows the disabled state; enabling restores full
     * opacity. A null container is ignored.
     */
    public static void updateLikeContainerState(View likeContainer, boolean canBeLiked) {
        if (likeContainer != null) {
            likeContainer.setEnabled(canBeLiked);
            likeContainer.setAlpha(canBeLiked ? 1.0f : 0.5f);
        }
    }

    /*************************************************************************************************************************/
    //Utility methods
    /*************************************************************************************************************************/
    private static SpannableStringBuilder getSpannableStringWithClickableSpans(Context context, String rawText, List<Tag> tags, @ColorInt int selectedTagColor, float selectedTagAlpha, PublicProfileLauncher.OnUserClickedCallback callback) {
        // Shortcut that fills in the separator styling from the resource color and
        // DEFAULT_SEPARATOR_LINK_ALPHA, without any theme lookup.
        return getSpannableStringWithClickableSpans(context, rawText, tags, selectedTagColor, selectedTagAlpha, ContextCompat.getColor(context, DEFAULT_SEPARATOR_LINK_COLOR), DEFAULT_SEPARATOR_LINK_ALPHA, callback);
    }

    /**
     * Starts from the raw text and processes the tags in list order. Session tags are appended at
     * the end after a faded separator. User tags replace their matching placeholders inside the
     * text. Worked example: raw text "Great talk" with one session tag named "Keynote" becomes
     * "Great talk" + " — " + SESSION_TAG_EXTENSION + " " + "Keynote" + " ", where the separator is
     * faded and "Keynote" is clickable.
     */
    private static SpannableStringBuilder getSpannableStringWithClickableSpans(Context context, String rawText, List<Tag> tags, @ColorInt int selectedTagColor, float selectedTagAlpha, @ColorInt int separatorTagColor, float separatorTagAlpha, PublicProfileLauncher.OnUserClickedCallback callback) {
        SpannableStringBuilder clickableStringBuilder = new SpannableStringBuilder();
        clickableStringBuilder.append(rawText);

        // With null or empty tags the raw text is returned unchanged, with no trailing space
        // added.
        if (tags != null && !tags.isEmpty()) {
            for (Tag tag : tags) {

                // Check if the tag is acceptable to be displayed; session tags are only shown when no current session is set
                if (tag != null && (((tag.getContentType() == NaturalKey.ContentType.SESSION) && GlobalsUtil.CURRENT_SESSION_ID == -1) || tag.getContentType() == NaturalKey.ContentType.USER)) {
                    // The length is captured before appending so the color span covers exactly the
                    // separator. For example, with a builder length of 10 and a separator of
                    // length n, the span runs from 10 to 10+n.
                    int length = clickableStringBuilder.length();
                    switch (tag.getContentType()) {
                        case SESSION:
                            // Separate tag and raw text message
                            String separatorMessage = " — " + context.getString(R.string.SESSION_TAG_EXTENSION) + " ";
                            clickableStringBuilder.append(separatorMessage);
                            clickableStringBuilder.setSpan(new ForegroundColorSpan(ColorUtil.adjustAlpha(separatorTagColor, separatorTagAlpha)), length, length + separatorMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // Tag text
                            GuideEvent guideEvent = GuideUtil.getSession(context, GlobalsUtil.GUIDE, tag.getObjectId());
                            // Falls back to the tag's backup title when the session is not found
                            // or has an empty name; the possibly null guideEvent is still handed
                            // to the span factory.
                            String tagText = guideEvent != null && !TextUtils.isEmpty(guideEvent.getName()) ? guideEvent.getName() : tag.getBackupTitle();
                            ClickableSpanUtil.appendClickableSpan(clickableStringBuilder, tagText, ClickableSpanUtil.getClickableSpanSession(context, guideEvent, selectedTagColor, selectedTagAlpha));
                            break;
                        case USER:
                            // A new AttendeeCache is built for each user tag. It is null when no
                            // guide is loaded or the guide has an empty product identifier; then
                            // attendee is null and the backup title is shown instead.
                            AttendeeCache attendeeCache = GlobalsUtil.GUIDE != null && !TextUtils.isEmpty(GlobalsUtil.GUIDE.getProductIdentifier()) ? new AttendeeCache(context, GlobalsUtil.GUIDE.getProductIdentifier()) : null;
                            // The object id is narrowed to int through Long.intValue, so values
                            // outside the int range wrap around.
                            User attendee = attendeeCache != null ? attendeeCache.getAttendee(Long.valueOf(tag.getObjectId()).intValue()) : null;

                            String attendeeName = attendee != null && !TextUtils.isEmpty(attendee.getName(context)) ? attendee.getName(context) : tag.getBackupTitle();

                            // Parse through each tag and replace the matching tag representation with the clickable attendeeName
                            Matcher tagMatcher = FeedUtil.getTagMatcher(clickableStringBuilder);
                            while (tagMatcher.find()) {
                                // Only placeholders exactly equal to this tag's representation are
                                // replaced; matches belonging to other tags are passed over and
                                // left for their own loop iteration.
                                if (!TextUtils.isEmpty(tagMatcher.group()) && tagMatcher.group().equals(tag.getTagRepresentation())) {
                                    SpannableStringBuilder tempSpan = new SpannableStringBuilder();
                                    ClickableSpanUtil.appendClickableSpan(tempSpan, attendeeName, ClickableSpanUtil.getClickableSpanUser(context, attendee, selectedTagColor, selectedTagAlpha, callback));
                                    clickableStringBuilder.replace(tagMatcher.start(), tagMatcher.end(), tempSpan);

                                    // start() still returns the offset of the match just replaced,
                                    // because the matcher has not been reset yet; the user span is
                                    // applied over the inserted name at that offset.
                                    ClickableSpanUtil.setClickableSpan(tagMatcher.start(), clickableStringBuilder, attendeeName, ClickableSpanUtil.getClickableSpanUser(context, attendee, selectedTagColor, selectedTagAlpha, callback));
                                    tagMatcher = FeedUtil.getTagMatcher(clickableStringBuilder);
                                }
                            }
                            break;
                    }
                    // Every accepted tag adds one trailing space, including user tags that were
                    // substituted in place; two accepted tags therefore leave two extra spaces at
                    // the end.
                    clickableStringBuilder.append(" "); // add a space to the end of this clickable span
                }
            }
        }
        return clickableStringBuilder;
    }

    // Sets all the text contained in an Object
    public static void setTextWithClickableTags(final Context context, final TextView textView, final Object contentObject, final PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback) {
        // All tag resolution and span building runs on a pool thread; only onPostExecute touches
        // the TextView. Callers must not expect the view's text or visibility to have changed when
        // this method returns.
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            // These fields are written in doInBackground and read in onPostExecute; AsyncTask runs
            // the two steps one after the other.
            private String text;
            @ColorInt
            private int linkColor;
            @ColorInt
            private int separatorColor;
            private float linkAlpha;
            private float separatorAlpha;
            private Map<String, Tag> tagMap;
            private SpannableStringBuilder spannableStringBuilder;

            @Override
            protected Void doInBackground(Void... voids) {
                // Returns early with spannableStringBuilder still null.
                if (context == null || textView == null || contentObject == null) { // Safety check
                    return null;
                }

                spannableStringBuilder = new SpannableStringBuilder();

                // Default link color
                linkColor = ContextCompat.getColor(context, ClickableSpanUtil.DEFAULT_LINK_COLOR);
                separatorColor = ContextCompat.getColor(context, DEFAULT_SEPARATOR_LINK_COLOR);

                // Theme colors replace the resource defaults only when the context is a
                // GuidebookActivity whose current theme is non-null; any other context keeps the
                // resource colors.
                if (context instanceof GuidebookActivity && ((GuidebookActivity) FragmentComponentManager.findActivity(context)).getCurrentTheme() != null) {
                    BaseAppTheme baseAppTheme = ((GuidebookActivity) FragmentComponentManager.findActivity(context)).getCurrentTheme();
                    linkColor = baseAppTheme.get(ClickableSpanUtil.DEFAULT_LINK_COLOR_KEY);
                    separatorColor = baseAppTheme.get(DEFAULT_SEPARATOR_LINK_COLOR_KEY);
                }
                // Links are drawn at 80% alpha and separators at 40%, unless the gallery case
                // below overrides them.
                linkAlpha = 0.8f;
                separatorAlpha = 0.4f;

                tagMap = new HashMap<>();

                // Posting content must also be a FeedCard. Post supplies getText, AdminPost
                // supplies getMessage and Sponsor supplies getText; any other posting leaves text
                // null, so nothing is shown even if it has tags.
                if (contentObject instanceof FeedCard && contentObject instanceof Posting) {
                    Posting posting = (Posting) contentObject;

                    if (posting instanceof Post) {
                        text = ((Post) posting).getText();
                    } else if (posting instanceof AdminPost) {
                        text = ((AdminPost) posting).getMessage();
                    } else if (contentObject instanceof Sponsor) {
                        text = ((Sponsor) contentObject).getText();
                    }
                    tagMap = posting.getTags();

                } else if (contentObject instanceof AlbumPhoto) {
                    AlbumPhoto photo = (AlbumPhoto) contentObject;
                    text = photo.getCaption();
                    // In the gallery the tags are always white
                    if (context.getClass().getSimpleName().equals("GalleryActivity")) {
                        linkAlpha = 1.0f;
                        linkColor = Color.WHITE;
                        separatorAlpha = 1.0f;
                        separatorColor = Color.WHITE;
                    }
                    tagMap = photo.getTags();
                }

                // Empty or null text leaves the builder empty, so onPostExecute hides the view
                // even when tags exist.
                if (!TextUtils.isEmpty(text)) { // Set the text with clickable tags
                    // The tag map's values are copied into a list in the map's iteration order,
                    // and that order decides the order in which session tags are appended.
                    spannableStringBuilder.append(getSpannableStringWithClickableSpans(context, text, tagMap != null ? new ArrayList<>(tagMap.values()) : null, linkColor, linkAlpha, separatorColor, separatorAlpha, onUserClickedCallback));
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // An empty result hides the TextView with GONE, so it takes no space in the card.
                if (!TextUtils.isEmpty(spannableStringBuilder)) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(spannableStringBuilder);
                    // Bare web URLs in the text also become links, in addition to the tag spans;
                    // ClickableMovementMethod is then applied for link handling.
                    Linkify.addLinks(textView, Linkify.WEB_URLS);
                    ClickableMovementMethod.setTextViewLinkClickable(textView);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        };

        // THREAD_POOL_EXECUTOR lets several cards build their text at the same time instead of
        // waiting in AsyncTask's serial queue.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Picks one of three states. A photo with a URL shows the uploaded image with a gallery tap. A
     * live local bitmap shows a loading icon and progress bar while the upload runs. Otherwise the
     * image container is hidden.
     */
    public static void setFeedCardPostPhotoAndUploadStatus(RecyclerView.ViewHolder viewHolder, Context context, final Post post, ProgressBar progressBar, final ImageView imagePicture, View imagePictureContainer) {
        final Photo photo = post.getPhoto();
        if (photo != null && photo.getUrl() != null) {
            int fallbackColor = PhotoUtil.getDarkImageBackgroundColor(context);
            // The check above is on photo.getUrl(), but the medium-size URL from getImage() is
            // what gets loaded.
            PhotoUtil.loadPhoto(context, photo.getImage().getMediumUrl(), fallbackColor, imagePicture);
            imagePictureContainer.setVisibility(View.VISIBLE);
            imagePicture.setEnabled(true);
            imagePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedUtil.trackCardInteraction(post.getCardType(), AnalyticsTrackerUtil.FEED_INTERACTION_TYPE.VIEW_PHOTOS_DETAIL, photo.getId());
                    // GUIDE_ID is cast to int for the gallery launcher.
                    GalleryActivity.start(photo.getId(), photo.getAlbumId(), (int) GlobalsUtil.GUIDE_ID, true, v.getContext());
                }
            });
            progressBar.setVisibility(View.GONE);
            // Alpha is reset to opaque on both the image and the whole item, so a view recycled
            // from an earlier binding shows at full opacity.
            imagePicture.setAlpha(1);
            viewHolder.itemView.setAlpha(1);
        } else if (post.getLocalBitmap() != null && !post.getLocalBitmap().isRecycled()) {
            // A tinted loading vector is drawn centered, without scaling up, while the upload
            // progress bar is visible.
            imagePicture.setImageDrawable(DrawableUtil.createVectorDrawable(context, R.drawable.ic_loading_image, R.color.app_bgd_icon_secondary));
            imagePicture.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imagePictureContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // disabling post preview if already uploaded and not in the upload path anymore
            if (post.getLocalAlbumId() != -1 && !PhotoUtil.isIdInPhotoPostUploadProgressSet(post.getId())) {
                imagePicture.setEnabled(false);
            }
        } else {
            imagePictureContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // disabling post preview if already uploaded and not in the upload path anymore
            if (post.getLocalAlbumId() != -1 && !PhotoUtil.isIdInPhotoPostUploadProgressSet(post.getId())) {
                imagePicture.setEnabled(false);
            }
        }
    }

    /**
     * Returns silently on a null view or snapshot. Fills at most three rows, guarded by the list
     * size; rows beyond the list are left as they are, since their visibility is handled by
     * setLeaderboardVisibility.
     */
    public static void setLeaderboardContent(View leaderboardView, LeaderboardSnapshot post) {
        if (leaderboardView == null || post == null || leaderboardView.getContext() == null) {
            return;
        }

        Context context = leaderboardView.getContext();
        List<LeaderboardTopScorer> topScorers = post.getTopScorers();

        if (topScorers != null && !topScorers.isEmpty()) { //Check that its safe to access first item
            setLeaderboardUser(topScorers.get(0),
                    leaderboardView.findViewById(R.id.topOneRank),
                    leaderboardView.findViewById(R.id.topOneName),
                    leaderboardView.findViewById(R.id.topOneScore),
                    leaderboardView.findViewById(R.id.topOneAvatar),
                    context);

            if (topScorers.size() >= 2) { // Ensure enough scorers to be safe
                setLeaderboardUser(topScorers.get(1),
                        leaderboardView.findViewById(R.id.topTwoRank),
                        leaderboardView.findViewById(R.id.topTwoName),
                        leaderboardView.findViewById(R.id.topTwoScore),
                        leaderboardView.findViewById(R.id.topTwoAvatar),
                        context);
            }

            if (topScorers.size() >= 3) { // Ensure enough scorers to be safe
                setLeaderboardUser(topScorers.get(2),
                        leaderboardView.findViewById(R.id.topThreeRank),
                        leaderboardView.findViewById(R.id.topThreeName),
                        leaderboardView.findViewById(R.id.topThreeScore),
                        leaderboardView.findViewById(R.id.topThreeAvatar),
                        context);
            }
        }

        // The top-three background is themed whether or not any scorers exist.
        ConstraintLayout topThreeView = leaderboardView.findViewById(R.id.topThreeView);
        if (topThreeView != null) {
            topThreeView.setBackgroundColor(AppThemeUtil.getColor(context, R.color.card_bgd));
        }
    }

    /*************************************************************************************************************************/
    //Leaderboard utility methods
    /*************************************************************************************************************************/
    // All leaderboard related changes
    public static void setLeaderboardUser(LeaderboardTopScorer user, TextView rank, TextView nameDisplay, TextView score, final ImageView avatar, Context context) {
        // Returns if the user or any target view is null; the rank view only gets a text color
        // here and its text is not set.
        if (user == null || rank == null || nameDisplay == null || score == null || avatar == null) {
            return;
        }

        Resources resources = context.getResources();

        String anonymousName = resources.getString(R.string.LEADERBOARD_ANONYMOUS);

        // A non-empty first name shows "first last" through the format string; otherwise the
        // anonymous label is shown.
        nameDisplay.setText(!user.getFirstName().isEmpty()
                ? resources.getString(R.string.LEADERBOARD_FIRST_LAST_NAME, user.getFirstName(), user.getLastName())
                : anonymousName);
        score.setText(resources.getString(R.string.LEADERBOARD_SCORE, user.getScore()));

        // The placeholder is built from the first name and serves as both the loading image and
        // the error image.
        Drawable placeholder = AvatarPlaceholderDrawer.createAvatar(avatar.getContext(), user.getFirstName());
        if (!user.getAvatarUrl().isEmpty()) {
            // The Picasso load is cropped to the view's size and then made circular; with an empty
            // avatar URL the placeholder is set directly.
            Picasso.with(avatar.getContext())
                    .load(user.getAvatarUrl())
                    .transform(new CircleTransformation())
                    .fit()
                    .centerCrop()
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(avatar);
        } else {
            avatar.setImageDrawable(placeholder);
        }

        rank.setTextColor(AppThemeUtil.getColor(context, R.color.card_text_main));
        nameDisplay.setTextColor(AppThemeUtil.getColor(context, R.color.card_text_main));
        score.setTextColor(AppThemeUtil.getColor(context, R.color.card_text_main));
    }

    /**
     * Row n is shown only for a leaderboard with at least n scorers. Worked example: 2 scorers
     * show the container and rows one and two, and hide row three; any other object hides every
     * row. A null card is a no-op, and missing views are skipped by setViewVisibility.
     */
    public static void setLeaderboardVisibility(View feedCard, Object object) {
        boolean isLeaderboard = object instanceof LeaderboardSnapshot;
        int numLeaders = 0;

        if (feedCard != null) {
            if (isLeaderboard) {
                List<LeaderboardTopScorer> topScorers = ((LeaderboardSnapshot) object).getTopScorers();

                if (topScorers != null && !topScorers.isEmpty()) {
                    numLeaders = topScorers.size();
                }
            }

            LinearLayout leaderboardContainer = feedCard.findViewById(R.id.leaderboardContainer);
            TextView topOne = feedCard.findViewById(R.id.topOneRank);
            ImageView avatarOne = feedCard.findViewById(R.id.topOneAvatar);
            TextView nameDisplayOne = feedCard.findViewById(R.id.topOneName);
            TextView topOneScore = feedCard.findViewById(R.id.topOneScore);

            TextView topTwo = feedCard.findViewById(R.id.topTwoRank);
            ImageView avatarTwo = feedCard.findViewById(R.id.topTwoAvatar);
            TextView nameDisplayTwo = feedCard.findViewById(R.id.topTwoName);
            TextView topTwoScore = feedCard.findViewById(R.id.topTwoScore);

            TextView topThree = feedCard.findViewById(R.id.topThreeRank);
            ImageView avatarThree = feedCard.findViewById(R.id.topThreeAvatar);
            TextView nameDisplayThree = feedCard.findViewById(R.id.topThreeName);
            TextView topThreeScore = feedCard.findViewById(R.id.topThreeScore);

            setViewVisibility(leaderboardContainer, (isLeaderboard && numLeaders > 0));
            setViewVisibility(topOne, (isLeaderboard && numLeaders > 0));
            setViewVisibility(avatarOne, (isLeaderboard && numLeaders > 0));
            setViewVisibility(nameDisplayOne, (isLeaderboard && numLeaders > 0));
            setViewVisibility(topOneScore, (isLeaderboard && numLeaders > 0));

            setViewVisibility(topTwo, (isLeaderboard && numLeaders > 1));
            setViewVisibility(avatarTwo, (isLeaderboard && numLeaders > 1));
            setViewVisibility(nameDisplayTwo, (isLeaderboard && numLeaders > 1));
            setViewVisibility(topTwoScore, (isLeaderboard && numLeaders > 1));

            setViewVisibility(topThree, (isLeaderboard && numLeaders > 2));
            setViewVisibility(avatarThree, (isLeaderboard && numLeaders > 2));
            setViewVisibility(nameDisplayThree, (isLeaderboard && numLeaders > 2));
            setViewVisibility(topThreeScore, (isLeaderboard && numLeaders > 2));
        }
    }

    /**
     * Hides the view first, so a recycled view never keeps old text. It shows "Position, Company",
     * with the comma only when both parts are non-empty, either part alone, or stays hidden when
     * both are empty. A null TextView is ignored.
     */
    public static void setAppProfileText(AppProfile appProfile, TextView appProfileTextView) {
        if (appProfileTextView != null) {
            appProfileTextView.setVisibility(View.GONE);

            if (appProfile != null) {
                StringBuilder appProfileBuilder = new StringBuilder();

                if (!TextUtils.isEmpty(appProfile.getPosition())) {
                    appProfileBuilder.append(appProfile.getPosition());
                }

                if (!TextUtils.isEmpty(appProfile.getCompany())) {
                    if (!TextUtils.isEmpty(appProfile.getPosition())) {
                        appProfileBuilder.append(", ");
                    }
                    appProfileBuilder.append(appProfile.getCompany());
                }

                if (!TextUtils.isEmpty(appProfileBuilder.toString())) {
                    appProfileTextView.setText(appProfileBuilder.toString());
                    appProfileTextView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /*************************************************************************************************************************/
    //Likes utility methods
    /*************************************************************************************************************************/
    public static void configureFeedCardFooter(RecyclerView.ViewHolder viewHolder, final Posting content, boolean hideComments, final PublicProfileLauncher.OnUserClickedCallback callback , BlocklistInfo blocklistInfo) {

        // Binds the footer and the card-level listeners of a Posting; a missing holder, item view
        // or content makes it a no-op.
        if (viewHolder == null || viewHolder.itemView == null || content == null) {
            return;
        }

        // Stays 0 for non-Post content; it is the id passed to the blocklist check below.
        int authorId = 0;
        int likeCount;
        boolean liked;
        boolean isPost = content instanceof Post;

        // Set if likes container can be used or not based on the overlay properties
        boolean currentUserAndAuthorAreBlocked = false;

        // The like, comment, click, long-press and overflow listeners are not attached while a
        // photo post is saving for upload. A recycled view has the listeners of an earlier
        // binding cleared.
        final boolean savingPhotoForUpload = isPost && ((Post) content).getLocalAlbumId() != -1 && ((Post) content).getLocalBitmap() != null &&
                !PhotoUtil.isIdInPhotoPostUploadProgressSet(content.getId());

        // Likes view elements
        ImageView heartIcon = viewHolder.itemView.findViewById(R.id.feedCardHeartIcon);
        ImageView commentIcon = viewHolder.itemView.findViewById(R.id.feedCardCommentIcon);
        TextView heartCount = viewHolder.itemView.findViewById(R.id.feedCardHeartText);
        View authorLayout = viewHolder.itemView.findViewById(R.id.postAvatarRow);
        TextView commentCount = viewHolder.itemView.findViewById(R.id.feedCardCommentText);
        View commentContainer = viewHolder.itemView.findViewById(R.id.feedCardCommentContainer);
        final View likeContainer = viewHolder.itemView.findViewById(R.id.feedCardLikeContainer);
        ImageView feedCardOptionIcon = viewHolder.itemView.findViewById(R.id.feedCardOverflowIcon);

        final int commentCountInt = content.getCommentCount();
        heartIcon.setImageDrawable(DrawableUtil.tint(viewHolder.itemView.getContext(), R.drawable.ic_heart_24, R.color.card_text_sub));

        if (isPost) {
            final Post post = ((Post) content);
            authorId = post.getAuthor().getId();
            // While the photo is saving, the author row's click listener is cleared rather than
            // left from an earlier binding.
            if (!savingPhotoForUpload) {
                authorLayout.setOnClickListener(v -> callback.onUserClicked(post.getAuthor()));
            } else {
                authorLayout.setOnClickListener(null);
            }
            // For photo posts the like count shown is the photo's, not the post's.
            likeCount = post.getPhoto() != null ? post.getPhoto().getLikeCount() : post.getLikeCount();
            liked = post.isLiked();
        } else {
            likeCount = content.getLikeCount();
            liked = content.isLiked();
        }

        // Liked content gets the filled heart in the primary icon color; otherwise the outline
        // heart in the secondary text color.
        heartIcon.setImageDrawable(DrawableUtil.tint(viewHolder.itemView.getContext(), liked ? R.drawable.ic_heart_filled_24 : R.drawable.ic_heart_24,
                liked ? R.color.card_icon_primary : R.color.card_text_sub));
        Resources resources = heartIcon.getResources();

        // Set the like number display
        LikeUtil.setLikeCount(heartCount, likeCount);
        // Set the comment number display
        if (hideComments && commentCountInt == 0) {
            commentCount.setVisibility(View.GONE);
            commentIcon.setVisibility(View.GONE);
        } else {
            commentCount.setVisibility(View.VISIBLE);
            commentIcon.setVisibility(View.VISIBLE);
            if (commentCountInt > 0) {
                commentCount.setText(resources.getQuantityString(R.plurals.COMMENTS, commentCountInt, commentCountInt));
            } else {
                commentCount.setText(resources.getString(R.string.COMMENT));
            }
        }

        if (!savingPhotoForUpload) {
            // Listen for likes
            likeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The heart and counter are looked up inside the tapped container and handed
                    // to LikeUtil.like together with the content.
                    ImageView heart = view.findViewById(R.id.feedCardHeartIcon);
                    TextView counter = view.findViewById(R.id.feedCardHeartText);
                    LikeUtil.like(view, content, heart, counter, false);
                }
            });

            // Listen for opening of comments
            final AnalyticsTrackerUtil.FEED_INTERACTION_TYPE trackingEvent = content instanceof Sponsor ? AnalyticsTrackerUtil.FEED_INTERACTION_TYPE.VIEW_SPONSOR_DETAIL : AnalyticsTrackerUtil.FEED_INTERACTION_TYPE.VIEW_POST_DETAIL;
            commentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedUtil.trackCardInteraction(content.getCardType(), trackingEvent, content.getId());
                    FeedUtil.openPostDetail(content, view.getContext(), true);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press posts a COPY FeedEvent on the default EventBus; returning true
                    // consumes the gesture, so no click follows.
                    EventBus.getDefault().post(new FeedEvent(content, FeedEvent.EventType.COPY));
                    return true;
                }
            });

            // Listen for opening of post details
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedUtil.trackCardInteraction(content.getCardType(), trackingEvent, content.getId());
                    FeedUtil.openPostDetail(content, v.getContext(), false);
                }
            });
        } else {
            // All four listeners are cleared so a recycled view does not keep actions from an
            // earlier binding.
            likeContainer.setOnClickListener(null);
            commentContainer.setOnClickListener(null);
            viewHolder.itemView.setOnLongClickListener(null);
            viewHolder.itemView.setOnClickListener(null);
        }

        // Open context menu
        final int menuOverflowPadding = feedCardOptionIcon.getDrawable().getIntrinsicWidth() + feedCardOptionIcon.getPaddingLeft();
        if (!savingPhotoForUpload) {
            feedCardOptionIcon.setOnClickListener(new OnPostOverFlowSelectedListener(feedCardOptionIcon.getContext(), content, menuOverflowPadding, (int) feedCardOptionIcon.getContext().getResources().getDimension(R.dimen.feed_post_overflow_menu_offset_y), true, blocklistInfo));
        } else {
            feedCardOptionIcon.setOnClickListener(null);
        }

        // If there is current user loaded
        if (GlobalsUtil.CURRENT_USER != null && blocklistInfo != null) {
            // The non-short-circuit | evaluates both checks every time; either a banned current
            // user or a block by the author disables liking.
            currentUserAndAuthorAreBlocked = blocklistInfo.isCurrentUserBanned() | blocklistInfo.ifBlockedByUser(authorId);
            updateLikeContainerState(likeContainer, !currentUserAndAuthorAreBlocked);
        }
    }

    /**
     * A false condition uses GONE, so the view also gives up its layout space; a null view is
     * ignored.
     */
    public static void setViewVisibility(View view, boolean condition) {
        if (view != null) {
            view.setVisibility(condition ? View.VISIBLE : View.GONE);
        }
    }
}
