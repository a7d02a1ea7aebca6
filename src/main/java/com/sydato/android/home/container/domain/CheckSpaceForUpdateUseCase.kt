/*
 * Runs the repository's update check for one space on the IO dispatcher; the result type is
 * whatever the repository returns.
 */
package com.sydato.android.home.container.domain

import com.sydato.android.repo.SpacesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Space
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class CheckSpaceForUpdateUseCase @Inject constructor(
  @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
  private val spacesRepo: SpacesRepo,
) {

  suspend operator fun invoke(space: Space) = withContext(ioDispatcher) {
    spacesRepo.checkSpaceForUpdate(space)
  }
}
