/*
 * Supplies GetIsCurrentUserPublicForCurrentGuideUseCase instances whose only dependency is a
 * PublicVisibilityRepo rather than the AttendeesRepo. get resolves the repo provider each time and
 * passes the result to newInstance, so one factory can hand out many use case objects.
 */
package com.sydato.attendees.domain;

import com.sydato.attendees.repo.PublicVisibilityRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetIsCurrentUserPublicForCurrentGuideUseCase_Factory implements Factory {
  private final Provider<PublicVisibilityRepo> publicVisibilityRepoProvider;

  public GetIsCurrentUserPublicForCurrentGuideUseCase_Factory(
      Provider<PublicVisibilityRepo> publicVisibilityRepoProvider) {
    this.publicVisibilityRepoProvider = publicVisibilityRepoProvider;
  }

  @Override
  public GetIsCurrentUserPublicForCurrentGuideUseCase get() {
    // Creates a new use case on every call; the repo it receives is whatever the provider returns.
    return newInstance(publicVisibilityRepoProvider.get());
  }

  public static GetIsCurrentUserPublicForCurrentGuideUseCase_Factory create(
      Provider<PublicVisibilityRepo> publicVisibilityRepoProvider) {
    return new GetIsCurrentUserPublicForCurrentGuideUseCase_Factory(publicVisibilityRepoProvider);
  }

  public static GetIsCurrentUserPublicForCurrentGuideUseCase newInstance(
      PublicVisibilityRepo publicVisibilityRepo) {
    return new GetIsCurrentUserPublicForCurrentGuideUseCase(publicVisibilityRepo);
  }
}
