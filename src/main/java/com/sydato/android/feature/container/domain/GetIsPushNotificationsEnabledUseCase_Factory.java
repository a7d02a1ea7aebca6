/*
 * Supplies GetIsPushNotificationsEnabledUseCase to Dagger. The factory keeps a Context provider
 * and a CoroutineDispatcher provider. Each get() call reads both and hands them to newInstance,
 * which constructs a new use case. create is the static entry point that wraps the two providers.
 */
package com.sydato.android.feature.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetIsPushNotificationsEnabledUseCase_Factory implements Factory<GetIsPushNotificationsEnabledUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetIsPushNotificationsEnabledUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetIsPushNotificationsEnabledUseCase get() {
    // The context is read before the dispatcher, matching the parameter order of newInstance.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static GetIsPushNotificationsEnabledUseCase_Factory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetIsPushNotificationsEnabledUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static GetIsPushNotificationsEnabledUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new GetIsPushNotificationsEnabledUseCase(context, ioDispatcher);
  }
}
