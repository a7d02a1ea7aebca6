/*
 * Builds AttendeesActivityViewModel instances from three providers. get() pulls one value from
 * each provider on every call, in constructor order, and passes them to newInstance(), which calls
 * the constructor directly. create() is a static shorthand for the constructor.
 */
package com.sydato.attendees.vm;

import android.content.Context;

import com.sydato.attendees.domain.GetInterestsUseCase;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendeesActivityViewModel_Factory implements Factory {
  private final Provider<GetInterestsUseCase> getInterestsUseCaseProvider;

  /**
   * Asked on each get(); whatever Context this provider returns is held by the ViewModel that
   * get() builds.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  public AttendeesActivityViewModel_Factory(
      Provider<GetInterestsUseCase> getInterestsUseCaseProvider,
      Provider<Context> contextProvider, Provider<CurrentGuideManager> currentGuideManagerProvider) {
    this.getInterestsUseCaseProvider = getInterestsUseCaseProvider;
    this.contextProvider = contextProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public AttendeesActivityViewModel get() {
    // Every call builds a new ViewModel; whether the use case and the manager are shared between
    // ViewModels depends on the providers' scopes.
    return newInstance(getInterestsUseCaseProvider.get(), contextProvider.get(), currentGuideManagerProvider.get());
  }

  public static AttendeesActivityViewModel_Factory create(
      Provider<GetInterestsUseCase> getInterestsUseCaseProvider,
      Provider<Context> contextProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    return new AttendeesActivityViewModel_Factory(getInterestsUseCaseProvider, contextProvider, currentGuideManagerProvider);
  }

  public static AttendeesActivityViewModel newInstance(GetInterestsUseCase getInterestsUseCase,
    Context context,
    CurrentGuideManager currentGuideManager) {
    return new AttendeesActivityViewModel(getInterestsUseCase, context, currentGuideManager);
  }
}
