package com.sydato.android.feature.interact.user_likes.vm;

import D3.d_2;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.persistence.domain.CurrentUserManager;

/**
 * Each get() pulls a SavedStateHandle and user manager from the providers and builds a new view
 * model.
 */
public final class UserLikesViewModel_Factory implements d_2 {
  private final d_2 savedStateHandleProvider;

  private final d_2 currentUserManagerProvider;

  public UserLikesViewModel_Factory(d_2 savedStateHandleProvider,
      d_2 currentUserManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public UserLikesViewModel get() {
    // Casts are unchecked, so a provider of another type fails here with ClassCastException.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(),
        (CurrentUserManager) currentUserManagerProvider.get());
  }

  public static UserLikesViewModel_Factory create(
      d_2 savedStateHandleProvider,
      d_2 currentUserManagerProvider) {
    return new UserLikesViewModel_Factory(savedStateHandleProvider, currentUserManagerProvider);
  }

  public static UserLikesViewModel newInstance(SavedStateHandle savedStateHandle,
      CurrentUserManager currentUserManager) {
    return new UserLikesViewModel(savedStateHandle, currentUserManager);
  }
}
