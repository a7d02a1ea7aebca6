package com.sydato.android.feature.custom_list_items.domain

import android.content.Context
import android.database.Cursor
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.PoiQuery
import com.sydato.persistence.managers.CurrentGuideManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The points of interest of one custom list (a POI category) of the open guide, in the list's
 * order, or those that match the search text.
 */
class GetCustomListItemsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val currentGuideManager: CurrentGuideManager,
) {
    suspend operator fun invoke(category: String, isAlphabetical: Boolean, searchText: String): List<CustomListItemItem> =
        withContext(ioDispatcher) {
            val guide = currentGuideManager.currentGuide!!
            val database = guide.getDatabase(context)
            val query = PoiQuery(category.toLong().toString(), isAlphabetical, database.queryGuidePoiCategoryRankExists())
            val thumbnailsExist = database.queryGuidePoisThumbnailsExist(query)
            database.queryGuidePois(query, searchText).use { cursor ->
                val items = ArrayList<CustomListItemItem>()
                while (cursor.moveToNext()) {
                    items.add(
                        CustomListItemItem(
                            poiId = cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            name = cursor.string("name").orEmpty(),
                            label = cursor.string("label"),
                            snippet = cursor.string("snippet"),
                            thumbnail = cursor.string("thumbnail"),
                            isAddToTodoEnabled = cursor.getInt(cursor.getColumnIndexOrThrow("addToDo")) != 0,
                            doesThumbnailExist = thumbnailsExist,
                            productIdentifier = guide.productIdentifier,
                            isSearch = searchText.isNotEmpty(),
                        )
                    )
                }
                items
            }
        }

    private fun Cursor.string(column: String): String? =
        getColumnIndex(column).takeIf { it >= 0 && !isNull(it) }?.let { getString(it) }
}
