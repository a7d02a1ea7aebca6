/*
 * Builds GetGuideFromSavedStateHandleUseCase, whose constructor takes no arguments, so the factory
 * holds no state: create() returns one shared factory from the lazily initialized InstanceHolder,
 * and each get() returns a new use case.
 */
package com.sydato.android.feature.inbox.domain;

import dagger.internal.Factory;

public final class GetGuideFromSavedStateHandleUseCase_Factory implements Factory {
  @Override
  public GetGuideFromSavedStateHandleUseCase get() {
    return newInstance();
  }

  public static GetGuideFromSavedStateHandleUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetGuideFromSavedStateHandleUseCase newInstance() {
    return new GetGuideFromSavedStateHandleUseCase();
  }

  private static final class InstanceHolder {
    private static final GetGuideFromSavedStateHandleUseCase_Factory INSTANCE = new GetGuideFromSavedStateHandleUseCase_Factory();
  }
}
