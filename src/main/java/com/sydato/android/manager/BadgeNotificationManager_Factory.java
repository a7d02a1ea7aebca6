/*
 * Supplies BadgeNotificationManager instances to Dagger from nine providers: the current guide and
 * user managers, an IO coroutine dispatcher, and use cases for alert unread counts, the alert
 * feed, chat message counts and received connect requests. The constructor only stores the
 * providers. get() resolves each one and passes the values to newInstance, which calls the
 * manager's constructor. The static create method builds the factory, and newInstance can be used
 * with values already resolved. No state is kept beyond the final provider fields.
 */
package com.sydato.android.manager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.domain.FetchNumChatMessagesUseCase;
import com.sydato.android.feature.attendee.domain.FetchReceivedConnectRequestsUseCase;
import com.sydato.android.feature.attendee.domain.GetReceivedConnectRequestsAsFlowUseCase;
import com.sydato.android.feature.own_profile.alerts.domain.FetchAlertFeedUseCase;
import com.sydato.android.feature.own_profile.alerts.domain.GetAlertUnreadCountUseCase;
import com.sydato.android.feature.own_profile.connections.domain.GetNumChatMessagesFlowUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

public final class BadgeNotificationManager_Factory implements Factory<BadgeNotificationManager> {
  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  /**
   * Supplies the dispatcher passed to the manager as ioDispatcher; which dispatcher arrives
   * depends on the binding that feeds this provider, not on this class.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * The unread-count use case and the feed-fetch use case for alerts are supplied by separate
   * providers and stay separate arguments of the manager.
   */
  private final Provider<GetAlertUnreadCountUseCase> getAlertUnreadCountUseCaseProvider;

  private final Provider<FetchAlertFeedUseCase> fetchAlertFeedUseCaseProvider;

  /**
   * Chat counts come as a pair, a fetch use case and a flow use case. Each has its own type, so a
   * misordered argument fails at compile time rather than at runtime.
   */
  private final Provider<FetchNumChatMessagesUseCase> fetchNumChatMessagesUseCaseProvider;

  private final Provider<GetNumChatMessagesFlowUseCase> getNumChatMessagesFlowUseCaseProvider;

  /**
   * Connect requests follow the same fetch/flow pairing, with the flow provider placed before the
   * fetch provider in every parameter list here.
   */
  private final Provider<GetReceivedConnectRequestsAsFlowUseCase> getReceivedConnectRequestsAsFlowUseCaseProvider;

  private final Provider<FetchReceivedConnectRequestsUseCase> fetchReceivedConnectRequestsUseCaseProvider;

  /**
   * Stores the providers without calling get(), so building the factory resolves no dependency.
   */
  public BadgeNotificationManager_Factory(Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetAlertUnreadCountUseCase> getAlertUnreadCountUseCaseProvider,
      Provider<FetchAlertFeedUseCase> fetchAlertFeedUseCaseProvider,
      Provider<FetchNumChatMessagesUseCase> fetchNumChatMessagesUseCaseProvider,
      Provider<GetNumChatMessagesFlowUseCase> getNumChatMessagesFlowUseCaseProvider,
      Provider<GetReceivedConnectRequestsAsFlowUseCase> getReceivedConnectRequestsAsFlowUseCaseProvider,
      Provider<FetchReceivedConnectRequestsUseCase> fetchReceivedConnectRequestsUseCaseProvider) {
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getAlertUnreadCountUseCaseProvider = getAlertUnreadCountUseCaseProvider;
    this.fetchAlertFeedUseCaseProvider = fetchAlertFeedUseCaseProvider;
    this.fetchNumChatMessagesUseCaseProvider = fetchNumChatMessagesUseCaseProvider;
    this.getNumChatMessagesFlowUseCaseProvider = getNumChatMessagesFlowUseCaseProvider;
    this.getReceivedConnectRequestsAsFlowUseCaseProvider = getReceivedConnectRequestsAsFlowUseCaseProvider;
    this.fetchReceivedConnectRequestsUseCaseProvider = fetchReceivedConnectRequestsUseCaseProvider;
  }

  @Override
  public BadgeNotificationManager get() {
    // Resolves all nine providers in constructor order and builds a new manager on every call, so
    // repeated calls return distinct managers.
    return newInstance(currentGuideManagerProvider.get(), currentUserManagerProvider.get(), ioDispatcherProvider.get(), getAlertUnreadCountUseCaseProvider.get(), fetchAlertFeedUseCaseProvider.get(), fetchNumChatMessagesUseCaseProvider.get(), getNumChatMessagesFlowUseCaseProvider.get(), getReceivedConnectRequestsAsFlowUseCaseProvider.get(), fetchReceivedConnectRequestsUseCaseProvider.get());
  }

  public static BadgeNotificationManager_Factory create(
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetAlertUnreadCountUseCase> getAlertUnreadCountUseCaseProvider,
      Provider<FetchAlertFeedUseCase> fetchAlertFeedUseCaseProvider,
      Provider<FetchNumChatMessagesUseCase> fetchNumChatMessagesUseCaseProvider,
      Provider<GetNumChatMessagesFlowUseCase> getNumChatMessagesFlowUseCaseProvider,
      Provider<GetReceivedConnectRequestsAsFlowUseCase> getReceivedConnectRequestsAsFlowUseCaseProvider,
      Provider<FetchReceivedConnectRequestsUseCase> fetchReceivedConnectRequestsUseCaseProvider) {
    // Static entry point with the same parameter order as the constructor; it only forwards to it.
    return new BadgeNotificationManager_Factory(currentGuideManagerProvider, currentUserManagerProvider, ioDispatcherProvider, getAlertUnreadCountUseCaseProvider, fetchAlertFeedUseCaseProvider, fetchNumChatMessagesUseCaseProvider, getNumChatMessagesFlowUseCaseProvider, getReceivedConnectRequestsAsFlowUseCaseProvider, fetchReceivedConnectRequestsUseCaseProvider);
  }

  public static BadgeNotificationManager newInstance(CurrentGuideManager currentGuideManager,
      CurrentUserManager currentUserManager, CoroutineDispatcher ioDispatcher,
      GetAlertUnreadCountUseCase getAlertUnreadCountUseCase,
      FetchAlertFeedUseCase fetchAlertFeedUseCase,
      FetchNumChatMessagesUseCase fetchNumChatMessagesUseCase,
      GetNumChatMessagesFlowUseCase getNumChatMessagesFlowUseCase,
      GetReceivedConnectRequestsAsFlowUseCase getReceivedConnectRequestsAsFlowUseCase,
      FetchReceivedConnectRequestsUseCase fetchReceivedConnectRequestsUseCase) {
    // The argument order must match BadgeNotificationManager's constructor exactly. A change there
    // needs matching edits here, in get() and in create, or the code stops compiling wherever the
    // types differ.
    return new BadgeNotificationManager(currentGuideManager, currentUserManager, ioDispatcher, getAlertUnreadCountUseCase, fetchAlertFeedUseCase, fetchNumChatMessagesUseCase, getNumChatMessagesFlowUseCase, getReceivedConnectRequestsAsFlowUseCase, fetchReceivedConnectRequestsUseCase);
  }
}
