package com.sydato.android.schedule.details.domain;

import N5.F_2;

import android.content.Context;

import com.sydato.android.repo.MeetingInvitationRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Builds GetMeetingInvitationUseCase. Context is its third dependency, after dispatcher and repo,
 * unlike the schedule factories that take Context first.
 */
public final class GetMeetingInvitationUseCase_Factory implements d_2 {
  private final Provider<F_2> ioDispatcherProvider;

  private final Provider<MeetingInvitationRepo> meetingInvitationRepoProvider;

  private final Provider<Context> contextProvider;

  public GetMeetingInvitationUseCase_Factory(Provider<F_2> ioDispatcherProvider,
      Provider<MeetingInvitationRepo> meetingInvitationRepoProvider,
      Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.meetingInvitationRepoProvider = meetingInvitationRepoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetMeetingInvitationUseCase get() {
    return newInstance(ioDispatcherProvider.get(), meetingInvitationRepoProvider.get(), contextProvider.get());
  }

  public static GetMeetingInvitationUseCase_Factory create(
      Provider<F_2> ioDispatcherProvider,
      Provider<MeetingInvitationRepo> meetingInvitationRepoProvider,
      Provider<Context> contextProvider) {
    return new GetMeetingInvitationUseCase_Factory(ioDispatcherProvider, meetingInvitationRepoProvider, contextProvider);
  }

  /**
   * Order here is dispatcher, repo, context; it must match the use case constructor.
   */
  public static GetMeetingInvitationUseCase newInstance(F_2 ioDispatcher,
      MeetingInvitationRepo meetingInvitationRepo, Context context) {
    return new GetMeetingInvitationUseCase(ioDispatcher, meetingInvitationRepo, context);
  }
}
