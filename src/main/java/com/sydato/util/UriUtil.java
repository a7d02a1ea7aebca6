/*
 * Parses the link with Uri and tests only its path, so a query or a fragment after the file name
 * has no effect on the answer.
 */
package com.sydato.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Checks on links.
 */
public class UriUtil {

    /**
     * True when the link's path names a .pdf file, whatever its query or case.
     */
    public static boolean isPDF(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        // For example, a path of /files/Guide.PDF lowercases to end in .pdf and gives true; a null
        // path gives false.
        return path != null && path.toLowerCase().endsWith(".pdf");
    }
}
