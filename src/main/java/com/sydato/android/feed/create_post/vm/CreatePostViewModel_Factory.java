/*
 * Creates CreatePostViewModel instances for Dagger. Twelve providers are held, one for each
 * dependency of the view model. Each get() call asks every provider for a value at that moment,
 * then hands the values to newInstance in a fixed order. Whether two view models share a
 * dependency depends only on how that provider is scoped. The factory keeps no other state and
 * never caches the view model it returns.
 */
package com.sydato.android.feed.create_post.vm;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feed.create_post.domain.CreatePhotoPostUseCase;
import com.sydato.android.feed.create_post.domain.CreatePostUseCase;
import com.sydato.android.feed.create_post.domain.GetEditablePhotoAlbumsUseCase;
import com.sydato.android.feed.create_post.domain.GetSessionTitleUseCase;
import com.sydato.android.feed.create_post.domain.UploadPhotoUseCase;
import com.sydato.attendees.domain.FetchAttendeesUseCase;
import com.sydato.attendees.domain.GetAttendeesUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePostViewModel_Factory implements Factory {
  /**
   * Providers are stored instead of resolved values, so no dependency is looked up until get()
   * runs, and each get() can receive fresh values from unscoped providers.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetSessionTitleUseCase> getSessionTitleUseCaseProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<GetEditablePhotoAlbumsUseCase> getEditablePhotoAlbumsUseCaseProvider;

  private final Provider<CreatePostUseCase> createPostUseCaseProvider;

  private final Provider<UploadPhotoUseCase> uploadPhotoUseCaseProvider;

  private final Provider<CreatePhotoPostUseCase> createPhotoPostUseCaseProvider;

  private final Provider<GetAttendeesUseCase> getAttendeesUseCaseProvider;

  private final Provider<FetchAttendeesUseCase> fetchAttendeesUseCaseProvider;

  public CreatePostViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetSessionTitleUseCase> getSessionTitleUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<GetEditablePhotoAlbumsUseCase> getEditablePhotoAlbumsUseCaseProvider,
      Provider<CreatePostUseCase> createPostUseCaseProvider,
      Provider<UploadPhotoUseCase> uploadPhotoUseCaseProvider,
      Provider<CreatePhotoPostUseCase> createPhotoPostUseCaseProvider,
      Provider<GetAttendeesUseCase> getAttendeesUseCaseProvider,
      Provider<FetchAttendeesUseCase> fetchAttendeesUseCaseProvider) {
    // No null checks are made here, so a null provider goes unnoticed until the first get()
    // dereferences it and throws a NullPointerException.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getSessionTitleUseCaseProvider = getSessionTitleUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.getEditablePhotoAlbumsUseCaseProvider = getEditablePhotoAlbumsUseCaseProvider;
    this.createPostUseCaseProvider = createPostUseCaseProvider;
    this.uploadPhotoUseCaseProvider = uploadPhotoUseCaseProvider;
    this.createPhotoPostUseCaseProvider = createPhotoPostUseCaseProvider;
    this.getAttendeesUseCaseProvider = getAttendeesUseCaseProvider;
    this.fetchAttendeesUseCaseProvider = fetchAttendeesUseCaseProvider;
  }

  @Override
  public CreatePostViewModel get() {
    // Resolves the providers in declaration order on every call, so a provider that throws stops
    // construction before the view model exists and before the later providers are asked. Calling
    // get() twice builds two separate view models.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), ioDispatcherProvider.get(), getSessionTitleUseCaseProvider.get(), currentGuideManagerProvider.get(), currentUserManagerProvider.get(), getEditablePhotoAlbumsUseCaseProvider.get(), createPostUseCaseProvider.get(), uploadPhotoUseCaseProvider.get(), createPhotoPostUseCaseProvider.get(), getAttendeesUseCaseProvider.get(), fetchAttendeesUseCaseProvider.get());
  }

  /**
   * Static entry point that only forwards its arguments to the constructor. It keeps no cache, so
   * each call returns a distinct factory holding the given providers.
   */
  public static CreatePostViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetSessionTitleUseCase> getSessionTitleUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<GetEditablePhotoAlbumsUseCase> getEditablePhotoAlbumsUseCaseProvider,
      Provider<CreatePostUseCase> createPostUseCaseProvider,
      Provider<UploadPhotoUseCase> uploadPhotoUseCaseProvider,
      Provider<CreatePhotoPostUseCase> createPhotoPostUseCaseProvider,
      Provider<GetAttendeesUseCase> getAttendeesUseCaseProvider,
      Provider<FetchAttendeesUseCase> fetchAttendeesUseCaseProvider) {
    return new CreatePostViewModel_Factory(savedStateHandleProvider, contextProvider, ioDispatcherProvider, getSessionTitleUseCaseProvider, currentGuideManagerProvider, currentUserManagerProvider, getEditablePhotoAlbumsUseCaseProvider, createPostUseCaseProvider, uploadPhotoUseCaseProvider, createPhotoPostUseCaseProvider, getAttendeesUseCaseProvider, fetchAttendeesUseCaseProvider);
  }

  /**
   * Builds the view model from values that are already resolved, skipping providers entirely.
   * get() uses it after resolving each provider, and callers that already hold the instances can
   * call it directly. Arguments are passed positionally in the same order as the fields.
   */
  public static CreatePostViewModel newInstance(SavedStateHandle savedStateHandle,
      Context context, CoroutineDispatcher ioDispatcher,
      GetSessionTitleUseCase getSessionTitleUseCase, CurrentGuideManager currentGuideManager,
      CurrentUserManager currentUserManager,
      GetEditablePhotoAlbumsUseCase getEditablePhotoAlbumsUseCase,
      CreatePostUseCase createPostUseCase, UploadPhotoUseCase uploadPhotoUseCase,
      CreatePhotoPostUseCase createPhotoPostUseCase, GetAttendeesUseCase getAttendeesUseCase,
      FetchAttendeesUseCase fetchAttendeesUseCase) {
    return new CreatePostViewModel(savedStateHandle, context, ioDispatcher, getSessionTitleUseCase, currentGuideManager, currentUserManager, getEditablePhotoAlbumsUseCase, createPostUseCase, uploadPhotoUseCase, createPhotoPostUseCase, getAttendeesUseCase, fetchAttendeesUseCase);
  }
}
