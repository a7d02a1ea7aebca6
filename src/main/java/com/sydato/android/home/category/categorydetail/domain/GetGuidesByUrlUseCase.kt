/*
 * Follows the category lookup's pattern but is keyed by a nullable url: the call moves to the IO
 * dispatcher, HomeRepo supplies the page, and success data is reduced to results plus next cursor.
 */
package com.sydato.android.home.category.categorydetail.domain

import com.sydato.android.home.guide_search.domain.SearchGuidesResultPage
import com.sydato.android.repo.HomeRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class GetGuidesByUrlUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val homeRepo: HomeRepo,
) {
    suspend operator fun invoke(url: String?, pageCursor: String?): NetworkResult<SearchGuidesResultPage> = withContext(ioDispatcher) {
        when (val result = homeRepo.getGuidesByUrl(url, pageCursor)) {
            is NetworkResult.Success -> {
                NetworkResult.Success(SearchGuidesResultPage(result.data!!.results, result.data!!.next))
            }

            is NetworkResult.Error -> {
                // A new Error is built because the success type changes; only the error value is
                // carried over.
                NetworkResult.Error(result.error)
            }
        }
    }
}
