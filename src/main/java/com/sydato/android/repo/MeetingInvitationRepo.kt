/*
 * Records a user's answer to a meeting invitation. Each public call sends accept or decline to the
 * server on the I/O dispatcher. On success, or on a NetworkError with code 400, it stores the
 * answer locally and then triggers a schedule sync down. Callers get back the NetworkResult from
 * the chain, and any other error leaves local data unchanged by this code.
 */
package com.sydato.android.repo

import okhttp3.ResponseBody
import android.content.Context
import com.sydato.android.repo.datasource.MeetingInvitationLocalDataSource
import com.sydato.android.repo.datasource.MeetingInvitationRemoteDataSource
import com.sydato.android.schedule.adhoc.util.AdHocScheduleUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.MeetingInvitation
import com.sydato.rest.rest.ApiRequestError
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@Singleton
class MeetingInvitationRepo @Inject constructor(
    private val remoteDataSource: MeetingInvitationRemoteDataSource,
    private val localDataSource: MeetingInvitationLocalDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context
) {

    /**
     * Shared by the success path and the 400 path of acceptInvite; the local save is awaited
     * before syncDown is called.
     */
    private suspend fun setInviteAsAccepted(
        adHocScheduleItem: AdHocScheduleItem,
        meetingInvitation: MeetingInvitation
    ) {
        localDataSource.saveInviteAsAccepted(adHocScheduleItem, meetingInvitation)
        // Sync the schedule down after saving the invite locally
        AdHocScheduleUtil.syncDown(context)
    }

    private suspend fun setInviteAsDeclined(
        adHocScheduleItem: AdHocScheduleItem,
        meetingInvitation: MeetingInvitation
    ) {
        localDataSource.saveInviteAsDecline(adHocScheduleItem, meetingInvitation)
        // Sync the schedule down after saving the invite locally
        AdHocScheduleUtil.syncDown(context)
    }

    suspend fun acceptInvite(
        adhocScheduleItem: AdHocScheduleItem,
        meetingInvitation: MeetingInvitation
    ): NetworkResult<ResponseBody> {
        return withContext(ioDispatcher) {
            remoteDataSource.acceptInvite(meetingInvitation.id.toLong())
                .onSuccess {
                    setInviteAsAccepted(adhocScheduleItem, meetingInvitation)
                }.onError {
                    // The as? cast yields null for any other error type, so only a NetworkError
                    // with code 400 makes the comparison true; for example, a NetworkError with
                    // code 500 skips the local save.
                    if ((it as? ApiRequestError.NetworkError)?.code == 400) {
                        setInviteAsAccepted(adhocScheduleItem, meetingInvitation)
                    }
                }
        }
    }

    /**
     * Same flow as acceptInvite, but it calls the remote decline endpoint with the id converted to
     * Long and saves through setInviteAsDeclined.
     */
    suspend fun declineInvite(
        adhocScheduleItem: AdHocScheduleItem,
        meetingInvitation: MeetingInvitation
    ): NetworkResult<ResponseBody> {
        return withContext(ioDispatcher) {
            remoteDataSource.declineInvite(meetingInvitation.id.toLong())
                .onSuccess {
                    setInviteAsDeclined(adhocScheduleItem, meetingInvitation)
                }.onError {
                    if ((it as? ApiRequestError.NetworkError)?.code == 400) {
                        setInviteAsDeclined(adhocScheduleItem, meetingInvitation)
                    }
                }
        }
    }
}
