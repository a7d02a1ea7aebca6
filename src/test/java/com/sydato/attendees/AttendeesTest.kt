/*
 * Runs the attendees use cases, their repository and the list view model against StandInServer,
 * which is started from the SEED file that the companion holds. start() builds a fresh server,
 * points the API host preference at it, signs in user 1 in guide 101 and wires AttendeesRepo with
 * its remote, local and blocklist parts. Every dispatcher argument is Dispatchers.Unconfined, so
 * use case work runs on the calling thread until it first suspends. The view model tests also idle
 * Robolectric's main looper, which is where MainScope and viewModelScope run their work. stop()
 * cancels that scope, closes the server and clears the GlobalsUtil state that start() set.
 */
package com.sydato.attendees

import android.preference.PreferenceManager
import com.google.gson.Gson
import com.sydato.analytics.AnalyticsTracker
import com.sydato.analytics.AnalyticsTrackerFactory
import com.sydato.analytics.TrackerEvent
import com.sydato.android.app.StandInServer
import com.sydato.attendees.blocklist.data.BlocklistRepository
import com.sydato.attendees.blocklist.data.BlocklistRemoteDataSource
import com.sydato.attendees.blocklist.domain.GetBannedUserUseCase
import com.sydato.attendees.blocklist.domain.GetOthersBlockedUserUseCase
import com.sydato.attendees.blocklist.domain.GetUserBlockedOthersUseCase
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.sydato.attendees.domain.AcceptConnectRequestUseCase
import com.sydato.attendees.domain.GetIsCurrentUserPublicForCurrentGuideUseCase
import com.sydato.attendees.domain.GetShouldShowCompleteProfileBannerUseCase
import com.sydato.attendees.domain.MarkCompleteProfileBannerAsShownUseCase
import com.sydato.attendees.domain.SetCurrentUserPublicForCurrentGuideUseCase
import com.sydato.attendees.repo.PublicVisibilityRepo
import com.sydato.attendees.view.recyclerview.model.AttendeeListItem
import com.sydato.attendees.vm.AttendeesListFragmentViewModel
import org.robolectric.Shadows.shadowOf
import com.sydato.attendees.domain.CancelConnectRequestUseCase
import com.sydato.attendees.domain.FetchAttendeesUseCase
import com.sydato.attendees.domain.FetchReceivedConnectRequestsUseCase
import com.sydato.attendees.domain.FetchSuggestedConnectionsUseCase
import com.sydato.attendees.domain.GetAttendeesWithConnectionTypeUseCase
import com.sydato.attendees.domain.RemoveSuggestedConnectionUseCase
import com.sydato.attendees.domain.SendConnectRequestUseCase
import com.sydato.attendees.repo.AttendeesLocalDataSource
import com.sydato.attendees.repo.AttendeesRemoteDataSource
import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.attendees.view.recyclerview.model.ConnectionType
import com.sydato.models.User
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.guideset.guide.GuideSummary
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rest.rest.resultOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The attendees jobs through the use cases and the repository, against the stand-in server: the
 * directory in name order with the connections marked, a received request accepted, a sent
 * request cancelled, a hidden suggestion that stays hidden, a blocked user on the blocklist.
 */
