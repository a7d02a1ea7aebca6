/*
 * Dagger factory that builds GetAdhocGuestsUseCase from an IO coroutine dispatcher, a Context, a
 * CurrentGuideManager and a GetGuestsByAttendeeIdsUseCase, each held as a provider. create wraps
 * the providers in a factory. get resolves them and hands the values to newInstance, which calls
 * the use case constructor.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAdhocGuestsUseCase_Factory implements Factory<GetAdhocGuestsUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  /**
   * The nested use case is also taken through a provider, so it is only obtained when get runs.
   */
  private final Provider<GetGuestsByAttendeeIdsUseCase> getGuestsByAttendeeIdsUseCaseProvider;

  public GetAdhocGuestsUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<GetGuestsByAttendeeIdsUseCase> getGuestsByAttendeeIdsUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.getGuestsByAttendeeIdsUseCaseProvider = getGuestsByAttendeeIdsUseCaseProvider;
  }

  @Override
  public GetAdhocGuestsUseCase get() {
    // Every call resolves all four providers and returns a newly constructed use case; no instance
    // is kept here.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get(), currentGuideManagerProvider.get(), getGuestsByAttendeeIdsUseCaseProvider.get());
  }

  public static GetAdhocGuestsUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<GetGuestsByAttendeeIdsUseCase> getGuestsByAttendeeIdsUseCaseProvider) {
    return new GetAdhocGuestsUseCase_Factory(ioDispatcherProvider, contextProvider, currentGuideManagerProvider, getGuestsByAttendeeIdsUseCaseProvider);
  }

  /**
   * The parameter order matches the constructor call below. This lets callers build the use case
   * from ready values without any providers.
   */
  public static GetAdhocGuestsUseCase newInstance(CoroutineDispatcher ioDispatcher, Context context,
      CurrentGuideManager currentGuideManager,
      GetGuestsByAttendeeIdsUseCase getGuestsByAttendeeIdsUseCase) {
    return new GetAdhocGuestsUseCase(ioDispatcher, context, currentGuideManager, getGuestsByAttendeeIdsUseCase);
  }
}
