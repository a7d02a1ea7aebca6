/*
 * Renders one activity-feed alert row: an avatar, a colored circular badge whose icon depends on
 * the event type, a two-part styled sentence and a timestamp. Four row colors are loaded from
 * resources in the constructor and replaced by theme colors whenever applyTheme runs. bindObject
 * reads those colors at bind time, so a theme change shows only after the next bind. Child views
 * are looked up in onFinishInflate, which must run before setLastItem or bindObject. Tapping a
 * bound row first records an analytics event and then opens the alert's target content through
 * FeedUtil.
 */
package com.sydato.android.feature.own_profile.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.util.ClickableSpanUtil;
import com.sydato.android.util.FeedUtil;
import com.sydato.bindableadapter.Bindable;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.models.NaturalKey;
import com.sydato.models.feed.ActivityFeedEvent;
import com.sydato.models.util.UserUtil;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.ui.component.DateTimeTextView;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.themeable.ChameleonGBLinearLayout;
import com.sydato.ui.util.ActionBarUtil;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.DrawableUtil;

public class ActivityFeedEventItemView extends ChameleonGBLinearLayout
        implements Bindable<ActivityFeedEvent>, AppThemeThemeable {
    private ImageView avatar;
    private ImageView badge;
    private ImageView badgeCutout;
    private TextView text;
    private DateTimeTextView time;
    private View keyline;
    private View keylineLast;

    /**
     * Badge fill colors: the secondary color marks read events and the primary color marks unread
     * ones.
     */
    @ColorInt private int rowIconPrimary;
    @ColorInt private int rowIconSecondary;
    /**
     * Span colors for the actor's name (main) and for the rest of the sentence (sub), both used in
     * getAlertText.
     */
    @ColorInt private int rowTextMain;
    @ColorInt private int rowTextSub;


    public ActivityFeedEventItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Resource defaults, so rows bound before any theme is applied still have colors;
        // applyTheme overwrites all four.
        rowIconPrimary = ContextCompat.getColor(context, R.color.row_icon_primary);
        rowIconSecondary = ContextCompat.getColor(context, R.color.row_icon_secondary);
        rowTextMain = ContextCompat.getColor(context, R.color.row_text_main);
        rowTextSub = ContextCompat.getColor(context, R.color.row_text_sub);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        super.applyTheme(theme);

        rowIconPrimary = theme.get(ThemeColor.ROW_ICON_PRIMARY);
        rowIconSecondary = theme.get(ThemeColor.ROW_ICON_SECONDARY);
        rowTextMain = theme.get(ThemeColor.ROW_TEXT_MAIN);
        rowTextSub = theme.get(ThemeColor.ROW_TEXT_SUB);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These fields stay null until inflation finishes; setLastItem and bindObject dereference
        // them and would throw a NullPointerException if called earlier.
        avatar = (ImageView) findViewById(R.id.alertAvatar);
        badge = (ImageView) findViewById(R.id.alertBadge);
        badgeCutout = (ImageView) findViewById(R.id.alertBadgeCutout);
        text = (TextView) findViewById(R.id.alertText);
        time = (DateTimeTextView) findViewById(R.id.alertTime);
        keyline = findViewById(R.id.alertDivider);
        keylineLast = findViewById(R.id.alertDividerLast);
    }

    /**
     * Exactly one divider is visible: the last row shows keylineLast and every other row shows
     * keyline.
     */
    public void setLastItem(boolean isLastItem) {
        keyline.setVisibility(isLastItem ? GONE : VISIBLE);
        keylineLast.setVisibility(isLastItem ? VISIBLE : GONE);
    }

    @Override
    public void bindObject(final ActivityFeedEvent activityFeedEvent) {
        // A null event leaves the row untouched, including any content and click listener left
        // from an earlier bind.
        if (activityFeedEvent != null) {
            ActionBarUtil.setAvatarThumbnail(getContext(), avatar, activityFeedEvent.getUserAvatar(), activityFeedEvent.getUserFirstName(), false);

            // A new oval is built on each bind, sized to alert_badge_size in both dimensions and
            // filled with the read or unread color held in the fields at that moment.
            ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
            shapeDrawable.setIntrinsicHeight(getResources().getDimensionPixelSize(R.dimen.alert_badge_size));
            shapeDrawable.setIntrinsicWidth(getResources().getDimensionPixelSize(R.dimen.alert_badge_size));
            shapeDrawable.getPaint().setColor(activityFeedEvent.isRead() ? rowIconSecondary : rowIconPrimary);
            badge.setBackgroundDrawable(shapeDrawable);

            // Heart is the fallback icon. Event types not listed below keep it, and so does a tag
            // event whose content type is null or not COMMENT, PHOTO or ALBUM_PHOTO. For example,
            // a USER_TAGGED_OTHER_USER event on an ALBUM_PHOTO gets the camera icon, and one on a
            // COMMENT gets the chat icon.
            int badgeResId = R.drawable.ic_heart_24;
            switch (activityFeedEvent.getEventType()) {
                case USER_POSTED_COMMENT:
                    badgeResId = R.drawable.ic_chat_24;
                    break;
                case USER_LIKED_CONTENT:
                    badgeResId = R.drawable.ic_heart_24;
                    break;
                case USER_TAGGED_OTHER_USER:
                    @Nullable NaturalKey.ContentType contentType = activityFeedEvent.getContentType();
                    if (contentType != null) {
                        switch (contentType) {
                            case COMMENT:
                                badgeResId = R.drawable.ic_chat_24;
                                break;

                            case PHOTO:
                            case ALBUM_PHOTO:
                                badgeResId = R.drawable.ic_camera_24;
                                break;
                        }
                    }
                    break;
                case USER_MEETING_INVITE:
                case USER_MEETING_ACCEPTED:
                case USER_MEETING_REJECTED:
                case MEETING_DELETED_FROM_SCHEDULE:
                    badgeResId = R.drawable.ic_calendar_add_24;
                    break;
            }
            // Both the badge icon and the cutout view take the row_bgd color: the icon through
            // createVectorDrawable, the cutout as a background tint list.
            badge.setImageDrawable(DrawableUtil.createVectorDrawable(getContext(), badgeResId, R.color.row_bgd));
            badgeCutout.setBackgroundTintList(ColorStateList.valueOf(AppThemeUtil.getColor(getContext(), R.color.row_bgd)));

            text.setText(getAlertText(activityFeedEvent));
            time.setDate(activityFeedEvent.getTime());
            // The listener captures this bind's event; rebinding the row replaces it with a
            // listener for the new event.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackActivityTap(ActivityFeedEventItemView.this, activityFeedEvent);

                    // Events that carry no space id use the uid of the current space instead.
                    String spaceUid = activityFeedEvent.getSpaceUid();
                    if (spaceUid == null) {
                        spaceUid = SpacesManager.get().getCurrentSpace().getUid();
                    }

                    FeedUtil.openNotificationCenterAlert(
                            v.getContext(),
                            activityFeedEvent.getGuideId(),
                            spaceUid,
                            activityFeedEvent.getContentTypeString(),
                            activityFeedEvent.getObjectId()
                    );
                }
            });
            // This must come after setOnClickListener, which on Android marks the view clickable.
            // Deleted-meeting rows are then turned back to non-clickable, so taps on them do
            // nothing.
            setClickable(activityFeedEvent.getEventType() != ActivityFeedEvent.EVENT_TYPE.MEETING_DELETED_FROM_SCHEDULE);
        }
    }

    /**
     * Delegates to the private instance method on the given view; the click listener passes the
     * enclosing row.
     */
    static void trackActivityTap(ActivityFeedEventItemView view, ActivityFeedEvent activityFeedEvent) {
        view.trackNotificationCenterActivityTap(activityFeedEvent);
    }

    /**
     * Builds the name part, then the descriptor part plus a period, each as a separately colored
     * span; a null event yields an empty builder.
     */
    private SpannableStringBuilder getAlertText(ActivityFeedEvent activityFeedEvent) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        if (activityFeedEvent != null) {
            // Deleted-meeting alerts have no actor, so the name part is empty. Otherwise the full
            // name is followed by a space that separates it from the descriptor.
            String name = activityFeedEvent.getEventType() == ActivityFeedEvent.EVENT_TYPE.MEETING_DELETED_FROM_SCHEDULE
                    ? ""
                    : UserUtil.getName(getContext(), activityFeedEvent.getUserFirstName(), activityFeedEvent.getUserLastName()) + " ";
            String descriptor = "";
            NaturalKey.ContentType contentType = activityFeedEvent.getContentType();
            // A descriptor is produced only when the content type has an entry in the
            // human-readable map. Otherwise the text is just the name and a period, for example
            // "Ann ." for a user named Ann.
            if (contentType != null && NaturalKey.sContentTypeHumanReadableStringResIdMap.containsKey(contentType)) {
                // The mapped label is lower-cased so that it can sit mid-sentence inside the
                // formatted message.
                String objectType = getContext().getString(NaturalKey.sContentTypeHumanReadableStringResIdMap.get(contentType)).toLowerCase();
                switch (activityFeedEvent.getEventType()) {
                    case USER_POSTED_COMMENT:
                        descriptor = getContext().getString(R.string.ALERT_USER_COMMENTED_ON_CONTENT, objectType, activityFeedEvent.getGuideName());
                        break;
                    case USER_LIKED_CONTENT:
                        descriptor = getContext().getString(R.string.ALERT_USER_LIKED_CONTENT, objectType, activityFeedEvent.getGuideName());
                        break;
                    case USER_TAGGED_OTHER_USER:
                        descriptor = getContext().getString(R.string.ALERT_USER_TAGGED_YOU_IN, objectType, activityFeedEvent.getGuideName());
                        break;
                    case USER_MEETING_INVITE:
                        descriptor = getContext().getString(R.string.ALERT_USER_INVITED_YOU, objectType, activityFeedEvent.getGuideName());
                        break;
                    // The accept and reject messages take only the guide name; objectType is not
                    // passed to them.
                    case USER_MEETING_ACCEPTED:
                        descriptor = getContext().getString(R.string.ALERT_USER_ACCEPTED_YOU, activityFeedEvent.getGuideName());
                        break;
                    case USER_MEETING_REJECTED:
                        descriptor = getContext().getString(R.string.ALERT_USER_REJECTED_YOU, activityFeedEvent.getGuideName());
                        break;
                    case MEETING_DELETED_FROM_SCHEDULE:
                        // The deleted-meeting message uses the entity name in place of the content
                        // type.
                        descriptor = getContext().getString(R.string.ALERT_MEETING_DELETED, activityFeedEvent.getEntityName(), activityFeedEvent.getGuideName());
                        break;
                }
            }
            // The period is appended even when descriptor is empty.
            descriptor += ".";
            ClickableSpanUtil.appendClickableSpan(spannableStringBuilder, name, ClickableSpanUtil.getClickableSpanColorInt(getContext(), rowTextMain, 1.0f, false));
            ClickableSpanUtil.appendClickableSpan(spannableStringBuilder, descriptor, ClickableSpanUtil.getClickableSpanColorInt(getContext(), rowTextSub, 1.0f, false));
        }

        return spannableStringBuilder;
    }

    /**
     * The guide owner id comes from the downloaded guide set; if the guide is not downloaded, -1
     * is sent with the event.
     */
    private void trackNotificationCenterActivityTap(@NonNull ActivityFeedEvent activityFeedEvent) {
        Guide guide = GuideSet.get().getDownloadedWithId(activityFeedEvent.getGuideId());
        long guideOwnerId = guide != null ? guide.getOwnerId() : -1L;

        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
            .setEvent("NotificationCenterActivityTap")
            .addProperty("guide_id", activityFeedEvent.getGuideId())
            .addProperty("content_type", activityFeedEvent.getContentTypeString())
            .addProperty("content_id", activityFeedEvent.getObjectId())
            .build(), guideOwnerId);
    }
}
