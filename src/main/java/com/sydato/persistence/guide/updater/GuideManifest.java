/*
 * Holds a manifest that Gson fills field by field from the JSON names in SerializedName, or that
 * the constructor sets directly. getFiles never returns null, so ManifestDiffHelper can walk both
 * manifests' file maps without checks.
 */
package com.sydato.persistence.guide.updater;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * A guide bundle's manifest.json: the bundle's versions and every file of the bundle with the
 * version of its content. The server sends one; the bundle keeps the one it was built from.
 */
public class GuideManifest {
    @SerializedName("bundleVersion")
    private int bundleVersion;
    @SerializedName("guideVersion")
    private int guideVersion;
    @SerializedName("minAppVersion")
    private int minAppVersion;
    @SerializedName("guideId")
    private int guideId;
    /**
     * File name to content version as a Double; null when the JSON has no "files" entry.
     */
    @SerializedName("files")
    private Map<String, Double> files;

    public GuideManifest(int bundleVersion, int guideVersion, int minAppVersion, int guideId, Map<String, Double> files) {
        this.bundleVersion = bundleVersion;
        this.guideVersion = guideVersion;
        this.minAppVersion = minAppVersion;
        this.guideId = guideId;
        this.files = files;
    }

    public int getBundleVersion() {
        return bundleVersion;
    }

    public int getGuideVersion() {
        return guideVersion;
    }

    public int getMinAppVersion() {
        return minAppVersion;
    }

    public int getGuideId() {
        return guideId;
    }

    /** File name to content version; empty when the manifest lists no files. */
    public Map<String, Double> getFiles() {
        // When files is null this returns a fresh empty map on each call, so entries put into it
        // are not kept.
        return files == null ? new HashMap<String, Double>() : files;
    }
}
