/*
 * Supplies GetMeetingInvitationUseCase objects to the injection graph. Providers for an IO
 * coroutine dispatcher, the meeting invitation repository and an Android Context are kept. get()
 * resolves all three and newInstance passes them to the constructor in that order, with the
 * context last.
 */
package com.sydato.android.schedule.details.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.repo.MeetingInvitationRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMeetingInvitationUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<MeetingInvitationRepo> meetingInvitationRepoProvider;

  private final Provider<Context> contextProvider;

  public GetMeetingInvitationUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MeetingInvitationRepo> meetingInvitationRepoProvider,
      Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.meetingInvitationRepoProvider = meetingInvitationRepoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetMeetingInvitationUseCase get() {
    // All three providers are called on every get(); the order dispatcher, repository, context
    // must match newInstance, since the context comes last here.
    return newInstance(ioDispatcherProvider.get(), meetingInvitationRepoProvider.get(), contextProvider.get());
  }

  public static GetMeetingInvitationUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MeetingInvitationRepo> meetingInvitationRepoProvider,
      Provider<Context> contextProvider) {
    // Only stores the three providers; creating the factory resolves nothing.
    return new GetMeetingInvitationUseCase_Factory(ioDispatcherProvider, meetingInvitationRepoProvider, contextProvider);
  }

  public static GetMeetingInvitationUseCase newInstance(CoroutineDispatcher ioDispatcher,
      MeetingInvitationRepo meetingInvitationRepo, Context context) {
    return new GetMeetingInvitationUseCase(ioDispatcher, meetingInvitationRepo, context);
  }
}
