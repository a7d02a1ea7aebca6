package com.sydato.android.schedule.details.domain;

import N5.F_2;

import com.sydato.android.repo.MeetingInvitationRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Same dependencies as the accept-invitation factory, but builds DeclineMeetingInvitationUseCase.
 * Each get() creates a new instance.
 */
public final class DeclineMeetingInvitationUseCase_Factory implements d_2 {
  private final Provider<F_2> ioDispatcherProvider;

  private final Provider<MeetingInvitationRepo> meetingInvitationRepoProvider;

  public DeclineMeetingInvitationUseCase_Factory(Provider<F_2> ioDispatcherProvider,
      Provider<MeetingInvitationRepo> meetingInvitationRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.meetingInvitationRepoProvider = meetingInvitationRepoProvider;
  }

  @Override
  public DeclineMeetingInvitationUseCase get() {
    return newInstance(ioDispatcherProvider.get(), meetingInvitationRepoProvider.get());
  }

  public static DeclineMeetingInvitationUseCase_Factory create(
      Provider<F_2> ioDispatcherProvider,
      Provider<MeetingInvitationRepo> meetingInvitationRepoProvider) {
    return new DeclineMeetingInvitationUseCase_Factory(ioDispatcherProvider, meetingInvitationRepoProvider);
  }

  /**
   * Dispatcher then repo, matching the use case constructor.
   */
  public static DeclineMeetingInvitationUseCase newInstance(F_2 ioDispatcher,
      MeetingInvitationRepo meetingInvitationRepo) {
    return new DeclineMeetingInvitationUseCase(ioDispatcher, meetingInvitationRepo);
  }
}
