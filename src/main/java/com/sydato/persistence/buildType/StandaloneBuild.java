/*
 * Runs a build that ships a single guide inside the app's assets. The constructor reads the
 * product identifier and guide id from resources. initializeBuild must run before launchApp,
 * because launchApp checks the guideBundle it stores. On first run the bundle is created from
 * assets and the guide is built. The guide is then linked to the default space, announced with a
 * GuideSaveComplete event and logged as a bundled download. launchApp then shows either an error
 * toast, the agreement splash, or the guide's home URI.
 */
package com.sydato.persistence.buildType;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.common.R;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.GuideToSpaceRelation;
import com.sydato.persistence.InvalidGuideBundle;
import com.sydato.persistence.events.GuideSaveComplete;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.GuideSummary;
import com.sydato.persistence.spaces.GuideToSpaceRelationWrapper;
import com.sydato.util.router.UriLauncher;

import org.apache.commons.io.FileUtils;

public class StandaloneBuild extends Build {

    /**
     * Both values come from resources in the constructor. The identifier keys the bundle, guide
     * set and space relation, and guideId is used only by the analytics event.
     */
    private final String productIdentifier;
    private final int guideId;
    /**
     * Null until initializeBuild runs.
     */
    private GuideBundle guideBundle;

    public StandaloneBuild(Context context) {
        super(context);
        productIdentifier = context.getString(R.string.standalone_product_identifier);
        guideId = context.getResources().getInteger(R.integer.standalone_guide_id);
    }

    /**
     * Gets or creates the relation for this product identifier, adds the space_uid resource, then
     * writes it back with update.
     */
    private void createGuideToDefaultSpaceRelation(String productIdentifier, Context context) {
        GuideToSpaceRelationWrapper guideToSpaceRelationWrapper = new GuideToSpaceRelationWrapper(context);

        GuideToSpaceRelation guideToSpaceRelation = guideToSpaceRelationWrapper.getOrCreateRelation(productIdentifier);
        guideToSpaceRelation.addSpace(context.getString(R.string.space_uid));

        guideToSpaceRelationWrapper.update(guideToSpaceRelation);
    }

    /**
     * The extra setup runs only when the factory returns an InvalidGuideBundle, meaning no stored
     * bundle exists yet. An existing bundle is returned with no events or tracking.
     */
    private GuideBundle getExistingOrCreateFromAssetsWrapper(String productIdentifier, Context context) {
        GuideBundle bundle = GuideBundleFactory.get(productIdentifier, context);
        if (bundle instanceof InvalidGuideBundle) {
            bundle = GuideBundleFactory.createFromAssets(productIdentifier, context);

            Class eventReminderReceiverClass = GuideSet.get().getEventReminderReceiver();
            GuideSummary guideSummary = new GuideSummary(productIdentifier, context, eventReminderReceiverClass);
            Guide guide = new Guide(bundle, guideSummary, (Application) context.getApplicationContext(), eventReminderReceiverClass);

            createGuideToDefaultSpaceRelation(productIdentifier, context);

            // Posted only after the space relation is written.
            new GuideSaveComplete(guide).post();

            trackBundledGuideDownload();
        }

        return bundle;
    }

    private void showErrorMessage() {
        Toast.makeText(getContext(), R.string.STANDALONE_LAUNCH_FAILED, Toast.LENGTH_LONG).show();
    }

    /**
     * Throws a RuntimeException when the guide set has no downloaded guide with this id.
     */
    public static void startGuideHomeActivity(Context context, int guideId) {
        Guide retrievedGuide = GuideSet.get().getDownloadedWithId(guideId);

        if (retrievedGuide == null) {
            throw new RuntimeException("Invalid guide ID passed into startGuideHomeActivity!");
        }

        startGuideHomeActivity(context, retrievedGuide);
    }

    /**
     * Uses the resource guideId. If the guide set has no downloaded guide with that id,
     * invite_only and login_required are both sent as false.
     */
    private void trackBundledGuideDownload() {
        Guide guide = GuideSet.get().getDownloadedWithId(guideId);
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent("GuideDownload")
                .addProperty("guide_id", guideId)
                .addProperty("download_method", "bundled")
                .addProperty("download_duration", "bundled")
                .addProperty("gating_method", "bundled")
                .addProperty("detail_view_presented", false)
                .addProperty("did_complete", true)
                .addProperty("invite_only", guide != null && guide.getInviteOnly())
                .addProperty("login_required", guide != null && guide.getLoginRequired())
                .build()
        );
    }

    public GuideBundle getGuideBundle() {
        return guideBundle;
    }

    @Override
    public void initializeBuild() {
        guideBundle = getExistingOrCreateFromAssetsWrapper(productIdentifier, getContext());
    }

    @Override
    public void launchApp() {
        // An invalid bundle means assets could not supply the guide, so only the toast is shown.
        if (guideBundle instanceof InvalidGuideBundle) {
            showErrorMessage();
            return;
        }

        // If the guide set has no guide for this identifier, the bundle directory is deleted
        // quietly before the toast.
        Guide retrievedGuide = GuideSet.get().get(productIdentifier);

        if (retrievedGuide == null) {
            FileUtils.deleteQuietly(GuideBundle.getGuideBundleRootDirectory(productIdentifier, getContext()));
            showErrorMessage();
            return;
        }

        if (Build.shouldShowAgreementSplash(getContext())) {
            UriLauncher.launch("gb://agreement-splash", getContext());
        }
        else {
            startGuideHomeActivity(getContext(), retrievedGuide);
        }
    }

    public static void startGuideHomeActivity(Context context, Guide retrievedGuide) {
        UriLauncher.launch("gb://guide/" + retrievedGuide.getGuideId(), context);
    }
}
