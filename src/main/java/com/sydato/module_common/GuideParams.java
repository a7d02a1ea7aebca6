/*
 * Carries a guide id and an optional space uid through Intents, Bundles and SavedStateHandle under
 * two fixed keys, and resolves the id to a downloaded Guide lazily in getGuide. The public
 * constructors take the id as int or long and all end in the private one. The Bundle and
 * SavedStateHandle constructors read what setAsExtras writes.
 */
package com.sydato.module_common;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

/**
 * The guide (and the space it was opened in) that a screen works on, carried as intent extras or
 * fragment arguments. The guide is looked up among the downloaded guides when first asked for; it
 * is null when no guide id was given or that guide is not downloaded.
 */
public class GuideParams {

    private static final String KEY_GUIDE_ID = "guide_id";
    private static final String KEY_SPACE_UID = "space_uid";

    private final String spaceUid;
    private final long guideId;
    /**
     * This field is not final because the first successful getGuide fills it.
     */
    private Guide guide;

    public GuideParams(long guideId) {
        this(null, guideId);
    }

    public GuideParams(int guideId) {
        this(null, (long) guideId);
    }

    public GuideParams(String spaceUid, int guideId) {
        this(spaceUid, (long) guideId);
    }

    private GuideParams(String spaceUid, long guideId) {
        this.spaceUid = spaceUid;
        this.guideId = guideId;
    }

    /**
     * Reads the params set by setAsExtras; a null or foreign bundle gives no guide.
     */
    public GuideParams(Bundle extras) {
        // The id is read as a plain value and turned into a number by toId, so both an Integer and
        // the Long that setAsExtras stores work.
        this(extras != null ? extras.getString(KEY_SPACE_UID) : null,
                extras != null ? toId(extras.get(KEY_GUIDE_ID)) : 0L);
    }

    public GuideParams(SavedStateHandle savedStateHandle) {
        this((String) savedStateHandle.get(KEY_SPACE_UID), toId(savedStateHandle.get(KEY_GUIDE_ID)));
    }

    public static boolean containsGuide(Bundle extras) {
        // setAsExtras writes the id even when it is 0, so this checks the value rather than the
        // presence of the key.
        return extras != null && toId(extras.get(KEY_GUIDE_ID)) > 0;
    }

    private static long toId(Object value) {
        // Any other type, such as the string "12", counts as 0, which means no guide.
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public String getSpaceUid() {
        return spaceUid;
    }

    public Guide getGuide() {
        // Only a found guide is cached, so while the guide is not downloaded, every call looks it
        // up again.
        if (guide == null && guideId > 0) {
            guide = GuideSet.get().getDownloadedWithId((int) guideId);
        }
        return guide;
    }

    public void setAsExtras(Intent intent) {
        intent.putExtra(KEY_GUIDE_ID, guideId);
        if (spaceUid != null) {
            intent.putExtra(KEY_SPACE_UID, spaceUid);
        }
    }

    public void setAsExtras(Bundle bundle) {
        bundle.putLong(KEY_GUIDE_ID, guideId);
        if (spaceUid != null) {
            bundle.putString(KEY_SPACE_UID, spaceUid);
        }
    }
}
