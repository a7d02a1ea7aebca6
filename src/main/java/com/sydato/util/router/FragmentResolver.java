/*
 * Keeps a static map from module name to provider, filled by register, and uses it to turn a guide
 * menu link into a fragment. guidePath strips the optional space prefix, so both link shapes yield
 * the list guide id, module, object id. canResolve checks the module against the map. resolve
 * builds the argument bundle and asks that module's provider for a new fragment, so providers must
 * be registered before resolve is called.
 */
package com.sydato.util.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a guide menu item inside the guide container: the module of its gb://guide/<id>/<module>
 * link picks the provider registered for that module, which makes the fragment. The fragment gets
 * the guide (guide_id, space_uid), the object id ("id"), the item's name ("title") and every query
 * parameter of the link as arguments.
 */
public final class FragmentResolver {

    /**
     * Makes the fragment for one module; each resolve gets a fresh fragment.
     */
    public abstract static class BaseProvider {

        protected abstract Fragment makeFragment();

        public Fragment getFragment(Bundle arguments) {
            Fragment fragment = makeFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    private static final Map<String, BaseProvider> PROVIDERS = new HashMap<>();

    private FragmentResolver() {
    }

    public static void register(String module, BaseProvider provider) {
        // Registering a module a second time replaces its earlier provider.
        PROVIDERS.put(module, provider);
    }

    /**
     * The module of a gb://guide/<id>/<module>[/<object id>] or
     * gb://space/<uid>/guide/<id>/<module>[/<object id>] link, or null for any other uri.
     */
    private static List<String> guidePath(Uri uri) {
        if (uri == null || !"gb".equals(uri.getScheme()) || uri.getHost() == null) return null;

        List<String> segments = uri.getPathSegments();
        if ("space".equals(uri.getHost()) && segments.size() > 2 && "guide".equals(segments.get(1))) {
            return segments.subList(2, segments.size());
        }
        // A space link without the guide part, or any other host, gives null.
        return "guide".equals(uri.getHost()) ? segments : null;
    }

    private static String getModule(String url) {
        List<String> path = guidePath(url == null ? null : Uri.parse(url));
        // The module is the second element, so a link that names only a guide id has no module.
        return path != null && path.size() > 1 ? path.get(1) : null;
    }

    public static boolean canResolve(String url, Context context) {
        String module = getModule(url);
        return module != null && PROVIDERS.containsKey(module);
    }

    /**
     * The fragment for the url, or null when no provider is registered for its module.
     */
    public static Fragment resolve(String url, Context context, int guideId, String name) {
        if (!canResolve(url, context)) return null;

        Uri uri = Uri.parse(url);
        List<String> path = guidePath(uri);

        Bundle arguments = new Bundle();
        // Query parameters go in first, so a parameter named id, space_uid, guide_id or title is
        // overwritten by the values set below.
        for (String key : uri.getQueryParameterNames()) {
            arguments.putString(key, uri.getQueryParameter(key));
        }
        if (path.size() > 2) {
            arguments.putString("id", path.get(2));
        }
        if ("space".equals(uri.getHost())) {
            // Segment 0 of a space link is the space uid, for example abc in the link traced
            // above.
            arguments.putString("space_uid", uri.getPathSegments().get(0));
        }
        // Stored as a long from the int guideId, so the fragment must read it with getLong.
        arguments.putLong("guide_id", guideId);
        arguments.putString("title", name);

        // canResolve has already shown that the path is non-null and its module is registered, so
        // this get finds a provider.
        return PROVIDERS.get(path.get(1)).getFragment(arguments);
    }
}
