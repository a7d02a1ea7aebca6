/*
 * Carries the viewer intent that a PdfCreator builds for a PDF file.
 */
package com.sydato.android.controller.pdf;

import android.content.Intent;

/**
 * A PDF file that a viewer app can open: the intent that hands it to one.
 */
public class Pdf {

    private final Intent intent;

    public Pdf(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
