/*
 * Builds GetSessionRatingsUseCase objects from four providers: an I/O coroutine dispatcher, an
 * Android Context, and two rating use cases from the poi details domain package, one for the
 * current user's rating and one for the total rating. create stores the providers. get resolves
 * every provider on each call and passes the values to newInstance, which calls the four-argument
 * constructor.
 */
package com.sydato.android.app.activity.guide.details.session.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.app.activity.guide.details.poi.domain.GetCurrentUserRatingUseCase;
import com.sydato.android.app.activity.guide.details.poi.domain.GetTotalRatingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSessionRatingsUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  /**
   * Both rating use cases come from the poi domain package, so the session ratings are assembled
   * from those shared rating use cases rather than from separate session-specific ones.
   */
  private final Provider<GetCurrentUserRatingUseCase> getCurrentUserRatingUseCaseProvider;

  private final Provider<GetTotalRatingUseCase> getTotalRatingUseCaseProvider;

  public GetSessionRatingsUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider,
      Provider<GetCurrentUserRatingUseCase> getCurrentUserRatingUseCaseProvider,
      Provider<GetTotalRatingUseCase> getTotalRatingUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.getCurrentUserRatingUseCaseProvider = getCurrentUserRatingUseCaseProvider;
    this.getTotalRatingUseCaseProvider = getTotalRatingUseCaseProvider;
  }

  @Override
  public GetSessionRatingsUseCase get() {
    // All four providers are queried again on each call, so each call returns a separate
    // GetSessionRatingsUseCase. The arguments follow the order of the newInstance parameters.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get(), getCurrentUserRatingUseCaseProvider.get(), getTotalRatingUseCaseProvider.get());
  }

  public static GetSessionRatingsUseCase_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider,
      Provider<GetCurrentUserRatingUseCase> getCurrentUserRatingUseCaseProvider,
      Provider<GetTotalRatingUseCase> getTotalRatingUseCaseProvider) {
    return new GetSessionRatingsUseCase_Factory(ioDispatcherProvider, contextProvider, getCurrentUserRatingUseCaseProvider, getTotalRatingUseCaseProvider);
  }

  /**
   * A direct construction path that takes already-built dependencies. The argument order is
   * dispatcher, context, current-user rating use case, then total rating use case.
   */
  public static GetSessionRatingsUseCase newInstance(CoroutineDispatcher ioDispatcher, Context context,
      GetCurrentUserRatingUseCase getCurrentUserRatingUseCase,
      GetTotalRatingUseCase getTotalRatingUseCase) {
    return new GetSessionRatingsUseCase(ioDispatcher, context, getCurrentUserRatingUseCase, getTotalRatingUseCase);
  }
}
