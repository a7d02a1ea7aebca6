/*
 * Header view for a guide's container screen, filled from the guide that the hosting
 * ContainerActivity has open. When constructed it finds that activity, looks up the downloaded
 * guide by the activity's guide id, and builds a GuideHeaderPresenter from the guide, its bundle
 * and a venue persistence. Content is filled only when the view is attached to a window: the
 * overflow popup is bound, setupMenu places and wires the toolbar buttons, and then refresh fills
 * the texts, icon and cover. applyTheme can later replace the two cover text colors and re-tint
 * the small icons, and setUpdateAvailable shows or hides the update button.
 */
package com.sydato.android.app.activity.guide.container

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import com.sydato.android.R
import com.sydato.android.app.activity.SearchableActivity
import com.sydato.android.app.activity.container.GuideHeaderMenuPopup
import com.sydato.android.databinding.ViewGuideHeaderBinding
import com.sydato.android.messaging.event.MenuEvent
import com.sydato.android.model.GuideShareable
import com.sydato.common.chameleon.ThemeColor
import com.sydato.module_common.Sharer
import com.sydato.persistence.GuideBundleFactory
import com.sydato.persistence.Persistence
import com.sydato.persistence.VenuePersistence
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.guide.GuideDao
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.DrawableUtil
import dagger.hilt.android.internal.managers.FragmentComponentManager

class GuideHeaderView : RelativeLayout, AppThemeThemeable {
    private val binding: ViewGuideHeaderBinding =
        ViewGuideHeaderBinding.inflate(LayoutInflater.from(context), this)

