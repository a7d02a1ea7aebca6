/*
 * Builds EditNoteViewModel instances from a SavedStateHandle, the four note use cases (get,
 * update, delete, create), a CurrentGuideManager and a Context. The constructor or create stores
 * one provider per dependency. get resolves all seven and passes them to newInstance, which calls
 * the EditNoteViewModel constructor. Callers that already hold the dependencies can call
 * newInstance directly. No state beyond the providers is kept.
 */
package com.sydato.android.feature.notes.edit_note.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feature.notes.edit_note.domain.CreateNoteUseCase;
import com.sydato.android.feature.notes.edit_note.domain.DeleteNoteUseCase;
import com.sydato.android.feature.notes.edit_note.domain.GetNoteUseCase;
import com.sydato.android.feature.notes.edit_note.domain.UpdateNoteUseCase;
import com.sydato.persistence.managers.CurrentGuideManager;

public final class EditNoteViewModel_Factory implements Factory<EditNoteViewModel> {
  /**
   * All seven provider fields are final and set once in the constructor. Their declaration order
   * is the order in which get resolves them and in which the view model constructor receives them.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetNoteUseCase> getNoteUseCaseProvider;

  private final Provider<UpdateNoteUseCase> updateNoteUseCaseProvider;

  private final Provider<DeleteNoteUseCase> deleteNoteUseCaseProvider;

  private final Provider<CreateNoteUseCase> createNoteUseCaseProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public EditNoteViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetNoteUseCase> getNoteUseCaseProvider,
      Provider<UpdateNoteUseCase> updateNoteUseCaseProvider,
      Provider<DeleteNoteUseCase> deleteNoteUseCaseProvider,
      Provider<CreateNoteUseCase> createNoteUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<Context> contextProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getNoteUseCaseProvider = getNoteUseCaseProvider;
    this.updateNoteUseCaseProvider = updateNoteUseCaseProvider;
    this.deleteNoteUseCaseProvider = deleteNoteUseCaseProvider;
    this.createNoteUseCaseProvider = createNoteUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EditNoteViewModel get() {
    // Queries each provider once per call, SavedStateHandle first and Context last. The four
    // use-case providers each build a new use case through their own factories' newInstance, when
    // those factories back them. The returned view model is always a new object.
    return newInstance(savedStateHandleProvider.get(), getNoteUseCaseProvider.get(), updateNoteUseCaseProvider.get(), deleteNoteUseCaseProvider.get(), createNoteUseCaseProvider.get(), currentGuideManagerProvider.get(), contextProvider.get());
  }

  /**
   * Static equivalent of the constructor, with no checks or caching added.
   */
  public static EditNoteViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetNoteUseCase> getNoteUseCaseProvider,
      Provider<UpdateNoteUseCase> updateNoteUseCaseProvider,
      Provider<DeleteNoteUseCase> deleteNoteUseCaseProvider,
      Provider<CreateNoteUseCase> createNoteUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<Context> contextProvider) {
    return new EditNoteViewModel_Factory(savedStateHandleProvider, getNoteUseCaseProvider, updateNoteUseCaseProvider, deleteNoteUseCaseProvider, createNoteUseCaseProvider, currentGuideManagerProvider, contextProvider);
  }

  public static EditNoteViewModel newInstance(SavedStateHandle savedStateHandle,
      GetNoteUseCase getNoteUseCase, UpdateNoteUseCase updateNoteUseCase,
      DeleteNoteUseCase deleteNoteUseCase, CreateNoteUseCase createNoteUseCase,
      CurrentGuideManager currentGuideManager, Context context) {
    // Arguments are forwarded unchanged and in the same order; the note use cases each have a
    // distinct type, so a misordered call would not compile.
    return new EditNoteViewModel(savedStateHandle, getNoteUseCase, updateNoteUseCase, deleteNoteUseCase, createNoteUseCase, currentGuideManager, context);
  }
}
