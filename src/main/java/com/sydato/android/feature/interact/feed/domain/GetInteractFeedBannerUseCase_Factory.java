package com.sydato.android.feature.interact.feed.domain;

import D3.Provider;

import Q6.CoroutineDispatcher;

import android.content.Context;

/**
 * Builds a new GetInteractFeedBannerUseCase on every get(), with nothing cached, so any scoping
 * comes from the component that holds this provider.
 */
public final class GetInteractFeedBannerUseCase_Factory implements Provider<GetInteractFeedBannerUseCase> {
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
   * Arguments follow the constructor's order: context, then IO dispatcher.
   */
  public static GetInteractFeedBannerUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new GetInteractFeedBannerUseCase(context, ioDispatcher);
  }
}
