package com.sydato.android.repo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import android.content.Context
import android.database.sqlite.SQLiteException

import com.sydato.android.app.activity.guide.details.session.EventLimitedSync
import com.sydato.android.feed.ui.SessionCardViewHelper
import com.sydato.android.network.LegacyAccountApi
import com.sydato.android.schedule.util.ScheduleConnectionsResponse
import com.sydato.common.di.IoDispatcher
import com.sydato.crashlogger.CrashLogger
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.EventConnection
import com.sydato.persistence.EventConnectionDao
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.updater.UpdateController
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.util.CrashlyticsUtil

import javax.inject.Inject
import javax.inject.Singleton

import retrofit.RetrofitError

@Singleton
class ScheduleRepo @Inject constructor(
  @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
  private val legacyAccountApi: LegacyAccountApi,
  private val context: Context
) {
  private var lastUpdate: Long = 0

  /**
   * Fetch the latest list of event connections from the backend and save them locally.
   *
   * @param guide the guide whose connections we want to fetch.
   * @param shouldForceUpdate ensure we actually perform the request to the backend.
   *    By default we prevent this request from happening more than once every 20 seconds.
   * @return `true` if the connections were successfully fetched.
   */
  suspend fun refreshScheduleConnections(guide: Guide, shouldForceUpdate: Boolean) = withContext(ioDispatcher) {

    // A forced update bypasses the 20 second throttle entirely.
    if (!needThrottle() || shouldForceUpdate) {
      // A network error becomes null. The method then skips all writes but still posts the refresh
      // and resets the throttle timer, so a failure also blocks the next unforced attempt for 20
      // seconds.
      val connections: ScheduleConnectionsResponse? = try {
        legacyAccountApi.getScheduleConnections(guide.guideId.toString(), BaseSessionState.getInstance().data)
      } catch (e: RetrofitError) {
        e.printStackTrace()
        null
      }

      val guideEventDao = Persistence.GUIDE_SESSION.get(guide.guideId.toLong()).guideEventDao
      val entities = ArrayList<GuideEvent>()

      connections?.events?.let { events ->
        connectionDao.deleteAll()// overwrite the locally stored connections
        events.forEach { event ->
          val eventId = event.id
          val loadedEvent = try {
            // A load failure is reported and treated like a missing event, so the remaining events
            // are still processed.
            guideEventDao.load(eventId)
          } catch (er: SQLiteException) {
            CrashlyticsUtil.sendDatabaseDebugReportForEvent(guideEventDao.database, er, guide.guideId.toLong(), eventId)
            null
          }

          // Events with no local row are skipped, along with their connections.
          if (loadedEvent != null) {
            loadedEvent.maxCapacity = event.maxCapacity
            loadedEvent.registeredAttendees = event.registeredUsers
            loadedEvent.waitlist = event.isWaitlist
            entities.add(loadedEvent)

            // also update the connections
            persistConnections(event)
          }
        }

        if (entities.isNotEmpty()) {
          try {
            // Event rows are not written while the guide is being updated; connection rows were
            // already written regardless.
            if (!UpdateController.isGuideUpdating(guide.productIdentifier)) {
              guideEventDao.updateInTx(entities)
            }
          } catch (e: SQLiteException) {
            CrashLogger.logException(e)
            e.printStackTrace()
          }
        }
      }

      // always post a refresh of the session cards
      SessionCardViewHelper.Refresh().post()
      // Uses nanoTime because it is monotonic, which matches the nanosecond constant. Starting
      // from 0 normally lets the first call through.
      lastUpdate = System.nanoTime()
      // True only when the request returned a response, even if nothing was saved.
      return@withContext connections != null
    }

    return@withContext false
  }

  private val connectionDao: EventConnectionDao =
    GuidebookDatabase(context).newAppSession().eventConnectionDao

  private fun persistConnections(event: EventLimitedSync) {
    // An event with no attendee list writes nothing and leaves no connections for it after the
    // deleteAll.
    val connections = (event.connectionsAttendingEvent ?: return).map {
      EventConnection().apply {
        eventId = event.id
        userId = it
      }
    }
    connectionDao.insertOrReplaceInTx(connections)
  }

  private fun needThrottle() : Boolean {
    return System.nanoTime() - lastUpdate < SCHEDULE_CONNECTION_FREQUENCY
  }

  companion object {
    /**
     * 20 * 10^9 ns = 20 s. The L suffix makes the product Long; as Int it would overflow.
     */
    private const val SCHEDULE_CONNECTION_FREQUENCY = 20 * 1000 * 1000 * 1000L // to allow updates only every 20 seconds
  }
}
