/*
 * Read-only queries over a guide's content database, all made through the one DaoSession given at
 * construction. Tours are found by id, by guide or all at once. The stops of a tour, and the path
 * points and images of a stop, come sorted by their Rank column. Media are looked up by tour and
 * track, or by stop and track. Nothing here writes, so the calls can be made in any order; each
 * list is built by a fresh query.
 */
package com.sydato.persistence;

import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourDao;
import com.sydato.persistence.guide.GuideTourMedia;
import com.sydato.persistence.guide.GuideTourMediaDao;
import com.sydato.persistence.guide.GuideTourMediaTrack;
import com.sydato.persistence.guide.GuideTourMediaTrackDao;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guide.GuideTourStopDao;
import com.sydato.persistence.guide.GuideTourStopImage;
import com.sydato.persistence.guide.GuideTourStopImageDao;
import com.sydato.persistence.guide.GuideTourStopPoint;
import com.sydato.persistence.guide.GuideTourStopPointDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide's tours from its content database: tours, their stops (in rank order), the path points
 * and images of each stop, and the audio tracks and media that go with them.
 */
public class TourPersistence {
    private final DaoSession session;

    public TourPersistence(DaoSession session) {
        this.session = session;
    }

    public GuideTour getGuideTour(long tourId) {
        // load returns null when no tour has this id.
        return session.getGuideTourDao().load(tourId);
    }

    public List<GuideTour> getGuideTours() {
        // Every tour in the database, of all guides, sorted by Rank.
        return session.getGuideTourDao().queryBuilder().orderAsc(GuideTourDao.Properties.Rank).list();
    }

    /** The ids of the guide's tours. */
    public List<Long> getTourIds(long guideId) {
        List<Long> ids = new ArrayList<>();
        // Tours come in database order, not by rank; a guide with no tours gives an empty list.
        for (GuideTour tour : session.getGuideTourDao().queryBuilder()
                .where(GuideTourDao.Properties.GuideId.eq(guideId)).list()) {
            ids.add(tour.getId());
        }
        return ids;
    }

    public List<GuideTourStop> getTourStops(long tourId) {
        return session.getGuideTourStopDao().queryBuilder()
                .where(GuideTourStopDao.Properties.TourId.eq(tourId))
                .orderAsc(GuideTourStopDao.Properties.Rank)
                .list();
    }

    public GuideTourStop getTourStop(long stopId) {
        return session.getGuideTourStopDao().load(stopId);
    }

    /** The tour's stop of this rank, or null. */
    public GuideTourStop getTourStopByRank(long tourId, int rank) {
        // limit(1) keeps unique() from throwing when two stops share a rank; one of them is then
        // returned, with no ordering to say which.
        return session.getGuideTourStopDao().queryBuilder()
                .where(GuideTourStopDao.Properties.TourId.eq(tourId), GuideTourStopDao.Properties.Rank.eq(rank))
                .limit(1)
                .unique();
    }

    /** The points of the path from the stop to the next, in order. */
    public List<GuideTourStopPoint> getTourStopPoints(long stopId) {
        return session.getGuideTourStopPointDao().queryBuilder()
                .where(GuideTourStopPointDao.Properties.TourStopId.eq(stopId))
                .orderAsc(GuideTourStopPointDao.Properties.Rank)
                .list();
    }

    public List<GuideTourStopImage> getTourStopImages(long stopId) {
        return session.getGuideTourStopImageDao().queryBuilder()
                .where(GuideTourStopImageDao.Properties.TourStopId.eq(stopId))
                .orderAsc(GuideTourStopImageDao.Properties.Rank)
                .list();
    }

    public long getTourStopImagesCount(long stopId) {
        // Counts in the database without loading any image.
        return session.getGuideTourStopImageDao().queryBuilder()
                .where(GuideTourStopImageDao.Properties.TourStopId.eq(stopId))
                .count();
    }

    /** The tour's audio tracks (for example one per language), in order. */
    public List<GuideTourMediaTrack> getTourMediaTracks(long tourId) {
        return session.getGuideTourMediaTrackDao().queryBuilder()
                .where(GuideTourMediaTrackDao.Properties.TourId.eq(tourId))
                .orderAsc(GuideTourMediaTrackDao.Properties.Rank)
                .list();
    }

    /** The media of the tour that belong to the track. */
    public List<GuideTourMedia> getTourMedia(long tourId, long trackId) {
        // No ordering is applied, so the media come in database order.
        return session.getGuideTourMediaDao().queryBuilder()
                .where(GuideTourMediaDao.Properties.TourId.eq(tourId), GuideTourMediaDao.Properties.TrackId.eq(trackId))
                .list();
    }

    /**
     * The stop's medium on the track. With fallBackToAnyTrack, a stop without media on that track
     * gives its first medium on any track. Null when there is none.
     */
    public GuideTourMedia getTourMediaByTrack(long trackId, long stopId, boolean fallBackToAnyTrack) {
        // First the stop's medium on the requested track, at most one row.
        QueryBuilder<GuideTourMedia> onTrack = session.getGuideTourMediaDao().queryBuilder()
                .where(GuideTourMediaDao.Properties.TourStopId.eq(stopId), GuideTourMediaDao.Properties.TrackId.eq(trackId))
                .limit(1);
        List<GuideTourMedia> media = onTrack.list();
        // Example: stop 7 has media only on track 3, and trackId is 2. The first query finds
        // nothing. With fallBackToAnyTrack, the second query filters by stop alone and returns the
        // track 3 medium; without it the method returns null. The fallback is unordered, so when
        // several tracks have media the database decides which one comes back.
        if (media.isEmpty() && fallBackToAnyTrack) {
            media = session.getGuideTourMediaDao().queryBuilder()
                    .where(GuideTourMediaDao.Properties.TourStopId.eq(stopId))
                    .limit(1)
                    .list();
        }
        return media.isEmpty() ? null : media.get(0);
    }
}
