/*
 * Turns an internal chat link into the intent that opens a chat. validateInternal accepts only
 * links with host chat and a numeric user parameter. parseLaunchObject parses the string into a
 * Uri, and getBaseIntent reads user, chatContext and guideId from it for CreateChatByIdActivity.
 */
package com.sydato.chat.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydato.android.controller.urilauncher.InternalUriLauncher;
import com.sydato.chat.createchat.CreateChatByIdActivity;
import com.sydato.util.router.UriLauncher;

/**
 * gb://chat/?user=<account id>[&chatContext=<where it was started>][&guideId=<guide id>]: opens (or
 * starts) the chat with that user.
 */
public class ChatUriLauncher extends InternalUriLauncher<Uri> {

    public ChatUriLauncher(String uri) {
        super(uri);
    }

    /**
     * Integer.valueOf throws NumberFormatException for a null or non-numeric value, so both give
     * null. user=42 gives 42, while user=abc or no user gives null.
     */
    private static Integer intParameter(Uri uri, String name) {
        try {
            return Integer.valueOf(uri.getQueryParameter(name));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void validateInternal(String uriString, Context context) {
        super.validateInternal(uriString, context);
        if (!"chat".equals(getHost(uriString))) throw new UriLauncher.ValidationException("Not a chat link.");
        if (intParameter(Uri.parse(uriString), "user") == null) throw new UriLauncher.ValidationException("No user in " + uriString);
    }

    @Override
    protected Uri parseLaunchObject(String uriString, Context context) {
        return Uri.parse(uriString);
    }

    @Override
    protected Intent getBaseIntent(Uri uri, Context context) {
        // chatContext and guideId are optional and pass through as null when absent.
        return CreateChatByIdActivity.Companion.getIntent(context, intParameter(uri, "user"),
                uri.getQueryParameter("chatContext"), intParameter(uri, "guideId"));
    }
}
