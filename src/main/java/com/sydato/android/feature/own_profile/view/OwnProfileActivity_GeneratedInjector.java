/*
 * Declares the call a generated component uses to inject OwnProfileActivity.
 */
package com.sydato.android.feature.own_profile.view;

public interface OwnProfileActivity_GeneratedInjector {
  void injectOwnProfileActivity(OwnProfileActivity ownProfileActivity);
}
