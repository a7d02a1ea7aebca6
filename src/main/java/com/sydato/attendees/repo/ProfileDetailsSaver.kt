/*
 * Hands a fetched remote profile to the repository's local data source so its details are saved.
 */
package com.sydato.attendees.repo

import com.sydato.attendees.publicprofile.data.RemoteProfile

class ProfileDetailsSaver(private val repo: AttendeesRepo) {

    suspend operator fun invoke(remoteProfile: RemoteProfile) {
        repo.localDataSource.saveProfileDetails(remoteProfile)
    }
}
