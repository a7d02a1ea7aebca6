/*
 * Base for launchers that open a guide from a URI and pick the screen by whether that guide is on
 * the device and whether the user may see it. validateInternal parses the URI once, checks it and
 * caches the result so parseLaunchObject can reuse it. getBaseIntent is fixed for all subclasses.
 * It opens a details-fetch screen for a guide not yet downloaded, and an invite screen for an
 * invite-only, non-preview guide the user cannot access. Otherwise it opens the subclass's own
 * intent. Subclasses add their own checks through validateUri.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.R;
import com.sydato.android.attendance.activity.AppInviteActivity;
import com.sydato.android.attendance.activity.GuideInviteActivity;
import com.sydato.android.attendance.util.GuideAccessManager;
import com.sydato.android.home.guide_download.model.DownloadExtras;
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.home.HomeGuideFactory;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.util.StringUtil;
import com.sydato.util.router.UriLauncher;

public abstract class GuideUriLauncher extends InternalUriLauncher<GuideUri> {

    private final GuideUriParser parser;
    private final GuideAccessManager accessManager;

    /**
     * Null until validateInternal parses successfully; parseLaunchObject falls back to a fresh
     * parse while it is null.
     */
    private GuideUri uri;

    protected GuideUriLauncher(Context context, String uri) {
        super(uri);
        this.accessManager = GuideAccessManager.get();
        this.parser = new GuideUriParser(context);
    }

    //----------------------------------------------------------------------------------------------
    // Error Checking
    //----------------------------------------------------------------------------------------------

    private static void assertValidGuideId(GuideUri uri) {
        // Runs after the standalone check, so on a standalone build a URI with no guide id passes
        // that check and is rejected here.
        if (!uri.hasGuideId()) throw new UriLauncher.ValidationException("No valid guide id found.");
    }

    private Intent getAppInviteIntent(Context context) {
        return AppInviteActivity.createIntent(context);
    }

    private Intent getBaseIntentGuideExistsAccessDenied(GuideUri uri, Context context) {
        // Standalone builds get the app-level invite screen; other builds get a guide invite
        // screen built from the URI's space and guide id.
        if (Build.isStandalone(context)) {
            return getAppInviteIntent(context);
        } else {
            return getGuideInviteIntent(uri, context);
        }
    }

    private Intent getGuideInviteIntent(GuideUri uri, Context context) {
        DownloadExtras downloadExtras = new DownloadExtras.Builder()
                .downloadMethod("link")
                .gatingMethod("public")
                .preferredSpace(uri.spaceUid)
                .launchUri(uri.guideUri)
                .build();

        // The downloaded guide is looked up only when the URI names a space that is the current
        // space; for any other or empty space uid the guide details are fetched instead, with the
        // same download extras.
        if (!StringUtil.isEmpty(uri.spaceUid) && uri.spaceUid.equals(SpacesManager.get().getCurrentSpace().getUid())) {
            return GuideInviteActivity.createIntent(context, HomeGuideFactory.utilGuideToHomeGuide(GuideSet.forSpace(uri.spaceUid).getDownloadedWithId(uri.guideId)), downloadExtras);
        } else {
            return FetchGuideDetailsActivity.Companion.makeIntent(context, uri.guideId, downloadExtras);
        }
    }

    private GuideUri parseUri(String uri) {
        try {
            return parser.parse(uri);

        } catch (GBUriParser.ParseException e) {
            // Wraps the parser's exception so parse failures surface from validateInternal as a
            // ValidationException.
            throw new UriLauncher.ValidationException(e);
        }
    }

    //----------------------------------------------------------------------------------------------
    // GuideUri Parsing
    //----------------------------------------------------------------------------------------------

    private static void validateStandalone(GuideUri uri, Context context) {
        // Only a URI carrying a guide id is compared; for example, with a standalone id resource
        // of 5, a URI for guide 7 throws while one for guide 5 passes.
        if (uri.hasGuideId() && uri.guideId != context.getResources().getInteger(R.integer.standalone_guide_id)) {
            throw new UriLauncher.ValidationException("Standalone cannot launch uri to different guide.");
        }
    }

    //----------------------------------------------------------------------------------------------
    // Starting Activity
    //----------------------------------------------------------------------------------------------

    protected static boolean isGuideDownloaded(GuideUri uri) {

        int guideId = uri.guideId;
        String spaceUid = uri.spaceUid;

        Guide guide;

        if (spaceUid == null) {
            guide = GuideSet.get().getDownloadedWithId(guideId);

        } else {
            guide = GuideSet.forSpace(spaceUid).getDownloadedWithId(guideId);
        }

        return guide != null;
    }

    protected abstract void validateUri(GuideUri uri);
    protected abstract Intent getBaseIntentGuideExists(GuideUri uri, Context context);

    /**
     * Same lookup as isGuideDownloaded, including the default set for a null space uid, but it
     * returns the guide itself, so getBaseIntent calls it only after that check has found the
     * guide.
     */
    protected Guide getGuide(GuideUri uri) {

        int guideId = uri.guideId;
        String spaceUid = uri.spaceUid;

        Guide guide;
        if (spaceUid == null) {
            guide = GuideSet.get().getDownloadedWithId(guideId);
        } else {
            guide = GuideSet.forSpace(spaceUid).getDownloadedWithId(guideId);
        }

        return guide;

    }

    //----------------------------------------------------------------------------------------------
    // UriLauncher Interface
    //----------------------------------------------------------------------------------------------

    @Override
    public void validateInternal(String uri, Context context) {
        super.validateInternal(uri, context);
        // Stored so the launch step reuses this parse instead of parsing again.
        this.uri = parseUri(uri);

        if (Build.isStandalone(context)) {
            validateStandalone(this.uri, context);
        }

        assertValidGuideId(this.uri);
        validateUri(this.uri);
    }

    @Override
    protected final Intent getBaseIntent(GuideUri uri, Context context) {

        int guideId = uri.guideId;
        String spaceUid = uri.spaceUid;

        if (isGuideDownloaded(uri)) {

            Guide guide = getGuide(uri);
            // Access is checked only for invite-only guides that are not previews; all other
            // downloaded guides go straight to the subclass intent.
            if (guide.getInviteOnly() && !guide.getIsPreview()) {
                if (accessManager.currentUserHasAccess(guideId)) {
                    return getBaseIntentGuideExists(uri, context);
                } else {
                    return getBaseIntentGuideExistsAccessDenied(uri, context);
                }
            } else {
                return getBaseIntentGuideExists(uri, context);
            }

        } else {
            // Also reached when the URI names a space in which the guide is not downloaded, even
            // if it exists in another set.
            return FetchGuideDetailsActivity.Companion.makeIntent(context, guideId, spaceUid, getUriString());
        }

    }

    @Override
    protected GuideUri parseLaunchObject(String uri, Context context) {
        // A ParseException here propagates as is, not wrapped as it is in validateInternal.
        return this.uri == null ? parser.parse(uri) : this.uri;
    }

}
