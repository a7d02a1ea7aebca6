/*
 * Fetches one page of guides for a category from HomeRepo on the injected IO dispatcher and
 * repackages the repo's success payload as a SearchGuidesResultPage, passing errors through
 * unchanged.
 */
package com.sydato.android.home.category.categorydetail.domain

import com.sydato.android.home.guide_search.domain.SearchGuidesResultPage
import com.sydato.android.repo.HomeRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class GetGuidesByCategoryIdUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val homeRepo: HomeRepo,
) {
    suspend operator fun invoke(categoryId: Int, pageCursor: String?): NetworkResult<SearchGuidesResultPage> = withContext(ioDispatcher) {
        when (val result = homeRepo.getGuidesByCategoryId(categoryId, pageCursor)) {
            is NetworkResult.Success -> {
                // Copies the page's results and next cursor; a Success whose data is null throws
                // here instead of returning an Error.
                NetworkResult.Success(SearchGuidesResultPage(result.data!!.results, result.data!!.next))
            }

            is NetworkResult.Error -> {
                NetworkResult.Error(result.error)
            }
        }
    }
}
