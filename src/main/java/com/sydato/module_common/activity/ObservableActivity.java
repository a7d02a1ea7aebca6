/*
 * Forwards the activity's lifecycle, state-saving, permission and activity-result callbacks to one
 * ActivityObservable, which relays each of them to the ActivityDelegate objects registered on it.
 * Every override calls super first, so delegates always hear a callback after the activity has
 * handled it. Helpers attach by calling register on the public activityObservable field and may
 * detach at any time, even while they are being called. Result and back callbacks differ from the
 * rest: they stop at the first delegate that returns true.
 */
package com.sydato.module_common.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.module_common.ActivityDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity whose lifecycle callbacks can be followed by the views and helpers on it, through
 * activityObservable.
 */
public abstract class ObservableActivity extends GuidebookActivity {

    /**
     * It is final and created with the activity, so every delegate registered on it stays attached
     * for the activity's whole life unless it unregisters.
     */
    public final ActivityObservable activityObservable = new ActivityObservable();

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onCreate has finished by now, so delegates find the content view and whatever the
        // activity built in it.
        activityObservable.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityObservable.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityObservable.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityObservable.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityObservable.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityObservable.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        activityObservable.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Delegates write into the same outState bundle the activity just filled, so their keys
        // share one namespace with the activity's.
        activityObservable.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        activityObservable.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityObservable.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passes each callback on to the registered delegates, in the order they registered. A
     * delegate may unregister itself from within a callback.
     */
    public static final class ActivityObservable implements ActivityDelegate {

        /**
         * register keeps this list in registration order and free of duplicates, so each delegate
         * hears each callback once, in the order it joined.
         */
        private final List<ActivityDelegate> delegates = new ArrayList<>();

        public void register(ActivityDelegate delegate) {
            // contains compares with equals, so registering an equal delegate again changes
            // nothing, and the delegate keeps its first position.
            if (!delegates.contains(delegate)) {
                delegates.add(delegate);
            }
        }

        public void unregister(ActivityDelegate delegate) {
            // Removing a delegate that was never registered leaves the list unchanged.
            delegates.remove(delegate);
        }

        private List<ActivityDelegate> snapshot() {
            // Every broadcast walks this copy, not the live list: a delegate that unregisters or
            // registers during a callback would otherwise make the for-each throw
            // ConcurrentModificationException. A delegate added mid-broadcast first hears the next
            // callback, and one removed mid-broadcast still hears the current one.
            return new ArrayList<>(delegates);
        }

        @Override
        public void onPostCreate(Bundle savedInstanceState) {
            for (ActivityDelegate delegate : snapshot()) delegate.onPostCreate(savedInstanceState);
        }

        @Override
        public void onStart() {
            for (ActivityDelegate delegate : snapshot()) delegate.onStart();
        }

        @Override
        public void onResume() {
            for (ActivityDelegate delegate : snapshot()) delegate.onResume();
        }

        @Override
        public void onPause() {
            for (ActivityDelegate delegate : snapshot()) delegate.onPause();
        }

        @Override
        public void onStop() {
            for (ActivityDelegate delegate : snapshot()) delegate.onStop();
        }

        @Override
        public void onDestroy() {
            for (ActivityDelegate delegate : snapshot()) delegate.onDestroy();
        }

        @Override
        public void onLowMemory() {
            for (ActivityDelegate delegate : snapshot()) delegate.onLowMemory();
        }

        @Override
        public void onSaveInstanceState(Bundle savedInstanceState) {
            for (ActivityDelegate delegate : snapshot()) delegate.onSaveInstanceState(savedInstanceState);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (ActivityDelegate delegate : snapshot()) {
                delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        /**
         * Stops at the first delegate that handles the result and reports whether one did.
         */
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            for (ActivityDelegate delegate : snapshot()) {
                if (delegate.onActivityResult(requestCode, resultCode, data)) {
                    // With delegates A then B, if A returns true, B is never called and the caller
                    // gets true; if both return false, so does this method.
                    return true;
                }
            }
            return false;
        }

        /**
         * Stops at the first delegate that handles the back press and reports whether one did.
         */
        @Override
        public boolean onBackPressed() {
            for (ActivityDelegate delegate : snapshot()) {
                if (delegate.onBackPressed()) {
                    return true;
                }
            }
            return false;
        }
    }
}
