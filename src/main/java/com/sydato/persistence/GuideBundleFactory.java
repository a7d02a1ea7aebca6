/*
 * Locates guide bundles and installs them from zips. get judges validity only by whether guide.db
 * exists in the guide's folder. getExistingOrCreateFromAssets falls back to createFromAssets,
 * which opens the shipped zip and passes it to createFromZip. createFromZip unpacks the zip and
 * calls get again to judge the result.
 */
package com.sydato.persistence;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Finds guide bundles on the device and unpacks the ones shipped in the app's assets, as
 * assets/bundles/&lt;product identifier&gt;.zip.
 */
public class GuideBundleFactory {
    static final String GUIDE_DATABASE = "guide.db";

    /** The guide's bundle, or an InvalidGuideBundle when it holds no guide.db yet. */
    public static GuideBundle get(String productIdentifier, Context context) {
        File database = new File(GuideBundle.getGuideBundleRootDirectory(productIdentifier, context), GUIDE_DATABASE);
        if (database.isFile()) {
            return new GuideBundle(productIdentifier, context);
        }
        return new InvalidGuideBundle(productIdentifier, context);
    }

    public static GuideBundle getExistingOrCreateFromAssets(String productIdentifier, Context context) {
        GuideBundle bundle = get(productIdentifier, context);
        if (bundle instanceof InvalidGuideBundle) {
            // Only reached when no guide.db exists, so an installed bundle is never overwritten
            // from the assets.
            bundle = createFromAssets(productIdentifier, context);
        }
        return bundle;
    }

    /** Unpacks the guide shipped in the assets; an InvalidGuideBundle when there is none. */
    public static GuideBundle createFromAssets(String productIdentifier, Context context) {
        try (InputStream zip = context.getAssets().open(GuideBundle.BUNDLES_DIRECTORY + "/" + productIdentifier + ".zip")) {
            return createFromZip(zip, productIdentifier, context);
        } catch (IOException e) {
            e.printStackTrace();
            return new InvalidGuideBundle(productIdentifier, context);
        }
    }

    /**
     * Writes the zip's files into the guide's bundle folder, replacing what was there. Entries
     * that would land outside the folder are refused.
     */
    public static GuideBundle createFromZip(InputStream zip, String productIdentifier, Context context) throws IOException {
        File root = GuideBundle.getGuideBundleRootDirectory(productIdentifier, context);
        // The old folder is deleted before unpacking, so a failure part way leaves only the
        // entries written so far.
        FileUtils.deleteQuietly(root);
        root.mkdirs();
        // Canonical paths resolve ".." and links, and the trailing separator keeps a sibling such
        // as "abc2" from passing as inside "abc". An entry "../x/guide.db" resolves into bundles/x
        // and is refused.
        String rootPath = root.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(zip)) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                if (!target.getCanonicalPath().startsWith(rootPath)) {
                    throw new IOException("Bundle entry outside of the bundle directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parents are made here because a zip need not list its folders as entries before
                // their files.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    IOUtils.copy(in, out);
                }
            }
        }
        // Valid only if the zip held guide.db at its top level.
        return get(productIdentifier, context);
    }
}
