package com.sydato.android.schedule.adhoc.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydato.android.controller.urilauncher.InternalUriLauncher;
import com.sydato.util.router.UriLauncher;

/**
 * gb://meeting/?user=<user id>&guideId=<guide id>: a meeting with that user in that guide. The
 * screen that creates a meeting is not in the app yet, so the link is refused until it comes in.
 */
public class CreateMeetingUriLauncher extends InternalUriLauncher<Uri> {

    public CreateMeetingUriLauncher(String uri) {
        super(uri);
    }

    @Override
    public void validateInternal(String uriString, Context context) {
        super.validateInternal(uriString, context);
        if (!"meeting".equals(getHost(uriString))) throw new UriLauncher.ValidationException("Not a meeting link.");
        throw new UriLauncher.ValidationException("The meeting screen is not in the app yet.");
    }

    @Override
    protected Uri parseLaunchObject(String uriString, Context context) {
        return Uri.parse(uriString);
    }

    @Override
    protected Intent getBaseIntent(Uri uri, Context context) {
        throw new IllegalStateException("validateInternal refuses every link");
    }
}
