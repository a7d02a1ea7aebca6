package com.sydato.android.session_verification.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.core.app.ActivityCompat
import com.sydato.android.R
import com.sydato.android.util.PermissionsUtil
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.ui.component.SpaceAwareEmptyState

/**
 * Shown only while camera permission is missing; the host context must be an Activity that is also
 * an ObservableActivity, or the casts below throw.
 */
class CameraPermissionOverlay(
    context: Context,
    attrs: AttributeSet
) : SpaceAwareEmptyState(context, attrs) {

    /**
     * Rechecks on resume, since the user may have granted or revoked the permission in system
     * settings while away.
     */
    private val observer = object : ActivityDelegate.Observer() {
        override fun onResume() = refresh()

        // After a refused camera request the button sends the user to the settings screen: with no
        // rationale due, the system refuses a new request without asking.
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode == PermissionsUtil.REQUEST_CODE_CAMERA && !PermissionsUtil.requestedPermissionGranted(grantResults)) {
                refused = true
                refresh()
            }
        }
    }

    private var refused = false

    init {
        refresh()
    }

    /**
     * Registration is tied to the attach and detach pair so the activity never holds the observer
     * after the view leaves the window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as ObservableActivity).activityObservable.register(observer)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (context as ObservableActivity).activityObservable.unregister(observer)
    }

    fun refresh() {
        // A rationale being due, or a request refused here, means the user refused once, so the
        // button sends them to the settings screen instead of asking again.
        if (refused || ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, Manifest.permission.CAMERA)) {
            button.setText(R.string.SETTINGS)
            button.setOnClickListener { PermissionsUtil.displayPermissionScreen(context) }
        } else {
            button.setText(R.string.ALLOW_PERMISSION)
            button.setOnClickListener { PermissionsUtil.showCameraRequest(context as Activity) }
        }

        // Visibility is set after the button so the label and listener are already current when
        // the overlay appears.
        if (PermissionsUtil.hasCameraPermission(context)) {
            visibility = GONE
        } else {
            visibility = VISIBLE
        }
    }

}
