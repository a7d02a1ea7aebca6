/*
 * Draws a single attendee's profile from ProfileViewModel and turns the view model's one-off
 * events into toasts, confirmation dialogs, a connect-request sheet and route launches. onCreate
 * inflates the binding, wires the views and starts every collector, and only then asks for the
 * profile details, so collection is in place before the load begins. Each ProfileUIState redraws
 * the whole screen in showState. The action buttons only report taps back to the view model, which
 * decides what happens next.
 */
package com.sydato.attendees.publicprofile

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.squareup.picasso.Picasso
import com.sydato.attendees.ProfileAvatarContainerView
import com.sydato.attendees.R
import com.sydato.attendees.databinding.ActivityProfileBinding
import com.sydato.attendees.publicprofile.vm.ProfileViewModel
import com.sydato.attendees.view.SendConnectRequestFragment
import com.sydato.ui.component.PillMultiViewAdapter
import com.sydato.ui.util.ActionBarUtil
import com.sydato.util.DimensionUtil
import com.sydato.util.router.UriLauncher
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Another attendee's profile (or the user's own), opened by PublicProfileLauncher with the extras
 * "user", "accountId" and "legacyUserId", which the view model reads from its saved state. The
 * screen shows the view model's state and passes the taps on to it.
 */
@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {

    /**
     * Retained across configuration changes. Since uiState is read through .value, it is a
     * StateFlow, so a recreated activity's collector first receives the latest state.
     */
    private val viewModel: ProfileViewModel by viewModels()

    /**
     * Assigned first thing in onCreate; every other member reads it, so nothing may touch it
     * earlier.
     */
    private lateinit var binding: ActivityProfileBinding

    /**
     * The interests list last given to the adapter. It is null until the first state arrives, so
     * that state always installs an adapter.
     */
    private var shownInterests: List<ProfileViewModel.ProfileInterest>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        bindViewModel()
        // Called after bindViewModel so the collectors exist before the fetch starts. It runs on
        // every onCreate, including after recreation.
        viewModel.fetchProfileDetails()
    }

    /**
     * The user's own profile offers the profile settings.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Read from the state at the moment the menu is built; of the menu resource's items, only
        // settings stays visible.
        if (viewModel.uiState.value.shouldShowSettingsIcon) {
            menuInflater.inflate(R.menu.user_profile_settings, menu)
            menu.findItem(R.id.search).isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up finishes this activity, returning to whatever opened it rather than to a declared
            // parent.
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.settings -> {
                UriLauncher.launch("gb://profile/settings", this)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupViews() {
        // The header's toolbar is made the action bar first, so the supportActionBar calls below
        // configure that toolbar.
        setSupportActionBar(binding.viewProfileAvatarContainer.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Button and header labels come from string resources set in code.
        binding.addConnectionText.text = getString(R.string.CONNECT)
        binding.cancelConnectRequestText.text = getString(R.string.CANCEL_REQUEST)
        binding.connectMessageHeader.text = getString(R.string.CONNECTION_REQUEST)
        binding.acceptInviteButton.text = getString(R.string.ACCEPT_CONNECTION)
        binding.declineInviteButton.text = getString(R.string.DECLINE_REQUEST)
        binding.removeConnectionButton.text = getString(R.string.REMOVE_CONNECTION)
        binding.titleHeader.text = getString(R.string.INTERESTS)
        binding.blockButton.text = getString(R.string.BLOCK_USER)
        binding.unblockButton.text = getString(R.string.UNBLOCK_USER)
        binding.reportUserButton.text = getString(R.string.REPORT_USER)

        // Listeners only forward taps; enablement and visibility are decided in showState.
        binding.addConnectionButton.setOnClickListener { viewModel.onAddConnectionClicked() }
        binding.cancelConnectRequestButton.setOnClickListener { viewModel.onCancelConnectionRequestClicked() }
        binding.acceptInviteButton.setOnClickListener { viewModel.onAcceptInviteClicked() }
        binding.declineInviteButton.setOnClickListener { viewModel.onDeclineInviteClicked() }
        binding.removeConnectionButton.setOnClickListener { viewModel.onRemoveConnectionClicked() }
        binding.sendMessageButtonView.setOnClickListener { viewModel.onSendMessageClicked() }
        binding.createMeetingButtonView.setOnClickListener { viewModel.onCreateMeetingClicked() }
        binding.blockButton.setOnClickListener { viewModel.onBlockClicked() }
        binding.unblockButton.setOnClickListener { viewModel.onUnblockClicked() }
        binding.reportUserButton.setOnClickListener { viewModel.onReportUserClicked() }
    }

    private fun <T> collect(flow: Flow<T>, action: (T) -> Unit) {
        // Launched in lifecycleScope, so each collector runs until the activity is destroyed,
        // including while it is stopped. One coroutine per flow is needed because collect does not
        // return while its flow stays open.
        lifecycleScope.launch { flow.collect { action(it) } }
    }

    private fun bindViewModel() {
        collect(viewModel.uiState) { showState(it) }
        collect(viewModel.errorMessageFlow) {
            // The emitted value is ignored; every error shows the same generic message.
            Toast.makeText(this, R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show()
        }
        collect(viewModel.onLoginFlow) { UriLauncher.launch("gb://profile", this) }
        collect(viewModel.expandAppBarFlow) { binding.viewProfileAvatarContainer.appBar.setExpanded(true) }
        collect(viewModel.openSendConnectRequestDialog) {
            // The dialog is built from the event's own fields, not from the current state.
            SendConnectRequestFragment.newInstance(it.firstName, it.lastName, it.avatarUrl, it.legacyUserId,
                it.connectionMethod).show(supportFragmentManager, "SendConnectRequestFragment")
        }
        collect(viewModel.onConfirmCancelConnectRequestFlow) {
            confirm(R.string.CANCEL_CONNECT_REQUEST_MESSAGE, R.string.CANCEL_REQUEST) {
                // The invitation id comes from the event captured before the dialog opened, so
                // confirming acts on that invitation.
                viewModel.onCancelConnectRequestConfirmed(it.invitationId)
            }
        }
        collect(viewModel.onConfirmRemoveConnectionFlow) {
            confirm(R.string.REMOVE_CONNECTION_MESSAGE, R.string.REMOVE_CONNECTION) {
                viewModel.onRemoveConnectionConfirmed(it.connectionId)
            }
        }
        collect(viewModel.onConfirmReportFlow) {
            confirm(R.string.REPORT_USER_MESSAGE, R.string.REPORT_USER) { viewModel.onReportUserConfirmed() }
        }
        collect(viewModel.onShouldSendMessageFlow) {
            // The chat route carries the event's user and guide ids and marks the chat as opened
            // from a guide profile.
            UriLauncher.launch("gb://chat/?user=${it.userId}&chatContext=guide_profile_view&guideId=${it.guideId}", this)
        }
        collect(viewModel.onShouldCreateMeetingFlow) {
            UriLauncher.launch("gb://meeting/?user=${it.userId}&guideId=${it.guideId}", this)
        }
    }

    private fun confirm(message: Int, action: Int, onConfirmed: () -> Unit) {
        // The positive button runs the callback; Close only cancels the dialog, so the view model
        // hears nothing.
        AlertDialog.Builder(this)
            .setMessage(getString(message))
            .setPositiveButton(getString(action)) { _, _ -> onConfirmed() }
            .setNegativeButton(getString(R.string.CLOSE)) { dialog, _ -> dialog.cancel() }
            .show()
    }

    private fun showState(state: ProfileViewModel.ProfileUIState) {
        val header = binding.viewProfileAvatarContainer
        header.name.text = state.name
        // With an empty or null URL no load starts, and the avatar keeps whatever image it already
        // showed.
        if (!TextUtils.isEmpty(state.avatarUrl)) {
            Picasso.with(this).load(ActionBarUtil.addHttpToUrl(state.avatarUrl, this)).into(header.avatar)
        }
        // The own profile keeps room right of the name for the settings icon.
        if (state.shouldSetNameMarginRightOnAvatar) {
            // The margin is the collapsed toolbar height, converted from dp to pixels.
            header.appBar.setNameMarginRight(
                DimensionUtil.dpToPx(this, ProfileAvatarContainerView.TOOLBAR_HEIGHT_DP_COLLAPSED)
            )
        }

        // Shown whenever the text is non-null, even if it is an empty string.
        binding.calloutView.isVisible = state.calloutText != null
        binding.callout.text = state.calloutText

        binding.viewPublicProfileJobInfo.jobTitle.isVisible = state.shouldShowJobTitle
        binding.viewPublicProfileJobInfo.jobTitle.text = state.jobTitle
        binding.viewPublicProfileJobInfo.company.isVisible = state.shouldShowCompany
        binding.viewPublicProfileJobInfo.company.text = state.company

        binding.receivedInviteContainer.isVisible = state.shouldShowReceivedInviteContainer
        // The connect message follows the same rule: non-null means shown.
        binding.connectMessageContainer.isVisible = state.connectMessage != null
        binding.connectMessage.text = state.connectMessage
        binding.addConnectionButtonContainer.isVisible = state.shouldShowAddConnectButton
        binding.cancelConnectRequestButtonContainer.isVisible = state.shouldShowCancelConnectButton
        binding.removeConnectionButtonContainer.isVisible = state.shouldShowRemoveConnectionButton
        binding.notConnectedView.isVisible = state.shouldShowConnectPrompt
        binding.sendMessageButtonView.isVisible = state.shouldShowSendMessageButton
        // A null first name is passed as an empty string. The disable flag reaches this view
        // through update rather than through isEnabled.
        binding.sendMessageButtonView.update(state.firstName.orEmpty(), state.shouldDisableActionButtons)
        binding.createMeetingButtonView.isVisible = state.shouldShowCreateMeetingButton

        // A block either way leaves the connection actions visible but switched off.
        val enabled = !state.shouldDisableActionButtons
        binding.addConnectionButton.isEnabled = enabled
        binding.cancelConnectRequestButton.isEnabled = enabled
        binding.acceptInviteButton.isEnabled = enabled
        binding.declineInviteButton.isEnabled = enabled
        binding.removeConnectionButton.isEnabled = enabled
        binding.createMeetingButtonView.isEnabled = enabled

        binding.interestsContainer.isVisible = state.interests.isNotEmpty()
        // Lists are compared with equals, so a state that repeats the same interests keeps the
        // existing adapter instead of rebuilding it on every redraw.
        if (state.interests != shownInterests) {
            shownInterests = state.interests
            binding.interestsRecyclerView.adapter = PillMultiViewAdapter(state.interests)
        }

        val contact = binding.viewPublicProfileContactDetails
        // The block's visibility and each row's visibility are independent: a row needs a
        // non-empty value, and no row shows unless shouldShowContactInfo is set.
        contact.root.isVisible = state.shouldShowContactInfo
        contact.email.isVisible = !state.email.isNullOrEmpty()
        contact.email.text = state.email
        contact.phoneNumber.isVisible = !state.phoneNumber.isNullOrEmpty()
        contact.phoneNumber.text = state.phoneNumber
        contact.website.isVisible = !state.website.isNullOrEmpty()
        contact.website.text = state.website

        val social = binding.viewPublicProfileSocial
        social.root.isVisible = state.shouldShowSocialContainer
        social.twitter.isVisible = state.shouldShowTwitter
        // A non-empty handle wins. A null or empty handle falls back to the URL, which may itself
        // be null and leave the row blank.
        social.twitter.text = state.twitterHandle.takeUnless { it.isNullOrEmpty() } ?: state.twitterUrl
        social.linkedin.isVisible = state.shouldShowLinkedIn
        social.linkedin.text = state.linkedinHandle.takeUnless { it.isNullOrEmpty() } ?: state.linkedinUrl
        social.facebook.isVisible = state.shouldShowFacebook
        social.facebook.text = state.facebookHandle.takeUnless { it.isNullOrEmpty() } ?: state.facebookUrl

        binding.blockButton.isVisible = state.shouldShowBlockButton
        binding.unblockButton.isVisible = state.shouldShowUnblockButton
        binding.reportUserButton.isVisible = state.shouldShowReportButton

        // The loading indicator follows isLoading on every state.
        if (state.isLoading) binding.loading.show() else binding.loading.hide()
    }
}
