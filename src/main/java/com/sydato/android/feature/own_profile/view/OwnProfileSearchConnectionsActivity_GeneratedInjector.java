/*
 * Declares the call a generated component uses to inject the OwnProfileSearchConnectionsActivity
 * instance.
 */
package com.sydato.android.feature.own_profile.view;

public interface OwnProfileSearchConnectionsActivity_GeneratedInjector {
  void injectOwnProfileSearchConnectionsActivity(
      OwnProfileSearchConnectionsActivity ownProfileSearchConnectionsActivity);
}
