package com.sydato.android.schedule.details.domain;

import N5.F_2;

import com.sydato.android.repo.AttendanceVerificationRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Gives a fresh check-in use case on every get(), built from the repository and the dispatcher
 * providers.
 */
public final class SelfCheckInToSessionUseCase_Factory implements d_2 {
  private final Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public SelfCheckInToSessionUseCase_Factory(
      Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.attendanceVerificationRepoProvider = attendanceVerificationRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SelfCheckInToSessionUseCase get() {
    // Both providers are read on each call, so no instance is shared between calls unless the
    // providers share one.
    return newInstance(attendanceVerificationRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static SelfCheckInToSessionUseCase_Factory create(
      Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new SelfCheckInToSessionUseCase_Factory(attendanceVerificationRepoProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path; the repository comes first and the dispatcher second, as the
   * constructor expects.
   */
  public static SelfCheckInToSessionUseCase newInstance(
      AttendanceVerificationRepo attendanceVerificationRepo, F_2 ioDispatcher) {
    return new SelfCheckInToSessionUseCase(attendanceVerificationRepo, ioDispatcher);
  }
}
