/*
 * Supplies ManualCheckInToSessionUseCase objects to the injection graph. Providers for the
 * attendance verification repository and an IO coroutine dispatcher are resolved in get(). They
 * are passed through newInstance to the constructor with the repository first and the dispatcher
 * second.
 */
package com.sydato.android.schedule.details.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AttendanceVerificationRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManualCheckInToSessionUseCase_Factory implements Factory {
  private final Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ManualCheckInToSessionUseCase_Factory(
      Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.attendanceVerificationRepoProvider = attendanceVerificationRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ManualCheckInToSessionUseCase get() {
    // Argument order follows newInstance, repository then dispatcher; both providers are called
    // again on each get().
    return newInstance(attendanceVerificationRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static ManualCheckInToSessionUseCase_Factory create(
      Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Stores the providers only; nothing is resolved at creation time.
    return new ManualCheckInToSessionUseCase_Factory(attendanceVerificationRepoProvider, ioDispatcherProvider);
  }

  public static ManualCheckInToSessionUseCase newInstance(
      AttendanceVerificationRepo attendanceVerificationRepo, CoroutineDispatcher ioDispatcher) {
    return new ManualCheckInToSessionUseCase(attendanceVerificationRepo, ioDispatcher);
  }
}
