/*
 * Hosts a multi-screen sign-in flow in one activity whose navigation graph is built in code, with
 * the first screen taken from the launch intent. onCreate finds the nav host, builds and sets the
 * graph, then starts collecting the view model's UI state, and that order matters because the
 * collector navigates on the controller. Each AuthRoute class maps to one fragment. The flow
 * either moves to the next route or, on completion, returns RESULT_OK, finishes, and may hand off
 * to a deep link or a follow-up intent. The companion builds the launch intents.
 */
package com.sydato.android.auth.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.fragment.NavHostFragment
import com.sydato.android.R
import com.sydato.android.auth.vm.AuthViewModel
import com.sydato.android.databinding.ActivityAuthBinding
import com.sydato.util.router.UriLauncher
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AuthActivity: Hilt_AuthActivity() {

    /**
     * Hilt supplies the factory, and the instance is scoped to this activity, so the flow's state
     * survives configuration changes.
     */
    private val viewModel: AuthViewModel by viewModels()

    private lateinit var binding: ActivityAuthBinding
    /**
     * Assigned in onCreate before initNavController and bindViewModel run, since both dereference
     * it.
     */
    private lateinit var navController: NavController

    private fun bindViewModel() {
        // lifecycleScope is cancelled on destroy but is not paused while stopped, so state changes
        // are acted on even when the activity is in the background.
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                when (state.authStatus) {
                    is AuthViewModel.AuthStatus.NavigatingToNextStep -> {
                        viewModel.onNavigatedToNextStep()
                        // The target is a route object whose class must be one of the destinations
                        // registered in initNavController, or navigate throws.
                        navController.navigate(state.authStatus.nextStep)
                    }
                    is AuthViewModel.AuthStatus.Complete -> {
                        viewModel.onNavigatedToNextStep()
                        // The result is set before finish so a caller that used startForResult
                        // receives RESULT_OK; launching after finish still works because finish
                        // only schedules teardown.
                        setResult(RESULT_OK)
                        finish()

                        // A pending deep link wins over the follow-up intent; if both are null the
                        // activity just closes.
                        if (state.authStatus.pendingGbURL != null) {
                            UriLauncher.launchFromDeepLink(state.authStatus.pendingGbURL, this@AuthActivity)
                        } else if (state.authStatus.intentOnComplete != null) {
                            startActivity(state.authStatus.intentOnComplete)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun initNavController() {
        // A missing extra makes this non-null cast throw, so the intent must come from getIntent,
        // which always writes the start destination.
        val startDestination = intent.getSerializableExtra(KEY_START_DESTINATION) as AuthRoute

        // Typed-route graph: the start destination is a route object, the graph itself has no
        // route, and no custom argument types are registered.
        val navGraphBuilder = NavGraphBuilder(navController.navigatorProvider, startDestination, null, emptyMap())

        // Each block below ties an AuthRoute class to the fragment shown for it; typeMap is empty,
        // so route properties must use types the navigation library handles by default.
        navGraphBuilder.destination(
            FragmentNavigatorDestinationBuilder(navGraphBuilder.provider.getNavigator(FragmentNavigator::class.java),
                AuthRoute.AuthLanding::class,
                typeMap = emptyMap(),
                AuthLandingFragment::class
            ))

        navGraphBuilder.destination(
            FragmentNavigatorDestinationBuilder(navGraphBuilder.provider.getNavigator(FragmentNavigator::class.java),
                AuthRoute.Login::class,
                typeMap = emptyMap(),
                LoginFragment::class
            ).apply {
                // Labels are set only on some destinations; the others carry no label.
                label = resources.getString(R.string.LOG_IN)
            })

        navGraphBuilder.destination(
            FragmentNavigatorDestinationBuilder(navGraphBuilder.provider.getNavigator(FragmentNavigator::class.java),
                AuthRoute.SignUp::class,
                typeMap = emptyMap(),
                SignUpFragment::class
            ).apply {
                label = resources.getString(R.string.SIGN_UP)
            })

        navGraphBuilder.destination(
            FragmentNavigatorDestinationBuilder(navGraphBuilder.provider.getNavigator(FragmentNavigator::class.java),
                AuthRoute.ResetPassword::class,
                typeMap = emptyMap(),
                ResetPasswordFragment::class
            ).apply {
                label = resources.getString(R.string.RESET_PASSWORD)
            })

        navGraphBuilder.destination(
            FragmentNavigatorDestinationBuilder(navGraphBuilder.provider.getNavigator(FragmentNavigator::class.java),
                AuthRoute.SSOLogin::class,
                typeMap = emptyMap(),
                SSOLoginFragment::class
        ))

        navGraphBuilder.destination(
            FragmentNavigatorDestinationBuilder(navGraphBuilder.provider.getNavigator(FragmentNavigator::class.java),
                AuthRoute.SendMagicLinkEmail::class,
                typeMap = emptyMap(),
                SendMagicLinkEmailFragment::class
            ))

        navGraphBuilder.destination(
            FragmentNavigatorDestinationBuilder(navGraphBuilder.provider.getNavigator(FragmentNavigator::class.java),
                AuthRoute.MagicLink::class,
                typeMap = emptyMap(),
                MagicLinkFragment::class
            ))

        navGraphBuilder.destination(
            FragmentNavigatorDestinationBuilder(navGraphBuilder.provider.getNavigator(FragmentNavigator::class.java),
                AuthRoute.CompleteProfile::class,
                typeMap = emptyMap(),
                CompleteProfileLoginFragment::class
            ).apply {
                label = resources.getString(R.string.COMPLETE_PROFILE_HEADER_TITLE)
            })

        navGraphBuilder.destination(
            FragmentNavigatorDestinationBuilder(navGraphBuilder.provider.getNavigator(FragmentNavigator::class.java),
                AuthRoute.Login2FA::class,
                typeMap = emptyMap(),
                Login2FAFragment::class
            ))

        navGraphBuilder.destination(
            FragmentNavigatorDestinationBuilder(navGraphBuilder.provider.getNavigator(FragmentNavigator::class.java),
                AuthRoute.Eula::class,
                typeMap = emptyMap(),
                EulaAgreementFragment::class))

        navGraphBuilder.destination(
            FragmentNavigatorDestinationBuilder(navGraphBuilder.provider.getNavigator(FragmentNavigator::class.java),
                AuthRoute.ChangePassword::class,
                typeMap = emptyMap(),
                ChangePasswordFragment::class
            ).apply {
                label = getString(R.string.CHANGE_PASSWORD)
            })

        // The graph is built once all destinations exist, because building checks that the start
        // destination is among them; passing no start arguments means the route object supplies
        // everything.
        navController.setGraph(navGraphBuilder.build(), null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The layout must contain a NavHostFragment with this id, or the cast fails.
        val navHost = supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        // The graph must be set before bindViewModel, since a state emitted on collection may
        // immediately call navigate.
        initNavController()
        bindViewModel()
    }

    companion object {
        const val KEY_START_DESTINATION = "keyStartDestination"
        /**
         * Of these keys, only KEY_START_DESTINATION is read in this class.
         */
        const val KEY_INTENT_ON_COMPLETE = "intentOnComplete"
        const val KEY_ANALYTICS_CONTEXT = "analyticsContext"
        const val KEY_PENDING_GBURL = "pendingGbURL"

        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context,
                      startDestination: AuthRoute,
                      pendingGbURL: String? = null,
                      intentOnComplete: Intent? = null,
                      analyticsContext: String? = null
        ): Intent = Intent(context, AuthActivity::class.java).apply {
            // The route object is stored as an extra and read back with getSerializableExtra in
            // initNavController.
            putExtra(KEY_START_DESTINATION, startDestination)
            // Optional values are added only when non-null, so a missing key is how their absence
            // is expressed.
            intentOnComplete?.let {
                putExtra(KEY_INTENT_ON_COMPLETE, it)
            }
            analyticsContext?.let {
                putExtra(KEY_ANALYTICS_CONTEXT, it)
            }
            pendingGbURL?.let {
                putExtra(KEY_PENDING_GBURL, it)
            }
        }

        @JvmStatic
        @JvmOverloads
        fun start(context: Context,
                  startDestination: AuthRoute,
                  pendingGbURL: String? = null,
                  intentOnComplete: Intent? = null,
                  analyticsContext: String? = null) {
            // Builds the same extras as startForResult, but no result comes back to the caller.
            val intent = getIntent(context, startDestination, pendingGbURL, intentOnComplete, analyticsContext)
            intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        @JvmStatic
        @JvmOverloads
        fun startForResult(activity: Activity,
                           requestCode: Int,
                           startDestination: AuthRoute,
                           pendingGbURL: String? = null,
                           intentOnComplete: Intent? = null,
                           analyticsContext: String? = null) {
            // The request code is returned to the caller's onActivityResult together with the
            // RESULT_OK set when the flow completes.
            activity.startActivityForResult(
                getIntent(activity, startDestination, pendingGbURL, intentOnComplete, analyticsContext),
                requestCode
            )
        }
    }
}
