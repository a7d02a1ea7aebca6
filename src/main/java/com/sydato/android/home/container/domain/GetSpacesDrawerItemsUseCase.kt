/*
 * Builds the drawer entries on the IO dispatcher: one item per space, flagged when it is the
 * current space, followed by one add-space button.
 */
package com.sydato.android.home.container.domain

import com.sydato.android.home.container.model.SpaceDrawerListItem
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Space
import com.sydato.persistence.managers.CurrentSpaceManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetSpacesDrawerItemsUseCase @Inject constructor(
  @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
  private val currentSpaceManager: CurrentSpaceManager
) {

  suspend operator fun invoke(
    onSpaceClicked: (Space) -> Unit,
    onAddSpaceClicked: () -> Unit
  ) = withContext(ioDispatcher) {
    mutableListOf<SpaceDrawerListItem>().apply {
      addAll(
        currentSpaceManager.spacesManager.spaces.map { space ->
          val isSpaceSelected = space.id == currentSpaceManager.currentSpace.id

          SpaceDrawerListItem.SpaceItem(space, isSpaceSelected) {
            onSpaceClicked(space)
          }
        }
      )

      // Added after the spaces, so the button is always last, even with no spaces.
      add(SpaceDrawerListItem.AddSpaceButton(onAddSpaceClicked))
    }
  }
}
