package com.sydato.android.app.activity.guide.details.poi.domain;

import coroutines.IoDispatcher2;

import di.ProviderFactory;

import javax.inject.Provider;

/**
 * Its only dependency is the dispatcher; every get() builds a new GetLinkCategoriesUseCase.
 */
public final class GetLinkCategoriesUseCase_Factory implements ProviderFactory {
  private final Provider<IoDispatcher2> ioDispatcherProvider;

  public GetLinkCategoriesUseCase_Factory(Provider<IoDispatcher2> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetLinkCategoriesUseCase get() {
    // Resolving lazily lets the dispatcher provider be swapped, for example in tests, without
    // rebuilding this factory.
    return newInstance(ioDispatcherProvider.get());
  }

  public static GetLinkCategoriesUseCase_Factory create(
      Provider<IoDispatcher2> ioDispatcherProvider) {
    return new GetLinkCategoriesUseCase_Factory(ioDispatcherProvider);
  }

  public static GetLinkCategoriesUseCase newInstance(IoDispatcher2 ioDispatcher) {
    return new GetLinkCategoriesUseCase(ioDispatcher);
  }
}
