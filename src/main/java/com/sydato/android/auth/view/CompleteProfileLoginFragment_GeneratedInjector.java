/*
 * One-method interface for injecting the dependencies of a CompleteProfileLoginFragment.
 */
package com.sydato.android.auth.view;

public interface CompleteProfileLoginFragment_GeneratedInjector {
  void injectCompleteProfileLoginFragment(CompleteProfileLoginFragment completeProfileLoginFragment);
}
