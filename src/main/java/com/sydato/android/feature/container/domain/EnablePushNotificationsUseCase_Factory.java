/*
 * Supplies EnablePushNotificationsUseCase to Dagger. The factory keeps a Context provider and a
 * CoroutineDispatcher provider, and each get() call reads both and passes them to newInstance.
 * Every call builds a new use case. Callers can also use newInstance directly when they already
 * hold the two values.
 */
package com.sydato.android.feature.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class EnablePushNotificationsUseCase_Factory implements Factory<EnablePushNotificationsUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public EnablePushNotificationsUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public EnablePushNotificationsUseCase get() {
    // Providers are read in constructor order: first the context, then the dispatcher.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static EnablePushNotificationsUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new EnablePushNotificationsUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static EnablePushNotificationsUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new EnablePushNotificationsUseCase(context, ioDispatcher);
  }
}
