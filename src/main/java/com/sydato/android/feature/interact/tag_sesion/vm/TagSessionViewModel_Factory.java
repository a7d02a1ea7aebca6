/*
 * Dagger factory for TagSessionViewModel. It holds raw providers for the fetch-sessions use case
 * and the CurrentGuideManager. get() casts what they return and passes it to newInstance. The
 * static create and newInstance methods build the factory or a view model directly from supplied
 * dependencies.
 */
package com.sydato.android.feature.interact.tag_sesion.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.sydato.android.feature.interact.tag_sesion.domain.FetchTagSessionsUseCase;
import com.sydato.persistence.managers.CurrentGuideManager;

public final class TagSessionViewModel_Factory implements Factory {
  private final Provider fetchTagSessionsUseCaseProvider;

  private final Provider currentGuideManagerProvider;

  public TagSessionViewModel_Factory(
      Provider fetchTagSessionsUseCaseProvider,
      Provider currentGuideManagerProvider) {
    this.fetchTagSessionsUseCaseProvider = fetchTagSessionsUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public TagSessionViewModel get() {
    // Both providers are asked again on each call, so every get() returns a new view model.
    return newInstance((FetchTagSessionsUseCase) fetchTagSessionsUseCaseProvider.get(),
        (CurrentGuideManager) currentGuideManagerProvider.get());
  }

  public static TagSessionViewModel_Factory create(
      Provider fetchTagSessionsUseCaseProvider,
      Provider currentGuideManagerProvider) {
    // Only stores the two providers. Nothing is resolved until get() runs.
    return new TagSessionViewModel_Factory(
        fetchTagSessionsUseCaseProvider, currentGuideManagerProvider);
  }

  public static TagSessionViewModel newInstance(
      FetchTagSessionsUseCase fetchTagSessionsUseCase, CurrentGuideManager currentGuideManager) {
    // Builds the view model directly from given dependencies without using any provider.
    return new TagSessionViewModel(fetchTagSessionsUseCase, currentGuideManager);
  }
}
