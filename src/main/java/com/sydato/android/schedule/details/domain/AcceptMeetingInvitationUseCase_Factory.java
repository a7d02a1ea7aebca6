/*
 * Supplies AcceptMeetingInvitationUseCase objects to the injection graph. The factory keeps
 * providers for an IO coroutine dispatcher and the meeting invitation repository. get() resolves
 * both and hands them to newInstance, which calls the use case constructor with the dispatcher
 * first.
 */
package com.sydato.android.schedule.details.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.MeetingInvitationRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptMeetingInvitationUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<MeetingInvitationRepo> meetingInvitationRepoProvider;

  public AcceptMeetingInvitationUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MeetingInvitationRepo> meetingInvitationRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.meetingInvitationRepoProvider = meetingInvitationRepoProvider;
  }

  @Override
  public AcceptMeetingInvitationUseCase get() {
    // Both providers are called on every get(), dispatcher then repository, matching the
    // constructor's parameter order.
    return newInstance(ioDispatcherProvider.get(), meetingInvitationRepoProvider.get());
  }

  public static AcceptMeetingInvitationUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MeetingInvitationRepo> meetingInvitationRepoProvider) {
    // Only wraps the providers; nothing is resolved until get() is called.
    return new AcceptMeetingInvitationUseCase_Factory(ioDispatcherProvider, meetingInvitationRepoProvider);
  }

  public static AcceptMeetingInvitationUseCase newInstance(CoroutineDispatcher ioDispatcher,
      MeetingInvitationRepo meetingInvitationRepo) {
    return new AcceptMeetingInvitationUseCase(ioDispatcher, meetingInvitationRepo);
  }
}
