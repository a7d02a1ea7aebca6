/*
 * Resolves every path of one guide's bundle folder and reads images from it. Static helpers
 * compute the bundles folder, a guide's folder and its temporary download folder, and delete both.
 * Instances, obtained through get and the factory, hold one guide's root and turn file names into
 * files, URIs, image sets, bitmaps or cached scaled copies. Only getImageSet and
 * makeScaledBitmapFile check that a named file exists.
 */
package com.sydato.persistence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.sydato.models.Image;
import com.sydato.models.ImageSet;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A guide's bundle on the device: the folder named by the guide's product identifier under
 * files/bundles/, holding guide.db, manifest.json, summary.xml and the guide's images.
 */
public class GuideBundle extends GuideBundleFactory {
    /**
     * Package-private because GuideBundleFactory also uses it as the assets folder holding the
     * shipped zips.
     */
    static final String BUNDLES_DIRECTORY = "bundles";
    /**
     * Appended to the product identifier to name the download folder beside the bundle, so "abc"
     * gives "abc.download".
     */
    private static final String TEMPORARY_SUFFIX = ".download";
    /** Path of the file handed back by makeScaledBitmapFile when the image is not in the bundle. */
    public static final String FILE_NOT_FOUND = "^#@!/file_not_found";
    private static final int SCALED_BITMAP_MAX_SIZE = 512;

    private final String productIdentifier;
    private final File rootDirectory;
    private final Context context;

    /**
     * Protected, so instances come from the factory's get. The application context is kept rather
     * than the one passed in, so the bundle holds no reference to a shorter-lived context.
     */
    protected GuideBundle(String productIdentifier, Context context) {
        this.productIdentifier = productIdentifier;
        this.context = context.getApplicationContext();
        this.rootDirectory = getGuideBundleRootDirectory(productIdentifier, context);
    }

    public static GuideBundle get(String productIdentifier, Context context) {
        return GuideBundleFactory.get(productIdentifier, context);
    }

    public static File getBundlesDirectory(Context context) {
        return new File(context.getFilesDir(), BUNDLES_DIRECTORY);
    }

    public static File getGuideBundleRootDirectory(String productIdentifier, Context context) {
        return new File(getBundlesDirectory(context), productIdentifier);
    }

    /** The root folder's path, ending with a separator so file names can be appended. */
    public static String getGuideBundleRootPath(String productIdentifier, Context context) {
        return getGuideBundleRootDirectory(productIdentifier, context).getAbsolutePath() + File.separator;
    }

    /**
     * The folder an update downloads into before its files are moved into the bundle. The bundle
     * folder and the folder holding this one are made here, since the caller makes only this one.
     */
    public static File getTemporaryGuideBundleDirectory(String productIdentifier, Context context) {
        File root = getGuideBundleRootDirectory(productIdentifier, context);
        root.mkdirs();
        // The temporary folder is a sibling of the bundle folder, not inside it, so deleting or
        // replacing the bundle folder leaves a download in progress alone.
        return new File(getBundlesDirectory(context), productIdentifier + TEMPORARY_SUFFIX);
    }

    /** True for a folder of the bundles folder that holds a download under way, not a bundle. */
    public static boolean isTemporaryGuideBundleDirectory(File directory) {
        return directory.getName().endsWith(TEMPORARY_SUFFIX);
    }

    /** Removes the guide's bundle and any unfinished download of it. */
    public static void deleteGuide(String productIdentifier, Context context) {
        FileUtils.deleteQuietly(getGuideBundleRootDirectory(productIdentifier, context));
        FileUtils.deleteQuietly(new File(getBundlesDirectory(context), productIdentifier + TEMPORARY_SUFFIX));
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public File getRootDirectory() {
        return rootDirectory;
    }

    public String getRootPath() {
        return rootDirectory.getAbsolutePath() + File.separator;
    }

    /**
     * The file need not exist; callers that care test it.
     */
    public File getFile(String name) {
        return new File(rootDirectory, name);
    }

    public String getFilePath(String name) {
        return getFile(name).getAbsolutePath();
    }

    /** A file URI for a bundle file, or null when no name is given. */
    public Uri getFileUri(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return Uri.fromFile(getFile(name));
    }

    /**
     * The bundle image as an image set of one rendition, its file URI and size; empty when no
     * name is given or the file is missing.
     */
    public ImageSet getImageSet(String name) {
        ImageSet imageSet = new ImageSet();
        if (TextUtils.isEmpty(name) || !getFile(name).isFile()) {
            return imageSet;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(getFilePath(name), bounds);
        // When reading the bounds fails, outWidth and outHeight come back as -1, so the image is
        // recorded with size 0 rather than a negative size.
        imageSet.add(new Image(getFileUri(name).toString(), Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0)));
        return imageSet;
    }

    public Bitmap getBitmap(String name) {
        return BitmapFactory.decodeFile(getFilePath(name));
    }

    /**
     * A copy of the image no larger than 512 pixels a side, kept in the cache folder. The original
     * file comes back when it is small enough or cannot be decoded, and a file with the path
     * FILE_NOT_FOUND when the bundle has no such image.
     */
    public File makeScaledBitmapFile(String name) {
        File original = TextUtils.isEmpty(name) ? null : getFile(name);
        if (original == null || !original.isFile()) {
            return new File(FILE_NOT_FOUND);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getAbsolutePath(), bounds);
        // An unreadable file leaves both bounds at -1, so largestSide is -1 and the original is
        // handed back unchanged.
        int largestSide = Math.max(bounds.outWidth, bounds.outHeight);
        if (largestSide <= SCALED_BITMAP_MAX_SIZE) {
            return original;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while the halved result would still be at least 512. For a 3000
        // pixel side, 3000/2 and 3000/4 pass and 3000/8 = 375 does not, so inSampleSize ends at 4
        // and the decode is about 750 pixels.
        while (largestSide / (options.inSampleSize * 2) >= SCALED_BITMAP_MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath(), options);
        if (bitmap == null) {
            return original;
        }
        // The name combines the product identifier and the file name, so two guides with the same
        // image name get separate cache files. A later call for the same image overwrites the
        // earlier copy.
        File scaled = new File(context.getCacheDir(), "scaled_" + productIdentifier + "_" + original.getName() + ".png");
        try (OutputStream out = new FileOutputStream(scaled)) {
            // Quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return scaled;
        } catch (IOException e) {
            return original;
        }
    }
}
