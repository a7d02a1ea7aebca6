/*
 * Builds MessageViewModel instances from eight dependency providers. The constructor, or the
 * static create, stores the providers without calling them. Each call to get resolves every
 * provider once and hands the results to newInstance, which calls the MessageViewModel
 * constructor. newInstance can also be called directly when the dependencies are already in hand,
 * bypassing the providers. The stored providers are the only state kept between calls, and each
 * get returns a new view model.
 */
package com.sydato.android.feature.message.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.domain.GetToolbarLoginButtonInfoUseCase;
import com.sydato.android.feature.message.domain.CancelMessageNotificationUseCase;
import com.sydato.android.feature.message.domain.GetGuideImageUseCase;
import com.sydato.android.feature.message.domain.GetMessageAndMarkAsReadUseCase;
import com.sydato.android.feature.message.domain.GetMessageIdFromSavedStateHandleUseCase;
import com.sydato.persistence.managers.CurrentGuideManager;

public final class MessageViewModel_Factory implements Factory<MessageViewModel> {
  /**
   * The eight provider fields are final and set only in the constructor. Their order matches the
   * argument order of newInstance and of the MessageViewModel constructor, and get relies on that.
   */
  private final Provider<GetMessageAndMarkAsReadUseCase> getMessageAndMarkAsReadUseCaseProvider;

  private final Provider<GetGuideImageUseCase> getGuideImageUseCaseProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CancelMessageNotificationUseCase> cancelMessageNotificationUseCaseProvider;

  private final Provider<GetToolbarLoginButtonInfoUseCase> getToolbarLoginButtonInfoUseCaseProvider;

  private final Provider<GetMessageIdFromSavedStateHandleUseCase> getMessageIdFromSavedStateHandleUseCaseProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers, so no dependency is resolved until get runs.
   */
  public MessageViewModel_Factory(
      Provider<GetMessageAndMarkAsReadUseCase> getMessageAndMarkAsReadUseCaseProvider,
      Provider<GetGuideImageUseCase> getGuideImageUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CancelMessageNotificationUseCase> cancelMessageNotificationUseCaseProvider,
      Provider<GetToolbarLoginButtonInfoUseCase> getToolbarLoginButtonInfoUseCaseProvider,
      Provider<GetMessageIdFromSavedStateHandleUseCase> getMessageIdFromSavedStateHandleUseCaseProvider,
      Provider<Context> contextProvider) {
    this.getMessageAndMarkAsReadUseCaseProvider = getMessageAndMarkAsReadUseCaseProvider;
    this.getGuideImageUseCaseProvider = getGuideImageUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.cancelMessageNotificationUseCaseProvider = cancelMessageNotificationUseCaseProvider;
    this.getToolbarLoginButtonInfoUseCaseProvider = getToolbarLoginButtonInfoUseCaseProvider;
    this.getMessageIdFromSavedStateHandleUseCaseProvider = getMessageIdFromSavedStateHandleUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageViewModel get() {
    // Every provider is queried on each call, in constructor-argument order. Whether a dependency
    // is shared between view models depends on what its provider returns, not on this factory. The
    // view model itself is always new, because newInstance uses new.
    return newInstance(getMessageAndMarkAsReadUseCaseProvider.get(), getGuideImageUseCaseProvider.get(), currentGuideManagerProvider.get(), savedStateHandleProvider.get(), cancelMessageNotificationUseCaseProvider.get(), getToolbarLoginButtonInfoUseCaseProvider.get(), getMessageIdFromSavedStateHandleUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * Static equivalent of the constructor, with no checks or caching added.
   */
  public static MessageViewModel_Factory create(
      Provider<GetMessageAndMarkAsReadUseCase> getMessageAndMarkAsReadUseCaseProvider,
      Provider<GetGuideImageUseCase> getGuideImageUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CancelMessageNotificationUseCase> cancelMessageNotificationUseCaseProvider,
      Provider<GetToolbarLoginButtonInfoUseCase> getToolbarLoginButtonInfoUseCaseProvider,
      Provider<GetMessageIdFromSavedStateHandleUseCase> getMessageIdFromSavedStateHandleUseCaseProvider,
      Provider<Context> contextProvider) {
    return new MessageViewModel_Factory(getMessageAndMarkAsReadUseCaseProvider, getGuideImageUseCaseProvider, currentGuideManagerProvider, savedStateHandleProvider, cancelMessageNotificationUseCaseProvider, getToolbarLoginButtonInfoUseCaseProvider, getMessageIdFromSavedStateHandleUseCaseProvider, contextProvider);
  }

  /**
   * Passes each argument straight through, in the same position, to the MessageViewModel
   * constructor. Two of the arguments come from a SavedStateHandle-related pair: savedStateHandle
   * and a use case that reads the message id from such a handle. Both are passed separately.
   */
  public static MessageViewModel newInstance(GetMessageAndMarkAsReadUseCase getMessageAndMarkAsReadUseCase,
      GetGuideImageUseCase getGuideImageUseCase, CurrentGuideManager currentGuideManager,
      SavedStateHandle savedStateHandle,
      CancelMessageNotificationUseCase cancelMessageNotificationUseCase,
      GetToolbarLoginButtonInfoUseCase getToolbarLoginButtonInfoUseCase,
      GetMessageIdFromSavedStateHandleUseCase getMessageIdFromSavedStateHandleUseCase,
      Context context) {
    // A new MessageViewModel is created on every call, and nothing is cached here.
    return new MessageViewModel(getMessageAndMarkAsReadUseCase, getGuideImageUseCase, currentGuideManager, savedStateHandle, cancelMessageNotificationUseCase, getToolbarLoginButtonInfoUseCase, getMessageIdFromSavedStateHandleUseCase, context);
  }
}
