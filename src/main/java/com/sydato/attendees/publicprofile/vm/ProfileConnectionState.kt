/*
 * Two builders of the profile screen's UI state, each returning a copy instead of changing the
 * state. One sets the connection flags from a connection type. The other fills in a fetched
 * profile on top of the current _uiState value, so fields set earlier (isCurrentUser, the
 * connection buttons) carry through. Every button flag is gated by isCurrentUser, so that flag
 * must already be right before withConnectionType runs.
 */
package com.sydato.attendees.publicprofile.vm

import com.sydato.attendees.data.LocalAttendeeWithConnectionType
import com.sydato.attendees.publicprofile.data.RemoteProfile
import com.sydato.attendees.view.recyclerview.model.ConnectionType
import com.sydato.models.util.UserUtil

/**
 * The profile's connection status: the attendee as the repository's caches hold it, with the
 * connection type between them and the current user.
 */
typealias GetProfileConnectionStatus = LocalAttendeeWithConnectionType

/**
 * The connection buttons for a connection type: connected shows message, meeting and remove; no
 * connection shows connect; a sent request shows cancel; a received one shows accept and decline
 * with its message. Nothing is offered on the user's own profile.
 */
internal fun ProfileViewModel.ProfileUIState.withConnectionType(
    connectionType: ConnectionType
): ProfileViewModel.ProfileUIState {
    // isConnected itself is not gated by isCurrentUser, so it can be true on the user's own
    // profile while every button stays hidden.
    val isConnected = connectionType == ConnectionType.Connected
    // Only pending requests carry an invitation id. Example: a received request on another user's
    // profile shows just the received-invite container, with invitationUiState holding its id and
    // connectMessage its message.
    val invitationId = when (connectionType) {
        is ConnectionType.RequestSent -> connectionType.invitationId
        is ConnectionType.RequestReceived -> connectionType.invitationId
        else -> null
    }
    return copy(
        isConnected = isConnected,
        shouldShowSendMessageButton = !isCurrentUser && isConnected,
        shouldShowCreateMeetingButton = !isCurrentUser && isConnected,
        shouldShowRemoveConnectionButton = !isCurrentUser && isConnected,
        shouldShowAddConnectButton = !isCurrentUser && connectionType == ConnectionType.NoConnection,
        shouldShowCancelConnectButton = !isCurrentUser && connectionType is ConnectionType.RequestSent,
        shouldShowReceivedInviteContainer = !isCurrentUser && connectionType is ConnectionType.RequestReceived,
        invitationUiState = invitationId?.let { ProfileViewModel.InvitationUiState(it) },
        connectMessage = (connectionType as? ConnectionType.RequestReceived)?.message,
    )
}

/**
 * The state with the fetched profile's details: name, job, interests, contact and social links,
 * the connection (its id, and the guide it was made in for the callout) and the blocks either way.
 * Contact details stay on the user's own profile only.
 */
internal fun ProfileViewModel.profileDetailsUiState(profile: RemoteProfile): ProfileViewModel.ProfileUIState {
    val name = UserUtil.getName(context, profile.firstName, profile.lastName)
    val appProfile = profile.appProfile
    // Visibility follows emptiness: a null appProfile or an empty company leaves the company
    // hidden, and a null interest list becomes an empty one. Social rows and their container show
    // by URL alone, not by handle. With only a LinkedIn URL, shouldShowLinkedIn and
    // shouldShowSocialContainer are true and the other two are false.
    return _uiState.value.copy(
        name = name,
        avatarUrl = profile.avatar,
        firstName = profile.firstName,
        lastName = profile.lastName,
        company = appProfile?.company,
        jobTitle = appProfile?.position,
        shouldShowCompany = !appProfile?.company.isNullOrEmpty(),
        shouldShowJobTitle = !appProfile?.position.isNullOrEmpty(),
        interests = profile.userInterests.orEmpty().map { ProfileViewModel.ProfileInterest(it) },
        calloutText = getCallOutText(name, profile.connection?.guideConnectedThrough?.name),
        email = if (_uiState.value.isCurrentUser) appProfile?.contactEmail else null,
        website = appProfile?.website,
        twitterHandle = appProfile?.twitterSocialHandle,
        twitterUrl = appProfile?.twitterSocialUrl,
        linkedinHandle = appProfile?.linkedinSocialHandle,
        linkedinUrl = appProfile?.linkedinSocialUrl,
        facebookHandle = appProfile?.facebookSocialHandle,
        facebookUrl = appProfile?.facebookSocialUrl,
        shouldShowTwitter = !appProfile?.twitterSocialUrl.isNullOrEmpty(),
        shouldShowLinkedIn = !appProfile?.linkedinSocialUrl.isNullOrEmpty(),
        shouldShowFacebook = !appProfile?.facebookSocialUrl.isNullOrEmpty(),
        shouldShowSocialContainer = !appProfile?.twitterSocialUrl.isNullOrEmpty() ||
            !appProfile?.linkedinSocialUrl.isNullOrEmpty() || !appProfile?.facebookSocialUrl.isNullOrEmpty(),
        phoneNumber = if (_uiState.value.isCurrentUser) profile.phoneNumber else null,
        connectionId = profile.connection?.id,
        blockIdByCurrentUser = profile.blockIdByCurrentUser,
        blockIdByOtherUser = profile.blockIdByOtherUser,
    )
}
