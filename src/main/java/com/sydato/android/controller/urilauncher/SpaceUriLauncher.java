package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydato.android.app.activity.SwitchSpaceActivity;
import com.sydato.android.home.HomeActivity;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.util.router.UriLauncher;

import java.util.List;

/**
 * Opens a space, gb://space/<uid>: it becomes the current space and its home screen shows, on the
 * page that gb://space/<uid>/home/?page=<page> names. Links into a guide of a space
 * (gb://space/<uid>/guide/<id>...) are the guide launchers'. A space that
 * is not on the device, or whose SSO gate the user has yet to pass, goes through the switch screen
 * (SSO login, then the space download).
 */
public class SpaceUriLauncher extends InternalUriLauncher<String> {

    public SpaceUriLauncher(Context context, String uri) {
        super(uri);
    }

    @Override
    public void validateInternal(String uriString, Context context) {
        super.validateInternal(uriString, context);
        List<String> segments = Uri.parse(uriString).getPathSegments();
        if (!"space".equals(getHost(uriString)) || segments.size() != 1
                && !(segments.size() == 2 && "home".equals(segments.get(1)))) {
            throw new UriLauncher.ValidationException("Not a space link.");
        }
        // Standalone and any other non-normal build can't switch spaces.
        if (!Build.isNormal(context)) throw new UriLauncher.ValidationException("Only normal builds switch spaces.");
    }

    @Override
    protected String parseLaunchObject(String uriString, Context context) {
        // Validation guarantees at least one segment, which is the space uid.
        return Uri.parse(uriString).getPathSegments().get(0);
    }

    @Override
    protected Intent getBaseIntent(String spaceUid, Context context) {
        SpacesManager spacesManager = SpacesManager.get();
        // spaceExists short-circuits, so getSpace for the SSO check only runs for a space that is
        // on the device.
        if (!spacesManager.spaceExists(spaceUid)
                || spacesManager.isSsoLoginNeeded(spacesManager.getCurrentSpace(), spacesManager.getSpace(spaceUid))) {
            return SwitchSpaceActivity.makeIntent(context, spaceUid);
        }
        if (!spacesManager.getCurrentSpace().getUid().equals(spaceUid)) {
            // The switch happens while the intent is being built, before anything starts.
            spacesManager.setCurrentSpace(spaceUid);
        }
        String page = Uri.parse(getUriString()).getQueryParameter("page");
        return page == null ? HomeActivity.makeIntent(context, spaceUid) : HomeActivity.makeIntent(context, spaceUid, page);
    }
}
