/*
 * A horizontal LinearLayout that sets its background and an elevation of 4 dp in pixels, then
 * inflates its rows into itself.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.sydato.ui.R;

/**
 * A small raised card that tells what is new: a row each for messages, alerts and invitations
 * (notificationMessagesContainer/Count, notificationAlertsContainer/Count,
 * notificationInvitationsContainer/Count), which its owner fills and shows.
 */
public class ComponentTipBox extends LinearLayout {

    public ComponentTipBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.tip_box_bgd);
        // Density times 4 turns 4 dp into pixels; at density 3 that is 12 px.
        setElevation(getResources().getDisplayMetrics().density * 4);
        LayoutInflater.from(context).inflate(R.layout.component_tip_box, this, true);
    }
}
