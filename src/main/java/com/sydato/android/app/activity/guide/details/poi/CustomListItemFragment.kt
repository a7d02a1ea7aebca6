/*
 * Renders one list item (tracked as a POI) on screen from a view model's state, and sends the
 * user's actions back to that view model. onViewCreated sets up the toolbar and starts two
 * collectors tied to the view's lifecycle, one for UI state and one for one-off events. It then
 * wires the click listeners and logs an analytics page view. The one-off event collector is given
 * this fragment, which exposes internal methods that show or hide the rate, to-do, login and
 * email-verification dialogs. updateToolbar restyles the toolbar and invalidates the options menu,
 * so the menu callbacks rebuild and tint the items from the latest uiState.value.
 */
package com.sydato.android.app.activity.guide.details.poi

import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEvent
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.poi.vm.CustomListItemFragmentViewModel
import com.sydato.android.app.fragment.RateDialogFragment
import com.sydato.android.app.fragment.TodoDialogFragment
import com.sydato.android.app.fragment.YesNoDialogFragment
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.databinding.FragmentCustomListItemBinding
import com.sydato.android.model.Ratings
import com.sydato.common.chameleon.ThemeColor
import com.sydato.module_common.setTextIfChangedOrHideIfNull
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.ui.util.MenuUtil
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Marked for Hilt injection, and extends the Hilt-generated base class, so the viewModels()
 * delegate below gets a Hilt-built view model.
 */
@AndroidEntryPoint
class CustomListItemFragment : Hilt_CustomListItemFragment() {
    /**
     * Holds the view binding. It is set in onCreateView and cleared in onDestroy.
     */
    private var _binding: FragmentCustomListItemBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroy has cleared the
     * backing field.
     */
    internal val binding: FragmentCustomListItemBinding get() = _binding!!
    /**
     * Scoped to this fragment. Both collectors and all the menu callbacks read the same instance.
     */
    private val viewModel: CustomListItemFragmentViewModel by viewModels()

    companion object {
        // Argument key. When true, the toolbar is shown and becomes the action bar, and the avatar
        // menu may also be inflated.
        const val EXTRA_SHOULD_SHOW_TOOLBAR = "EXTRA_SHOULD_SHOW_TOOLBAR"
        // Lets showRateDialog find a rate dialog that already exists, so only one is added, and
        // lets hideRateDialog locate it.
        private const val RATE_FRAGMENT_TAG = "RATE_FRAGMENT_TAG"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentCustomListItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindViewModel()
        setupViews()
        trackPageView()
    }

