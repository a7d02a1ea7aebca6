/*
 * Background task that loads schedule rows for one guide. execute opens the guide database, the
 * guide's DAO session from Persistence and a new app session. It then builds a greenDAO query over
 * GuideEvent from the SessionQuery's SQL fragment, sort order, offset and limit, and turns each
 * event into a ScheduleRowData through ScheduleRowDataFactory. A missing database, session or DAO,
 * or a caught null-pointer, out-of-memory or corrupt-database error, ends in a null result rather
 * than an exception. onPostExecute hands the result, which may be null, to the listener given to
 * setListener. The constructor is private, so instances come from getLoadAll, which returns the
 * nested All subclass.
 */
package com.sydato.android.feed;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.content.Context;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.text.TextUtils;

import com.sydato.android.model.ScheduleRowData;
import com.sydato.android.model.ScheduleRowDataFactory;
import com.sydato.android.network.Task;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.EventConnectionDao;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MyScheduleItemDao;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventDao;
import com.sydato.persistence.guide.GuideEventLocationDao;
import com.sydato.persistence.guide.GuideTrackDao;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.CrashlyticsUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public abstract class LoadSessionItems extends Task<List<ScheduleRowData>> {
    public static final String TAG = "LoadSessionItems";

    public static LoadSessionItems getLoadAll(SessionQuery query, Guide guide, Context context) {
        return new All(query, guide, context);
    }

    private static class All extends LoadSessionItems {
        private All(SessionQuery query, Guide guide, Context context) {
            super(query, guide, context);
        }
    }

    /**
     * Set in execute rather than in the constructor, so it stays null until the task runs.
     */
    protected GuideDatabase guideDb;
    private Context context;
    protected SessionQuery query;

    private Guide guide;
    private Listener listener;

    private LoadSessionItems(SessionQuery query, Guide guide, Context context) {
        this.query = query;
        this.context = context;
        this.guide = guide;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected List<ScheduleRowData> execute() throws Cancelled {

        guideDb = guide.getDatabase(context);

        if (guideDb == null) return null;

        // The session is looked up by the global GlobalsUtil.GUIDE_ID, not by the guide passed in.
        // A null map or a missing entry ends the task with null.
        DaoSession session = Persistence.GUIDE_SESSION != null ? Persistence.GUIDE_SESSION.get(GlobalsUtil.GUIDE_ID) : null;
        if (session == null) return null;

        GuideEventLocationDao guideEventLocationDao = session.getGuideEventLocationDao();

        GuidebookDatabase app = new GuidebookDatabase(context);
        com.sydato.persistence.DaoSession appSession = app.newAppSession();
        if (appSession == null) return null;

        EventConnectionDao eventConnectionDao = appSession.getEventConnectionDao();
        // getSession() is called twice. If either call returns null, the track DAO is null and the
        // task returns null.
        GuideTrackDao guideTrackDao = guideDb.getSession() != null ? guideDb.getSession().getGuideTrackDao() : null;
        // The task also stops when the global GlobalsUtil.GUIDE is null.
        if (eventConnectionDao == null || guideTrackDao == null || GlobalsUtil.GUIDE == null) {
            return null;
        }

        try {
            ScheduleRowDataFactory factory = new ScheduleRowDataFactory(LocalDate.now(), 0, guide.getSummary().dateTimeZone, context, guideTrackDao, eventConnectionDao, guideEventLocationDao);

            MyScheduleItemDao myScheduleItemDao = appSession.getMyScheduleItemDao();

            QueryBuilder<GuideEvent> queryBuilder = session.getGuideEventDao().queryBuilder();
            // TextUtils.isEmpty is true for null or empty, so either case adds no where clause and
            // every GuideEvent in the session is selected. Otherwise the raw SQL fragment is
            // inserted unchanged as a StringCondition.
            if (!TextUtils.isEmpty(query.getFullQuery())) {
                queryBuilder.where(new WhereCondition.StringCondition(query.getFullQuery()));
            }

            // Sorts ascending by start-time string, then rank, then name, then end-time string.
            // Each later key only breaks ties left by the earlier ones.
            queryBuilder.orderAsc(GuideEventDao.Properties.GuideZonedStartTimeString, GuideEventDao.Properties.Rank, GuideEventDao.Properties.Name, GuideEventDao.Properties.GuideZonedEndTimeString);
            // hasOffset and hasLimit are true only for values above zero, so the default -1 and an
            // explicit 0 both leave the query unbounded. For example, setLimit(20) with the offset
            // left at -1 returns the first 20 matching rows.
            if (query.hasOffset()) {
                queryBuilder.offset(query.getOffset());
            }
            if (query.hasLimit()) {
                queryBuilder.limit(query.getLimit());
            }
            List<GuideEvent> events = queryBuilder.list();

            List<ScheduleRowData> sessionItems = null;

            // A null list leaves sessionItems null, which the listener cannot tell apart from a
            // failure. An empty list gives an empty result.
            if (events != null) {
                sessionItems = new ArrayList<>(events.size());
                for (GuideEvent event : events) {
                    // Each event's dates are set up with the guide's time zone before the factory
                    // reads the event.
                    event.initDates(guide.getSummary().dateTimeZone);
                    sessionItems.add(factory.fromGuideEvent(guide, event, myScheduleItemDao, true));
                }
            }

            return sessionItems;
        } catch (NullPointerException ex) {
            // guideTrackDao cannot be null here, because the earlier check already returned in
            // that case. Its database is sent to the debug report together with the exception and
            // the guide id.
            CrashlyticsUtil.sendDatabaseDebugReportForEvent(guideTrackDao.getDatabase(), ex, guide.getGuideId(), 0);
            return null;
        } catch (OutOfMemoryError e) {
            CrashLogger.logException(e);
            return null;
        } catch (SQLiteDatabaseCorruptException ex) {
            CrashlyticsUtil.sendDatabaseDebugReportForEvent(guideTrackDao.getDatabase(), ex, guide.getGuideId(), 0);
            return null;
        }
    }

    @Override
    protected void onPostExecute() {
        // Without a listener the result is still computed but never delivered.
        if (listener != null) {
            List<ScheduleRowData> sessionRows = getResult();
            listener.onItemsLoaded(sessionRows);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onItemsLoaded(List<ScheduleRowData> sessionLi);
    }
}
