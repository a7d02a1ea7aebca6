/*
 * Fetches pending deferred downloads on the IO dispatcher and turns a successful response body
 * into a string without its quotes, or null.
 */
package com.sydato.android.home.container.domain

import com.sydato.android.repo.DeferredDownloadRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import timber.log.Timber
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.IOException
import javax.inject.Inject

class CheckForDeferredDownloadsUseCase @Inject constructor(
  @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
  private val deferredDownloadRepo: DeferredDownloadRepo,
) {

  suspend operator fun invoke(): NetworkResult<String?> = withContext(ioDispatcher) {
    when (val networkResult = deferredDownloadRepo.getDeferredDownloads()) {
      is NetworkResult.Success -> {
        // The body is a quoted string; only a quoted value is taken, without its quotes
        val body = try {
          // For a body of "\"g1\"" (length 4), substring(1, 3) gives g1; an unquoted body or a
          // missing body gives null.
          networkResult.data?.string()?.let { responseString ->
            if (responseString.startsWith("\"") && responseString.endsWith("\"")) {
              responseString.substring(1, responseString.length - 1)
            } else {
              null
            }
          }
        } catch (t: IOException) {
          // A failed read of the body is logged and still reported as Success with a null value,
          // not as an Error.
          Timber.d(t)
          null
        }
        NetworkResult.Success(body)
      }
      is NetworkResult.Error -> NetworkResult.Error(networkResult.error)
    }
  }
}
