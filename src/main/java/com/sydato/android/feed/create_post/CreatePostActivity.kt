/*
 * Runs the create-post screen: it inflates the layout, wires each view listener to forward the
 * user's action to CreatePostViewModel, and redraws the screen from what the view model emits.
 * Four coroutines collect uiState, oneOffEventFlow, attendeesFlow and isLoadingAttendeesFlow.
 * uiState drives nearly every view, while one-off events trigger transient actions such as toasts,
 * dialogs, navigation and the image picker. Results from the SSO login and the tag-session screen
 * return through onActivityResult and are passed back into the view model. Each render detaches
 * the text selection listener and reattaches it after a delay, then invalidates the options menu
 * so the post button is rechecked.
 */
package com.sydato.android.feed.create_post

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.databinding.ActivityCreatePostBinding
import com.sydato.android.feed.TagSessionActivity
import com.sydato.android.feed.create_post.view.SelectableEditText
import com.sydato.android.feed.create_post.view.TagAttendeeAdapter
import com.sydato.android.feed.create_post.view.TagAttendeeDividerItemDecoration
import com.sydato.android.feed.create_post.vm.CreatePostViewModel
import com.sydato.android.feed.create_post.vm.CreatePostViewModel.CreatePostEvent
import com.sydato.android.feed.create_post.vm.CreatePostViewModel.CreatePostType
import com.sydato.android.feed.create_post.vm.CreatePostViewModel.CreatePostUiState
import com.sydato.android.feed.create_post.vm.CreatePostViewModel.LoadingState
import com.sydato.android.feed.create_post.vm.CreatePostViewModel.OneOffEvent
import com.sydato.android.util.SSOUtil
import com.sydato.common.chameleon.ThemeColor
import com.sydato.module_common.setTextIfChanged
import com.sydato.ui.component.PaginationScrollListener
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.util.KeyboardUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.HashMap

/**
 * Uses viewModels(), so the view model is scoped to this activity and outlives configuration
 * changes, while the binding, adapter and color fields are rebuilt in each onCreate.
 */
class CreatePostActivity : Hilt_CreatePostActivity() {
    private val viewModel: CreatePostViewModel by viewModels()
    /**
     * Assigned in setupTagAttendeesRecyclerView, which must run before the attendeesFlow collector
     * calls submitList on it.
     */
    private lateinit var adapter: TagAttendeeAdapter

    /**
     * The theme colors stay at zero until initColors runs, and the render code reads them on every
     * state emission.
     */
    @ColorInt var pillBgd: Int = 0
    @ColorInt var pillText: Int = 0
    @ColorInt var dangerPrimary: Int = 0
    /**
     * White by default; initColors switches it to black when the danger color is bright, so the
     * remaining-characters pill stays readable on a danger background.
     */
    @ColorInt var dangerTextColor: Int = 0
    @ColorInt var appBgd: Int = 0
    @ColorInt var cardIconPrimary: Int = 0
    @ColorInt var appBgdTextMain: Int = 0
    @ColorInt var navbarIconPrimary: Int = 0

    /**
     * Height of the text container when tagging attendees, in pixels.
     */
    private var postTextHeightWhenTagsOpen: Int = 0

    /**
     * Sends cursor and selection changes to the view model. The render loop sets it to null while
     * it changes the text and selection itself, so those programmatic changes are not reported
     * back.
     */
    private val selectionChangedListener: SelectableEditText.SelectionChangedListener = object : SelectableEditText.SelectionChangedListener {
        override fun onSelectionChanged(selStart: Int, selEnd: Int) {
            viewModel.onTextSelectionChanged(selStart, selEnd)
        }
    }

