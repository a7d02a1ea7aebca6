/*
 * Carries an album's id, guide id and selected photo id between activities: toExtras puts the
 * whole object into an Intent under one key and adds the guide params, and fromBundle reads it
 * back from the received extras.
 */
package com.sydato.android.model;

import android.content.Intent;
import android.os.Bundle;

import com.sydato.module_common.GuideParams;

import java.io.Serializable;

public class Album implements Serializable {

    /**
     * toExtras writes and fromBundle reads under this one key, so both depend on it staying the
     * same.
     */
    private static String KEY = "KEY_ALBUM";

    public final long id;
    public final int guideId;

    public long selectedPhotoId;

    public Album(long id, int guideId, long selectedPhotoId) {
        this.id = id;
        this.guideId = guideId;
        this.selectedPhotoId = selectedPhotoId;
    }

    public static Album fromBundle(Bundle extras) {
        // Returns null if the extras hold nothing under the key.
        return (Album) extras.getSerializable(KEY);
    }

    public void toExtras(Intent activityIntent) {
        activityIntent.putExtra(KEY, this);
        new GuideParams(guideId).setAsExtras(activityIntent);
    }

}
