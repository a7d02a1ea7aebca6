/*
 * Builds SessionDetailsViewModel instances from thirteen dependencies that are each reached
 * through a javax.inject Provider. The constructor and create() only store the providers. get()
 * asks every provider for its current value and passes all of them to newInstance, which calls the
 * view model constructor. A new view model is made on each get() call. Whether the dependencies
 * inside it are shared or fresh depends on how each provider is bound elsewhere.
 */
package com.sydato.android.schedule.details.vm;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.app.activity.guide.details.poi.domain.SetCurrentUserRatingUseCase;
import com.sydato.android.app.activity.guide.details.session.domain.GetAdhocSessionDetailsUseCase;
import com.sydato.android.app.activity.guide.details.session.domain.GetSessionDetailsUseCase;
import com.sydato.android.app.activity.guide.details.session.domain.GetSessionRatingsUseCase;
import com.sydato.android.schedule.adhoc.create_adhoc.domain.GetConferenceLinkTypeUseCase;
import com.sydato.android.schedule.details.domain.AcceptMeetingInvitationUseCase;
import com.sydato.android.schedule.details.domain.DeclineMeetingInvitationUseCase;
import com.sydato.android.schedule.details.domain.DeleteAdhocSessionFromScheduleUseCase;
import com.sydato.android.schedule.details.domain.SelfCheckInToSessionUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the raw Dagger Factory type, so callers see get() as returning an Object through the
 * interface but SessionDetailsViewModel when called on this class directly.
 */
public final class SessionDetailsViewModel_Factory implements Factory {
  /**
   * Every field holds a Provider rather than a dependency, so nothing is resolved when the factory
   * is built; resolution happens once per get() call, in get()'s argument order.
   */
  private final Provider<SelfCheckInToSessionUseCase> selfCheckInToSessionUseCaseProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetSessionDetailsUseCase> getSessionDetailsUseCaseProvider;

  private final Provider<GetAdhocSessionDetailsUseCase> getAdhocSessionDetailsUseCaseProvider;

  private final Provider<SetCurrentUserRatingUseCase> setCurrentUserRatingUseCaseProvider;

  private final Provider<DeleteAdhocSessionFromScheduleUseCase> deleteAdhocSessionFromScheduleUseCaseProvider;

  private final Provider<AcceptMeetingInvitationUseCase> acceptMeetingInvitationUseCaseProvider;

  private final Provider<DeclineMeetingInvitationUseCase> declineMeetingInvitationUseCaseProvider;

  private final Provider<GetSessionRatingsUseCase> sessionRatingsUseCaseProvider;

