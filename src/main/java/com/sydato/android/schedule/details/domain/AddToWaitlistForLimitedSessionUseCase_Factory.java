package com.sydato.android.schedule.details.domain;

import N5.F_2;

import com.sydato.android.repo.LimitedSessionRegistrationRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Builds AddToWaitlistForLimitedSessionUseCase from the io dispatcher and the limited-session
 * registration repo. Each get() creates a new instance.
 */
public final class AddToWaitlistForLimitedSessionUseCase_Factory implements d_2 {
  private final Provider<F_2> ioDispatcherProvider;

  private final Provider<LimitedSessionRegistrationRepo> registrationRepoProvider;

  public AddToWaitlistForLimitedSessionUseCase_Factory(
      Provider<F_2> ioDispatcherProvider,
      Provider<LimitedSessionRegistrationRepo> registrationRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.registrationRepoProvider = registrationRepoProvider;
  }

  @Override
  public AddToWaitlistForLimitedSessionUseCase get() {
    return newInstance(ioDispatcherProvider.get(), registrationRepoProvider.get());
  }

  public static AddToWaitlistForLimitedSessionUseCase_Factory create(
      Provider<F_2> ioDispatcherProvider,
      Provider<LimitedSessionRegistrationRepo> registrationRepoProvider) {
    return new AddToWaitlistForLimitedSessionUseCase_Factory(ioDispatcherProvider, registrationRepoProvider);
  }

  /**
   * Direct construction without providers; the dispatcher comes first, as in the use case
   * constructor.
   */
  public static AddToWaitlistForLimitedSessionUseCase newInstance(F_2 ioDispatcher,
      LimitedSessionRegistrationRepo registrationRepo) {
    return new AddToWaitlistForLimitedSessionUseCase(ioDispatcher, registrationRepo);
  }
}
