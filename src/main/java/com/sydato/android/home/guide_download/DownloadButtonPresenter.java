/*
 * Runs a guide's download button. It checks whether the guide and its preferred space are both on
 * the device, and then launches the guide, cancels a running download or starts a new one.
 * initiateDownload queues only the missing parts into one RxDownloader stream. That stream's
 * callbacks drive the button's progress bar and open the guide when it completes.
 * downloadSubscription is the shared state, and it is non-null only while a download runs.
 * bindObject must be called before handleDownloadAction, because downloadData and guide are used
 * without null checks.
 */
package com.sydato.android.home.guide_download;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.android.network.GuideDownloadTask;
import com.sydato.android.spaces.SpaceDownloadGroup;
import com.sydato.android.util.LocationTracker;
import com.sydato.bindableadapter.Bindable;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.GuideSessionManager;
import com.sydato.persistence.GuideToSpaceRelation;
import com.sydato.persistence.guide.GuideVenue;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.spaces.GuideToSpaceRelationWrapper;
import com.sydato.persistence.spaces.SpaceResolver;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.rxdownloader.DownloadProgress;
import com.sydato.rxdownloader.RxDownloader;
import com.sydato.util.SharedPreferencesUtil;
import com.sydato.util.router.UriLauncher;

import org.reactivestreams.Subscription;

public class DownloadButtonPresenter implements Bindable<GuideDownloadData> {
    /**
     * Both keys are passed together to SharedPreferencesUtil to read and write the preview display
     * counter.
     */
    private final String PREVIEW_DISPLAY_COUNT = "preview_display_count";

    private final String PREVIEW_DISPLAY = "preview_display";

    private ObservableActivity activity;

    private GuideVenue venue;
    /**
     * Set in downloadOnSubscribe and cleared on completion, error or cancel, so isDownloading can
     * rely on it being null when idle.
     */
    private Subscription downloadSubscription;
    private DownloadButton view;
    private HomeGuide guide;
    private GuideDownloadData downloadData;

    private LocationTracker locationTracker;
    private SpaceResolver spaceResolver;

    public DownloadButtonPresenter(DownloadButton view) {
        this.spaceResolver = new SpaceResolver(SpacesManager.get());

        this.view = view;
        // The cast requires the button to sit inside a DownloadGuideActivity, otherwise it throws
        // ClassCastException.
        this.activity = (DownloadGuideActivity) view.getContext();
        this.locationTracker = new LocationTracker(activity);
    }

    private boolean alreadyExists(GuideDownloadData downloadData) {
        // Both parts are required, so a downloaded guide whose space is missing still counts as
        // not downloaded.
        return spaceAlreadyExists(downloadData) && guideAlreadyExists(downloadData);
    }

    private void cancelDownload() {
        // Clearing the field makes isDownloading false, so the next tap starts a fresh download
        // instead of cancelling again.
        if (downloadSubscription != null) {
            downloadSubscription.cancel();
            downloadSubscription = null;
        }
        view.onCancel();
        view.setDownloadText(getBundleSize());
    }

    private void createGuideToSpaceRelation() {
        GuideToSpaceRelationWrapper relationWrapper = new GuideToSpaceRelationWrapper(view.getContext());
        GuideToSpaceRelation relation = relationWrapper.getOrCreateRelation(guide.getProductIdentifier());
        relation.addSpace(getPreferredSpaceUid(downloadData));
        relationWrapper.update(relation);
    }

    private void downloadOnComplete() {
        downloadSubscription = null;
        onDownloadFinished();
    }

    private void downloadOnError(Throwable t) {
        onDownloadError();
    }

    private void downloadOnNext(DownloadProgress progress) {
        // The first progress event replaces the indeterminate state set in onDownloadStarted with
        // a real percentage.
        if (view.getProgressBar().isIndeterminate())
            view.getProgressBar().setIndeterminate(false);
        view.setProgress(progress.getProgress());
    }

    private void downloadOnSubscribe(Subscription subscription) {
        this.downloadSubscription = subscription;
        onDownloadStarted(guide.getProductIdentifier());
        // A Reactive Streams publisher emits nothing until items are requested, and Long.MAX_VALUE
        // asks for every progress event without limit.
        downloadSubscription.request(Long.MAX_VALUE);
    }

    private int getBundleSize() {
        // Falls back to 0 before bindObject has set a guide.
        return (guide != null) ? guide.getBundleSize() : 0;
    }

    private String getLaunchString(String spaceUid, long id) {
        return !TextUtils.isEmpty(downloadData.getLaunchUri()) ? downloadData.getLaunchUri() : "gb://space/" + spaceUid + "/guide/" + id ;
    }

    /**
     * Resolved again on every call, with a non-empty preferred uid passed as a hint, while null or
     * "" lets the resolver choose alone.
     */
    private String getPreferredSpaceUid(GuideDownloadData downloadData) {
        String preferredSpaceUid = downloadData.getDownloadExtras().getPreferredSpace();
        if (preferredSpaceUid != null && !preferredSpaceUid.isEmpty()) {
            return spaceResolver.resolveOptimalSpace(downloadData.getGuide(), preferredSpaceUid).getUid();
        }
        return spaceResolver.resolveOptimalSpace(downloadData.getGuide()).getUid();
    }

