/*
 * Declares the call a generated component uses to inject OwnProfileMessagesFragment.
 */
package com.sydato.android.feature.own_profile.view;

public interface OwnProfileMessagesFragment_GeneratedInjector {
  void injectOwnProfileMessagesFragment(OwnProfileMessagesFragment ownProfileMessagesFragment);
}
