/*
 * Picks the sponsors of a guide from the guide database, ordered by sponsor id. next walks forward
 * from a given sponsor and wraps to the first one, nextByIndex picks by position in that same id
 * order, and size counts them. Example: with sponsor ids 3, 7 and 9, next after 7 gives 9, next
 * after 9 wraps to 3, and nextByIndex with 1 gives 7.
 */
package com.sydato.persistence;

import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteDiskIOException;

import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.guide.GuideSponsor;
import com.sydato.persistence.guide.GuideSponsorDao;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

public class SponsorPersistence {
    private final GuideSponsorDao sponsorDao;

    /**
     * Uses the DaoSession of the guide package, not the one in this package.
     */
    public SponsorPersistence(com.sydato.persistence.guide.DaoSession daoSession) {
        sponsorDao = daoSession.getGuideSponsorDao();
    }

    public GuideSponsor next(long guideId, long sponsorId) {
        WhereCondition guideCondition = GuideSponsorDao.Properties.GuideId.eq(guideId);

        // A sponsorId of 0 or below skips this search and goes straight to the first sponsor.
        if (sponsorId > 0) {
            Property sponsorIdProperty = GuideSponsorDao.Properties.Id;
            WhereCondition sponsorIdCondition = sponsorIdProperty.gt(sponsorId);
            // Finds the smallest id above sponsorId within this guide; limit 1 means unique sees
            // at most one row.
            GuideSponsor nextSponsor = sponsorDao.queryBuilder()
                    .where(guideCondition, sponsorIdCondition)
                    .orderAsc(sponsorIdProperty)
                    .limit(1).unique();
            if (nextSponsor != null) {
                return nextSponsor;
            }
        }

        // No sponsor after the given one: wrap around to the first sponsor of the guide
        try {
            // Returns null when the guide has no sponsors. Database corruption or disk I/O errors
            // from this query are logged and also give null.
            return sponsorDao.queryBuilder()
                    .where(guideCondition)
                    .orderAsc(GuideSponsorDao.Properties.Id)
                    .limit(1).unique();
        } catch (SQLiteDatabaseCorruptException | SQLiteDiskIOException e) {
            CrashLogger.logException(e);
            return null;
        }
    }

    public GuideSponsor nextByIndex(long guideId, int indexWrapped) {
        WhereCondition guideCondition = GuideSponsorDao.Properties.GuideId.eq(guideId);

        // Each call loads the guide's whole sponsor list. A negative index, or one at or past the
        // list size, gives null.
        if (indexWrapped >= 0) {
            List<GuideSponsor> guideSponsors = sponsorDao.queryBuilder().where(guideCondition)
                    .orderAsc(GuideSponsorDao.Properties.Id).list();
            if (indexWrapped < guideSponsors.size()) {
                return guideSponsors.get(indexWrapped);
            }
        }

        return null;
    }

    public long size(long guideId) {
        WhereCondition guideCondition = GuideSponsorDao.Properties.GuideId.eq(guideId);
        // Counts the matching rows in the database without loading them.
        return sponsorDao.queryBuilder().where(guideCondition).count();
    }
    
}
