/*
 * Groups static helpers: copying intent extras into fragment arguments, reading the screen
 * configuration, joining and parsing text, checking device features and libraries, finding the GPU
 * texture limit and deleting folders. Only getMaxTextureSize keeps state. It stores a positive
 * size in the texture preference file after the first successful readMaxTextureSize.
 * readMaxTextureSize builds and tears down a short-lived EGL context to ask the driver.
 */
package com.sydato.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

/**
 * General helpers for screens, text and files.
 */
public class Util {
    /**
     * Used when the GL limit cannot be read; every device supports at least this size.
     */
    private static final int DEFAULT_MAX_TEXTURE_SIZE = 2048;

    /**
     * Gives the fragment the activity's intent extras as arguments, added to any it already has.
     */
    public static void transferExtras(Activity activity, Fragment fragment) {
        // This is null when the activity has no intent or the intent has no extras; either way
        // there is nothing to copy.
        Bundle extras = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
        if (extras == null) {
            return;
        }
        Bundle arguments = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        // putAll lets an extra replace an existing argument that has the same key.
        arguments.putAll(extras);
        fragment.setArguments(arguments);
    }

    /**
     * A screen at least 720dp wide at its narrowest, held in landscape.
     */
    public static boolean isLargeTabletLandscapeMode(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // smallestScreenWidthDp does not change on rotation, so a 720dp tablet held in portrait
        // passes the width test and fails only on orientation.
        return configuration.smallestScreenWidthDp >= 720
                && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * A screen less than 600dp tall in its current orientation.
     */
    public static boolean isSmallScreen(Context context) {
        // screenHeightDp follows the current orientation, so one device can count as small in
        // landscape but not in portrait.
        return context.getResources().getConfiguration().screenHeightDp < 600;
    }

    /**
     * Joins the parts that are not empty, for example ", " with "Springfield", "" and "IL" gives
     * "Springfield, IL".
     */
    public static String joinStrings(String separator, String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // TextUtils.isEmpty treats null as empty too, so null parts are skipped like blank
            // ones.
            if (!TextUtils.isEmpty(part)) {
                // The separator goes only between kept parts, never before the first or after the
                // last.
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    public static String joinCollection(String separator, Collection<String> parts) {
        // A null collection throws here; null or empty elements are dropped by joinStrings.
        return joinStrings(separator, parts.toArray(new String[0]));
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * The id as a number, or -1 when the text is not a whole number.
     */
    public static long parseIdLong(String id) {
        try {
            // trim lets " 42 " parse to 42, while "4.2" or "abc" throw NumberFormatException and
            // give -1.
            return Long.parseLong(id.trim());
        } catch (NumberFormatException | NullPointerException e) {
            // A null id throws NullPointerException on trim and also ends here, so an id that
            // really is -1 looks the same as text that would not parse.
            return -1;
        }
    }

    public static long millisToSeconds(long millis) {
        // Truncates toward zero: 1999 ms gives 1 second and -1999 ms gives -1.
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    /**
     * True when the two id lists share at least one id.
     */
    public static boolean intersects(long[] first, long[] second) {
        // Compares every pair, so the cost grows with the product of the two lengths; an empty
        // array on either side gives false.
        for (long a : first) {
            for (long b : second) {
                if (a == b) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasTelephony(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * True when the Google Maps classes are on the class path.
     */
    public static boolean hasGoogleMaps() {
        try {
            // Looking the class up by name needs no compile-time reference to it, so the check
            // still runs when the maps library is not packaged.
            Class.forName("com.google.android.gms.maps.GoogleMap");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    /**
     * The largest texture side the GPU takes, read once through a throwaway GL context and then
     * kept in preferences.
     */
    public static int getMaxTextureSize(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(Constants.PREF_TEXTURE, Context.MODE_PRIVATE);
        // 0 is the default for a missing entry and is never stored, so only a positive value
        // counts as cached.
        int stored = preferences.getInt(Constants.PREF_TEXTURE_GL_MAX_TEXTURE_SIZE, 0);
        if (stored > 0) {
            return stored;
        }
        int size = readMaxTextureSize();
        // A failed read is not stored, so the next call tries the GL query again; until then the
        // default size is returned.
        if (size > 0) {
            preferences.edit().putInt(Constants.PREF_TEXTURE_GL_MAX_TEXTURE_SIZE, size).apply();
            return size;
        }
        return DEFAULT_MAX_TEXTURE_SIZE;
    }

    /**
     * Returns 0 for every failure, and getMaxTextureSize takes 0 to mean the size is unknown.
     */
    private static int readMaxTextureSize() {
        EGLDisplay display = null;
        try {
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            // eglInitialize writes the EGL major and minor version into version[0] and version[1].
            if (display == null || !EGL14.eglInitialize(display, version, 0, version, 1)) {
                return 0;
            }
            // Asks for a config that supports OpenGL ES 2 and off-screen pbuffer surfaces, since
            // there is no window to draw into.
            int[] configAttributes = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            // count[0] tells how many configs matched; only one is requested, and only configs[0]
            // is used.
            if (!EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
                return 0;
            }
            EGLContext glContext = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            // A 1x1 pbuffer is enough: making a context current needs a surface, and the query
            // reads a driver limit, not pixels.
            EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                    new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
            int[] size = new int[1];
            // glGetIntegerv needs a current context. If making it current fails, size[0] stays 0
            // and the caller uses its default.
            if (EGL14.eglMakeCurrent(display, surface, surface, glContext)) {
                GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0);
            }
            // Unbinds the context before destroying it, so the surface and context are released
            // rather than left current on this thread.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, surface);
            EGL14.eglDestroyContext(display, glContext);
            return size[0];
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            // UnsatisfiedLinkError is an Error, not an exception, so it is named beside
            // RuntimeException; a native EGL library that cannot load then also gives 0.
            return 0;
        } finally {
            // eglTerminate runs on every path that obtained a display, including the early
            // returns. Its own failures are swallowed so they cannot replace the result.
            if (display != null) {
                try {
                    EGL14.eglTerminate(display);
                } catch (RuntimeException | UnsatisfiedLinkError ignored) {
                }
            }
        }
    }

    /**
     * Deletes the folder and everything in it; true when nothing of it is left.
     */
    public static boolean deleteDirectory(File directory) {
        // A null or missing folder counts as already deleted.
        if (directory == null || !directory.exists()) {
            return true;
        }
        // listFiles gives null when the path is not a folder or cannot be read; then only the
        // final delete is tried.
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        // File.delete removes only an empty folder, so true here means every child was deleted as
        // well.
        return directory.delete();
    }
}
