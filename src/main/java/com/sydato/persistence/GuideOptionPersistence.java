/*
 * Reads settings from the guide database's key and value option rows.
 */
package com.sydato.persistence;

import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideOption;
import com.sydato.persistence.guide.GuideOptionDao;

import java.util.List;

/**
 * A guide's options (the key and value rows of guidebook_options).
 */
public class GuideOptionPersistence {
    private static final String ALLOW_RATING = "allowRating";
    private static final String ENABLED = "1";

    private final DaoSession session;

    public GuideOptionPersistence(DaoSession session) {
        this.session = session;
    }

    /** Whether the guide lets attendees rate it: its allowRating option is "1". */
    public boolean rating() {
        // No ordering is given, so if several rows share the key, whichever one SQLite returns
        // first decides.
        List<GuideOption> options = session.getGuideOptionDao().queryBuilder()
                .where(GuideOptionDao.Properties.Key.eq(ALLOW_RATING)).limit(1).list();
        // A missing row, a null value or any text other than exactly "1" counts as off.
        return !options.isEmpty() && ENABLED.equals(options.get(0).getValue());
    }
}
