/*
 * Holds one page of sub-categories and the cursor the repo gave for the next one.
 */
package com.sydato.android.home.category.categorydetail.domain

import com.sydato.persistence.home.Category

data class SubCategoriesResults(
    val results: List<Category>,
    val nextPageCursor: String?,
)
