/*
 * Wires LeaderboardRemoteDataSource for Dagger from four providers: a FirebaseDatabase, a
 * LeaderboardApi, a FirebaseAuth and a Context. The factory stores the providers untouched; only
 * get() resolves them, each once per call. It passes the four values to newInstance in the order
 * database, API, auth, context, which is also the constructor's parameter order.
 */
package com.sydato.android.repo.datasource;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.sydato.android.rest.api.LeaderboardApi;

public final class LeaderboardRemoteDataSource_Factory implements Factory<LeaderboardRemoteDataSource> {
  private final Provider<FirebaseDatabase> dbProvider;

  private final Provider<LeaderboardApi> apiProvider;

  private final Provider<FirebaseAuth> authProvider;

  private final Provider<Context> contextProvider;

  public LeaderboardRemoteDataSource_Factory(Provider<FirebaseDatabase> dbProvider,
      Provider<LeaderboardApi> apiProvider, Provider<FirebaseAuth> authProvider,
      Provider<Context> contextProvider) {
    this.dbProvider = dbProvider;
    this.apiProvider = apiProvider;
    this.authProvider = authProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LeaderboardRemoteDataSource get() {
    // Keep this order in step with newInstance and the constructor. Because the four types differ,
    // a mismatch fails to compile rather than passing a wrong value.
    return newInstance(dbProvider.get(), apiProvider.get(), authProvider.get(), contextProvider.get());
  }

  public static LeaderboardRemoteDataSource_Factory create(Provider<FirebaseDatabase> dbProvider,
      Provider<LeaderboardApi> apiProvider, Provider<FirebaseAuth> authProvider,
      Provider<Context> contextProvider) {
    return new LeaderboardRemoteDataSource_Factory(dbProvider, apiProvider, authProvider, contextProvider);
  }

  public static LeaderboardRemoteDataSource newInstance(FirebaseDatabase db, LeaderboardApi api,
      FirebaseAuth auth, Context context) {
    return new LeaderboardRemoteDataSource(db, api, auth, context);
  }
}
