/*
 * Adapts the verification presenter's use case to an email-entry screen. Each callback is
 * forwarded to the matching View method. Both the verification and delete metrics report EMAIL,
 * and the scrim is always shown.
 */
package com.sydato.android.session_verification.presenter

class EmailUseCase(private val view: EmailUseCase.View) : SessionVerificationPresenter.UseCase {
    interface View {
        fun onUserDoesNotExist()
        fun onUnknownError()
        fun setScrimAlpha(alpha: Float)
        fun clearEmail()

        fun startLoading()
        fun stopLoading()

        fun allowNewRequests()
        fun blockNewRequests()
    }

    override fun onRegistrationActionSuccessful() {
        // After a successful registration action, the typed email is cleared so the next attendee
        // starts from an empty field.
        view.clearEmail()
    }

    override fun onUserDoesNotExist() {
        view.onUserDoesNotExist()
    }

    override fun onUnknownError() {
        view.onUnknownError()
    }

    override fun setErrorScrimAlpha(alpha: Float) {
        view.setScrimAlpha(alpha)
    }

    override fun setSuccessScrimAlpha(alpha: Float) {
        // Error and success alphas both go to the same setScrimAlpha, so the view cannot tell
        // which scrim it is drawing.
        view.setScrimAlpha(alpha)
    }

    override fun startLoading() {
        view.startLoading()
    }

    override fun stopLoading() {
        view.stopLoading()
    }

    override fun allowNewRequests() {
        view.allowNewRequests()
    }

    override fun blockNewRequests() {
        view.blockNewRequests()
    }

    override val verificationMethod = AttendanceVerificationMetrics.VerificationMethod.EMAIL
    override val deleteMethod = AttendanceVerificationMetrics.DeleteMethod.EMAIL

    override fun alwaysShowScrim(): Boolean = true
}
