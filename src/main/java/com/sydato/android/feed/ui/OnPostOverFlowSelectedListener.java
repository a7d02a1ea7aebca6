/*
 * Builds and shows a popup menu of actions for a feed posting when its overflow view is clicked or
 * long-clicked, then sends the chosen option to copy, report, delete or share helpers. The option
 * list depends on the posting's runtime type and on whether the current user equals a Post's
 * author. An ActivityDelegate observer is registered while the view is attached to a window and
 * removed on detach. While registered, it reruns the photo or post report on OK results with
 * request codes 11 and 12. The posting, context and blocklist info captured at construction serve
 * both paths.
 */
package com.sydato.android.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.sydato.android.R;
import com.sydato.android.util.FeedUtil;
import com.sydato.android.util.PhotoUtil;
import com.sydato.attendees.blocklist.data.BlocklistInfo;
import com.sydato.models.feed.card.Post;
import com.sydato.models.feed.card.Posting;
import com.sydato.models.feed.card.Sponsor;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.component.ComponentPopupList;
import com.sydato.ui.util.ImageUtil;
import com.sydato.util.ShareUtil;
import com.sydato.util.ToastUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.List;

public class OnPostOverFlowSelectedListener implements View.OnClickListener, View.OnLongClickListener, View.OnAttachStateChangeListener {

    private static String TAG = OnPostOverFlowSelectedListener.class.getSimpleName();

    private ObservableActivity activity;
    private Context context;
    private Posting posting;
    private ComponentPopupList popupList;
    private int offsetX;
    private int offsetY;
    private boolean addPopupWidthToOffsetX;
    private BlocklistInfo blocklistInfo;

    /**
     * The offsets and the width flag are stored once and applied each time a popup is built in
     * handleClick.
     */
    public OnPostOverFlowSelectedListener(Context context, Posting posting, int offsetX, int offsetY, boolean addPopupWidthToOffsetX, BlocklistInfo blocklistInfo) {
        this.context = context;
        this.posting = posting;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.addPopupWidthToOffsetX = addPopupWidthToOffsetX;
        // Casts whatever FragmentComponentManager.findActivity returns for this context to ObservableActivity. The attach and
        // detach callbacks below dereference this field.
        this.activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        this.blocklistInfo = blocklistInfo;
    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true marks the long press as consumed, so it does not also fall through to
        // other long-click handling on the view.
        handleClick(v);

        return true;
    }

    private void handleClick(View overflowButton) {
        // Shows nothing when the context, the view or the posting is null.
        if (context == null || overflowButton == null || posting == null || !(posting instanceof Posting)) {
            return;
        }
        // COPY comes first and CANCEL is added last, so a posting that is neither Post nor Sponsor
        // gets only those two. For example, a Post by another user yields COPY, REPORT_POST,
        // CANCEL.
        List<String> options = new ArrayList<>();
        options.add(context.getString(R.string.COPY));

        if (posting instanceof Post) {

            final Post post = (Post) posting;
            // add delete option if current user is post author
            if ((GlobalsUtil.CURRENT_USER != null) && (post.getAuthor() != null) && (GlobalsUtil.CURRENT_USER.equals(post.getAuthor()))) {
                options.add(context.getString(R.string.DELETE_POST));

                // add report option if current user is not the post author
            } else {
                options.add(context.getString(R.string.REPORT_POST));
            }
        } else if (posting instanceof Sponsor) {
            options.add(context.getString(R.string.SHARE));
        }

        options.add(context.getString(R.string.CANCEL));

        // A new popup is created on every click and replaces the earlier reference held in
        // popupList.
        this.popupList = new ComponentPopupList(context, overflowButton, options);
        // With the flag set, the popup's own width is subtracted from offsetX. For example,
        // offsetX 50 and a popup width of 300 give a horizontal offset of -250.
        int offsetAdj = (addPopupWidthToOffsetX) ? popupList.getWidth() : 0;
        popupList.setHorizontalOffset(offsetX-offsetAdj);
        popupList.setVerticalOffset(offsetY);

        popupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is identified by comparing its text with the localized resource
                // strings, so these labels must stay distinct. CANCEL matches no branch and only
                // leads to the dismiss below.
                if ((parent.getItemAtPosition(position) != null) && (parent.getItemAtPosition(position) instanceof String)) {

                    String selectedOption = parent.getItemAtPosition(position).toString();
                    if (selectedOption.equals(context.getString(R.string.COPY))) {
                        FeedUtil.copy(context, posting);

                    } else if (selectedOption.equals(context.getString(R.string.REPORT_POST))) {
                        if (posting instanceof Post) {
                            // A banned user sees a toast instead of reporting, while a null
                            // blocklistInfo lets the report go ahead.
                            if ((blocklistInfo != null) && blocklistInfo.isCurrentUserBanned()) {
                                ToastUtil.showToastBottom(context, context.getString(R.string.NOT_ALLOWED_TO_TAKE_THIS_ACTION));
                            } else if (FeedUtil.isPhotoPost(posting)) {
                                PhotoUtil.reportPhoto(context, posting);
                            } else {

                                FeedUtil.reportPost(context, (Post) posting);
                            }
                        }
                    } else if (selectedOption.equals(context.getString(R.string.DELETE_POST))) {
                        if (posting instanceof Post) {
                            if (FeedUtil.isPhotoPost(posting)) {
                                PhotoUtil.deletePhoto(context, posting, false);
                            } else {
                                FeedUtil.deletePost(context, (Post) posting);
                            }
                        }
                    } else if (selectedOption.equals(context.getString(R.string.SHARE))) {
                        if (posting instanceof Sponsor) {
                            final Sponsor sponsor = (Sponsor) posting;

                            // Sharing waits for the image URI callback; the shared text is the
                            // sponsor text and URL on two lines.
                            ImageUtil.loadUriFromImageUrl(context, sponsor.getImageUrl(), new ImageUtil.ImageUriListener() {
                                @Override
                                public void onFinished(Uri imageUri) {
                                    ShareUtil.share(context, R.string.SHARE_ON, sponsor.getName(), String.format("%s\n%s", sponsor.getText(), sponsor.getUrl()), imageUri);
                                }
                            });
                        }
                    }
                }
                // Dismissal runs after every selection. For SHARE it happens before the
                // asynchronous image callback has shared anything.
                if (popupList != null) {
                    popupList.dismiss();
                }
            }
        });

        popupList.show();
    }



    /**
     * Only RESULT_OK combined with one of the two codes triggers a report; every other result
     * passes straight to the base observer.
     */
    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // request code 11: report photo, 12: report post
            if (resultCode == Activity.RESULT_OK && requestCode == 11) {
                PhotoUtil.reportPhoto(context, posting);

            } else if (resultCode == Activity.RESULT_OK && requestCode == 12) {
                FeedUtil.reportPost(context, (Post) posting);
            }

            // The base Observer's return value is passed back whether or not a report ran here.
            return super.onActivityResult(requestCode, resultCode, data);
        }
    };

    @Override
    public void onViewAttachedToWindow(@NonNull View v) {
        // Paired with the unregister on detach, so the observer receives activity results only
        // while the view is in a window.
        activity.activityObservable.register(activityObserver);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull View v) {
        activity.activityObservable.unregister(activityObserver);
    }
}
