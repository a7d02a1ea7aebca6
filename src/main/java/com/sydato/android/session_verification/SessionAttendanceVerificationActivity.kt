/*
 * Runs a camera QR scanner that verifies attendees of one session, which is loaded through the
 * guide's event DAO using the "sessionId" intent extra. onCreate builds a
 * SessionVerificationPresenter from a ScanUseCase wrapping this activity, two audio feedback
 * players and the two verification cards. The presenter receives scanner and card events and calls
 * back into the View methods here for loading, scanning, scrims and snackbars. onResume starts the
 * camera when allowed, watches the GUIDE_VERIFY_ATTENDEE permission and starts capacity polling
 * into capacityContainer, and onPause undoes each of these steps.
 */
package com.sydato.android.session_verification

import io.reactivex.rxjava3.core.Observable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.admin.PermissionedGuideActivity
import com.sydato.android.app.activity.guide.Util
import com.sydato.android.databinding.ActivitySessionAttendanceVerificationBinding
import com.sydato.android.session_verification.presenter.AttendanceVerificationMetricsImpl
import com.sydato.android.session_verification.presenter.ScanUseCase
import com.sydato.android.session_verification.presenter.SessionVerificationPresenter
import com.sydato.android.session_verification.util.GuidePermissionRevokedDialogBuilder
import com.sydato.android.session_verification.util.MediaPlayerAudioFeedback
import com.sydato.android.session_verification.util.SessionAttendanceApi
import com.sydato.android.util.PermissionsUtil
import com.sydato.models.GBPermission
import com.sydato.models.scanning.SessionCapacityUpdate
import com.sydato.permissions.PermissionManager
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideEventDao
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.view.afterLayout
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SessionAttendanceVerificationActivity : PermissionedGuideActivity(), PermissionManager.PermissionListener, ScanUseCase.View {
    /**
     * Used by the capacity polling in onResume; onCreate builds its own instance for the
     * presenter.
     */
    private val api = RetrofitProvider.newBuilderApi(SessionAttendanceApi::class.java)
    /**
     * Only onResume uses this instance, to record a scanner view each time the screen resumes.
     */
    private val metrics = AttendanceVerificationMetricsImpl()

    private lateinit var session: GuideEvent

    private lateinit var guideEventDao: GuideEventDao

    private lateinit var presenter: SessionVerificationPresenter
    private lateinit var updateObservable: Observable<SessionCapacityUpdate>

    private lateinit var binding: ActivitySessionAttendanceVerificationBinding

    override fun isTranslucentStatus(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // guide and productIdentifier are asserted non-null with !!, so a null throws here before
        // any view is inflated.
        guideEventDao = Persistence.GUIDE_SESSION.get(guide!!.guideId.toLong()).guideEventDao
        // The session must be loaded here because onResume reads its id and onCreate reads its
        // name.
        session = guideEventDao.load(Util.getLong(intent, "sessionId"))

        binding = ActivitySessionAttendanceVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Success and error sounds get separate players so each outcome has its own audio.
        val successAudioPlayer =
            MediaPlayerAudioFeedback(MediaPlayer.create(this, R.raw.scan_success))

        val errorAudioPlayer =
            MediaPlayerAudioFeedback(MediaPlayer.create(this, R.raw.scan_error))

        val sucase = ScanUseCase(this)

        val api = RetrofitProvider.newBuilderApi(SessionAttendanceApi::class.java)
        val spaceId = SpacesManager.get().currentSpace.uid

        // Because ScanUseCase wraps this activity, the presenter's scan outcomes arrive in the
        // View overrides below.
        presenter = SessionVerificationPresenter(
            sucase,
            api,
            spaceId,
            productIdentifier!!,
            session.id.toLong(),
            successAudioPlayer,
            errorAudioPlayer,
            AttendanceVerificationMetricsImpl(),
        ).apply {
            automaticVerificationCard = binding.automaticVerificationCard
            manualVerificationCard = binding.scanCardManual.manualVerificationCard
        }

        binding.scannerView.setListener(presenter)
        binding.scanSubtitle.text = session.name

        binding.scanClose.setOnClickListener {
            finish()
        }

        binding.attendanceVerificationView.setOnApplyWindowInsetsListener { view, insets ->
            applyInsets(insets)
            insets
        }

        // The card is shifted down by its measured height with margins, which exists only after
        // layout, so it starts out of view.
        binding.automaticVerificationCard.afterLayout {
            binding.automaticVerificationCard.translationY = binding.automaticVerificationCard.heightWithMargin
        }

        binding.scanCardManual.manualVerificationCard.afterLayout {
            binding.scanCardManual.manualVerificationCard.translationY = binding.scanCardManual.manualVerificationCard.heightWithMargin
        }

        // The visibility listeners report card changes to the presenter, which keeps track of both
        // cards.
        binding.automaticVerificationCard.visibilityListener = presenter.automaticVerificationCardVisibilityListener

        binding.scanCardManual.manualVerificationCard.visibilityListener = presenter.manualVerificationCardVisibilityListener

        binding.scanCardManual.manualVerificationCard.actionListener = presenter

        // The camera permission message is formatted with the application name.
        binding.permissionOverlay.setTitle(resources.getString(
            R.string.CAMERA_PERMISSION_SCANNER_MESSAGE,
            resources.getString(R.string.application_name),
        ))
    }

    /**
     * This mirrors onResume; each resume adds a permission listener and a capacity subscription,
     * so skipping this release would stack them.
     */
    override fun onPause() {
        super.onPause()

        binding.scannerView.stopCamera()
        PermissionManager.getInstance().removePermissionListener(this)
        binding.capacityContainer.unsubscribe()
    }

    override fun startLoading() {
        binding.loading.show()
    }

    override fun stopLoading() {
        binding.loading.hide()
    }

    override fun startScanning() {
        binding.scannerView.setScanning(true)
    }

    override fun stopScanning() {
        binding.scannerView.setScanning(false)
    }

    override fun onUnknownError() {
        Snackbar.make(binding.attendanceVerificationView, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Snackbar.LENGTH_SHORT).show()
    }

    override fun onUserDoesNotExist() {
        Snackbar.make(binding.attendanceVerificationView, R.string.NO_ATTENDEE_FOUND_WITH_THIS_CODE, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The presenter sets these alphas directly, and 0 hides a scrim.
     */
    override fun setErrorScrimAlpha(alpha: Float) {
        binding.errorScrim.alpha = alpha
    }

    override fun setSuccessScrimAlpha(alpha: Float) {
        binding.successScrim.alpha = alpha
    }

    /**
     * Only a revocation of GUIDE_VERIFY_ATTENDEE closes the screen; grants and other permissions
     * are ignored.
     */
    override fun onPermissionChanged(permission: GBPermission, hasAccess: Boolean) {
        if (permission == GBPermission.GUIDE_VERIFY_ATTENDEE && !hasAccess) {
            showPermissionDialogAndFinish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The camera starts when the system prompt returns results that pass
        // requestedPermissionGranted, whatever the request code.
        if (PermissionsUtil.requestedPermissionGranted(grantResults)) {
            binding.scannerView.startCamera()
        }
    }

    override fun onResume() {
        super.onResume()
        metrics.onScannerViewed(session.id.toLong())
        // Without camera permission the camera stays off and the flash toggle is not linked to the
        // scanner.
        if (PermissionsUtil.hasCameraPermission(this)) {
            binding.scannerView.startCamera()
            binding.toggleFlash.qrScannerView = binding.scannerView
        }

        PermissionManager.getInstance().addPermissionListener(
            this,
            productIdentifier!!,
            GBPermission.GUIDE_VERIFY_ATTENDEE,
        )

        // interval(0, 10s) fires immediately and then every 10 seconds, and flatMap starts one
        // capacity request per tick. retryWhen resubscribes the whole chain 10 seconds after an
        // error, restarting interval at 0; for example, a failure at 20s gives the next request at
        // 30s. The presenter's capacity updates are merged in so scans show at once, and share
        // lets one upstream feed every subscriber.
        updateObservable = Observable
            .interval(0L, 10L, TimeUnit.SECONDS)
            .flatMap {
                api.getCapacityForSessionRx(
                    productIdentifier!!,
                    session.id.toLong(),
                    spaceUid!!
                )
            }
            // Keep polling after a failed capacity request
            .retryWhen { errors -> errors.delay(10L, TimeUnit.SECONDS) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .mergeWith(presenter.sessionCapacityObservable)
            .share()

        updateObservable
            .subscribe(binding.capacityContainer)
    }

    /**
     * The camera stops before the dialog appears; the dialog's callback finishes the activity, and
     * a false result from show() finishes it straight away.
     */
    private fun showPermissionDialogAndFinish() {
        binding.scannerView.stopCamera()
        val handled = GuidePermissionRevokedDialogBuilder(
            this,
            guide!!
        ) {
            finish()
        }.show()

        if (!handled) finish()
    }

    /**
     * Top and bottom insets go to the scanner, and top margins go to the close, flash and capacity
     * views. At density 3 with a 72px top inset, the capacity margin is 72 + 216 = 288px.
     */
    private fun applyInsets(insets: WindowInsets) {
        binding.scannerView.setInsetTop(insets.systemWindowInsetTop)
        binding.scannerView.setInsetBottom(insets.systemWindowInsetBottom)
        binding.scanClose.setInsetTopUsingMargins(insets.systemWindowInsetTop)
        binding.toggleFlash.setInsetTopUsingMargins(insets.systemWindowInsetTop)
        // The capacity view sits 72dp below the top inset
        binding.capacityContainer.setInsetTopUsingMargins(insets.systemWindowInsetTop + (72 * resources.displayMetrics.density).toInt())
    }

    /**
     * This replaces topMargin rather than adding to it, and requestLayout applies the change. A
     * view whose layoutParams are not MarginLayoutParams throws ClassCastException.
     */
    fun View.setInsetTopUsingMargins(insetTop: Int) {
        (layoutParams as ViewGroup.MarginLayoutParams).topMargin = insetTop
        requestLayout()
    }
}
