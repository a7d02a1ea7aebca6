package com.sydato.android.auth.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.AttendanceRepo;

/**
 * Builds a SendMagicLinkEmailUseCase from a repo provider and a dispatcher provider, resolving
 * both on each get() call.
 */
public final class SendMagicLinkEmailUseCase_Factory implements d_2 {
  private final d_2 attendanceRepoProvider;

  private final d_2 ioDispatcherProvider;

  public SendMagicLinkEmailUseCase_Factory(d_2 attendanceRepoProvider,
      d_2 ioDispatcherProvider) {
    this.attendanceRepoProvider = attendanceRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static SendMagicLinkEmailUseCase_Factory create(
      d_2 attendanceRepoProvider,
      d_2 ioDispatcherProvider) {
    return new SendMagicLinkEmailUseCase_Factory(attendanceRepoProvider, ioDispatcherProvider);
  }

  public static SendMagicLinkEmailUseCase newInstance(AttendanceRepo attendanceRepo,
      K_2 ioDispatcher) {
    return new SendMagicLinkEmailUseCase(attendanceRepo, ioDispatcher);
  }

  @Override
  public SendMagicLinkEmailUseCase get() {
    // The casts assume the providers yield an AttendanceRepo and a K_2; any other type throws
    // ClassCastException.
    return newInstance((AttendanceRepo) attendanceRepoProvider.get(), (K_2) ioDispatcherProvider.get());
  }
}
