/*
 * Wraps finishing the verification activity as a no-argument function value.
 */
package com.sydato.android.session_verification

internal class FinishActivityAction(private val receiver: SessionAttendanceVerificationActivity) : () -> Unit {

    override fun invoke() {
        receiver.finish()
    }
}
