/*
 * Builds NotesViewModel from three providers: a CurrentGuideManager, a
 * GetShareableFromNotesUseCase and a GetNotesUseCase. create() stores the providers, get() reads
 * each one and hands the values to newInstance, which always constructs a new view model. Nothing
 * is cached here, so how often the use cases are rebuilt depends on their own providers.
 */
package com.sydato.android.feature.notes.note_list.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.sydato.android.feature.notes.note_list.domain.GetNotesUseCase;
import com.sydato.android.feature.notes.note_list.domain.GetShareableFromNotesUseCase;
import com.sydato.persistence.managers.CurrentGuideManager;

public final class NotesViewModel_Factory implements Factory<NotesViewModel> {
  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  private final Provider<GetShareableFromNotesUseCase> getShareableFromNotesUseCaseProvider;

  private final Provider<GetNotesUseCase> getNotesUseCaseProvider;

  public NotesViewModel_Factory(Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<GetShareableFromNotesUseCase> getShareableFromNotesUseCaseProvider,
      Provider<GetNotesUseCase> getNotesUseCaseProvider) {
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.getShareableFromNotesUseCaseProvider = getShareableFromNotesUseCaseProvider;
    this.getNotesUseCaseProvider = getNotesUseCaseProvider;
  }

  @Override
  public NotesViewModel get() {
    // The three providers are queried in the view model's constructor order; a provider that
    // throws stops construction before the view model exists.
    return newInstance(currentGuideManagerProvider.get(), getShareableFromNotesUseCaseProvider.get(), getNotesUseCaseProvider.get());
  }

  public static NotesViewModel_Factory create(
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<GetShareableFromNotesUseCase> getShareableFromNotesUseCaseProvider,
      Provider<GetNotesUseCase> getNotesUseCaseProvider) {
    // Only stores the providers; no provider is read until get() is called.
    return new NotesViewModel_Factory(currentGuideManagerProvider, getShareableFromNotesUseCaseProvider, getNotesUseCaseProvider);
  }

  /**
   * Lets callers with the three values already in hand build the view model without providers.
   */
  public static NotesViewModel newInstance(CurrentGuideManager currentGuideManager,
      GetShareableFromNotesUseCase getShareableFromNotesUseCase, GetNotesUseCase getNotesUseCase) {
    return new NotesViewModel(currentGuideManager, getShareableFromNotesUseCase, getNotesUseCase);
  }
}
