/*
 * Sets up the app's shared services once per process, before any screen runs. onCreate builds the
 * Hilt component and wires in the session sources, fragment routes, JSON adapters, downloader,
 * updater, spaces, push, billing, guide set, permissions and analytics. The order matters:
 * SpacesManager.init runs before SpacesManager.get is used, and Push gets its implementation
 * before Push.get().initialize. The nested SignedInUser and SessionSource read global session
 * state on every call rather than caching it. BackgroundWatcher counts started activities and sets
 * the static wasInBackground flag, which other code reads and clears.
 */
package com.sydato.android.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;

import com.sydato.android.R;
import com.sydato.analytics.AnalyticsTrackerFactory;
import com.sydato.android.app.receiver.EventAlertAlarm;
import com.sydato.android.appReview.persistence.AppReviewDataPersister;
import com.sydato.android.appReview.persistence.AppReviewRequestManager;
import com.sydato.android.controller.analytics.KinesisTracker;
import com.sydato.android.billing.BillingManager;
import com.sydato.android.controller.analytics.ActivityTrackingProcessor;
import com.sydato.android.controller.analytics.MetricsListener;
import com.sydato.android.util.push.FirebasePush;
import com.sydato.persistence.Push;
import com.sydato.persistence.TrackedSessionManager;
import com.sydato.experiments.ExperimentsCacheManager;
import com.sydato.experiments.SharedPrefsExperimentsPersister;
import com.sydato.util.DateProvider;
import com.sydato.android.controller.AdminProvider;
import com.sydato.android.controller.CustomListItemProvider;
import com.sydato.android.controller.EventProvider;
import com.sydato.android.controller.CustomListItemsProvider;
import com.sydato.android.controller.GeneralInfoProvider;
import com.sydato.android.controller.LeaderboardProvider;
import com.sydato.android.controller.TodoProvider;
import com.sydato.android.controller.urilauncher.AppLauncherProvider;
import com.sydato.android.schedule.ScheduleProvider;
import com.sydato.util.router.FragmentResolver;
import com.sydato.android.home.util.HomeTypeAdapterFactoryFactory;
import com.sydato.android.persistence.PermissionPreferences;
import com.sydato.android.spaces.DefaultSpace;
import com.sydato.android.util.AppStateUtil;
import com.sydato.common.BaseGuidebookApplication;
import com.sydato.models.User;
import com.sydato.persistence.CurrentUserProvider;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.updater.UpdateApi;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.spaces.CurrentSpacePersister;
import com.sydato.persistence.spaces.DaoSpaceDbPersister;
import com.sydato.persistence.spaces.SpaceFilePersister;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.updatemanager.UpdateManager;
import com.sydato.permissions.PermissionApi;
import com.sydato.permissions.PermissionManager;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.ApiUtils;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.survey.model.SurveyQuestionDeserializer;
import com.sydato.survey.model.question.Question;
import com.sydato.rxdownloader.RxDownloader;
import com.sydato.ui.theme.ThemeManager;
import com.sydato.util.NotificationChannelManager;
import com.sydato.util.router.UriLauncher;

import dagger.hilt.internal.GeneratedComponentManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's Application: holds the Hilt singleton component that the Hilt_* classes reach through
 * it, and sets up the app-wide services before any screen starts.
 */
public class GuidebookApplication extends BaseGuidebookApplication implements GeneratedComponentManager<Object> {

    /**
     * Set when no activity of the app is started any more (the app went to the background); the
     * guide container clears it when it forces its update check on return.
     */
    public static boolean wasInBackground = false;

    /**
     * Singleton component created in onCreate and handed out by generatedComponent; it stays null
     * until onCreate has run.
     */
    private AppComponents.SingletonC component;

