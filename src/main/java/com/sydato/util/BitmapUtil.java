/*
 * Shrinks and reorients pictures read from files or content addresses, and writes bitmaps to
 * files. Both reading paths decode twice: first only the bounds, to pick a power-of-two subsample
 * with sampleSize so the full-size image is never held, then the subsampled pixels, which
 * createAspectSafeScaledBitmap trims to the exact limit. getCorrectlyOrientedImage also reads the
 * EXIF orientation and rotates the result.
 */
package com.sydato.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Scaling, rotating and saving of pictures.
 */
public class BitmapUtil {

    /**
     * A copy of the image file scaled to fit within the size, keeping its proportions, written to a
     * temporary file in the given format (JPEG when null).
     */
    public static File scaleDownImageFile(Context context, File file, int maxWidth, int maxHeight,
                                          Bitmap.CompressFormat format) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds the decode returns no bitmap and only fills outWidth and
        // outHeight.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, maxWidth, maxHeight);
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (decoded == null) {
            // The decoder reports an unreadable file as null rather than throwing, so the
            // exception is raised here.
            throw new IOException("Cannot decode " + file);
        }
        Bitmap scaled = createAspectSafeScaledBitmap(decoded, maxWidth, maxHeight);
        Bitmap.CompressFormat compressFormat = format != null ? format : Bitmap.CompressFormat.JPEG;
        // The file is created in the cache folder through FileUtils; nothing here deletes it.
        File result = FileUtils.createTempFile(context, "scaled",
                compressFormat == Bitmap.CompressFormat.PNG ? ".png" : ".jpg");
        try (OutputStream out = new FileOutputStream(result)) {
            // Quality 90 matters for JPEG; PNG is lossless and ignores it.
            scaled.compress(compressFormat, 90, out);
        }
        return result;
    }

    /**
     * The bitmap shrunk to fit within the size with its proportions kept; a bitmap that already fits
     * is returned as it is.
     */
    public static Bitmap createAspectSafeScaledBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // The smaller ratio decides so both sides fit: 2000 by 1500 into 1000 by 1000 gives
        // min(0.5, 0.67) = 0.5, so the result is 1000 by 750.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // It never enlarges, and the same instance comes back rather than a copy.
        if (scale >= 1f) {
            return bitmap;
        }
        // Math.max keeps a thin side from rounding to zero: 5000 by 2 into 100 by 100 gives a
        // height of round(0.04) = 0, which is raised to 1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Writes the bitmap to the file as a PNG; the file, or null when it could not be written. */
    public static File saveBitmapToPngFile(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            // A failed write is reported only through the null result.
            return null;
        }
    }

    /**
     * The picture at the address, no larger than maxSize on either side and turned upright as its
     * EXIF orientation says; null when it cannot be read.
     */
    public static Bitmap getCorrectlyOrientedImage(Context context, Uri uri, int maxSize) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // Each decode consumes its stream, so the address is opened three times: once for the
            // bounds, once for the pixels and once for EXIF.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A 4000 by 3000 image with maxSize 1024 gets sample 2, so it decodes at 2000 by 1500
            // and is then scaled to 1024 by 768.
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, maxSize, maxSize);
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int rotation;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                // getRotationDegrees yields 0, 90, 180 or 270, as the orientation tag requires.
                rotation = new ExifInterface(in).getRotationDegrees();
            }
            // Scaling first lets the rotation work on the smaller bitmap; a quarter turn swaps the
            // sides, so 1024 by 768 ends as 768 by 1024.
            bitmap = createAspectSafeScaledBitmap(bitmap, maxSize, maxSize);
            if (rotation == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * The largest power of two that still leaves the decoded image at least the wanted size.
     */
    private static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sample = 1;
        // Stops before a halving would take either side below its limit: 4000 by 3000 against 1000
        // by 1000 tries 2 (2000 and 1500, both fit), then 4 (1000 and 750, where the height falls
        // short), so it returns 2.
        while (width / (sample * 2) >= maxWidth && height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        return sample;
    }
}
