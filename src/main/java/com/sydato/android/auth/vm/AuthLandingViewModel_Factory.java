/*
 * Builds AuthLandingViewModel instances by holding providers for an AccountManager, a
 * GBSpaceManager and a Context. create wraps the three providers in a factory, get resolves each
 * one and passes the results to newInstance, and newInstance is the only place the constructor is
 * called, so each get yields a new view model.
 */
package com.sydato.android.auth.vm;

import android.content.Context;

import com.sydato.android.manager.AccountManager;
import com.sydato.android.manager.GBSpaceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthLandingViewModel_Factory implements Factory {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<GBSpaceManager> gbSpaceManagerProvider;

  // The Context is fetched through a provider like the two managers, so which Context arrives is
  // decided by its binding, not by this factory.
  private final Provider<Context> contextProvider;

  public AuthLandingViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<GBSpaceManager> gbSpaceManagerProvider, Provider<Context> contextProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.gbSpaceManagerProvider = gbSpaceManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  @SuppressWarnings("deprecation")
  public AuthLandingViewModel get() {
    return newInstance(accountManagerProvider.get(), gbSpaceManagerProvider.get(), contextProvider.get());
  }

  public static AuthLandingViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider, Provider<GBSpaceManager> gbSpaceManagerProvider,
      Provider<Context> contextProvider) {
    return new AuthLandingViewModel_Factory(accountManagerProvider, gbSpaceManagerProvider, contextProvider);
  }

  public static AuthLandingViewModel newInstance(AccountManager accountManager,
      GBSpaceManager gbSpaceManager, Context context) {
    return new AuthLandingViewModel(accountManager, gbSpaceManager, context);
  }
}
