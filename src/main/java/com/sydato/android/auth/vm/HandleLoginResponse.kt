/*
 * Turns a successful login into the next navigation state by collecting follow-up auth routes from
 * the login flags, publishing them with the token and user, then recording the login for metrics
 * and account tracking.
 */
package com.sydato.android.auth.vm

import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.model.LoginResponse

// Collects the steps still required after a successful login and moves on to them.
internal fun LoginViewModel.handleLoginResponse(response: LoginResponse) {
    val followUpSteps = FollowUpSteps(args)
    // The !! throws if loginData is null, and lets the later reads use it without further checks.
    if (response.loginData!!.isTwoFactorAuthEnabled) {
        followUpSteps.add(AuthRoute.Login2FA)
    }
    if (!response.loginData.isEulaAccepted) {
        followUpSteps.add(AuthRoute.Eula)
    }
    // One profile route covers both missing profile data and a forced password change, which is
    // passed as its first argument.
    if (response.loginData.isCompleteProfileNeeded || response.loginData.isPasswordChangeNeeded) {
        followUpSteps.add(
            AuthRoute.CompleteProfile(
                response.loginData.isPasswordChangeNeeded,
                response.loginData.user?.firstName,
                response.loginData.user?.lastName,
                response.loginData.user?.avatar,
                args.inviteEmail != null,
                response.loginData.user?.appProfile?.company,
                response.loginData.user?.appProfile?.position
            )
        )
    }
    _uiState.value = uiState.value.copy(
        isLoading = false,
        loginStatus = LoginViewModel.LoginStatus.NavigatingToNextStep(
            currentRoute = args,
            followupSteps = followUpSteps,
            jwt = response.loginData.jwt,
            user = response.loginData.user
        )
    )
    // Tracking runs only after the new state is set.
    signUpMetrics.onUserLoggedIn(analyticsFlowType)
    accountManager.trackUserLogin(analyticsContext)
}
