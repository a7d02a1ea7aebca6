/*
 * Builds ValidateInviteOnlyGuideAccessUseCase objects from a coroutine dispatcher and an
 * AttendanceRepo. The two providers are kept as fields. Each get() reads both, casts the raw
 * results and passes them to newInstance, which can also be called directly with values in hand.
 */
package com.sydato.android.home.guide_download.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AttendanceRepo;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ValidateInviteOnlyGuideAccessUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider attendanceRepoProvider;

  public ValidateInviteOnlyGuideAccessUseCase_Factory(Provider ioDispatcherProvider,
      Provider attendanceRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.attendanceRepoProvider = attendanceRepoProvider;
  }

  @Override
  public ValidateInviteOnlyGuideAccessUseCase get() {
    // The casts give the raw provider values their types. A provider that yields some other type
    // throws ClassCastException here.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (AttendanceRepo) attendanceRepoProvider.get());
  }

  public static ValidateInviteOnlyGuideAccessUseCase_Factory create(
      Provider ioDispatcherProvider, Provider attendanceRepoProvider) {
    return new ValidateInviteOnlyGuideAccessUseCase_Factory(ioDispatcherProvider, attendanceRepoProvider);
  }

  public static ValidateInviteOnlyGuideAccessUseCase newInstance(CoroutineDispatcher ioDispatcher,
      AttendanceRepo attendanceRepo) {
    return new ValidateInviteOnlyGuideAccessUseCase(ioDispatcher, attendanceRepo);
  }
}
