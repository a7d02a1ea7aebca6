/*
 * Shows the join-the-fun card. Its button logs a photo-upload interaction and posts a JOIN_THE_FUN
 * FeedEvent on the default EventBus, and subscribers to that bus react to it. The view holder
 * itself keeps no state apart from the button.
 */
package com.sydato.android.feed.ui;

import org.greenrobot.eventbus.EventBus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.android.R;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.util.FeedUtil;
import com.sydato.ui.component.ComponentButton;

public class ViewHolderJoinTheFun extends RecyclerView.ViewHolder {

    private ComponentButton jointheFunButton = (ComponentButton) itemView.findViewById(R.id.joinTheFunAddPhotoButton);

    public ViewHolderJoinTheFun(ViewGroup parent) {
        super(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.join_the_fun, parent, false)
        );
    }

    /**
     * Sets the click listener on each bind, so the listener from an earlier bind is replaced
     * rather than added to.
     */
    public void configure() {
        jointheFunButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedUtil.trackCardInteraction("join_the_fun"
                    , AnalyticsTrackerUtil.FEED_INTERACTION_TYPE.PHOTO_UPLOAD);
                // Posting on EventBus keeps this holder independent of whatever screen subscribes
                // to JOIN_THE_FUN.
                EventBus.getDefault().post(new FeedEvent(FeedEvent.EventType.JOIN_THE_FUN));
            }
        });
    }
}
