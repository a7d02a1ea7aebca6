/*
 * Validates a module link by building the module's intent once and turning a
 * CouldNotCreateIntentException into a ValidationException. getBaseIntentGuideExists then builds
 * the intent again through the same ModuleIntentFactory.createIntent.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;

import com.sydato.util.router.UriLauncher;

/**
 * Opens a module of a guide, gb://[space/<uid>/]guide/<id>/<module>[/<object id>], in the activity
 * that ModuleIntentFactory maps the module to. A module with no factory is left to the launchers
 * after this one.
 */
public class ModuleUriLauncher extends GuideUriLauncher {

    /**
     * Kept because validateUri receives no context.
     */
    private final Context context;

    public ModuleUriLauncher(Context context, String uri) {
        super(context, uri);
        this.context = context;
    }

    @Override
    protected void validateUri(GuideUri uri) {
        // A link to a guide with no module is refused.
        if (!uri.hasModule()) throw new UriLauncher.ValidationException("No module in " + uri.guideUri);
        try {
            // The intent is discarded; all that matters is whether building it throws.
            ModuleIntentFactory.createIntent(uri, uri.module, context);
        } catch (CouldNotCreateIntentException e) {
            throw new UriLauncher.ValidationException(e);
        }
    }

    @Override
    protected Intent getBaseIntentGuideExists(GuideUri uri, Context context) {
        return ModuleIntentFactory.createIntent(uri, uri.module, context);
    }
}
