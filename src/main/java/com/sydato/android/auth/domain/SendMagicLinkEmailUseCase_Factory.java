/*
 * Creates SendMagicLinkEmailUseCase objects for the dependency graph. The two providers are fixed
 * at construction. Each get() pulls an AttendanceRepo and a dispatcher from them and forwards both
 * to newInstance, which calls the constructor. No result is stored, so repeated get() calls give
 * distinct use cases.
 */
package com.sydato.android.auth.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AttendanceRepo;

public final class SendMagicLinkEmailUseCase_Factory implements Factory {
  private final Provider attendanceRepoProvider;

  private final Provider ioDispatcherProvider;

  public SendMagicLinkEmailUseCase_Factory(Provider attendanceRepoProvider,
      Provider ioDispatcherProvider) {
    this.attendanceRepoProvider = attendanceRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static SendMagicLinkEmailUseCase_Factory create(
      Provider attendanceRepoProvider,
      Provider ioDispatcherProvider) {
    return new SendMagicLinkEmailUseCase_Factory(attendanceRepoProvider, ioDispatcherProvider);
  }

  /**
   * Constructs the use case directly from resolved arguments, bypassing the providers. The
   * parameter order follows the constructor.
   */
  public static SendMagicLinkEmailUseCase newInstance(AttendanceRepo attendanceRepo,
      CoroutineDispatcher ioDispatcher) {
    return new SendMagicLinkEmailUseCase(attendanceRepo, ioDispatcher);
  }

  @Override
  public SendMagicLinkEmailUseCase get() {
    // The casts assume the providers yield an AttendanceRepo and a CoroutineDispatcher; any other type throws
    // ClassCastException.
    return newInstance((AttendanceRepo) attendanceRepoProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }
}
