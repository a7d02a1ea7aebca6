/*
 * Builds a BlockUserUseCase from two providers, one for an AttendeesRepo and one for a
 * CoroutineDispatcher, which are queried only when get() runs. create() and the constructor just
 * store the providers, while newInstance() takes values that are already resolved.
 */
package com.sydato.android.feature.publicprofile.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.repo.AttendeesRepo;

public final class BlockUserUseCase_Factory implements Factory {
  private final Provider attendeesRepoProvider;

  private final Provider ioDispatcherProvider;

  public BlockUserUseCase_Factory(Provider attendeesRepoProvider,
      Provider ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Each call builds a fresh use case, so any reuse of the repo or dispatcher depends only on what
   * the two providers return.
   */
  @Override
  public BlockUserUseCase get() {
    return newInstance((AttendeesRepo) attendeesRepoProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static BlockUserUseCase_Factory create(Provider attendeesRepoProvider,
      Provider ioDispatcherProvider) {
    return new BlockUserUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  public static BlockUserUseCase newInstance(AttendeesRepo attendeesRepo,
      CoroutineDispatcher ioDispatcher) {
    return new BlockUserUseCase(attendeesRepo, ioDispatcher);
  }
}
