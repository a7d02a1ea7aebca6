/*
 * Lets a user type an email address to check an attendee in, either to the session whose id came
 * in the intent or, without one, to the guide. The submit button is enabled only while the text
 * passes AccountUtil.validateEmail. Submitting asks the view model to check in, and results come
 * back through its onCheckInCompleteFlow as a result dialog. A SessionVerificationPresenter, built
 * around an EmailUseCase that wraps this activity, drives the verification cards and the scrim
 * through the View callbacks below. While resumed, the activity watches the GUIDE_VERIFY_ATTENDEE
 * permission and closes when it is revoked.
 */
package com.sydato.android.session_verification

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.common.presenter_utils.AudioFeedback
import com.sydato.android.admin.PermissionedGuideActivity
import com.sydato.android.databinding.ActivityEmailVerificationBinding
import com.sydato.android.session_verification.presenter.AttendanceVerificationMetricsImpl
import com.sydato.android.session_verification.presenter.EmailUseCase
import com.sydato.android.session_verification.presenter.SessionVerificationPresenter
import com.sydato.android.session_verification.util.GuidePermissionRevokedDialogBuilder
import com.sydato.android.session_verification.util.SessionAttendanceApi
import com.sydato.android.session_verification.vm.EmailVerificationViewModel
import com.sydato.android.util.AccountUtil
import com.sydato.android.util.onImeAction
import com.sydato.android.view.CheckInResultDialogFragment
import com.sydato.models.GBPermission
import com.sydato.permissions.PermissionManager
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.KeyboardUtil
import com.sydato.util.view.afterLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EmailVerificationActivity : Hilt_EmailVerificationActivity(), EmailUseCase.View, PermissionManager.PermissionListener {
    /**
     * Holds the UNKNOWN_SESSION_ID sentinel when no session was passed, and that sentinel makes
     * submitEmail check in to the guide instead of a session.
     */
    private var sessionId: Long = UNKNOWN_SESSION_ID

    internal val viewModel by viewModels<EmailVerificationViewModel>()

    private lateinit var presenter: SessionVerificationPresenter
    private lateinit var binding: ActivityEmailVerificationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEmailVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra is read as a String and parsed, so "42" gives 42L, a missing extra gives -1L,
        // and a non-numeric string throws NumberFormatException.
        sessionId = intent.extras?.getString(EXTRA_SESSION_ID)?.toLong() ?: UNKNOWN_SESSION_ID

        // Feedback that plays nothing; used for both success and failure
        val silentFeedback = object : AudioFeedback {
            override fun play() = Unit
        }

        binding.addRecordAction.setOnClickListener { submitEmail() }
        // Shows the same invalid-email message that submitEmail shows for a rejected address.
        binding.addRecordAction.showSnackbar = {
            Snackbar.make(
                binding.activityEmailVerification,
                R.string.ENTER_VALID_EMAIL,
                Snackbar.LENGTH_SHORT,
            ).show()
        }
        // The keyboard's Done action submits without going through the button, so submitEmail
        // validates again itself.
        binding.userEmail.onImeAction(EditorInfo.IME_ACTION_DONE) { submitEmail() }
        // The button starts disabled and dimmed until the text watcher sees an address that
        // validates.
        binding.addRecordAction.isEnabled = false
        binding.addRecordAction.alpha = 0.7f

        binding.userEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Validates again on every change, so the button's alpha (1 or 0.7) and enabled state
            // always follow the current text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val valid = validateEmail()
                if (valid) {
                    binding.addRecordAction.alpha = 1f
                    binding.addRecordAction.isEnabled = true
                } else {
                    binding.addRecordAction.alpha = 0.7f
                    binding.addRecordAction.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        val useCase = EmailUseCase(this)
        val api = RetrofitProvider.newBuilderApi(SessionAttendanceApi::class.java)
        // spaceUid and productIdentifier are force-unwrapped and throw here if they are null when
        // the activity is created.
        presenter = SessionVerificationPresenter(
            useCase,
            api,
            spaceUid!!,
            productIdentifier!!,
            sessionId,
            silentFeedback,
            silentFeedback,
            AttendanceVerificationMetricsImpl(),
        )
        presenter.automaticVerificationCard = binding.automaticVerificationCard
        presenter.manualVerificationCard = binding.viewSessionScanCardManual.manualVerificationCard
        // Runs after layout, once the card has its measured size, and moves the card down by its
        // own height with margin so it starts out of view.
        binding.automaticVerificationCard.afterLayout {
            binding.automaticVerificationCard.translationY =
                binding.automaticVerificationCard.heightWithMargin
        }
        binding.viewSessionScanCardManual.manualVerificationCard.afterLayout {
            binding.viewSessionScanCardManual.manualVerificationCard.translationY =
                binding.viewSessionScanCardManual.manualVerificationCard.heightWithMargin
        }
        binding.automaticVerificationCard.visibilityListener = presenter.automaticVerificationCardVisibilityListener
        binding.viewSessionScanCardManual.manualVerificationCard.visibilityListener =
            presenter.manualVerificationCardVisibilityListener
        // Taps on the manual card's actions go to the presenter.
        binding.viewSessionScanCardManual.manualVerificationCard.actionListener = presenter

        bindViewModel()
    }

    private fun bindViewModel() {
        lifecycleScope.launch {
            // Collected in lifecycleScope, so collection stops when the activity is destroyed.
            // Each result first ends the button's loading state, then opens the dialog, and clears
            // the field only when the result asks for it.
            viewModel.onCheckInCompleteFlow.collect { dialogInfo ->
                stopLoading()
                openCheckInResultDialog(dialogInfo)
                if (dialogInfo.shouldClearEmail) {
                    clearEmail()
                }
            }
        }
    }

    private fun openCheckInResultDialog(dialogInfo: EmailVerificationViewModel.CheckInResultDialogInfo) {
        val fragment = CheckInResultDialogFragment.newInstance(
            dialogInfo.avatarUrl,
            dialogInfo.firstName,
            dialogInfo.message,
            dialogInfo.description,
            dialogInfo.prompt.name,
            dialogInfo.email,
        )
        fragment.show(supportFragmentManager, "CheckInResultDialogFragment")
        // Forwards a tap on the dialog's prompt, together with the same result info, to
        // onCheckInResultPromptClick.
        val promptClickListener = object : CheckInResultDialogFragment.PromptClickListener {
            override fun onPromptClick() {
                onCheckInResultPromptClick(dialogInfo)
            }
        }
        fragment.setPromptClickListener(promptClickListener)
    }

    private fun submitEmail() {
        val valid = validateEmail()
        if (valid) {
            KeyboardUtil.hideKeyboard(this)
            startLoading()
            // The session id decides the route: any real id checks in to that session, and the -1
            // sentinel checks in to the guide.
            if (sessionId != UNKNOWN_SESSION_ID) {
                viewModel.checkInToSession(sessionId, binding.userEmail.text.toString())
            } else {
                viewModel.checkInToGuide(binding.userEmail.text.toString())
            }
        } else {
            Snackbar.make(
                binding.activityEmailVerification,
                R.string.ENTER_VALID_EMAIL,
                Snackbar.LENGTH_SHORT,
            ).show()
        }
    }

    private fun validateEmail(): Boolean {
        return AccountUtil.validateEmail(binding.userEmail.text.toString())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()

        // Paired with the registration in onResume, so permission changes arrive only while this
        // screen is in the foreground. Both calls must stay balanced.
        PermissionManager.getInstance().removePermissionListener(this)
    }

    override fun onResume() {
        super.onResume()

        PermissionManager.getInstance().addPermissionListener(
            this,
            productIdentifier!!,
            GBPermission.GUIDE_VERIFY_ATTENDEE,
        )
    }

    override fun allowNewRequests() {
        // Enables the button without checking the current text, unlike the text watcher.
        binding.addRecordAction.isEnabled = true
        binding.userEmail.isEnabled = true
    }

    override fun blockNewRequests() {
        binding.addRecordAction.isEnabled = false
        binding.userEmail.isEnabled = false
    }

    override fun clearEmail() {
        // Clearing the text fires onTextChanged, which finds the empty field invalid and disables
        // and dims the button again.
        binding.userEmail.setText(null)
    }

    override fun onUnknownError() {
        Snackbar.make(
            binding.activityEmailVerification,
            R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN,
            Snackbar.LENGTH_SHORT,
        ).show()
    }

    override fun onUserDoesNotExist() {
        Snackbar.make(
            binding.activityEmailVerification,
            R.string.NO_ATTENDEE_FOUND_WITH_THIS_EMAIL,
            Snackbar.LENGTH_LONG,
        ).show()
    }

    override fun startLoading() {
        binding.addRecordAction.setLoading(true, true)
    }

    override fun stopLoading() {
        binding.addRecordAction.setLoading(false, true)
    }

    /**
     * An alpha of exactly 0 sets the scrim to GONE so it is drawn no more, and any other value
     * makes it visible at that alpha.
     */
    override fun setScrimAlpha(alpha: Float) {
        binding.scrim.alpha = alpha
        if (alpha == 0f) {
            binding.scrim.visibility = View.GONE
        } else {
            binding.scrim.visibility = View.VISIBLE
        }
    }

    override fun onPermissionChanged(permission: GBPermission, hasAccess: Boolean) {
        // Only a loss of GUIDE_VERIFY_ATTENDEE is acted on, and gaining it or other permissions is
        // ignored. guide is force-unwrapped here.
        if (permission == GBPermission.GUIDE_VERIFY_ATTENDEE && !hasAccess) {
            if (!GuidePermissionRevokedDialogBuilder(
                    this,
                    guide!!,
                ) { finish() }.show()
            ) {
                // When the dialog builder's show returns false, the screen closes at once.
                // Otherwise it closes through the callback passed to the builder.
                finish()
            }
        }
    }

    companion object {
        /**
         * Intent extra key, and its value is expected as a numeric String, not a Long.
         */
        const val EXTRA_SESSION_ID = "sessionId"
        /**
         * Sentinel meaning no session, and it routes check-ins to the guide.
         */
        const val UNKNOWN_SESSION_ID = -1L
    }
}
