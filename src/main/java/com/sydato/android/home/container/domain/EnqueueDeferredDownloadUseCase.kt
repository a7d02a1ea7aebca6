/*
 * Asks the deferred-download repository to queue a download of one guide into one space, switching
 * to the IO dispatcher first.
 */
package com.sydato.android.home.container.domain

import com.sydato.android.repo.DeferredDownloadRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import okhttp3.ResponseBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class EnqueueDeferredDownloadUseCase @Inject constructor(
  @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
  private val deferredDownloadRepo: DeferredDownloadRepo,
) {

  /**
   * The response body or error comes back unchanged; no parsing happens here.
   */
  suspend operator fun invoke(guideId: String, spaceUid: String): NetworkResult<ResponseBody> = withContext(ioDispatcher) {
    deferredDownloadRepo.enqueueDownload(guideId, spaceUid)
  }
}
