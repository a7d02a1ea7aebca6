/*
 * Loads the sub-categories of one category through HomeRepo on the IO dispatcher and returns them
 * as SubCategoriesResults, keeping the repo's next value as the cursor for a later page.
 */
package com.sydato.android.home.category.categorydetail.domain

import com.sydato.android.repo.HomeRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetSubCategoriesByIdUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val homeRepo: HomeRepo,
) {
    suspend operator fun invoke(categoryId: Int): NetworkResult<SubCategoriesResults> = withContext(ioDispatcher) {
        when (val result = homeRepo.getSubCategoriesById(categoryId)) {
            is NetworkResult.Success -> {
                // Renames next to nextPageCursor; data must be non-null on Success or the !!
                // throws a NullPointerException.
                NetworkResult.Success(
                    SubCategoriesResults(
                        results = result.data!!.results,
                        nextPageCursor = result.data!!.next,
                    ),
                )
            }

            is NetworkResult.Error -> {
                NetworkResult.Error(result.error)
            }
        }
    }
}
