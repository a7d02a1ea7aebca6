/*
 * Dagger factory for IdentityMyCodeViewModel that holds three providers. Each get pulls one value
 * from every provider, in the order context, pay client, identity API service, and builds a new
 * view model. create wraps providers, and newInstance builds the view model straight from values.
 */
package com.sydato.android.identity.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentityMyCodeViewModel_Factory implements Factory<IdentityMyCodeViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<WalletClientProvider> payClientProvider;

  private final Provider<IdentityApiService> identityApiServiceProvider;

  public IdentityMyCodeViewModel_Factory(Provider<Context> contextProvider,
      Provider<WalletClientProvider> payClientProvider,
      Provider<IdentityApiService> identityApiServiceProvider) {
    this.contextProvider = contextProvider;
    this.payClientProvider = payClientProvider;
    this.identityApiServiceProvider = identityApiServiceProvider;
  }

  @Override
  public IdentityMyCodeViewModel get() {
    // Every call yields a new view model; no instance is cached here.
    return newInstance(contextProvider.get(), payClientProvider.get(), identityApiServiceProvider.get());
  }

  public static IdentityMyCodeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<WalletClientProvider> payClientProvider,
      Provider<IdentityApiService> identityApiServiceProvider) {
    return new IdentityMyCodeViewModel_Factory(contextProvider, payClientProvider, identityApiServiceProvider);
  }

  public static IdentityMyCodeViewModel newInstance(Context context, WalletClientProvider payClient,
      IdentityApiService identityApiService) {
    return new IdentityMyCodeViewModel(context, payClient, identityApiService);
  }
}
