package com.sydato.android.home.guide_download.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.AttendanceRepo;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ValidateInviteOnlyGuideAccessUseCase_Factory implements d_2 {
  // Resolved again on every get(), so scoping is decided by the provider, not this factory.
  private final d_2 ioDispatcherProvider;

  private final d_2 attendanceRepoProvider;

  public ValidateInviteOnlyGuideAccessUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 attendanceRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.attendanceRepoProvider = attendanceRepoProvider;
  }

  // New instance per call; the raw-provider casts throw ClassCastException on a wrong binding.
  @Override
  public ValidateInviteOnlyGuideAccessUseCase get() {
    return newInstance((K_2) ioDispatcherProvider.get(), (AttendanceRepo) attendanceRepoProvider.get());
  }

  public static ValidateInviteOnlyGuideAccessUseCase_Factory create(
      d_2 ioDispatcherProvider, d_2 attendanceRepoProvider) {
    return new ValidateInviteOnlyGuideAccessUseCase_Factory(ioDispatcherProvider, attendanceRepoProvider);
  }

  public static ValidateInviteOnlyGuideAccessUseCase newInstance(K_2 ioDispatcher,
      AttendanceRepo attendanceRepo) {
    return new ValidateInviteOnlyGuideAccessUseCase(ioDispatcher, attendanceRepo);
  }
}
