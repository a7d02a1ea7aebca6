/*
 * Builds SessionContainerFragmentViewModel objects from five providers: a SavedStateHandle, a
 * CurrentGuideManager, a CurrentUserManager, a GetSessionGeneralInfoUseCase and an Android
 * Context. create stores the providers in a new factory. get resolves each provider once per call
 * and forwards the values to newInstance, which calls the view model constructor. The session
 * general-info use case built by the factory above is one of the inputs, so the session domain
 * layer feeds this view model.
 */
package com.sydato.android.app.activity.guide.details.session.vm;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.app.activity.guide.details.session.domain.GetSessionGeneralInfoUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionContainerFragmentViewModel_Factory implements Factory {
  /**
   * The SavedStateHandle is resolved through a provider like the other inputs, so each view model
   * built by get receives whatever handle the provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<GetSessionGeneralInfoUseCase> getSessionGeneralInfoUseCaseProvider;

  private final Provider<Context> contextProvider;

  public SessionContainerFragmentViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<GetSessionGeneralInfoUseCase> getSessionGeneralInfoUseCaseProvider,
      Provider<Context> contextProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.getSessionGeneralInfoUseCaseProvider = getSessionGeneralInfoUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionContainerFragmentViewModel get() {
    // A new view model is built on every call. The order here, saved state, guide manager, user
    // manager, general-info use case, context, must match newInstance and the constructor.
    // Reordering two providers of the same type would compile but would wire the wrong values.
    return newInstance(savedStateHandleProvider.get(), currentGuideManagerProvider.get(), currentUserManagerProvider.get(), getSessionGeneralInfoUseCaseProvider.get(), contextProvider.get());
  }

  public static SessionContainerFragmentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<GetSessionGeneralInfoUseCase> getSessionGeneralInfoUseCaseProvider,
      Provider<Context> contextProvider) {
    return new SessionContainerFragmentViewModel_Factory(savedStateHandleProvider, currentGuideManagerProvider, currentUserManagerProvider, getSessionGeneralInfoUseCaseProvider, contextProvider);
  }

  /**
   * Static construction path for callers that already hold all five dependencies. The constructor
   * receives the arguments in exactly this order.
   */
  public static SessionContainerFragmentViewModel newInstance(SavedStateHandle savedStateHandle,
      CurrentGuideManager currentGuideManager, CurrentUserManager currentUserManager,
      GetSessionGeneralInfoUseCase getSessionGeneralInfoUseCase, Context context) {
    return new SessionContainerFragmentViewModel(savedStateHandle, currentGuideManager, currentUserManager, getSessionGeneralInfoUseCase, context);
  }
}
