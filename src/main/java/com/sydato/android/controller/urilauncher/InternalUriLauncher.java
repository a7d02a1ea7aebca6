package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydato.util.router.UriLauncher;

/**
 * Base for the launchers of the app's own gb:// links. Validation refuses any other scheme; a
 * subclass adds its own checks in validateInternal (calling super first), parses the uri into its
 * launch object and builds the intent from that.
 *
 * @param <T> what the uri is parsed into
 */
public abstract class InternalUriLauncher<T> extends UriLauncher {

    /**
     * The scheme that all internal links and GBUriParser require; DefaultExternalUriLauncher
     * refuses it.
     */
    public static final String SCHEME = "gb";

    protected InternalUriLauncher(String uriString) {
        super(uriString);
    }

    /**
     * The host of a gb:// uri ("guide", "space", "profile", ...), or null when it has none.
     */
    protected static String getHost(String uriString) {
        // Does no scheme check of its own; subclasses call it after super.validateInternal.
        return Uri.parse(uriString).getHost();
    }

    protected abstract T parseLaunchObject(String uriString, Context context);

    protected abstract Intent getBaseIntent(T launchObject, Context context);

    public void validateInternal(String uriString, Context context) {
        // A null string is refused here, before any subclass parses it.
        if (uriString == null || !SCHEME.equals(Uri.parse(uriString).getScheme())) {
            throw new UriLauncher.ValidationException("Not a gb:// uri: " + uriString);
        }
    }

    @Override
    public final void validate(Context context) {
        validateInternal(getUriString(), context);
    }

    @Override
    public Intent getIntent(Context context) {
        // Parses and then builds, with no validation between the two steps.
        return getBaseIntent(parseLaunchObject(getUriString(), context), context);
    }
}
