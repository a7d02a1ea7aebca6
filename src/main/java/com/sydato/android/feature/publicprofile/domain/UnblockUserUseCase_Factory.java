/*
 * Builds UnblockUserUseCase instances from two stored providers, one yielding an AttendeesRepo and
 * one a CoroutineDispatcher. get() resolves them and delegates to newInstance(), which calls the
 * constructor.
 */
package com.sydato.android.feature.publicprofile.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.repo.AttendeesRepo;

public final class UnblockUserUseCase_Factory implements Factory {
  private final Provider attendeesRepoProvider;

  private final Provider ioDispatcherProvider;

  public UnblockUserUseCase_Factory(Provider attendeesRepoProvider,
      Provider ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public UnblockUserUseCase get() {
    return newInstance((AttendeesRepo) attendeesRepoProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static UnblockUserUseCase_Factory create(Provider attendeesRepoProvider,
      Provider ioDispatcherProvider) {
    return new UnblockUserUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  /**
   * Argument order mirrors the use case constructor, with the repo first and the dispatcher
   * second. A new object is returned on every call, and nothing is cached.
   */
  public static UnblockUserUseCase newInstance(AttendeesRepo attendeesRepo,
      CoroutineDispatcher ioDispatcher) {
    return new UnblockUserUseCase(attendeesRepo, ioDispatcher);
  }
}
