/*
 * Dagger factory for UserLikesViewModel. It keeps raw providers for a SavedStateHandle and the
 * CurrentUserManager. get() casts what they return and builds a new view model through
 * newInstance. The static create and newInstance methods either wrap the providers or construct
 * the view model directly.
 */
package com.sydato.android.feature.interact.user_likes.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.persistence.domain.CurrentUserManager;

public final class UserLikesViewModel_Factory implements Factory {
  private final Provider savedStateHandleProvider;

  private final Provider currentUserManagerProvider;

  public UserLikesViewModel_Factory(Provider savedStateHandleProvider,
      Provider currentUserManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public UserLikesViewModel get() {
    // Each call fetches both values again, so each get() builds a separate view model.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(),
        (CurrentUserManager) currentUserManagerProvider.get());
  }

  public static UserLikesViewModel_Factory create(
      Provider savedStateHandleProvider,
      Provider currentUserManagerProvider) {
    // Stores the providers only, without resolving either one.
    return new UserLikesViewModel_Factory(savedStateHandleProvider, currentUserManagerProvider);
  }

  public static UserLikesViewModel newInstance(SavedStateHandle savedStateHandle,
      CurrentUserManager currentUserManager) {
    // Direct construction that bypasses the providers.
    return new UserLikesViewModel(savedStateHandle, currentUserManager);
  }
}
