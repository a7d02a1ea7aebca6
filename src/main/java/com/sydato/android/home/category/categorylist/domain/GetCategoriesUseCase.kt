/*
 * Loads categories from HomeRepo for an optional url, running the repository call on the injected
 * IO dispatcher instead of the caller's thread.
 */
package com.sydato.android.home.category.categorylist.domain

import com.sydato.android.repo.HomeRepo
import com.sydato.common.di.IoDispatcher

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetCategoriesUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val homeRepo: HomeRepo
) {

    /**
     * A null url goes to getCategories unchanged, and its result is returned as is.
     */
    suspend operator fun invoke(url: String?) = withContext(ioDispatcher) {
        homeRepo.getCategories(url)
    }
}
