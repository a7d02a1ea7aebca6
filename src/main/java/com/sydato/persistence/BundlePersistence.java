/*
 * getImageAsFile fetches the guide's manifest file list through getManifestFiles, which reads
 * manifest.json from the bundle directory only once per guide and caches the names of its "files"
 * entries. Each entry is scored with scaleOf, and the best rendition for the screen density is
 * chosen. The cache is static, shared by every instance and guarded by synchronizing on the map,
 * and it is emptied per guide only by clearManifestCache. A manifest that cannot be read is cached
 * as an empty list, so lookups fall back to the bare name until the cache is cleared.
 */
package com.sydato.persistence;

import android.content.res.Resources;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

/**
 * Finds a guide's images in its bundle. An image may come in several renditions, named like
 * "logo.png", "logo@2x.png" and "logo@3x.png"; the bundle's manifest lists which exist, and the
 * one best fitting the screen's density is chosen. Manifests are kept in memory once read.
 */
public class BundlePersistence {
    private static final String MANIFEST = "manifest.json";
    private static final String FILES = "files";
    /**
     * Keyed by product identifier; every access synchronizes on the map itself because it is
     * shared across threads and instances.
     */
    private static final Map<String, List<String>> MANIFEST_CACHE = new HashMap<>();

    private final BundleLocationPersistence bundleLocationPersistence;
    private final Resources resources;

    public BundlePersistence(BundleLocationPersistence bundleLocationPersistence, Resources resources) {
        this.bundleLocationPersistence = bundleLocationPersistence;
        this.resources = resources;
    }

    /** Forgets the guide's manifest, after an update replaced it. */
    public static void clearManifestCache(String productIdentifier) {
        synchronized (MANIFEST_CACHE) {
            MANIFEST_CACHE.remove(productIdentifier);
        }
    }

    /**
     * The file of the image's rendition for this screen: the largest scale not above the
     * screen's density, else the smallest there is. An image the manifest does not list is
     * looked up under the name given; no name (an item without an image) gives null.
     */
    public File getImageAsFile(String productIdentifier, String name) {
        if (name == null) {
            return null;
        }
        File directory = bundleLocationPersistence.getBundleDirectory(productIdentifier);
        // Display density, for example 2.0 on a screen with twice the baseline pixel density,
        // compared directly with the @Nx scales.
        float density = resources.getDisplayMetrics().density;
        String bestName = null;
        float bestScale = 0;
        for (String file : getManifestFiles(productIdentifier)) {
            float scale = scaleOf(name, file);
            if (scale <= 0) {
                continue;
            }
            boolean fits = scale <= density;
            boolean bestFits = bestName != null && bestScale <= density;
            // A fitting rendition always beats a non-fitting one; among fitting ones the larger
            // scale wins, and among non-fitting ones the smaller scale wins.
            if (bestName == null
                    || (fits && (!bestFits || scale > bestScale))
                    || (!fits && !bestFits && scale < bestScale)) {
                bestName = file;
                bestScale = scale;
            }
        }
        // Falls back to the requested name when no manifest entry is a rendition of it.
        return new File(directory, bestName != null ? bestName : name);
    }

    /** The rendition's scale when the file is a rendition of the image, else 0. */
    private static float scaleOf(String name, String file) {
        int dot = name.lastIndexOf('.');
        // dot > 0 treats a name that starts with its only dot, such as ".png", as having no
        // extension.
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        // A name without an extension, such as "logo", matches a plain file like "logo.png" at
        // scale 1, but never one containing '@'.
        if (file.equals(name) || (extension.isEmpty() && file.startsWith(base + ".") && file.indexOf('@') < 0)) {
            return 1;
        }
        if (!file.startsWith(base + "@")) {
            return 0;
        }
        String rest = file.substring(base.length() + 1);
        int x = rest.indexOf('x');
        if (x <= 0 || (!extension.isEmpty() && !rest.substring(x + 1).equals(extension))) {
            return 0;
        }
        try {
            return Float.parseFloat(rest.substring(0, x));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private List<String> getManifestFiles(String productIdentifier) {
        synchronized (MANIFEST_CACHE) {
            List<String> files = MANIFEST_CACHE.get(productIdentifier);
            if (files == null) {
                // Reading while holding the lock means concurrent first lookups of a guide read
                // its manifest only once, though every other guide's lookup waits for that file
                // read.
                files = readManifestFiles(productIdentifier);
                MANIFEST_CACHE.put(productIdentifier, files);
            }
            return files;
        }
    }

    private List<String> readManifestFiles(String productIdentifier) {
        List<String> files = new ArrayList<>();
        File manifest = new File(bundleLocationPersistence.getBundleDirectory(productIdentifier), MANIFEST);
        try {
            JSONObject json = new JSONObject(FileUtils.readFileToString(manifest, StandardCharsets.UTF_8));
            // A missing or non-object "files" value leaves the list empty rather than failing.
            JSONObject fileVersions = json.optJSONObject(FILES);
            if (fileVersions != null) {
                Iterator<String> names = fileVersions.keys();
                while (names.hasNext()) {
                    files.add(names.next());
                }
            }
        } catch (IOException | JSONException e) {
            // A missing or malformed manifest only logs, and the empty list is still returned and
            // cached.
            e.printStackTrace();
        }
        return files;
    }
}
