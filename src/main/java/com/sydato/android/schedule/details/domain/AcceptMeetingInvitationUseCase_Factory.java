package com.sydato.android.schedule.details.domain;

import N5.F_2;

import com.sydato.android.repo.MeetingInvitationRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Builds AcceptMeetingInvitationUseCase. Each get() pulls fresh values from both providers,
 * dispatcher first, then repo.
 */
public final class AcceptMeetingInvitationUseCase_Factory implements d_2 {
  private final Provider<F_2> ioDispatcherProvider;

  private final Provider<MeetingInvitationRepo> meetingInvitationRepoProvider;

  public AcceptMeetingInvitationUseCase_Factory(Provider<F_2> ioDispatcherProvider,
      Provider<MeetingInvitationRepo> meetingInvitationRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.meetingInvitationRepoProvider = meetingInvitationRepoProvider;
  }

  @Override
  public AcceptMeetingInvitationUseCase get() {
    return newInstance(ioDispatcherProvider.get(), meetingInvitationRepoProvider.get());
  }

  public static AcceptMeetingInvitationUseCase_Factory create(
      Provider<F_2> ioDispatcherProvider,
      Provider<MeetingInvitationRepo> meetingInvitationRepoProvider) {
    return new AcceptMeetingInvitationUseCase_Factory(ioDispatcherProvider, meetingInvitationRepoProvider);
  }

  /**
   * Both arguments go straight to the use case constructor, in the same order.
   */
  public static AcceptMeetingInvitationUseCase newInstance(F_2 ioDispatcher,
      MeetingInvitationRepo meetingInvitationRepo) {
    return new AcceptMeetingInvitationUseCase(ioDispatcher, meetingInvitationRepo);
  }
}
