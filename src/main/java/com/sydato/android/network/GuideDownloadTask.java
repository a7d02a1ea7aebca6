/*
 * Downloads a guide bundle in steps. The base DownloadTask fetches the manifest into a temporary
 * directory, which beforeDownload empties first. afterDownload then fetches every file the
 * manifest lists. Once all the files are in, the temporary directory replaces the guide's root
 * directory, the guide set is rebuilt, a GuideSaveComplete event is posted and the download is
 * recorded in analytics. Any IOException thrown before the move leaves the guide's previous bundle
 * in place.
 */
package com.sydato.android.network;

import android.content.Context;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.home.guide_download.model.DownloadExtras;
import com.sydato.android.util.LocationTracker;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.events.GuideSaveComplete;
import com.sydato.persistence.guide.updater.GuideManifest;
import com.sydato.persistence.guide.updater.UpdateApi;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.rest.Settings;
import com.sydato.rest.rest.RetrofitProvider;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads a guide's bundle: the task's own file is the bundle's manifest, and once it is on disk
 * every file the manifest lists is fetched beside it. The finished bundle replaces the guide's
 * directory and the guide joins the guide set.
 */
public class GuideDownloadTask extends com.sydato.rxdownloader.DownloadTask {

    private static final String MANIFEST = "manifest.json";

    private final Context context;
    private final HomeGuide guide;
    private final DownloadExtras downloadExtras;
    private final String spaceUid;
    private final LocationTracker locationTracker;
    private final File tempDirectory;
    /**
     * Set when the task is built, so the recorded duration runs from construction to the end of
     * afterDownload.
     */
    private final long startedAt = System.currentTimeMillis();

    public GuideDownloadTask(Context context, HomeGuide guide, DownloadExtras downloadExtras, String spaceUid,
                             LocationTracker locationTracker) {
        // The manifest is requested for the given space uid and saved as manifest.json in the
        // guide's temporary bundle directory, which then becomes tempDirectory.
        super(Settings.getAPIHost(context) + "/service/v5/guides/" + guide.getProductIdentifier()
                        + "/bundle/" + MANIFEST + "?space_uid=" + spaceUid,
                new File(GuideBundle.getTemporaryGuideBundleDirectory(guide.getProductIdentifier(), context), MANIFEST));
        // The application context is kept, so the task holds no activity for the length of the
        // download.
        this.context = context.getApplicationContext();
        this.guide = guide;
        this.downloadExtras = downloadExtras;
        this.spaceUid = spaceUid;
        this.locationTracker = locationTracker;
        this.tempDirectory = getFile().getParentFile();
    }

    @Override
    protected void beforeDownload() throws IOException {
        // Files left from an earlier attempt are removed so the directory holds only this
        // download. If mkdirs then returns false, the download stops.
        FileUtils.deleteQuietly(tempDirectory);
        if (!tempDirectory.mkdirs()) {
            throw new IOException("Could not create " + tempDirectory);
        }
    }

    @Override
    protected void afterDownload() throws IOException {
        String productIdentifier = guide.getProductIdentifier();
        UpdateApi api = RetrofitProvider.newBuilderApi(UpdateApi.class);
        // The keys of the manifest's file map name every file of the bundle.
        GuideManifest manifest = RetrofitProvider.getGson().fromJson(FileUtils.readFileToString(getFile(), "utf-8"), GuideManifest.class);

        for (String name : manifest.getFiles().keySet()) {
            // The manifest is already on disk, so it is skipped, matched in any letter case.
            if (name.equalsIgnoreCase(MANIFEST)) continue;
            File target = new File(tempDirectory, name);
            // A name that leaves the bundle directory is refused.
            if (!target.getCanonicalPath().startsWith(tempDirectory.getCanonicalPath() + File.separator)) {
                throw new IOException("File name outside of the guide directory: " + name);
            }
            // Checked before every file, so a cancel takes effect between files rather than in the
            // middle of one.
            if (isCancelled()) throw new IOException("Download cancelled");
            Response<ResponseBody> response = api.getFile(productIdentifier, name, spaceUid).execute();
            // A non-2xx status or a missing body stops the download, with the status code in the
            // message.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("Bundle file " + name + " failed: " + response.code());
            }
            try (InputStream in = response.body().byteStream()) {
                // Commons IO creates any missing parent directories, so names with subpaths land
                // in place.
                FileUtils.copyInputStreamToFile(in, target);
            }
        }

        File root = GuideBundle.getGuideBundleRootDirectory(productIdentifier, context);
        // moveDirectory refuses an existing destination, so the old root is removed first. Between
        // these two calls the guide has no bundle on disk.
        FileUtils.deleteQuietly(root);
        FileUtils.moveDirectory(tempDirectory, root);

        // The guide set is read from the bundles on the device, so it is read again to hold the new one.
        GuideSet.reInitialize(context, BaseSessionState.getInstance(), GuideSet.get().getEventReminderReceiver());
        // Posted after the guide set is rebuilt, so listeners find the new guide in it.
        new GuideSaveComplete(GuideSet.get().get(productIdentifier)).post();
        trackDownload();
    }

    /**
     * did_complete is always true, since this runs only after a full download. The duration is
     * sent in seconds, so 12500 ms becomes 12.5.
     */
    private void trackDownload() {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent("GuideDownload")
                .addProperty("guide_id", guide.getId())
                .addProperty("download_method", downloadExtras.getDownloadMethod())
                .addProperty("gating_method", downloadExtras.getGatingMethod())
                .addProperty("method_type", downloadExtras.getMethodType())
                .addProperty("download_duration", (System.currentTimeMillis() - startedAt) / 1000.0)
                .addProperty("did_complete", true)
                .addProperty("invite_only", guide.isInviteOnly())
                .addProperty("login_required", guide.isLoginRequired())
                .build());
    }
}
