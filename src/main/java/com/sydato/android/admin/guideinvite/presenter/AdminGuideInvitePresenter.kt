/*
 * Keeps the list of groups chosen for a guide invite, checks the invite form, and sends the invite
 * through GuideInviteApi, reporting every result back through View. Groups come in through
 * loadGroups and leave through removeGroup, onActivityResult or a successful send, and their ids
 * go into the request body. The three field validators share one path: each returns whether its
 * field passes and also clears or sets that field's error on the view. guideId must be set before
 * sendEmailOrSetErrors is called, and the progress overlay shown at send time is hidden by
 * whichever Retrofit callback runs.
 */
package com.sydato.android.admin.guideinvite.presenter

import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.model.GuideInviteEmailBody
import com.sydato.android.admin.guideinvite.model.GuideInviteErrorResponse
import com.sydato.android.admin.guideinvite.util.GuideInviteApi
import com.sydato.android.admin.guideinvite.util.GuideInviteError
import com.sydato.android.util.AccountUtil
import com.sydato.rest.rest.RetrofitProvider
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdminGuideInvitePresenter(
    private val api: GuideInviteApi,
    private val view: View
) {
    /**
     * Readable from outside but changed only here; its ids, in list order, are what getGroupIds
     * puts into the request, and loadGroups appends to whatever it already holds.
     */
    var groupList: MutableList<AdminInviteGroup> = mutableListOf()
        private set

    /**
     * -1 means no guide has been set yet, and sendEmailOrSetErrors throws while the value is still
     * -1.
     */
    var guideId: Int = -1

    /**
     * Chip group visibility follows only the incoming list: an empty argument hides the chips even
     * if groupList still holds earlier entries.
     */
    fun loadGroups(groups: List<AdminInviteGroup>) {
        view.resetChips()
        if (groups.isEmpty()) {
            view.setChipGroupVisibility(false)
        } else {
            view.setChipGroupVisibility(true)
        }
        groups.forEach {
            groupList.add(it)
            view.addChip(it)
        }
    }

    /**
     * Changes only the list and, once it becomes empty, the chip group visibility; the chip view
     * itself is not removed here.
     */
    fun removeGroup(group: AdminInviteGroup) {
        groupList.remove(group)
        if (groupList.size == 0) {
            view.setChipGroupVisibility(false)
        }
    }

    /**
     * Empties the selection so that a following loadGroups call starts from nothing instead of
     * appending to the old groups.
     */
    fun onActivityResult() {
        groupList.clear()
    }

    /**
     * Builds a fresh list of ids in groupList order, so for groups with ids 4 and 9 the request
     * receives [4, 9].
     */
    private fun getGroupIds(): List<Int> {
        val list: MutableList<Int> = mutableListOf()
        return list.apply {
            groupList.forEach {
                add(it.id)
            }
        }.toList()
    }

    /**
     * Scrolling and clearing a stale intro error happen only when customize is turned on; turning
     * it off just updates the view state.
     */
    fun setCustomizeState(enabled: Boolean) {
        view.setCustomizeState(enabled)
        if (enabled) {
            view.scrollToCustomizeContainer()
            // clear customIntro error
            view.setCustomIntroErrorState(false)
        }
    }

    // clear errors or set errors after attempted form submission
    // formIsValid(x, y, z, w, true) --> should set errors
    // formIsValid(x, y, z, w, false) --> implicit checking
    // every field is checked so that each one updates its error state
    private fun formIsValid(userEmail: String, customIntro: String, contactEmail: String, customizeIsEnabled: Boolean, setErrors: Boolean): Boolean {
        // The infix and evaluates all three calls even after one returns false, so every field
        // refreshes its error state; with && a bad user email would skip the other two checks.
        val isValid = userEmailIsValid(userEmail, setErrors) and
                customIntroIsValid(customIntro, customizeIsEnabled, setErrors) and
                contactEmailIsValid(contactEmail, customizeIsEnabled, setErrors)

        return isValid
    }

    // checks the form without setting error states
    fun formIsValidImplicit(userEmail: String, customIntro: String, contactEmail: String, customizeIsEnabled: Boolean): Boolean {
        return formIsValid(userEmail, customIntro, contactEmail, customizeIsEnabled, false)
    }

    /**
     * The erase control is shown only while the field has text.
     */
    fun setEraseInputVisibility(inputEmail: String) {
        if (inputEmail.isEmpty()) {
            view.setEraseInputState(false)
        } else {
            view.setEraseInputState(true)
        }
    }

    /**
     * A valid address always clears the error, even during implicit checks, while an invalid one
     * shows an error only when setErrorState is true.
     */
    private fun userEmailIsValid(userEmail: String, setErrorState: Boolean): Boolean {
        if (emailIsValid(userEmail)) {
            view.setUserEmailErrorState(false)
            return true
        } else {
            // don't set errors during implicit checking
            if (setErrorState) {
                view.setUserEmailErrorState(true)
            }
        }

        return false
    }

    // always valid when form isn't in customize state
    private fun customIntroIsValid(customIntro: String, isCustomize: Boolean, setErrorState: Boolean): Boolean {
        // In customize mode the intro passes only when it is not empty.
        if (isCustomize) {
            if (customIntro.isNotEmpty()) {
                view.setCustomIntroErrorState(false)
                return true
            } else {
                if (setErrorState) {
                    view.setCustomIntroErrorState(true)
                }
            }
        } else {
            return true
        }

        return false
    }

    // always valid when form isn't in customize state
    private fun contactEmailIsValid(contactEmail: String, isCustomize: Boolean, setErrorState: Boolean): Boolean {
        if (isCustomize) {
            // The contact email is optional: an empty string passes, while a non-empty one must
            // also pass AccountUtil.validateEmail.
            if ((contactEmail.isNotEmpty() && emailIsValid(contactEmail)) || contactEmail.isEmpty()) {
                view.setContactEmailErrorState(false)
                return true
            } else {
                if (setErrorState) {
                    view.setContactEmailErrorState(true)
                }
            }
        } else {
            return true
        }

        return false
    }

    private fun emailIsValid(email: String): Boolean {
        return AccountUtil.validateEmail(email)
    }

    fun sendEmailOrSetErrors(userEmail: String, customIntro: String, contactEmail: String, customizeIsEnabled: Boolean) {
        // Checked before validation, so a missing id fails at once without touching error states
        // or the network.
        if (guideId == -1) {
            throw Exception("guideId must be set for AdminGuideInvitePresenter")
        }

        // fail validation and set error states
        // formIsValid(x, y, z, w, true) --> should set errors
        if (formIsValid(userEmail, customIntro, contactEmail, customizeIsEnabled, true)) {
            var call: Call<ResponseBody>
            // With customize on, the body also carries the intro and contact email; with it off,
            // only the email, guide id and group ids are passed.
            if (customizeIsEnabled) {
                call = api.sendEmail(GuideInviteEmailBody(
                        userEmail,
                        guideId,
                        getGroupIds(),
                        customIntro,
                        contactEmail
                ))
            } else {
                call = api.sendEmail(GuideInviteEmailBody(
                        userEmail,
                        guideId,
                        getGroupIds()
                ))
            }

            // enqueue runs the request asynchronously, and exactly one of the two callbacks below
            // hides the overlay.
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    view.hideProgressOverlay()
                    // On success the selection is cleared and the view reset before the success
                    // message is shown.
                    if (response.isSuccessful) {
                        groupList.clear()
                        view.resetView()
                        view.showSuccessMessage()
                    } else {
                        var error: GuideInviteError? = null

                        // Only a 400 response with a body is parsed into a known error; other
                        // codes, a parse exception or a null result leave error null and lead to
                        // the generic message.
                        if (response.code() == 400 && response.errorBody() != null) {
                            val errorResponse: GuideInviteErrorResponse? = try {
                                RetrofitProvider.getGson().fromJson(response.errorBody()!!.charStream(), GuideInviteErrorResponse::class.java)
                            } catch (e: Exception) {
                                null
                            }

                            error = errorResponse?.let { GuideInviteError.from(it.errorCode) }
                        }

                        if (error != null) {
                            view.showError(error)
                        } else {
                            view.showUnknownError()
                        }
                    }
                }

                // Transport failures, such as no connection, always end in the generic error.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideProgressOverlay()
                    view.showUnknownError()
                }
            })
            // The overlay is shown right after the request is queued and only when validation
            // passed, so a failing form never shows it.
            view.showProgressOverlay()
        }
    }

    // dismiss the keyboard when leaving customize state while a customize field has focus
    fun keyboardCheckOnTransition(introViewHasFocus: Boolean, contactEmailViewHasFocus: Boolean, customizeIsEnabled: Boolean) {
        // Only leaving customize mode with focus in the intro or the contact field dismisses the
        // keyboard.
        if (!customizeIsEnabled && (introViewHasFocus || contactEmailViewHasFocus)) {
            view.dismissKeyboard()
        }
    }

    /**
     * Screen operations the presenter drives; the implementing screen turns each call into widget
     * changes.
     */
    interface View {
        fun setChipGroupVisibility(isVisible: Boolean)
        fun setCustomizeState(enabled: Boolean)
        fun setCustomIntroErrorState(errorIsEnabled: Boolean)
        fun setContactEmailErrorState(errorIsEnabled: Boolean)
        fun setUserEmailErrorState(errorIsEnabled: Boolean)
        fun setEraseInputState(setEraseInputVisible: Boolean)
        fun dismissKeyboard()
        fun scrollToCustomizeContainer()
        fun resetView()
        fun addChip(group: AdminInviteGroup)
        fun resetChips()
        fun showError(error: GuideInviteError)
        fun showUnknownError()
        fun showSuccessMessage()
        fun showProgressOverlay()
        fun hideProgressOverlay()
    }
}
