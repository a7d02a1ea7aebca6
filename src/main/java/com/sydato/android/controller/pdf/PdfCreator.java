package com.sydato.android.controller.pdf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Abstracts away the idea of opening a pdf, regardless of where the PDF
 * comes from. Creates a class that is able to open a PDF file.
 */
public abstract class PdfCreator {

    protected static final String MIME_TYPE = "application/pdf";

    /**
     * Each factory picks the opener for where the PDF lives; fromUrl goes through
     * PdfDownloader.get instead of a constructor.
     */
    public static PdfCreator fromExternalFile(String external, Context context) {
        return new PdfExternalFileOpener(external, context);
    }

    public static PdfCreator fromInternalFile(String internal, Context context) {
        return new PdfInternalFileOpener(internal, context);
    }

    public static PdfCreator fromUrl(String url, String title, Context context) {
        return PdfDownloader.get(url, title, context);
    }

    /**
     * Wraps the file in a content URI from the app FileProvider and grants read access, so a
     * viewer app can open it. The authority must match the provider declared in the manifest, or
     * getUriForFile throws.
     */
    protected static Intent intentFromFileExternal(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        String authority = "com.sydato.apps.uilstate.android.provider";
        Uri uri = FileProvider.getUriForFile(context, authority, file);

        intent.setDataAndType(uri, MIME_TYPE);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return intent;
    }

    /**
     * Subclasses must override this to operate/get a Pdf object.
     */
    public abstract Pdf create();

}
