/*
 * Supplies FetchSessionRegistrationUseCase objects to the injection graph. It holds providers for
 * an IO coroutine dispatcher and a LegacyAccountRepo. get() resolves both and newInstance hands
 * them, dispatcher first, to the use case constructor.
 */
package com.sydato.android.schedule.details.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.LegacyAccountRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchSessionRegistrationUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LegacyAccountRepo> legacyAccountRepoProvider;

  public FetchSessionRegistrationUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LegacyAccountRepo> legacyAccountRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.legacyAccountRepoProvider = legacyAccountRepoProvider;
  }

  @Override
  public FetchSessionRegistrationUseCase get() {
    // Resolves both providers on each call instead of caching them, so the repository instance
    // received depends on its binding.
    return newInstance(ioDispatcherProvider.get(), legacyAccountRepoProvider.get());
  }

  public static FetchSessionRegistrationUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LegacyAccountRepo> legacyAccountRepoProvider) {
    // Wraps the providers without calling them; resolution waits until get().
    return new FetchSessionRegistrationUseCase_Factory(ioDispatcherProvider, legacyAccountRepoProvider);
  }

  public static FetchSessionRegistrationUseCase newInstance(CoroutineDispatcher ioDispatcher,
      LegacyAccountRepo legacyAccountRepo) {
    return new FetchSessionRegistrationUseCase(ioDispatcher, legacyAccountRepo);
  }
}
