/*
 * Builds ConversationViewModel objects from fifteen providers: use cases for opening, closing,
 * creating, reading and sending in a conversation, plus a blocklist repository, a current-user
 * manager, a SavedStateHandle and a Context. The constructor and create store the providers
 * without resolving them. Each get() then resolves all fifteen in parameter order and passes them
 * to newInstance, which calls the ViewModel constructor. Nothing is cached, so every get()
 * produces a new ViewModel, and the dependency instances are shared or new according to what each
 * provider returns.
 */
package com.sydato.android.feature.conversation.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.domain.GetToolbarLoginButtonInfoUseCase;
import com.sydato.android.feature.conversation.domain.CloseConversationUseCase;
import com.sydato.android.feature.conversation.domain.ConvertTwilioMessageToConversationMessageUseCase;
import com.sydato.android.feature.conversation.domain.CreateConversationUseCase;
import com.sydato.android.feature.conversation.domain.FetchChatImageUseCase;
import com.sydato.android.feature.conversation.domain.GetConversationUseCase;
import com.sydato.android.feature.conversation.domain.GetUploadImageMetaDataUseCase;
import com.sydato.android.feature.conversation.domain.MarkAllMessagesAsReadUseCase;
import com.sydato.android.feature.conversation.domain.NotifyCurrentUserTypingUserCase;
import com.sydato.android.feature.conversation.domain.OpenConversationUseCase;
import com.sydato.android.feature.conversation.domain.SendMessageUseCase;
import com.sydato.attendees.blocklist.data.BlocklistRepository;
import com.sydato.persistence.domain.CurrentUserManager;

public final class ConversationViewModel_Factory implements Factory {
  private final Provider getToolbarLoginButtonInfoUseCaseProvider;

  private final Provider currentUserManagerProvider;

  /**
   * The SavedStateHandle reaches the ViewModel only through this provider. Whatever handle the
   * provider returns at the time of get() is the one the new ViewModel keeps.
   */
  private final Provider savedStateHandleProvider;

  private final Provider openConversationUseCaseProvider;

  private final Provider closeConversationUseCaseProvider;

  private final Provider blocklistRepositoryProvider;

  private final Provider getConversationUseCaseProvider;

  private final Provider markAllMessagesAsReadUseCaseProvider;

  private final Provider notifyCurrentUserTypingUseCaseProvider;

  private final Provider sendMessageUseCaseProvider;

  private final Provider getUploadImageMetaDataUseCaseProvider;

  /**
   * The ViewModel gets a converter use case directly through this provider. GetConversationUseCase
   * also receives one through its own factory. Whether these are the same instance depends on the
   * two providers.
   */
  private final Provider convertTwilioMessageToConversationMessageUseCaseProvider;

  private final Provider fetchChatImageUseCaseProvider;

  private final Provider createConversationUseCaseProvider;

  private final Provider contextProvider;

