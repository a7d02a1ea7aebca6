/*
 * Declares the call a generated component uses to inject OwnProfileConnectionsFragment.
 */
package com.sydato.android.feature.own_profile.view;

public interface OwnProfileConnectionsFragment_GeneratedInjector {
  void injectOwnProfileConnectionsFragment(OwnProfileConnectionsFragment ownProfileConnectionsFragment);
}
