/*
 * Wraps a single guide content DaoSession, which is set once when the object is built and never
 * replaced.
 */
package com.sydato.persistence;

import com.sydato.persistence.guide.DaoSession;

/**
 * A guide's content database session, kept per guide by Persistence.GUIDE_PERSISTENCE.
 */
public class GuidePersistence {
    private final DaoSession session;

    public GuidePersistence(DaoSession session) {
        this.session = session;
    }
}
