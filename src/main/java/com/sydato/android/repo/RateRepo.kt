/*
 * Combines a local store of the user's own rating with a remote service for rating totals and
 * submissions. The user's rating is read from the local source on the caller's thread, while
 * network calls run on the IO dispatcher. rate stores the rating locally only inside the onSuccess
 * block of the remote result, so a failed submission leaves the stored value unchanged.
 */
package com.sydato.android.repo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import com.sydato.android.model.Ratings
import com.sydato.android.repo.datasource.RateLocalDataSource
import com.sydato.android.repo.datasource.RateRemoteDataSource
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.onSuccess

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RateRepo @Inject constructor(
  @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
  private val localDataSource: RateLocalDataSource,
  private val remoteDataSource: RateRemoteDataSource,
) {

  fun getCurrentUserRating(type: RatingType, id: Long): Int {
    return localDataSource.getCurrentUserRating(type, id)
  }

  suspend fun getTotalRatings(type: RatingType, id: Long, productIdentifier: String): NetworkResult<Ratings> = withContext(ioDispatcher) {
    remoteDataSource.getTotalRatings(id, type, productIdentifier)
  }

  suspend fun rate(userRating: Int, id: Long, type: RatingType, productIdentifier: String): NetworkResult<Ratings> = withContext(ioDispatcher) {
    remoteDataSource.rate(userRating, id, type, productIdentifier).onSuccess {
      localDataSource.setCurrentUserRating(userRating, id, type)
    }
  }

  /**
   * typeName holds the string for each kind, and a custom list item maps to "poi".
   */
  enum class RatingType(val typeName: String) {
    GUIDE("guide"),
    CUSTOM_LIST_ITEM("poi"),
    EVENT("event"),
  }
}