  /**
   * All fifteen parameters are raw Providers in a fixed order that matches newInstance. Putting
   * two providers in each other's place still compiles and breaks only when get() casts their
   * results.
   */
  public ConversationViewModel_Factory(
      Provider getToolbarLoginButtonInfoUseCaseProvider,
      Provider currentUserManagerProvider,
      Provider savedStateHandleProvider,
      Provider openConversationUseCaseProvider,
      Provider closeConversationUseCaseProvider,
      Provider blocklistRepositoryProvider,
      Provider getConversationUseCaseProvider,
      Provider markAllMessagesAsReadUseCaseProvider,
      Provider notifyCurrentUserTypingUseCaseProvider,
      Provider sendMessageUseCaseProvider,
      Provider getUploadImageMetaDataUseCaseProvider,
      Provider convertTwilioMessageToConversationMessageUseCaseProvider,
      Provider fetchChatImageUseCaseProvider,
      Provider createConversationUseCaseProvider,
      Provider contextProvider) {
    this.getToolbarLoginButtonInfoUseCaseProvider = getToolbarLoginButtonInfoUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.openConversationUseCaseProvider = openConversationUseCaseProvider;
    this.closeConversationUseCaseProvider = closeConversationUseCaseProvider;
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
    this.getConversationUseCaseProvider = getConversationUseCaseProvider;
    this.markAllMessagesAsReadUseCaseProvider = markAllMessagesAsReadUseCaseProvider;
    this.notifyCurrentUserTypingUseCaseProvider = notifyCurrentUserTypingUseCaseProvider;
    this.sendMessageUseCaseProvider = sendMessageUseCaseProvider;
    this.getUploadImageMetaDataUseCaseProvider = getUploadImageMetaDataUseCaseProvider;
    this.convertTwilioMessageToConversationMessageUseCaseProvider = convertTwilioMessageToConversationMessageUseCaseProvider;
    this.fetchChatImageUseCaseProvider = fetchChatImageUseCaseProvider;
    this.createConversationUseCaseProvider = createConversationUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConversationViewModel get() {
    // All fifteen providers are resolved in order before the ViewModel is constructed. If any
    // provider throws, or returns a value of the wrong type, the cast or call fails here and no
    // ViewModel is created. The providers resolved before the failing one have already done their
    // work by then.
    return newInstance((GetToolbarLoginButtonInfoUseCase) getToolbarLoginButtonInfoUseCaseProvider.get(), (CurrentUserManager) currentUserManagerProvider.get(), (SavedStateHandle) savedStateHandleProvider.get(), (OpenConversationUseCase) openConversationUseCaseProvider.get(), (CloseConversationUseCase) closeConversationUseCaseProvider.get(), (BlocklistRepository) blocklistRepositoryProvider.get(), (GetConversationUseCase) getConversationUseCaseProvider.get(), (MarkAllMessagesAsReadUseCase) markAllMessagesAsReadUseCaseProvider.get(), (NotifyCurrentUserTypingUserCase) notifyCurrentUserTypingUseCaseProvider.get(), (SendMessageUseCase) sendMessageUseCaseProvider.get(), (GetUploadImageMetaDataUseCase) getUploadImageMetaDataUseCaseProvider.get(), (ConvertTwilioMessageToConversationMessageUseCase) convertTwilioMessageToConversationMessageUseCaseProvider.get(), (FetchChatImageUseCase) fetchChatImageUseCaseProvider.get(), (CreateConversationUseCase) createConversationUseCaseProvider.get(), (Context) contextProvider.get());
  }

  public static ConversationViewModel_Factory create(
      Provider getToolbarLoginButtonInfoUseCaseProvider,
      Provider currentUserManagerProvider,
      Provider savedStateHandleProvider,
      Provider openConversationUseCaseProvider,
      Provider closeConversationUseCaseProvider,
      Provider blocklistRepositoryProvider,
      Provider getConversationUseCaseProvider,
      Provider markAllMessagesAsReadUseCaseProvider,
      Provider notifyCurrentUserTypingUseCaseProvider,
      Provider sendMessageUseCaseProvider,
      Provider getUploadImageMetaDataUseCaseProvider,
      Provider convertTwilioMessageToConversationMessageUseCaseProvider,
      Provider fetchChatImageUseCaseProvider,
      Provider createConversationUseCaseProvider,
      Provider contextProvider) {
    // A static shortcut for the constructor. It passes the providers through unchanged and in the
    // same order.
    return new ConversationViewModel_Factory(getToolbarLoginButtonInfoUseCaseProvider, currentUserManagerProvider, savedStateHandleProvider, openConversationUseCaseProvider, closeConversationUseCaseProvider, blocklistRepositoryProvider, getConversationUseCaseProvider, markAllMessagesAsReadUseCaseProvider, notifyCurrentUserTypingUseCaseProvider, sendMessageUseCaseProvider, getUploadImageMetaDataUseCaseProvider, convertTwilioMessageToConversationMessageUseCaseProvider, fetchChatImageUseCaseProvider, createConversationUseCaseProvider, contextProvider);
  }

  /**
   * Builds the ViewModel from ready-made dependencies, without any providers, in the same
   * parameter order get() uses. This is the single place where the order of arguments to the
   * ViewModel constructor is fixed.
   */
  public static ConversationViewModel newInstance(
      GetToolbarLoginButtonInfoUseCase getToolbarLoginButtonInfoUseCase,
      CurrentUserManager currentUserManager, SavedStateHandle savedStateHandle,
      OpenConversationUseCase openConversationUseCase,
      CloseConversationUseCase closeConversationUseCase, BlocklistRepository blocklistRepository,
      GetConversationUseCase getConversationUseCase,
      MarkAllMessagesAsReadUseCase markAllMessagesAsReadUseCase,
      NotifyCurrentUserTypingUserCase notifyCurrentUserTypingUseCase,
      SendMessageUseCase sendMessageUseCase,
      GetUploadImageMetaDataUseCase getUploadImageMetaDataUseCase,
      ConvertTwilioMessageToConversationMessageUseCase convertTwilioMessageToConversationMessageUseCase,
      FetchChatImageUseCase fetchChatImageUseCase,
      CreateConversationUseCase createConversationUseCase, Context context) {
    // Each argument goes straight to the ViewModel constructor, and no null checks happen here. A
    // null returned by a provider is passed on as it is.
    return new ConversationViewModel(getToolbarLoginButtonInfoUseCase, currentUserManager, savedStateHandle, openConversationUseCase, closeConversationUseCase, blocklistRepository, getConversationUseCase, markAllMessagesAsReadUseCase, notifyCurrentUserTypingUseCase, sendMessageUseCase, getUploadImageMetaDataUseCase, convertTwilioMessageToConversationMessageUseCase, fetchChatImageUseCase, createConversationUseCase, context);
  }
}
