/*
 * Runs a paged guide search through HomeRepo on the injected IO dispatcher. It maps the repo's
 * result into a SearchGuidesResultPage that holds the found guides and the cursor for the next
 * page.
 */
package com.sydato.android.home.guide_search.domain

import com.sydato.android.repo.HomeRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SearchGuidesUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val homeRepo: HomeRepo,
) {

    suspend operator fun invoke(
        searchQuery: String,
        shouldSearchAllSpaces: Boolean,
        pageCursor: String
    ): NetworkResult<SearchGuidesResultPage> = withContext(ioDispatcher) {
        // A success is rewrapped as a new page built from the repo's results and next cursor. An
        // error is passed on with the same error value.
        when (val result = homeRepo.searchGuides(searchQuery, shouldSearchAllSpaces, pageCursor)) {
            is NetworkResult.Success -> NetworkResult.Success(
                SearchGuidesResultPage(
                    results = result.data!!.results,
                    next = result.data!!.next,
                )
            )
            is NetworkResult.Error -> NetworkResult.Error(result.error)
        }
    }
}
