/*
 * Holds the guide and bundle version numbers read by Gson from the server's version response, or
 * set by the constructor; neither value has a setter.
 */
package com.sydato.persistence.guide.updater;

import com.google.gson.annotations.SerializedName;

/**
 * The server's current versions of a guide, from /service/v2/guides/{product_identifier}/version/.
 */
public class UpdateResponse {
    @SerializedName("guideVersion")
    private int guideVersion;
    @SerializedName("bundleVersion")
    private int bundleVersion;

    public UpdateResponse(int guideVersion, int bundleVersion) {
        this.guideVersion = guideVersion;
        this.bundleVersion = bundleVersion;
    }

    public int getGuideVersion() {
        return guideVersion;
    }

    public int getBundleVersion() {
        return bundleVersion;
    }
}
