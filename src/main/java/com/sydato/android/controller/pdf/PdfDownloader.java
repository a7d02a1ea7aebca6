/*
 * Downloads a PDF into cache/pdf, naming the file after the URL's last path segment, on a shared
 * single-thread executor. The calling thread waits for the download, then asks PdfCreator to build
 * a viewer intent for the file and adds the title to it.
 */
package com.sydato.android.controller.pdf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Opens a PDF at a URL: downloads it (off the main thread) into the app's cache, under the URL's
 * file name, and hands the file to a viewer with the document's title.
 */
public class PdfDownloader extends PdfCreator {

    /**
     * Static and single-threaded, so downloads from every instance run one at a time.
     */
    private static final ExecutorService DOWNLOADS = Executors.newSingleThreadExecutor();

    private final String url;
    private final String title;
    private final Context context;

    private PdfDownloader(String url, String title, Context context) {
        this.url = url;
        this.title = title;
        this.context = context;
    }

    public static PdfDownloader get(String url, String title, Context context) {
        return new PdfDownloader(url, title, context);
    }

    /**
     * Null when the file can't be downloaded.
     */
    @Override
    public Pdf create() {
        File folder = new File(context.getCacheDir(), "pdf");
        // A URL ending in /files/map.pdf gives "map.pdf". A URL with no path segment gives null,
        // which the next line replaces with "document.pdf".
        String name = Uri.parse(url).getLastPathSegment();
        // Downloads of two URLs with the same last segment write to the same file.
        File file = new File(folder, name == null ? "document.pdf" : name);
        try {
            // The caller blocks for up to 60 seconds. A timeout, an interruption or any I/O error
            // from the task ends up in the catch below.
            DOWNLOADS.submit(() -> {
                folder.mkdirs();
                try (InputStream in = new URL(url).openStream()) {
                    // REPLACE_EXISTING overwrites an earlier download of the same name rather than
                    // failing.
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                return null;
            }).get(60, TimeUnit.SECONDS);
        } catch (Exception e) {
            return null;
        }
        // Only reached after the copy finished within the time limit.
        Intent intent = intentFromFileExternal(file, context);
        // Sets the document's title as the viewer's EXTRA_TITLE.
        intent.putExtra(Intent.EXTRA_TITLE, title);
        return new Pdf(intent);
    }
}
