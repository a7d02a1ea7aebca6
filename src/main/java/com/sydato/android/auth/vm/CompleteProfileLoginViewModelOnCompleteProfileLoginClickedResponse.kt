/*
 * Applies a successful create-user response: loading ends and the profile status becomes Complete,
 * holding the returned jwt, user and current args.
 */
package com.sydato.android.auth.vm

import com.sydato.android.registration.create_user.CreateUserResponse

internal fun CompleteProfileLoginViewModel.handleCreateUserResponse(
    response: CreateUserResponse,
) {
    _uiState.value = _uiState.value.copy(
        isLoading = false,
        profileCompleteStatus = CompleteProfileLoginViewModel.ProfileCompleteStatus.Complete(
            jwt = response.jwt,
            user = response.user,
            currentRoute = args,
        ),
    )
    // The submission metric is recorded after the state update.
    signUpMetrics.onProfileSubmitted(analyticsFlowType)
}
