/*
 * Fills the header of a guide download screen from GuideDownloadData: title, date range, logo,
 * cover, a preview pill and a space badge. onFinishInflate looks up the child views once, and
 * bindObject depends on that having run, since every setter dereferences them with !!. The space
 * icon and name show only when the guide lists spaces and the resolved optimal space differs from
 * the current one.
 */
package com.sydato.android.home.guide_download

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.sydato.android.R
import com.sydato.android.home.view.CoverImageView
import com.sydato.android.home.view.GuideIconView
import com.sydato.android.home.view.SpaceIconView
import com.sydato.android.home.guide_download.view.SpacePillView
import com.sydato.bindableadapter.Bindable
import com.sydato.models.ImageSet
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.spaces.SpaceResolver
import com.sydato.persistence.spaces.SpacesManager

class DownloadDetailsHeaderView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs), Bindable<GuideDownloadData> {

    /**
     * Built once per view from the SpacesManager instance and used in bindObject to resolve the
     * optimal space for the guide and the download's preferred space.
     */
    private val spaceResolver = SpaceResolver(SpacesManager.get())

    private var title: TextView? = null
    private var date: TextView? = null
    private var guideIcon: GuideIconView? = null
    private var spaceIcon: SpaceIconView? = null
    private var cover: CoverImageView? = null
    private var pill: TextView? = null
    private var bullet: View? = null
    private var spaceName: SpacePillView? = null

    /**
     * Any id absent from the layout leaves its field null, and the later !! uses would then throw.
     */
    private fun bindView() {
        title = findViewById(R.id.guideTitle)
        date = findViewById(R.id.guideDate)
        guideIcon = findViewById(R.id.guideImage)
        spaceIcon = findViewById(R.id.spaceImage)
        cover = findViewById(R.id.cover)
        pill = findViewById(R.id.pill)
        bullet = findViewById(R.id.bullet)
        spaceName = findViewById(R.id.spaceName)
    }

    private fun setCover(guide: HomeGuide) {
        cover!!.setImageSet(guide.cover)
    }

    private fun setLogo(guide: HomeGuide) {
        var guideLogo: ImageSet?
        val iconRaw = guide.iconRaw

        // A raw icon is shown without a frame; the regular icon gets one
        if (iconRaw != null && !iconRaw.isEmpty()) {
            guideLogo = guide.iconRaw
            guideIcon!!.setImageHasFrame(false)
        } else {
            guideLogo = guide.icon
            guideIcon!!.setImageHasFrame(true)
        }

        // With neither a raw nor a regular icon, setImageSet is not called and the previously set
        // image stays.
        if (guideLogo != null) {
            guideIcon!!.setImageSet(guideLogo)
        }
    }

    /**
     * Empty text hides the view rather than leaving a blank line; the text is set either way.
     */
    private fun setSubTitle(text: String) {
        date!!.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        date!!.text = text
    }

    private fun setTitle(text: String) {
        title!!.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        title!!.text = text
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindView()
    }

    override fun bindObject(downloadData: GuideDownloadData) {
        val guide = downloadData.guide

        // The result is asserted non-null below, so a null date range throws NullPointerException.
        val formattedDate = guide.getDateRangeFormatted(context)
        // A null name becomes empty, which hides the title through setTitle.
        setTitle(guide.name ?: "")
        setSubTitle(formattedDate!!)
        setLogo(guide)
        setCover(guide)

        pill!!.visibility = if (guide.isPreview) View.VISIBLE else View.GONE
        // The bullet shows only when both the pill and the date are visible; for example, a
        // preview with an empty date hides it.
        bullet!!.visibility = if (guide.isPreview && !TextUtils.isEmpty(formattedDate)) View.VISIBLE else View.GONE

        val spaces = guide.spaces
        if (spaces != null && spaces.isNotEmpty()) {
            val currentSpace = SpacesManager.get().currentSpace.toSubspace()
            val optimalSpace = spaceResolver.resolveOptimalSpace(guide, downloadData.downloadExtras.preferredSpace)
            // A null current subspace counts as optimal and hides the badge; current uid A against
            // optimal uid B shows the icon and name for B.
            val currentSpaceIsOptimal = currentSpace == null || currentSpace.uid == optimalSpace.uid

            spaceIcon!!.visibility = if (currentSpaceIsOptimal) View.GONE else View.VISIBLE
            spaceIcon!!.setImageSet(optimalSpace.iconImage)

            spaceName!!.visibility = if (currentSpaceIsOptimal) View.GONE else View.VISIBLE
            spaceName!!.setSpace(optimalSpace)
        } else {
            // Setting both to GONE means a later bind of a guide without spaces clears a badge
            // shown by an earlier bind.
            spaceIcon!!.visibility = View.GONE
            spaceName!!.visibility = View.GONE
        }
    }
}
