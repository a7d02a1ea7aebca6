/*
 * Builds SelfCheckInToSessionUseCase instances for Dagger from an AttendanceVerificationRepo
 * provider and an IO CoroutineDispatcher provider. create() wraps the providers, get() resolves
 * both and delegates to newInstance(), and newInstance() calls the constructor with plain values.
 */
package com.sydato.android.schedule.details.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AttendanceVerificationRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelfCheckInToSessionUseCase_Factory implements Factory {
  private final Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SelfCheckInToSessionUseCase_Factory(
      Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.attendanceVerificationRepoProvider = attendanceVerificationRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SelfCheckInToSessionUseCase get() {
    // Resolves both providers on every call and returns a new use case each time.
    return newInstance(attendanceVerificationRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static SelfCheckInToSessionUseCase_Factory create(
      Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SelfCheckInToSessionUseCase_Factory(attendanceVerificationRepoProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path, usable without providers; the repo comes first and the dispatcher
   * second, matching the constructor.
   */
  public static SelfCheckInToSessionUseCase newInstance(
      AttendanceVerificationRepo attendanceVerificationRepo, CoroutineDispatcher ioDispatcher) {
    return new SelfCheckInToSessionUseCase(attendanceVerificationRepo, ioDispatcher);
  }
}
