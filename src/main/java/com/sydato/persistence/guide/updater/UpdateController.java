/*
 * Downloads the bundle files that changed for one guide and installs them into the guide's
 * directory. startUpdate claims the product identifier in the static guidesUpdating list and
 * enqueues the manifest request. onResponse checks the minimum app version, then starts a thread
 * running GetUpdateFileListRunnable, which diffs the installed manifest against the new one and
 * fills the request and delete collections. startUpdates submits one UpdateRunnable per file to a
 * pool of five threads; each stages its file in a temporary directory. The runnable whose success
 * count reaches numFilesAttemptedToUpdate installs the staged files, reopens the database and
 * reports through UpdateHandler.
 */
package com.sydato.persistence.guide.updater;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.R;
import com.sydato.persistence.events.GuideCorruptedUpdateFinished;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.rest.ApiUtils;
import com.sydato.rest.Settings;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.Util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the Retrofit callback for its own manifest request; its file lists and maps are only
 * ever added to, so each instance is filled by a single update run.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class UpdateController implements Callback<GuideManifest> {

    // Used by UpdateRunnable to execute file downloads synchronously on pool threads, outside
    // UpdateApi.
    private final OkHttpClient okHttpClient;
    private final GuideBundle guideBundle;
    // Passed to GuideDatabase.reopenDatabase once a new guide.db has been installed.
    private final Class<? extends BroadcastReceiver> eventAlarmReceiver;

    private String productIdentifier;
    private String spaceUid;
    // Names downloaded so far; its size is the numerator of the progress pair.
    private ArrayList<String> filesUpdated;
    // File names from the manifest diff, in the order they are submitted for download.
    private ArrayList<String> filesToUpdate;
    // Names the new manifest no longer lists; removed from the guide root after the install.
    private HashMap<String, Double> deleteFiles;
    // File name mapped to the version sent as the "version" query parameter when downloading that
    // file.
    private HashMap<String, Double> requestFiles;
    private Context appContext;
    private UpdateHandler updateHandler;
    // Staging directory shared by both runnables; set while building the file list, and rebuilt by
    // a download if still null.
    private File tempDirectory;

    // Created once per controller; onResponse starts it only when it is not already running.
    private Thread startUpdatesThread = null;
    // Shared by all controllers, keyed by product identifier, holding (files completed, files
    // total); created lazily by the first constructor.
    private static HashMap<String, Pair<Integer, Integer>> progressMap;
    // Product identifiers with an update in progress, shared by all controllers; released by
    // onFinished and by the failure and no-update paths.
    private static ArrayList<String> guidesUpdating = new ArrayList<>();

    // First download attempts run here; retries go to the second pool, and a second failure shuts
    // down both.
    ExecutorService fileThreadPool;
    ExecutorService fileRedownloadThreadPool;

    // Counts downloads that finished successfully, from either pool; the install step runs once it
    // reaches numFilesAttemptedToUpdate.
    AtomicInteger finishedThreads = new AtomicInteger(0);

    // Number of files downloaded: those other than manifest.json, or the manifest alone when it is
    // the only file listed, since the runnable that finishes last performs the install step.
    int numFilesAttemptedToUpdate = 0;

    // When set, the runnable that installs the update clears it and posts
    // GuideCorruptedUpdateFinished for this guide.
    private static boolean needUpdateCorrupted = false;

    public interface UpdateControllerListener extends Serializable {

        void onError(long groupId);

        void onUpdateStarted(long groupId);

        void onProgress(long progress, int updateStepsCompleted, int totalUpdateSteps);

        void onNoUpdateAvailable(long groupId);

        void onFinished(long groupId);

        void onAppUpdateNeeded();

    }

    // True from the moment startUpdate claims the identifier until one of the finishing paths
    // removes it.
    public static boolean isGuideUpdating(String productIdentifier) {
        return guidesUpdating.contains(productIdentifier);
    }

    public static void setNeedUpdateCorrupted(boolean needUpdateCorrupted) {
        UpdateController.needUpdateCorrupted = needUpdateCorrupted;
    }

    // Resolves the guide's bundle through GuideBundleFactory and takes the HTTP client shared by
    // RetrofitProvider; no network work starts until startUpdate.
    public UpdateController(Guide guide,
                            String spaceUid,
                            Context appContext,
                            Class<? extends BroadcastReceiver> eventAlarmReceiver,
                            UpdateHandler updateHandler) {

        this.guideBundle = GuideBundleFactory.get(guide.getProductIdentifier(), appContext);
        this.okHttpClient = RetrofitProvider.client;
        this.eventAlarmReceiver = eventAlarmReceiver;

        if (progressMap == null) {
            progressMap = new HashMap<>();
        }

        this.productIdentifier = guide.getProductIdentifier();
        this.spaceUid = spaceUid;

        this.appContext = appContext;
        this.updateHandler = updateHandler;

        filesUpdated = new ArrayList<>();
        filesToUpdate = new ArrayList<>();

        requestFiles = new HashMap<>();
        deleteFiles = new HashMap<>();
    }

    // The check and the add happen under one lock, so two controllers for the same guide cannot
    // both begin; returns false without making a request when the guide is already updating.
    public boolean startUpdate(UpdateApi updateApi) {
        synchronized (guidesUpdating) {
            if(!guidesUpdating.contains(productIdentifier)) {
                guidesUpdating.add(productIdentifier);
                Call<GuideManifest> call = updateApi.getManifest(productIdentifier, spaceUid);
                call.enqueue(this);
                return true;
            }
            Log.d("Guidebook","--------The current guide is updating " + productIdentifier + " so we are going to cancel and try to let it finish.");
        }

        return false;
    }

    @Override
    public void onResponse(Call<GuideManifest> call, Response<GuideManifest> response) {

        // Sent before the response is checked, so a failed response still reaches listeners as a
        // start, then an error, then a finish.
        onUpdateStarted();

        if (!response.isSuccessful()) {
            errorOccurred();
            return;
        }

        // appUpdateNeeded does not call onFinished, so the guide is released here instead.
        if (needsAppUpdate(response.body())) {
            guidesUpdating.remove(productIdentifier);
            appUpdateNeeded();
            return;
        }

        // The file-list work reads and writes files, so it runs on its own thread rather than in
        // this callback.
        GetUpdateFileListRunnable fileListRunnable = new GetUpdateFileListRunnable(response.body());

        if(startUpdatesThread == null) {
            startUpdatesThread = new Thread(fileListRunnable);
        }

        // Reset before any UpdateRunnable exists, so counts from an earlier run on this controller
        // cannot trigger the install.
        finishedThreads = new AtomicInteger(0);
        if(!startUpdatesThread.isAlive()) {
            startUpdatesThread.start();
        }
    }

    @Override
    public void onFailure(Call<GuideManifest> call, Throwable t) {
        errorOccurred();
    }

    /**
     * The update ends with the error: its listeners hear of the error and then of the update's end,
     * and the guide is free for another update.
     */
    private void errorOccurred() {
        updateHandler.sendOnError();
        onFinished();
    }

    private void noUpdatesAvailable() {
        updateHandler.sendOnNoUpdateAvailable();
    }

    // Compares the app's gb_version resource with the manifest's minimum; e.g. version 40 against
    // a minimum of 42 returns true and the update stops.
    private boolean needsAppUpdate(GuideManifest manifest) {
        int minAppVersion = manifest.getMinAppVersion();
        int versionCode = appContext.getResources().getInteger(R.integer.gb_version);
        return versionCode < minAppVersion;
    }

    private void appUpdateNeeded() {
        updateHandler.sendOnAppUpdateNeeded();
    }

    private void onFinished() {
        guidesUpdating.remove(productIdentifier);
        updateHandler.sendOnFinished();
    }

    // Forwards this guide's (completed, total) pair from progressMap to the handler.
    private void onProgress() {
        Pair<Integer, Integer> p = null;
        if (progressMap != null) {
            p = progressMap.get(productIdentifier);
        }

        updateHandler.sendOnProgress(p.first, p.second);
    }

    private void onUpdateStarted() {
        updateHandler.sendOnUpdatedStarted();
    }

    // Both paths are canonicalized, so ".." segments and links are resolved before comparing; the
    // added separator keeps a sibling such as "/g/12b" from matching base "/g/12". Example: base
    // "/g/12" and file "/g/12/../13/x" resolve to "/g/13/x", which does not start with "/g/12/",
    // so false. An IOException also yields false, which callers treat as outside.
    private static boolean isWithinDirectory(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    // True only when both SQLite sidecar files of guide.db exist in the guide root; checked before
    // the copy so that stale sidecars are removed before the new database is written.
    private boolean usesWriteAheadLogging() {

        File rootDirectory = guideBundle.getRootDirectory();
        File writeAheadLog = new File(rootDirectory, "guide.db-wal");
        File writeAheadSharedMemory = new File(rootDirectory, "guide.db-shm");

        return writeAheadLog.exists() && writeAheadSharedMemory.exists();
    }

    // Must run after the diff has filled requestFiles and filesToUpdate, since both the progress
    // total and the completion count come from them.
    private void startUpdates() {

        progressMap.put(productIdentifier, new Pair<>(0, requestFiles.size()));

        // Example: [manifest.json, a.jpg, guide.db] counts 3, reduced to 2 below with two
        // runnables submitted; [manifest.json] alone stays 1 and is downloaded.
        numFilesAttemptedToUpdate = filesToUpdate.size();

        // The manifest is skipped below when other files come with it, so counting it would keep
        // the finish check from ever passing; listed alone, it is downloaded so that its runnable
        // installs the update.
        if(filesToUpdate.size() > 1 && filesToUpdate.contains("manifest.json")) numFilesAttemptedToUpdate -= 1;

        fileThreadPool = Executors.newFixedThreadPool(5);
        fileRedownloadThreadPool = Executors.newFixedThreadPool(5);

        for (String requestFile : filesToUpdate) {
            //We never need to redownload the manifest, unless it is the only file that changed
            if (filesToUpdate.size() > 1 && requestFile.equalsIgnoreCase("manifest.json")) {
                continue;
            }

            fileThreadPool.submit(new UpdateRunnable(requestFile));
        }
    }

    // Downloads one bundle file into the staging directory; the copy that reaches the completion
    // count also installs the update.
    private class UpdateRunnable implements Runnable {

        private String requestFile;
        /**
         * Marks a second attempt; a failure with this set ends the whole update instead of
         * retrying.
         */
        private boolean isRedownload = false;

        UpdateRunnable (String requestFile, boolean isRedownload) {
            this.requestFile = requestFile;
            this.isRedownload = isRedownload;
        }

        UpdateRunnable (String requestFile) {
            this.requestFile = requestFile;
        }

        /**
         * A first failure sleeps eight seconds on the pool thread, then resubmits the file once to
         * the retry pool. A second failure stops both pools, reports the error, which also sends
         * finished and releases the guide, and asks to delete the staging directory.
         */
        private void attemptRedownload(String file) {
            if(!isRedownload) {
                //Start them again with the new isRedownload attribute
                try {
                    Thread.sleep(8000);
                    fileRedownloadThreadPool.submit(new UpdateRunnable(file, true));
                } catch (Exception e) {
                    Log.d("Guidebook", "There was an error sleeping...." + e);
                }
            } else {
                fileThreadPool.shutdownNow();
                fileRedownloadThreadPool.shutdownNow();
                errorOccurred();

                //Since we have an error we should delete their temp directory.
                tempDirectory.delete();
                guidesUpdating.remove(productIdentifier);
            }
        }

        @Override
        public void run() {
            String file = null;

            try {
                // URLEncoder encodes "/" as %2F and spaces as "+", so "img/a b.jpg" becomes
                // "img%2Fa+b.jpg" in the path.
                file = URLEncoder.encode(requestFile, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }

            // Mirrors UpdateApi.getFile but is built by hand so the version parameter can be added
            // and the call run synchronously here.
            String path = String.format("%s/service/v5/guides/%s/bundle/%s?space_uid=%s",
                    Settings.getAPIHost(appContext),
                    productIdentifier,
                    file,
                    spaceUid);

            try {
                // The version comes from requestFiles as a Double, so a version of 3 is sent as
                // "3.0".
                HttpUrl builder = HttpUrl
                        .get(path)
                        .newBuilder()
                        .addQueryParameter(
                                "version",
                                requestFiles.get(requestFile).toString()).build();

                Request httpRequest = ApiUtils.setSecureHeaders(new Request.Builder().url(builder));

                // try-with-resources closes the response and its body after the copy or the
                // failure.
                try (okhttp3.Response ru = okHttpClient.newCall(httpRequest).execute()) {
                    if(ru.isSuccessful()) {
                        InputStream inputStream = null;

                        inputStream = ru.body().byteStream();

                        //if there are attempted updates when they update the directory is always null, we need to rebuild it
                        if(tempDirectory == null) tempDirectory = GuideBundle.getTemporaryGuideBundleDirectory(productIdentifier, appContext);

                        if (tempDirectory.exists()) {
                            tempDirectory.delete();
                        }

                        // mkdir creates only the last directory level, so the parent of the
                        // staging directory must already exist.
                        if(!tempDirectory.exists()) tempDirectory.mkdir();

                        // The raw, unencoded name is used here; a name such as "../x" resolves
                        // outside staging and is rejected, which leads to the retry path.
                        File f = new File(tempDirectory.toString() + File.separator + requestFile);
                        if (!isWithinDirectory(tempDirectory, f)) {
                            throw new IOException("File name outside of the bundle directory: " + requestFile);
                        }
                        try (OutputStream outputStream = new FileOutputStream(f)) {
                            IOUtils.copy(inputStream, outputStream);
                        }

                        filesUpdated.add(requestFile);

                        // Example: with two of five files staged, the pair becomes (2, 5) before
                        // being sent.
                        synchronized (progressMap) {
                            progressMap.put(productIdentifier, new Pair<>(filesUpdated.size(), filesToUpdate.size()));
                            onProgress();
                        }
                    } else {
                        throw new IOException(ru.message());
                    }
                }
            } catch (MalformedURLException e) {
                Log.e("Guidebook", "Malformed DL URL");
                attemptRedownload(requestFile);
            } catch (IOException e) {
                // Perhaps the connection is unavailable?
                Log.e(
                        "Guidebook",
                        "-- No connection available?!");
                e.printStackTrace();
                attemptRedownload(requestFile);
                // Returning here keeps a failed attempt out of finishedThreads; only the retry's
                // success can count for this file.
                return;
            }

            //Now that we have completed the downloading and copying to the directory, let's move them back to the guide
            int numFinished = finishedThreads.addAndGet(1);
            if(numFinished >= numFilesAttemptedToUpdate) {
                tempDirectory = GuideBundle.getTemporaryGuideBundleDirectory(productIdentifier, appContext);

                String guideRootPath = guideBundle.getRootPath();

                // Staged files are installed before removed files are deleted, and the finish is
                // reported only after both.
                copyFilesAndDeleteFromTemp(guideRootPath);

                deleteFiles(guideRootPath);

                Log.d("Guidebook","Attempting to delete the temporary directory");
                tempDirectory.delete();
                if(needUpdateCorrupted) {
                    UpdateController.setNeedUpdateCorrupted(false);
                    GuideCorruptedUpdateFinished event = new GuideCorruptedUpdateFinished(productIdentifier);
                    event.post();
                }

                // Drops this guide's progress entry, then onFinished releases the identifier and
                // notifies the handler.
                progressMap.remove(productIdentifier);
                onFinished();
            }
        }

        /**
         * If a guide was upgraded to a new version that deleted certain files then we need to go through and delete those from the guides contents.
         * @param guideRootPath The path of the location of the guide.
         */
        private void deleteFiles(String guideRootPath) {
            // Paths are joined by string concatenation onto the root path; names that resolve
            // outside the root are logged and skipped rather than deleted.
            HashMap<String, Double> filesToBeDeleted = deleteFiles;
            for(String key : filesToBeDeleted.keySet()) {

                //We don't want to delete the manifest here, we do that in another function
                if (key.equalsIgnoreCase("manifest.json")) {
                    continue;
                }

                File file = new File(guideRootPath + key);
                if (!isWithinDirectory(new File(guideRootPath), file)) {
                    Log.e("Guidebook", "File name outside of the guide directory: " + key);
                    continue;
                }
                file.delete();
            }
        }

        /**
         * Copies every staged file except guide.db into the guide root, replacing existing files;
         * guide.db is held back and installed last, then the database is reopened. A staged
         * manifest.json is copied like any other file, and loadOldManifest reads it on the next
         * update.
         */
        private void copyFilesAndDeleteFromTemp(String guideRootPath) {
            File[] files = tempDirectory.listFiles();

            // Checked before anything is copied, so the state seen is that of the installed
            // database.
            boolean usesWal = usesWriteAheadLogging();

            File guideFile = null;
            File destinationFile = null;
            InputStream is;
            OutputStream os;

            //First we go through all of the downloaded files and copy them into the
            //guide directory, if it is not the guide file then delete before you copy it over
            for (File file : files) {
                if (file.getName().equalsIgnoreCase("guide.db")) {
                    guideFile = file;
                } else {
                    try {
                        destinationFile = new File(guideRootPath + file.getName());
                        boolean deleted = false;
                        if (destinationFile.exists()) {
                            deleted = destinationFile.delete();
                        }
                        if (!deleted) Log.e("Guidebook", "File not deleted: " + destinationFile);

                        is = new FileInputStream(file);

                        // Write the output files
                        os = new BufferedOutputStream(new FileOutputStream(guideRootPath + file.getName()));
                        IOUtils.copyLarge(is, os);
                        // At its end, close the input stream
                        is.close();
                        os.close();
                    } catch (FileNotFoundException e) {
                        // File does not exist
                        Log.e("Guidebook", "file does not exist: " + file);
                        e.printStackTrace();
                    } catch (IOException e) {
                        Log.e("Guidebook", "IOException copying file: " + file);
                        e.printStackTrace();
                    } catch (Exception e) {
                        Log.e("Guidebook", "Catch all exception : ");
                        e.printStackTrace();
                    }
                }
            }
            //If we found the guideDb file, then we need to go through and close the guide db, delete it, and copy in our guide.db
            if (guideFile != null) {
                try {

                    // The -wal and -shm files are removed only when both existed before the copy.
                    if(usesWal) {
                        File wal = new File(guideRootPath + guideFile.getName() + "-wal");
                        File shm = new File(guideRootPath + guideFile.getName() + "-shm");

                        wal.delete();
                        shm.delete();
                    }

                    //Once we close the guide db we can then write our updated to the directory
                    destinationFile = new File(guideRootPath + guideFile.getName());
                    destinationFile.delete();
                    is = new FileInputStream(guideFile);

                    // Write the output files
                    os = new BufferedOutputStream(new FileOutputStream(guideRootPath + guideFile.getName()));
                    IOUtils.copy(is, os);

                    // At its end, close the input stream
                    is.close();
                    os.close();

                    //Reopen our guide database
                    GuideDatabase.reopenDatabase(destinationFile.getAbsolutePath(), appContext, eventAlarmReceiver);
                } catch (FileNotFoundException e) {
                    // File does not exist
                    Log.e("Guidebook", "file does not exist: " + guideFile);
                    e.printStackTrace();
                } catch (IOException e) {
                    Log.e("Guidebook", "IOException copying file: " + guideFile);
                    e.printStackTrace();
                }
            }

            // Removes the staging directory and its contents once the copies are done.
            Util.deleteDirectory(tempDirectory);
        }
    }

    // Works out which files to download and delete by comparing the installed manifest with the
    // new one, then hands off to startUpdates.
    private class GetUpdateFileListRunnable implements Runnable {

        private GuideManifest oldManifest;
        private GuideManifest newManifest;

        public GetUpdateFileListRunnable(GuideManifest downloadedManifest) {
            this.newManifest = downloadedManifest;
        }

        /**
         * Reuses a manifest left in staging by an earlier attempt only when it matches the
         * downloaded one; e.g. downloaded bundle 7 guide 12 against staged 7/12 takes the staged
         * copy, staged 6/12 keeps the downloaded one.
         */
        private void loadManifestFromPreviousUpdate(int newBundleVer, int newGuideVer) {
            //See if we can find a temporary manifest that we can use
            File tempManifestFile = new File(tempDirectory.toString() + File.separator + "manifest.json");
            try {
                InputStream inputStream = new FileInputStream(tempManifestFile);
                BufferedReader bufReader = new BufferedReader(new InputStreamReader(inputStream));

                GuideManifest manifest = RetrofitProvider.getGson().fromJson(bufReader, GuideManifest.class);
                if(newBundleVer != manifest.getBundleVersion() || newGuideVer != manifest.getGuideVersion())
                    return; //keep newManifest since it doesn't match this old one

                this.newManifest = manifest;
            } catch (FileNotFoundException e) {
                //If there is no file then we will just go off of the manifest that we downloaded,
                // which should be the newest.
                return;
            }
        }

        /**
         * Reads the installed manifest.json from the guide bundle; it serves as the old side of
         * the diff.
         */
        private GuideManifest loadOldManifest() {
            //We are pulling everything out of the manifest json file,
            // so we can iterate through and see what guideFile has changed..
            File file = guideBundle.getFile("manifest.json");
            try {
                InputStream fileInputStream = new FileInputStream(file);
                BufferedReader bufReader = new BufferedReader(new InputStreamReader(fileInputStream));
                return RetrofitProvider.getGson().fromJson(bufReader, GuideManifest.class);
            }
            //Without a manifest file we start from an empty one, so every file gets downloaded again.
            catch (FileNotFoundException e) {
                return new GuideManifest(0,0,0,0,new HashMap<>());
            }
        }

        @Override
        public void run() {

            // Order matters: the old manifest and the staging directory must be settled before the
            // diff runs; an IOException or JSONException ends the update with an error.
            try {
                oldManifest = loadOldManifest();

                int newBundleVer = newManifest.getBundleVersion();
                int newGuideVer = newManifest.getGuideVersion();

                tempDirectory =
                        GuideBundle.getTemporaryGuideBundleDirectory(productIdentifier, appContext);

                if (tempDirectory.exists()) {
                    loadManifestFromPreviousUpdate(newBundleVer, newGuideVer);
                } else {
                    // A fresh staging directory gets the downloaded manifest, so a later attempt
                    // can find it through loadManifestFromPreviousUpdate.
                    tempDirectory.mkdir();

                    //create a manifest file in the temporary directory
                    File f = new File(tempDirectory.toString() + File.separator + "manifest.json");

                    Gson gson = RetrofitProvider.getGson();
                    FileWriter writer = new FileWriter(f);
                    gson.toJson(newManifest, writer);
                    writer.flush();
                    writer.close();
                }

                getListOfFilesToUpdate();
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            errorOccurred();
        }

        /**
         * The diff maps each changed file to its version and lists removed files. A non-empty
         * update map starts the downloads; an empty one sends no-update, then error, which also
         * sends finished and releases the guide.
         */
        private void getListOfFilesToUpdate() throws JSONException {

            ManifestDiffHelper.Diff fileChanges = ManifestDiffHelper.getFileChanges(oldManifest, newManifest);

            requestFiles.putAll(fileChanges.getFilesToUpdate());
            deleteFiles.putAll(fileChanges.getFilesToDelete());

            filesToUpdate.addAll(fileChanges.getFilesToUpdate().keySet());

            if(requestFiles.size() != 0) {
                startUpdates();
                return;
            }

            noUpdatesAvailable();
            errorOccurred();

            guidesUpdating.remove(productIdentifier);
        }
    }
}
