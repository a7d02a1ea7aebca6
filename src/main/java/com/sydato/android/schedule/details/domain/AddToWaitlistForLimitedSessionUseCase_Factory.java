/*
 * Supplies AddToWaitlistForLimitedSessionUseCase objects to the injection graph. It holds
 * providers for an IO coroutine dispatcher and the limited-session registration repository. get()
 * resolves both, and newInstance passes them, dispatcher first, to the use case constructor.
 */
package com.sydato.android.schedule.details.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.LimitedSessionRegistrationRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddToWaitlistForLimitedSessionUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LimitedSessionRegistrationRepo> registrationRepoProvider;

  public AddToWaitlistForLimitedSessionUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LimitedSessionRegistrationRepo> registrationRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.registrationRepoProvider = registrationRepoProvider;
  }

  @Override
  public AddToWaitlistForLimitedSessionUseCase get() {
    // Providers are resolved on each call rather than cached here, so whether the repository is
    // shared depends on how its provider is bound.
    return newInstance(ioDispatcherProvider.get(), registrationRepoProvider.get());
  }

  public static AddToWaitlistForLimitedSessionUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LimitedSessionRegistrationRepo> registrationRepoProvider) {
    return new AddToWaitlistForLimitedSessionUseCase_Factory(ioDispatcherProvider, registrationRepoProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build a use case without a factory
   * instance.
   */
  public static AddToWaitlistForLimitedSessionUseCase newInstance(CoroutineDispatcher ioDispatcher,
      LimitedSessionRegistrationRepo registrationRepo) {
    return new AddToWaitlistForLimitedSessionUseCase(ioDispatcher, registrationRepo);
  }
}
