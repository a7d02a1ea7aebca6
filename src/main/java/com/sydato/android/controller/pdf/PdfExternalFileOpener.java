/*
 * Resolves a path against the external storage root, then builds the viewer intent through
 * PdfCreator.
 */
package com.sydato.android.controller.pdf;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Opens a PDF on the device's external storage, its path given from that storage's root.
 */
class PdfExternalFileOpener extends PdfCreator {

    private final String external;
    private final Context context;

    PdfExternalFileOpener(String external, Context context) {
        this.external = external;
        this.context = context;
    }

    @Override
    public Pdf create() {
        // "Download/a.pdf" resolves under the storage root. The file's existence is not checked
        // here.
        return new Pdf(intentFromFileExternal(new File(Environment.getExternalStorageDirectory(), external), context));
    }
}
