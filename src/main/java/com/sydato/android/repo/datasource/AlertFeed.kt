/*
 * Data class holding an AlertFeedCache as its only property.
 */
package com.sydato.android.repo.datasource

import com.sydato.persistence.cache.AlertFeedCache

data class AlertFeed(val cache: AlertFeedCache) {
    override fun equals(other: Any?) : Boolean {
        return false
    }
}
