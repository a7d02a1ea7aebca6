/*
 * Carries one feed entry's nullable image, text, link and date fields plus a non-null encoding,
 * and is Serializable.
 */
package com.sydato.android.feature.rss.model

import java.io.Serializable
import java.util.Date

data class RssDetails(
    val imageUrl: String?,
    val description: String?,
    val link: String?,
    val title: String?,
    val date: Date?,
    val pubDate: String?,
    val dateSubTitle: String?,
    val encoding: String
) : Serializable
