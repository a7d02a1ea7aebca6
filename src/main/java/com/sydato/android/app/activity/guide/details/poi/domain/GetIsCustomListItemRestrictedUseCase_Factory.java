package com.sydato.android.app.activity.guide.details.poi.domain;

import coroutines.IoDispatcher2;

import di.ProviderFactory;

import javax.inject.Provider;

/**
 * Its only dependency is the dispatcher; each get() returns a new instance.
 */
public final class GetIsCustomListItemRestrictedUseCase_Factory implements ProviderFactory {
  private final Provider<IoDispatcher2> ioDispatcherProvider;

  public GetIsCustomListItemRestrictedUseCase_Factory(
      Provider<IoDispatcher2> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetIsCustomListItemRestrictedUseCase get() {
    // The dispatcher is resolved on each get() rather than held, so a scoped provider controls
    // whether it is shared.
    return newInstance(ioDispatcherProvider.get());
  }

  public static GetIsCustomListItemRestrictedUseCase_Factory create(
      Provider<IoDispatcher2> ioDispatcherProvider) {
    return new GetIsCustomListItemRestrictedUseCase_Factory(ioDispatcherProvider);
  }

  public static GetIsCustomListItemRestrictedUseCase newInstance(IoDispatcher2 ioDispatcher) {
    return new GetIsCustomListItemRestrictedUseCase(ioDispatcher);
  }
}
