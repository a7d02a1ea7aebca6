/*
 * Outcomes for a request to switch Space: ready, already current, missing, or needing SSO login or
 * logout.
 */
package com.sydato.android.home.switch_space.domain

sealed class SwitchSpaceInfo {
    data object SpaceSwitchReady: SwitchSpaceInfo()
    data object AlreadyCurrentSpace: SwitchSpaceInfo()
    data object SpaceDoesntExist: SwitchSpaceInfo()
    data object SSOLoginNeeded: SwitchSpaceInfo()
    data object SSOLogoutNeeded: SwitchSpaceInfo()
}
