package com.sydato.android.home.space_search.model

import com.sydato.models.Subspace

data class SearchSpaceResult(
    val id: String,
    val space: Subspace,
    val name: String,
    val isDownloaded: Boolean,
    val onOpenSpaceClicked: (space: Subspace) -> Unit,
    val onFetchSpaceClicked: (space: Subspace) -> Unit,
) {
    // Only id and download state take part in equality; the click callbacks are ignored.
    override fun equals(other: Any?): Boolean = id == (other as SearchSpaceResult).id &&
            isDownloaded == other.isDownloaded

    /**
     * Hashes the same two fields equals compares, so equal results share a hash; name and space
     * changes alone never make results unequal.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + isDownloaded.hashCode()
        return result
    }
}
