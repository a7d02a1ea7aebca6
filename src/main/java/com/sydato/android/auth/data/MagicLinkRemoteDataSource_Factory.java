package com.sydato.android.auth.data;

import com.sydato.android.attendance.util.AttendanceApi;

import g3.d_2;

import javax.inject.Provider;

/**
 * Builds a MagicLinkRemoteDataSource from the AttendanceApi provider. Each get() asks the provider
 * again and constructs a new instance; nothing is cached here.
 */
public final class MagicLinkRemoteDataSource_Factory implements d_2 {
  private final Provider<AttendanceApi> apiProvider;

  public MagicLinkRemoteDataSource_Factory(Provider<AttendanceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MagicLinkRemoteDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static MagicLinkRemoteDataSource_Factory create(Provider<AttendanceApi> apiProvider) {
    return new MagicLinkRemoteDataSource_Factory(apiProvider);
  }

  /**
   * Static, so callers that already hold an AttendanceApi can build the data source without any
   * Provider.
   */
  public static MagicLinkRemoteDataSource newInstance(AttendanceApi api) {
    return new MagicLinkRemoteDataSource(api);
  }
}
