/*
 * Reads and stores per-guide access flags for a user. Both methods delegate to the instance
 * returned by GuideAccessManager.get(), so callers never touch it directly.
 */
package com.sydato.android.repo.datasource

import com.sydato.android.attendance.util.GuideAccessManager
import com.sydato.models.User
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AttendanceLocalDataSource @Inject constructor() {

    fun hasAccess(guideId: Int, user: User): Boolean {
        return GuideAccessManager.get().hasAccess(guideId, user)
    }

    fun saveAccess(guideId: Int, user: User, hasAccess: Boolean) {
        GuideAccessManager.get().setAccess(guideId, user, hasAccess)
    }
}
