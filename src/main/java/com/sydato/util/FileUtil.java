/*
 * Returns the absolute path of a named folder inside the app's private files folder, creating it
 * on first use.
 */
package com.sydato.util;

import android.content.Context;

import java.io.File;

/**
 * Locations of the app's own files.
 */
public class FileUtil {

    /**
     * A folder under the app's private files, made if missing.
     */
    public static String getAppDataPath(Context context, String directory) {
        File folder = new File(context.getFilesDir(), directory);
        if (!folder.isDirectory()) {
            // mkdirs also creates missing parent folders, so a nested name such as "a/b" works.
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }
}
