/*
 * Holds the service level number Gson reads from the service-level endpoint; a missing field reads
 * as 0.
 */
package com.sydato.android.admin.util;

import com.google.gson.annotations.SerializedName;

/**
 * The guide's subscription level; push notifications come with level 2 and above.
 */
public class ServiceLevel {
    @SerializedName("level")
    private int level;

    public int getLevel() {
        return level;
    }
}
