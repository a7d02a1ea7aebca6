/*
 * Composes the download details screen: the binding inflates its layout into this FrameLayout at
 * construction, and bindObject hands the same GuideDownloadData to the header, description,
 * location and download button before showing or hiding the map.
 */
package com.sydato.android.home.guide_download

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.sydato.android.databinding.ViewDownloadDetailsBinding
import com.sydato.android.home.guide_download.view.DownloadDescriptionView
import com.sydato.bindableadapter.Bindable

class DownloadDetailsView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), Bindable<GuideDownloadData> {

    private val binding: ViewDownloadDetailsBinding = ViewDownloadDetailsBinding.inflate(LayoutInflater.from(context), this, true)
    val detailsDescription: DownloadDescriptionView = binding.detailsDescription

    /**
     * Set only in bindObject; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var guide: GuideDownloadData

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Map setup runs once after inflation, separate from the per-bind location update.
        binding.locationMap.initialize(context)
    }

    override fun bindObject(data: GuideDownloadData) {
        guide = data
        binding.downloadDetailsHeader.detailsHeader.bindObject(data)
        binding.detailsDescription.bindObject(data)
        binding.detailsLocation.bindObject(data)
        binding.downloadButton.bindObject(data)

        // With no venue the map is hidden; otherwise it is made visible and given the venue's
        // latitude and longitude.
        if (data.guide.venue == null) {
            binding.locationMap.visibility = GONE
        } else {
            binding.locationMap.visibility = VISIBLE
            val latitude = data.guide.venue.latitude
            val longitude = data.guide.venue.longitude
            binding.locationMap.setLocation(latitude, longitude)
        }
    }
}
