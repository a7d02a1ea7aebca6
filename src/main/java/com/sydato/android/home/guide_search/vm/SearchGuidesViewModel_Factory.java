/*
 * Builds SearchGuidesViewModel from a Context provider and a passphrase-tab use case provider. get
 * resolves both and passes them through newInstance to the constructor.
 */
package com.sydato.android.home.guide_search.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.sydato.android.home.container.domain.GetIsPassphraseTabEnabledUseCase;

public final class SearchGuidesViewModel_Factory implements Factory<SearchGuidesViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GetIsPassphraseTabEnabledUseCase> getIsPassphraseTabEnabledUseCaseProvider;

  /**
   * Only stores the two providers; neither is queried until get runs.
   */
  public SearchGuidesViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetIsPassphraseTabEnabledUseCase> getIsPassphraseTabEnabledUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getIsPassphraseTabEnabledUseCaseProvider = getIsPassphraseTabEnabledUseCaseProvider;
  }

  @Override
  public SearchGuidesViewModel get() {
    // Context is resolved first, then the use case. Every call returns a separately constructed
    // view model.
    return newInstance(contextProvider.get(), getIsPassphraseTabEnabledUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor with the same argument order, returning a factory that
   * holds the two providers.
   */
  public static SearchGuidesViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetIsPassphraseTabEnabledUseCase> getIsPassphraseTabEnabledUseCaseProvider) {
    return new SearchGuidesViewModel_Factory(contextProvider, getIsPassphraseTabEnabledUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold both values.
   */
  public static SearchGuidesViewModel newInstance(Context context,
      GetIsPassphraseTabEnabledUseCase getIsPassphraseTabEnabledUseCase) {
    return new SearchGuidesViewModel(context, getIsPassphraseTabEnabledUseCase);
  }
}
