/*
 * Holds what one guide card displays, together with the persisted HomeGuide and a four-argument
 * click handler. Equality and hashing look only at the displayed fields.
 */
package com.sydato.android.home.findguides.model

import com.sydato.models.ImageSet
import com.sydato.persistence.home.HomeGuide

data class HomeGuideUIItem(
    val guide: HomeGuide,
    val title: String,
    val subTitle: String?,
    val subTitleIcon: Int?,
    val icon: ImageSet?,
    val doesImageHaveFrame: Boolean,
    val cover: ImageSet?,
    val isDownloaded: Boolean,
    val contentDescription: String,
    val onClicked: (HomeGuide, String?, String, String) -> Unit
) {
    // Compares only the displayed content; guide, contentDescription and onClicked are ignored
    override fun equals(other: Any?): Boolean {
        // If other is null or of another type, the first check compares the non-null title with
        // null and returns false.
        return title == (other as? HomeGuideUIItem)?.title &&
            subTitle == (other as? HomeGuideUIItem)?.subTitle &&
            subTitleIcon == (other as? HomeGuideUIItem)?.subTitleIcon &&
            icon == (other as? HomeGuideUIItem)?.icon &&
            doesImageHaveFrame == (other as? HomeGuideUIItem)?.doesImageHaveFrame &&
            cover == (other as? HomeGuideUIItem)?.cover &&
            isDownloaded == (other as? HomeGuideUIItem)?.isDownloaded
    }

    /**
     * Hashes a subset of the fields that equals compares, leaving out icon and cover, so equal
     * items still hash equally. For example, a null subTitle and a null subTitleIcon each add 0.
     */
    override fun hashCode() =
        31 * (31 * (31 * (31 * title.hashCode() + (subTitle?.hashCode()
            ?: 0)) + (subTitleIcon ?: 0)) + doesImageHaveFrame.hashCode()) + isDownloaded.hashCode()
}
