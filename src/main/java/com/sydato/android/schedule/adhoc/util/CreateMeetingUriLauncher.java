/*
 * Validates a meeting link before launch and turns it into the intent of the create-meeting form.
 * validateInternal rejects the link unless its host is meeting, its user parameter is an integer
 * and its guideId names a guide on the device. parseLaunchObject keeps the parsed Uri, and
 * getBaseIntent reads both ids from it again through intParameter.
 */
package com.sydato.android.schedule.adhoc.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydato.android.controller.urilauncher.InternalUriLauncher;
import com.sydato.android.schedule.adhoc.create_adhoc.CreateAdhocSessionActivity;
import com.sydato.module_common.GuideParams;
import com.sydato.util.router.UriLauncher;

/**
 * gb://meeting/?user=<user id>&guideId=<guide id>: the form of a new meeting in that guide (which
 * must be on the device) with that user as its first guest.
 */
public class CreateMeetingUriLauncher extends InternalUriLauncher<Uri> {

    public CreateMeetingUriLauncher(String uri) {
        super(uri);
    }

    /**
     * Returns null when the parameter is missing or not an integer: Integer.valueOf(null) also
     * throws NumberFormatException, so both user=abc and no user at all give null.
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
        if (!"meeting".equals(getHost(uriString))) throw new UriLauncher.ValidationException("Not a meeting link.");
        Uri uri = Uri.parse(uriString);
        if (intParameter(uri, "user") == null) throw new UriLauncher.ValidationException("No user in " + uriString);
        Integer guideId = intParameter(uri, "guideId");
        // The null check comes first, so GuideParams is never built from a missing id.
        if (guideId == null || new GuideParams(guideId).getGuide() == null) {
            throw new UriLauncher.ValidationException("No guide on the device for " + uriString);
        }
    }

    @Override
    protected Uri parseLaunchObject(String uriString, Context context) {
        return Uri.parse(uriString);
    }

    @Override
    protected Intent getBaseIntent(Uri uri, Context context) {
        return CreateAdhocSessionActivity.newMeetingIntent(context, intParameter(uri, "guideId"), intParameter(uri, "user"));
    }
}
