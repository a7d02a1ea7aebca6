/*
 * Builds OwnProfileMessagesViewModel for Dagger from three providers: the profile messages use
 * case, the current user manager and the chat client use case. get resolves each provider on every
 * call and passes the results to newInstance in constructor order. create wraps the providers
 * without resolving them. newInstance is the direct path when all three values are already at
 * hand. Whether a provider returns a shared or a fresh object depends on its binding.
 */
package com.sydato.android.feature.own_profile.messages.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.sydato.android.feature.own_profile.messages.domain.GetChatClientUseCase;
import com.sydato.android.feature.own_profile.messages.domain.GetOwnProfileMessagesUseCase;
import com.sydato.persistence.domain.CurrentUserManager;

public final class OwnProfileMessagesViewModel_Factory implements Factory {
  private final Provider getOwnProfileMessagesUseCaseProvider;

  private final Provider currentUserManagerProvider;

  private final Provider getChatClientUseCaseProvider;

  public OwnProfileMessagesViewModel_Factory(
      Provider getOwnProfileMessagesUseCaseProvider,
      Provider currentUserManagerProvider,
      Provider getChatClientUseCaseProvider) {
    this.getOwnProfileMessagesUseCaseProvider = getOwnProfileMessagesUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.getChatClientUseCaseProvider = getChatClientUseCaseProvider;
  }

  @Override
  public OwnProfileMessagesViewModel get() {
    // Resolves the providers left to right in constructor order. Each cast is unchecked until run
    // time, so a misbound provider fails here with a ClassCastException.
    return newInstance((GetOwnProfileMessagesUseCase) getOwnProfileMessagesUseCaseProvider.get(), (CurrentUserManager) currentUserManagerProvider.get(), (GetChatClientUseCase) getChatClientUseCaseProvider.get());
  }

  public static OwnProfileMessagesViewModel_Factory create(
      Provider getOwnProfileMessagesUseCaseProvider,
      Provider currentUserManagerProvider,
      Provider getChatClientUseCaseProvider) {
    return new OwnProfileMessagesViewModel_Factory(getOwnProfileMessagesUseCaseProvider, currentUserManagerProvider, getChatClientUseCaseProvider);
  }

  public static OwnProfileMessagesViewModel newInstance(
      GetOwnProfileMessagesUseCase getOwnProfileMessagesUseCase,
      CurrentUserManager currentUserManager, GetChatClientUseCase getChatClientUseCase) {
    return new OwnProfileMessagesViewModel(getOwnProfileMessagesUseCase, currentUserManager, getChatClientUseCase);
  }
}
