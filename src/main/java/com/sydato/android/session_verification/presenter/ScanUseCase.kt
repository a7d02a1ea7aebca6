/*
 * Connects the scan screen to the presenter's UseCase contract by passing each presenter callback
 * on to a View. Allowing or blocking new requests starts or stops scanning, so a second scan
 * cannot begin while a lookup or result card is pending. Verifications and deletions made here are
 * reported under the SCAN metric method.
 */
package com.sydato.android.session_verification.presenter

class ScanUseCase(private val view: View) : SessionVerificationPresenter.UseCase {

    interface View {
        fun onUserDoesNotExist()
        fun onUnknownError()
        fun startLoading()
        fun stopLoading()
        fun startScanning()
        fun stopScanning()

        fun setErrorScrimAlpha(alpha: Float)
        fun setSuccessScrimAlpha(alpha: Float)
    }

    override fun onRegistrationActionSuccessful() {
        // no op
    }

    override fun onUserDoesNotExist() {
        view.onUserDoesNotExist()
    }

    override fun onUnknownError() {
        view.onUnknownError()
    }

    override fun startLoading() {
        view.startLoading()
    }

    override fun stopLoading() {
        view.stopLoading()
    }

    override fun allowNewRequests() {
        view.startScanning()
    }

    override fun blockNewRequests() {
        view.stopScanning()
    }

    /**
     * Returning false lets the presenter skip the scrim for ALREADY_VERIFIED and UNVERIFIED
     * results.
     */
    override fun alwaysShowScrim(): Boolean = false

    override val deleteMethod: AttendanceVerificationMetrics.DeleteMethod = AttendanceVerificationMetrics.DeleteMethod.SCAN
    override val verificationMethod: AttendanceVerificationMetrics.VerificationMethod = AttendanceVerificationMetrics.VerificationMethod.SCAN

    override fun setErrorScrimAlpha(alpha: Float) {
        view.setErrorScrimAlpha(alpha)
    }

    override fun setSuccessScrimAlpha(alpha: Float) {
        view.setSuccessScrimAlpha(alpha)
    }

}
