/*
 * Routes uris through one static LauncherProvider, set by setLauncherProvider. For each uri the
 * provider returns candidate launchers. findLauncher calls validate on each in turn, and the first
 * that does not throw ValidationException builds the intent with getIntent. launch and
 * launchFromDeepLink differ only in when they add FLAG_ACTIVITY_NEW_TASK, and both report failure
 * by returning false rather than throwing.
 */
package com.sydato.util.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Routes a uri (a gb:// link or any other) to the screen that opens it. The app sets one
 * LauncherProvider at start; for each uri it hands out the launchers to try, in order, and the
 * first whose validation passes builds the intent.
 */
public abstract class UriLauncher {

    /**
     * Supplies the launchers for a uri, in the order they are tried.
     */
    public interface LauncherProvider {
        UriLauncher[] getLaunchers(String uri, Context context);
    }

    /**
     * Thrown by a launcher that cannot open a uri; the router then tries the next one.
     */
    public static class ValidationException extends RuntimeException {
        public ValidationException(String message) {
            super(message);
        }

        public ValidationException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Static, and null until setLauncherProvider runs; until then every lookup returns null.
     */
    private static LauncherProvider launcherProvider;

    /**
     * The uri this launcher was made for, which subclasses read through getUriString.
     */
    private final String uriString;

    protected UriLauncher(String uriString) {
        this.uriString = uriString;
    }

    public static void setLauncherProvider(LauncherProvider provider) {
        launcherProvider = provider;
    }

    public String getUriString() {
        return uriString;
    }

    /**
     * Throws ValidationException when this launcher cannot open its uri.
     */
    public abstract void validate(Context context);

    /**
     * The intent that opens the uri; called only after validate passed.
     */
    public abstract Intent getIntent(Context context);

    /**
     * The first launcher that accepts the uri, or null when none does (or no provider is set).
     */
    private static UriLauncher findLauncher(String uri, Context context) {
        if (uri == null || launcherProvider == null) return null;

        // The first launcher that validates wins, so a broad launcher placed early takes uris that
        // a more specific later one would have opened.
        for (UriLauncher launcher : launcherProvider.getLaunchers(uri, context)) {
            try {
                // validate signals refusal only by ValidationException; any other exception leaves
                // findLauncher and ends the search.
                launcher.validate(context);
                return launcher;
            } catch (ValidationException e) {
                // not this one; try the next launcher
            }
        }
        return null;
    }

    /**
     * The intent for the uri, or null when no launcher can open it.
     */
    public static Intent getIntent(String uri, Context context) {
        UriLauncher launcher = findLauncher(uri, context);
        return launcher == null ? null : launcher.getIntent(context);
    }

    /**
     * Opens the uri; false when no launcher can open it or no activity takes the intent.
     */
    public static boolean launch(String uri, Context context) {
        Intent intent = getIntent(uri, context);
        if (intent == null) return false;

        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK; from an activity, the new screen joins the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return start(intent, context);
    }

    /**
     * Opens a uri that came from outside the current screen flow (a link the system delivered, a
     * link in a message or a sign-in result): the screen opens in a task of its own.
     */
    public static boolean launchFromDeepLink(String uri, Context context) {
        Intent intent = getIntent(uri, context);
        if (intent == null) return false;

        // The flag is added even for an activity context, so the target always opens in a task of
        // its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(intent, context);
    }

    private static boolean start(Intent intent, Context context) {
        try {
            // Only ActivityNotFoundException becomes false; any other failure from startActivity
            // reaches the caller.
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
