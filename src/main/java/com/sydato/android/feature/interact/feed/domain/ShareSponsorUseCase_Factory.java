/*
 * Builds ShareSponsorUseCase for dependency injection from a Context and a CoroutineDispatcher
 * kept as mainDispatcher. create stores the providers; get reads each one and calls newInstance,
 * which runs the constructor, so each get returns a new instance.
 */
package com.sydato.android.feature.interact.feed.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class ShareSponsorUseCase_Factory implements Factory<ShareSponsorUseCase> {
  private final Provider<Context> contextProvider;

  /**
   * Unlike the other use-case factories, this one supplies the dispatcher stored as
   * mainDispatcher, not ioDispatcher.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ShareSponsorUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ShareSponsorUseCase get() {
    return newInstance(contextProvider.get(), mainDispatcherProvider.get());
  }

  public static ShareSponsorUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ShareSponsorUseCase_Factory(contextProvider, mainDispatcherProvider);
  }

  public static ShareSponsorUseCase newInstance(Context context,
      CoroutineDispatcher mainDispatcher) {
    return new ShareSponsorUseCase(context, mainDispatcher);
  }
}
