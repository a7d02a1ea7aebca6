package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydato.android.home.HomeActivity;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.util.router.UriLauncher;

import java.util.Arrays;
import java.util.List;

/**
 * Opens the home screen of the current space, gb://home, or one of its pages,
 * gb://home/<find_guides|my_guides|passphrase>. A standalone build has no home screen.
 */
public class HomeUriLauncher extends InternalUriLauncher<String> {

    /**
     * The only names accepted as the first path segment.
     */
    private static final List<String> PAGES = Arrays.asList(
            HomeActivity.PAGE_FIND_GUIDES, HomeActivity.PAGE_MY_GUIDES, HomeActivity.PAGE_PASSPHRASE);

    /**
     * The context is not used.
     */
    public HomeUriLauncher(Context context, String uri) {
        super(uri);
    }

    @Override
    public void validateInternal(String uriString, Context context) {
        super.validateInternal(uriString, context);
        if (!"home".equals(getHost(uriString))) throw new UriLauncher.ValidationException("Not a home link.");
        // Checked after the host, so a non-home link in a standalone build gets the host message.
        if (Build.isStandalone(context)) throw new UriLauncher.ValidationException("Standalone builds have no home screen.");

        String page = parseLaunchObject(uriString, context);
        if (page != null && !PAGES.contains(page)) throw new UriLauncher.ValidationException("No home page '" + page + "'.");
    }

    /**
     * The page named by the link, or null for the home screen's own choice.
     */
    @Override
    protected String parseLaunchObject(String uriString, Context context) {
        List<String> segments = Uri.parse(uriString).getPathSegments();
        return segments.isEmpty() ? null : segments.get(0);
    }

    @Override
    protected Intent getBaseIntent(String page, Context context) {
        // Needs a current space to exist, because the link itself names none.
        String spaceUid = SpacesManager.get().getCurrentSpace().getUid();
        return page == null
                ? HomeActivity.makeIntent(context, spaceUid)
                : HomeActivity.makeIntent(context, spaceUid, page);
    }
}
