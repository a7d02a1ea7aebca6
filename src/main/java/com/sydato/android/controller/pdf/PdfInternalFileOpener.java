/*
 * Resolves a path against the app's files folder, then builds the viewer intent through
 * PdfCreator.
 */
package com.sydato.android.controller.pdf;

import android.content.Context;

import java.io.File;

/**
 * Opens a PDF in the app's own files, its path given from the app's files folder.
 */
class PdfInternalFileOpener extends PdfCreator {

    private final String internal;
    private final Context context;

    PdfInternalFileOpener(String internal, Context context) {
        this.internal = internal;
        this.context = context;
    }

    @Override
    public Pdf create() {
        // "guides/a.pdf" resolves under getFilesDir(). Nothing here checks that the file exists.
        return new Pdf(intentFromFileExternal(new File(context.getFilesDir(), internal), context));
    }
}
