/*
 * Repairs guide databases that SQLite reports as corrupted. newInstance returns an inner
 * ModernDatabaseErrorHandler that implements DatabaseErrorHandler. On corruption it logs the
 * error, then derives the bundle directory and product id from the database file path. It then
 * sets the version fields in the bundle's manifest.json to 0 and posts a forced background update
 * to the main thread. When that repair starts, the handler registers on EventBus. On the matching
 * GuideCorruptedUpdateFinished event it unregisters and, if the GuideSet lacks the product,
 * reinitializes the set. productIdentifier carries the product id from resolveCorruption to
 * onEvent, so the event is only matched after a resolveCorruption call.
 */
package com.sydato.persistence;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.events.GuideCorruptedUpdateFinished;
import com.sydato.persistence.guide.updater.UpdateController;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.GuideSummary;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.updatemanager.UpdateManager;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GuideDatabaseErrorHandler {
    private final Context context;
    private final Class<? extends BroadcastReceiver> eventAlarmReceiver;
    /**
     * Assigned at the start of each resolveCorruption, even when that call returns false. onEvent
     * compares against the most recent value.
     */
    private String productIdentifier;

    /**
     * An inner class instance needs an enclosing instance, so a plain parent is created only to
     * hold context and receiver. The returned object is itself a GuideDatabaseErrorHandler with
     * its own productIdentifier, and it is the object that registers on EventBus.
     */
    public static GuideDatabaseErrorHandler newInstance(
            Context context, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        GuideDatabaseErrorHandler parent = new GuideDatabaseErrorHandler(context, eventAlarmReceiver);
        return parent.new ModernDatabaseErrorHandler(context, eventAlarmReceiver);
    }

    /**
     * Nothing happens when no GuideSet exists, or when the set already holds this product. The set
     * is rebuilt only when the product is missing from it.
     */
    private void resetGuideSet(String productId) {
        GuideSet guideSet = GuideSet.get();
        if (guideSet == null) {
            return;
        }

        Guide guide = guideSet.get(productId);
        if (guide != null) {
            return;
        }

        GuideSet.reInitialize(context.getApplicationContext(), BaseSessionState.getInstance(), eventAlarmReceiver);
    }

    public boolean isCorrupted(Database db) {
        // Callers must pass a StandardDatabase, because any other Database implementation fails
        // this cast with ClassCastException.
        final StandardDatabase standardDb = (StandardDatabase) db;
        return isCorrupted(standardDb.getSQLiteDatabase());
    }

    public void onCorruption(SQLiteDatabase db) {
        onCorruption(db.getPath());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideCorruptedUpdateFinished event) {
        // Unregisters before checking the product, so each registration handles at most one finish
        // event, whether or not it matches.
        EventBus.getDefault().unregister(this);
        if (event.matches(productIdentifier)) {
            resetGuideSet(productIdentifier);
        }
    }
    public boolean resolveCorruption(SQLiteDatabase db) {
        return resolveCorruption(db.getPath());
    }

    private GuideDatabaseErrorHandler(Context context, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        this.context = context;
        this.eventAlarmReceiver = eventAlarmReceiver;
    }

    /**
     * Treats the database file's parent directory as the bundle and that directory's name as the
     * product id. Example: ".../bundles/123/guide.db" gives bundle ".../bundles/123" and product
     * "123".
     */
    private class BundleLocator {
        private final String bundlePath;
        private final String prodId;

        public BundleLocator(final String bundlePath) {
            this.bundlePath = new File(bundlePath).getParent();
            this.prodId = new File(this.bundlePath).getName();
        }

        public String getBundlePath() {
            return bundlePath;
        }

        public String getProductIdentifier() {
            return prodId;
        }
    }
    private class ManifestUpdater {
        private final String GUIDE_DB = "guide.db";
        private final String GUIDE_VERSION = "guideVersion";
        private final String BUNDLE_VERSION = "bundleVersion";
        private final String FILES = "files";
        private final String path;
        public ManifestUpdater(final String path) {
            this.path = path;
        }

        /**
         * Edits nothing unless the manifest has a "files" object containing "guide.db" and
         * top-level guideVersion and bundleVersion. Then all three become 0. Example:
         * {"files":{"guide.db":5},"guideVersion":7,"bundleVersion":3} ends with 0 in each. A
         * JSONException also yields false.
         */
        private boolean changeManifestProperties(JSONObject manifest) {
            try {
                if (manifest == null || !manifest.has(FILES)) {
                    return false;
                }

                JSONObject filesJsonObject = manifest.getJSONObject(FILES);
                if (!filesJsonObject.has(GUIDE_DB) || !manifest.has(GUIDE_VERSION) || !manifest.has(BUNDLE_VERSION)) {
                    return false;
                }

                changeProperty(filesJsonObject, GUIDE_DB, 0);
                changeProperty(manifest, GUIDE_VERSION, 0);
                changeProperty(manifest, BUNDLE_VERSION, 0);

                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return false;
        }

        private void changeProperty(JSONObject root, String properyName, int value) throws JSONException {
            root.put(properyName, value);
        }

        /**
         * Returns null when the file cannot be read or is not valid JSON, which
         * changeManifestProperties treats as "no change".
         */
        private JSONObject createJsonFrom(File file) {
            try {
                String manifest = FileUtils.readFileToString(file, "utf-8");
                return new JSONObject(manifest);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        private File findManifest() {
            // When there is no manifest.json in the bundle directory, this returns null and
            // updateManifest does nothing.
            File manifest = new File(path + File.separator + "manifest.json");

            return manifest.exists() ? manifest : null;
        }

        private void writeToManifest(File manifestFile, JSONObject jsonObject) {
            try {
                // Overwrites the whole file with the JSONObject's compact serialization. Write
                // errors are only printed, so the caller still proceeds with the update.
                FileUtils.writeByteArrayToFile(manifestFile, jsonObject.toString().getBytes("utf-8"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void updateManifest() {
            File manifestFile = findManifest();
            if (manifestFile != null) {
                JSONObject jsonObject = createJsonFrom(manifestFile);
                if (changeManifestProperties(jsonObject)) {
                    writeToManifest(manifestFile, jsonObject);
                }
            }
        }
    }

    private class GuideUpdater {
        private final Context context;
        private final String prodId;

        public GuideUpdater(Context context, String prodId) {
            this.context = context;
            this.prodId = prodId;
        }

        private Guide makeGuideObject() {
            // The bundle comes from GuideBundleFactory, which reuses an existing bundle or creates
            // one from assets. Its root path locates summary.xml.
            GuideBundle guideBundle = GuideBundleFactory.getExistingOrCreateFromAssets(prodId, context);
            GuideSummary guideSummary = makeGuideSummary(guideBundle.getRootPath());

            if (guideSummary == null) {
                return null;
            }

            return new Guide(guideBundle, guideSummary,
                    (Application) context.getApplicationContext(), eventAlarmReceiver);
        }

        /**
         * Returns null on any XML or IO failure. forceGuideUpdate then skips the update request.
         */
        private GuideSummary makeGuideSummary(final String bundlePath) {
            try {
                File guideSummaryFile = new File(bundlePath + File.separator + "summary.xml");
                XmlPullParser xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
                xmlPullParser.setInput(FileUtils.openInputStream(guideSummaryFile), "utf-8");
                GuideSummary guideSummary = new GuideSummary(xmlPullParser);
                modifyGuideSummary(guideSummary);

                return guideSummary;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        private void modifyGuideSummary(GuideSummary guideSummary) {
            if (guideSummary != null) {
                // Zeroes the versions in memory, matching the zeroed manifest, so the Guide used
                // for the update reports version 0.
                guideSummary.guideVersion = 0;
                guideSummary.bundleVersion = 0;
            }
        }

        private void requestGuideUpdate(final Guide guide) {
            // Posting to the main looper defers the work to the main thread, even when SQLite
            // reports corruption on another thread. The corrupted-update flag is set before the
            // background update for this product in the current space starts.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    UpdateController.setNeedUpdateCorrupted(true);
                    UpdateManager.getInstance()
                            .createUpdateIntent(guide.getProductIdentifier(), SpacesManager.get().getCurrentSpace().getUid())
                            .launchBackgroundUpdate(context, eventAlarmReceiver);
                }
            });
        }

        public void forceGuideUpdate() {
            Guide guide = makeGuideObject();
            if (guide != null) {
                requestGuideUpdate(guide);
            }
        }
    }

    /**
     * Exists so the handler satisfies the DatabaseErrorHandler interface that the open helper
     * accepts. Its onCorruption goes to the SQLiteDatabase overload, which forwards the file path.
     */
    @SuppressLint("NewApi")
    private class ModernDatabaseErrorHandler extends GuideDatabaseErrorHandler implements DatabaseErrorHandler {
        private ModernDatabaseErrorHandler(Context context, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
            super(context, eventAlarmReceiver);
        }

        @Override
        public void onCorruption(SQLiteDatabase dbObj) {
            super.onCorruption(dbObj);
        }
    }

    public boolean isCorrupted(SQLiteDatabase db) {
        try {
            Cursor integrityCheckCursor = db.rawQuery("PRAGMA quick_check", null);
            integrityCheckCursor.moveToNext();
            String integrityCheckValue = integrityCheckCursor.getString(0);
            boolean isValid = "ok".equalsIgnoreCase(integrityCheckValue);
            integrityCheckCursor.close();

            return !isValid;
        } catch (SQLiteDatabaseCorruptException e) {
            CrashLogger.logException(e);
        }

        return true;
    }

    public void onCorruption(String dbPath) {
        // A new exception is logged so the corruption shows up in crash reports even though SQLite
        // supplied none.
        CrashLogger.logException(new SQLiteDatabaseCorruptException());
        if (resolveCorruption(dbPath)) {
            // The handler registers only once, and only when a repair has started. If resolution
            // was refused, it unregisters so no finish event is acted on.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            EventBus.getDefault().unregister(this);
        }
    }
    public boolean resolveCorruption(Database db) {
        // Only StandardDatabase exposes the underlying SQLiteDatabase. Any other Database gets
        // false and no repair.
        if (db instanceof StandardDatabase) {
            StandardDatabase standardDb = (StandardDatabase) db;
            return resolveCorruption(standardDb.getSQLiteDatabase());
        }

        return false;
    }

    public boolean resolveCorruption(String dbPath) {
        BundleLocator bundleLocator = new BundleLocator(dbPath);
        this.productIdentifier = bundleLocator.getProductIdentifier();
        String bundlePath = bundleLocator.getBundlePath();

        // Refuses, with no file changes, when the path yields no product id or bundle directory,
        // or when an update for this product is already running.
        if (TextUtils.isEmpty(productIdentifier) || TextUtils.isEmpty(bundlePath)
                || UpdateController.isGuideUpdating(productIdentifier)) {
            return false;
        }

        // The manifest is rewritten before the forced update is requested, so the update starts
        // from zeroed versions.
        new ManifestUpdater(bundlePath).updateManifest();
        new GuideUpdater(context, productIdentifier).forceGuideUpdate();

        return true;
    }
}
