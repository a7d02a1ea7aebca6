/*
 * Builds a home-screen collapsing toolbar in code. The init block creates an avatar, a scan
 * button, an optional spaces-drawer toggle and a small centered logo, and adds them as children
 * with pinned or parallax layout params. onFinishInflate then applies the current space, which
 * decides whether the logo shows. Once the toolbar is attached to an AppBarLayout, an offset
 * listener fades the logo in and the hero out as the bar collapses. Click actions arrive later
 * through update, and the buttons do nothing until it is called.
 */
package com.sydato.android.home.findguides.view

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.GravityCompat

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout.LayoutParams
import com.sydato.android.R
import com.sydato.android.view.BaseCollapsingToolbar
import com.sydato.common.chameleon.core.StyleUtil
import com.sydato.persistence.Space
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.ui.component.CurrentUserView
import com.sydato.ui.themeable.ChameleonGBCompatImageView

import kotlin.math.max

class FindGuidesCollapsingToolbar(context: Context, attrs: AttributeSet?) : BaseCollapsingToolbar(context, attrs) {
    /**
     * Written by setSpace and read by the offset listener, so the collapse animation follows
     * whichever space was applied last.
     */
    private var isGuidebookSpace: Boolean = false

    protected var currentUserView: CurrentUserView
    private val smallLogoView: AppCompatImageView
    private val spaceDrawerToggle: ChameleonGBCompatImageView
    private val scanIcon: ChameleonGBCompatImageView

    init {
        currentUserView = createAvatar(context, attrs)
        smallLogoView = createSmallLogoImageView()
        spaceDrawerToggle = createSpaceDrawerToggle(context)
        scanIcon = createScanner(context)

        addView(currentUserView)
        addView(scanIcon)
        // The toggle is created in every case but only added as a child when isNormal() holds;
        // otherwise update still sets a listener on a view that is not in the layout.
        if (isNormal()) {
            addView(spaceDrawerToggle)
        }

        addView(smallLogoView)

        // Only a first value: onFinishInflate calls setSpace, which overwrites this visibility
        // based on isGuidebookSpace.
        smallLogoView.visibility = if (isNormal()) View.VISIBLE else View.GONE
    }

    private fun createAvatar(context: Context, attrs: AttributeSet?): CurrentUserView {
        val avatar = CurrentUserView(context, attrs)
        // Converts 8 dp to pixels by hand; for example, density 2.0 gives 16 px on each side.
        val padding = (resources.displayMetrics.density * 8).toInt()

        avatar.setPadding(padding, padding, padding, padding)
        avatar.id = R.id.homeHeaderAvatar
        avatar.layoutParams = createAvatarParams()
        avatar.contentDescription = resources.getString(R.string.USER_AVATAR)
        avatar.setBackgroundResource(R.drawable.ripple_round_no_insets)
        // With login off the avatar stays in the hierarchy but GONE, and createScanIconParams
        // leaves out its right margin to match.
        if (!Build.isLoginEnabled(context)) {
            avatar.visibility = View.GONE
        }

        return avatar
    }

    private fun createAvatarParams(): LayoutParams {
        val avatarSize = (resources.displayMetrics.density * 40).toInt()
        val params = LayoutParams(avatarSize, avatarSize)

        params.gravity = Gravity.TOP or GravityCompat.END

        // Centers the avatar vertically in the toolbar height; for example, a 56 px toolbar with a
        // 40 px avatar gives 8 px above and below.
        val vertMargin = (resources.getDimensionPixelSize(R.dimen.toolbar_height) - avatarSize) / 2
        val horizMargin = resources.getDimensionPixelSize(R.dimen.toolbar_item_horizontal_margin)

        params.setMargins(horizMargin, vertMargin, horizMargin, vertMargin)
        params.collapseMode = LayoutParams.COLLAPSE_MODE_PIN
        return params
    }

    private fun createScanIconParams(): LayoutParams {
        val toolbarHeight = resources.getDimensionPixelSize(R.dimen.toolbar_height)

        val params = LayoutParams(toolbarHeight, toolbarHeight)
        params.gravity = Gravity.TOP or GravityCompat.END

        // The avatar and scan icon share top-end gravity, so this margin keeps the scan icon clear
        // of the avatar while the avatar is shown.
        if (Build.isLoginEnabled(context)) {
            params.rightMargin =
                resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material)
        }

