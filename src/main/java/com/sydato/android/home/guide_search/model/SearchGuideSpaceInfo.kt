package com.sydato.android.home.guide_search.model

import com.sydato.models.Subspace

data class SearchGuideSpaceInfo(
    val id: String,
    val space: Subspace,
    val name: String,
) {
    // Equality is based on the space id only
    override fun equals(other: Any?): Boolean {
        // Two infos for the same subspace id are equal even if name or space differ.
        return other is SearchGuideSpaceInfo && id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
