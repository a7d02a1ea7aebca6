/*
 * A Serializable filter item that carries a track's color, title and id.
 */
package com.sydato.ui.component.filter

import java.io.Serializable

data class GuideTrackFilterItem(
    override val colorHexValue: String?,
    override val title: String,
    override val id: Long,
) : FilterItem, Serializable
