/*
 * Builds GetTaggedSessionFromTagsUseCase for dependency injection from an IO CoroutineDispatcher
 * and a Context. create stores the providers; each get pulls one value from each of them and calls
 * newInstance, which runs the constructor, so every call returns a separate instance.
 */
package com.sydato.android.feature.interact.feed.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetTaggedSessionFromTagsUseCase_Factory implements Factory<GetTaggedSessionFromTagsUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  public GetTaggedSessionFromTagsUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetTaggedSessionFromTagsUseCase get() {
    return newInstance(ioDispatcherProvider.get(), contextProvider.get());
  }

  public static GetTaggedSessionFromTagsUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider) {
    return new GetTaggedSessionFromTagsUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  /**
   * The dispatcher comes first here, the reverse of the banner factory, to match this constructor.
   */
  public static GetTaggedSessionFromTagsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new GetTaggedSessionFromTagsUseCase(ioDispatcher, context);
  }
}
