/*
 * Shows the create-post button of an empty feed's empty-state component only when user posting is
 * allowed. A tap on that button posts an OpenCreatePostEvent on the default EventBus, and
 * FeedFragment answers that event by opening post creation.
 */
package com.sydato.android.feed.ui;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sydato.android.R;
import com.sydato.android.messaging.event.OpenCreatePostEvent;
import com.sydato.ui.component.ComponentEmptyState;

public class EmptyFeedView extends FrameLayout {

    public EmptyFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing in the layout editor or when the empty-state component has no button. The child
     * with id emptyFeedView must already be inflated.
     */
    public void configure(boolean userPostingDisabled) {
        if (isInEditMode()) {
            return;
        }

        ComponentEmptyState componentEmptyState = findViewById(R.id.emptyFeedView);

        View button = componentEmptyState.getButton();

        if (button == null) {
            return;
        }

        // Hidden first, so a reused view never keeps an earlier visible state when the flag is
        // true.
        button.setVisibility(GONE);

        if (!userPostingDisabled) {
            button.setVisibility(VISIBLE);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new OpenCreatePostEvent());
                }
            });
        }
    }

}
