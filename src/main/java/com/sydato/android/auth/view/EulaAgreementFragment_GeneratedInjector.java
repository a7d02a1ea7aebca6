/*
 * Declares, in one method, how a component injects an EulaAgreementFragment.
 */
package com.sydato.android.auth.view;

public interface EulaAgreementFragment_GeneratedInjector {
  void injectEulaAgreementFragment(EulaAgreementFragment eulaAgreementFragment);
}