    private fun setupToolbar() {
        // requireArguments throws if the fragment has no arguments. A missing key reads as false,
        // which hides the toolbar. In the true branch the toolbar is installed as the support
        // action bar, which requires the host to be an AppCompatActivity.
        if (requireArguments().getBoolean(EXTRA_SHOULD_SHOW_TOOLBAR)) {
            // Left blank for now; updateToolbar sets the real title once the first state arrives.
            binding.toolbar.title = ""
            binding.toolbar.visibility = View.VISIBLE
            binding.overlay.visibility = View.VISIBLE
            (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        } else {
            binding.toolbar.visibility = View.GONE
        }
    }

    private fun setupViews() {
        with(binding) {
            // These listeners only notify the view model. Any dialog that follows arrives later
            // through a one-off event.
            contactButton.setOnClickListener { viewModel.onContactButtonClicked() }
            scheduleMeetingButton.setOnClickListener { viewModel.onScheduleMeetingButtonClicked() }
            overallRatingView.setOnClickListener { viewModel.onRateClicked() }
        }
    }

    private fun bindViewModel() {
        // Runs in the view lifecycle's scope, so collection stops when the view is destroyed. Each
        // emission redraws every view from the new state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                with(binding) {
                    // Show/hide views if the user is restricted
                    if (uiState.shouldShowRestrictedWarning) {
                        // When the user is restricted, only the warning is shown, with a title
                        // taken from a string resource in the state.
                        restrictedWarning.visibility = View.VISIBLE
                        val restrictedMessage = getString(uiState.restrictedWarningTitleResId)
                        restrictedWarning.setTitle(restrictedMessage)

                        content.visibility = View.GONE
                        todoButton.visibility = View.GONE
                        // Ends only this emission's rendering; collection carries on. A later
                        // unrestricted state shows the content again. updateToolbar is skipped in
                        // this case, so the toolbar keeps its previous look.
                        return@collect
                    }

                    restrictedWarning.visibility = View.GONE
                    content.visibility = View.VISIBLE
                    todoButton.visibility = View.VISIBLE

                    // The video header is shown only when there is a link. initialize runs again
                    // on every emission that carries one.
                    detailsVideoHeaderView.visibility =
                        if (uiState.videoLink != null) View.VISIBLE else View.GONE
                    uiState.videoLink?.let { detailsVideoHeaderView.initialize(it) }

                    // Load banner image
                    if (uiState.heroImage != null) {
                        bannerView.visibility = View.VISIBLE
                        // Picasso loads the hero image asynchronously into the banner.
                        Picasso.with(context)
                            .load(uiState.heroImage)
                            .into(bannerView)
                    } else {
                        bannerView.visibility = View.GONE
                    }

                    // Update location
                    if (uiState.locationDetails != null) {
                        locationView.visibility = View.VISIBLE
                        locationView.update(uiState.locationDetails)
                    } else {
                        locationView.visibility = View.GONE
                    }

                    if (uiState.description != null) {
                        // Update description
                        description.update(uiState.description, uiState.guideId)
                        description.visibility = View.VISIBLE
                    } else {
                        description.visibility = View.GONE
                    }

                    // Update links
                    links.update(uiState.linkCategories)

                    // Update quick info
                    quickInfo.visibility = View.VISIBLE
                    // Quick info is always visible, and its adapter is replaced on every emission.
                    quickInfo.setAdapter(uiState.quickInfo)

                    // Update to-do button
                    todoButton.visibility = View.VISIBLE
                    // The button's look comes from whether adding is allowed and from any existing
                    // to-do item.
                    todoButton.update(uiState.allowAddToTodo, uiState.todoItem)

                    // Update basic info
                    title.setTextIfChangedOrHideIfNull(uiState.title)
                    // These extension calls set the text only when it has changed, and hide the
                    // view when the value is null.
                    subtitle.setTextIfChangedOrHideIfNull(uiState.subtitle)
                    contactButton.visibility = if (uiState.shouldShowContactButton) View.VISIBLE else View.GONE
                    // The meeting button appears only when a meeting URL is present.
                    scheduleMeetingButton.visibility = if (uiState.meetingUrl != null) View.VISIBLE else View.GONE

                    // Update rating/ratings
                    overallRatingView.visibility =
                        if (uiState.shouldShowRatings) View.VISIBLE else View.GONE
                    // The rating view is updated even while hidden, so it already holds current
                    // values when it is shown.
                    overallRatingView.update(uiState.currentUserRating, uiState.totalRating)

                    // Runs last. It invalidates the options menu, so the menu is recoloured to
                    // match the same state.
                    updateToolbar(uiState)
                }
            }
        }

        // Runs in a separate coroutine so one-off events are not held up behind the state
        // collection.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.oneOffEvent.collect(OneOffEventCollector<Unit>(this@CustomListItemFragment))
        }
    }

    internal fun showRateDialog(currentUserRating: Int?, totalRating: Ratings?) {
        // If a dialog with this tag already exists, for example one restored after recreation,
        // nothing is added and its listener is not set again.
        var rateDialog = parentFragmentManager.findFragmentByTag(RATE_FRAGMENT_TAG) as RateDialogFragment?

        if (rateDialog == null) {
            // A null user rating opens the dialog at 0 stars.
            rateDialog = RateDialogFragment(currentUserRating ?: 0, totalRating)
            rateDialog.setListener(object: YesNoDialogFragment.YesNoListener {
                override fun onNegative() {
                    rateDialog.dismiss()
                }

                // Passes the chosen stars to the view model without dismissing. hideRateDialog is
                // the method here that closes the dialog after a confirm.
                override fun onPositive() {
                    viewModel.onRateConfirmed(rateDialog.starRating)
                }
            })
            // commitAllowingStateLoss lets the add go through even after the state has been saved.
            // In that case the dialog may not be restored.
            parentFragmentManager.beginTransaction()
                .add(rateDialog, RATE_FRAGMENT_TAG).commitAllowingStateLoss()
        }
    }

    /**
     * Does nothing when no dialog with the tag is found.
     */
    internal fun hideRateDialog() {
        val rateDialog =
            parentFragmentManager.findFragmentByTag(RATE_FRAGMENT_TAG) as RateDialogFragment?
        rateDialog?.dismiss()
    }

    internal fun showLoginRequiredForContactDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.LOGIN_TO_CONTACT)
            .setPositiveButton(R.string.LOG_IN) { dialog: DialogInterface, _ ->
                dialog.dismiss()
                // Dismisses first, then opens the auth flow at its landing route.
                AuthActivity.start(requireContext(), AuthRoute.AuthLanding)
            }
            .setNegativeButton(R.string.CANCEL) { dialog: DialogInterface, _ ->
                dialog.dismiss()
            }
            .setOnDismissListener {}
            .show()
    }

    /**
     * If CURRENT_USER is null, the formatted message shows the text "null" where the email would
     * be.
     */
    internal fun showEmailNotVerifiedDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.EMAIL_VERIFY_TITLE)
            .setMessage(getString(R.string.EMAIL_VERIFY_MESSAGE, GlobalsUtil.CURRENT_USER?.email))
            .setPositiveButton(R.string.button_ok) { dialog: DialogInterface, _ ->
                dialog.dismiss()
            }
            .setOnDismissListener {}
            .show()
    }

    /**
     * Creates a new dialog on every call, unlike the rate dialog, and fills it with the POI name
     * and location from the event.
     */
    internal fun showTodoDialog(event: CustomListItemFragmentViewModel.OneOffEvent.ShowTodoDialog) {
        val dialogFragment = TodoDialogFragment.newInstance(
            parentFragmentManager, event.poiName, event.poiLocation
        )

        dialogFragment.setListener(object : TodoDialogFragment.TodoListener {
            override fun onNegative() {
                dialogFragment.dismiss()
            }

            // Sends the entered text to the view model, then closes the dialog.
            override fun onPositive(todoText: String) {
                viewModel.onCreateTodoConfirmed(todoText)
                dialogFragment.dismiss()
            }
        })

        dialogFragment.show(parentFragmentManager)
    }

    private fun trackPageView() {
        // The id is -1 when the argument is missing.
        val poiId = requireArguments().getLong("id", -1)
        val event: TrackerEvent = TrackerEventBuilder()
            .setEvent("POIView")
            .addProperty("poi_id", poiId)
            .addProperty("guide_id", guide.guideId)
            .build()

        val poiCategory: String? = requireArguments().getString("category")
        // TextUtils.isEmpty covers both null and "", so the !! below cannot throw.
        if (!TextUtils.isEmpty(poiCategory)) {
            event.addProperty("poi_category_id", poiCategory!!)
        }

        // The event is sent with the guide owner id.
        AnalyticsTrackerUtil.trackEvent(event, GlobalsUtil.GUIDE_OWNER_ID)
    }

    internal fun updateToolbar(uiState: CustomListItemFragmentViewModel.CustomListItemFragmentState) {
        // A transparent toolbar pins the content's top to the toolbar's top, so the content draws
        // under it. Otherwise the content starts below the toolbar, which gets the theme's navbar
        // colour.
        if (uiState.isToolbarTransparent) {
            binding.toolbar.title = uiState.toolbarTitle
            binding.toolbar.background = null
            binding.toolbar.elevation = 0.1f
            // clone copies the container's current constraints, connect replaces the top link of
            // the content, and applyTo writes the result back.
            val set = ConstraintSet()
            set.clone(binding.containerLayout)
            set.connect(R.id.content, ConstraintSet.TOP, R.id.toolbar, ConstraintSet.TOP, 0)
            set.applyTo(binding.containerLayout)
        } else {
            binding.toolbar.title = uiState.toolbarTitle
            binding.toolbar.background = ColorDrawable(
                currentTheme!![ThemeColor.NAVBAR_BGD].toInt()
            )
            val set = ConstraintSet()
            set.clone(binding.containerLayout)
            set.connect(R.id.content, ConstraintSet.TOP, R.id.toolbar, ConstraintSet.BOTTOM, 0)
            set.applyTo(binding.containerLayout)
        }

        // Makes the activity call onCreateOptionsMenu and onPrepareOptionsMenu again, and both
        // read uiState.value.
        requireActivity().invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val showToolbar: Boolean = requireArguments().getBoolean(EXTRA_SHOULD_SHOW_TOOLBAR)
        // The avatar menu needs both the feature flag and a visible toolbar. The notes item
        // depends only on its own flag.
        if (viewModel.uiState.value.isAvatarEnabled && showToolbar) {
            inflater.inflate(R.menu.avatar_menu, menu)
        }
        if (viewModel.uiState.value.isNotesEnabled) {
            // The item is created with group 0, id add_new_note and order 0. onOptionsItemSelected
            // matches on this id.
            val addItem = menu.add(
                0,
                R.id.add_new_note,
                0,
                R.string.ADD_NOTE
            )
            addItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            val compat = DrawableUtil.createVectorDrawable(
                requireActivity(), R.drawable.ic_compose_24
            )
            MenuUtil.setIcon(requireActivity(), addItem, compat)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // A transparent toolbar sets white on the title, the navigation icon, the avatar and every
        // menu icon.
        if (viewModel.uiState.value.isToolbarTransparent) {
            // A transparent toolbar uses white for the title and menu items.
            val titleColor = ContextCompat.getColor(requireContext(), R.color.white)
            binding.toolbar.setTitleTextColor(titleColor)
            // mutate keeps the colour filter from changing other users of the same drawable.
            binding.toolbar.navigationIcon?.mutate()?.setColorFilter(titleColor, PorterDuff.Mode.SRC_IN)
            menu.findItem(R.id.avatarMenu)?.let {
                ActionBarUtil.setMenuItemAvatarIconColor(it, titleColor, requireContext())
            }
            MenuUtil.tintAllIcons(menu, titleColor)
        } else {
            // Use the theme's navbar icon color for icons and its navbar text color for the title
            val menuItemIconColor = (currentTheme!![
                ThemeColor.NAVBAR_ICON_PRIMARY].toInt())
            binding.toolbar.setTitleTextColor(currentTheme!![
                ThemeColor.NAVBAR_TEXT_MAIN].toInt())
            binding.toolbar.navigationIcon?.mutate()?.setColorFilter(menuItemIconColor, PorterDuff.Mode.SRC_IN)
            menu.findItem(R.id.avatarMenu)?.let {
                ActionBarUtil.setMenuItemAvatarIconColor(it, menuItemIconColor, requireContext())
            }
            MenuUtil.tintAllIcons(menu, menuItemIconColor)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding so the backing field no longer holds views.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the add-note item is handled here. The avatar item and all others go to the
        // superclass.
        return when (item.itemId) {
            R.id.add_new_note -> {
                viewModel.onNotesMenuItemClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