    var onUpdateButtonClicked: () -> Unit = {}
    private var activity: ContainerActivity? = null
    private var guide: Guide? = null
    private var picasso: Picasso? = null
    private var popup: GuideHeaderMenuPopup? = null
    private var presenter: GuideHeaderPresenter? = null
    /**
     * Both colors start at 0. init sets coverTextMain from a resource, but coverTextSub stays 0
     * until applyTheme assigns it.
     */
    private var coverTextMain = 0
    private var coverTextSub = 0

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        // The view must sit inside a ContainerActivity, because this cast throws for any other
        // host.
        activity = FragmentComponentManager.findActivity(context) as ContainerActivity
        // The guide can be null, so the presenter arguments below are built with safe calls.
        guide = GuideSet.get().getDownloadedWithId(activity!!.guideId.toInt())
        presenter = GuideHeaderPresenter(
            guide,
            GuideBundleFactory.get(guide?.productIdentifier, getContext()),
            VenuePersistence(guide?.getDatabase(activity)?.session)
        )
        picasso = Picasso.with(context)
        coverTextMain = ContextCompat.getColor(context, R.color.cover_text_main)
    }

    private fun refresh() {
        val context = context
        val title = presenter!!.title
        val locationString = presenter!!.getSubtitle1(context)
        val dateString = presenter!!.getSubtitle2(context)
        var iconSet = presenter!!.iconRawSet
        // A non-empty raw icon set is shown without a frame; otherwise the regular icon set is
        // shown inside a frame.
        if (!iconSet.isEmpty()) {
            binding.icon.setImageHasFrame(false)
        } else {
            iconSet = presenter!!.iconSet
            binding.icon.setImageHasFrame(true)
        }
        binding.icon.setImageSet(iconSet)
        setText(binding.title, title)
        setText(binding.guideLocation, locationString)
        setText(binding.guideDate, dateString)
        setCover()
        // The date icon hides on a null or empty date. setText hides the text only on null, so an
        // empty date keeps its text view visible with no icon.
        binding.dateIcon.visibility = if (TextUtils.isEmpty(dateString)) GONE else VISIBLE
        updateIcons()
    }

    private fun setCover() {
        val guide = guide
        // A null guide or null cover path falls back to the navbar background color. An empty path
        // sets neither an image nor a color.
        if (guide != null && guide.summary.coverPath != null) {
            val coverPath = guide.summary.coverPath
            if (!TextUtils.isEmpty(coverPath)) {
                val coverFile = guide.bundle.getFile(coverPath)
                Picasso.with(context).load(coverFile).into(binding.banner)
            }
        } else {
            setBackgroundColor(ContextCompat.getColor(context, R.color.navbar_bgd))
        }
    }

    private fun setupMenu() {
        // The toolbar's top margin becomes the status bar height, which is 0 unless the window has
        // a translucent status bar.
        val lp = binding.containerToolbar.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(lp.leftMargin, getStatusBarHeight(), lp.rightMargin, lp.bottomMargin)
        binding.containerToolbar.layoutParams = lp

        // Determine if guide is sharable
        if (guide?.getSummary()?.sharing != true) {
            binding.shareButton.visibility = GONE
        }
        val shareIcon = DrawableUtil.createVectorDrawable(context, R.drawable.ic_share_24).apply {
            mutate()
            setTint(coverTextMain)
        }
        binding.shareButton.setImageDrawable(shareIcon)

        // The search icon is tinted from the color resource, not from the themed coverTextMain
        // field.
        val searchDrawable = DrawableUtil.tint(
            context,
            R.drawable.ic_search_24,
            R.color.cover_text_main
        )
        searchDrawable.mutate()
        binding.searchButton.setImageDrawable(searchDrawable)

        val refreshIcon = DrawableUtil.createVectorDrawable(context, R.drawable.ic_refresh_24).apply {
            mutate()
            setTint(coverTextMain)
        }

        val exitGuide = findViewById<AppCompatButton>(R.id.exitGuide)
        val exitGuideAccessibility = findViewById<AppCompatButton>(R.id.exitGuideAccessibility)

        // One drawable instance is shared by both exit buttons, so they always show the same tint.
        val icon = resources.getDrawable(R.drawable.ic_arrowback_24)
        icon.mutate()
        DrawableUtil.tint(icon, coverTextMain)
        exitGuide.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        exitGuide.setTextColor(coverTextSub)
        exitGuideAccessibility.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        // The accessibility variant gets text color 0, whereas the visible exit button uses
        // coverTextSub.
        exitGuideAccessibility.setTextColor(0)

        // Standalone builds hide both exit buttons. Otherwise both are shown and each finishes the
        // hosting activity.
        if (Build.isStandalone(context)) {
            exitGuide.visibility = GONE
            exitGuideAccessibility.visibility = GONE
        } else {
            exitGuide.visibility = VISIBLE
            // Sets the current left drawable again as the only compound drawable, this time with
            // absolute left placement.
            exitGuide.setCompoundDrawablesWithIntrinsicBounds(
                exitGuide.compoundDrawables[0],
                null,
                null,
                null
            )
            exitGuide.setOnClickListener { activity!!.finish() }
            exitGuideAccessibility.visibility = VISIBLE
            exitGuideAccessibility.setCompoundDrawablesWithIntrinsicBounds(
                exitGuideAccessibility.compoundDrawables[0],
                null,
                null,
                null
            )
            exitGuideAccessibility.setOnClickListener { activity!!.finish() }
        }

        binding.searchButton.setOnClickListener {
            SearchableActivity.start(
                activity,
                guide!!.guideId
            )
        }
        binding.shareButton.setOnClickListener {
            // The guide is read again from the guide's session DAO at click time. The button is
            // hidden when the guide is null, because sharing cannot be true then.
            val guideDao = Persistence.GUIDE_SESSION[guide!!.guideId.toLong()].guideDao
            val sharer = Sharer(activity)
            sharer.share(getShareable(guide, guideDao))
        }
    }

    /**
     * All three icons take coverTextSub. Because applyTheme calls this, a theme change re-tints
     * them without reloading the texts or the cover.
     */
    private fun updateIcons() {
        val locationIcon = DrawableUtil.createVectorDrawable(context, R.drawable.ic_pin_filled_12)
        locationIcon.mutate()
        locationIcon.setTint(coverTextSub)
        binding.locationIcon.setImageDrawable(locationIcon)

        val dateIcon = DrawableUtil.createVectorDrawable(context, R.drawable.ic_calendar_12)
        dateIcon.mutate()
        dateIcon.setTint(coverTextSub)
        binding.dateIcon.setImageDrawable(dateIcon)

        val menuIcon = DrawableUtil.createVectorDrawable(context, R.drawable.ic_overflow_24)
        menuIcon.mutate()
        menuIcon.setTint(coverTextSub)
        binding.headerMenuButton.setImageDrawable(menuIcon)
    }

    override fun applyTheme(theme: AppTheme) {
        // Theme colors are converted to ARGB ints here, so later tints use the theme instead of
        // the resource default.
        coverTextMain = theme[ThemeColor.COVER_TEXT_MAIN].toInt()
        coverTextSub = theme[ThemeColor.COVER_TEXT_SUB].toInt()
        updateIcons()
    }

    /**
     * Only the id of the passed guide is used. The shareable is built from the instance that the
     * DAO loads.
     */
    protected fun getShareable(utilGuide: Guide?, guideDao: GuideDao): Sharer.Shareable {
        val guide = guideDao.load(utilGuide!!.guideId.toLong())
        return GuideShareable(activity!!.resources, guide)
    }

    fun getStatusBarHeight(): Int {
        var result = 0
        val activity = FragmentComponentManager.findActivity(getContext()) as Activity
        val flags = activity.window.attributes.flags
        // The whole flag must be present in the window's flags. For example, flags of 0 give a
        // margin of 0.
        if (flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) {
            val resourceId = resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
            // getIdentifier returns 0 when the dimension does not exist, and the result then stays
            // 0.
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId)
            }
        }
        return result
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In the layout editor preview, the popup, the menu wiring and the content fill are all
        // skipped.
        if (isInEditMode) return
        // Each attach creates a new popup and sets the click listeners again. refresh runs after
        // setupMenu, so the icons are tinted after the buttons are configured.
        popup = GuideHeaderMenuPopup(binding.headerMenuButton)
        popup!!.bind(guide, activity)
        setupMenu()
        refresh()
    }

    fun setUpdateAvailable(available: Boolean) {
        if (available) {
            binding.updateNow.visibility = VISIBLE
            // A click runs the caller's callback first and then posts a MenuEvent.
            binding.updateNow.setOnClickListener {
                onUpdateButtonClicked()
                MenuEvent().post()
            }
        } else {
            binding.updateNow.visibility = GONE
        }
    }

    companion object {
        /**
         * Null hides the view. Any other string, including an empty one, makes it visible and sets
         * the text.
         */
        private fun setText(textView: TextView, text: String?) {
            if (text == null) textView.visibility = GONE else {
                textView.visibility = VISIBLE
                textView.text = text
            }
        }
    }
}
