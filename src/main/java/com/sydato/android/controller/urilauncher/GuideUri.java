/*
 * Immutable value that GuideUriParser fills in and that launchers and module factories read
 * through public final fields. NO_GUIDE_ID marks a link to a space alone. Parameters keeps the
 * query keys in link order and gives only read access.
 */
package com.sydato.android.controller.urilauncher;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A parsed guide link, gb://[space/<space uid>/]guide/<guide id>[/<module>[/<object id>]][?...]:
 * the space (null when the link names none), the guide, the module and object it points at (null
 * when absent), its query parameters and the link itself.
 */
public class GuideUri {

    public static final int NO_GUIDE_ID = -1;

    /**
     * The query parameters of the link, each with its first value.
     */
    public static class Parameters {
        /**
         * The constructor copies the caller's map, so later changes to that map don't show here,
         * and key order follows the source map.
         */
        private final Map<String, String> values;

        public Parameters(Map<String, String> values) {
            this.values = new LinkedHashMap<>(values);
        }

        public Set<String> getKeys() {
            // Read-only view of the private map, which never changes after construction.
            return Collections.unmodifiableSet(values.keySet());
        }

        public boolean hasKey(String key) {
            return values.containsKey(key);
        }

        public String get(String key) {
            // Null when the key is absent.
            return values.get(key);
        }
    }

    /**
     * The whole link as given; messages quote it.
     */
    public final String guideUri;
    public final String spaceUid;
    public final int guideId;
    public final String module;
    /**
     * Kept as text; NewIntentFactory passes it on unchanged as the "id" extra.
     */
    public final String objectId;
    public final Parameters parameters;

    public GuideUri(String guideUri, String spaceUid, int guideId, String module, String objectId, Parameters parameters) {
        this.guideUri = guideUri;
        this.spaceUid = spaceUid;
        this.guideId = guideId;
        this.module = module;
        this.objectId = objectId;
        this.parameters = parameters;
    }

    public boolean hasGuideId() {
        return guideId != NO_GUIDE_ID;
    }

    public boolean hasModule() {
        return module != null;
    }
}
