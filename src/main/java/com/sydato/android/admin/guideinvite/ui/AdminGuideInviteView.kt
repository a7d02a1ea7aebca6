/*
 * Renders the admin guide invitation form and hands every user action to a presenter, which calls
 * back through the View interface to set field errors, section visibility, group chips, the
 * loading overlay and snackbar messages. The form values are read from the input widgets through
 * custom getters, so each presenter call gets the text and switch state at the moment of the call.
 * onCreate must supply the guide id before the assign row is tapped. The nested observer hooks the
 * presenter into the host activity's result and saved-state callbacks, so the selected groups come
 * back from the picker screen and survive recreation.
 */
package com.sydato.android.admin.guideinvite.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar

import com.google.android.material.chip.Chip
import com.sydato.android.R
import com.sydato.android.admin.guideinvite.activity.AdminGroupSelectActivity
import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.presenter.AdminGuideInvitePresenter
import com.sydato.android.admin.guideinvite.util.GuideInviteApi
import com.sydato.android.admin.guideinvite.util.GuideInviteError
import com.sydato.android.databinding.ViewAdminGuideInviteBinding
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.KeyboardUtil

/**
 * Serves both as the presenter's view and as the single text watcher shared by all three inputs,
 * so an edit in any field triggers the same revalidation.
 */
