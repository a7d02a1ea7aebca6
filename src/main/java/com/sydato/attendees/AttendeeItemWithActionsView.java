/*
 * Attendee row view that adds inbound and outbound action views on top of the status row. It hides
 * both when the current guide has connect disabled, and it pushes each newly set attendee,
 * connection method and blocklist data into them.
 */
package com.sydato.attendees;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.attendees.blocklist.data.BlocklistInfo;
import com.sydato.models.User;
import com.sydato.persistence.managers.CurrentGuideManager;

import javax.inject.Inject;

public class AttendeeItemWithActionsView extends Hilt_AttendeeItemWithActionsView {

    private InboundActionView inboundActionView;
    private AttendeeItemOutboundActionView outboundActionView;
    @Inject
    CurrentGuideManager currentGuideManager;

    public AttendeeItemWithActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inboundActionView = (InboundActionView) findViewById(R.id.attendeeItemInboundActionView);
        outboundActionView = (AttendeeItemOutboundActionView) findViewById(R.id.attendeeItemOutboundActionView);

        // currentGuideManager is already set here, because the superclass constructor injects
        // before inflation finishes.
        if (!currentGuideManager.isConnectEnabled()) {
            inboundActionView.setVisibility(GONE);
            outboundActionView.setVisibility(GONE);
        }

    }

    public void setBlocklistInfo(BlocklistInfo blocklistInfo) {
        outboundActionView.setBlocklistInfo(blocklistInfo);
    }

    public void setConnectionMethod(String method) {
        inboundActionView.setConnectionMethod(method);
        outboundActionView.setConnectionMethod(method);
    }

    @Override
    public void setItem(User attendee) {
        // The child views are refreshed only after the base row binds the attendee. Both children
        // are looked up in onFinishInflate, so this must not run earlier.
        super.setItem(attendee);
        inboundActionView.refresh(attendee);
        outboundActionView.refresh(attendee);
    }
}
