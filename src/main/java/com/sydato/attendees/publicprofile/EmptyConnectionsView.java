/*
 * Empty-state view for the connections list. Its button posts an AddConnectionsEvent on the
 * default EventBus for another component to handle.
 */
package com.sydato.attendees.publicprofile;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sydato.attendees.R;
import com.sydato.attendees.event.AddConnectionsEvent;
import com.sydato.ui.component.ComponentEmptyState;

public class EmptyConnectionsView extends FrameLayout {

    public EmptyConnectionsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        // The listener is attached here because the child ComponentEmptyState exists only once
        // inflation has finished.
        super.onFinishInflate();
        ((ComponentEmptyState)findViewById(R.id.emptyConnectionsView)).getButton().setOnClickListener(view -> {
            EventBus.getDefault().post(new AddConnectionsEvent());
        });
    }

}
