/*
 * Carries whether any guides are downloaded, the filtered guide list and the guides invited to.
 */
package com.sydato.android.home.myguides.domain

import com.sydato.android.home.myguides.model.MyGuidesListItem

data class DownloadGuidesResults(
    val hasDownloadedGuides: Boolean,
    val filteredGuides: List<MyGuidesListItem.MyGuidesGuide>,
    val guidesInvitedTo: List<MyGuidesListItem.MyGuidesGuide>,
)
