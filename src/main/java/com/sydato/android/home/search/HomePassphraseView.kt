/*
 * Hosts the home search page, which combines a guide search area, a passphrase entry field and a
 * camera scanner overlay inside one CoordinatorLayout. onFinishInflate wires the toolbar, search
 * field, view pager and passphrase controls, and hands the presenter to both the search field and
 * the pager as their listener. EventBus events, received only while the view is attached, open and
 * close the scanner and reset the search mode when the space changes. The scannerShowing flag is
 * shared state: while it is true, drag touches are swallowed, back closes the scanner, and hiding
 * the page closes it.
 */
package com.sydato.android.home.search

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.databinding.ViewHomeSearchBinding
import com.sydato.android.feature.alert.AnchorViewInfo
import com.sydato.android.home.event.ScanEndedEvent
import com.sydato.android.home.event.ScanSelectedEvent
import com.sydato.android.home.event.SpaceDrawerOpenEvent
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity
import com.sydato.android.home.passphrase.EnterPassphraseActivity
import com.sydato.android.home.searchcontainer.SearchContainer
import com.sydato.android.home.view.HomePage
import com.sydato.android.util.PermissionsUtil
import com.sydato.android.util.SimpleTextWatcher
import com.sydato.android.view.HomeBottomNavigationView
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.spaces.events.SpaceChangedEvent
import com.sydato.ui.component.CurrentUserView
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.util.DimensionUtil
import com.sydato.util.DisplayUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomePassphraseView(context: Context, attrs: AttributeSet) :
  CoordinatorLayout(context, attrs),
  SearchContainerPresenter.View,
  HomePage,
  HomeBottomNavigationView.TabSelectionListener,
  AppThemeThemeable {

  /**
   * Inflating with this as parent attaches the layout to this CoordinatorLayout at construction,
   * so every binding field is usable by the time onFinishInflate runs.
   */
  private val binding: ViewHomeSearchBinding =
    ViewHomeSearchBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Read once at construction; it decides the spaces navigation icon, the tab setup and the search
   * mode.
   */
  private val normalBuild = Build.isNormal(context)
  /**
   * Built with this view as its View; onFinishInflate passes it to the search field and the view
   * pager.
   */
  private val presenter = SearchContainerPresenter(this)

  /**
   * Starts true, so a first setEmptyState(true) leaves the app bar alone; setExpanded is only
   * called when the flag changes.
   */
  private var lastEmptyState = true
  /**
   * True only between expandScannerView and collapseScannerView.
   */
  private var scannerShowing = false
  /**
   * Kept so that at most one error snackbar is shown at a time.
   */
  private var errorSnackbar: Snackbar? = null

  /**
   * The empty-state background is the app background color passed through
   * lightenOrDarkenColorByAmount with 0.03, the same adjustment used in onFinishInflate.
   */
  override fun applyTheme(theme: AppTheme) {
    if (binding.guideSearchEmptyState != null) {
      val color = AppThemeUtil.getColor(context, R.color.app_bgd)
      binding.guideSearchEmptyState.setBackgroundColor(ColorUtil.lightenOrDarkenColorByAmount(color, 0.03f, true))
    }
  }

  /**
   * Scroll flags set to 0 pin the toolbar while the pager has been cleared.
   */
  override fun clear() {
    smoothScrollToTop()
    binding.viewPager.clear()
    setScrollFlags(true)
  }

  /**
   * While the scanner is open, MOVE events are consumed before reaching any child, so drags cannot
   * scroll the content behind it; DOWN and UP still pass, so a tap on the overlay can close it.
   */
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    if (scannerShowing && ev.action == MotionEvent.ACTION_MOVE) {
      return true
    }
    return super.dispatchTouchEvent(ev)
  }

  /**
   * Needs the context to be an Activity; otherwise the cast throws ClassCastException.
   */
  override fun finishActivity() {
    ((context as Activity).finish())
  }

  /**
   * Paired with unregister in onDetachedFromWindow, so the subscriber methods run only while the
   * view is attached.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    EventBus.getDefault().register(this)
  }

  /**
   * Consumes back only while the scanner is open, closing it instead of leaving the screen.
   */
  override fun onBackPressed(): Boolean {
    if (scannerShowing) {
      collapseScannerView()
      return true
    }
    return false
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    EventBus.getDefault().unregister(this)
  }

  /**
   * A null snackbar counts as not shown, so the first error always shows one; later errors are
   * dropped while one is still visible.
   */
  override fun onError() {
    if (!(errorSnackbar?.isShown ?: false)) {
      errorSnackbar = Snackbar.make(this, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Snackbar.LENGTH_SHORT)
      errorSnackbar?.show()
    }
  }

  /**
   * expandScannerView runs from the lambda handed to setExpanded, not immediately after it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(sse: ScanSelectedEvent) {
    binding.searchAppBar.setExpanded(true, true) {
      expandScannerView()
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Queries reach the presenter after a 500 ms pause and only once at least one character is
    // typed.
    binding.searchTextField.run {
      addSearchListener(presenter)
      setDebounceMillis(500)
      setMinCharacters(1)
    }

    // Sets the pager mode for the current space before any query can arrive.
    updateSearchMode()

    // Only normal builds get the spaces drawer button and tabs linked to the pager.
    if (normalBuild) {
      binding.toolbar.navigationIcon = VectorDrawableCompat.create(
        resources,
        R.drawable.ic_spaces_filled,
        null
      )
      binding.toolbar.setNavigationContentDescription(context.getString(R.string.SPACES))
      binding.toolbar.setContentInsetsRelative(0, 0)
      binding.toolbar.setContentInsetStartWithNavigation(0)
      binding.toolbar.setNavigationOnClickListener { SpaceDrawerOpenEvent().post() }
      binding.tabLayout.setupWithViewPager(binding.viewPager)
    } else {
      binding.toolbar.navigationIcon = null
    }

    binding.toolbar.setOnMenuItemClickListener { onMenuItemClicked(it) }
    binding.viewPager.setListener(presenter)
    // Hidden until setEmptyState decides whether the tabs are shown.
    binding.tabLayout.setVisibility(GONE)
    // The tap is routed through the event bus, and this view's own ScanEndedEvent handler closes
    // the scanner.
    binding.scannerOverlay.setOnClickListener { ScanEndedEvent().post() }

    if (Build.isLoginEnabled(context)) {
      binding.toolbar.inflateMenu(R.menu.avatar_menu)

      val currentUserViewMenuItem = binding.toolbar.menu.findItem(R.id.avatarMenu)
      val actionView = currentUserViewMenuItem.actionView
      val currentUserView = actionView?.findViewById<CurrentUserView>(R.id.currentUserAvatarView)
      // The !! throws if the avatar menu's action view has no currentUserAvatarView. On every
      // layout pass, the alert is re-anchored at the avatar's right edge.
      currentUserView!!.addOnLayoutChangeListener { v, _, _, right, _, _, _, _, _ ->
        val info = AnchorViewInfo(
          AnchorViewInfo.ALIGNMENT.END,
          right,
          DimensionUtil.dpToPx(
            v.context.applicationContext,
            16f
          ),
          DimensionUtil.dpToPx(
            v.context.applicationContext,
            24f
          ),
          DimensionUtil.dpToPx(
            v.context.applicationContext,
            34f
          )
        )

        binding.findGuidesAlertView.setAnchorViewInfo(info)
        val viewCoords = DisplayUtil.getAbsoluteViewCoords(v)
        // Distance in dp from the screen's right edge to the avatar's content edge, minus 4.
        // Example: width 1080 px, x 900, view width 150, right padding 10 gives 1080 - 1040 = 40
        // px, which is 20 dp at density 2, so the margin is 16 dp.
        val rightMargin = DimensionUtil.pxToDp(
          context,
          DisplayUtil.getDisplay(context).width - (viewCoords[0] + v.width - v.paddingRight)
        ) - 4
        binding.findGuidesAlertView.setHorizontalMarginDp(rightMargin.toFloat())
        binding.findGuidesAlertView.refresh(false)
      }
    }

    // A listener that returns the insets unchanged replaces the view's own inset handling, so
    // neither view applies inset padding itself.
    ViewCompat.setOnApplyWindowInsetsListener(
      binding.viewPager
    ) { _, insets ->
      insets
    }

    ViewCompat.setOnApplyWindowInsetsListener(
      binding.guideSearchEmptyState
    ) { _, insets ->
      insets
    }

    binding.passphraseButton.setOnClickListener { EnterPassphraseActivity.start(context) }

    // Starts with the scanner hidden, the camera stopped and scannerShowing false.
    collapseScannerView()
    val color = ContextCompat.getColor(context, R.color.app_bgd)
    binding.guideSearchEmptyState.setBackgroundColor(
      ColorUtil.lightenOrDarkenColorByAmount(
        color,
        0.03f,
        true
      )
    )

    binding.clearButton.setOnClickListener { clearPassphrase() }
    binding.continueButton.setOnClickListener { redeem() }

    // The clear button shows only while the field holds at least one character.
    binding.passphrase.addTextChangedListener(object : SimpleTextWatcher() {
      override fun afterTextChanged(s: Editable?) {
        binding.clearButton.setVisibility(
          if (s != null && s.length > 0) View.VISIBLE else View.GONE
        )
      }
    })
  }

  /**
   * Opens guide fetching with the typed passphrase; empty text shows a snackbar instead.
   */
  private fun redeem() {
    if (validateCode(binding.passphrase.text.toString())) {
      val passphrase = binding.passphrase.text.toString()
      context.startActivity(FetchGuideDetailsActivity.makeIntent(context, passphrase))
    } else {
      Snackbar.make(this, R.string.PASSPHRASE_EMPTY, Snackbar.LENGTH_SHORT).show()
    }
  }

  /**
   * Hides the button at once: it cancels any running animation, moves the button down by its own
   * height and makes it transparent.
   */
  override fun onKeyboardDeployed() {
    binding.passphraseButton.animate().cancel()
    binding.passphraseButton.translationY = binding.passphraseButton.height.toFloat()
    binding.passphraseButton.alpha = 0f
  }

  /**
   * Cancelling first stops an earlier animation from fighting the 300 ms slide back into place.
   */
  override fun onKeyboardDismissed() {
    binding.passphraseButton.animate().cancel()
    binding.passphraseButton.animate()
      .translationY(0f)
      .alpha(1f)
      .setDuration(300)
      .setInterpolator(DecelerateInterpolator()).start()
  }

  /**
   * Only the scanner item is handled. With camera permission it posts ScanSelectedEvent, which
   * this view receives to open the scanner; without permission it asks for it. Other items return
   * false.
   */
  private fun onMenuItemClicked(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.scanner -> {
        if (PermissionsUtil.hasCameraPermission(context)) {
          ScanSelectedEvent().post()
        } else {
          PermissionsUtil.showCameraRequest(
            (context as Activity),
            R.string.QR_SCANNER_CAMERA_PERMISSION_MESSAGE,
            false
          )
        }
        return true
      }
    }
    return false
  }

  /**
   * Leaving the page closes the scanner, which stops the camera.
   */
  override fun onPageHidden() {
    if (scannerShowing) {
      collapseScannerView()
    }
  }

  override fun onPageVisible() {}

  override fun search(query: String) {
    binding.viewPager.search(query)
  }

  /**
   * Tabs appear only in a normal build, in the guidebook space, when results exist. An empty state
   * shows the empty view and passphrase button and hides the pager.
   */
  override fun setEmptyState(empty: Boolean) {
    if (normalBuild && AppThemeUtil.isGuidebookSpace(context, SpacesManager.get().currentSpace)) {
      binding.tabLayout.visibility = if (empty) GONE else View.VISIBLE
    } else {
      binding.tabLayout.visibility = GONE
    }

    binding.guideSearchEmptyState.visibility = if (empty) View.VISIBLE else GONE
    binding.passphraseButton.visibility = if (empty) View.VISIBLE else GONE
    binding.viewPager.visibility = if (empty) GONE else View.VISIBLE

    // Example: true then false collapses the app bar with animation; a second false changes
    // nothing.
    if (empty != lastEmptyState) {
      binding.searchAppBar.setExpanded(empty, true)
    }
    lastEmptyState = empty
  }

  override fun setLoading(active: Boolean) {
    binding.searchTextField.setActive(active)
  }

  /**
   * With no results the flags are 0, so the toolbar stays pinned. Otherwise it scrolls off and
   * returns on any upward scroll. The params are reassigned so the change takes effect.
   */
  override fun setScrollFlags(hasEmptyResultSet: Boolean) {
    val params = binding.toolbar.layoutParams as AppBarLayout.LayoutParams
    params.scrollFlags = if (hasEmptyResultSet) 0 else
      AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
      AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
    binding.toolbar.layoutParams = params
  }

  override fun smoothScrollToTop() {
    binding.searchAppBar.setExpanded(true, true)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(see: ScanEndedEvent) {
    collapseScannerView()
  }

  /**
   * A new space closes the scanner, picks the search mode for that space and clears the query.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(sce: SpaceChangedEvent) {
    collapseScannerView()
    updateSearchMode()
    binding.searchTextField.setSearchText(null)
  }

  /**
   * dispatchDependentViewsChanged makes the CoordinatorLayout notify behaviors that depend on the
   * scanner view of its new visibility.
   */
  private fun collapseScannerView() {
    scannerShowing = false
    binding.scannerOverlay.visibility = GONE
    binding.scanner.visibility = GONE
    binding.scanner.setTag(R.id.scannerExpanded, false)
    binding.scanner.stopCamera()

    dispatchDependentViewsChanged(binding.scanner)
  }

  /**
   * The keyboard is hidden before the overlay and camera are shown.
   */
  private fun expandScannerView() {
    scannerShowing = true
    binding.searchTextField.hideKeyboard()
    binding.scannerOverlay.visibility = VISIBLE
    binding.scanner.startCamera()
    binding.scanner.visibility = VISIBLE
    binding.scanner.setTag(R.id.scannerExpanded, true)

    dispatchDependentViewsChanged(binding.scanner)
  }

  private fun clearPassphrase() {
    binding.passphrase.text = null
  }

  /**
   * Only null or empty text is rejected; whitespace-only text passes.
   */
  private fun validateCode(code: String?): Boolean {
    return code != null && code.isNotEmpty()
  }

  private fun updateSearchMode() {
    // Ensure we have the proper search mode for the space we're in
    // Full search if:
    // * This is a normal build
    // * User is in Guidebook space
    if (normalBuild && AppThemeUtil.isGuidebookSpace(context, SpacesManager.get().currentSpace)) {
      binding.viewPager.setMode(SearchContainer.MODE.FIND_GUIDES)
    } else {
      binding.viewPager.setMode(SearchContainer.MODE.CURRENT_SPACE_GUIDES_ONLY)
    }
  }

}
