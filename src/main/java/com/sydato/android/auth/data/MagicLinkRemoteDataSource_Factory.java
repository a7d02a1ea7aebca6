/*
 * Builds MagicLinkRemoteDataSource objects for Dagger: get() asks the stored provider for an
 * AttendanceApi and passes it to newInstance, which calls the constructor.
 */
package com.sydato.android.auth.data;

import com.sydato.android.attendance.util.AttendanceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MagicLinkRemoteDataSource_Factory implements Factory {
  private final Provider<AttendanceApi> apiProvider;

  public MagicLinkRemoteDataSource_Factory(Provider<AttendanceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MagicLinkRemoteDataSource get() {
    // Nothing is cached here, so every get() constructs a new data source around whatever
    // AttendanceApi the provider returns.
    return newInstance(apiProvider.get());
  }

  public static MagicLinkRemoteDataSource_Factory create(Provider<AttendanceApi> apiProvider) {
    return new MagicLinkRemoteDataSource_Factory(apiProvider);
  }

  public static MagicLinkRemoteDataSource newInstance(AttendanceApi api) {
    return new MagicLinkRemoteDataSource(api);
  }
}
