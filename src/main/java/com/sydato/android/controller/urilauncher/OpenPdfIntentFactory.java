/*
 * Turns a pdf module link into a viewer intent. It reads dataSource and title from the query and
 * asks PdfCreator for a Pdf. It fails with CouldNotCreateIntentException when the source is
 * missing or no Pdf results.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.controller.pdf.Pdf;
import com.sydato.android.controller.pdf.PdfCreator;

/**
 * The guide's PDF module (module "pdf"): downloads the menu item's document (its "dataSource")
 * and opens it in a viewer app.
 */
public class OpenPdfIntentFactory extends ModuleIntentFactory {

    @Override
    protected Intent createBaseIntent(GuideUri uri, Context context) {
        String url = uri.parameters.get("dataSource");
        if (url == null) {
            throw new CouldNotCreateIntentException("No document in " + uri.guideUri);
        }
        // title is null when the link has none.
        Pdf pdf = PdfCreator.fromUrl(url, uri.parameters.get("title"), context).create();
        if (pdf == null) {
            throw new CouldNotCreateIntentException("Could not download " + url);
        }
        return pdf.getIntent();
    }
}
