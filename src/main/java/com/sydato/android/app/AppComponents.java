/*
 * Wires the app's objects together as a chain of nested components, each holding a link to its
 * parent: a view model, view or fragment component reaches app-wide objects through its activity
 * or retained component and then SingletonC. App-wide repositories are cached in SingletonC behind
 * synchronized lazy getters, while use cases, profile launchers and most data sources are built
 * fresh for each injection or view model. Hilt asks ActivityRetainedC for the key set and builder,
 * and ViewModelC answers with one provider per class, so VIEW_MODELS and getHiltViewModelMap must
 * list the same classes.
 */
package com.sydato.android.app;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

// social
import com.sydato.attendees.AttendeesApi;
import com.sydato.attendees.PublicVisibilityApi;
import com.sydato.attendees.blocklist.data.BlocklistRemoteDataSource;
import com.sydato.attendees.blocklist.data.BlocklistRepository;
import com.sydato.attendees.blocklist.domain.GetBannedUserUseCase;
import com.sydato.attendees.blocklist.domain.GetOthersBlockedUserUseCase;
import com.sydato.attendees.blocklist.domain.GetUserBlockedOthersUseCase;
import com.sydato.attendees.blocklist.vm.BlocklistViewModel;
import com.sydato.attendees.blocklist.vm.BlocklistViewModel_Factory;
import com.sydato.attendees.domain.CancelConnectRequestUseCase;
import com.sydato.attendees.domain.FetchAttendeesUseCase;
import com.sydato.attendees.domain.FetchConnectionsUseCase;
import com.sydato.attendees.domain.FetchReceivedConnectRequestsUseCase;
import com.sydato.attendees.domain.FetchSuggestedConnectionsUseCase;
import com.sydato.attendees.domain.GetAttendeesWithConnectionTypeUseCase;
import com.sydato.attendees.domain.GetInterestsUseCase;
import com.sydato.attendees.domain.GetIsCurrentUserPublicForCurrentGuideUseCase_Factory;
import com.sydato.attendees.domain.GetShouldShowCompleteProfileBannerUseCase_Factory;
import com.sydato.attendees.domain.MarkCompleteProfileBannerAsShownUseCase_Factory;
import com.sydato.attendees.domain.RemoveSuggestedConnectionUseCase_Factory;
import com.sydato.attendees.domain.SendConnectRequestUseCase_Factory;
import com.sydato.attendees.domain.SetCurrentUserPublicForCurrentGuideUseCase_Factory;
import com.sydato.attendees.repo.AttendeesLocalDataSource;
import com.sydato.attendees.repo.AttendeesRemoteDataSource;
import com.sydato.attendees.repo.AttendeesRepo;
import com.sydato.attendees.repo.AttendeesRepo_Factory;
import com.sydato.attendees.repo.PublicVisibilityRepo;
import com.sydato.attendees.repo.PublicVisibilityRepo_Factory;
import com.sydato.attendees.view.AttendeeItemView;
import com.sydato.attendees.view.AttendeeItemView_GeneratedInjector;
import com.sydato.attendees.vm.AttendeesActivityViewModel;
import com.sydato.attendees.vm.AttendeesActivityViewModel_Factory;
import com.sydato.attendees.vm.AttendeesListFragmentViewModel;
import com.sydato.attendees.vm.AttendeesListFragmentViewModel_Factory;
import com.sydato.attendees.vm.ConnectionsViewModel;
import com.sydato.attendees.vm.ConnectionsViewModel_Factory;
import com.sydato.attendees.vm.SendConnectRequestViewModel;
import com.sydato.attendees.vm.SendConnectRequestViewModel_Factory;
import com.sydato.chat.conversation.ConversationActivity;
import com.sydato.chat.conversation.ConversationActivity_GeneratedInjector;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;
import com.sydato.rest.rest.RetrofitProvider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The Hilt components of the app, written by hand in place of the ones Hilt's processor would
 * generate (no processor runs). The checked-in Hilt_* classes find them through the application:
 * singleton, then per activity the retained component (which outlives configuration changes), the
 * activity, its fragments and views, and one view-model component per Hilt view model. Each level
 * implements the *_GeneratedInjector of the classes of its kind that are in the build and builds
 * their objects through the checked-in *_Factory classes or constructors; the view-model level
 * lists the Hilt view models in the build.
 */
public final class AppComponents {

    /**
     * Private, so the class is only a namespace for the component types and is never instantiated.
     */
    private AppComponents() {
    }

    /**
     * The root of the chain, one per application, so everything it caches lives as long as the
     * process. Its retainedComponentBuilder starts every activity's chain, which is why the lower
     * components keep a link back here and read app-wide objects through it.
     */
    public static final class SingletonC implements SingletonComponent, GeneratedComponent,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            // every Hilt fragment asks for it when attached
            dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {

        /**
         * The application, used as the Context or Application argument of every app-wide object
         * and of many view models below; set once in the constructor.
         */
        final GuidebookApplication application;

        SingletonC(GuidebookApplication application) {
            this.application = application;
        }

        // no flag disables the fragments' getContext() fix (an empty set: the fix stays on)
        @Override
        public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
            return java.util.Collections.emptySet();
        }

        // auth: the account API, its repository and the account managers, one each for the app
        private com.sydato.android.repo.AccountRepo accountRepo;
        /**
         * Cached fields: each starts null, is filled by its getter on first use, and is never
         * replaced.
         */
        private com.sydato.android.manager.AccountManager accountManager;
        private com.sydato.android.registration.SignUpMetrics signUpMetrics;

        /**
         * The first call builds the repository and later calls return it; being synchronized on
         * this SingletonC, two threads asking at the same moment can't build two. The remote data
         * source gets its own AccountApi from RetrofitProvider plus the application, and both it
         * and the repository run on the IO dispatcher.
         */
        synchronized com.sydato.android.repo.AccountRepo accountRepo() {
            if (accountRepo == null) {
                accountRepo = com.sydato.android.repo.AccountRepo_Factory.newInstance(application,
                        com.sydato.android.repo.datasource.AccountRemoteDataSource_Factory.newInstance(
                                com.sydato.rest.rest.RetrofitProvider.newBuilderApi(com.sydato.android.rest.api.AccountApi.class),
                                application, kotlinx.coroutines.Dispatchers.getIO()),
                        kotlinx.coroutines.Dispatchers.getIO());
            }
            return accountRepo;
        }

        /**
         * One AccountManager for the app, built from the application; the auth, settings and
         * container view models and the magic-link fragment's email check all receive this same
         * instance.
         */
        synchronized com.sydato.android.manager.AccountManager accountManager() {
            if (accountManager == null) {
                accountManager = new com.sydato.android.manager.AccountManager(application);
            }
            return accountManager;
        }

        /**
         * The analytics module's provider runs once; the login, sign-up, magic-link and
         * complete-profile view models then share the cached metrics object.
         */
        synchronized com.sydato.android.registration.SignUpMetrics signUpMetrics() {
            if (signUpMetrics == null) {
                signUpMetrics = com.sydato.android.di.AnalyticsModule.INSTANCE.providesSignUpMetrics();
            }
            return signUpMetrics;
        }

        // attendees: the attendees' repositories and what they are built from
        private CurrentGuideManager attendeesCurrentGuideManager;
        /**
         * The attendee objects' cache; these repositories depend on one another, so their getters
         * call each other and build in dependency order on first use.
         */
        private CurrentUserManager attendeesCurrentUserManager;
        private AttendeesApi attendeesApi;
        private BlocklistRepository blocklistRepository;
        private AttendeesRepo attendeesRepo;
        private PublicVisibilityRepo publicVisibilityRepo;

        /**
         * Neither cached nor synchronized: it returns Dispatchers.IO, one shared object, so every
         * repository, use case and view model given it works on the same pool.
         */
        CoroutineDispatcher ioDispatcher() {
            return Dispatchers.getIO();
        }

        // Public: whoever opens a guide refreshes this one's connect state.
        public synchronized CurrentGuideManager attendeesCurrentGuideManager() {
            // Built with no arguments on first use. This one instance goes to repositories,
            // profile launchers, views and most view models, so they all read the same
            // current-guide state.
            if (attendeesCurrentGuideManager == null) {
                attendeesCurrentGuideManager = new CurrentGuideManager();
            }
            return attendeesCurrentGuideManager;
        }

        /**
         * Built with no arguments on first use and shared like the guide manager: the blocklist,
         * the attendee repositories, the launchers and many view models hold this one instance.
         */
        synchronized CurrentUserManager attendeesCurrentUserManager() {
            if (attendeesCurrentUserManager == null) {
                attendeesCurrentUserManager = new CurrentUserManager();
            }
            return attendeesCurrentUserManager;
        }

        /**
         * One AttendeesApi, used by both the blocklist's remote source and the attendee
         * repository's remote source.
         */
        synchronized AttendeesApi attendeesApi() {
            if (attendeesApi == null) {
                attendeesApi = RetrofitProvider.newBuilderApi(AttendeesApi.class);
            }
            return attendeesApi;
        }

        /**
         * Reached from attendeesRepo while that getter already holds this component's lock; Java's
         * synchronized is reentrant on the same object, so the nested call doesn't block.
         */
        synchronized BlocklistRepository blocklistRepository() {
            if (blocklistRepository == null) {
                // One remote source serves all three blocklist use cases, each on IO, and the
                // repository also holds the shared user and guide managers. This same repository
                // goes to AttendeesRepo, AlbumPhotoView, BlocklistViewModel and the meeting
                // screens.
                BlocklistRemoteDataSource remote = new BlocklistRemoteDataSource(attendeesApi());
                blocklistRepository = new BlocklistRepository(new GetBannedUserUseCase(remote, ioDispatcher()),
                        new GetUserBlockedOthersUseCase(remote, ioDispatcher()), new GetOthersBlockedUserUseCase(remote, ioDispatcher()),
                        attendeesCurrentUserManager(), attendeesCurrentGuideManager());
            }
            return blocklistRepository;
        }

        synchronized AttendeesRepo attendeesRepo() {
            if (attendeesRepo == null) {
                // Calls blocklistRepository(), attendeesApi() and the managers, so the first call
                // here may build all of them. The remote and local data sources are created only
                // here and reached afterwards through the repository.
                attendeesRepo = AttendeesRepo_Factory.newInstance(
                        new AttendeesRemoteDataSource(attendeesCurrentGuideManager(), attendeesApi()),
                        new AttendeesLocalDataSource(attendeesCurrentGuideManager(), application, attendeesCurrentUserManager(), ioDispatcher()),
                        blocklistRepository(), ioDispatcher(), attendeesCurrentUserManager());
            }
            return attendeesRepo;
        }

