/*
 * Declares the single call that fills an EmailVerificationActivity's injected dependencies.
 */
package com.sydato.android.session_verification;

public interface EmailVerificationActivity_GeneratedInjector {
  void injectEmailVerificationActivity(EmailVerificationActivity unused);
}
