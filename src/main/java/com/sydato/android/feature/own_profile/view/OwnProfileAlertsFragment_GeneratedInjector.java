/*
 * Declares the call a generated component uses to inject OwnProfileAlertsFragment.
 */
package com.sydato.android.feature.own_profile.view;

public interface OwnProfileAlertsFragment_GeneratedInjector {
  void injectOwnProfileAlertsFragment(OwnProfileAlertsFragment ownProfileAlertsFragment);
}
