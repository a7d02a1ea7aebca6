/*
 * Supplies DeclineMeetingInvitationUseCase objects to the injection graph. The factory keeps
 * providers for an IO coroutine dispatcher and the meeting invitation repository. get() resolves
 * both and hands them to newInstance, which calls the use case constructor with the dispatcher
 * first.
 */
package com.sydato.android.schedule.details.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.MeetingInvitationRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeclineMeetingInvitationUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<MeetingInvitationRepo> meetingInvitationRepoProvider;

  public DeclineMeetingInvitationUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MeetingInvitationRepo> meetingInvitationRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.meetingInvitationRepoProvider = meetingInvitationRepoProvider;
  }

  @Override
  public DeclineMeetingInvitationUseCase get() {
    // Each call queries both providers afresh, dispatcher then repository, in the order the
    // constructor expects.
    return newInstance(ioDispatcherProvider.get(), meetingInvitationRepoProvider.get());
  }

  public static DeclineMeetingInvitationUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MeetingInvitationRepo> meetingInvitationRepoProvider) {
    // Stores the providers only; no dependency is resolved until get() runs.
    return new DeclineMeetingInvitationUseCase_Factory(ioDispatcherProvider, meetingInvitationRepoProvider);
  }

  public static DeclineMeetingInvitationUseCase newInstance(CoroutineDispatcher ioDispatcher,
      MeetingInvitationRepo meetingInvitationRepo) {
    return new DeclineMeetingInvitationUseCase(ioDispatcher, meetingInvitationRepo);
  }
}
