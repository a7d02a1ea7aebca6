/*
 * Produces MeetingInvitationLocalDataSource instances for Dagger from a Context provider and a
 * CoroutineDispatcher provider. MeetingInvitationRepo_Factory takes a Provider of this type as its
 * local source. The two providers are captured once. Each get resolves the Context and then the
 * dispatcher and passes them through newInstance to the constructor.
 */
package com.sydato.android.repo.datasource;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingInvitationLocalDataSource_Factory implements Factory<MeetingInvitationLocalDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MeetingInvitationLocalDataSource_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static MeetingInvitationLocalDataSource_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MeetingInvitationLocalDataSource_Factory(contextProvider, ioDispatcherProvider);
  }

  /**
   * Builds the local source directly when the Context and dispatcher are already available.
   */
  public static MeetingInvitationLocalDataSource newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new MeetingInvitationLocalDataSource(context, ioDispatcher);
  }

  @Override
  public MeetingInvitationLocalDataSource get() {
    // A fresh MeetingInvitationLocalDataSource is created on every call; any sharing depends on
    // the providers.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }
}
