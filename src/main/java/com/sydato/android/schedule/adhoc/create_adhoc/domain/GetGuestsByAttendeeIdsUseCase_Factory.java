/*
 * Dagger factory that builds GetGuestsByAttendeeIdsUseCase from five providers: an IO coroutine
 * dispatcher, a Context, a BlocklistRepository, a CurrentUserManager and a CurrentGuideManager.
 * create stores the providers in a new factory. get resolves all five and passes them to
 * newInstance, which calls the use case constructor in the same order.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.attendees.blocklist.data.BlocklistRepository;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGuestsByAttendeeIdsUseCase_Factory implements Factory<GetGuestsByAttendeeIdsUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  /**
   * The field name spells "blockList" while the type is BlocklistRepository; the spelling is
   * consistent across the constructor, create and newInstance.
   */
  private final Provider<BlocklistRepository> blockListRepositoryProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  public GetGuestsByAttendeeIdsUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider,
      Provider<BlocklistRepository> blockListRepositoryProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.blockListRepositoryProvider = blockListRepositoryProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public GetGuestsByAttendeeIdsUseCase get() {
    // Providers are resolved in declaration order on each call, and a new use case is constructed
    // every time; nothing is cached in the factory.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get(), blockListRepositoryProvider.get(), currentUserManagerProvider.get(), currentGuideManagerProvider.get());
  }

  public static GetGuestsByAttendeeIdsUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider,
      Provider<BlocklistRepository> blockListRepositoryProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    // Only stores the providers; none of them is resolved until get is called.
    return new GetGuestsByAttendeeIdsUseCase_Factory(ioDispatcherProvider, contextProvider, blockListRepositoryProvider, currentUserManagerProvider, currentGuideManagerProvider);
  }

  /**
   * Static construction path taking ready values instead of providers. The argument order here
   * must stay aligned with both get and the use case constructor.
   */
  public static GetGuestsByAttendeeIdsUseCase newInstance(CoroutineDispatcher ioDispatcher, Context context,
      BlocklistRepository blockListRepository, CurrentUserManager currentUserManager,
      CurrentGuideManager currentGuideManager) {
    return new GetGuestsByAttendeeIdsUseCase(ioDispatcher, context, blockListRepository, currentUserManager, currentGuideManager);
  }
}
