/*
 * Adds the linked guide's product identifier to NewIntentFactory's intent. The guide is looked up
 * among the downloaded guides of the link's space, or of GuideSet.get() when the link names no
 * space. A null lookup makes the intent impossible.
 */
package com.sydato.android.controller.urilauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

/**
 * A NewIntentFactory whose screens also need the guide's product identifier (its bundle name on
 * the device and on the server), passed as "productIdentifier".
 */
public class ProductIdentifierIntentFactory extends NewIntentFactory {

    public ProductIdentifierIntentFactory(Class<? extends Activity> activityClass) {
        super(activityClass);
    }

    @Override
    protected Intent createBaseIntent(GuideUri uri, Context context) {
        Intent intent = super.createBaseIntent(uri, context);
        GuideSet guideSet = uri.spaceUid == null ? GuideSet.get() : GuideSet.forSpace(uri.spaceUid);
        Guide guide = guideSet.getDownloadedWithId(uri.guideId);
        if (guide == null) {
            throw new CouldNotCreateIntentException("Guide " + uri.guideId + " is not downloaded.");
        }
        // Added after super's extras, so the GuideParams and "id" extras stay as they are.
        intent.putExtra("productIdentifier", guide.getProductIdentifier());
        return intent;
    }
}
