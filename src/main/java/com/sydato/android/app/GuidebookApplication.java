package com.sydato.android.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sydato.common.BaseGuidebookApplication;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The app's Application: holds the Hilt singleton component that the Hilt_* classes reach through
 * it, and sets up the app-wide services before any screen starts.
 */
public class GuidebookApplication extends BaseGuidebookApplication implements GeneratedComponentManager<Object> {

    /**
     * Set when no activity of the app is started any more (the app went to the background); the
     * guide container clears it when it forces its update check on return.
     */
    public static boolean wasInBackground = false;

    private AppComponents.SingletonC component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = new AppComponents.SingletonC(this);
        registerActivityLifecycleCallbacks(new BackgroundWatcher());
    }

    @Override
    public Object generatedComponent() {
        return component;
    }

    private static class BackgroundWatcher implements Application.ActivityLifecycleCallbacks {
        private int started = 0;

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started--;
            if (started == 0 && !activity.isChangingConfigurations()) {
                wasInBackground = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
