package com.sydato.persistence.domain

import Q5.L_2
import Q5.N_2
import Q5.h
import Q5.x_2

import T6.c_2
import T6.l_2

import com.sydato.models.User
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.util.eventbus.CurrentUserUpdatedEvent

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.eventbus.ThreadMode

@Singleton
class CurrentUserManager @Inject constructor() {

    private val _currentUserFlow: x_2<User?> =
        N_2.a(GlobalsUtil.CURRENT_USER)

    val currentUserFlow: L_2<User?> =
        h.b(_currentUserFlow)

    val currentUser: User?
        get() = currentUserFlow.value

    val currentUserId: Int?
        get() = currentUserFlow.value?.id

    val legacyUserId: String?
        get() = currentUserFlow.value?.legacyUserId

    fun isCurrentUser(userId: Int): Boolean {
        return userId == currentUser?.id
    }

    val isCurrentUserProfileComplete: Boolean
        get() {
            val user = currentUserFlow.value

            // A null user fails the first check, so the result is false when nobody is logged in.
            return !user?.firstName.isNullOrEmpty()
                    && !user?.lastName.isNullOrEmpty()
                    && !user?.avatar.isNullOrEmpty()
                    && !user?.appProfile?.company.isNullOrEmpty()
                    && !user?.appProfile?.position.isNullOrEmpty()
        }

    val isLoggedIn: Boolean
        get() = currentUserFlow.value != null

    init {
        c_2.d().s(this)
    }

    @l_2(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CurrentUserUpdatedEvent) {
        // Rereads the global user so that collectors of currentUserFlow see the change.
        _currentUserFlow.value = GlobalsUtil.CURRENT_USER
    }
}
