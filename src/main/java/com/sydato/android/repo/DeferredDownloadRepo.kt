/*
 * Singleton repository that forwards deferred-download requests to its remote data source, running
 * each call on the injected IO dispatcher.
 */
package com.sydato.android.repo

import com.sydato.android.repo.datasource.DeferredDownloadRemoteDataSource
import com.sydato.common.di.IoDispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeferredDownloadRepo @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val remoteDataSource: DeferredDownloadRemoteDataSource
){
    /**
     * Queues a guide in a space for later download; the caller suspends until the remote call
     * returns.
     */
    suspend fun enqueueDownload(guideId: String, spaceUid: String) = withContext(ioDispatcher) {
        remoteDataSource.enqueueDeferredDownload(guideId, spaceUid)
    }

    suspend fun getDeferredDownloads() = withContext(ioDispatcher) {
        remoteDataSource.getDeferredDownloads()
    }
}
