/*
 * Shows a check-in result in a dialog with an avatar, a title and description, and an optional
 * prompt button, all read from a string Bundle built by one of the two newInstance factories.
 * onCreateView inflates the binding, and onViewCreated reads the arguments and fills the views.
 * The close button and the prompt button both end in dismiss(), and the prompt button calls
 * promptClickListener before dismissing. The caller sets the listeners directly on the instance
 * through setters, not through arguments. dismissListener is called from both onDismiss and
 * onDestroy, so one dialog can report onDismiss more than once.
 */
package com.sydato.android.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.sydato.android.R
import com.sydato.android.databinding.FragmentCheckInResultDialogBinding
import com.sydato.android.rest.model.AttendanceVerificationPrompt
import com.sydato.ui.util.ActionBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CheckInResultDialogFragment : Hilt_CheckInResultDialogFragment() {

    /**
     * Holds the view binding from onCreateView until onDestroy; the binding getter throws a
     * NullPointerException if it is read outside that span.
     */
    private var _binding: FragmentCheckInResultDialogBinding? = null
    private val binding: FragmentCheckInResultDialogBinding
        get() = _binding!!

    /**
     * These live only as fields of this instance, so they stay null unless the setters run on the
     * same object that is shown.
     */
    private var dismissListener: DismissListener? = null
    private var promptClickListener: PromptClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCheckInResultDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Also notifies dismissListener here, in addition to onDismiss, and then releases the binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissListener?.onDismiss()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The short newInstance stores only avatar, first name and message, so description and
        // email read back as null here and prompt falls back to "".
        val avatarUrl: String? = arguments?.getString(EXTRA_AVATAR_URL)
        val firstName: String? = arguments?.getString(EXTRA_FIRST_NAME)
        val message: String? = arguments?.getString(EXTRA_MESSAGE)
        val description: String? = arguments?.getString(EXTRA_DESCRIPTION)
        val prompt: String = arguments?.getString(EXTRA_PROMPT) ?: ""
        val email: String? = arguments?.getString(EXTRA_EMAIL)

        // Without a usable first name the avatar is built from the email, which may itself be
        // null.
        if (!firstName.isNullOrEmpty()) {
            ActionBarUtil.setAvatar(requireContext(), binding.avatar, avatarUrl, firstName)
        } else {
            ActionBarUtil.setAvatar(requireContext(), binding.avatar, avatarUrl, email)
        }

        // Title and description are used only when both strings are non-empty; otherwise the
        // message moves into the description slot. For example, first name set, message "Checked
        // in" and no description gives a title formatted from CONNECTION_CARD_TITLE_SELF with the
        // first name, and "Checked in" as the description.
        if (!message.isNullOrEmpty() && !description.isNullOrEmpty()) {
            binding.title.setText(message)
            binding.desc.setText(description)
        } else {
            if (!firstName.isNullOrEmpty()) {
                binding.title.visibility = View.VISIBLE
                binding.title.text = getString(R.string.CONNECTION_CARD_TITLE_SELF, firstName)
            } else {
                binding.title.visibility = View.GONE
            }
            binding.desc.text = message
        }

        binding.closeButton.setOnClickListener { dismiss() }

        // The prompt string must be an AttendanceVerificationPrompt constant name, because valueOf
        // throws IllegalArgumentException for any other name. An empty prompt skips this block and
        // leaves the prompt view at its layout visibility.
        if (prompt.isNotEmpty()) {
            val value = AttendanceVerificationPrompt.valueOf(prompt)
            when (value) {
                AttendanceVerificationPrompt.NONE -> binding.prompt.visibility = View.GONE
                // VERIFY_ANYWAY shows the non-danger style, while DELETE_RECORD below uses the
                // danger style.
                AttendanceVerificationPrompt.VERIFY_ANYWAY -> {
                    binding.prompt.visibility = View.VISIBLE
                    binding.prompt.setDanger(false)
                    binding.prompt.setText(getString(R.string.VERIFY_ANYWAY))
                }
                AttendanceVerificationPrompt.DELETE_RECORD -> {
                    binding.prompt.visibility = View.VISIBLE
                    binding.prompt.setDanger(true)
                    binding.prompt.setText(getString(R.string.DELETE_RECORD))
                }
                else -> {}
            }
        }

        // The listener is attached whatever the prompt's visibility, and it notifies the caller
        // before dismissing.
        binding.prompt.setOnClickListener {
            promptClickListener?.onPromptClick()
            dismiss()
        }
    }

    fun setDismissListener(dismissListener: DismissListener) {
        this.dismissListener = dismissListener
    }

    fun setPromptClickListener(promptClickListener: PromptClickListener) {
        this.promptClickListener = promptClickListener
    }

    interface DismissListener {
        fun onDismiss()
    }

    interface PromptClickListener {
        fun onPromptClick()
    }

    /**
     * Adds the fragment by tag and uses commitAllowingStateLoss, so showing after the host has
     * saved its state does not throw, though the transaction can then be lost.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    companion object {

        const val TAG = "CheckInResultDialogFragment"

        private const val EXTRA_AVATAR_URL = "extra_avatar_url"
        private const val EXTRA_FIRST_NAME = "extra_first_name"
        private const val EXTRA_MESSAGE = "extra_message"
        private const val EXTRA_DESCRIPTION = "extra_description"
        private const val EXTRA_PROMPT = "extra_prompt"
        private const val EXTRA_EMAIL = "extra_email"

        /**
         * Short form for a plain message; the dialog shows no description and no prompt.
         */
        fun newInstance(avatarUrl: String?, firstName: String?, message: String): CheckInResultDialogFragment {
            return CheckInResultDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_AVATAR_URL, avatarUrl)
                    putString(EXTRA_FIRST_NAME, firstName)
                    putString(EXTRA_MESSAGE, message)
                }
            }
        }

        /**
         * Full form; prompt must be "" or the name of an AttendanceVerificationPrompt constant.
         */
        fun newInstance(
            avatarUrl: String?,
            firstName: String?,
            message: String,
            description: String?,
            prompt: String,
            email: String?
        ): CheckInResultDialogFragment {
            return CheckInResultDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_AVATAR_URL, avatarUrl)
                    putString(EXTRA_FIRST_NAME, firstName)
                    putString(EXTRA_MESSAGE, message)
                    putString(EXTRA_DESCRIPTION, description)
                    putString(EXTRA_PROMPT, prompt)
                    putString(EXTRA_EMAIL, email)
                }
            }
        }
    }
}
