/*
 * Each test starts a StandInServer from the seed file and points the app's API host preference at
 * it, so APIs built by RetrofitProvider reach that server. Analytics is replaced by a dynamic
 * proxy that records event names into events. One test drives AuthActivity through its views and
 * waits on its navigation host. The other builds LoginViewModel by hand from the same layers
 * (remote data source, repo, use case) and reads its error flow. The await helper pumps the main
 * looper until a value appears.
 */
package com.sydato.android.auth

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.preference.PreferenceManager
import androidx.lifecycle.SavedStateHandle
import com.sydato.analytics.AnalyticsTracker
import com.sydato.analytics.AnalyticsTrackerFactory
import com.sydato.analytics.DefaultMetrics
import com.sydato.analytics.TrackerEvent
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.auth.domain.LoginUseCase
import androidx.navigation.fragment.NavHostFragment
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.EulaAgreementFragment
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.auth.vm.LoginViewModel
import com.sydato.android.manager.AccountManager
import com.sydato.android.registration.SignUpMetrics
import com.sydato.android.repo.AccountRepo
import com.sydato.android.repo.datasource.AccountRemoteDataSource
import com.sydato.android.rest.api.AccountApi
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Proxy

/**
 * Logging in: the login screen sends the e-mail and password to the account API
 * of the stand-in server and moves on to the steps the account still needs; a wrong password is
 * told apart from other errors.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private lateinit var server: StandInServer
    private val context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        // commit writes synchronously, so the new host is stored before the test builds any API or
        // screen.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        // The analytics back end the app would set up: here it only records the events' names.
        AnalyticsTrackerFactory.getInstance().tracker = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)
        ) { _, method, args ->
            if (method.name == "trackEvent") events += (args[0] as TrackerEvent).eventName
            // The handler returns null for every call, so only trackEvent has an effect and every
            // other tracker method is ignored.
            null
        } as AnalyticsTracker
    }

    @After
    fun stop() {
        server.close()
    }

    private fun loginViewModel(): LoginViewModel {
        // With Dispatchers.IO in every layer, the login runs off the main thread. That is why its
        // result has to be polled with await.
        val remote = AccountRemoteDataSource(RetrofitProvider.newBuilderApi(AccountApi::class.java), context, Dispatchers.IO)
        val metrics = SignUpMetrics(DefaultMetrics())
        return LoginViewModel(
            LoginUseCase(AccountRepo(context, remote, Dispatchers.IO), Dispatchers.IO),
            metrics, AccountManager(context), SavedStateHandle()
        )
    }

    /**
     * Polls for up to 10,000 ms. Each round drains the main looper, returns the first non-null
     * result of until, and otherwise sleeps 20 ms. On timeout it throws AssertionError, which
     * fails the test.
     */
    private fun <T> await(until: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            until()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun theLoginScreenLeadsToTheStepsTheAccountStillNeeds() {
        val intent = AuthActivity.getIntent(context, AuthRoute.Login())
        val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        // Runs the screen's pending main-thread work before its fields are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // This account has not accepted the EULA and has no name yet: the EULA comes next.
        activity.findViewById<EditText>(R.id.email_field).setText("grace@example.com")
        activity.findViewById<EditText>(R.id.passwordField).setText("Compiler#Pioneer2")
        activity.findViewById<View>(R.id.providerAction).performClick()

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment) as NavHostFragment
        // The wait ends once the navigation host's primary fragment is the EULA screen. The as?
        // cast gives null for any other fragment, which keeps await polling.
        await { navHost.childFragmentManager.primaryNavigationFragment as? EulaAgreementFragment }
        assertEquals(true, AccountManager.EVENT_USER_LOGIN in events)
        assertEquals(false, activity.isFinishing)
    }

    /** The SSO sign-in page with a network loads the page, without the message that asks for one. */
    @Test
    fun theSsoPageOnlineShowsNoOfflineMessage() {
        StartRunner.connectNetwork(context)
        val intent = AuthActivity.getIntent(context, AuthRoute.SSOLogin("https://sso.acme.test/login"))
        val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        // The safe call yields null before the web view exists, and the !! makes a missing result
        // fail the test.
        assertTrue(StartRunner.waitFor { activity.findViewById<View>(R.id.webView)?.isShown }!!)
        assertFalse(context.getString(R.string.SSO_NO_INTERNET_TEXT) in StartRunner.shownTexts(activity))
    }

    @Test
    fun aWrongPasswordIsReportedAsIncorrectCredentials() {
        val viewModel = loginViewModel()
        var message: Int? = null
        // Launched before the credentials are sent, so the collector is already in place when the
        // error is emitted. first takes only that one emission.
        MainScope().launch { message = viewModel.errorMessageFlow.first() }
        viewModel.onEmailUpdated("ada@example.com")
        viewModel.onPasswordUpdated("Analytical#Engine2")
        viewModel.onLoginClicked()

        // This password differs from the one other tests sign this account in with, so the server
        // refuses it. The view model must map that refusal to INCORRECT_CREDENTIALS and end its
        // loading state.
        assertEquals(R.string.INCORRECT_CREDENTIALS, await { message })
        assertEquals(false, viewModel.uiState.value.isLoading)
    }
}
