package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydato.android.home.HomeActivity;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.util.router.UriLauncher;

import java.util.List;

/**
 * Opens a space, gb://space/<uid>: it becomes the current space and its home screen shows. Links
 * into a guide of a space (gb://space/<uid>/guide/<id>...) are the guide launchers'. A space that
 * is not on the device needs the space download screen, which is not in the app yet, so such links
 * are refused until it comes in.
 */
public class SpaceUriLauncher extends InternalUriLauncher<String> {

    public SpaceUriLauncher(Context context, String uri) {
        super(uri);
    }

    @Override
    public void validateInternal(String uriString, Context context) {
        super.validateInternal(uriString, context);
        List<String> segments = Uri.parse(uriString).getPathSegments();
        if (!"space".equals(getHost(uriString)) || segments.size() != 1) {
            throw new UriLauncher.ValidationException("Not a space link.");
        }
        if (!Build.isNormal(context)) throw new UriLauncher.ValidationException("Only normal builds switch spaces.");
        if (!SpacesManager.get().spaceExists(segments.get(0))) {
            throw new UriLauncher.ValidationException("Space " + segments.get(0) + " is not on the device.");
        }
    }

    @Override
    protected String parseLaunchObject(String uriString, Context context) {
        return Uri.parse(uriString).getPathSegments().get(0);
    }

    @Override
    protected Intent getBaseIntent(String spaceUid, Context context) {
        SpacesManager spacesManager = SpacesManager.get();
        if (!spacesManager.getCurrentSpace().getUid().equals(spaceUid)) {
            spacesManager.setCurrentSpace(spaceUid);
        }
        return HomeActivity.makeIntent(context, spaceUid);
    }
}
