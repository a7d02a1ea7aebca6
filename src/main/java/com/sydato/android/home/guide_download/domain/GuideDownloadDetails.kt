/*
 * Holds a guide together with its download extras and the text, images, flags and optional venue
 * and subspace values that accompany it.
 */
package com.sydato.android.home.guide_download.domain

import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.models.ImageSet
import com.sydato.models.Subspace
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.home.Venue

/**
 * Being a data class, equality, hashCode and copy cover all twelve properties; cover, icon, venue
 * and spaceIfNotCurrentSpace may be null.
 */
data class GuideDownloadDetails(
    val guide: HomeGuide,
    val downloadExtras: DownloadExtras,
    val title: String,
    val date: String,
    val cover: ImageSet?,
    val icon: ImageSet?,
    val doesIconHaveFrame: Boolean,
    val shouldShowPill: Boolean,
    val shouldShowBullet: Boolean,
    val venue: Venue?,
    val descriptionHtml: String,
    val spaceIfNotCurrentSpace: Subspace?,
)