        synchronized PublicVisibilityRepo publicVisibilityRepo() {
            if (publicVisibilityRepo == null) {
                // Gets its own PublicVisibilityApi on first build, with IO and the shared guide
                // manager; the attendee list's visibility use cases all run over this one
                // instance.
                publicVisibilityRepo = PublicVisibilityRepo_Factory.newInstance(
                        RetrofitProvider.newBuilderApi(PublicVisibilityApi.class), ioDispatcher(), attendeesCurrentGuideManager());
            }
            return publicVisibilityRepo;
        }

        // poi: the ratings repository (the server's ratings, the user's own kept on the device)
        private com.sydato.android.repo.RateRepo rateRepo;

        synchronized com.sydato.android.repo.RateRepo rateRepo() {
            if (rateRepo == null) {
                // Ratings combine a local source on the application with a remote source over
                // RateApi; the general info, custom list item and session details view models
                // build their rating use cases over this one repository.
                rateRepo = new com.sydato.android.repo.RateRepo(ioDispatcher(),
                        new com.sydato.android.repo.datasource.RateLocalDataSource(application),
                        new com.sydato.android.repo.datasource.RateRemoteDataSource(
                                RetrofitProvider.newBuilderApi(com.sydato.android.network.RateApi.class)));
            }
            return rateRepo;
        }

        // inbox: the to-do repository (the app database's to-do lists)
        private com.sydato.android.repo.TodoRepo todoRepo;

        synchronized com.sydato.android.repo.TodoRepo todoRepo() {
            if (todoRepo == null) {
                // Only a local source on the application; the to-do, custom list items and custom
                // list item view models build their use cases over this same repository.
                todoRepo = new com.sydato.android.repo.TodoRepo(
                        new com.sydato.android.repo.datasource.TodoLocalDataSource(application), ioDispatcher());
            }
            return todoRepo;
        }

        // inbox: the guide messages (the app database's, fetched from the server)
        private com.sydato.android.repo.MessagesRepo messagesRepo;

        synchronized com.sydato.android.repo.MessagesRepo messagesRepo() {
            if (messagesRepo == null) {
                // Built from a local source on the application and a remote source made through
                // its factory on IO; in the map below only InboxFragmentViewModel uses it.
                messagesRepo = com.sydato.android.repo.MessagesRepo_Factory.newInstance(
                        new com.sydato.android.repo.MessagesLocalDataSource(application),
                        com.sydato.android.repo.MessagesRemoteDataSource_Factory.newInstance(application, ioDispatcher()),
                        ioDispatcher());
            }
            return messagesRepo;
        }

        // adhoc: the meeting invitations (answered on the server, kept in the app database)
        private com.sydato.android.repo.MeetingInvitationRepo meetingInvitationRepo;

        synchronized com.sydato.android.repo.MeetingInvitationRepo meetingInvitationRepo() {
            if (meetingInvitationRepo == null) {
                // Invitations are answered through a remote source over MeetingInvitationApi and
                // kept through a local source on IO; the schedule fragment's accept and decline
                // use cases share this cached repository.
                meetingInvitationRepo = com.sydato.android.repo.MeetingInvitationRepo_Factory.newInstance(
                        new com.sydato.android.repo.datasource.MeetingInvitationRemoteDataSource(
                                RetrofitProvider.newBuilderApi(com.sydato.android.rest.api.MeetingInvitationApi.class)),
                        com.sydato.android.repo.datasource.MeetingInvitationLocalDataSource_Factory.newInstance(application, ioDispatcher()),
                        ioDispatcher(), application);
            }
            return meetingInvitationRepo;
        }

        // session cards: the schedule connections (the user's connections attending the guide's sessions)
        private com.sydato.android.repo.ScheduleRepo scheduleRepo;

        synchronized com.sydato.android.repo.ScheduleRepo scheduleRepo() {
            if (scheduleRepo == null) {
                // Unlike the other repositories, its API comes from ApiUtil.newApi with the
                // application rather than from RetrofitProvider.
                scheduleRepo = com.sydato.android.repo.ScheduleRepo_Factory.newInstance(ioDispatcher(),
                        com.sydato.rest.ApiUtil.newApi(application, com.sydato.android.network.LegacyAccountApi.class), application);
            }
            return scheduleRepo;
        }

