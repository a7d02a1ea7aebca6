/*
 * Holds the publish status Gson reads from the publish-status endpoint as a plain int, to compare
 * with the constants here. A response without a status field leaves it at 0, which reads as
 * UNPUBLISHED.
 */
package com.sydato.android.admin.util;

import com.google.gson.annotations.SerializedName;

/**
 * A guide's publish state: published, waiting in the publishing queue or for approval, or with
 * updates that are not published.
 */
public class PublishStatus {
    public static final int UNPUBLISHED = 0;
    public static final int PUBLISHED = 1;
    public static final int IN_PUBLISHING_QUEUE = 2;
    public static final int PENDING_APPROVAL = 3;

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