@RunWith(RobolectricTestRunner::class)
class AttendeesTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Unconfined starts each coroutine on the caller's thread, so the use case calls in
     * runBlocking finish in the order the test makes them.
     */
    private val io = Dispatchers.Unconfined
    /**
     * The scope that the flow-returning use cases and the test's collectors run in. It is
     * cancelled in stop() so that no collector outlives its test.
     */
    private val scope = MainScope()
    private lateinit var server: StandInServer
    private lateinit var repo: AttendeesRepo

    @Before
    fun start() {
        // Each test gets a new temp seed file and server, so whatever one test changes on the
        // server (connections, invitations, blocks) is gone by the next test.
        val seed = File.createTempFile("attendees", ".json").apply { deleteOnExit(); writeText(SEED) }
        server = StandInServer(seed)
        // commit() writes the preference synchronously, so the server's URL is stored before
        // RetrofitProvider builds the API at 86.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        val gson = Gson()
        // User 1 is "Me" in SEED, so the seeded connection, invitation and interests all refer to
        // the signed-in user.
        GlobalsUtil.CURRENT_USER = gson.fromJson("""{"id": 1, "user_id": "u1", "first_name": "Me"}""", User::class.java)
        // Guide 101 is the guide that SEED's people are public in and that its connection and
        // invitation belong to.
        GlobalsUtil.GUIDE = Guide(null, GuideSummary(gson.fromJson("""{"id": 101, "product_identifier": "gb101"}""", HomeGuide::class.java)), context, null)
        GlobalsUtil.GUIDE_ID = 101
        // Replaces the app's analytics tracker, so that tracking calls made by the use cases go to
        // Recorder.
        AnalyticsTrackerFactory.getInstance().tracker = Recorder
        val api = RetrofitProvider.newBuilderApi(AttendeesApi::class.java)
        val guides = CurrentGuideManager()
        val users = CurrentUserManager()
        val blocklist = BlocklistRemoteDataSource(api)
        // The repo is shared by every use case in a test, and its blocklist part builds its own
        // use cases on the same blocklist source and dispatcher.
        repo = AttendeesRepo(
            AttendeesRemoteDataSource(guides, api),
            AttendeesLocalDataSource(guides, context, users, io),
            BlocklistRepository(GetBannedUserUseCase(blocklist, io), GetUserBlockedOthersUseCase(blocklist, io),
                GetOthersBlockedUserUseCase(blocklist, io), users, guides),
            io, users
        )
    }

    @After
    fun stop() {
        // Cancelling here also stops the flow collectors launched in the cancel-request test.
        scope.cancel()
        server.close()
        // These globals outlive the test instance, so they are reset for the tests in other
        // classes.
        GlobalsUtil.CURRENT_USER = null
        GlobalsUtil.GUIDE = null
        GlobalsUtil.GUIDE_ID = -1
    }

    /**
     * Returns each attendee's last name with its connection type, read from the flow's value as
     * soon as the use case returns.
     */
    private fun shown(ids: List<Int>) = GetAttendeesWithConnectionTypeUseCase(repo)(ids, scope).value
        .map { it.attendee.lastName to it.connectionType }

    @Test
    fun theDirectoryListsPublicAttendeesByLastNameWithConnectionsMarked() = runBlocking {
        // Expected order 2, 3, 4, 5, 1 follows the last names Adams, Baker, Cole, Dunn, Me. User 6
        // is absent because its "public" list in SEED is empty.
        val page = FetchAttendeesUseCase(repo, io)(null, null, null).resultOrNull()!!
        assertEquals(listOf(2, 3, 4, 5, 1), page.accountIds)
        // Only user 2 shares a connection with user 1 in SEED, so only that row is Connected. User
        // 4's pending invitation does not mark it in this directory view.
        assertEquals(
            listOf("Adams" to ConnectionType.Connected, "Baker" to ConnectionType.NoConnection, "Cole" to ConnectionType.NoConnection,
                "Dunn" to ConnectionType.NoConnection, "Me" to ConnectionType.NoConnection),
            shown(page.accountIds)
        )
    }

    /**
     * Builds the list view model from the shared repo plus a PublicVisibilityRepo on a newly built
     * API. Its constructor arguments follow the order that the view model declares.
     */
    private fun listViewModel(): AttendeesListFragmentViewModel {
        val guides = CurrentGuideManager()
        val users = CurrentUserManager()
        val visibility = PublicVisibilityRepo(RetrofitProvider.newBuilderApi(PublicVisibilityApi::class.java), io, guides)
        return AttendeesListFragmentViewModel(
            io, FetchAttendeesUseCase(repo, io), FetchSuggestedConnectionsUseCase(repo, io),
            FetchReceivedConnectRequestsUseCase(repo, io), CancelConnectRequestUseCase(repo, io), SendConnectRequestUseCase(repo, io),
            SetCurrentUserPublicForCurrentGuideUseCase(io, context, visibility, guides), users,
            GetShouldShowCompleteProfileBannerUseCase(users, guides, context), MarkCompleteProfileBannerAsShownUseCase(context),
            RemoveSuggestedConnectionUseCase(io, repo), GetIsCurrentUserPublicForCurrentGuideUseCase(visibility),
            GetAttendeesWithConnectionTypeUseCase(repo), guides
        )
    }

    @Test
    fun theListShowsSuggestionsThenRequestsThenAttendeesUnderTheirInitials() {
        val viewModel = listViewModel()
        // Runs the work that the view model posted to the main looper, so that entireListFlow
        // holds the full list before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Turns each row into a short label: the suggestion pair's two account ids, the received
        // request's "request" mark, the letter separator, or the class name of any other row type.
        val rows = viewModel.entireListFlow.value.map {
            when (it) {
                is AttendeeListItem.SuggestedConnectionPairListItem -> it.suggestedConnections
                    .joinToString(prefix = "suggested ") { pair -> "${pair.connection1.suggestedConnection.attendee.accountId}+${pair.connection2?.suggestedConnection?.attendee?.accountId}" }
                is AttendeeListItem.AttendeeItem -> (if (it.isForReceivedConnectRequestsSection) "request " else "") + it.attendee.accountId
                is AttendeeListItem.AlphabetSeparator -> it.letter
                else -> it.javaClass.simpleName
            }
        }
        // Suggestions 3 and 5 share one pair row. User 4's invitation fills the invitations
        // section, and the directory then groups each attendee under the initial of their last
        // name. User 4 therefore appears twice, once as a request and once under C.
        assertEquals(
            listOf("suggested 3+5", "InvitationsHeader", "request 4", "AttendeesHeader", "A", "2", "B", "3", "C", "4", "D", "5", "M", "1"),
            rows
        )
        // No lifecycle owner clears this view model, so its scope is cancelled by hand to stop its
        // work.
        viewModel.viewModelScope.cancel()
    }

    @Test
    fun hidingMyselfTakesMeOffTheDirectory() = runBlocking {
        val visibility = PublicVisibilityRepo(RetrofitProvider.newBuilderApi(PublicVisibilityApi::class.java), io, CurrentGuideManager())

        // Passing false makes user 1 non-public in guide 101 on the server. The !! fails the test
        // if the call gives no result.
        SetCurrentUserPublicForCurrentGuideUseCase(io, context, visibility, CurrentGuideManager())(false).resultOrNull()!!

        assertEquals(false, GetIsCurrentUserPublicForCurrentGuideUseCase(visibility)())
        // The same directory as in the first test, without user 1.
        assertEquals(listOf(2, 3, 4, 5), FetchAttendeesUseCase(repo, io)(null, null, null).resultOrNull()!!.accountIds)
    }

    @Test
    fun aReceivedRequestAcceptedBecomesAConnection() = runBlocking {
        // Guide 101's received requests. SEED holds one, invitation 1 from user 4 to user 1.
        val received = FetchReceivedConnectRequestsUseCase(repo, io)(101L, scope)!!.value
        assertEquals(listOf(4), received.map { it.attendee.accountId })
        // The invitation id comes from the RequestReceived type, so accepting uses the id that the
        // server reported.
        val invitationId = (received.single().connectionType as ConnectionType.RequestReceived).invitationId

        // Accepts user 4's request with its user_id and the invitation id read above.
        AcceptConnectRequestUseCase(repo, io)(4, "u4", invitationId, "attendee_list").resultOrNull()!!

        assertEquals(ConnectionType.Connected, shown(listOf(4)).single().second)
        // The connection to 2 comes from SEED and the connection to 4 from the accept.
        assertEquals(listOf(2, 4), repo.fetchConnections().resultOrNull()!!.accountIds)
        // A second fetch comes back empty, so the accepted invitation no longer counts as
        // received.
        assertTrue(FetchReceivedConnectRequestsUseCase(repo, io)(101L, scope)!!.value.isEmpty())
    }

    @Test
    fun aSentRequestCancelledLeavesNoConnection() = runBlocking {
        FetchAttendeesUseCase(repo, io)(null, null, null)
        // User 3 has no connection or invitation in SEED, so this sent request is the only link
        // between users 1 and 3.
        val invitation = SendConnectRequestUseCase(repo, io)("u3", "attendee_list", "Hello").resultOrNull()!!
        // The row carries the id of the invitation that was just sent.
        assertEquals(ConnectionType.RequestSent(invitation.id), shown(listOf(3)).single().second)

        CancelConnectRequestUseCase(repo, io)(3, invitation.id).resultOrNull()!!

        assertEquals(ConnectionType.NoConnection, shown(listOf(3)).single().second)
        // The check reads the server's invitations, not only the marked row, so it shows that the
        // cancel reached the server.
        assertTrue(repo.remoteDataSource.getInvitations().resultOrNull()!!.none { it.invitee!!.id == 3 })
    }

    @Test
    fun aSentRequestsRowAsksBeforeCancellingAndARefusedCancelIsReported() {
        // The request is sent before the view model exists, so its first load already has a
        // RequestSent row for user 3.
        val invitation = runBlocking { SendConnectRequestUseCase(repo, io)("u3", "attendee_list", "Hello").resultOrNull()!! }
        val viewModel = listViewModel()
        val asked = mutableListOf<AttendeesListFragmentViewModel.ConnectRequestInfo>()
        val errors = mutableListOf<Int>()
        // Both collectors are launched before the looper is idled, so they are already collecting
        // when the view model emits.
        scope.launch { viewModel.confirmCancelRequestFlow.collect { asked += it } }
        scope.launch { viewModel.errorMessageFlow.collect { errors += it } }
        shadowOf(Looper.getMainLooper()).idle()

        val row = viewModel.entireListFlow.value.filterIsInstance<AttendeeListItem.AttendeeItem>()
            .first { it.connectionType is ConnectionType.RequestSent }
        // Tapping cancel only emits a ConnectRequestInfo for confirmation. Nothing is cancelled
        // until onCancelConfirmed is called.
        row.onCancelClicked!!(row.attendee)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AttendeesListFragmentViewModel.ConnectRequestInfo(3, invitation.id)), asked)

        // A request that the server does not hold (cancelled elsewhere) is refused.
        viewModel.onCancelConfirmed(AttendeesListFragmentViewModel.ConnectRequestInfo(3, invitation.id + 1000))
        shadowOf(Looper.getMainLooper()).idle()
        // The refused cancel surfaces as the generic UNKNOWN_ERROR string resource, and it is
        // reported once.
        assertEquals(listOf(com.sydato.models.R.string.UNKNOWN_ERROR), errors)
        viewModel.viewModelScope.cancel()
    }

    @Test
    fun aHiddenSuggestionIsNotSuggestedAgain() = runBlocking {
        val suggest = FetchSuggestedConnectionsUseCase(repo, io)
        // In SEED, users 2, 3, 4 and 5 each share an interest with user 1. User 2 is already
        // connected and user 4 has a pending request, which leaves 3 and 5.
        assertEquals(listOf(3, 5), suggest(scope)!!.value.map { it.attendee.accountId })
        // User 3 shares interest 1 with user 1, and interest 1 is named "AI" in guide 101.
        assertEquals(listOf("AI"), suggest(scope)!!.value.first().matchingInterests)

        // Hides user 3 as a suggestion by account id and user_id.
        RemoveSuggestedConnectionUseCase(io, repo)(3, "u3")

        // Each call fetches the suggestions anew, so this later call sees the hiding.
        assertEquals(listOf(5), suggest(scope)!!.value.map { it.attendee.accountId })
    }

    @Test
    fun aBlockedUserIsOnTheBlocklistAndLeavesTheConnections() = runBlocking {
        // Blocks user 2, who is the signed-in user's only connection in SEED.
        repo.blockUser(2).resultOrNull()!!
        // blocklistInfo is refreshed explicitly before it is read, so the assertions see the state
        // after the block.
        repo.blocklistRepository.refreshBlocklistInfo()

        val info = repo.blocklistRepository.blocklistInfo.value
        assertTrue(info.isBlocklisted(2))
        // The 1 to 2 connection from SEED is gone after the block.
        assertTrue(repo.fetchConnections().resultOrNull()!!.accountIds.isEmpty())
        // Unblocking needs the blocklist entry's id, which is read from the info refreshed above.
        assertTrue(repo.unblockUser(2, info.getUserBlacklistId(2)).resultOrNull() != null)
        // No refresh is called here, so unblockUser itself leaves blocklistInfo without user 2.
        assertTrue(!repo.blocklistRepository.blocklistInfo.value.isBlocklisted(2))
    }

    /** Keeps the tracked events (the app's tracker is not set up in tests). */
    private object Recorder : AnalyticsTracker {
        val events = mutableListOf<TrackerEvent>()
        /**
         * Whether an event is tracked now or enqueued, it is appended in call order.
         */
        override fun trackEvent(event: TrackerEvent) { events += event }
        override fun enqueueTrackingEvent(event: TrackerEvent) { events += event }
        override fun enqueueTrackingEvent(key: String, event: TrackerEvent) { events += event }
        /**
         * Enqueued events are never handed back, and no key reports as queued.
         */
        override fun dequeueTrackingEvent(key: String): TrackerEvent? = null
        override fun isTrackingEventQueued(key: String) = false
        /**
         * Persistent properties are accepted and ignored.
         */
        override fun registerPersistentProperty(key: String, value: String) {}
        override fun registerPersistentPropertyOnce(key: String, value: String) {}
        override fun registerPersistentPropertyOnce(key: String, value: Int) {}
        override fun unregisterPersistentProperty(key: String) {}
    }

    private companion object {
        /**
         * SEED holds guide 101 with six people: user 6 is public in no guide, interests 1 and 2
         * are named per guide, users 1 and 2 share one connection, and invitation 1 goes from 4 to
         * 1.
         */
        val SEED = """
            {"guides": [{"id": 101, "product_identifier": "gb101", "name": "Expo"}],
             "attendees": {
              "people": [
               {"id": 1, "user_id": "u1", "first_name": "Me", "last_name": "Me", "interests": [1, 2], "public": [101]},
               {"id": 2, "user_id": "u2", "first_name": "Ann", "last_name": "Adams", "interests": [1], "public": [101]},
               {"id": 3, "user_id": "u3", "first_name": "Bob", "last_name": "Baker", "interests": [1], "public": [101]},
               {"id": 4, "user_id": "u4", "first_name": "Cy", "last_name": "Cole", "interests": [2], "public": [101]},
               {"id": 5, "user_id": "u5", "first_name": "Di", "last_name": "Dunn", "interests": [2], "public": [101]},
               {"id": 6, "user_id": "u6", "first_name": "Ed", "last_name": "Eve", "interests": [1], "public": []}],
              "interests": {"101": [{"id": 1, "name": "AI"}, {"id": 2, "name": "Music"}]},
              "connections": [{"id": 1, "users": [1, 2], "guide": 101}],
              "invitations": [{"id": 1, "inviter": 4, "invitee": 1, "guide": 101, "message": "Hi"}]}}
        """
    }
}