    /**
     * Runs each step once at process start; later steps depend on managers that earlier steps set
     * up.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Created first, so anything later in this method that reaches generatedComponent gets a
        // component rather than null.
        component = new AppComponents.SingletonC(this);
        // Registered before any activity can start, so the started count in BackgroundWatcher
        // begins at the first activity.
        registerActivityLifecycleCallbacks(new BackgroundWatcher());

        // Persistence needs the application and the user provider before GuideSet.reInitialize
        // reads the guide set further down.
        Persistence.setApplication(this);
        Persistence.setCurrentUserProvider(new SignedInUser());
        // ApiUtils keeps this SessionSource and asks it for token, user and space, so headers
        // follow later sign-ins and space changes.
        ApiUtils.init(this, new SessionSource());
        UriLauncher.setLauncherProvider(new AppLauncherProvider());
        // container: the modules a guide's container shows inside it, by the module of the menu
        // item's link; those whose fragments are out of the build wait, each naming its screen.
        FragmentResolver.register("schedule", new ScheduleProvider());
        // "calendar" is an alias for the schedule screen; each register call gets its own provider
        // instance.
        FragmentResolver.register("calendar", new ScheduleProvider());
        FragmentResolver.register("event", new EventProvider());
        FragmentResolver.register("poi", new CustomListItemProvider());
        // "pois" and "list" both lead to the list-of-items provider.
        FragmentResolver.register("pois", new CustomListItemsProvider());
        FragmentResolver.register("list", new CustomListItemsProvider());
        FragmentResolver.register("info", new GeneralInfoProvider());
        FragmentResolver.register("task", new TodoProvider());
        FragmentResolver.register("leaderboard", new LeaderboardProvider());
        FragmentResolver.register("admin", new AdminProvider());
        // leaderboard: the default Firebase app (values_firebase.xml), which the leaderboard signs in to
        FirebaseApp.initializeApp(this);
        // The home feed's cards name their type in "card_type".
        RetrofitProvider.registerTypeAdapterFactory(HomeTypeAdapterFactoryFactory.createTypeAdapterFactory());
        // surveys: a survey's questions name their kind in "question_type".
        RetrofitProvider.registerTypeAdapterFactory(TreeTypeAdapter.newFactory(TypeToken.get(Question.class), new SurveyQuestionDeserializer()));
        // adhoc: an ad hoc item travels in the server's JSON, with its guests going up and its meeting coming down.
        RetrofitProvider.registerTypeAdapterFactory(TreeTypeAdapter.newFactory(TypeToken.get(com.sydato.persistence.AdHocScheduleItem.class),
                new com.sydato.android.parsing.AdHocScheduleItemSerializer()));
        // Guide and space bundles are fetched through the downloader (a few files at once).
        RxDownloader.init(Schedulers.io(), AndroidSchedulers.mainThread(), 4);
        // Guide updates (and the re-download of a corrupt guide database) go through the server.
        UpdateManager.init(RetrofitProvider.newBuilderApi(UpdateApi.class));
        // The theme and login state are passed as lambdas, so SpacesManager reads their current
        // values whenever it needs them.
        SpacesManager.init(
                new SpaceFilePersister(this),
                new DaoSpaceDbPersister(this),
                new CurrentSpacePersister(this, getString(R.string.space_uid)),
                () -> ThemeManager.THEME,
                () -> BaseSessionState.getInstance().isUserLoggedIn());
        // The build's own space is on the device from the first start on.
        if (!SpacesManager.get().spaceExists(getString(R.string.space_uid))) {
            // Added only when missing, so later starts reuse the stored space and keep a single
            // copy.
            SpacesManager.get().add(new DefaultSpace(this));
        }
        // background: push on the app's, the signed-in user's and each guide's channel, refreshed
        // whenever the guide set changes (first when it is read below); the usage billing pings
        // kept on the device go out (a guide's opening adds one).
        Push.setPushImplementation(new FirebasePush(this, new SignedInUser()));
        // Initialised only after setPushImplementation, because Push.get() returns the
        // implementation set just above.
        Push.get().initialize(this);
        new BillingManager(this).onAppStart();
        // EventAlertAlarm is the receiver class the guide set uses for event alerts.
        GuideSet.reInitialize(this, BaseSessionState.getInstance(), EventAlertAlarm.class);
        // A 403 of a guide's endpoint makes the permission manager drop and check again the
        // user's permissions for that guide.
        PermissionManager.init(new PermissionPreferences(this), new SignedInUser(),
                () -> new SessionSource().getSpaceUid(), RetrofitProvider.newBuilderApi(PermissionApi.class));
        // The interceptor hears of it on the network thread; the permission listeners are screens.
        Handler main = new Handler(Looper.getMainLooper());
        // The Handler is built once and captured, and each 403 is posted to the main looper, so
        // onForbiddenRequest always runs on the main thread.
        RetrofitProvider.setOnForbiddenRequestListener((productIdentifier, annotations) ->
                main.post(() -> PermissionManager.getInstance().onForbiddenRequest(productIdentifier, annotations)));
        // A 401 of an authenticated request means the server ended the session: sign out.
        RetrofitProvider.setOnUnauthorizedListener(() -> AppStateUtil.onUserSignedOut(this));
        // Creates the app's notification channels at every start, before anything can post to
        // them.
        NotificationChannelManager.createChannels(this);

        // session: the app review prompt that setting a session reminder may ask for, and the
        // experiments that switch it on.
        ExperimentsCacheManager.initialize(new SharedPrefsExperimentsPersister(this));
        // Receives the system date provider and its own stored data; it is set up after the
        // experiments cache that gates the prompt.
        AppReviewRequestManager.initialize(DateProvider.System.INSTANCE, new AppReviewDataPersister(this));

        // A single tracker serves both the global tracker factory and the lifecycle callbacks, so
        // screen events and other events go to the same place.
        KinesisTracker tracker = new KinesisTracker(this);
        AnalyticsTrackerFactory.getInstance().setTracker(tracker);
        registerActivityLifecycleCallbacks(new KinesisActivityLifecycleCallbacks(tracker,
                new ActivityTrackingProcessor(new TrackedSessionManager())));
        // A guide download's timing ends when its save ends, fails or is cancelled.
        MetricsListener.start();
    }

    /**
     * Who is signed in, for the persistence layer (the guide menu's per-user state).
     */
    private static class SignedInUser implements CurrentUserProvider {
        /**
         * Returns the global user at call time, which is null while no one is signed in.
         */
        @Override
        public User getCurrentUser() {
            return GlobalsUtil.CURRENT_USER;
        }

