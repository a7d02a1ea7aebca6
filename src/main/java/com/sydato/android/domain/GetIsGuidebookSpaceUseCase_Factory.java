/*
 * Builds GetIsGuidebookSpaceUseCase instances for Dagger by pairing an Android Context with the
 * CurrentSpaceManager. create() stores both providers and get() reads them on each call.
 */
package com.sydato.android.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.sydato.persistence.managers.CurrentSpaceManager;

public final class GetIsGuidebookSpaceUseCase_Factory implements Factory<GetIsGuidebookSpaceUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CurrentSpaceManager> currentSpaceManagerProvider;

  public GetIsGuidebookSpaceUseCase_Factory(Provider<Context> contextProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider) {
    this.contextProvider = contextProvider;
    this.currentSpaceManagerProvider = currentSpaceManagerProvider;
  }

  @Override
  public GetIsGuidebookSpaceUseCase get() {
    // Each call resolves the Context and the space manager anew and constructs a separate use
    // case.
    return newInstance(contextProvider.get(), currentSpaceManagerProvider.get());
  }

  public static GetIsGuidebookSpaceUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider) {
    return new GetIsGuidebookSpaceUseCase_Factory(contextProvider, currentSpaceManagerProvider);
  }

  public static GetIsGuidebookSpaceUseCase newInstance(Context context,
      CurrentSpaceManager currentSpaceManager) {
    // Plain constructor call; no null check is made on either argument here.
    return new GetIsGuidebookSpaceUseCase(context, currentSpaceManager);
  }
}
