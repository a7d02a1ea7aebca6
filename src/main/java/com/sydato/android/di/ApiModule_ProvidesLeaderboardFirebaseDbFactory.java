/*
 * Supplies the leaderboard FirebaseDatabase to Dagger. get() takes a FirebaseAuth and a
 * FirebaseApp from the two providers and passes them to ApiModule.INSTANCE, whose result must not
 * be null.
 */
package com.sydato.android.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.FirebaseApp;

public final class ApiModule_ProvidesLeaderboardFirebaseDbFactory implements Factory<FirebaseDatabase> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseApp> appProvider;

  public ApiModule_ProvidesLeaderboardFirebaseDbFactory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseApp> appProvider) {
    this.authProvider = authProvider;
    this.appProvider = appProvider;
  }

  @Override
  public FirebaseDatabase get() {
    // Both providers are read again on each call, so caching depends on the providers and on how
    // the component wraps this factory.
    return providesLeaderboardFirebaseDb(authProvider.get(), appProvider.get());
  }

  public static ApiModule_ProvidesLeaderboardFirebaseDbFactory create(
      Provider<FirebaseAuth> authProvider, Provider<FirebaseApp> appProvider) {
    return new ApiModule_ProvidesLeaderboardFirebaseDbFactory(authProvider, appProvider);
  }

  public static FirebaseDatabase providesLeaderboardFirebaseDb(FirebaseAuth auth,
      FirebaseApp app) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this path never yields a null database.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesLeaderboardFirebaseDb(auth, app));
  }
}