        @Override
        public boolean userLoggedIn() {
            // Login state comes from the session, not from the user object, so the two can
            // disagree briefly while a session changes.
            return BaseSessionState.getInstance().isUserLoggedIn();
        }
    }

    /**
     * The session parts of the server's request headers: the signed-in user's token (a JWT as
     * stored, an older session token marked GBST), the user and the current space.
     */
    private static class SessionSource implements ApiUtils.SessionSource {
        @Override
        public String getAuthToken() {
            // The stored session data is the token; a null or empty value means no token is sent.
            String data = BaseSessionState.getInstance().getData();
            if (data == null || data.isEmpty()) return null;
            // For example, "JWT abc" is returned unchanged, while "abc" becomes "GBST abc".
            return data.startsWith("JWT") ? data : "GBST " + data;
        }

        @Override
        public String getUserId() {
            // For example, a user with id 42 gives "42"; with no user, null.
            return GlobalsUtil.CURRENT_USER == null ? null : String.valueOf(GlobalsUtil.CURRENT_USER.getId());
        }

        /**
         * Null while no space is stored yet (the current space then cannot be read).
         */
        @Override
        public String getSpaceUid() {
            // Any NullPointerException along the chain becomes null, including one thrown from
            // inside getUid.
            try {
                return SpacesManager.get().getCurrentSpace().getUid();
            } catch (NullPointerException e) {
                return null;
            }
        }
    }

    /**
     * Hilt calls this method; it returns the component built in onCreate.
     */
    @Override
    public Object generatedComponent() {
        return component;
    }

    /**
     * Keeps a running count of started minus stopped activities; a count of zero means no screen
     * of the app is visible.
     */
    private static class BackgroundWatcher implements Application.ActivityLifecycleCallbacks {
        private int started = 0;

        @Override
        public void onActivityStarted(Activity activity) {
            // The counter is touched only from lifecycle callbacks, which all arrive on the main
            // thread, so it needs no locking.
            started++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Example: A starts (1), B starts (2), A stops (1), B stops (0), and the flag is set.
            // A rotation is skipped because the stopping activity reports
            // isChangingConfigurations. This code only sets the flag and never clears it.
            started--;
            if (started == 0 && !activity.isChangingConfigurations()) {
                wasInBackground = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
