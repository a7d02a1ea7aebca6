package com.sydato.android.schedule.details.domain;

import N5.F_2;

import com.sydato.android.repo.LegacyAccountRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Builds FetchSessionRegistrationUseCase. Its only repo dependency is LegacyAccountRepo. Each
 * get() creates a new instance.
 */
public final class FetchSessionRegistrationUseCase_Factory implements d_2 {
  private final Provider<F_2> ioDispatcherProvider;

  private final Provider<LegacyAccountRepo> legacyAccountRepoProvider;

  public FetchSessionRegistrationUseCase_Factory(Provider<F_2> ioDispatcherProvider,
      Provider<LegacyAccountRepo> legacyAccountRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.legacyAccountRepoProvider = legacyAccountRepoProvider;
  }

  @Override
  public FetchSessionRegistrationUseCase get() {
    return newInstance(ioDispatcherProvider.get(), legacyAccountRepoProvider.get());
  }

  public static FetchSessionRegistrationUseCase_Factory create(
      Provider<F_2> ioDispatcherProvider,
      Provider<LegacyAccountRepo> legacyAccountRepoProvider) {
    return new FetchSessionRegistrationUseCase_Factory(ioDispatcherProvider, legacyAccountRepoProvider);
  }

  /**
   * Dispatcher first, then repo, matching the use case constructor.
   */
  public static FetchSessionRegistrationUseCase newInstance(F_2 ioDispatcher,
      LegacyAccountRepo legacyAccountRepo) {
    return new FetchSessionRegistrationUseCase(ioDispatcher, legacyAccountRepo);
  }
}