    /**
     * Created enabled, but every render sets isEnabled to whether the attendee search is open.
     * While it is enabled, Back closes the attendee list instead of leaving the screen.
     */
    private val closeTagAttendeesBackPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onCloseTagAttendeesClicked()
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity starts. A null uri means the user cancelled, and it is ignored.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            viewModel.onImageUriChanged(uri)
        }
    }

    private lateinit var binding: ActivityCreatePostBinding

    /**
     * setupViews must run before bindViewModel, because the collectors read the color fields, the
     * adapter and postTextHeightWhenTagsOpen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCreatePostBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setupViews()

        bindViewModel()
    }

    /**
     * Any result other than RESULT_OK is dropped. Otherwise the request code selects the handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            LOGIN_REQUEST_CODE -> {
                // A successful SSO login repeats the post attempt that had triggered the login.
                viewModel.onCreatePostClicked()
            }
            TAG_SESSION_REQUEST_CODE -> {
                processTaggedSession(data)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.feed_post_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.menu_post -> {
                viewModel.onCreatePostClicked()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs after each invalidateOptionsMenu call at the end of a render and reads the latest
     * state. The post button is disabled when charsRemaining is below 0 or at 255 or more. For
     * example, 0 and 254 leave it enabled, while -3 and 255 disable it.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        val doneMenuItem: MenuItem = menu!!.findItem(R.id.menu_post)

        if ((viewModel.uiState.value as CreatePostUiState).let { it.charsRemaining < 0 || it.charsRemaining >= 255 }) {
            doneMenuItem.isEnabled = false
            // mutate() gives this icon its own drawable state, so lowering the alpha does not dim
            // other users of the same drawable.
            doneMenuItem.icon!!.mutate().alpha = DONE_BUTTON_DISABLED_ALPHA
            doneMenuItem.icon!!.alpha = DONE_BUTTON_DISABLED_ALPHA
        } else {
            doneMenuItem.icon!!.alpha = DONE_BUTTON_ENABLED_ALPHA
        }
        return true
    }

    /**
     * initColors runs first because the toolbar, the attendee list background and the bottom bar
     * all read the color fields set there.
     */
    private fun setupViews() {
        initColors()

        setupToolbar()

        setupPostTextListeners()

        setupTagAttendeesRecyclerView()

        setupPhotoAlbumSelector()

        setupBottomBar()

        // Shows a starting counter before the first state emission replaces it with
        // charsRemaining.
        binding.createPostRemainingChars.setText("255")
        // Fixed pixel height that the render loop gives the post text while the attendee list is
        // visible.
        postTextHeightWhenTagsOpen = resources.getDimensionPixelSize(R.dimen.create_post_text_container_height_while_tagging_attendee)
    }

    /**
     * Reads colors from the theme map, converting each Number to an Int, and also applies APP_BGD
     * to the screen background. If there is no theme map, it reads the matching color resources
     * instead.
     */
    private fun initColors() {
        // Obtain colors from theme, if it exists
        val theme = currentTheme as HashMap<ThemeColor, Number>?
        if (theme != null) {
            setBackgroundColor((theme[ThemeColor.APP_BGD] as Number).toInt())
            pillBgd = (theme[ThemeColor.PILL_BGD] as Number).toInt()
            pillText = (theme[ThemeColor.PILL_TEXT] as Number).toInt()
            dangerPrimary = (theme[ThemeColor.DANGER_PRIMARY] as Number).toInt()
            appBgd = (theme[ThemeColor.APP_BGD] as Number).toInt()
            cardIconPrimary = (theme[ThemeColor.CARD_ICON_PRIMARY] as Number).toInt()
            appBgdTextMain = (theme[ThemeColor.APP_BGD_TEXT_MAIN] as Number).toInt()
            navbarIconPrimary = (theme[ThemeColor.NAVBAR_ICON_PRIMARY] as Number).toInt()
        } else {
            // Fall-back when no theme is available
            pillBgd = ContextCompat.getColor(this, R.color.pill_bgd)
            pillText = ContextCompat.getColor(this, R.color.pill_text)
            dangerPrimary = ContextCompat.getColor(this, R.color.danger_primary)
            appBgd = ContextCompat.getColor(this, R.color.app_bgd)
            cardIconPrimary = ContextCompat.getColor(this, R.color.card_icon_primary)
            appBgdTextMain = ContextCompat.getColor(this, R.color.app_bgd_text_main)
            navbarIconPrimary = ContextCompat.getColor(this, R.color.navbar_icon_primary)
        }

        dangerTextColor = ContextCompat.getColor(this, android.R.color.white)

        // Brightness is tested on the theme's DANGER_PRIMARY, or on the color resource if there is
        // no theme. A bright color swaps the white text default for black.
        val dangerPrimary = currentTheme?.let {
            ((it as HashMap<ThemeColor, Number>).get(ThemeColor.DANGER_PRIMARY) as Number).toInt()
        } ?: resources.getColor(R.color.danger_primary)

        if (ColorUtil.isBright(dangerPrimary)) {
            dangerTextColor = ContextCompat.getColor(this, android.R.color.black)
        }
    }

    /**
     * Tints the back arrow with navbarIconPrimary. Tapping it arrives as android.R.id.home and
     * finishes the activity.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        ActionBarUtil.setBackButtonIcon(
            this,
            DrawableUtil.tintColorInt(
                this,
                R.drawable.ic_arrowback_24,
                navbarIconPrimary
            )
        )
    }

    /**
     * On every edit, the watcher sends the whole text together with start, before and count. These
     * tell the view model where characters were inserted or removed, and the view model derives
     * the counter and tag positions from them.
     */
    private fun setupPostTextListeners() {
        binding.postText.selectionChangedListener = (selectionChangedListener)
        binding.postText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel.onTextChanged(s.toString(), start, before, count)
            }
        })
    }

    /**
     * Sets up a vertical attendee list. Tapping the overlay and pressing Back both call
     * onCloseTagAttendeesClicked. The pagination listener asks the view model for the next page
     * when it decides more items are needed.
     */
    private fun setupTagAttendeesRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL

        binding.tagAttendeesList.layoutManager = layoutManager
        binding.tagAttendeesList.addItemDecoration(TagAttendeeDividerItemDecoration(this))

        adapter = TagAttendeeAdapter()
        binding.tagAttendeesList.adapter = adapter

        binding.closeTagAttendeesOverlay.setOnClickListener {
            viewModel.onCloseTagAttendeesClicked()
        }
        // Only the callback's isEnabled flag, set during rendering, decides whether it intercepts
        // Back.
        onBackPressedDispatcher.addCallback(closeTagAttendeesBackPressedCallback)


        binding.tagAttendeesList.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            override fun loadMoreItems() {
                viewModel.onAttendeesPageAttempt()
            }
        })

        binding.tagAttendeesList.setBackgroundColor(appBgd)
    }

    /**
     * Passes only the spinner position, so the view model must map positions to albums in the same
     * order as the list given to setPhotoAlbums.
     */
    private fun setupPhotoAlbumSelector() {
        binding.photoPostToolbarSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                viewModel.onPhotoAlbumSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    /**
     * The footer uses the app background at 0.9 alpha. The three buttons only notify the view
     * model, which answers through one-off events or new state.
     */
    private fun setupBottomBar() {
        binding.createPostFooterButtonContainer.setBackgroundColor(ColorUtil.adjustAlpha(appBgd, 0.9f))
        binding.addPhotoContainer.setOnClickListener {
            viewModel.onAddPhotoClicked()
        }

        binding.tagAttendeeContainer.setOnClickListener {
            viewModel.onTagAttendeesClicked()
        }

        binding.tagSessionContainer.setOnClickListener {
            viewModel.onTagSessionClicked()
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun bindViewModel() {
        // Every emission reapplies the whole UI from the state object, so each view ends up
        // reflecting only the latest state.
        lifecycleScope.launch {
            viewModel.uiState.collect {
                // Detached before setTextIfChanged and setSelection, so the view model does not
                // receive selection changes it caused itself.
                binding.postText.selectionChangedListener = (null)
                binding.postText.setTextIfChanged(it.postText)
                // Each inline tag is colored and bolded from locationStart to locationEnd, both
                // indexes into postText. EXCLUSIVE_EXCLUSIVE spans do not grow when text is typed
                // at either edge.
                if (it.postText.isNotEmpty() && it.inlineTags.isNotEmpty()) {
                    for (tag in it.inlineTags) {
                        binding.postText.text?.setSpan(
                                ForegroundColorSpan(cardIconPrimary),
                                tag.locationStart,
                                tag.locationEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        binding.postText.text?.setSpan(
                                StyleSpan(Typeface.BOLD),
                                tag.locationStart,
                                tag.locationEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                // Builds a two-part label: a prefix in the main text color at 0.4 alpha, followed
                // by the session title in cardIconPrimary. If the prefix is n characters long, the
                // title span covers n to n plus the title length.
                if (it.taggedSession != null) {
                    binding.taggedSession.visibility = View.VISIBLE
                    val builder = SpannableStringBuilder()

                    val tagSession: String = String.format(
                        "\u2014 %s ",
                        resources.getString(R.string.SESSION_TAG_EXTENSION)
                    )
                    val extensionColor: Int = ColorUtil.adjustAlpha(appBgdTextMain, 0.4f)
                    builder.append(tagSession)
                    builder.setSpan(
                        ForegroundColorSpan(extensionColor),
                        0,
                        tagSession.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val titlePart1Length = builder.length
                    builder.append(it.taggedSession.backupTitle)
                    builder.setSpan(
                        ForegroundColorSpan(cardIconPrimary),
                        titlePart1Length,
                        titlePart1Length + it.taggedSession.backupTitle.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    binding.taggedSession.text = builder

                    // A removable tag gets a trailing cancel icon tinted with navbarIconPrimary,
                    // plus a touch listener that watches for a lift over that icon.
                    if (it.isTaggedSessionRemovable) {
                        binding.taggedSession.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_cancel,
                            0
                        )
                        for (drawable in binding.taggedSession.compoundDrawables) {
                            drawable?.colorFilter = PorterDuffColorFilter(navbarIconPrimary, PorterDuff.Mode.SRC_IN)
                        }

                        binding.taggedSession.setOnTouchListener { _, event ->
                            if (event.action == MotionEvent.ACTION_UP) {
                                // Removal fires only when the finger lifts at a view-local X at or
                                // beyond the view width minus its end padding, which covers the
                                // trailing cancel icon.
                                if (event.x >= binding.taggedSession.width - binding.taggedSession.totalPaddingEnd) {
                                    viewModel.onRemoveTaggedSessionClicked()
                                }
                            }
                            // Returning true consumes every touch on the label, so a tap away from
                            // the icon does nothing.
                            return@setOnTouchListener true
                        }
                    } else {
                        // Clears the icon and the listener, because the same view may have been
                        // made removable by an earlier state.
                        binding.taggedSession.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                        binding.taggedSession.setOnTouchListener(null)
                    }
                } else {
                    binding.taggedSession.visibility = View.GONE
                }

                Timber.d("COLLECT adjustedStart = ${it.textSelection.adjustedStart}, adjustedEnd = ${it.textSelection.adjustedEnd}")

                // Clamps both ends of the selection to the range 0 to the text length. For
                // example, with 8 characters, a start of 12 becomes 8 and a start of -1 becomes 0.
                binding.postText.setSelection(
                    Math.max(0, Math.min(it.textSelection.adjustedStart, it.postText.length)),
                    Math.max(0, Math.min(it.textSelection.adjustedEnd, it.postText.length))
                )

                // A non-null search means tagging is in progress: the list and overlay show, the
                // footer hides, Back is captured and the text shrinks to its fixed height.
                val tagAttendeesVisible = it.tagAttendeesSearch != null
                binding.tagAttendeesList.isVisible = tagAttendeesVisible
                binding.closeTagAttendeesOverlay.isVisible = tagAttendeesVisible
                binding.createPostFooter.isVisible = tagAttendeesVisible.not()
                closeTagAttendeesBackPressedCallback.isEnabled = tagAttendeesVisible

                if (tagAttendeesVisible) {
                    binding.postText.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, postTextHeightWhenTagsOpen)
                } else {
                    binding.postText.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }

                // The preview shows only when the state holds a scaled bitmap; otherwise it
                // collapses.
                if (it.scaledBitmap != null) {
                    binding.photoPostImage.setImageBitmap(it.scaledBitmap)
                    binding.photoPostImage.visibility = View.VISIBLE
                } else {
                    binding.photoPostImage.visibility = View.GONE
                }


                // When over the limit, the pill's fill and border switch to dangerPrimary and its
                // text to dangerTextColor. refreshBackground redraws the pill with the new colors.
                binding.createPostRemainingChars.text = it.charsRemaining.toString()

                binding.createPostRemainingChars.setColor(if (it.shouldShowOverCharLimitUI) dangerPrimary else pillBgd)
                binding.createPostRemainingChars.setBorderColor(if (it.shouldShowOverCharLimitUI) dangerPrimary else pillBgd)
                binding.createPostRemainingChars.setTextColor(if (it.shouldShowOverCharLimitUI) dangerTextColor else pillText)
                binding.createPostRemainingChars.refreshBackground()

                // The avatar is set only once the user's first name is known.
                if (it.currentUserFirstName != null) {
                    ActionBarUtil.setAvatarThumbnail(applicationContext, binding.postAvatar, it.avatarUrl, it.currentUserFirstName, false)
                }

                // Events carried in state are acted on once, then marked consumed so later
                // emissions do not repeat them. Both cases finish the activity: an invalid image
                // with a toast and RESULT_CANCELED, a completed post with RESULT_OK.
                if (it.event != null) {
                    when (it.event) {
                        is CreatePostEvent.InvalidImageEvent -> {
                            showToastAndFinish(it.event.messageResId)
                        }
                        is CreatePostEvent.PostCompletedEvent -> {
                            setResultAndFinish()
                        }
                    }
                    viewModel.onCreatePostEventConsumed()
                }

                binding.loadingOverlayPostCreate.isVisible = it.isLoading

                // In album mode, more than one album shows the spinner in place of the title,
                // exactly one album shows its name as the title, and none shows the default title.
                // Outside album mode, the default title is always shown.
                if (it.shouldShowPhotoAlbumsInToolbar) {
                    binding.photoPostToolbarSpinner.visibility = View.GONE

                    if (it.editablePhotoAlbums.size > 1) {
                        binding.photoPostToolbarSpinner.setPhotoAlbums(it.selectedAlbumId, it.editablePhotoAlbums)
                        binding.toolbar.title = ""
                        binding.photoPostToolbarSpinner.visibility = View.VISIBLE
                    } else if (it.editablePhotoAlbums.size == 1) {
                        binding.toolbar.title = it.editablePhotoAlbums[0].name
                        binding.photoPostToolbarSpinner.visibility = View.GONE
                    } else {
                        binding.toolbar.title = getString(R.string.CREATE_POST)
                        binding.photoPostToolbarSpinner.visibility = View.GONE
                    }
                } else {
                    binding.toolbar.title = getString(R.string.CREATE_POST)
                    binding.photoPostToolbarSpinner.visibility = View.GONE
                }


                // Labels appear unless all three buttons are visible. With all three visible, only
                // icons show; if any one is hidden, every visible button also shows its label.
                val showText = (it.shouldShowAddPhotoButton &&
                        it.shouldShowTagAttendeesButton &&
                        it.shouldShowTagSessionButton).not()

                binding.addPhotoContainer.isVisible = it.shouldShowAddPhotoButton
                binding.addPhotoText.isVisible = showText

                // Each separator is tied to the button before it: the add-photo button controls
                // the first and the tag-session button controls the second.
                binding.postTagSessionSeparator.isVisible = it.shouldShowAddPhotoButton
                binding.tagSessionContainer.isVisible = it.shouldShowTagSessionButton
                binding.tagSessionText.isVisible = showText

                binding.postTagAttendeeSeparator.isVisible = it.shouldShowTagSessionButton
                binding.tagAttendeeContainer.isVisible = it.shouldShowTagAttendeesButton
                binding.tagAttendeeText.isVisible = showText

                // Restore the selection listener only after a short delay, so the text update above doesn't trigger it
                delay(200)
                binding.postText.selectionChangedListener = (selectionChangedListener)
                // Makes onPrepareOptionsMenu recheck the post button against the new
                // charsRemaining. Because collect runs its block in sequence, the next state is
                // handled only after the delay above ends.
                invalidateOptionsMenu()
            }
        }

        // Transient actions are kept out of uiState so that re-collecting the state never repeats
        // them.
        lifecycleScope.launch {
            viewModel.oneOffEventFlow.collect {
                when (it) {
                    is OneOffEvent.ShowErrorMessage -> {
                        showErrorToast(it.messageResId)
                    }
                    is OneOffEvent.ShowAccountBlockedDialog -> {
                        showAccountBlockedDialog(it)
                    }
                    is OneOffEvent.CheckAndInitiateSSOLogin -> {
                        checkAndInitiateSSOLogin(it)
                    }
                    OneOffEvent.ImageSelected -> {
                        scrollToBottomOfText()
                    }
                    OneOffEvent.NavigateToTagSessionScreen -> {
                        val intent = Intent(this@CreatePostActivity, TagSessionActivity::class.java)
                        // The chosen session returns through onActivityResult under
                        // TAG_SESSION_REQUEST_CODE and then goes to processTaggedSession.
                        startActivityForResult(intent, TAG_SESSION_REQUEST_CODE)
                    }
                    OneOffEvent.ShowPhotoGalleryChooser -> {
                        // Offers images only. The chosen uri arrives in the pickMedia callback.
                        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    }
                    OneOffEvent.ScrollAttendeesToTop -> {
                        binding.tagAttendeesList.scrollToPosition(0)
                    }
                    OneOffEvent.OpenKeyboard -> {
                        openKeyboard()
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.attendeesFlow.collect {
                Timber.d("adapter.submitList(it) = $it")
                // Each emitted attendee list is handed to the adapter in full.
                adapter.submitList(it)
            }
        }

        lifecycleScope.launch {
            viewModel.isLoadingAttendeesFlow.collect {
                // The spinner shows only for LoadingState.Loading; every other state hides it.
                binding.tagAttendeesListLoading.isVisible = it is LoadingState.Loading
            }
        }
    }

    /**
     * Reads the session_id extra as a Long. If the extra is missing, the -1 default is still
     * forwarded. A null intent or an intent without extras is ignored.
     */
    private fun processTaggedSession(taggedSessionIntent: Intent?) {
        if (taggedSessionIntent != null && taggedSessionIntent.extras != null) {
            val sessionId = taggedSessionIntent.extras!!.getLong("session_id", -1L)

            viewModel.onSessionTagged(sessionId)
        }
    }

    private fun scrollToBottomOfText() {
        // Scrolls down by one line height so the newly added image below the text comes into view.
        binding.postTextScrollView.scrollBy(0, binding.postText.lineHeight)
    }

    private fun setResultAndFinish() {
        setResult(RESULT_OK)
        finish()
    }

    private fun showAccountBlockedDialog(it: OneOffEvent.ShowAccountBlockedDialog) {
        // Inserts the guide's name into the blocking message. OK only dismisses the dialog.
        AlertDialog.Builder(this).setMessage(String.format(this.getString(R.string.BLOCKING_USER_MESSAGE), it.guideName))
                .setPositiveButton(R.string.OK) { dialogInterface, which -> dialogInterface.dismiss() }

                .show()
    }

    private fun checkAndInitiateSSOLogin(event: OneOffEvent.CheckAndInitiateSSOLogin) {
        // Returns whether SSOUtil started a login. If it did, the outcome comes back to
        // onActivityResult under LOGIN_REQUEST_CODE; if not, a generic error toast is shown.
        val wasSSOCheckAndLoginInitiated: Boolean = SSOUtil.getInstance().checkAndInitiateSSOLogin(event.errorCode, this@CreatePostActivity, applicationContext, LOGIN_REQUEST_CODE)

        if (!wasSSOCheckAndLoginInitiated) {
            showErrorToast(R.string.UNKNOWN_ERROR)
        }
    }

    private fun showErrorToast(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_LONG).show()
    }

    private fun showToastAndFinish(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_LONG).show()
        // Ends the screen with RESULT_CANCELED and no data, so the caller does not treat it as a
        // posted result.
        setResult(RESULT_CANCELED, null)
        finish()
    }

    private fun openKeyboard() {
        // Opens the soft keyboard focused on the post text field.
        KeyboardUtil.showKeyboard(applicationContext, binding.postText)
    }

    companion object {
        private const val DONE_BUTTON_DISABLED_ALPHA = 102
        private const val DONE_BUTTON_ENABLED_ALPHA = 255
        /**
         * The two request codes must differ, because onActivityResult routes results by these
         * values alone.
         */
        const val LOGIN_REQUEST_CODE = 10
        const val TAG_SESSION_REQUEST_CODE = 11

        /**
         * Builds the launch intent, with the CreatePostType stored as a Serializable extra under
         * the key post_type.
         */
        @JvmStatic
        fun makeIntent(context: Context, type: CreatePostType): Intent {
            val intent = Intent(context, CreatePostActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("post_type", type)
            intent.putExtras(bundle)
            return intent
        }
    }
}