  private final Provider<GetConferenceLinkTypeUseCase> getConferenceLinkTypeUseCaseProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores the providers without calling them and without null checks, so a null provider only
   * fails later, when get() dereferences it. The parameter order must match create() and
   * newInstance.
   */
  public SessionDetailsViewModel_Factory(
      Provider<SelfCheckInToSessionUseCase> selfCheckInToSessionUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetSessionDetailsUseCase> getSessionDetailsUseCaseProvider,
      Provider<GetAdhocSessionDetailsUseCase> getAdhocSessionDetailsUseCaseProvider,
      Provider<SetCurrentUserRatingUseCase> setCurrentUserRatingUseCaseProvider,
      Provider<DeleteAdhocSessionFromScheduleUseCase> deleteAdhocSessionFromScheduleUseCaseProvider,
      Provider<AcceptMeetingInvitationUseCase> acceptMeetingInvitationUseCaseProvider,
      Provider<DeclineMeetingInvitationUseCase> declineMeetingInvitationUseCaseProvider,
      Provider<GetSessionRatingsUseCase> sessionRatingsUseCaseProvider,
      Provider<GetConferenceLinkTypeUseCase> getConferenceLinkTypeUseCaseProvider,
      Provider<Context> contextProvider) {
    this.selfCheckInToSessionUseCaseProvider = selfCheckInToSessionUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getSessionDetailsUseCaseProvider = getSessionDetailsUseCaseProvider;
    this.getAdhocSessionDetailsUseCaseProvider = getAdhocSessionDetailsUseCaseProvider;
    this.setCurrentUserRatingUseCaseProvider = setCurrentUserRatingUseCaseProvider;
    this.deleteAdhocSessionFromScheduleUseCaseProvider = deleteAdhocSessionFromScheduleUseCaseProvider;
    this.acceptMeetingInvitationUseCaseProvider = acceptMeetingInvitationUseCaseProvider;
    this.declineMeetingInvitationUseCaseProvider = declineMeetingInvitationUseCaseProvider;
    this.sessionRatingsUseCaseProvider = sessionRatingsUseCaseProvider;
    this.getConferenceLinkTypeUseCaseProvider = getConferenceLinkTypeUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call yields a distinct view model, because newInstance always runs the constructor. Any
   * caching or scoping of the view model has to come from whoever holds this factory.
   */
  @Override
  public SessionDetailsViewModel get() {
    // Java evaluates these arguments left to right, so the self-check-in provider is asked first
    // and the context provider last. If any provider throws, the remaining providers are not
    // called and no view model is created.
    return newInstance(selfCheckInToSessionUseCaseProvider.get(), currentUserManagerProvider.get(), currentGuideManagerProvider.get(), savedStateHandleProvider.get(), getSessionDetailsUseCaseProvider.get(), getAdhocSessionDetailsUseCaseProvider.get(), setCurrentUserRatingUseCaseProvider.get(), deleteAdhocSessionFromScheduleUseCaseProvider.get(), acceptMeetingInvitationUseCaseProvider.get(), declineMeetingInvitationUseCaseProvider.get(), sessionRatingsUseCaseProvider.get(), getConferenceLinkTypeUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. Each call returns a new factory wrapping the
   * given providers, so two calls with the same providers still give two separate factory objects.
   */
  public static SessionDetailsViewModel_Factory create(
      Provider<SelfCheckInToSessionUseCase> selfCheckInToSessionUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetSessionDetailsUseCase> getSessionDetailsUseCaseProvider,
      Provider<GetAdhocSessionDetailsUseCase> getAdhocSessionDetailsUseCaseProvider,
      Provider<SetCurrentUserRatingUseCase> setCurrentUserRatingUseCaseProvider,
      Provider<DeleteAdhocSessionFromScheduleUseCase> deleteAdhocSessionFromScheduleUseCaseProvider,
      Provider<AcceptMeetingInvitationUseCase> acceptMeetingInvitationUseCaseProvider,
      Provider<DeclineMeetingInvitationUseCase> declineMeetingInvitationUseCaseProvider,
      Provider<GetSessionRatingsUseCase> sessionRatingsUseCaseProvider,
      Provider<GetConferenceLinkTypeUseCase> getConferenceLinkTypeUseCaseProvider,
      Provider<Context> contextProvider) {
    return new SessionDetailsViewModel_Factory(selfCheckInToSessionUseCaseProvider, currentUserManagerProvider, currentGuideManagerProvider, savedStateHandleProvider, getSessionDetailsUseCaseProvider, getAdhocSessionDetailsUseCaseProvider, setCurrentUserRatingUseCaseProvider, deleteAdhocSessionFromScheduleUseCaseProvider, acceptMeetingInvitationUseCaseProvider, declineMeetingInvitationUseCaseProvider, sessionRatingsUseCaseProvider, getConferenceLinkTypeUseCaseProvider, contextProvider);
  }

  /**
   * Lets a caller build the view model from ready-made dependencies, skipping the providers
   * entirely. Arguments are positional and must follow the view model constructor's parameter
   * order. Adding or removing a dependency means changing the field list, the constructor,
   * create(), get() and this method together.
   */
  public static SessionDetailsViewModel newInstance(SelfCheckInToSessionUseCase selfCheckInToSessionUseCase,
      CurrentUserManager currentUserManager, CurrentGuideManager currentGuideManager,
      SavedStateHandle savedStateHandle, GetSessionDetailsUseCase getSessionDetailsUseCase,
      GetAdhocSessionDetailsUseCase getAdhocSessionDetailsUseCase,
      SetCurrentUserRatingUseCase setCurrentUserRatingUseCase,
      DeleteAdhocSessionFromScheduleUseCase deleteAdhocSessionFromScheduleUseCase,
      AcceptMeetingInvitationUseCase acceptMeetingInvitationUseCase,
      DeclineMeetingInvitationUseCase declineMeetingInvitationUseCase,
      GetSessionRatingsUseCase sessionRatingsUseCase,
      GetConferenceLinkTypeUseCase getConferenceLinkTypeUseCase, Context context) {
    // A direct constructor call with no caching or validation. Any null argument reaches the view
    // model constructor as is.
    return new SessionDetailsViewModel(selfCheckInToSessionUseCase, currentUserManager, currentGuideManager, savedStateHandle, getSessionDetailsUseCase, getAdhocSessionDetailsUseCase, setCurrentUserRatingUseCase, deleteAdhocSessionFromScheduleUseCase, acceptMeetingInvitationUseCase, declineMeetingInvitationUseCase, sessionRatingsUseCase, getConferenceLinkTypeUseCase, context);
  }
}
