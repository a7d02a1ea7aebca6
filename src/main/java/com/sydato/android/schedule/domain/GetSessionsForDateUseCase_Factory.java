/*
 * Creates GetSessionsForDateUseCase objects for dagger from three providers: a coroutine
 * dispatcher, a Context and a GetSessionRegistrationDetailsUseCase. The constructor only stores
 * the providers. get resolves all three in that order and forwards them to newInstance, which
 * builds the use case with the same argument order.
 */
package com.sydato.android.schedule.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.schedule.details.domain.GetSessionRegistrationDetailsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSessionsForDateUseCase_Factory implements Factory<GetSessionsForDateUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the registration-details use case that the built object receives as its third
   * constructor argument.
   */
  private final Provider<GetSessionRegistrationDetailsUseCase> getSessionRegistrationDetailsUseCaseProvider;

  public GetSessionsForDateUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider,
      Provider<GetSessionRegistrationDetailsUseCase> getSessionRegistrationDetailsUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.getSessionRegistrationDetailsUseCaseProvider = getSessionRegistrationDetailsUseCaseProvider;
  }

  /**
   * Returns a new GetSessionsForDateUseCase on every call, and the registration-details dependency
   * is whatever its provider yields at that moment.
   */
  @Override
  public GetSessionsForDateUseCase get() {
    return newInstance(ioDispatcherProvider.get(), contextProvider.get(), getSessionRegistrationDetailsUseCaseProvider.get());
  }

  public static GetSessionsForDateUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider,
      Provider<GetSessionRegistrationDetailsUseCase> getSessionRegistrationDetailsUseCaseProvider) {
    return new GetSessionsForDateUseCase_Factory(ioDispatcherProvider, contextProvider, getSessionRegistrationDetailsUseCaseProvider);
  }

  public static GetSessionsForDateUseCase newInstance(CoroutineDispatcher ioDispatcher, Context context,
      GetSessionRegistrationDetailsUseCase getSessionRegistrationDetailsUseCase) {
    return new GetSessionsForDateUseCase(ioDispatcher, context, getSessionRegistrationDetailsUseCase);
  }
}
