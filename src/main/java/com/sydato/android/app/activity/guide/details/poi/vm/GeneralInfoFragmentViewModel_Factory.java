/*
 * Builds GeneralInfoFragmentViewModel instances for Dagger from four providers: a
 * CurrentGuideManager, an IO CoroutineDispatcher and two use cases. The constructor and create
 * only store the providers. Each get() call asks every provider for a value and passes the four
 * values to newInstance, which calls the view model constructor directly. newInstance can also be
 * called with dependencies already in hand, which skips the providers.
 */
package com.sydato.android.app.activity.guide.details.poi.vm;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.app.activity.guide.details.poi.domain.GetGeneralInfoUseCase;
import com.sydato.android.app.activity.guide.details.poi.domain.SetCurrentUserRatingUseCase;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralInfoFragmentViewModel_Factory implements Factory<GeneralInfoFragmentViewModel> {
  /**
   * Providers are stored rather than resolved, so no dependency is created until get() is called.
   */
  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<SetCurrentUserRatingUseCase> setCurrentUserRatingUseCaseProvider;

  private final Provider<GetGeneralInfoUseCase> getGeneralInfoUseCaseProvider;

  public GeneralInfoFragmentViewModel_Factory(
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SetCurrentUserRatingUseCase> setCurrentUserRatingUseCaseProvider,
      Provider<GetGeneralInfoUseCase> getGeneralInfoUseCaseProvider) {
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.setCurrentUserRatingUseCaseProvider = setCurrentUserRatingUseCaseProvider;
    this.getGeneralInfoUseCaseProvider = getGeneralInfoUseCaseProvider;
  }

  @Override
  public GeneralInfoFragmentViewModel get() {
    // The argument order has to match newInstance. The four parameter types all differ, so a
    // swapped argument would fail to compile rather than bind the wrong object.
    return newInstance(currentGuideManagerProvider.get(), ioDispatcherProvider.get(), setCurrentUserRatingUseCaseProvider.get(), getGeneralInfoUseCaseProvider.get());
  }

  public static GeneralInfoFragmentViewModel_Factory create(
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SetCurrentUserRatingUseCase> setCurrentUserRatingUseCaseProvider,
      Provider<GetGeneralInfoUseCase> getGeneralInfoUseCaseProvider) {
    // This is a static equivalent of the constructor. It stores the providers as given and does
    // not check them.
    return new GeneralInfoFragmentViewModel_Factory(currentGuideManagerProvider, ioDispatcherProvider, setCurrentUserRatingUseCaseProvider, getGeneralInfoUseCaseProvider);
  }

  public static GeneralInfoFragmentViewModel newInstance(CurrentGuideManager currentGuideManager,
      CoroutineDispatcher ioDispatcher, SetCurrentUserRatingUseCase setCurrentUserRatingUseCase,
      GetGeneralInfoUseCase getGeneralInfoUseCase) {
    // Nothing is cached, so each call creates a new view model.
    return new GeneralInfoFragmentViewModel(currentGuideManager, ioDispatcher, setCurrentUserRatingUseCase, getGeneralInfoUseCase);
  }
}
