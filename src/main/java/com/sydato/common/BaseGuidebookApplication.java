/*
 * Publishes the single Application object statically when the app starts.
 */
package com.sydato.common;

import android.app.Application;

/**
 * Base of the app's Application. INSTANCE is the running application, set as soon as it is
 * created, for code that has no context of its own.
 */
public abstract class BaseGuidebookApplication extends Application {

    public static BaseGuidebookApplication INSTANCE;

    @Override
    public void onCreate() {
        // It is set before super.onCreate, so it is ready for anything that runs from there on.
        INSTANCE = this;
        super.onCreate();
    }
}
