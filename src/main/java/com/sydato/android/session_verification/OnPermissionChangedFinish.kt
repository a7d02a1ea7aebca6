/*
 * Zero-argument function reference bound to one activity; invoking it casts the stored receiver
 * back and calls finish on it, ending that activity.
 */
package com.sydato.android.session_verification

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference to EmailVerificationActivity::finish
internal class OnPermissionChangedFinish(receiver: EmailVerificationActivity) : Function0<Unit>,
    FunctionReferenceImpl(0, receiver, EmailVerificationActivity::class.java, "finish", "finish()V", 0) {
    override fun invoke() {
        (this.receiver as EmailVerificationActivity).finish()
    }
}
