/*
 * Builds OwnProfileConnectionsViewModel by hand, with real repositories and use cases, over a
 * StandInServer seeded with one guide, four people, two connections and one invitation, and then
 * reads its entireListFlow as row labels. The current user and the guide globals are set before
 * the object graph is built, since the data sources are given CurrentGuideManager and
 * CurrentUserManager; stop resets those globals. The first view model runs everything on
 * Dispatchers.Unconfined. The second fetches connections on Dispatchers.IO, to check a search
 * issued while an earlier fetch is still running.
 */
package com.sydato.android.feature.own_profile

import android.os.Looper
import android.preference.PreferenceManager
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.feature.own_profile.view.recyclerview.ConnectedAttendeeListItem
import com.sydato.android.feature.own_profile.vm.OwnProfileConnectionsViewModel
import com.sydato.attendees.AttendeesApi
import com.sydato.attendees.blocklist.data.BlocklistRemoteDataSource
import com.sydato.attendees.blocklist.data.BlocklistRepository
import com.sydato.attendees.blocklist.domain.GetBannedUserUseCase
import com.sydato.attendees.blocklist.domain.GetOthersBlockedUserUseCase
import com.sydato.attendees.blocklist.domain.GetUserBlockedOthersUseCase
import com.sydato.attendees.domain.AcceptConnectRequestUseCase
import com.sydato.attendees.domain.DeclineConnectRequestUseCase
import com.sydato.attendees.domain.FetchConnectionsUseCase
import com.sydato.attendees.domain.FetchReceivedConnectRequestsUseCase
import com.sydato.attendees.domain.GetAttendeesWithConnectionTypeUseCase
import com.sydato.attendees.repo.AttendeesLocalDataSource
import com.sydato.attendees.repo.AttendeesRemoteDataSource
import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.models.User
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.guideset.guide.GuideSummary
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The own profile's connections tab: the user's received connect requests under their header, then
 * the connections; a search shows only the matching connections, without the requests, or the
 * empty search when none matches.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionsTabTest {

    /**
     * The server is created inside the test, because the seed is written there, and stop closes it
     * afterwards.
     */
    private lateinit var server: StandInServer

    @After
    fun stop() {
        server.close()
        GlobalsUtil.CURRENT_USER = null
        GlobalsUtil.GUIDE = null
        GlobalsUtil.GUIDE_ID = -1
    }

    @Test
    fun theTabListsRequestsThenConnectionsAndASearchOnlyMatchingConnections() {
        val context = RuntimeEnvironment.getApplication()
        val seed = File.createTempFile("connections", ".json").apply { deleteOnExit() }
        // Person 1 is the current user and is connected to persons 2 and 3. Person 4 has invited
        // person 1, so person 4 appears only as a received request. Every person is public in
        // guide 101.
        seed.writeText("""{"guides": [{"id": 101, "product_identifier": "gb101", "name": "Expo"}],
            "attendees": {"people": [
              {"id": 1, "user_id": "u1", "first_name": "Me", "last_name": "Me", "public": [101]},
              {"id": 2, "user_id": "u2", "first_name": "Ann", "last_name": "Adams", "public": [101]},
              {"id": 3, "user_id": "u3", "first_name": "Bob", "last_name": "Baker", "public": [101]},
              {"id": 4, "user_id": "u4", "first_name": "Cy", "last_name": "Cole", "public": [101]}],
             "connections": [{"id": 1, "users": [1, 2], "guide": 101}, {"id": 2, "users": [3, 1], "guide": 101}],
             "invitations": [{"id": 1, "inviter": 4, "invitee": 1, "guide": 101, "message": "Hi"}]}}""")
        server = StandInServer(seed)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        val gson = Gson()
        // The current user has id 1, matching person 1 in the seed, so the seeded connections and
        // the invitation are this user's own.
        GlobalsUtil.CURRENT_USER = gson.fromJson("""{"id": 1, "user_id": "u1", "first_name": "Me"}""", User::class.java)
        // The guide wraps a HomeGuide with id 101, so the current guide matches the guide in the
        // seed.
        GlobalsUtil.GUIDE = Guide(null, GuideSummary(gson.fromJson("""{"id": 101, "product_identifier": "gb101"}""", HomeGuide::class.java)), context, null)
        GlobalsUtil.GUIDE_ID = 101
        // Unconfined starts each dispatched block at once in the calling thread, so the data work
        // is finished by the time the looper has been idled.
        val io = Dispatchers.Unconfined
        val api = RetrofitProvider.newBuilderApi(AttendeesApi::class.java)
        val guides = CurrentGuideManager()
        val users = CurrentUserManager()
        val blocklist = BlocklistRemoteDataSource(api)
        val repo = AttendeesRepo(
            AttendeesRemoteDataSource(guides, api), AttendeesLocalDataSource(guides, context, users, io),
            BlocklistRepository(GetBannedUserUseCase(blocklist, io), GetUserBlockedOthersUseCase(blocklist, io),
                GetOthersBlockedUserUseCase(blocklist, io), users, guides),
            io, users
        )
        val viewModel = OwnProfileConnectionsViewModel(
            FetchConnectionsUseCase(repo, io), users, AcceptConnectRequestUseCase(repo, io), DeclineConnectRequestUseCase(repo, io),
            FetchReceivedConnectRequestsUseCase(repo, io), GetAttendeesWithConnectionTypeUseCase(repo), guides
        )
        val list = viewModel.entireListFlow
        // A collector is kept running in viewModelScope so the list is computed; rows() reads its
        // latest value.
        list.launchIn(viewModel.viewModelScope)
        fun rows(): List<String> {
            // Idling the main looper runs the work queued for viewModelScope before the value is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            // Requests are labelled "request" plus the last name, connections by their last name,
            // and headers and other items by their class name.
            return list.value.map {
                when (it) {
                    is ConnectedAttendeeListItem.InvitationItem -> "request ${it.attendee.lastName}"
                    is ConnectedAttendeeListItem.AttendeeItem -> it.attendee.lastName!!
                    else -> it.javaClass.simpleName
                }
            }
        }

        // Expected order: the invitations header, person 4's request, the connections header, and
        // then persons 2 and 3.
        assertEquals(listOf("InvitationsHeader", "request Cole", "ConnectionsHeader", "Adams", "Baker"), rows())

        // "Bak" matches only person 3, and the search drops the request section along with its
        // header.
        viewModel.onSearchChanged("Bak")
        assertEquals(listOf("Baker"), rows())
        // A search with no match leaves a single EmptySearch item.
        viewModel.onSearchChanged("Zed")
        assertEquals(listOf("EmptySearch"), rows())
        // Cancelling the scope stops the first collector before the second view model uses the
        // same repository.
        viewModel.viewModelScope.cancel()

        // A search made while the previous fetch is still running is fetched too.
        val slow = OwnProfileConnectionsViewModel(
            FetchConnectionsUseCase(repo, Dispatchers.IO), users, AcceptConnectRequestUseCase(repo, io), DeclineConnectRequestUseCase(repo, io),
            FetchReceivedConnectRequestsUseCase(repo, io), GetAttendeesWithConnectionTypeUseCase(repo), guides
        )
        val slowList = slow.entireListFlow
        slowList.launchIn(slow.viewModelScope)
        fun slowRows() = slowList.value.map { (it as? ConnectedAttendeeListItem.AttendeeItem)?.attendee?.lastName ?: it.javaClass.simpleName }
        // The "Ad" fetch may still be running when "Bak" arrives. The final list must come from
        // the later query, which matches person 3 only.
        slow.onSearchChanged("Ad")
        slow.onSearchChanged("Bak")
        // The IO fetch finishes asynchronously, so the test waits for the expected rows before
        // asserting them.
        StartRunner.waitFor { slowRows() == listOf("Baker") }
        assertEquals(listOf("Baker"), slowRows())
        slow.viewModelScope.cancel()
    }
}
