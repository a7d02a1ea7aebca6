package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses guide links: gb://guide/<guide id>[/<module>[/<object id>]] and the same under a space,
 * gb://space/<space uid>/guide/<guide id>[...]; gb://space/<space uid> alone gives a GuideUri with
 * that space and no guide id. Any other link throws ParseException.
 */
public class GuideUriParser extends GBUriParser<GuideUri> {

    /**
     * The context is accepted but not kept.
     */
    public GuideUriParser(Context context) {
    }

    @Override
    protected GuideUri parse(String uriString, Uri uri, String host, List<String> segments) {
        String spaceUid = null;
        List<String> guidePath;

        if ("space".equals(host)) {
            if (segments.isEmpty()) throw new ParseException("No space uid in " + uriString);
            spaceUid = segments.get(0);
            if (segments.size() == 1) {
                return new GuideUri(uriString, spaceUid, GuideUri.NO_GUIDE_ID, null, null, parameters(uri));
            }
            if (!"guide".equals(segments.get(1)) || segments.size() < 3) {
                throw new ParseException("Not a guide link: " + uriString);
            }
            guidePath = segments.subList(2, segments.size());
        } else if ("guide".equals(host)) {
            if (segments.isEmpty()) throw new ParseException("No guide id in " + uriString);
            guidePath = segments;
        } else {
            throw new ParseException("Not a guide link: " + uriString);
        }

        // guidePath is non-empty on both branches, so get(0) exists; a non-number throws
        // ParseException.
        int guideId = parseId(guidePath.get(0), uriString);
        String module = guidePath.size() > 1 ? guidePath.get(1) : null;
        String objectId = guidePath.size() > 2 ? guidePath.get(2) : null;

        return new GuideUri(uriString, spaceUid, guideId, module, objectId, parameters(uri));
    }

    /**
     * The module of a guide link (gb://guide/<id>/<module>...), or null for a link to a guide's
     * menu or one that is no guide link.
     */
    public String getModuleFromUrl(String url) {
        try {
            // A null url also lands here and returns null, because parse throws ParseException for
            // it.
            return parse(url).module;
        } catch (ParseException e) {
            return null;
        }
    }

    private static GuideUri.Parameters parameters(Uri uri) {
        Map<String, String> values = new LinkedHashMap<>();
        // getQueryParameter returns the first value of a repeated key, so ?id=1&id=2 keeps 1.
        for (String key : uri.getQueryParameterNames()) {
            values.put(key, uri.getQueryParameter(key));
        }
        return new GuideUri.Parameters(values);
    }
}
