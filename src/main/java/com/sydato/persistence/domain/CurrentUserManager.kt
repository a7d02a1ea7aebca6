/*
 * Holds the signed-in user as a state flow. The flow is seeded from GlobalsUtil.CURRENT_USER when
 * the object is built and is set from it again on each CurrentUserUpdatedEvent, delivered on the
 * main thread through EventBus. The id, login state and profile-completeness getters all read the
 * flow value, so they change only when that event arrives.
 */
package com.sydato.persistence.domain

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import com.sydato.models.User
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.util.eventbus.CurrentUserUpdatedEvent

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.eventbus.ThreadMode

/**
 * The one shared instance keeps one EventBus registration and one flow for the whole app.
 */
@Singleton
class CurrentUserManager @Inject constructor() {

    private val _currentUserFlow: MutableStateFlow<User?> =
        MutableStateFlow(GlobalsUtil.CURRENT_USER)

    val currentUserFlow: StateFlow<User?> =
        _currentUserFlow.asStateFlow()

    // A saved profile is the same user (User.equals) with new details, which the flow keeps out:
    // the global user is handed on while it is the one the flow holds.
    val currentUser: User?
        get() = currentUserFlow.value.let { held -> GlobalsUtil.CURRENT_USER?.takeIf { it == held } ?: held }

    val currentUserId: Int?
        get() = currentUserFlow.value?.id

    val legacyUserId: String?
        get() = currentUserFlow.value?.legacyUserId

    fun isCurrentUser(userId: Int): Boolean {
        // This compares against currentUser, which can be the global object, but ids match in
        // either case.
        return userId == currentUser?.id
    }

    val isCurrentUserProfileComplete: Boolean
        get() {
            val user = currentUserFlow.value

            // A null user gives false, because null?.firstName is null and isNullOrEmpty is then
            // true.
            return !user?.firstName.isNullOrEmpty()
                    && !user?.lastName.isNullOrEmpty()
                    && !user?.avatar.isNullOrEmpty()
                    && !user?.appProfile?.company.isNullOrEmpty()
                    && !user?.appProfile?.position.isNullOrEmpty()
        }

    val isLoggedIn: Boolean
        get() = currentUserFlow.value != null

    init {
        // Registering at construction means updates are received from the moment the manager is
        // first injected.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CurrentUserUpdatedEvent) {
        _currentUserFlow.value = GlobalsUtil.CURRENT_USER
    }
}
