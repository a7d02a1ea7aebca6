/*
 * Removes the stored connection for the account id given at construction, using the repository's
 * local data source.
 */
package com.sydato.attendees.repo

import kotlinx.coroutines.CoroutineScope

class ConnectionRemover(private val repo: AttendeesRepo, private val accountId: Int) {

    suspend operator fun invoke(scope: CoroutineScope) {
        repo.localDataSource.removeConnection(accountId)
    }
}
