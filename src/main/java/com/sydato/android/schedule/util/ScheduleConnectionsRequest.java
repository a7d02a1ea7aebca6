/*
 * Fetches per-event attendance data for one guide as a Task, along with the connection user ids
 * attending each event, and stores them locally. execute calls the API. persistResult copies
 * capacity, registered count and waitlist onto each locally known GuideEvent, rebuilds the
 * EventConnection table and saves the events. onPostExecute posts a refresh when any event
 * changed. The returned list holds only events found in the local database.
 */
package com.sydato.android.schedule.util;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.sydato.android.app.activity.guide.details.session.EventLimitedSync;
import com.sydato.android.feed.ui.SessionCardViewHelper;
import com.sydato.android.network.LegacyAccountApi;
import com.sydato.android.network.Task;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.EventConnection;
import com.sydato.persistence.EventConnectionDao;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventDao;
import com.sydato.persistence.guide.updater.UpdateController;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.rest.ApiUtil;
import com.sydato.util.CrashlyticsUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ScheduleConnectionsRequest extends Task<List<GuideEvent>> {

    private final Context context;
    private final Guide guide;

    private final LegacyAccountApi api;
    private final EventConnectionDao connectionDao;
    private final GuideEventDao eventDao;

    /**
     * Builds the API client and opens both DAOs up front. The event DAO comes from the guide's own
     * session, looked up by guide id.
     */
    public ScheduleConnectionsRequest(Context context, Guide guide) {
        this.context = context;
        this.guide = guide;
        this.api = ApiUtil.newApi(context, LegacyAccountApi.class);
        this.connectionDao = new GuidebookDatabase(context).newAppSession().getEventConnectionDao();
        this.eventDao = Persistence.GUIDE_SESSION.get(Long.valueOf(guide.getGuideId())).getGuideEventDao();
    }

    /**
     * Writes one EventConnection row per user id for this event, all in one transaction; a null
     * list writes nothing.
     */
    private void persistConnections(EventLimitedSync connectionInfo) {
        List<String> connections = connectionInfo.getConnectionsAttendingEvent();
        if (connections == null) return;
        List<EventConnection> connectionList = new ArrayList<>();
        for (String connection : connections) {
            EventConnection _connection = new EventConnection();
            _connection.setEventId(connectionInfo.getId());
            _connection.setUserId(connection);
            connectionList.add(_connection);
        }
        connectionDao.insertOrReplaceInTx(connectionList);
    }

    private void persistResult(final List<GuideEvent> result, List<EventLimitedSync> connections) {
        // Every stored connection is cleared first, so connections for events missing from this
        // response do not survive.
        connectionDao.deleteAll();

        for (EventLimitedSync connection : connections) {
            long eventId = connection.getId();
            GuideEvent event = null;

            try {
                event = eventDao.load(eventId);
            } catch (SQLiteException e) {
                // A failed load is reported and leaves event null, so that event is skipped below.
                CrashlyticsUtil.sendDatabaseDebugReportForEvent(eventDao.getDatabase(), e, guide.getGuideId(), eventId);
            }

            // Events not in the local database are skipped, along with their connections.
            if (event == null) continue;
            syncDownValues(event, connection);
            result.add(event);
            persistConnections(connection);
        }

        if (!result.isEmpty()) {
            try {
                // Events are not written while the guide is updating, although the connection rows
                // above have already been rewritten.
                if (!UpdateController.isGuideUpdating(guide.getProductIdentifier())) {
                    eventDao.updateInTx(result);
                }
            } catch (SQLiteException e) {
                CrashLogger.logException(e);
                e.printStackTrace();
            }
        }
    }

    private void syncDownValues(GuideEvent event, EventLimitedSync connection) {
        event.setMaxCapacity(connection.getMaxCapacity());
        event.setRegisteredAttendees(connection.getRegisteredUsers());
        event.setWaitlist(connection.isWaitlist());
    }

    @Override
    protected void onPostExecute() {
        List<GuideEvent> result = getResult();
        // A null result after a network error, or an empty list, posts no refresh.
        if (result == null || result.isEmpty()) return;
        new SessionCardViewHelper.Refresh().post();
    }

    @Override
    protected List<GuideEvent> execute() throws Cancelled {

        String guideIdentifier = String.valueOf(guide.getGuideId());

        ScheduleConnectionsResponse connections = null;
        try {
            connections = api.getScheduleConnections(guideIdentifier, BaseSessionState.getInstance().getData());
        } catch (RetrofitError error) {
            error.printStackTrace();
            // Null marks a failed request, while an empty list marks a response with no events.
            return null;
        }

        List<GuideEvent> results = new ArrayList<>();

        if (connections == null) return results;

        List<EventLimitedSync> events = connections.getEvents();
        if (events == null) return results;

        persistResult(results, events);

        return results;
    }
}
