/*
 * Supplies SelfCheckInToGuideUseCase to Dagger. The factory keeps an AttendanceVerificationRepo
 * provider and a CoroutineDispatcher provider, with the repository first, which matches the
 * constructor order. Each get() call reads both providers and builds a new use case through
 * newInstance. Callers that already hold the values can use newInstance directly.
 */
package com.sydato.android.feature.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AttendanceVerificationRepo;

public final class SelfCheckInToGuideUseCase_Factory implements Factory<SelfCheckInToGuideUseCase> {
  private final Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SelfCheckInToGuideUseCase_Factory(
      Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.attendanceVerificationRepoProvider = attendanceVerificationRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SelfCheckInToGuideUseCase get() {
    // The repository is read before the dispatcher, the reverse of most sibling factories, because
    // the constructor takes them in this order.
    return newInstance(attendanceVerificationRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static SelfCheckInToGuideUseCase_Factory create(
      Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SelfCheckInToGuideUseCase_Factory(attendanceVerificationRepoProvider, ioDispatcherProvider);
  }

  public static SelfCheckInToGuideUseCase newInstance(
      AttendanceVerificationRepo attendanceVerificationRepo, CoroutineDispatcher ioDispatcher) {
    // Passes both values through unchanged.
    return new SelfCheckInToGuideUseCase(attendanceVerificationRepo, ioDispatcher);
  }
}
