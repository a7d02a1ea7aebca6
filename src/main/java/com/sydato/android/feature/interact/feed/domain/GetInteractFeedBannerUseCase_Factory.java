/*
 * Builds GetInteractFeedBannerUseCase for dependency injection from a Context and an IO
 * CoroutineDispatcher. create wraps the two providers; get asks each provider for a value and
 * passes the values to newInstance, which calls the constructor, so every get yields a new use
 * case.
 */
package com.sydato.android.feature.interact.feed.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetInteractFeedBannerUseCase_Factory implements Factory<GetInteractFeedBannerUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetInteractFeedBannerUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetInteractFeedBannerUseCase get() {
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static GetInteractFeedBannerUseCase_Factory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetInteractFeedBannerUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  /**
   * The parameter order, context then dispatcher, must match the constructor.
   */
  public static GetInteractFeedBannerUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new GetInteractFeedBannerUseCase(context, ioDispatcher);
  }
}
