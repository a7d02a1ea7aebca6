/*
 * Turns resource ids into resource names for the chameleon style graph, using the application's
 * Resources. Id 0, or an id the Resources cannot find, returns an empty string instead of an
 * exception.
 */
package com.sydato.common.chameleon.core;

import android.app.Application;
import android.content.res.Resources;

import com.sydato.common.chameleon.ChameleonStyleGraph;

public class DefaultResourceFetcher implements ChameleonStyleGraph.ResourceFetcher {
    private final Resources resources;

    public DefaultResourceFetcher(Application application) {
        this.resources = application.getResources();
    }

    @Override
    public String getName(int resourceId) {
        // Zero is never a valid Android resource id.
        if (resourceId == 0) {
            return "";
        }

        try {
            return resources.getResourceName(resourceId);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
