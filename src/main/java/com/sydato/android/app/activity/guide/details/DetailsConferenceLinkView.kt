/*
 * Shows a conference link as text beside the icon of its link type, tinted with the secondary row
 * icon color, or hides the whole view when there is no usable link.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.sydato.android.R
import com.sydato.android.databinding.ViewDetailsConferenceLinkBinding
import com.sydato.android.schedule.adhoc.create_adhoc.domain.ConferenceLinkType
import com.sydato.ui.util.AppThemeUtil

class DetailsConferenceLinkView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    private val binding = ViewDetailsConferenceLinkBinding.inflate(LayoutInflater.from(context), this)

    fun update(conferenceLink: String?, conferenceLinkType: ConferenceLinkType) {
        val parsedUri = try {
            Uri.parse(conferenceLink)
        } catch (e: NullPointerException) {
            null
        }

        // A null or empty link hides the view and returns before any binding; update never sets
        // the view visible again.
        if (conferenceLink.isNullOrEmpty() || parsedUri == null) {
            visibility = GONE
            return
        }

        binding.conferenceImage.setImageResource(conferenceLinkType.imageResId)
        binding.conferenceImage.imageTintList = ColorStateList.valueOf(AppThemeUtil.getColor(context, R.color.row_icon_secondary))
        binding.conferenceLinkText.text = conferenceLink
    }

}
