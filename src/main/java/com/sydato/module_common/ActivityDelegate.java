/*
 * Declares the lifecycle and result callbacks an activity forwards to registered delegates. Only
 * onBackPressed has a default, so a direct implementation must define every other method, while a
 * subclass of Observer needs to define none. Observer's onActivityResult and the inherited
 * onBackPressed both return false, so such a delegate never claims an event it does not override.
 */
package com.sydato.module_common;

import android.content.Intent;
import android.os.Bundle;

/**
 * The activity callbacks that an ObservableActivity passes on to whoever registered with its
 * activityObservable, typically views that need the activity's lifecycle.
 */
public interface ActivityDelegate {

    void onPostCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onLowMemory();

    void onSaveInstanceState(Bundle savedInstanceState);

    /**
     * The arrays arrive as the activity received them, and grantResults lines up with permissions
     * index by index.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Returns true when this delegate handled the result.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Returns true when this delegate handled the back press; none does unless it says so.
     */
    default boolean onBackPressed() {
        return false;
    }

    /**
     * A delegate that ignores every callback; observers override the ones they need.
     */
    abstract class Observer implements ActivityDelegate {
        @Override public void onPostCreate(Bundle savedInstanceState) {}
        @Override public void onStart() {}
        @Override public void onResume() {}
        @Override public void onPause() {}
        @Override public void onStop() {}
        @Override public void onDestroy() {}
        @Override public void onLowMemory() {}
        @Override public void onSaveInstanceState(Bundle savedInstanceState) {}
        @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
        /**
         * This returns false so that an observer that does not override it never reports a result
         * as handled.
         */
        @Override public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }
    }
}
