/*
 * Builds FetchMyPointsUseCase instances for Dagger from three providers: a Context, an I/O
 * CoroutineDispatcher and a LeaderboardRepo. create() is the static entry point that stores the
 * providers. Each get() asks every provider for a value, casts it to the constructor's parameter
 * type and passes it to newInstance. Each get() therefore returns a new use case.
 */
package com.sydato.android.feature.leaderboard.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.repo.LeaderboardRepo;

public final class FetchMyPointsUseCase_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider ioDispatcherProvider;

  private final Provider leaderboardRepoProvider;

  public FetchMyPointsUseCase_Factory(Provider contextProvider,
      Provider ioDispatcherProvider, Provider leaderboardRepoProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.leaderboardRepoProvider = leaderboardRepoProvider;
  }

  @Override
  public FetchMyPointsUseCase get() {
    // The providers must supply values in constructor order (context, dispatcher, repo); a
    // provider of the wrong type fails with ClassCastException at this cast.
    return newInstance((Context) contextProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (LeaderboardRepo) leaderboardRepoProvider.get());
  }

  public static FetchMyPointsUseCase_Factory create(Provider contextProvider,
      Provider ioDispatcherProvider, Provider leaderboardRepoProvider) {
    return new FetchMyPointsUseCase_Factory(contextProvider, ioDispatcherProvider, leaderboardRepoProvider);
  }

  public static FetchMyPointsUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher, LeaderboardRepo leaderboardRepo) {
    return new FetchMyPointsUseCase(context, ioDispatcher, leaderboardRepo);
  }
}
