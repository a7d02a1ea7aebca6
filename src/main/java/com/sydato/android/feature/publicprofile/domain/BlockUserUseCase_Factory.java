package com.sydato.android.feature.publicprofile.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.attendees.repo.AttendeesRepo;

/**
 * Each get() builds a new BlockUserUseCase from both providers; this factory caches nothing, so
 * any sharing depends on how the providers are scoped.
 */
public final class BlockUserUseCase_Factory implements d_2 {
  private final d_2 attendeesRepoProvider;

  private final d_2 ioDispatcherProvider;

  public BlockUserUseCase_Factory(d_2 attendeesRepoProvider,
      d_2 ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BlockUserUseCase get() {
    // Provider values are cast to exact types, so a provider bound to another type fails here with
    // ClassCastException.
    return newInstance((AttendeesRepo) attendeesRepoProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static BlockUserUseCase_Factory create(d_2 attendeesRepoProvider,
      d_2 ioDispatcherProvider) {
    return new BlockUserUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  public static BlockUserUseCase newInstance(AttendeesRepo attendeesRepo,
      K_2 ioDispatcher) {
    return new BlockUserUseCase(attendeesRepo, ioDispatcher);
  }
}
