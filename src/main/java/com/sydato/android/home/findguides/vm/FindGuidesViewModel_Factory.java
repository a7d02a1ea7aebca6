/*
 * Creates FindGuidesViewModel instances for Dagger from six providers. create stores the
 * providers, get pulls one value from each and passes them to newInstance, and newInstance calls
 * the view model constructor directly. No provider is read until get runs, so the factory can be
 * built before its dependencies are ready. Each get call builds a new view model; whether the
 * dependencies inside it are shared depends on how each provider is scoped.
 */
package com.sydato.android.home.findguides.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.sydato.android.home.findguides.domain.FetchHomeFeedUseCase;
import com.sydato.android.home.findguides.domain.GetGuideClickActionUseCase;
import com.sydato.android.home.findguides.domain.GetHomeFeedUseCase;
import com.sydato.android.home.findguides.domain.MarkLastTimeRequestLocationAccessCardHiddenUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentSpaceManager;

public final class FindGuidesViewModel_Factory implements Factory<FindGuidesViewModel> {
  /**
   * Providers are kept instead of values so that each get call asks them again.
   */
  private final Provider<CurrentSpaceManager> currentSpaceManagerProvider;

  private final Provider<GetHomeFeedUseCase> getHomeFeedUseCaseProvider;

  private final Provider<FetchHomeFeedUseCase> fetchHomeFeedUseCaseProvider;

  private final Provider<MarkLastTimeRequestLocationAccessCardHiddenUseCase> markLastTimeRequestLocationAccessCardHiddenUseCaseProvider;

  private final Provider<GetGuideClickActionUseCase> getGuideClickActionUseCaseProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  /**
   * None of the six providers is checked here, so each must be non-null for get to work.
   */
  public FindGuidesViewModel_Factory(Provider<CurrentSpaceManager> currentSpaceManagerProvider,
      Provider<GetHomeFeedUseCase> getHomeFeedUseCaseProvider,
      Provider<FetchHomeFeedUseCase> fetchHomeFeedUseCaseProvider,
      Provider<MarkLastTimeRequestLocationAccessCardHiddenUseCase> markLastTimeRequestLocationAccessCardHiddenUseCaseProvider,
      Provider<GetGuideClickActionUseCase> getGuideClickActionUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    this.currentSpaceManagerProvider = currentSpaceManagerProvider;
    this.getHomeFeedUseCaseProvider = getHomeFeedUseCaseProvider;
    this.fetchHomeFeedUseCaseProvider = fetchHomeFeedUseCaseProvider;
    this.markLastTimeRequestLocationAccessCardHiddenUseCaseProvider = markLastTimeRequestLocationAccessCardHiddenUseCaseProvider;
    this.getGuideClickActionUseCaseProvider = getGuideClickActionUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public FindGuidesViewModel get() {
    // Providers are read in constructor order, from the space manager to the user manager. An
    // exception from any provider leaves get without creating a view model.
    return newInstance(currentSpaceManagerProvider.get(), getHomeFeedUseCaseProvider.get(), fetchHomeFeedUseCaseProvider.get(), markLastTimeRequestLocationAccessCardHiddenUseCaseProvider.get(), getGuideClickActionUseCaseProvider.get(), currentUserManagerProvider.get());
  }

  /**
   * A static entry point that does the same as the constructor, so callers need not refer to the
   * constructor.
   */
  public static FindGuidesViewModel_Factory create(
      Provider<CurrentSpaceManager> currentSpaceManagerProvider,
      Provider<GetHomeFeedUseCase> getHomeFeedUseCaseProvider,
      Provider<FetchHomeFeedUseCase> fetchHomeFeedUseCaseProvider,
      Provider<MarkLastTimeRequestLocationAccessCardHiddenUseCase> markLastTimeRequestLocationAccessCardHiddenUseCaseProvider,
      Provider<GetGuideClickActionUseCase> getGuideClickActionUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    return new FindGuidesViewModel_Factory(currentSpaceManagerProvider, getHomeFeedUseCaseProvider, fetchHomeFeedUseCaseProvider, markLastTimeRequestLocationAccessCardHiddenUseCaseProvider, getGuideClickActionUseCaseProvider, currentUserManagerProvider);
  }

  /**
   * Works without any providers, for example when the caller already holds the six dependencies;
   * the argument order must match the FindGuidesViewModel constructor.
   */
  public static FindGuidesViewModel newInstance(CurrentSpaceManager currentSpaceManager,
      GetHomeFeedUseCase getHomeFeedUseCase, FetchHomeFeedUseCase fetchHomeFeedUseCase,
      MarkLastTimeRequestLocationAccessCardHiddenUseCase markLastTimeRequestLocationAccessCardHiddenUseCase,
      GetGuideClickActionUseCase getGuideClickActionUseCase,
      CurrentUserManager currentUserManager) {
    return new FindGuidesViewModel(currentSpaceManager, getHomeFeedUseCase, fetchHomeFeedUseCase, markLastTimeRequestLocationAccessCardHiddenUseCase, getGuideClickActionUseCase, currentUserManager);
  }
}