    private int getPreviewDisplayCount() {
        return SharedPreferencesUtil.getIntPreference(view.getContext(), PREVIEW_DISPLAY, PREVIEW_DISPLAY_COUNT);
    }

    private boolean guideAlreadyExists(GuideDownloadData downloadData) {
        int guideId = downloadData.getGuide().getId();
        // The guide must be both listed in the set and have a downloaded entry for its id.
        return GuideSet.get().contains(guideId) && GuideSet.get().getDownloadedWithId(guideId) != null;
    }

    private boolean guideExistsInSpace(GuideDownloadData data) {
        GuideToSpaceRelationWrapper relationWrapper = new GuideToSpaceRelationWrapper(view.getContext());
        GuideToSpaceRelation relation = relationWrapper.getRelation(guide.getProductIdentifier());
        // A missing relation means the guide is not yet linked to any space.
        return relation != null && relation.hasSpace(getPreferredSpaceUid(data));
    }

    /**
     * Each part is checked separately, so with the guide present and the space missing only the
     * SpaceDownloadGroup is queued.
     */
    private void initiateDownload() {
        boolean guideMissing = !guideAlreadyExists(downloadData);
        boolean spaceMissing = !spaceAlreadyExists(downloadData);
        RxDownloader.Builder downloaderTasks = RxDownloader.getInstance().download();
        if (guideMissing) {
            downloaderTasks.addTask(new GuideDownloadTask(
                    view.getContext(),
                    downloadData.getGuide(),
                    downloadData.getDownloadExtras(),
                    getPreferredSpaceUid(downloadData),
                    locationTracker));
        }
        if (spaceMissing) {
            downloaderTasks.addGroup(new SpaceDownloadGroup(getPreferredSpaceUid(downloadData)));
        }

        if (guideMissing || spaceMissing) {
            downloaderTasks.build()
                    .subscribe(this::downloadOnNext, this::downloadOnError, this::downloadOnComplete, this::downloadOnSubscribe);
        } else {
            // Nothing needs downloading, so only the guide-to-space link is written before the
            // guide is launched directly.
            createGuideToSpaceRelation();
            onDownloadFinished();
        }
    }

    private boolean isPreviewGuide() {
        // A case-sensitive substring test, so any product identifier containing "preview" matches.
        return guide.getProductIdentifier().contains("preview");
    }

    private void launchGuide() {
        // The preferred space is made current before launching so that the launched guide opens in
        // the space it was linked to.
        if (!SpacesManager.get().getCurrentSpace().getUid().equals(getPreferredSpaceUid(downloadData))) {
            SpacesManager.get().setCurrentSpace(getPreferredSpaceUid(downloadData));
        }

        // The link is created only when absent, which avoids adding the space to the relation
        // twice.
        if (!guideExistsInSpace(downloadData)) {
            createGuideToSpaceRelation();
        }

        Intent intent = UriLauncher.getIntent(getLaunchString(getPreferredSpaceUid(downloadData),
                downloadData.getGuide().getId()), view.getContext());
        Bundle options = ActivityOptionsCompat.makeCustomAnimation(view.getContext(),
                R.anim.slide_in_from_bottom, R.anim.hold).toBundle();
        // Starting the guide and then finishing this activity keeps the download screen out of the
        // back stack.
        ContextCompat.startActivity(activity, intent, options);
        activity.finish();
    }

    private void onDownloadError() {
        // Clearing the subscription lets the next tap retry instead of cancel.
        downloadSubscription = null;
        view.onError();
        view.setDownloadText(getBundleSize());
    }

    private void onDownloadFinished() {
        // Skips the launch when the activity is already closing, for example if the user left
        // while the download ran.
        if (!activity.isFinishing()) {
            launchGuide();
        }
    }

    private void onDownloadStarted(String guideId) {
        view.getProgressBar().setIndeterminate(true);
        // The session is keyed by the product identifier passed from downloadOnSubscribe, not by
        // the numeric guide id.
        GuideSessionManager.getInstance(null).startSession(guideId);
    }

    private boolean spaceAlreadyExists(GuideDownloadData data) {
        return SpacesManager.get().spaceExists(getPreferredSpaceUid(data));
    }

    private void storeDownloadPreviewGuideCount() {
        // Reads the current count, adds one and writes it back as an int.
        SharedPreferencesUtil.setPreference(view.getContext(), PREVIEW_DISPLAY, PREVIEW_DISPLAY_COUNT, getPreviewDisplayCount() + 1, SharedPreferencesUtil.PREF_TYPE.INT);
    }

    public void handleDownloadAction() {
        // The checks run in this order, so a finished guide always launches even if a stale
        // subscription remains.
        if (alreadyExists(downloadData)) {
            launchGuide();
        } else if (isDownloading()) {
            cancelDownload();
        } else {
            initiateDownload();
        }
    }

    public boolean isDownloading () {
        return downloadSubscription != null;
    }

    public void setVenue(GuideVenue venue) {
        this.venue = venue;
    }

    @Override
    public void bindObject(GuideDownloadData data) {
        downloadData = data;
        guide = data.getGuide();
        // Sets the initial label, showing the downloaded text or the bundle size to fetch.
        if(alreadyExists(data)) {
            view.setDownloadedText();
        } else {
            view.setDownloadText(getBundleSize());
        }
    }

}
