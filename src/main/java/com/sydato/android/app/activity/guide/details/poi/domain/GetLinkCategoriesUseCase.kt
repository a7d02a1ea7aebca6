package com.sydato.android.app.activity.guide.details.poi.domain

import com.sydato.android.app.activity.guide.details.LinkCategory
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GuideBundle
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException

/**
 * The link groups of a details page from their JSON (a row's "links" column); none when it has
 * none or they can't be read.
 */
class GetLinkCategoriesUseCase @Inject constructor(@IoDispatcher private val ioDispatcher: CoroutineDispatcher) {

    suspend operator fun invoke(links: String?, guideBundle: GuideBundle): List<LinkCategory> = withContext(ioDispatcher) {
        if (links.isNullOrEmpty()) return@withContext emptyList()
        try {
            LinkCategory.parseList(JSONArray(links), guideBundle)
        } catch (e: JSONException) {
            emptyList()
        }
    }
}
