/*
 * Wraps the greenDAO table that records, per downloaded guide's product identifier, the spaces it
 * was reached through. Changes are made in memory on a relation and are stored only when update is
 * called.
 */
package com.sydato.persistence.spaces;

import android.content.Context;

import com.sydato.persistence.GuideToSpaceRelation;
import com.sydato.persistence.GuideToSpaceRelationDao;
import com.sydato.persistence.GuidebookDatabase;

/**
 * Reads and writes which spaces each downloaded guide was reached through.
 */
public class GuideToSpaceRelationWrapper {
    private final GuideToSpaceRelationDao dao;

    public GuideToSpaceRelationWrapper(Context context) {
        // Each wrapper opens its own app session on a new GuidebookDatabase.
        dao = new GuidebookDatabase(context).newAppSession().getGuideToSpaceRelationDao();
    }

    /** The guide's relation, or null when it has none. */
    public GuideToSpaceRelation getRelation(String productIdentifier) {
        return dao.load(productIdentifier);
    }

    /** The guide's relation; a new one without spaces when it has none (stored by update). */
    public GuideToSpaceRelation getOrCreateRelation(String productIdentifier) {
        GuideToSpaceRelation relation = getRelation(productIdentifier);
        // The new relation is returned without saving; it reaches the table only if the caller
        // passes it to update.
        return relation != null ? relation : new GuideToSpaceRelation(productIdentifier, null);
    }

    public void update(GuideToSpaceRelation relation) {
        // insertOrReplace stores a new relation or overwrites the one with the same product
        // identifier.
        dao.insertOrReplace(relation);
    }

    public void removeGuide(String productIdentifier) {
        dao.deleteByKey(productIdentifier);
    }
}
