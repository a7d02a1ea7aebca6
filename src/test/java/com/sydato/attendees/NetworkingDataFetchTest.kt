/*
 * Runs AsyncTaskNetworkingDataFetch under Robolectric against a StandInServer loaded from a JSON
 * file. Before each fetch, a test points the API host preference at that server and sets the
 * current user and session data. The fetch helper builds a guide from a minimal summary, starts
 * the task and waits for the listener's result. The tests check attendee ids, each attendee's
 * connection status and invitation id, that invitations stay within their guide, and that a failed
 * list request leaves the cache's last-checked time unchanged.
 */
package com.sydato.attendees

import android.preference.PreferenceManager
import com.google.gson.Gson
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.attendees.cache.AttendeeCache
import com.sydato.models.Attendee
import com.sydato.models.User
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.guideset.guide.GuideSummary
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The older attendee fetch that the meeting guests are picked from (AsyncTaskNetworkingDataFetch):
 * the guide's checked-in attendees, sorted, with the state of the signed-in user's connect requests
 * in that guide.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkingDataFetchTest {

    /**
     * One Robolectric application serves the preferences, the guides and the AttendeeCache, so all
     * three see the same stored data.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test, so a signed-in user and session data set in one test do not carry
     * into the next.
     */
    @After
    fun signOut() {
        GlobalsUtil.CURRENT_USER = null
        BaseSessionState.getInstance().setData(null)
    }

    /**
     * Guide id N becomes product identifier "gbN". That identifier is the key AttendeeCache is
     * opened with below, for example "gb101".
     */
    private fun fetch(guideId: Int): AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult {
        val guide = Guide(null, GuideSummary(Gson().fromJson("""{"id": $guideId, "product_identifier": "gb$guideId"}""", HomeGuide::class.java)), context, null)
        var result: AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult? = null
        // The listener only stores the data it receives. The helper then waits on that stored
        // value.
        AsyncTaskNetworkingDataFetch(context, false, guide, object : AsyncTaskNetworkingDataFetch.Listener {
            override fun onAllNetworkingDataFetched(data: AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult?) { result = data }
        }).execute()
        // The !! makes a null result fail the test instead of returning it.
        return StartRunner.waitFor { result }!!
    }

    @Test
    fun theGuidesAttendeesComeWithTheUsersSentRequestOnlyInThatGuide() {
        // use closes the server when the block ends, even if an assertion fails.
        StandInServer(File("stubs/server/seed.json")).use { server ->
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
            // Grace sent Ada a connect request in guide 101.
            GlobalsUtil.CURRENT_USER = Gson().fromJson("""{"id": 11, "user_id": "u-grace", "first_name": "Grace"}""", User::class.java)
            BaseSessionState.getInstance().setData("JWT grace")

            // Guide 101 is the guide in which the request was sent.
            val result = fetch(101)
            // The ids are sorted before comparing, so the check does not depend on the fetch's
            // order. The signed-in user u-grace is among the attendees.
            assertEquals(listOf("u-ada", "u-alan", "u-edsger", "u-grace"), result.attendees.map { it.legacyUserId }.sorted())
            val ada = result.attendees.single { it.legacyUserId == "u-ada" }
            // OUTBOUND because the signed-in user is the sender. Ada's invitationId of 1 matches
            // the single invitation listed in the result.
            assertEquals(Attendee.ConnectionStatus.OUTBOUND, ada.connectionStatus)
            assertEquals(1L, ada.invitationId)
            assertEquals(listOf(1L), result.invitations.map { it.id })

            // In another guide the request is not shown.
            assertEquals(emptyList<Any>(), fetch(102).invitations)
        }
    }

    @Test
    fun aReceivedRequestMarksItsInviterInbound() {
        // The same server data is used, now seen from the receiving side.
        StandInServer(File("stubs/server/seed.json")).use { server ->
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
            // Ada received Grace's connect request in guide 101.
            GlobalsUtil.CURRENT_USER = Gson().fromJson("""{"id": 1, "user_id": "u-ada", "first_name": "Ada"}""", User::class.java)
            BaseSessionState.getInstance().setData("JWT ada")

            // Grace is INBOUND for Ada, with the same invitation id 1 that was OUTBOUND for Grace.
            val grace = fetch(101).attendees.single { it.legacyUserId == "u-grace" }
            assertEquals(Attendee.ConnectionStatus.INBOUND, grace.connectionStatus)
            assertEquals(1L, grace.invitationId)
        }
    }

    @Test
    fun anErrorAnswerLeavesWhenTheCachedAttendeesWereLastChecked() {
        StandInServer(File("stubs/server/seed.json")).use { server ->
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
            // The fetch from the loaded server stores attendees under "gb101" and sets the time
            // they were last checked.
            fetch(101)
        }
        val checked = AttendeeCache(context, "gb101").lastTimeChecked
        // A server that knows no guide answers the attendee list with 404.
        StandInServer(File.createTempFile("empty", ".json").apply { deleteOnExit(); writeText("{}") }).use { server ->
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
            // The same guide is fetched again, this time from a server whose data is an empty JSON
            // object.
            fetch(101)
        }
        // An unchanged value shows that the error answer did not record a new check time.
        assertEquals(checked, AttendeeCache(context, "gb101").lastTimeChecked)
    }
}
