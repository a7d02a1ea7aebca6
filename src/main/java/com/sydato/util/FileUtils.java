/*
 * Creates uniquely named empty files in the app's cache folder for callers to fill, such as the
 * scaled images of BitmapUtil.
 */
package com.sydato.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Scratch files in the app's cache folder, which the system may clear when space runs low.
 */
public class FileUtils {

    public static File createTempFile(Context context) throws IOException {
        return createTempFile(context, "tmp", null);
    }

    public static File createTempFile(Context context, String prefix, String suffix) throws IOException {
        // A random number goes between prefix and suffix so names do not clash; a null suffix
        // becomes ".tmp", and a prefix shorter than three characters throws
        // IllegalArgumentException.
        return File.createTempFile(prefix, suffix, context.getCacheDir());
    }

    public static File createTempImage(Context context) throws IOException {
        return createTempFile(context, "image", ".jpg");
    }
}
