/*
 * Wraps the attendance data sources. The magic link request goes straight to the remote source.
 * The invite-only check asks the local source first and the server only when the local source
 * reports no access.
 */
package com.sydato.android.repo

import com.sydato.android.attendance.model.SendMagicLinkBody
import com.sydato.android.repo.datasource.AttendanceLocalDataSource
import com.sydato.android.repo.datasource.AttendanceRemoteDataSource
import com.sydato.common.di.IoDispatcher
import com.sydato.models.User
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.isSuccess
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * The invite gate's data: the magic link request, and the server's answer whether a user may open
 * an invite-only guide, kept per guide and user once it grants access.
 */
@Singleton
class AttendanceRepo @Inject constructor(
    private val remoteDataSource: AttendanceRemoteDataSource,
    private val localDataSource: AttendanceLocalDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun sendMagicLinkEmail(sendMagicLinkBody: SendMagicLinkBody): NetworkResult<ResponseBody> =
        remoteDataSource.sendMagicLinkEmail(sendMagicLinkBody)

    /**
     * A user without a session has no access to check; a granted access is not asked for again.
     */
    suspend fun validateInviteOnlyGuideAccess(guideId: Int, currentUser: User?): Boolean {
        if (currentUser == null) return false
        if (localDataSource.hasAccess(guideId, currentUser)) return true
        // The server call runs on the IO dispatcher, and any unsuccessful result, whatever its
        // cause, counts as no access.
        val hasAccess = withContext(ioDispatcher) { remoteDataSource.validateInviteOnlyGuideAccess(guideId) }.isSuccess()
        // The answer goes to the local source whether it grants access or not.
        localDataSource.saveAccess(guideId, currentUser, hasAccess)
        return hasAccess
    }
}
