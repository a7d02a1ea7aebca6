package com.sydato.android.controller.urilauncher;

import android.net.Uri;

import java.util.List;

/**
 * Base for the parsers of gb:// links: checks the scheme and hands the subclass the host and the
 * path segments. A link that does not fit throws ParseException.
 *
 * @param <T> what a link is parsed into
 */
public abstract class GBUriParser<T> {

    /**
     * Unchecked, so callers such as GuideUriParser.getModuleFromUrl can catch it where they
     * choose.
     */
    public static class ParseException extends RuntimeException {
        public ParseException(String message) {
            super(message);
        }

        public ParseException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Also receives the original string, so the subclass can quote it in its error messages.
     */
    protected abstract T parse(String uriString, Uri uri, String host, List<String> segments);

    public T parse(String uriString) {
        if (uriString == null) throw new ParseException("No uri.");

        Uri uri = Uri.parse(uriString);
        if (!InternalUriLauncher.SCHEME.equals(uri.getScheme())) {
            throw new ParseException("Not a gb:// uri: " + uriString);
        }
        return parse(uriString, uri, uri.getHost(), uri.getPathSegments());
    }

    /**
     * A path segment as a number; ParseException when it is not one.
     */
    protected static int parseId(String segment, String uriString) {
        try {
            // An optional sign is accepted; "12a", an empty segment or a value outside the int
            // range throws NumberFormatException, which is rewrapped with its cause kept.
            return Integer.parseInt(segment);
        } catch (NumberFormatException e) {
            throw new ParseException("Not a valid id '" + segment + "' in " + uriString, e);
        }
    }
}
