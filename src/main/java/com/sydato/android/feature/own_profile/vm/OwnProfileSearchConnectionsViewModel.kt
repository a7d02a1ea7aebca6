/*
 * Supplies BaseOwnProfileConnectionsViewModel with its injected use cases and managers and fixes
 * the base's first constructor argument to false. The class adds no members of its own, so all
 * behaviour comes from the base.
 */
package com.sydato.android.feature.own_profile.vm

import com.sydato.attendees.domain.AcceptConnectRequestUseCase
import com.sydato.attendees.domain.DeclineConnectRequestUseCase
import com.sydato.attendees.domain.FetchConnectionsUseCase
import com.sydato.attendees.domain.FetchReceivedConnectRequestsUseCase
import com.sydato.attendees.domain.GetAttendeesWithConnectionTypeUseCase
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import javax.inject.Inject

/**
 * The parameters are passed to the base in a different order than they are declared here, so any
 * change to the base signature must be matched argument by argument; the non-search variant
 * differs only in passing true.
 */
class OwnProfileSearchConnectionsViewModel @Inject constructor(
    fetchConnectionsUseCase: FetchConnectionsUseCase,
    currentUserManager: CurrentUserManager,
    acceptConnectRequestUseCase: AcceptConnectRequestUseCase,
    declineConnectRequestUseCase: DeclineConnectRequestUseCase,
    fetchReceivedConnectRequestsUseCase: FetchReceivedConnectRequestsUseCase,
    getAttendeesUseCase: GetAttendeesWithConnectionTypeUseCase,
    currentGuideManager: CurrentGuideManager
) : BaseOwnProfileConnectionsViewModel(
    false,
    currentUserManager,
    acceptConnectRequestUseCase,
    declineConnectRequestUseCase,
    fetchReceivedConnectRequestsUseCase,
    fetchConnectionsUseCase,
    getAttendeesUseCase,
    currentGuideManager
)
