/*
 * Builds SearchGuidesResultsViewModel instances from five providers: a search use case, a
 * SavedStateHandle, a CurrentSpaceManager, a passphrase-tab use case and an Android Context. The
 * constructor and create only store the providers. Each get call pulls one value from every
 * provider and hands them to newInstance, which calls the view model constructor. Apart from the
 * providers themselves, no state is kept between calls.
 */
package com.sydato.android.home.guide_search.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.home.container.domain.GetIsPassphraseTabEnabledUseCase;
import com.sydato.android.home.guide_search.domain.SearchGuidesUseCase;
import com.sydato.persistence.managers.CurrentSpaceManager;

public final class SearchGuidesResultsViewModel_Factory implements Factory<SearchGuidesResultsViewModel> {
  private final Provider<SearchGuidesUseCase> searchGuidesUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CurrentSpaceManager> currentSpaceManagerProvider;

  private final Provider<GetIsPassphraseTabEnabledUseCase> getIsPassphraseTabEnabledUseCaseProvider;

  private final Provider<Context> contextProvider;

  /**
   * Keeps the providers unresolved; nothing is fetched until get runs, so a provider that would
   * fail only fails when a view model is requested.
   */
  public SearchGuidesResultsViewModel_Factory(
      Provider<SearchGuidesUseCase> searchGuidesUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider,
      Provider<GetIsPassphraseTabEnabledUseCase> getIsPassphraseTabEnabledUseCaseProvider,
      Provider<Context> contextProvider) {
    this.searchGuidesUseCaseProvider = searchGuidesUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.currentSpaceManagerProvider = currentSpaceManagerProvider;
    this.getIsPassphraseTabEnabledUseCaseProvider = getIsPassphraseTabEnabledUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchGuidesResultsViewModel get() {
    // The argument order must match newInstance and the view model constructor exactly. Each call
    // constructs a separate view model from whatever the providers return at that moment.
    return newInstance(searchGuidesUseCaseProvider.get(), savedStateHandleProvider.get(), currentSpaceManagerProvider.get(), getIsPassphraseTabEnabledUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static SearchGuidesResultsViewModel_Factory create(
      Provider<SearchGuidesUseCase> searchGuidesUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider,
      Provider<GetIsPassphraseTabEnabledUseCase> getIsPassphraseTabEnabledUseCaseProvider,
      Provider<Context> contextProvider) {
    return new SearchGuidesResultsViewModel_Factory(searchGuidesUseCaseProvider, savedStateHandleProvider, currentSpaceManagerProvider, getIsPassphraseTabEnabledUseCaseProvider, contextProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build the view model directly, without
   * going through any provider.
   */
  public static SearchGuidesResultsViewModel newInstance(SearchGuidesUseCase searchGuidesUseCase,
      SavedStateHandle savedStateHandle, CurrentSpaceManager currentSpaceManager,
      GetIsPassphraseTabEnabledUseCase getIsPassphraseTabEnabledUseCase, Context context) {
    return new SearchGuidesResultsViewModel(searchGuidesUseCase, savedStateHandle, currentSpaceManager, getIsPassphraseTabEnabledUseCase, context);
  }
}
