package com.sydato.android.schedule.details.domain;

import N5.F_2;

import com.sydato.android.repo.AttendanceVerificationRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Builds ManualCheckInToSessionUseCase. As in the check-in factory, the repo comes before the
 * dispatcher.
 */
public final class ManualCheckInToSessionUseCase_Factory implements d_2 {
  private final Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public ManualCheckInToSessionUseCase_Factory(
      Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.attendanceVerificationRepoProvider = attendanceVerificationRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ManualCheckInToSessionUseCase get() {
    return newInstance(attendanceVerificationRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static ManualCheckInToSessionUseCase_Factory create(
      Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new ManualCheckInToSessionUseCase_Factory(attendanceVerificationRepoProvider, ioDispatcherProvider);
  }

  /**
   * Repo first, then dispatcher, matching ManualCheckInToSessionUseCase's constructor.
   */
  public static ManualCheckInToSessionUseCase newInstance(
      AttendanceVerificationRepo attendanceVerificationRepo, F_2 ioDispatcher) {
    return new ManualCheckInToSessionUseCase(attendanceVerificationRepo, ioDispatcher);
  }
}