class AdminGuideInviteView(
    context: Context,
    attrs: AttributeSet?
) :
    FrameLayout(context, attrs),
    AdminGuideInvitePresenter.View,
    TextWatcher
{

    private val binding: ViewAdminGuideInviteBinding

    val presenter: AdminGuideInvitePresenter

    val guideInviteToolbar: Toolbar

    // The getter ignores the backing field, so the value is always the email input's current text;
    // the same holds for customIntro, contactEmail and customizeIsEnabled.
    private var userEmail: String = ""
        get() = binding.emailInput.text.toString()
    private var customIntro: String = ""
        get() = binding.customIntroInput.text.toString()
    private var contactEmail: String = ""
        get() = binding.contactEmailInput.text.toString()
    // Stays -1 until onCreate runs; the assign row click checks it.
    private var guideId: Int = -1
    private var customizeIsEnabled: Boolean = false
        get() = binding.customizeSwitch.isChecked

    init {
        // Passing this as the parent attaches the inflated layout inside this FrameLayout; binding
        // must be set before the toolbar below reads it.
        binding = ViewAdminGuideInviteBinding.inflate(LayoutInflater.from(context), this)

        val api = RetrofitProvider.newBuilderApi(GuideInviteApi::class.java)
        this.presenter = AdminGuideInvitePresenter(api, this)
        this.guideInviteToolbar = binding.guideInviteToolbar
    }

    // The id is stored twice: the presenter keeps its own copy, while the view's copy goes into
    // the group picker intent and the -1 check.
    fun onCreate(guideId: Int) {
        presenter.guideId = guideId
        this.guideId = guideId
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The host context must be an ObservableActivity, otherwise this cast throws; the
        // registered observer relays activity results and saved state to the presenter.
        val activity = context as ObservableActivity
        activity.activityObservable.register(ActivityObserver(presenter))

        binding.assignRow.setOnClickListener {
            // The picker gets the guide id and the presenter's current group list; its result
            // comes back through ActivityObserver.onActivityResult.
            val intent: Intent = AdminGroupSelectActivity.getIntent(context, guideId, presenter.groupList)
            (context as Activity).startActivityForResult(intent, AdminGroupSelectActivity.GROUP_SELECT_REQUEST_CODE)
            // Throws if onCreate never set a guide id.
            if(guideId == -1) throw Exception("guideId must be set for AdminGuideInviteView")
        }

        binding.customizeRow.setOnClickListener {
            // Flipping the switch fires its change listener below, so tapping the row and tapping
            // the switch follow the same path.
            binding.customizeSwitch.isChecked = !binding.customizeSwitch.isChecked
        }

        // The keyboard check runs first, while the focus state of the intro and contact fields
        // still reflects the old layout; then the section is toggled and the form is revalidated
        // with the new switch value.
        binding.customizeSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.keyboardCheckOnTransition(
                binding.customIntroInput.hasFocus(),
                binding.contactEmailInput.hasFocus(),
                isChecked
            )
            presenter.setCustomizeState(binding.customizeSwitch.isChecked)
            presenter.formIsValidImplicit(userEmail, customIntro, contactEmail, customizeIsEnabled)
        }

        binding.sendButton.setOnClickListener {
            presenter.sendEmailOrSetErrors(userEmail, customIntro, contactEmail, customizeIsEnabled)
        }

        binding.eraseInput.setOnClickListener {
            binding.emailInput.text?.clear()
            // Recomputes the erase icon from the email field after it has been cleared.
            presenter.setEraseInputVisibility(userEmail)
        }

        binding.emailInput.addTextChangedListener(this)
        binding.customIntroInput.addTextChangedListener(this)
        binding.contactEmailInput.addTextChangedListener(this)

        // Shows a character counter against a 1024 limit for the custom intro.
        binding.customIntroLayout.setCounterMaxLength(1024)
        binding.customIntroLayout.isCounterEnabled = true

        // Sets the initial state: validity from the empty fields, the erase icon from the email
        // text, and the customize section off.
        presenter.formIsValidImplicit(userEmail, customIntro, contactEmail, customizeIsEnabled)
        presenter.setEraseInputVisibility(userEmail)
        presenter.setCustomizeState(false)
    }

    // Clears all three inputs, removes every chip and turns off all three field errors.
    override fun resetView() {
        binding.emailInput.text?.clear()
        binding.customIntroInput.text?.clear()
        binding.contactEmailInput.text?.clear()
        resetChips()
        setUserEmailErrorState(false)
        setContactEmailErrorState(false)
        setCustomIntroErrorState(false)
    }

    override fun showProgressOverlay() {
        binding.loadingOverlay.show()
    }

    override fun hideProgressOverlay() {
        binding.loadingOverlay.hide()
    }

    override fun showUnknownError() {
        binding.snackbar.showText(resources.getString(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN))
    }

    override fun showSuccessMessage() {
        binding.snackbar.showText(R.string.ADMIN_INVITE_SUCCESS)
    }

    override fun setUserEmailErrorState(errorIsEnabled: Boolean) {
        if(errorIsEnabled) {
            // The message is set before the error is enabled; disabling it removes the shown
            // error.
            binding.userEmailLayout.error = resources.getString(R.string.ADMIN_INVITE_INVALID_EMAIL_ERROR)
            binding.userEmailLayout.isErrorEnabled = true
        } else {
            binding.userEmailLayout.isErrorEnabled = false
        }
    }

    override fun setContactEmailErrorState(errorIsEnabled: Boolean) {
        if(errorIsEnabled) {
            binding.contactEmailLayout.error = resources.getString(R.string.ADMIN_INVITE_INVALID_EMAIL_ERROR)
            binding.contactEmailLayout.isErrorEnabled = true
        } else {
            binding.contactEmailLayout.isErrorEnabled = false
        }
    }

    override fun setCustomIntroErrorState(errorIsEnabled: Boolean) {
        if(errorIsEnabled) {
            binding.customIntroLayout.error = resources.getString(R.string.ADMIN_INVITE_CUSTOM_INPUT_ERROR)
            binding.customIntroLayout.isErrorEnabled = true
        } else {
            binding.customIntroLayout.isErrorEnabled = false
        }
    }

    override fun setCustomizeState(enabled: Boolean) {
        // GONE rather than INVISIBLE, so the hidden section takes up no space.
        binding.customizeContainer.visibility = if (enabled) VISIBLE else GONE
    }

    override fun setChipGroupVisibility(isVisible: Boolean) {
        // The two branches are mirror images: with groups, the chip scroll area and its caret
        // show; without, the subtitle and the other caret show.
        if(isVisible) {
            binding.groupsSub.visibility = GONE
            binding.groupsScrollView.visibility = VISIBLE
            binding.caretWithGroups.visibility = VISIBLE
            binding.caretNoGroups.visibility = GONE
        } else {
            binding.groupsSub.visibility = VISIBLE
            binding.groupsScrollView.visibility = GONE
            binding.caretWithGroups.visibility = GONE
            binding.caretNoGroups.visibility = VISIBLE
        }
    }

    override fun scrollToCustomizeContainer() {
        // The container's top is read only when the runnable runs 400 ms later, after the layout
        // has had time to place it; focus then moves to the intro field.
        binding.scrollView.postDelayed((Runnable {
            binding.scrollView.smoothScrollTo(0, binding.customizeContainer.top)
            binding.customIntroInput.requestFocus()
        }), 400)
    }

    override fun dismissKeyboard() {
        KeyboardUtil.hideKeyboard(context as Activity)
    }

    override fun afterTextChanged(s: Editable?) {
        //Do nothing
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //Do nothing
    }

    // The arguments are ignored because the getters read every field afresh, so a keystroke in any
    // field revalidates the whole form and updates the erase icon.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        presenter.formIsValidImplicit(userEmail, customIntro, contactEmail, customizeIsEnabled)
        presenter.setEraseInputVisibility(userEmail)
    }

    override fun addChip(group: AdminInviteGroup) {
        // Inflated without a parent, so it is attached by hand below.
        val chip = LayoutInflater.from(context).inflate(R.layout.chip, null, false) as Chip
        chip.text = group.name
        chip.closeIcon
        chip.isCloseIconVisible = true
        // Removes the chip and tells the presenter to drop the group, so the chips on screen and
        // the presenter's list change together.
        chip.setOnCloseIconClickListener {
            binding.chipGroup.removeView(chip)
            presenter.removeGroup(group)
        }
        binding.chipGroup.addView(chip)
    }

    override fun resetChips() {
        binding.chipGroup.removeAllViews()
    }

    override fun setEraseInputState(setEraseInputVisible: Boolean) {
        binding.eraseInput.visibility = if (setEraseInputVisible) VISIBLE else GONE
    }

    override fun showError(error: GuideInviteError) {
        when (error) {
            GuideInviteError.INVALID_EMAIL -> {
                binding.snackbar.showText(R.string.ADMIN_INVITE_ERROR_INVALID_EMAIL)
            }
            GuideInviteError.REVOKED_ACCESS -> {
                binding.snackbar.showText(R.string.ADMIN_INVITE_ERROR_REVOKED_ACCESS)
            }
            GuideInviteError.GROUP_DOES_NOT_EXIST -> {
                binding.snackbar.showText(R.string.ADMIN_INVITE_ERROR_GROUP_DOES_NOT_EXIST)
            }
            else -> {
                showUnknownError()
            }
        }
    }

    class ActivityObserver(
        private val presenter: AdminGuideInvitePresenter,
    ) : ActivityDelegate.Observer() {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            // GROUP_SELECT_REQUEST_CODE is the request code used by the assign row click; results with any other
            // code are left to other observers by returning false.
            if (requestCode == AdminGroupSelectActivity.GROUP_SELECT_REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    // Called on any OK result, even when data is null; true is returned only when
                    // groups were actually loaded.
                    presenter.onActivityResult()
                    if (data != null) {
                        // The key must match the extra the picker puts in its result.
                        val selectedGroups = data.getParcelableArrayExtra("SELECTED_GROUPS")
                        presenter.loadGroups(toAdminInviteGroupList(selectedGroups))
                        return true
                    }
                }
            }
            return false
        }

        override fun onSaveInstanceState(savedInstanceState: Bundle) {
            // Written under the same key that onPostCreate reads back.
            savedInstanceState.putParcelableArray(SELECTED_LIST_NAME, presenter.groupList.toTypedArray())
        }

        override fun onPostCreate(savedInstanceState: Bundle?) {
            // A null bundle means a fresh start, so there is nothing to restore.
            if (savedInstanceState != null) {
                val selectedGroupsToRestore = savedInstanceState.getParcelableArray(SELECTED_LIST_NAME)
                presenter.loadGroups(toAdminInviteGroupList(selectedGroupsToRestore))
            }
        }

        /**
         * Keeps only AdminInviteGroup elements and drops the rest; a null array gives an empty
         * list. For example, an array of three where one element is of another type gives a list
         * of two. Duplicates are kept in order.
         */
        private fun toAdminInviteGroupList(array: Array<Parcelable>?): MutableList<AdminInviteGroup> {
            val groupSet: MutableList<AdminInviteGroup> = ArrayList()
            if (array != null) {
                for (parcel in array) {
                    if (parcel is AdminInviteGroup) {
                        groupSet.add(parcel)
                    }
                }
            }
            return groupSet
        }
    }

    companion object {
        /**
         * Bundle key for the saved group list.
         */
        const val SELECTED_LIST_NAME = "selectedList"
    }
}
