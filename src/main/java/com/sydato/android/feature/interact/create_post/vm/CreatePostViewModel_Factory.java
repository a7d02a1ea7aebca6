/*
 * Dagger factory for CreatePostViewModel. It keeps eleven providers, covering a SavedStateHandle,
 * a Context, an IO dispatcher, guide and user managers, and six use cases. On each get() it
 * resolves every provider once and forwards the values, in order, to newInstance, which calls the
 * view model's constructor. create() and the public constructor both build the factory from the
 * same eleven providers, so the view model's dependency list is fixed by this class's parameter
 * order.
 */
package com.sydato.android.feature.interact.create_post.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feature.attendee.domain.FetchAttendeesUseCase;
import com.sydato.android.feature.attendee.domain.GetAttendeesUseCase;
import com.sydato.android.feature.interact.create_post.domain.CreatePhotoPostUseCase;
import com.sydato.android.feature.interact.create_post.domain.CreatePostUseCase;
import com.sydato.android.feature.interact.create_post.domain.GetEditablePhotoAlbumsUseCase;
import com.sydato.android.feature.interact.create_post.domain.GetSessionTitleUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

public final class CreatePostViewModel_Factory implements Factory<CreatePostViewModel> {
  /**
   * Every field is final and set once in the constructor; the factory does not cache any value
   * obtained from these providers.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetSessionTitleUseCase> getSessionTitleUseCaseProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<GetEditablePhotoAlbumsUseCase> getEditablePhotoAlbumsUseCaseProvider;

  private final Provider<CreatePostUseCase> createPostUseCaseProvider;

  private final Provider<CreatePhotoPostUseCase> createPhotoPostUseCaseProvider;

  private final Provider<GetAttendeesUseCase> getAttendeesUseCaseProvider;

  private final Provider<FetchAttendeesUseCase> fetchAttendeesUseCaseProvider;

  /**
   * The providers are stored as given, without null checks, so a null provider is only noticed
   * when get() is called.
   */
  public CreatePostViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetSessionTitleUseCase> getSessionTitleUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<GetEditablePhotoAlbumsUseCase> getEditablePhotoAlbumsUseCaseProvider,
      Provider<CreatePostUseCase> createPostUseCaseProvider,
      Provider<CreatePhotoPostUseCase> createPhotoPostUseCaseProvider,
      Provider<GetAttendeesUseCase> getAttendeesUseCaseProvider,
      Provider<FetchAttendeesUseCase> fetchAttendeesUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getSessionTitleUseCaseProvider = getSessionTitleUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.getEditablePhotoAlbumsUseCaseProvider = getEditablePhotoAlbumsUseCaseProvider;
    this.createPostUseCaseProvider = createPostUseCaseProvider;
    this.createPhotoPostUseCaseProvider = createPhotoPostUseCaseProvider;
    this.getAttendeesUseCaseProvider = getAttendeesUseCaseProvider;
    this.fetchAttendeesUseCaseProvider = fetchAttendeesUseCaseProvider;
  }

  @Override
  public CreatePostViewModel get() {
    // The arguments are evaluated left to right, so the providers are asked for values in
    // declaration order, from savedStateHandle to fetchAttendees. Each call produces a separate
    // CreatePostViewModel, and any side effects of a provider's get() happen in that order. If one
    // provider throws, the later providers are never called and no view model is built.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), ioDispatcherProvider.get(), getSessionTitleUseCaseProvider.get(), currentGuideManagerProvider.get(), currentUserManagerProvider.get(), getEditablePhotoAlbumsUseCaseProvider.get(), createPostUseCaseProvider.get(), createPhotoPostUseCaseProvider.get(), getAttendeesUseCaseProvider.get(), fetchAttendeesUseCaseProvider.get());
  }

  /**
   * This is a static entry point equivalent to calling the constructor; it passes all eleven
   * providers through in the same order.
   */
  public static CreatePostViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetSessionTitleUseCase> getSessionTitleUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<GetEditablePhotoAlbumsUseCase> getEditablePhotoAlbumsUseCaseProvider,
      Provider<CreatePostUseCase> createPostUseCaseProvider,
      Provider<CreatePhotoPostUseCase> createPhotoPostUseCaseProvider,
      Provider<GetAttendeesUseCase> getAttendeesUseCaseProvider,
      Provider<FetchAttendeesUseCase> fetchAttendeesUseCaseProvider) {
    return new CreatePostViewModel_Factory(savedStateHandleProvider, contextProvider, ioDispatcherProvider, getSessionTitleUseCaseProvider, currentGuideManagerProvider, currentUserManagerProvider, getEditablePhotoAlbumsUseCaseProvider, createPostUseCaseProvider, createPhotoPostUseCaseProvider, getAttendeesUseCaseProvider, fetchAttendeesUseCaseProvider);
  }

  /**
   * This skips the providers so a caller can supply ready values. Each of the eleven parameter
   * types is distinct, so a swapped argument fails to compile instead of silently passing the
   * wrong dependency.
   */
  public static CreatePostViewModel newInstance(SavedStateHandle savedStateHandle, Context context,
      CoroutineDispatcher ioDispatcher, GetSessionTitleUseCase getSessionTitleUseCase,
      CurrentGuideManager currentGuideManager, CurrentUserManager currentUserManager,
      GetEditablePhotoAlbumsUseCase getEditablePhotoAlbumsUseCase,
      CreatePostUseCase createPostUseCase, CreatePhotoPostUseCase createPhotoPostUseCase,
      GetAttendeesUseCase getAttendeesUseCase, FetchAttendeesUseCase fetchAttendeesUseCase) {
    return new CreatePostViewModel(savedStateHandle, context, ioDispatcher, getSessionTitleUseCase, currentGuideManager, currentUserManager, getEditablePhotoAlbumsUseCase, createPostUseCase, createPhotoPostUseCase, getAttendeesUseCase, fetchAttendeesUseCase);
  }
}
