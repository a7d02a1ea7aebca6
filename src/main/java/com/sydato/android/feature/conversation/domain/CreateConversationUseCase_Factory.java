/*
 * Builds CreateConversationUseCase objects from four providers: ChatApi, Context,
 * CurrentGuideManager and an IO CoroutineDispatcher. get() resolves all four on every call and
 * hands them to newInstance. create is a static equivalent of the constructor, and newInstance
 * builds the use case directly from ready values without any providers.
 */
package com.sydato.android.feature.conversation.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.rest.api.ChatApi;
import com.sydato.persistence.managers.CurrentGuideManager;

public final class CreateConversationUseCase_Factory implements Factory {
  private final Provider chatApiProvider;

  private final Provider contextProvider;

  private final Provider currentGuideManagerProvider;

  private final Provider ioDispatcherProvider;

  public CreateConversationUseCase_Factory(Provider chatApiProvider,
      Provider contextProvider, Provider currentGuideManagerProvider,
      Provider ioDispatcherProvider) {
    this.chatApiProvider = chatApiProvider;
    this.contextProvider = contextProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CreateConversationUseCase get() {
    // Providers are resolved left to right in constructor order. A failure or a wrongly typed
    // value from any one of them stops construction, and no use case is returned.
    return newInstance((ChatApi) chatApiProvider.get(), (Context) contextProvider.get(), (CurrentGuideManager) currentGuideManagerProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static CreateConversationUseCase_Factory create(Provider chatApiProvider,
      Provider contextProvider, Provider currentGuideManagerProvider,
      Provider ioDispatcherProvider) {
    // The arguments are positional raw Providers, so swapping two of them still compiles and fails
    // only when get() casts the result.
    return new CreateConversationUseCase_Factory(chatApiProvider, contextProvider, currentGuideManagerProvider, ioDispatcherProvider);
  }

  public static CreateConversationUseCase newInstance(ChatApi chatApi, Context context,
      CurrentGuideManager currentGuideManager, CoroutineDispatcher ioDispatcher) {
    return new CreateConversationUseCase(chatApi, context, currentGuideManager, ioDispatcher);
  }
}
