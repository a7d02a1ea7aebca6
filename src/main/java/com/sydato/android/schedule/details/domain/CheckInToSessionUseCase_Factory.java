package com.sydato.android.schedule.details.domain;

import N5.F_2;

import com.sydato.android.repo.AttendanceVerificationRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Builds CheckInToSessionUseCase. Unlike most factories here, the repo comes before the dispatcher
 * in every signature.
 */
public final class CheckInToSessionUseCase_Factory implements d_2 {
  private final Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public CheckInToSessionUseCase_Factory(
      Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.attendanceVerificationRepoProvider = attendanceVerificationRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CheckInToSessionUseCase get() {
    return newInstance(attendanceVerificationRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static CheckInToSessionUseCase_Factory create(
      Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new CheckInToSessionUseCase_Factory(attendanceVerificationRepoProvider, ioDispatcherProvider);
  }

  /**
   * Repo first, then dispatcher, matching CheckInToSessionUseCase's constructor.
   */
  public static CheckInToSessionUseCase newInstance(
      AttendanceVerificationRepo attendanceVerificationRepo, F_2 ioDispatcher) {
    return new CheckInToSessionUseCase(attendanceVerificationRepo, ioDispatcher);
  }
}
