/*
 * Generic module factory that targets a fixed activity class. Subclasses either override
 * getActivityClass or extend createBaseIntent after calling super, as MessageIntentFactory and
 * ProductIdentifierIntentFactory do.
 */
package com.sydato.android.controller.urilauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sydato.module_common.GuideParams;

/**
 * Opens a module link in its own activity: the guide (and the space of the link) go in as
 * GuideParams extras and the object id of the link, when it has one, as "id".
 */
public class NewIntentFactory extends ModuleIntentFactory {

    private final Class<? extends Activity> activityClass;

    public NewIntentFactory(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    /**
     * Hook that subclasses can override; the base returns the fixed class and ignores the context.
     */
    protected Class<? extends Activity> getActivityClass(Context context) {
        return activityClass;
    }

    @Override
    protected Intent createBaseIntent(GuideUri uri, Context context) {
        Intent intent = new Intent(context, getActivityClass(context));
        // spaceUid is null for a link outside a space.
        new GuideParams(uri.spaceUid, uri.guideId).setAsExtras(intent);
        if (uri.objectId != null) {
            // Without an object id, the intent has no "id" extra at all.
            intent.putExtra("id", uri.objectId);
        }
        return intent;
    }
}
