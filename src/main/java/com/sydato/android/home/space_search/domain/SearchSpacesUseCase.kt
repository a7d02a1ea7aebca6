/*
 * Runs a paged space search through the repository and turns each returned subspace into a result
 * row for display. Each row records whether that space is already stored locally and carries the
 * two click callbacks bound to its own subspace. A successful response becomes a page holding the
 * rows and the next cursor, and an error is passed on with the same error value.
 */
package com.sydato.android.home.space_search.domain

import com.sydato.android.home.space_search.model.SearchSpaceResult
import com.sydato.android.repo.SpacesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.models.PaginatedResponse
import com.sydato.models.Subspace
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SearchSpacesUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val spacesRepo: SpacesRepo,
) {
    /**
     * Obtained once at construction, so every search call reuses this same manager instance.
     */
    private var spacesManager: SpacesManager = SpacesManager.get()

    suspend operator fun invoke(
        searchQuery: String,
        pageCursor: String?,
        onOpenSpaceClicked: (Subspace) -> (Unit),
        onFetchSpaceClicked: (Subspace) -> (Unit)
    ): NetworkResult<SearchSearchResultPage> = withContext(ioDispatcher) {
        spacesRepo.searchSpaces(searchQuery, pageCursor).let { networkResult ->
            when (networkResult) {
                is NetworkResult.Success -> {
                    val paginatedResponse: PaginatedResponse<Subspace> = networkResult.data
                    val searchResults: List<SearchSpaceResult> = paginatedResponse.results.map { subspace ->
                        SearchSpaceResult(
                            gbId = subspace.uid,
                            subspace = subspace,
                            name = subspace.name,
                            isDownloaded = spacesManager.spaceExists(subspace.uid),
                            onOpenSpaceClicked = {
                                onOpenSpaceClicked.invoke(subspace)
                            },
                            onFetchSpaceClicked = {
                                onFetchSpaceClicked.invoke(subspace)
                            }
                        )
                    }
                    NetworkResult.Success(
                        SearchSearchResultPage(
                            results = searchResults,
                            next = paginatedResponse.next
                        )

                    )
                }

                is NetworkResult.Error -> NetworkResult.Error(networkResult.error)
            }
        }
    }
}