        com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase refreshScheduleConnectionsUseCase() {
            // Not cached: each call wraps a new use case around the one cached ScheduleRepo, so
            // the schedule container and each registration view model get their own use case over
            // the same repository.
            return com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase_Factory.newInstance(ioDispatcher(), scheduleRepo());
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // A new builder per call. Whatever holder was set before build goes to the new
            // retained component along with this singleton; if none was set, null goes.
            return new ActivityRetainedComponentBuilder() {
                private SavedStateHandleHolder holder;

                @Override
                public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
                    this.holder = savedStateHandleHolder;
                    return this;
                }

                @Override
                public ActivityRetainedComponent build() {
                    // SingletonC.this is the parent link the retained component, and every
                    // component below it, uses to reach app-wide objects.
                    return new ActivityRetainedC(SingletonC.this, holder);
                }
            };
        }
    }

    /**
     * One per activity, kept across configuration changes, so its view model setup outlives a
     * rotated activity. Activity components hang below it, and every view model is built from its
     * builder.
     */
    public static final class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

        final SingletonC singleton;
        final SavedStateHandleHolder savedStateHandleHolder;
        /**
         * Created with the component and handed to Hilt as its retained lifecycle, so each
         * retained component has its own.
         */
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        ActivityRetainedC(SingletonC singleton, SavedStateHandleHolder savedStateHandleHolder) {
            this.singleton = singleton;
            this.savedStateHandleHolder = savedStateHandleHolder;
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each activity instance, including one recreated after a rotation, gets a new
            // ActivityC, all under this same retained component.
            return new ActivityComponentBuilder() {
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityC(ActivityRetainedC.this, activity);
                }
            };
        }

        ViewModelComponentBuilder viewModelComponentBuilder() {
            // A new builder per call. Hilt sets a view model's SavedStateHandle and lifecycle and
            // calls build, giving a ViewModelC that belongs to that one view model.
            return new ViewModelComponentBuilder() {
                private SavedStateHandle savedStateHandle;
                private ViewModelLifecycle viewModelLifecycle;

                @Override
                public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                    this.savedStateHandle = handle;
                    return this;
                }

                @Override
                public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                    this.viewModelLifecycle = lifecycle;
                    return this;
                }

                @Override
                public ViewModelComponent build() {
                    // The new component links back to this retained component, from which its
                    // providers reach the singleton.
                    return new ViewModelC(ActivityRetainedC.this, savedStateHandle, viewModelLifecycle);
                }
            };
        }

        DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory() {
            // A new factory object per call, made from the key set and a fresh view model builder;
            // ActivityC and FragmentC both come here, so an activity and its fragments agree on
            // which classes are Hilt view models.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), viewModelComponentBuilder());
        }

        /**
         * Every class in VIEW_MODELS maps to TRUE, so the 41 classes there give 41 keys; the map
         * is rebuilt on each call. A class missing from the array gets no key, so Hilt's factory
         * leaves it to the default factory instead of looking in getHiltViewModelMap.
         */
        Map<Class<?>, Boolean> viewModelKeys() {
            Map<Class<?>, Boolean> keys = new HashMap<>();
            for (Class<?> viewModel : ViewModelC.VIEW_MODELS) {
                keys.put(viewModel, Boolean.TRUE);
            }
            return keys;
        }
    }

    /**
     * One per activity instance. Each listed activity's Hilt_* base casts this component to its
     * *_GeneratedInjector and calls the inject method, so every listed interface must be
     * implemented, with an empty body when the activity has no injected members.
     */
    public static final class ActivityC implements ActivityComponent, GeneratedComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            // hiltViewModel() in Compose
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            // auth
            com.sydato.android.auth.view.AuthActivity_GeneratedInjector,
            // Chat
            ConversationActivity_GeneratedInjector,
            // social
            com.sydato.attendees.view.AttendeesActivity_GeneratedInjector,
            com.sydato.attendees.publicprofile.ProfileActivity_GeneratedInjector,
            // home: the own profile and settings screens the home screen reaches
            com.sydato.android.feature.own_profile.view.OwnProfileActivity_GeneratedInjector,
            com.sydato.android.feature.own_profile.view.OwnProfileSearchConnectionsActivity_GeneratedInjector,
            com.sydato.android.feature.edit_settings.view.EditSettingsActivity_GeneratedInjector,
            // container: the guide container
            com.sydato.android.app.activity.guide.container.ContainerActivity_GeneratedInjector,
            // schedule
            com.sydato.android.schedule.ScheduleActivity_GeneratedInjector,
            // inbox
            com.sydato.android.feature.todo.TodoActivity_GeneratedInjector,
            com.sydato.android.feature.inbox.view.InboxActivity_GeneratedInjector,
            // attendance: the guide check-in scanner
            com.sydato.android.admin.attendance_verification.activity.GuideAttendanceVerificationActivity_GeneratedInjector,
            com.sydato.android.session_verification.EmailVerificationActivity_GeneratedInjector,
            // attendees: the attendee badge
            com.sydato.android.identity.IdentityActivity_GeneratedInjector,
            // poi
            com.sydato.android.app.activity.guide.details.poi.GeneralInfoActivity_GeneratedInjector,
            com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity_GeneratedInjector,
            com.sydato.android.feature.custom_list_items.CustomListItemsActivity_GeneratedInjector,
            // feed
            com.sydato.android.app.activity.FeedActivity_GeneratedInjector,
            com.sydato.android.feed.create_post.CreatePostActivity_GeneratedInjector,
            com.sydato.android.feed.PostDetailActivity_GeneratedInjector,
            com.sydato.android.feed.UserLikesActivity_GeneratedInjector,
            // photos
            com.sydato.android.feature.photos.album.AlbumActivity_GeneratedInjector,
            com.sydato.android.feature.photos.gallery.GalleryActivity_GeneratedInjector,
            // session: the session screen and a meeting's guests
            com.sydato.android.schedule.details.SessionActivity_GeneratedInjector,
            com.sydato.android.app.activity.guide.details.ViewAllGuestActivity_GeneratedInjector,
            // adhoc: the meeting form, its guest and place pickers
            com.sydato.android.schedule.adhoc.create_adhoc.CreateAdhocSessionActivity_GeneratedInjector,
            com.sydato.android.schedule.adhoc.guest_select.AdHocGuestSelectActivity_GeneratedInjector,
            com.sydato.android.schedule.adhoc.select_location.AdHocLocationSelectActivity_GeneratedInjector {

        // The parent link; every inject method that builds something reaches app-wide objects
        // through retained.singleton.
        final ActivityRetainedC retained;
        final Activity activity;

        // feed: post details opens profiles through the launcher; the others have no injected members
        @Override
        public void injectFeedActivity(com.sydato.android.app.activity.FeedActivity feedActivity) {
        }

        @Override
        public void injectCreatePostActivity(com.sydato.android.feed.create_post.CreatePostActivity createPostActivity) {
        }

        // A new PublicProfileLauncher per injected activity, built from the app-wide guide and
        // user managers, so profiles opened from a post see the same current guide and user as the
        // rest of the app.
        @Override
        public void injectPostDetailActivity(com.sydato.android.feed.PostDetailActivity postDetailActivity) {
            SingletonC singleton = retained.singleton;
            com.sydato.android.feed.PostDetailActivity_MembersInjector.injectPublicProfileLauncher(postDetailActivity,
                    com.sydato.attendees.publicprofile.PublicProfileLauncher_Factory.newInstance(
                            singleton.attendeesCurrentGuideManager(), singleton.attendeesCurrentUserManager()));
        }

        @Override
        public void injectUserLikesActivity(com.sydato.android.feed.UserLikesActivity userLikesActivity) {
        }

        // photos: the album and the gallery have no injected members
        @Override
        public void injectAlbumActivity(com.sydato.android.feature.photos.album.AlbumActivity albumActivity) {
        }

        @Override
        public void injectGalleryActivity(com.sydato.android.feature.photos.gallery.GalleryActivity galleryActivity) {
        }

        // Chat: the conversation screen has no injected members.
        @Override
        public void injectConversationActivity(ConversationActivity conversationActivity) {
        }

        ActivityC(ActivityRetainedC retained, Activity activity) {
            this.retained = retained;
            this.activity = activity;
        }

        // attendees: the attendees screen and the public profile have no injected fields
        @Override
        public void injectAttendeesActivity(com.sydato.attendees.view.AttendeesActivity attendeesActivity) {
        }

        @Override
        public void injectProfileActivity(com.sydato.attendees.publicprofile.ProfileActivity profileActivity) {
        }

        // home: only the connections search opens profiles, through the
        // launcher
        @Override
        public void injectOwnProfileActivity(com.sydato.android.feature.own_profile.view.OwnProfileActivity ownProfileActivity) {
        }

        // Built the same way as the post details launcher: a new launcher per injected search
        // screen, over the shared managers.
        @Override
        public void injectOwnProfileSearchConnectionsActivity(com.sydato.android.feature.own_profile.view.OwnProfileSearchConnectionsActivity activity) {
            SingletonC singleton = retained.singleton;
            com.sydato.android.feature.own_profile.view.OwnProfileSearchConnectionsActivity_MembersInjector.injectPublicProfileLauncher(activity,
                    com.sydato.attendees.publicprofile.PublicProfileLauncher_Factory.newInstance(
                            singleton.attendeesCurrentGuideManager(), singleton.attendeesCurrentUserManager()));
        }

        @Override
        public void injectEditSettingsActivity(com.sydato.android.feature.edit_settings.view.EditSettingsActivity editSettingsActivity) {
        }

        // poi: the info page has no injected members
        @Override
        public void injectGeneralInfoActivity(com.sydato.android.app.activity.guide.details.poi.GeneralInfoActivity activity) {
        }

        @Override
        public void injectCustomListItemActivity(com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity activity) {
        }

        @Override
        public void injectCustomListItemsActivity(com.sydato.android.feature.custom_list_items.CustomListItemsActivity activity) {
        }

        // container: the guide container has no injected fields
        @Override
        public void injectContainerActivity(com.sydato.android.app.activity.guide.container.ContainerActivity containerActivity) {
        }

        // schedule: no injected fields
        @Override
        public void injectScheduleActivity(com.sydato.android.schedule.ScheduleActivity activity) {
        }

        // session: no injected fields
        @Override
        public void injectSessionActivity(com.sydato.android.schedule.details.SessionActivity activity) {
        }

        @Override
        public void injectViewAllGuestActivity(com.sydato.android.app.activity.guide.details.ViewAllGuestActivity activity) {
        }

        // adhoc: the meeting screens have no injected fields
        @Override
        public void injectCreateAdhocSessionActivity(com.sydato.android.schedule.adhoc.create_adhoc.CreateAdhocSessionActivity activity) {
        }

        @Override
        public void injectAdHocGuestSelectActivity(com.sydato.android.schedule.adhoc.guest_select.AdHocGuestSelectActivity activity) {
        }

        @Override
        public void injectAdHocLocationSelectActivity(com.sydato.android.schedule.adhoc.select_location.AdHocLocationSelectActivity activity) {
        }

        // inbox: the to-do screen has no injected members
        @Override
        public void injectTodoActivity(com.sydato.android.feature.todo.TodoActivity todoActivity) {
        }

        @Override
        public void injectInboxActivity(com.sydato.android.feature.inbox.view.InboxActivity inboxActivity) {
        }

        // attendees: the attendee badge has no injected fields
        @Override
        public void injectIdentityActivity(com.sydato.android.identity.IdentityActivity identityActivity) {
        }

        // auth: AuthActivity has no injected fields
        @Override
        public void injectAuthActivity(com.sydato.android.auth.view.AuthActivity authActivity) {
        }

        // attendance: the guide check-in scanner has no injected fields
        @Override
        public void injectGuideAttendanceVerificationActivity(
                com.sydato.android.admin.attendance_verification.activity.GuideAttendanceVerificationActivity activity) {
        }

        @Override
        public void injectEmailVerificationActivity(com.sydato.android.session_verification.EmailVerificationActivity activity) {
        }

        // Delegated to the retained component, so view models created from this activity come from
        // the same key set and builder as those of its fragments.
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return retained.internalFactoryFactory();
        }

        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            // Rebuilt from VIEW_MODELS on every call.
            return retained.viewModelKeys();
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return retained.viewModelComponentBuilder();
        }

        // A new builder per call; each fragment gets its own FragmentC linked to this activity
        // component, and reaches app-wide objects through activity.retained.singleton.
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder() {
                private Fragment fragment;

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentC(ActivityC.this, fragment);
                }
            };
        }

        // A new builder per call; each injected view gets a ViewC linked to this activity
        // component, with no fragment link.
        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewComponentBuilder() {
                private View view;

                @Override
                public ViewComponentBuilder view(View view) {
                    this.view = view;
                    return this;
                }

                @Override
                public ViewComponent build() {
                    return new ViewC(ActivityC.this, view);
                }
            };
        }
    }

    /**
     * One per fragment instance, linked to the component of its host activity. As with activities,
     * each listed fragment's Hilt_* base casts this component to its injector; the methods that do
     * work set a profile launcher, a dispatcher or use cases built for that fragment.
     */
    public static final class FragmentC implements FragmentComponent, GeneratedComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
            // profile
            com.sydato.android.feature.own_profile.view.OwnProfileAlertsFragment_GeneratedInjector,
            // auth
            com.sydato.android.auth.view.AuthLandingFragment_GeneratedInjector,
            com.sydato.android.auth.view.LoginFragment_GeneratedInjector,
            com.sydato.android.auth.view.SignUpFragment_GeneratedInjector,
            com.sydato.android.auth.view.ResetPasswordFragment_GeneratedInjector,
            com.sydato.android.auth.view.SSOLoginFragment_GeneratedInjector,
            com.sydato.android.auth.view.MagicLinkFragment_GeneratedInjector,
            com.sydato.android.auth.view.CompleteProfileLoginFragment_GeneratedInjector,
            com.sydato.android.auth.view.Login2FAFragment_GeneratedInjector,
            com.sydato.android.auth.view.EulaAgreementFragment_GeneratedInjector,
            com.sydato.android.auth.view.ChangePasswordFragment_GeneratedInjector,
            // sign-in: the magic link request
            com.sydato.android.auth.view.SendMagicLinkEmailFragment_GeneratedInjector,
            com.sydato.android.feature.own_profile.view.OwnProfileMessagesFragment_GeneratedInjector,
            // social
            com.sydato.attendees.view.AttendeesListFragment_GeneratedInjector,
            com.sydato.attendees.view.ConnectionsFragment_GeneratedInjector,
            com.sydato.attendees.view.SendConnectRequestFragment_GeneratedInjector,
            // ui
            com.sydato.android.view.CheckInResultDialogFragment_GeneratedInjector,
            // home: the own profile's connections tab
            com.sydato.android.feature.own_profile.view.OwnProfileConnectionsFragment_GeneratedInjector,
            // guide update dialog
            com.sydato.android.app.activity.guide.GuideUpdateDialogFragment_GeneratedInjector,
            // schedule
            com.sydato.android.schedule.fragment.ScheduleContainerFragment_GeneratedInjector,
            com.sydato.android.schedule.fragment.ScheduleFragment_GeneratedInjector,
            // inbox
            com.sydato.android.feature.todo.TodoFragment_GeneratedInjector,
            com.sydato.android.feature.inbox.view.InboxFragment_GeneratedInjector,
            // poi
            com.sydato.android.app.activity.guide.details.poi.GeneralInfoFragment_GeneratedInjector,
            com.sydato.android.app.activity.guide.details.poi.CustomListItemFragment_GeneratedInjector,
            com.sydato.android.feature.custom_list_items.CustomListItemsFragment_GeneratedInjector,
            // feed
            com.sydato.android.feed.ui.FeedFragment_GeneratedInjector,
            // photos
            com.sydato.android.feature.photos.album.AlbumFragment_GeneratedInjector,
            com.sydato.android.feature.photos.gallery.GalleryFragment_GeneratedInjector,
            // session
            com.sydato.android.app.activity.guide.details.session.SessionContainerFragment_GeneratedInjector,
            com.sydato.android.schedule.details.fragment.SessionDetailsFragment_GeneratedInjector,
            // session: the session's discussion tab
            com.sydato.android.schedule.details.fragment.SessionDiscussionFragment_GeneratedInjector {

        // The parent link; app-wide objects are reached through activity.retained.singleton.
        final ActivityC activity;
        final Fragment fragment;

        FragmentC(ActivityC activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        // auth: the sign-in screens; only SSOLoginFragment has an injected field
        @Override
        public void injectAuthLandingFragment(com.sydato.android.auth.view.AuthLandingFragment authLandingFragment) {
        }

        @Override
        public void injectLoginFragment(com.sydato.android.auth.view.LoginFragment loginFragment) {
        }

        @Override
        public void injectSignUpFragment(com.sydato.android.auth.view.SignUpFragment signUpFragment) {
        }

        @Override
        public void injectResetPasswordFragment(com.sydato.android.auth.view.ResetPasswordFragment resetPasswordFragment) {
        }

        // The only member set is the main-thread dispatcher, taken straight from Dispatchers.Main.
        @Override
        public void injectSSOLoginFragment(com.sydato.android.auth.view.SSOLoginFragment sSOLoginFragment) {
            com.sydato.android.auth.view.SSOLoginFragment_MembersInjector.injectMainDispatcher(sSOLoginFragment, kotlinx.coroutines.Dispatchers.getMain());
        }

        @Override
        public void injectMagicLinkFragment(com.sydato.android.auth.view.MagicLinkFragment magicLinkFragment) {
        }

        @Override
        public void injectCompleteProfileLoginFragment(com.sydato.android.auth.view.CompleteProfileLoginFragment completeProfileLoginFragment) {
        }

        @Override
        public void injectLogin2FAFragment(com.sydato.android.auth.view.Login2FAFragment login2FAFragment) {
        }

        @Override
        public void injectEulaAgreementFragment(com.sydato.android.auth.view.EulaAgreementFragment eulaAgreementFragment) {
        }

        @Override
        public void injectChangePasswordFragment(com.sydato.android.auth.view.ChangePasswordFragment changePasswordFragment) {
        }

        // sign-in: the magic link request reaches the server through the attendance repository
        @Override
        public void injectSendMagicLinkEmailFragment(com.sydato.android.auth.view.SendMagicLinkEmailFragment fragment) {
            // Everything here except the account manager is built for this one fragment: an
            // AttendanceApi, a repository over new remote and local attendance sources, and the
            // use cases over it. A second injection builds a second set.
            kotlinx.coroutines.CoroutineDispatcher io = kotlinx.coroutines.Dispatchers.getIO();
            com.sydato.android.attendance.util.AttendanceApi api = com.sydato.rest.rest.RetrofitProvider.newBuilderApi(com.sydato.android.attendance.util.AttendanceApi.class);
            com.sydato.android.repo.AttendanceRepo repo = com.sydato.android.repo.AttendanceRepo_Factory.newInstance(
                    new com.sydato.android.repo.datasource.AttendanceRemoteDataSource(api), new com.sydato.android.repo.datasource.AttendanceLocalDataSource(), io);
            // The use cases go straight into the fragment's fields rather than through a members
            // injector.
            fragment.sendMagicLinkEmailUseCase = com.sydato.android.auth.domain.SendMagicLinkEmailUseCase_Factory.newInstance(repo, io);
            fragment.getIsEmailValidUseCase = com.sydato.android.auth.domain.GetIsEmailValidUseCase_Factory.newInstance(activity.retained.singleton.accountManager(), io);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // The same factory setup as the host activity's, since both come from the retained
            // component.
            return activity.retained.internalFactoryFactory();
        }

        // attendees: the attendee tabs open profiles through the launcher
        private com.sydato.attendees.publicprofile.PublicProfileLauncher publicProfileLauncher() {
            // A new launcher on each call over the app-wide guide and user managers; fragments
            // share the managers behind their launchers, never a launcher instance.
            SingletonC singleton = activity.retained.singleton;
            return com.sydato.attendees.publicprofile.PublicProfileLauncher_Factory.newInstance(
                    singleton.attendeesCurrentGuideManager(), singleton.attendeesCurrentUserManager());
        }

        @Override
        public void injectAttendeesListFragment(com.sydato.attendees.view.AttendeesListFragment fragment) {
            // The attendee list, connections, own connections, feed and gallery fragments each
            // take a launcher from publicProfileLauncher().
            com.sydato.attendees.view.AttendeesListFragment_MembersInjector.injectPublicProfileLauncher(fragment, publicProfileLauncher());
        }

        @Override
        public void injectConnectionsFragment(com.sydato.attendees.view.ConnectionsFragment fragment) {
            com.sydato.attendees.view.ConnectionsFragment_MembersInjector.injectPublicProfileLauncher(fragment, publicProfileLauncher());
        }

        @Override
        public void injectSendConnectRequestFragment(com.sydato.attendees.view.SendConnectRequestFragment fragment) {
        }

        // home
        @Override
        public void injectOwnProfileConnectionsFragment(com.sydato.android.feature.own_profile.view.OwnProfileConnectionsFragment fragment) {
            com.sydato.android.feature.own_profile.view.OwnProfileConnectionsFragment_MembersInjector.injectPublicProfileLauncher(fragment, publicProfileLauncher());
        }

        // profile
        @Override
        public void injectOwnProfileAlertsFragment(com.sydato.android.feature.own_profile.view.OwnProfileAlertsFragment fragment) {
        }

        @Override
        public void injectOwnProfileMessagesFragment(com.sydato.android.feature.own_profile.view.OwnProfileMessagesFragment fragment) {
        }

        // ui: the check-in result dialog has no injected members
        @Override
        public void injectCheckInResultDialogFragment(com.sydato.android.view.CheckInResultDialogFragment fragment) {
        }

        // feed: the feed's cards open profiles through the launcher
        @Override
        public void injectFeedFragment(com.sydato.android.feed.ui.FeedFragment fragment) {
            com.sydato.android.feed.ui.FeedFragment_MembersInjector.injectPublicProfileLauncher(fragment, publicProfileLauncher());
        }

        // photos: the gallery opens profiles through the launcher; the album has no injected members
        @Override
        public void injectAlbumFragment(com.sydato.android.feature.photos.album.AlbumFragment fragment) {
        }

        @Override
        public void injectGalleryFragment(com.sydato.android.feature.photos.gallery.GalleryFragment fragment) {
            com.sydato.android.feature.photos.gallery.GalleryFragment_MembersInjector.injectPublicProfileLauncher(fragment, publicProfileLauncher());
        }

        // guide update dialog: no injected members
        @Override
        public void injectGuideUpdateDialogFragment(com.sydato.android.app.activity.guide.GuideUpdateDialogFragment fragment) {
        }

        // poi: the info page has no injected members
        @Override
        public void injectGeneralInfoFragment(com.sydato.android.app.activity.guide.details.poi.GeneralInfoFragment fragment) {
        }

        @Override
        public void injectCustomListItemFragment(com.sydato.android.app.activity.guide.details.poi.CustomListItemFragment fragment) {
        }

        @Override
        public void injectCustomListItemsFragment(com.sydato.android.feature.custom_list_items.CustomListItemsFragment fragment) {
        }

        // session: no injected members
        @Override
        public void injectSessionContainerFragment(com.sydato.android.app.activity.guide.details.session.SessionContainerFragment fragment) {
        }

        @Override
        public void injectSessionDetailsFragment(com.sydato.android.schedule.details.fragment.SessionDetailsFragment fragment) {
        }

        // session: the discussion's posts open profiles through the launcher
        @Override
        public void injectSessionDiscussionFragment(com.sydato.android.schedule.details.fragment.SessionDiscussionFragment fragment) {
            // The members injector gets two providers, both publicProfileLauncher; each get()
            // builds a new launcher, so the two members receive separate instances.
            com.sydato.android.schedule.details.fragment.SessionDiscussionFragment_MembersInjector.create(this::publicProfileLauncher, this::publicProfileLauncher).injectMembers(fragment);
        }

        // schedule: no injected members
        @Override
        public void injectScheduleContainerFragment(com.sydato.android.schedule.fragment.ScheduleContainerFragment fragment) {
        }

        @Override
        public void injectScheduleFragment(com.sydato.android.schedule.fragment.ScheduleFragment fragment) {
        }

        // inbox: the to-do list has no injected members
        @Override
        public void injectTodoFragment(com.sydato.android.feature.todo.TodoFragment fragment) {
        }

        @Override
        public void injectInboxFragment(com.sydato.android.feature.inbox.view.InboxFragment fragment) {
        }

        // A new builder per call; a view built for this fragment gets a ViewWithFragmentC linked
        // to both this component and the view.
        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            return new ViewWithFragmentComponentBuilder() {
                private View view;

                @Override
                public ViewWithFragmentComponentBuilder view(View view) {
                    this.view = view;
                    return this;
                }

                @Override
                public ViewWithFragmentComponent build() {
                    return new ViewWithFragmentC(FragmentC.this, view);
                }
            };
        }
    }

    /**
     * One per injected view, linked to the activity component; views reach shared objects through
     * activity.retained.singleton. Each listed view's Hilt_* base casts this component to its
     * injector, as activities do.
     */
    public static final class ViewC implements ViewComponent, GeneratedComponent,
            // social
            AttendeeItemView_GeneratedInjector,
            // attendees: the older attendee row with connect actions
            com.sydato.attendees.AttendeeItemWithActionsView_GeneratedInjector,
            // photos: the album's photo reads the blocklist
            com.sydato.android.feature.photos.album.AlbumPhotoView_GeneratedInjector,
            // attendees: the older list of incoming requests
            com.sydato.attendees.IncomingRequestsView_GeneratedInjector,
            // session: a meeting guest's row opens the guest's profile
            com.sydato.android.app.activity.guide.details.DetailsGuestItemView_GeneratedInjector {

        final ActivityC activity;
        final View view;

        ViewC(ActivityC activity, View view) {
            this.activity = activity;
            this.view = view;
        }

        // social
        @Override
        public void injectAttendeeItemView(AttendeeItemView attendeeItemView) {
        }

        // attendees: the older attendee row reads whether the open guide allows connecting
        @Override
        public void injectAttendeeItemWithActionsView(com.sydato.attendees.AttendeeItemWithActionsView view) {
            // The same guide manager the attendee repositories and view models hold, so this row
            // reads the open guide from shared state.
            com.sydato.attendees.AttendeeItemWithActionsView_MembersInjector.injectCurrentGuideManager(view,
                    activity.retained.singleton.attendeesCurrentGuideManager());
        }

        // photos: the album's photo turns its like button off for a banned user
        @Override
        public void injectAlbumPhotoView(com.sydato.android.feature.photos.album.AlbumPhotoView view) {
            // The app-wide blocklist repository, the same instance BlocklistViewModel and the
            // meeting screens get.
            com.sydato.android.feature.photos.album.AlbumPhotoView_MembersInjector.injectBlocklistRepository(view,
                    activity.retained.singleton.blocklistRepository());
        }

        // people: the incoming requests' rows open the inviter's profile
        @Override
        public void injectIncomingRequestsView(com.sydato.attendees.IncomingRequestsView view) {
            SingletonC singleton = activity.retained.singleton;
            // A new launcher for each injected view, over the shared managers, as in the activity
            // and fragment components.
            com.sydato.attendees.IncomingRequestsView_MembersInjector.injectPublicProfileLauncher(view,
                    com.sydato.attendees.publicprofile.PublicProfileLauncher_Factory.newInstance(
                            singleton.attendeesCurrentGuideManager(), singleton.attendeesCurrentUserManager()));
        }

        // session: a meeting guest's row opens the guest's profile
        @Override
        public void injectDetailsGuestItemView(com.sydato.android.app.activity.guide.details.DetailsGuestItemView view) {
            // Built the same way: each guest row gets its own launcher over the shared managers.
            com.sydato.android.app.activity.guide.details.DetailsGuestItemView_MembersInjector.injectPublicProfileLauncher(view,
                    com.sydato.attendees.publicprofile.PublicProfileLauncher_Factory.newInstance(
                            activity.retained.singleton.attendeesCurrentGuideManager(), activity.retained.singleton.attendeesCurrentUserManager()));
        }
    }

    /**
     * Implements no view injector interfaces, so it only keeps the links to its fragment component
     * and its view.
     */
    public static final class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {

        final FragmentC fragment;
        final View view;

        ViewWithFragmentC(FragmentC fragment, View view) {
            this.fragment = fragment;
            this.view = view;
        }
    }

    /**
     * One per view model being created. Its SavedStateHandle and lifecycle belong to that view
     * model, so every provider below that needs saved state captures savedStateHandle from this
     * component.
     */
    public static final class ViewModelC implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {

        /**
         * The Hilt view models in the build; getHiltViewModelMap has a provider for each.
         */
        static final Class<?>[] VIEW_MODELS = {
                // auth
                com.sydato.android.auth.vm.AuthViewModel.class,
                com.sydato.android.auth.vm.AuthLandingViewModel.class,
                com.sydato.android.auth.vm.LoginViewModel.class,
                com.sydato.android.auth.vm.SignUpViewModel.class,
                com.sydato.android.auth.vm.ResetPasswordViewModel.class,
                com.sydato.android.auth.vm.SSOLoginViewModel.class,
                com.sydato.android.auth.vm.MagicLinkViewModel.class,
                com.sydato.android.auth.vm.CompleteProfileLoginViewModel.class,
                com.sydato.android.auth.vm.Login2FAViewModel.class,
                com.sydato.android.auth.vm.EulaAgreementViewModel.class,
                com.sydato.android.auth.vm.ChangePasswordViewModel.class,
                // social
                AttendeesActivityViewModel.class, AttendeesListFragmentViewModel.class, ConnectionsViewModel.class,
                SendConnectRequestViewModel.class, com.sydato.attendees.publicprofile.vm.ProfileViewModel.class,
                // social and chat (the conversation screen's blocklist)
                BlocklistViewModel.class,
                // profile
                com.sydato.android.feature.own_profile.vm.OwnProfileConnectionsViewModel.class,
                com.sydato.android.feature.own_profile.vm.OwnProfileSearchConnectionsViewModel.class,
                // home (the home screen group: the own profile and settings screens)
                com.sydato.android.feature.own_profile.vm.OwnProfileActivityViewModel.class,
                com.sydato.android.feature.edit_settings.vm.EditSettingsViewModel.class,
                // guide update dialog
                com.sydato.android.app.activity.guide.GuideUpdateDialogViewModel.class,
                // poi
                com.sydato.android.app.activity.guide.details.poi.vm.GeneralInfoFragmentViewModel.class,
                com.sydato.android.app.activity.guide.details.poi.vm.CustomListItemFragmentViewModel.class,
                com.sydato.android.feature.custom_list_items.vm.CustomListItemsViewModel.class,
                // container: the guide container
                com.sydato.android.app.activity.guide.container.viewmodels.ContainerViewModel.class,
                // schedule
                com.sydato.android.schedule.vm.ScheduleContainerViewModel.class,
                com.sydato.android.schedule.vm.ScheduleFragmentViewModel.class,
                // session
                com.sydato.android.app.activity.guide.details.session.vm.SessionContainerFragmentViewModel.class,
                com.sydato.android.schedule.details.vm.SessionDetailsViewModel.class,
                // session: the session's registration footer and reminder
                com.sydato.android.schedule.details.vm.SessionRegistrationAndAlarmViewModel.class,
                // adhoc
                com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel.class,
                com.sydato.android.schedule.adhoc.guest_select.vm.AdhocGuestSelectViewModel.class,
                com.sydato.android.schedule.adhoc.select_location.vm.AdHocSelectLocationViewModel.class,
                // inbox
                com.sydato.android.feature.todo.vm.TodoFragmentViewModel.class,
                com.sydato.android.feature.inbox.vm.InboxViewModel.class,
                com.sydato.android.feature.inbox.vm.InboxFragmentViewModel.class,
                // attendees: the attendee badge
                com.sydato.android.identity.viewmodel.IdentityMyCodeViewModel.class,
                // feed
                com.sydato.android.feed.create_post.vm.CreatePostViewModel.class,
                // attendance: the guide check-in scanner
                com.sydato.android.admin.attendance_verification.vm.AdminScanCodeViewModel.class,
                com.sydato.android.session_verification.vm.EmailVerificationViewModel.class,
        };

        /**
         * The parent link; every provider reaches the cached repositories through
         * retained.singleton.
         */
        final ActivityRetainedC retained;
        final SavedStateHandle savedStateHandle;
        final ViewModelLifecycle viewModelLifecycle;

        ViewModelC(ActivityRetainedC retained, SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.retained = retained;
            this.savedStateHandle = savedStateHandle;
            this.viewModelLifecycle = viewModelLifecycle;
        }

        /**
         * Every key here must also be in VIEW_MODELS, as the key set is built from that array: a
         * class listed there without a provider here leaves Hilt's factory nothing to call, and a
         * provider whose class isn't listed is never reached. Both lists hold 41 classes.
         */
        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // A new map on each call. The values are lambdas run only when Hilt asks for that
            // class, so filling the map builds no view model; each run builds one view model with
            // fresh use cases over the singleton's cached repositories.
            Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
            // auth
            final SingletonC singleton = retained.singleton;
            // The auth view models share the cached account manager, and each gets this view
            // model's saved state.
            map.put(com.sydato.android.auth.vm.AuthViewModel.class, () -> com.sydato.android.auth.vm.AuthViewModel_Factory.newInstance(singleton.accountManager(), savedStateHandle));
            // A new GBSpaceManager is made for each landing view model; the account manager is the
            // shared one.
            map.put(com.sydato.android.auth.vm.AuthLandingViewModel.class, () -> com.sydato.android.auth.vm.AuthLandingViewModel_Factory.newInstance(singleton.accountManager(), new com.sydato.android.manager.GBSpaceManager(), singleton.application));
            // Login, sign-up, reset password, SSO, complete-profile, EULA and change-password each
            // wrap a new use case around the one cached account repository on IO; login, sign-up,
            // magic link and complete-profile also share the cached sign-up metrics.
            map.put(com.sydato.android.auth.vm.LoginViewModel.class, () -> com.sydato.android.auth.vm.LoginViewModel_Factory.newInstance(com.sydato.android.auth.domain.LoginUseCase_Factory.newInstance(singleton.accountRepo(), kotlinx.coroutines.Dispatchers.getIO()), singleton.signUpMetrics(), singleton.accountManager(), savedStateHandle));
            map.put(com.sydato.android.auth.vm.SignUpViewModel.class, () -> com.sydato.android.auth.vm.SignUpViewModel_Factory.newInstance(com.sydato.android.auth.domain.SignupUseCase_Factory.newInstance(singleton.accountRepo(), kotlinx.coroutines.Dispatchers.getIO()), singleton.accountManager(), savedStateHandle, singleton.signUpMetrics()));
            map.put(com.sydato.android.auth.vm.ResetPasswordViewModel.class, () -> com.sydato.android.auth.vm.ResetPasswordViewModel_Factory.newInstance(com.sydato.android.auth.domain.ResetPasswordUseCase_Factory.newInstance(singleton.accountRepo(), kotlinx.coroutines.Dispatchers.getIO()), singleton.accountManager(), savedStateHandle));
            map.put(com.sydato.android.auth.vm.SSOLoginViewModel.class, () -> com.sydato.android.auth.vm.SSOLoginViewModel_Factory.newInstance(com.sydato.android.auth.domain.GetUserProfileFromJwtUseCase_Factory.newInstance(singleton.accountRepo(), kotlinx.coroutines.Dispatchers.getIO()), savedStateHandle));
            // The magic-link check doesn't use the account repository: it gets a new AttendanceApi
            // and a magic-link remote source built for this view model.
            map.put(com.sydato.android.auth.vm.MagicLinkViewModel.class, () -> com.sydato.android.auth.vm.MagicLinkViewModel_Factory.newInstance(com.sydato.android.auth.domain.ValidateMagicLinkUseCase_Factory.newInstance(com.sydato.android.auth.data.MagicLinkRemoteDataSource_Factory.newInstance(com.sydato.rest.rest.RetrofitProvider.newBuilderApi(com.sydato.android.attendance.util.AttendanceApi.class)), kotlinx.coroutines.Dispatchers.getIO()), singleton.signUpMetrics(), savedStateHandle));
            map.put(com.sydato.android.auth.vm.CompleteProfileLoginViewModel.class, () -> com.sydato.android.auth.vm.CompleteProfileLoginViewModel_Factory.newInstance(com.sydato.android.auth.domain.CompleteProfileLoginUseCase_Factory.newInstance(singleton.accountRepo(), kotlinx.coroutines.Dispatchers.getIO()), singleton.signUpMetrics(), savedStateHandle));
            // Needs only its saved state and the application.
            map.put(com.sydato.android.auth.vm.Login2FAViewModel.class, () -> com.sydato.android.auth.vm.Login2FAViewModel_Factory.newInstance(savedStateHandle, singleton.application));
            map.put(com.sydato.android.auth.vm.EulaAgreementViewModel.class, () -> com.sydato.android.auth.vm.EulaAgreementViewModel_Factory.newInstance(com.sydato.android.auth.domain.AcceptEulaUseCase_Factory.newInstance(singleton.accountRepo(), kotlinx.coroutines.Dispatchers.getIO()), savedStateHandle));
            map.put(com.sydato.android.auth.vm.ChangePasswordViewModel.class, () -> com.sydato.android.auth.vm.ChangePasswordViewModel_Factory.newInstance(com.sydato.android.auth.domain.ChangePasswordUserCase_Factory.newInstance(singleton.accountRepo(), kotlinx.coroutines.Dispatchers.getIO()), savedStateHandle));
            // social
            map.put(AttendeesActivityViewModel.class, () -> AttendeesActivityViewModel_Factory.newInstance(
                    new GetInterestsUseCase(singleton.attendeesRepo(), singleton.ioDispatcher()), singleton.application,
                    singleton.attendeesCurrentGuideManager()));
            // repo and io are read once, so all eleven use cases share the same repository and
            // dispatcher; the visibility use cases add the cached visibility repository, and the
            // banner use cases read the shared managers and the application.
            map.put(AttendeesListFragmentViewModel.class, () -> {
                AttendeesRepo repo = singleton.attendeesRepo();
                CoroutineDispatcher io = singleton.ioDispatcher();
                return AttendeesListFragmentViewModel_Factory.newInstance(io, new FetchAttendeesUseCase(repo, io),
                        new FetchSuggestedConnectionsUseCase(repo, io), new FetchReceivedConnectRequestsUseCase(repo, io),
                        new CancelConnectRequestUseCase(repo, io), SendConnectRequestUseCase_Factory.newInstance(repo, io),
                        SetCurrentUserPublicForCurrentGuideUseCase_Factory.newInstance(io, singleton.application,
                                singleton.publicVisibilityRepo(), singleton.attendeesCurrentGuideManager()),
                        singleton.attendeesCurrentUserManager(),
                        GetShouldShowCompleteProfileBannerUseCase_Factory.newInstance(singleton.attendeesCurrentUserManager(),
                                singleton.attendeesCurrentGuideManager(), singleton.application),
                        MarkCompleteProfileBannerAsShownUseCase_Factory.newInstance(singleton.application),
                        RemoveSuggestedConnectionUseCase_Factory.newInstance(io, repo),
                        GetIsCurrentUserPublicForCurrentGuideUseCase_Factory.newInstance(singleton.publicVisibilityRepo()),
                        new GetAttendeesWithConnectionTypeUseCase(repo), singleton.attendeesCurrentGuideManager());
            });
            // Fetching connections and typing attendees by connection both run over the cached
            // AttendeesRepo, with the shared user manager.
            map.put(ConnectionsViewModel.class, () -> ConnectionsViewModel_Factory.newInstance(
                    new FetchConnectionsUseCase(singleton.attendeesRepo(), singleton.ioDispatcher()),
                    singleton.attendeesCurrentUserManager(), new GetAttendeesWithConnectionTypeUseCase(singleton.attendeesRepo())));
            // The send use case is built through its factory over the cached AttendeesRepo; the
            // view model also gets its saved state and the application.
            map.put(SendConnectRequestViewModel.class, () -> SendConnectRequestViewModel_Factory.newInstance(singleton.application,
                    SendConnectRequestUseCase_Factory.newInstance(singleton.attendeesRepo(), singleton.ioDispatcher()), savedStateHandle));
            // Each profile action is a new use case over the repository and IO dispatcher read
            // once above; the managers and the application are the shared ones.
            map.put(com.sydato.attendees.publicprofile.vm.ProfileViewModel.class, () -> {
                AttendeesRepo repo = singleton.attendeesRepo();
                CoroutineDispatcher io = singleton.ioDispatcher();
                return com.sydato.attendees.publicprofile.vm.ProfileViewModel_Factory.newInstance(savedStateHandle,
                        singleton.attendeesCurrentUserManager(),
                        new com.sydato.attendees.domain.AcceptConnectRequestUseCase(repo, io),
                        new com.sydato.attendees.domain.DeclineConnectRequestUseCase(repo, io),
                        new com.sydato.attendees.domain.DeclineConnectRequestUseCase(repo, io),
                        new com.sydato.attendees.publicprofile.domain.RemoveConnectionUseCase(repo, io),
                        new com.sydato.attendees.publicprofile.domain.BlockUserUseCase(repo, io),
                        new com.sydato.attendees.publicprofile.domain.UnblockUserUseCase(repo, io),
                        new com.sydato.attendees.publicprofile.domain.ReportUserUseCase(repo, io),
                        new com.sydato.attendees.publicprofile.domain.GetProfileDetailsUseCase(repo, io),
                        singleton.attendeesCurrentGuideManager(),
                        new com.sydato.attendees.publicprofile.domain.GetProfileConnectionStatusUseCase(repo, io),
                        singleton.application);
            });
            // Gets the cached blocklist repository itself, the same instance AlbumPhotoView and
            // the meeting screens hold.
            map.put(BlocklistViewModel.class, () -> BlocklistViewModel_Factory.newInstance(singleton.blocklistRepository()));
            // profile
            map.put(com.sydato.android.feature.own_profile.vm.OwnProfileConnectionsViewModel.class, () -> {
                // repo and io are read once; the fetch, accept, decline, received-requests and
                // connection-type use cases all wrap them.
                AttendeesRepo repo = singleton.attendeesRepo();
                CoroutineDispatcher io = singleton.ioDispatcher();
                return com.sydato.android.feature.own_profile.vm.OwnProfileConnectionsViewModel_Factory.newInstance(
                        new FetchConnectionsUseCase(repo, io), singleton.attendeesCurrentUserManager(),
                        new com.sydato.attendees.domain.AcceptConnectRequestUseCase(repo, io),
                        new com.sydato.attendees.domain.DeclineConnectRequestUseCase(repo, io),
                        new FetchReceivedConnectRequestsUseCase(repo, io), new GetAttendeesWithConnectionTypeUseCase(repo),
                        singleton.attendeesCurrentGuideManager());
            });
            // The search screen's view model is built from the same kinds of use cases and
            // managers as OwnProfileConnectionsViewModel, each made anew.
            map.put(com.sydato.android.feature.own_profile.vm.OwnProfileSearchConnectionsViewModel.class, () -> {
                AttendeesRepo repo = singleton.attendeesRepo();
                CoroutineDispatcher io = singleton.ioDispatcher();
                return com.sydato.android.feature.own_profile.vm.OwnProfileSearchConnectionsViewModel_Factory.newInstance(
                        new FetchConnectionsUseCase(repo, io), singleton.attendeesCurrentUserManager(),
                        new com.sydato.attendees.domain.AcceptConnectRequestUseCase(repo, io),
                        new com.sydato.attendees.domain.DeclineConnectRequestUseCase(repo, io),
                        new FetchReceivedConnectRequestsUseCase(repo, io), new GetAttendeesWithConnectionTypeUseCase(repo),
                        singleton.attendeesCurrentGuideManager());
            });
            // home (the home screen group: the own profile and settings screens)
            map.put(com.sydato.android.feature.own_profile.vm.OwnProfileActivityViewModel.class, () ->
                    com.sydato.android.feature.own_profile.vm.OwnProfileActivityViewModel_Factory.newInstance(
                            new FetchReceivedConnectRequestsUseCase(singleton.attendeesRepo(), singleton.ioDispatcher()),
                            singleton.attendeesCurrentUserManager(), singleton.attendeesCurrentGuideManager(), singleton.application));
            // Two of its use cases get Dispatchers.Main rather than IO; updating the user goes
            // through the cached account repository.
            map.put(com.sydato.android.feature.edit_settings.vm.EditSettingsViewModel.class, () ->
                    com.sydato.android.feature.edit_settings.vm.EditSettingsViewModel_Factory.newInstance(singleton.ioDispatcher(),
                            singleton.attendeesCurrentUserManager(),
                            com.sydato.android.feature.edit_settings.domain.UpdateCurrentUserUseCase_Factory.newInstance(singleton.ioDispatcher(), singleton.accountRepo()),
                            com.sydato.android.feature.edit_settings.domain.GetIsGatedSSOClientUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getMain()),
                            com.sydato.android.feature.edit_settings.domain.GetSocialLinkingEnabledUseCase_Factory.newInstance(singleton.application),
                            com.sydato.android.feature.edit_settings.domain.DoesUserHaveGuidesThatRequireLoginUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getMain()),
                            singleton.accountManager(), savedStateHandle));
            // guide update dialog
            map.put(com.sydato.android.app.activity.guide.GuideUpdateDialogViewModel.class, () ->
                    com.sydato.android.app.activity.guide.GuideUpdateDialogViewModel_Factory.newInstance(singleton.application, savedStateHandle));
            // poi
            map.put(com.sydato.android.app.activity.guide.details.poi.vm.GeneralInfoFragmentViewModel.class, () -> {
                // One RateRepo feeds the set-rating use case and both rating reads, which
                // GetGeneralInfoUseCase wraps together with the application.
                CoroutineDispatcher io = singleton.ioDispatcher();
                com.sydato.android.repo.RateRepo rates = singleton.rateRepo();
                return com.sydato.android.app.activity.guide.details.poi.vm.GeneralInfoFragmentViewModel_Factory.newInstance(
                        singleton.attendeesCurrentGuideManager(), io,
                        new com.sydato.android.app.activity.guide.details.poi.domain.SetCurrentUserRatingUseCase(rates, io),
                        new com.sydato.android.app.activity.guide.details.poi.domain.GetGeneralInfoUseCase(io,
                                new com.sydato.android.app.activity.guide.details.poi.domain.GetCurrentUserRatingUseCase(rates, io),
                                new com.sydato.android.app.activity.guide.details.poi.domain.GetTotalRatingUseCase(rates, io),
                                singleton.application));
            });
            // The to-do repository and guide manager are read once and shared by the list items,
            // their limited-content check, the to-do list and the create and remove use cases, all
            // on IO.
            map.put(com.sydato.android.feature.custom_list_items.vm.CustomListItemsViewModel.class, () -> {
                CoroutineDispatcher io = singleton.ioDispatcher();
                com.sydato.android.repo.TodoRepo todos = singleton.todoRepo();
                CurrentGuideManager guides = singleton.attendeesCurrentGuideManager();
                return com.sydato.android.feature.custom_list_items.vm.CustomListItemsViewModel_Factory.newInstance(savedStateHandle,
                        new com.sydato.android.feature.custom_list_items.domain.GetCustomListItemsUseCase(io, singleton.application, guides),
                        new com.sydato.android.feature.custom_list_items.domain.GetIsLimitedContentForCustomListItemsUseCase(io, guides,
                                singleton.attendeesCurrentUserManager()),
                        singleton.attendeesCurrentUserManager(),
                        new com.sydato.android.feature.custom_list_items.domain.GetTodoListUseCase(todos, io), guides,
                        new com.sydato.android.feature.todo.domain.CreateTodoItemUseCase(todos, io),
                        new com.sydato.android.feature.todo.domain.RemoveTodoItemUseCase(todos, io),
                        new com.sydato.android.feature.custom_list_items.domain.GetCustomListItemLocationUseCase(io, singleton.application, guides));
            });
            map.put(com.sydato.android.app.activity.guide.details.poi.vm.CustomListItemFragmentViewModel.class, () -> {
                CoroutineDispatcher io = singleton.ioDispatcher();
                com.sydato.android.repo.RateRepo rates = singleton.rateRepo();
                com.sydato.android.repo.TodoRepo todos = singleton.todoRepo();
                return new com.sydato.android.app.activity.guide.details.poi.vm.CustomListItemFragmentViewModel(
                        singleton.attendeesCurrentGuideManager(), io, savedStateHandle, singleton.application,
                        new com.sydato.android.app.activity.guide.details.poi.domain.SetCurrentUserRatingUseCase(rates, io),
                        new com.sydato.android.app.activity.guide.details.poi.domain.GetCustomListItemDetailsUseCase(io, singleton.application,
                                new com.sydato.android.app.activity.guide.details.poi.domain.GetIsCustomListItemRestrictedUseCase(io),
                                new com.sydato.android.app.activity.guide.details.poi.domain.GetCurrentUserRatingUseCase(rates, io),
                                new com.sydato.android.app.activity.guide.details.poi.domain.GetTotalRatingUseCase(rates, io),
                                new com.sydato.android.app.activity.guide.details.poi.domain.GetLinkCategoriesUseCase(io)),
                        new com.sydato.android.app.activity.guide.details.poi.domain.SendEmailVerificationUseCase(singleton.accountRepo(), io),
                        singleton.attendeesCurrentUserManager(),
                        new com.sydato.android.feature.todo.domain.CreateTodoItemUseCase(todos, io),
                        new com.sydato.android.feature.todo.domain.RemoveTodoItemUseCase(todos, io),
                        new com.sydato.android.app.activity.guide.details.poi.domain.GetTodoItemByPoiIdUseCase(todos, io));
            });
            // container: the guide container (the self check-in)
            map.put(com.sydato.android.app.activity.guide.container.viewmodels.ContainerViewModel.class, () ->
                    com.sydato.android.app.activity.guide.container.viewmodels.ContainerViewModel_Factory.newInstance(
                            singleton.attendeesCurrentGuideManager(), singleton.attendeesCurrentUserManager(),
                            new com.sydato.android.app.activity.guide.container.domain.SelfCheckInToGuideUseCase(
                                    new com.sydato.android.repo.AttendanceVerificationRepo(
                                            RetrofitProvider.newBuilderApi(com.sydato.android.rest.api.AttendanceVerificationApi.class)),
                                    singleton.ioDispatcher()),
                            savedStateHandle, singleton.accountManager(), singleton.application));
            // schedule
            map.put(com.sydato.android.schedule.vm.ScheduleContainerViewModel.class, () ->
                    new com.sydato.android.schedule.vm.ScheduleContainerViewModel(
                            new com.sydato.android.schedule.domain.GetAllScheduleTracksUseCase(singleton.ioDispatcher(), singleton.application),
                            singleton.attendeesCurrentGuideManager(), savedStateHandle,
                            new com.sydato.android.schedule.domain.GetUserGoogleCalendarsUseCase(singleton.ioDispatcher(), singleton.application),
                            new com.sydato.android.schedule.domain.GetScheduleUseCase(singleton.ioDispatcher(), singleton.application),
                            new com.sydato.android.schedule.domain.DownloadSessionsToGoogleCalendarUseCase(singleton.ioDispatcher(), singleton.application),
                            new com.sydato.android.schedule.domain.GetScheduleTabsUseCase(singleton.application),
                            singleton.refreshScheduleConnectionsUseCase(),
                            singleton.attendeesCurrentUserManager(),
                            com.sydato.android.schedule.details.domain.SyncDownScheduleUseCase_Factory.newInstance(singleton.application, singleton.ioDispatcher()),
                            com.sydato.android.schedule.details.domain.SyncDownAdhocSessionsUseCase_Factory.newInstance(singleton.application, singleton.ioDispatcher()),
                            singleton.application, singleton.ioDispatcher()));
            // Accepting and declining invitations share the cached meeting invitation repository;
            // the sessions-for-date use case wraps a registration-details use case over the shared
            // user manager.
            map.put(com.sydato.android.schedule.vm.ScheduleFragmentViewModel.class, () ->
                    new com.sydato.android.schedule.vm.ScheduleFragmentViewModel(savedStateHandle,
                            com.sydato.android.schedule.domain.GetSessionsForDateUseCase_Factory.newInstance(singleton.ioDispatcher(), singleton.application,
                                    com.sydato.android.schedule.details.domain.GetSessionRegistrationDetailsUseCase_Factory.newInstance(
                                            singleton.application, singleton.ioDispatcher(), singleton.attendeesCurrentUserManager())),
                            singleton.attendeesCurrentGuideManager(), singleton.attendeesCurrentUserManager(),
                            // adhoc: a meeting invitation's row answers it
                            new com.sydato.android.schedule.details.domain.AcceptMeetingInvitationUseCase(singleton.ioDispatcher(), singleton.meetingInvitationRepo()),
                            new com.sydato.android.schedule.details.domain.DeclineMeetingInvitationUseCase(singleton.ioDispatcher(), singleton.meetingInvitationRepo())));
            // session: the session screen's head and its details page
            map.put(com.sydato.android.app.activity.guide.details.session.vm.SessionContainerFragmentViewModel.class, () ->
                    com.sydato.android.app.activity.guide.details.session.vm.SessionContainerFragmentViewModel_Factory.newInstance(savedStateHandle,
                            singleton.attendeesCurrentGuideManager(), singleton.attendeesCurrentUserManager(),
                            com.sydato.android.app.activity.guide.details.session.domain.GetSessionGeneralInfoUseCase_Factory.newInstance(
                                    singleton.ioDispatcher(), singleton.application),
                            singleton.application));
            // This entry builds a MeetingInvitationRepo for each view model, with a new remote
            // source, API and local source, rather than the cached one; ratings go through the
            // cached RateRepo, and self check-in through a new attendance verification repository.
            map.put(com.sydato.android.schedule.details.vm.SessionDetailsViewModel.class, () -> {
                CoroutineDispatcher io = singleton.ioDispatcher();
                com.sydato.android.repo.RateRepo rates = singleton.rateRepo();
                com.sydato.android.repo.MeetingInvitationRepo invitations = com.sydato.android.repo.MeetingInvitationRepo_Factory.newInstance(
                        new com.sydato.android.repo.datasource.MeetingInvitationRemoteDataSource(
                                RetrofitProvider.newBuilderApi(com.sydato.android.rest.api.MeetingInvitationApi.class)),
                        com.sydato.android.repo.datasource.MeetingInvitationLocalDataSource_Factory.newInstance(singleton.application, io),
                        io, singleton.application);
                return com.sydato.android.schedule.details.vm.SessionDetailsViewModel_Factory.newInstance(
                        com.sydato.android.schedule.details.domain.SelfCheckInToSessionUseCase_Factory.newInstance(
                                new com.sydato.android.repo.AttendanceVerificationRepo(
                                        RetrofitProvider.newBuilderApi(com.sydato.android.rest.api.AttendanceVerificationApi.class)), io),
                        singleton.attendeesCurrentUserManager(), singleton.attendeesCurrentGuideManager(), savedStateHandle,
                        com.sydato.android.app.activity.guide.details.session.domain.GetSessionDetailsUseCase_Factory.newInstance(io, singleton.application,
                                new com.sydato.android.app.activity.guide.details.poi.domain.GetLinkCategoriesUseCase(io)),
                        com.sydato.android.app.activity.guide.details.session.domain.GetAdhocSessionDetailsUseCase_Factory.newInstance(io,
                                singleton.application, singleton.attendeesCurrentUserManager()),
                        new com.sydato.android.app.activity.guide.details.poi.domain.SetCurrentUserRatingUseCase(rates, io),
                        com.sydato.android.schedule.details.domain.DeleteAdhocSessionFromScheduleUseCase_Factory.newInstance(singleton.application, io),
                        com.sydato.android.schedule.details.domain.AcceptMeetingInvitationUseCase_Factory.newInstance(io, invitations),
                        com.sydato.android.schedule.details.domain.DeclineMeetingInvitationUseCase_Factory.newInstance(io, invitations),
                        com.sydato.android.app.activity.guide.details.session.domain.GetSessionRatingsUseCase_Factory.newInstance(io, singleton.application,
                                new com.sydato.android.app.activity.guide.details.poi.domain.GetCurrentUserRatingUseCase(rates, io),
                                new com.sydato.android.app.activity.guide.details.poi.domain.GetTotalRatingUseCase(rates, io)),
                        new com.sydato.android.schedule.adhoc.create_adhoc.domain.GetConferenceLinkTypeUseCase(io),
                        singleton.application);
            });
            // session: the session's registration footer and reminder (My Schedule, limited registration, conflicts)
            map.put(com.sydato.android.schedule.details.vm.SessionRegistrationAndAlarmViewModel.class, () -> {
                // sync, connections, registrations and add are built once per view model and
                // shared: registering for a limited session uses all four, removing from the
                // schedule uses sync and connections, and add is also passed to the view model
                // directly. Fetching a registration goes through a legacy account repository built
                // here over ApiUtil's API.
                CoroutineDispatcher io = singleton.ioDispatcher();
                com.sydato.android.schedule.details.domain.SyncDownScheduleUseCase sync =
                        com.sydato.android.schedule.details.domain.SyncDownScheduleUseCase_Factory.newInstance(singleton.application, io);
                com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase connections = singleton.refreshScheduleConnectionsUseCase();
                com.sydato.android.repo.LimitedSessionRegistrationRepo registrations = com.sydato.android.repo.LimitedSessionRegistrationRepo_Factory.newInstance(
                        singleton.application, new com.sydato.android.repo.datasource.LimitedSessionRegistrationRemoteDataSource(
                                RetrofitProvider.newBuilderApi(com.sydato.android.app.activity.guide.details.session.RegistrationApi.class)), io);
                com.sydato.android.schedule.details.domain.AddSessionToScheduleUseCase add =
                        com.sydato.android.schedule.details.domain.AddSessionToScheduleUseCase_Factory.newInstance(singleton.application, io, sync, connections);
                return com.sydato.android.schedule.details.vm.SessionRegistrationAndAlarmViewModel_Factory.newInstance(
                        singleton.attendeesCurrentUserManager(), singleton.attendeesCurrentGuideManager(), savedStateHandle,
                        com.sydato.android.schedule.details.domain.GetSessionRegistrationDetailsUseCase_Factory.newInstance(
                                singleton.application, io, singleton.attendeesCurrentUserManager()),
                        com.sydato.android.schedule.details.domain.FetchSessionRegistrationUseCase_Factory.newInstance(io,
                                com.sydato.android.repo.LegacyAccountRepo_Factory.newInstance(
                                        com.sydato.android.repo.datasource.LegacyAccountRemoteDataSource_Factory.newInstance(
                                                com.sydato.rest.ApiUtil.newApi(singleton.application, com.sydato.android.network.LegacyAccountApi.class), io),
                                        new com.sydato.android.repo.datasource.LegacyAccountLocalDataSource(io), io)),
                        com.sydato.android.schedule.details.domain.RemoveSessionFromScheduleUseCase_Factory.newInstance(singleton.application, io, sync, connections),
                        com.sydato.android.schedule.details.domain.GetPotentialScheduleConflictsUseCase_Factory.newInstance(singleton.application, io),
                        com.sydato.android.schedule.details.domain.AddToWaitlistForLimitedSessionUseCase_Factory.newInstance(io, registrations),
                        com.sydato.android.schedule.details.domain.RegisterForLimitedSessionUseCase_Factory.newInstance(io, registrations, add, sync, connections),
                        com.sydato.android.schedule.details.domain.SetAlarmReminderAndRegisterUseCase_Factory.newInstance(singleton.application, io, sync),
                        add,
                        com.sydato.android.schedule.details.domain.SetAdhocAlarmReminderUseCase_Factory.newInstance(singleton.application, io,
                                com.sydato.android.schedule.details.domain.SyncDownAdhocSessionsUseCase_Factory.newInstance(singleton.application, io)),
                        singleton.application);
            });
            // adhoc: the meeting form, its guest and place pickers
            map.put(com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel.class, () -> {
                // One guests use case goes both to the guest-list use case and to the view model,
                // so they share it; the cached blocklist repository goes to it and to the
                // add-guests check.
                CoroutineDispatcher io = singleton.ioDispatcher();
                com.sydato.android.schedule.adhoc.create_adhoc.domain.GetGuestsByAttendeeIdsUseCase guests =
                        new com.sydato.android.schedule.adhoc.create_adhoc.domain.GetGuestsByAttendeeIdsUseCase(io, singleton.application,
                                singleton.blocklistRepository(), singleton.attendeesCurrentUserManager(), singleton.attendeesCurrentGuideManager());
                return new com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel(
                        new com.sydato.android.schedule.adhoc.create_adhoc.domain.GetCreateAdhocDefaultDatesUseCase(io, singleton.application),
                        new com.sydato.android.app.activity.guide.details.session.domain.GetAdhocSessionDetailsUseCase(io, singleton.application, singleton.attendeesCurrentUserManager()),
                        com.sydato.android.schedule.details.domain.GetSessionRegistrationDetailsUseCase_Factory.newInstance(
                                singleton.application, io, singleton.attendeesCurrentUserManager()),
                        new com.sydato.android.schedule.adhoc.create_adhoc.domain.GetConferenceLinkTypeUseCase(io),
                        new com.sydato.android.schedule.adhoc.create_adhoc.domain.CreateOrUpdateAdhocSessionUseCase(io, singleton.application,
                                singleton.attendeesCurrentUserManager(), singleton.attendeesCurrentGuideManager()),
                        new com.sydato.android.schedule.adhoc.create_adhoc.domain.GetAdhocGuestsUseCase(io, singleton.application, singleton.attendeesCurrentGuideManager(), guests),
                        singleton.attendeesCurrentUserManager(),
                        new com.sydato.android.schedule.adhoc.create_adhoc.domain.GetIsAddGuestsEnabledUseCase(singleton.blocklistRepository()),
                        guests, savedStateHandle, singleton.application, singleton.attendeesCurrentGuideManager());
            });
            // Fetching and reading attendees run over the cached AttendeesRepo; the blocklist is
            // the app-wide one.
            map.put(com.sydato.android.schedule.adhoc.guest_select.vm.AdhocGuestSelectViewModel.class, () ->
                    com.sydato.android.schedule.adhoc.guest_select.vm.AdhocGuestSelectViewModel_Factory.newInstance(singleton.ioDispatcher(),
                            new FetchAttendeesUseCase(singleton.attendeesRepo(), singleton.ioDispatcher()), singleton.attendeesCurrentUserManager(),
                            new com.sydato.attendees.domain.GetAttendeesUseCase(singleton.attendeesRepo()), singleton.blocklistRepository(),
                            savedStateHandle, singleton.application));
            // Only a locations use case, over IO, the application and the shared guide manager.
            map.put(com.sydato.android.schedule.adhoc.select_location.vm.AdHocSelectLocationViewModel.class, () ->
                    new com.sydato.android.schedule.adhoc.select_location.vm.AdHocSelectLocationViewModel(
                            new com.sydato.android.schedule.adhoc.select_location.domain.GetLocationsUseCase(
                                    singleton.ioDispatcher(), singleton.application, singleton.attendeesCurrentGuideManager())));
            // inbox
            map.put(com.sydato.android.feature.todo.vm.TodoFragmentViewModel.class, () -> {
                com.sydato.android.repo.TodoRepo repo = singleton.todoRepo();
                CoroutineDispatcher io = singleton.ioDispatcher();
                return com.sydato.android.feature.todo.vm.TodoFragmentViewModel_Factory.newInstance(
                        com.sydato.android.feature.todo.domain.GetTodoListUseCase_Factory.newInstance(repo, io, singleton.application),
                        com.sydato.android.feature.todo.domain.CreateTodoItemUseCase_Factory.newInstance(repo, io),
                        com.sydato.android.feature.todo.domain.ClearCompletedTodoItemsUseCase_Factory.newInstance(repo, io),
                        com.sydato.android.feature.todo.domain.SetTodoAsCompletedUseCase_Factory.newInstance(repo, io),
                        singleton.attendeesCurrentGuideManager());
            });
            // The inbox name use case gets the application and IO; the view model gets this saved
            // state.
            map.put(com.sydato.android.feature.inbox.vm.InboxViewModel.class, () ->
                    com.sydato.android.feature.inbox.vm.InboxViewModel_Factory.newInstance(
                            com.sydato.android.feature.inbox.domain.GetInboxNameUseCase_Factory.newInstance(singleton.application, singleton.ioDispatcher()),
                            singleton.ioDispatcher(), savedStateHandle));
            // One set of inbox preferences backs both reading and setting the unread filter;
            // messages are read and fetched through the cached messages repository.
            map.put(com.sydato.android.feature.inbox.vm.InboxFragmentViewModel.class, () -> {
                com.sydato.android.repo.MessagesRepo repo = singleton.messagesRepo();
                CoroutineDispatcher io = singleton.ioDispatcher();
                com.sydato.android.feature.inbox.data.InboxSharedPreferences preferences =
                        com.sydato.android.feature.inbox.data.InboxSharedPreferences_Factory.newInstance(singleton.application);
                return com.sydato.android.feature.inbox.vm.InboxFragmentViewModel_Factory.newInstance(
                        com.sydato.android.feature.inbox.domain.GetIsFilteredByUnreadUseCase_Factory.newInstance(preferences, io),
                        com.sydato.android.feature.inbox.domain.SetFilteredByUnreadUseCase_Factory.newInstance(preferences, io),
                        com.sydato.android.feature.inbox.domain.GetMessagesUseCase_Factory.newInstance(repo, io),
                        com.sydato.android.feature.inbox.domain.FetchMessagesUseCase_Factory.newInstance(repo, io),
                        com.sydato.android.feature.inbox.domain.GetGuideFromSavedStateHandleUseCase_Factory.newInstance(),
                        io, singleton.application, savedStateHandle);
            });
            // attendees: the attendee badge
            map.put(com.sydato.android.identity.viewmodel.IdentityMyCodeViewModel.class, () ->
                    com.sydato.android.identity.viewmodel.IdentityMyCodeViewModel_Factory.newInstance(singleton.application,
                            new com.sydato.android.identity.viewmodel.WalletClientProvider(),
                            RetrofitProvider.newBuilderApi(com.sydato.android.identity.viewmodel.IdentityApiService.class)));
            // feed: the create-post screen
            map.put(com.sydato.android.feed.create_post.vm.CreatePostViewModel.class, () -> {
                // A new FeedRepo per view model, with its own FeedApi and PhotoApi; text and photo
                // posts both go through it.
                CoroutineDispatcher io = singleton.ioDispatcher();
                com.sydato.android.repo.FeedRepo feedRepo = new com.sydato.android.repo.FeedRepo(singleton.application,
                        com.sydato.rest.rest.RetrofitProvider.newBuilderApi(com.sydato.android.rest.api.FeedApi.class),
                        com.sydato.rest.rest.RetrofitProvider.newBuilderApi(com.sydato.android.rest.api.PhotoApi.class));
                return com.sydato.android.feed.create_post.vm.CreatePostViewModel_Factory.newInstance(savedStateHandle, singleton.application, io,
                        new com.sydato.android.feed.create_post.domain.GetSessionTitleUseCase(io), singleton.attendeesCurrentGuideManager(),
                        singleton.attendeesCurrentUserManager(),
                        new com.sydato.android.feed.create_post.domain.GetEditablePhotoAlbumsUseCase(io, singleton.application, singleton.attendeesCurrentGuideManager()),
                        new com.sydato.android.feed.create_post.domain.CreatePostUseCase(io, feedRepo),
                        new com.sydato.android.feed.create_post.domain.UploadPhotoUseCase(io, singleton.application),
                        new com.sydato.android.feed.create_post.domain.CreatePhotoPostUseCase(io, feedRepo),
                        new com.sydato.attendees.domain.GetAttendeesUseCase(singleton.attendeesRepo()),
                        new FetchAttendeesUseCase(singleton.attendeesRepo(), io));
            });
            // attendance: the guide check-in scanner
            map.put(com.sydato.android.admin.attendance_verification.vm.AdminScanCodeViewModel.class, () -> {
                // A new attendance verification repository per view model; the check-in, manual
                // check-in and delete use cases share it.
                com.sydato.android.repo.AttendanceVerificationRepo repo = new com.sydato.android.repo.AttendanceVerificationRepo(
                        RetrofitProvider.newBuilderApi(com.sydato.android.rest.api.AttendanceVerificationApi.class));
                CoroutineDispatcher io = singleton.ioDispatcher();
                return new com.sydato.android.admin.attendance_verification.vm.AdminScanCodeViewModel(
                        new com.sydato.android.admin.attendance_verification.domain.CheckInToGuideUseCase(repo, io),
                        new com.sydato.android.admin.attendance_verification.domain.ManualCheckInToGuideUseCase(repo, io),
                        new com.sydato.android.admin.attendance_verification.domain.DeleteAttendeeVerificationRecordUseCase(repo, io),
                        singleton.attendeesCurrentGuideManager(), singleton.attendeesCurrentUserManager(), singleton.application);
            });
            // One new repository per view model, as for the scanner, shared by the session and
            // guide check-in use cases and the delete use case.
            map.put(com.sydato.android.session_verification.vm.EmailVerificationViewModel.class, () -> {
                com.sydato.android.repo.AttendanceVerificationRepo repo = new com.sydato.android.repo.AttendanceVerificationRepo(
                        RetrofitProvider.newBuilderApi(com.sydato.android.rest.api.AttendanceVerificationApi.class));
                CoroutineDispatcher io = singleton.ioDispatcher();
                return new com.sydato.android.session_verification.vm.EmailVerificationViewModel(
                        new com.sydato.android.schedule.details.domain.CheckInToSessionUseCase(repo, io),
                        new com.sydato.android.admin.attendance_verification.domain.CheckInToGuideUseCase(repo, io),
                        new com.sydato.android.schedule.details.domain.ManualCheckInToSessionUseCase(repo, io),
                        new com.sydato.android.admin.attendance_verification.domain.ManualCheckInToGuideUseCase(repo, io),
                        new com.sydato.android.admin.attendance_verification.domain.DeleteAttendeeVerificationRecordUseCase(repo, io),
                        singleton.attendeesCurrentGuideManager(), singleton.attendeesCurrentUserManager(), singleton.application);
            });
            return map;
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // No view model here takes assisted arguments, so the assisted map is empty.
            return Collections.emptyMap();
        }
    }
}
