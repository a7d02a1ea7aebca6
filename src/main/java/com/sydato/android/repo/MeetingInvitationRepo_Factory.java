/*
 * Creates MeetingInvitationRepo objects for Dagger from four providers: remote and local
 * MeetingInvitation data sources, a CoroutineDispatcher and a Context. The Context comes last, in
 * step with the MeetingInvitationRepo constructor. Providers are stored once by the constructor or
 * create. Each get resolves all four and passes them through newInstance to build a new
 * repository.
 */
package com.sydato.android.repo;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.repo.datasource.MeetingInvitationLocalDataSource;
import com.sydato.android.repo.datasource.MeetingInvitationRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingInvitationRepo_Factory implements Factory<MeetingInvitationRepo> {
  private final Provider<MeetingInvitationRemoteDataSource> remoteDataSourceProvider;

  private final Provider<MeetingInvitationLocalDataSource> localDataSourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * The Context provider is the fourth and final dependency; its position in create, newInstance
   * and get must stay aligned with the MeetingInvitationRepo constructor.
   */
  private final Provider<Context> contextProvider;

  public MeetingInvitationRepo_Factory(
      Provider<MeetingInvitationRemoteDataSource> remoteDataSourceProvider,
      Provider<MeetingInvitationLocalDataSource> localDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  public static MeetingInvitationRepo_Factory create(
      Provider<MeetingInvitationRemoteDataSource> remoteDataSourceProvider,
      Provider<MeetingInvitationLocalDataSource> localDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider) {
    return new MeetingInvitationRepo_Factory(remoteDataSourceProvider, localDataSourceProvider, ioDispatcherProvider, contextProvider);
  }

  /**
   * Builds the repository directly from resolved values; get delegates here so construction lives
   * in one place.
   */
  public static MeetingInvitationRepo newInstance(
      MeetingInvitationRemoteDataSource remoteDataSource,
      MeetingInvitationLocalDataSource localDataSource, CoroutineDispatcher ioDispatcher,
      Context context) {
    return new MeetingInvitationRepo(remoteDataSource, localDataSource, ioDispatcher, context);
  }

  @Override
  public MeetingInvitationRepo get() {
    // Four provider lookups run in the order remote, local, dispatcher, Context on every call,
    // then a new MeetingInvitationRepo is returned; nothing is cached between calls.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), ioDispatcherProvider.get(), contextProvider.get());
  }
}
