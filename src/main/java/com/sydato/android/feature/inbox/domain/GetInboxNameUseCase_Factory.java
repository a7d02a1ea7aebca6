/*
 * Builds GetInboxNameUseCase instances from an Android Context provider and a coroutine dispatcher
 * provider; get resolves both and forwards them to newInstance, the only place the constructor is
 * called.
 */
package com.sydato.android.feature.inbox.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetInboxNameUseCase_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetInboxNameUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetInboxNameUseCase get() {
    // The Context is taken from its provider on each call, so which Context the use case holds is
    // decided by that provider's binding, not here.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static GetInboxNameUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetInboxNameUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static GetInboxNameUseCase newInstance(Context context, CoroutineDispatcher ioDispatcher) {
    return new GetInboxNameUseCase(context, ioDispatcher);
  }
}
