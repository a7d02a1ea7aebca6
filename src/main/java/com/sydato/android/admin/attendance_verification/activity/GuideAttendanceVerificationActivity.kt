/*
 * Runs a QR scanner that lets a guide check attendees in and shows each result in a dialog. A
 * scanned identity code stops scanning and shows a loading indicator. Its raw value then goes to
 * the view model, whose onCheckInCompleteFlow hides the indicator and opens the result dialog.
 * Each dialog plays a success or failure sound and fades a coloured scrim. Dismissing the dialog
 * or tapping its prompt calls back into this activity. The camera and the GUIDE_VERIFY_ATTENDEE
 * permission listener are started in onResume and stopped in onPause.
 */
package com.sydato.android.admin.attendance_verification.activity

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.AccelerateInterpolator
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.sydato.android.R
import com.sydato.android.admin.attendance_verification.vm.AdminScanCodeViewModel
import com.sydato.android.databinding.ActivityGuideAttendanceVerificationBinding
import com.sydato.android.qrscanner.QRScannerView
import com.sydato.android.session_verification.util.GuidePermissionRevokedDialogBuilder
import com.sydato.android.session_verification.util.MediaPlayerAudioFeedback
import com.sydato.android.util.PermissionsUtil
import com.sydato.android.view.CheckInResultDialogFragment
import com.sydato.models.GBPermission
import com.sydato.models.scanning.IdentityScanResult
import com.sydato.module_common.GuideParams
import com.sydato.permissions.PermissionManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GuideAttendanceVerificationActivity : Hilt_GuideAttendanceVerificationActivity(), PermissionManager.PermissionListener {
    /**
     * Obtained through viewModels(), so the same instance is kept across configuration changes of
     * this activity.
     */
    internal val viewModel: AdminScanCodeViewModel by viewModels()
    lateinit var binding: ActivityGuideAttendanceVerificationBinding
    private lateinit var successAudioFeedback: MediaPlayerAudioFeedback
    private lateinit var failureAudioFeedback: MediaPlayerAudioFeedback
    /**
     * The raw players are kept apart from their feedback wrappers so onDestroy can release them.
     */
    private var successPlayer: MediaPlayer? = null
    private var failurePlayer: MediaPlayer? = null
    /**
     * Built once in setupViews and attached to every result dialog this activity opens.
     */
    private lateinit var dismissListener: CheckInResultDialogFragment.DismissListener
    /**
     * Holds the dialog now on screen, so a newer result can dismiss it before showing its own.
     */
    var currentDialog: CheckInResultDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGuideAttendanceVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // binding must already be inflated here, because the flow collector touches
        // binding.loading.
        bindViewModel()
        setupViews()
    }

    override fun onDestroy() {
        // Releases both audio players before the activity is torn down.
        successPlayer?.release()
        failurePlayer?.release()
        super.onDestroy()
    }

    private fun bindViewModel() {
        // Launched in lifecycleScope, so this collection stays active until the activity is
        // destroyed, including while it is stopped.
        lifecycleScope.launch {
            viewModel.onCheckInCompleteFlow.collect { data ->
                binding.loading.hide()
                openCheckInResultDialog(data)
            }
        }
    }

    private fun setupViews() {
        // Shows the guide's name, or no text if guide is null.
        binding.scanSubtitle.text = guide?.name

        binding.scannerView.setListener(object : QRScannerView.Listener {
            // Scanned codes that resolve to an Intent rather than an identity are not checked in.
            // They get a generic error dialog with no avatar and no first name.
            override fun onIntentScanned(intent: Intent) {
                openCheckInResultDialog(
                    AdminScanCodeViewModel.CheckInResultDialogInfo(
                        null, null,
                        getString(R.string.ATTENDANCE_CHECK_IN_ERROR_GENERIC),
                        getString(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN),
                    )
                )
            }

            override fun onIdentityScanned(identityScanResult: IdentityScanResult) {
                // Scanning stops before the request goes out, so one code is submitted only once
                // while its result is pending.
                binding.scannerView.setScanning(false)
                val rawValue = identityScanResult.rawResult
                binding.loading.show()
                viewModel.onGuideQRCodeScanned(rawValue)
            }
        })


        binding.scanClose.setOnClickListener {
            finish()
        }

        // Returns the insets unconsumed, so child views still receive them after the layout has
        // been adjusted.
        binding.attendanceVerificationView.setOnApplyWindowInsetsListener { _, insets ->
            applyInsets(insets)
            insets
        }

        binding.permissionOverlay.setTitle(
            resources.getString(
                R.string.CAMERA_PERMISSION_SCANNER_MESSAGE,
                resources.getString(R.string.application_name)
            )
        )

        successAudioFeedback = MediaPlayerAudioFeedback(
            MediaPlayer.create(this, R.raw.scan_success).also { successPlayer = it }
        )

        failureAudioFeedback = MediaPlayerAudioFeedback(
            MediaPlayer.create(this, R.raw.scan_error).also { failurePlayer = it }
        )

        // Dismissal runs updateScannerAfterDismiss inside a coroutine on lifecycleScope.
        this.dismissListener = object : CheckInResultDialogFragment.DismissListener {
            override fun onDismiss() {
               this@GuideAttendanceVerificationActivity.lifecycleScope.launch {
                   updateScannerAfterDismiss()
               }
            }
        }
    }

    internal fun openCheckInResultDialog(dialogInfo: AdminScanCodeViewModel.CheckInResultDialogInfo){
        // Closes any previous result dialog and pauses scanning, so only one result is shown at a
        // time.
        currentDialog?.dismiss()
        binding.scannerView.setScanning(false)
        val dialog = CheckInResultDialogFragment.newInstance(
            dialogInfo.avatarUrl,
            dialogInfo.firstName,
            dialogInfo.message,
            dialogInfo.description,
            dialogInfo.prompt.name,
            dialogInfo.email
        )
        // Sound and scrim start at the moment the dialog appears.
        showFeedback(dialogInfo.showSuccessFeedback)
        dialog.show(supportFragmentManager, "CheckInResultDialogFragment")
        dialog.setDismissListener(dismissListener)
        dialog.setPromptClickListener(object : CheckInResultDialogFragment.PromptClickListener {
            override fun onPromptClick() {
                lifecycleScope.launch {
                    handlePromptClick(dialogInfo)
                }
            }
        })
        currentDialog = dialog
    }

    private fun playFailureFeedback() {
        failureAudioFeedback.play()
    }

    private fun playSuccessFeedback() {
        successAudioFeedback.play()
    }

    /**
     * Any Feedback value other than SUCCESS or FAILURE plays no sound and shows no scrim. For
     * either of those two, the scrim jumps to alpha 0.6 and fades to 0 over 3000 ms. The
     * accelerating interpolator makes it fade slowly at first and quickly near the end.
     */
    private fun showFeedback(feedback: AdminScanCodeViewModel.Feedback) {
        if (feedback == AdminScanCodeViewModel.Feedback.SUCCESS) {
            playSuccessFeedback()
            binding.successScrim.alpha = 0.6f
            binding.successScrim.animate()
                .alpha(0f)
                .setDuration(3000L)
                .setInterpolator(AccelerateInterpolator())
                .start()
        } else if (feedback == AdminScanCodeViewModel.Feedback.FAILURE) {
            playFailureFeedback()
            binding.errorScrim.alpha = 0.6f
            binding.errorScrim.animate()
                .alpha(0f)
                .setDuration(3000L)
                .setInterpolator(AccelerateInterpolator())
                .start()
        }
    }

    override fun onPermissionChanged(permission: GBPermission, hasAccessToPermission: Boolean) {
        // Reacts only when GUIDE_VERIFY_ATTENDEE is revoked; grants and other permissions are
        // ignored.
        if (permission == GBPermission.GUIDE_VERIFY_ATTENDEE && !hasAccessToPermission) {
            showPermissionDialogAndFinish()
        }
    }

    private fun showPermissionDialogAndFinish() {
        binding.scannerView.stopCamera()
        // Throws if guide is null.
        val guide = this.guide!!

        val needsToDisplayDialog = GuidePermissionRevokedDialogBuilder(
            this,
            guide,
            { finishFromPermissionDialog() },
        ).show()

        // show() returns false when no dialog is needed, so the activity closes at once. Otherwise
        // it closes later, through finishFromPermissionDialog.
        if (!needsToDisplayDialog) finish()
    }

    override fun onResume() {
        super.onResume()
        // The camera starts only if permission is already held. The permission listener below is
        // registered either way.
        if (PermissionsUtil.hasCameraPermission(this)) {
            binding.scannerView.startCamera()
            binding.toggleFlash.qrScannerView = binding.scannerView
            binding.scannerView.setScanning(true)
        }
        // Throws if productIdentifier is null; onPause removes this same listener.
        PermissionManager.getInstance().addPermissionListener(this, productIdentifier!!, GBPermission.GUIDE_VERIFY_ATTENDEE)
    }

    override fun onPause() {
        super.onPause()
        // Reverses onResume: stops the camera and scanning and removes the listener.
        binding.scannerView.stopCamera()
        binding.scannerView.setScanning(false)
        PermissionManager.getInstance().removePermissionListener(
            this,
            productIdentifier!!,
            GBPermission.GUIDE_VERIFY_ATTENDEE
        )
    }

    private fun applyInsets(insets: WindowInsets) {
        binding.scannerView.setInsetTop(insets.systemWindowInsetTop)
        binding.scannerView.setInsetBottom(insets.systemWindowInsetBottom)

        setInsetTopUsingMargins(binding.scanClose, insets.systemWindowInsetTop)
        setInsetTopUsingMargins(binding.toggleFlash, insets.systemWindowInsetTop)

        // Place the capacity view 72dp below the top inset
        val toggleFlashEndY = 72f * resources.displayMetrics.density
        setInsetTopUsingMargins(
            binding.capacityContainer,
            insets.systemWindowInsetTop + toggleFlashEndY.toInt()
        )
    }

    private fun setInsetTopUsingMargins(view: View, insetTop: Int) {
        // Throws ClassCastException if the view's layout params are not MarginLayoutParams.
        val lp: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = insetTop
        view.requestLayout()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Starts the camera once the runtime permission request is reported as granted.
        if (PermissionsUtil.requestedPermissionGranted(grantResults)) {
            binding.scannerView.startCamera()
        }
    }

    companion object {
        /**
         * Launches the screen for one guide, with guideId stored in the intent extras by
         * GuideParams.
         */
        fun start(
            context: Context, guideId: Int
        ) {
            context.startActivity(
                Intent(context, GuideAttendanceVerificationActivity::class.java).apply {
                    GuideParams(guideId).setAsExtras(this)
                }
            )
        }
    }
}
