/*
 * Keeps NewIntentFactory's extras and changes only the target: the inbox by default, or the
 * single-message screen when the link has an object id.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.app.activity.MessageActivity;
import com.sydato.android.feature.inbox.view.InboxActivity;

/**
 * The messages module: its link opens the inbox, or the one message that the link names
 * (gb://guide/id/messages/messageId).
 */
public class MessageIntentFactory extends NewIntentFactory {

    public MessageIntentFactory() {
        super(InboxActivity.class);
    }

    @Override
    protected Intent createBaseIntent(GuideUri uri, Context context) {
        Intent intent = super.createBaseIntent(uri, context);
        if (uri.objectId != null) {
            // Only the component changes; the "id" extra set by the superclass carries the message
            // id.
            intent.setClass(context, MessageActivity.class);
        }
        return intent;
    }
}