        params.collapseMode = LayoutParams.COLLAPSE_MODE_PIN
        return params
    }

    private fun createScanner(context: Context): ChameleonGBCompatImageView {
        // The themed wrapper context applies Icon_Navbar_Primary when the view is constructed, and
        // the same style is also passed to StyleUtil.setStyle.
        val scanner = ChameleonGBCompatImageView(ContextThemeWrapper(context, R.style.Icon_Navbar_Primary), null)

        StyleUtil.setStyle(scanner, R.style.Icon_Navbar_Primary)
        scanner.setImageResource(R.drawable.ic_scan)
        scanner.contentDescription = context.getString(R.string.SCAN)
        scanner.setBackgroundResource(getSelectableItemBackgroundResource(context))

        val initialSize = resources.getDimension(R.dimen.toolbar_height)
        // The padding leaves a centered image area of 0.35714287 of the toolbar height. For
        // example, a 56 px height gives (56 − 20) / 2 = 18 px on each side after truncation to
        // Int.
        val initialPadding = (initialSize - (initialSize * .35714287f)) / 2
        val padding = initialPadding.toInt()

        scanner.setPadding(padding, padding, padding, padding)
        scanner.layoutParams = createScanIconParams()

        return scanner
    }

    private fun createSmallLogoImageView(): AppCompatImageView {
        val smallLogoView = AppCompatImageView(context)

        smallLogoView.setImageResource(R.drawable.ic_g)
        smallLogoView.scaleType = ImageView.ScaleType.FIT_CENTER
        smallLogoView.layoutParams = createSmallLogoParams()

        return smallLogoView
    }

    private fun createSmallLogoParams(): LayoutParams {
        val size = resources.getDimensionPixelSize(R.dimen.app_home_small_logo_size)
        val params = LayoutParams(size, size)

        params.gravity = Gravity.CENTER
        // Parallax mode lets the logo move with the collapsing content, while the pinned avatar,
        // scan icon and toggle stay fixed in the toolbar.
        params.collapseMode = LayoutParams.COLLAPSE_MODE_PARALLAX

        return params
    }

    private fun createSpaceDrawerToggle(context: Context): ChameleonGBCompatImageView {
        val toggle = ChameleonGBCompatImageView(ContextThemeWrapper(context, R.style.Icon_Navbar_Primary), null)

        StyleUtil.setStyle(toggle, R.style.Icon_Navbar_Primary)
        toggle.setImageResource(R.drawable.ic_spaces_filled)
        toggle.contentDescription = context.getString(R.string.SPACES)
        toggle.setBackgroundResource(getSelectableItemBackgroundResource(context))

        val initialSize = resources.getDimension(R.dimen.toolbar_height)
        // Uses the same padding rule as the scan icon, so both square buttons draw their icons at
        // the same size.
        val initialPadding = (initialSize - (initialSize * .35714287f)) / 2
        val padding = initialPadding.toInt()

        toggle.setPadding(padding, padding, padding, padding)
        toggle.layoutParams = createSpaceDrawerToggleParams()

        return toggle
    }

    private fun createSpaceDrawerToggleParams(): LayoutParams {
        val toolbarHeight = resources.getDimensionPixelSize(R.dimen.toolbar_height)

        val params = LayoutParams(toolbarHeight, toolbarHeight)
        params.gravity = Gravity.TOP or GravityCompat.START

        params.collapseMode = LayoutParams.COLLAPSE_MODE_PIN
        return params
    }
    /**
     * Resolves the theme's selectableItemBackground to a drawable resource id, which is 0 when the
     * theme does not set it. The TypedArray is recycled once the id has been read.
     */
    private fun getSelectableItemBackgroundResource(context: Context): Int {
        val attrs = context.obtainStyledAttributes(intArrayOf(R.attr.selectableItemBackground))
        val attrId = attrs.getResourceId(0, 0)

        attrs.recycle()

        return attrId
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val parent = getParent()

        // Only an AppBarLayout parent reports offsets; in any other parent the logo and hero keep
        // their current alpha.
        if (parent is AppBarLayout) {
            // Fade in the small logo and fade out the hero as the app bar collapses
            parent.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val positiveOffset = -verticalOffset
                // verticalOffset is 0 when fully expanded and grows negative while collapsing. The
                // logo stays invisible for the first half of maxOffset, then fades in linearly.
                // For example, maxOffset 200 and offset −150 give fadeStart 100 and logo alpha
                // (150 − 100) / 100 = 0.5.
                val fadeStart = (maxOffset / 2.0f)
                smallLogoView.alpha = max(((positiveOffset - fadeStart) / fadeStart).toDouble(), 0.0).toFloat()

                // Guidebook spaces move the hero down at half the scroll distance and fade it
                // twice as fast, reaching 0 at half collapse. With the numbers above, the hero
                // moves 75 px and its alpha 1 − 1.5 clamps to 0.
                if (isGuidebookSpace) {
                    hero.translationY = (positiveOffset / 2.0f)
                    hero.alpha = max((1 + 2.0f * verticalOffset / maxOffset).toDouble(), 0.0).toFloat()
                } else {
                    // Other spaces fade the hero linearly over the full range without moving it,
                    // for example 1 − 150/200 = 0.25. translationY is reset in case a guidebook
                    // space had shifted the hero earlier.
                    hero.alpha = max((1 + verticalOffset / maxOffset.toFloat()).toDouble(), 0.0).toFloat()
                    hero.translationY = 0f
                }
            })
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Runs after the init block, so the logo view already exists when setSpace changes its
        // visibility.
        val currentSpace = SpacesManager.get().currentSpace

        setSpace(currentSpace)
    }

    override fun setSpace(space: Space) {
        super.setSpace(space)

        isGuidebookSpace = isGuidebookSpace(space)

        if (isGuidebookSpace) {
            smallLogoView.visibility = View.VISIBLE
        } else {
            smallLogoView.visibility = View.GONE
        }
    }

    /**
     * Each call replaces both click listeners; before the first call the scan and toggle buttons
     * have no listener.
     */
    fun update(
        onScanClicked: (() -> Unit),
        onSpaceDrawerToggleClicked: (() -> Unit)
    ) {
        scanIcon.setOnClickListener { onScanClicked() }
        spaceDrawerToggle.setOnClickListener { onSpaceDrawerToggleClicked() }
    }
}
