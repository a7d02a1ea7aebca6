/*
 * Supplies CheckInToSessionUseCase objects to the injection graph. Providers for the attendance
 * verification repository and an IO coroutine dispatcher are resolved in get(). They are passed
 * through newInstance to the constructor with the repository first and the dispatcher second.
 */
package com.sydato.android.schedule.details.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AttendanceVerificationRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckInToSessionUseCase_Factory implements Factory {
  private final Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CheckInToSessionUseCase_Factory(
      Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.attendanceVerificationRepoProvider = attendanceVerificationRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CheckInToSessionUseCase get() {
    // Argument order follows newInstance, repository then dispatcher; both providers are called
    // again on every get().
    return newInstance(attendanceVerificationRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static CheckInToSessionUseCase_Factory create(
      Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Wraps the providers without resolving them, so creating the factory has no side effects on
    // the dependencies.
    return new CheckInToSessionUseCase_Factory(attendanceVerificationRepoProvider, ioDispatcherProvider);
  }

  public static CheckInToSessionUseCase newInstance(
      AttendanceVerificationRepo attendanceVerificationRepo, CoroutineDispatcher ioDispatcher) {
    return new CheckInToSessionUseCase(attendanceVerificationRepo, ioDispatcher);
  }
}
