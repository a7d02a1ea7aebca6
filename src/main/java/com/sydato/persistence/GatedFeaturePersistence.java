/*
 * Decides whether content is locked for an attendee group by looking up each of the content's
 * categories in the guide database's gate rows for that content type.
 */
package com.sydato.persistence;

import android.text.TextUtils;

import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideGatedFeature;
import com.sydato.persistence.guide.GuideGatedFeatureDao;

import java.util.Arrays;
import java.util.List;

/**
 * A guide's gated content: categories of content that only some attendee groups may open.
 */
public class GatedFeaturePersistence {
    public static final String CONTENT_TYPE_CUSTOM_LIST = "custom_list";

    private final DaoSession session;

    public GatedFeaturePersistence(DaoSession session) {
        this.session = session;
    }

    /**
     * True when one of the categories (ids separated by '|' or ',') is gated for this kind of
     * content and the attendee group is not among the groups let in.
     */
    public boolean isGatedFeature(String userGroupId, String categories, String contentType) {
        if (TextUtils.isEmpty(categories)) {
            return false;
        }
        // For example "12|7," gives "12" and "7" plus an empty piece; blank pieces are skipped,
        // and ids are trimmed before the query.
        for (String category : categories.split("[|,]")) {
            if (category.trim().isEmpty()) {
                continue;
            }
            List<GuideGatedFeature> gates = session.getGuideGatedFeatureDao().queryBuilder()
                    .where(GuideGatedFeatureDao.Properties.ContentType.eq(contentType),
                            GuideGatedFeatureDao.Properties.CategoryId.eq(category.trim()))
                    .list();
            for (GuideGatedFeature gate : gates) {
                String groups = gate.getUserGroupIds();
                // A gate with no group list locks everyone out. Otherwise group ids are matched
                // exactly and untrimmed, so with groups "3,5" a user group of "4" or null is gated
                // and "5" is not.
                if (groups == null || !Arrays.asList(groups.split(",")).contains(userGroupId)) {
                    return true;
                }
            }
        }
        return false;
    }
}
