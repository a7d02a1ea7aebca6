/*
 * Decides whether a guide menu item's URL should open in the YouTube app, and opens it there. Both
 * methods build the same ACTION_VIEW intent pinned to the YouTube package, so asking first and
 * then launching use the same target.
 */
package com.sydato.persistence.menuitem;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydato.persistence.guide.GuideMenuItem;

/**
 * Opens menu items that link to YouTube in the YouTube app.
 */
public class IntentUtils {
    private static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    /** True when the item links to YouTube and the YouTube app can show it. */
    public static boolean shouldLaunchWithYoutubeApp(Context context, GuideMenuItem item) {
        // A missing URL means no Uri, and a Uri without a host such as a relative path is
        // rejected, so only absolute links can match.
        Uri uri = item.getUrl() == null ? null : Uri.parse(item.getUrl());
        if (uri == null || uri.getHost() == null) {
            return false;
        }
        String host = uri.getHost().toLowerCase();
        // The host is lowercased first; youtu.be, youtube.com and any subdomain such as
        // m.youtube.com match, while a host such as notyoutube.com does not.
        boolean youtube = host.equals("youtu.be") || host.equals("youtube.com") || host.endsWith(".youtube.com");
        // resolveActivity returns null when no installed app handles the pinned intent, which is
        // the case when the YouTube app is absent.
        return youtube && youtubeIntent(uri).resolveActivity(context.getPackageManager()) != null;
    }

    /** False when the YouTube app could not be started. */
    public static boolean launchWithYoutubeApp(Context context, GuideMenuItem item) {
        // Expects an item whose URL shouldLaunchWithYoutubeApp accepted; the app can still be
        // missing here, and that case is caught below.
        try {
            context.startActivity(youtubeIntent(Uri.parse(item.getUrl())));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static Intent youtubeIntent(Uri uri) {
        // setPackage limits the intent to the YouTube app, so no browser or chooser is offered as
        // a fallback.
        return new Intent(Intent.ACTION_VIEW, uri).setPackage(YOUTUBE_PACKAGE);
    }
}
