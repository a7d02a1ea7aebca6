/*
 * Runs the home screen of a space: a paged view switched by a bottom navigation bar, a side drawer
 * of spaces, and a location feed used to look up nearby guides. onCreate wires the views and picks
 * the starting page from saved state, the launch intent, or whether the current space has
 * downloaded guides. It then registers on the default EventBus, and the onEvent methods turn bus
 * events into navigation, theme, badge and location work until onDestroy unregisters. Location
 * updates start from onResume or a nearby lookup and are removed in onStop, with
 * isRequestingLocationUpdates preventing a second registration.
 */
package com.sydato.android.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.app.activity.discovery.DeferredDownloadHelper;
import com.sydato.android.home.event.EnterPassphraseEvent;
import com.sydato.android.home.event.EnterSearchEvent;
import com.sydato.android.home.event.LoadNearbyGuidesEvent;
import com.sydato.android.home.event.RequestLocationEvent;
import com.sydato.android.home.event.ScanIconClickEvent;
import com.sydato.android.home.event.SpaceDrawerOpenEvent;
import com.sydato.android.home.guide_download.model.DownloadExtras;
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity;
import com.sydato.android.home.passphrase.EnterPassphraseActivity;
import com.sydato.android.home.search.SearchGuidesActivity;
import com.sydato.android.home.util.FindGuidesPage;
import com.sydato.android.home.util.GBActionBarDrawerToggle;
import com.sydato.android.home.util.HomePage;
import com.sydato.android.home.util.MyGuidesPage;
import com.sydato.android.home.view.HomeStackViewPager;
import com.sydato.android.qrscanner.QRScannerActivity;
import com.sydato.android.spaces.CurrentSpaceUpdateListener;
import com.sydato.android.spaces.SpaceDrawerCloseEvent;
import com.sydato.android.util.AccountUtil;
import com.sydato.android.util.AppStateUtil;
import com.sydato.android.util.PermissionsUtil;
import com.sydato.android.view.HomeBottomNavigationView;
import com.sydato.common.presenter_utils.DebugLogger;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.module_common.util.SoftKeyboardHelper;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.Push;
import com.sydato.persistence.events.GuideSaveComplete;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;
import com.sydato.persistence.spaces.update.SpaceUpdater;
import com.sydato.persistence.spaces.update.SpacesApi;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.component.SnackbarThemeUtil;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.ThemeManager;
import com.sydato.util.HomeRefreshEvent;
import com.sydato.util.ToastUtil;
import com.sydato.util.router.UriLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends ObservableActivity
    implements DeferredDownloadHelper.DeferredDownloadListener,
        SoftKeyboardHelper.Listener {

    private static final String LOG_TAG = "HomeActivity";

    /**
     * KEY_CURRENT_PAGE always carries a page ordinal as an int, both as an intent extra and in the
     * saved-instance bundle, and is turned back into a page by HomePage.getPageByIndex.
     */
    private static final String KEY_SPACE_UID   = "spaceUid";
    private static final String KEY_CURRENT_PAGE = "currentPage";
    /**
     * Page names accepted by makeIntent and resolved through HomePage.getPageByName.
     */
    public static final String PAGE_FIND_GUIDES = "find_guides";
    public static final String PAGE_MY_GUIDES = "my_guides";
    public static final String PAGE_PASSPHRASE = "passphrase";

    /**
     * Matched in onRequestPermissionsResult to tell the notification prompt apart from the
     * location prompt.
     */
    public static final int POST_NOTIFICATION_REQUEST_CODE = 345;

    private final SpaceUpdater spaceUpdater;
    private final SpacesManager spacesManager;

    private FrameLayout rootView;
    private HomeStackViewPager viewPager;
    private DeferredDownloadHelper deferredDownloadHelper;
    private HomeBottomNavigationView bottomNavigationView;
    private GBActionBarDrawerToggle toggle;
    private DrawerLayout drawerLayout;
    private SoftKeyboardHelper softKeyboardHelper;
    /**
     * Starts as FindGuidesPage so that setPage always has a page to compare against, even before
     * onCreate chooses the real starting page.
     */
    private HomePage currentPage;

    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * True from a successful registration in startLocationUpdate until stopLocationUpdates
     * requests removal.
     */
    private boolean isRequestingLocationUpdates = false;
    private LocationCallback locationUpdatesCallback;

    public HomeActivity() {
        // Built in the constructor so both final collaborators exist before onCreate, onResume or
        // any bus event uses them.
        this.spaceUpdater = new SpaceUpdater(
                RetrofitProvider.newBuilderApi(SpacesApi.class),
                new CurrentSpaceUpdateListener(this),
                new DebugLogger());
        this.spacesManager = SpacesManager.get();
        this.currentPage = new FindGuidesPage();
        // The callback ignores every result, but this same instance must be passed to both
        // requestLocationUpdates and removeLocationUpdates so that the registration can be
        // removed.
        locationUpdatesCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
            }
        };
    }

    /**
     * True when the stored guide set for the space holds at least one guide. It decides whether
     * the home screen opens on My Guides or Find Guides.
     */
    private static boolean hasGuidesDownloaded(String spaceUid) {
        return GuideSet.forSpace(spaceUid).size() > 0;
    }

    private boolean hasLocationPermission() {
        return PermissionsUtil.hasLocationPermission(this);
    }

    @SuppressLint("MissingPermission")
    private boolean loadNearbyGuidesForLastLocation(boolean present_toast) {
        if (!hasLocationPermission()) {
            ToastUtil.showToastBottom(this, R.string.REQUEST_LOCATION_ACCESS_NOT_GRANTED_ERROR);
            return false;
        }
        if (!isRequestingLocationUpdates) {
            startLocationUpdate();
        }

        fusedLocationProviderClient.getLastLocation()
                .addOnSuccessListener(location -> {
                    if (location != null) {
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        if(present_toast){
                            presentNearbyGuidesReloadToast(latLng);
                        } else {
                            new LoadNearbyGuidesEvent(latLng).postSticky();
                        }
                    } else {
                        ToastUtil.showToastBottom(this, R.string.REQUEST_LOCATION_ACCESS_NULL_LOCATION_ERROR);
                        new HomeRefreshEvent(true).postSticky();
                    }
                });
        return true;
    }

    /**
     * Picks the page from the space's downloads. A space with at least one saved guide opens on My
     * Guides; an empty one opens on Find Guides.
     */
    public static Intent makeIntent(Context context, String spaceUid) {
        return makeIntent(context, spaceUid, hasGuidesDownloaded(spaceUid)
                ? PAGE_MY_GUIDES : PAGE_FIND_GUIDES);
    }

    /**
     * Nothing is reloaded unless the user taps the "update now" action while the long snackbar is
     * visible. Only then is the sticky LoadNearbyGuidesEvent posted with the captured coordinates.
     */
    private void presentNearbyGuidesReloadToast(LatLng latLng) {
        final String toastReloadText = getResources().getString(R.string.NEARBY_GUIDES_TOAST_RELOAD_VIEW);
        final String toastUpdateNowText = getResources().getString(R.string.UPDATE_NOW);

        Snackbar snackbar = Snackbar.make(rootView, toastReloadText, Snackbar.LENGTH_LONG);
        snackbar.setAction(toastUpdateNowText, (view) -> new LoadNearbyGuidesEvent(latLng).postSticky());
        SnackbarThemeUtil.themeSnackbar(this.getApplicationContext(), snackbar);
        snackbar.show();
    }

    private void requestPostNotificationsPermissions() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Older devices
        // skip the prompt entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[] {Manifest.permission.POST_NOTIFICATIONS},
                        POST_NOTIFICATION_REQUEST_CODE);
            }
        }
    }

    private void setActiveBottomNavTab(int navId) {
        bottomNavigationView.setSelectedItemId(navId);
    }

    /**
     * The pager is switched first. Reselecting the page already shown scrolls it to the top; for
     * example, tapping My Guides while on My Guides calls scrollToTop with that ordinal. Showing
     * My Guides also clears the new-guide badge.
     */
    private void setPage(HomePage newPage) {
        viewPager.setCurrentPage(newPage.getOrdinal());
        // currentPage must still hold the old page here, so the assignment below has to come after
        // this comparison.
        if (currentPage.getOrdinal() == newPage.getOrdinal()) {
            viewPager.scrollToTop(currentPage.getOrdinal());
        }
        currentPage = newPage;

        if (newPage instanceof MyGuidesPage) {
            bottomNavigationView.refreshBadge(false);
        }
    }

    private void setupPassphraseTab() {
        Boolean passphraseEnabled = SpacesManager.get().getCurrentSpace().getPassphraseEnabled();
        // A space with no passphrase setting (null) is treated as enabled, so the passphrase tab
        // stays visible.
        bottomNavigationView.getMenu().findItem(R.id.passphrase).setVisible(passphraseEnabled != null ? passphraseEnabled : true);
    }

    /**
     * Turns the deferred URI into an intent. If that intent carries DownloadExtras, they are
     * rebuilt with download method "one_step" and the original URI as launch URI before the
     * activity starts.
     */
    private void showDeferredDownload(String deferredUri) {
        Intent intent = UriLauncher.getIntent(deferredUri, this);
        String downloadExtrasKey = FetchGuideDetailsActivity.Companion.getDownloadExtrasKey();

        if (intent.hasExtra(downloadExtrasKey)) {
            DownloadExtras downloadExtras = intent.getParcelableExtra(downloadExtrasKey);
            intent.putExtra(downloadExtrasKey, downloadExtras.buildUpon()
                    .downloadMethod("one_step")
                    .launchUri(deferredUri)
                    .build());
        }

        startActivity(intent);
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdate() {
        // Permission is checked again because it can be withdrawn between calls. The flag stops
        // the same callback from being registered twice.
        if (hasLocationPermission() && !isRequestingLocationUpdates) {
            LocationRequest locationRequest = LocationRequest.create();
            // Asks for a fix about every 60000 ms (60 s), while accepting one as often as every
            // 5000 ms (5 s) when other clients cause them.
            locationRequest.setInterval(60000L);
            locationRequest.setFastestInterval(5000L);
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationUpdatesCallback,
                    Looper.getMainLooper());
            isRequestingLocationUpdates = true;
        }
    }

    private void trackAppHomeViewed() {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder().setEvent("AppHomeViewed").build());
    }

    @Override
    public void onBackPressed() {
        // The pager gets the first chance at Back. A true result means it consumed the press.
        if (viewPager.onBackPressed()) {
            return;
        }

        // From any other tab, Back returns to Find Guides. Only a Back press on Find Guides leaves
        // the activity.
        if (!(currentPage instanceof FindGuidesPage)) {
            bottomNavigationView.setSelectedItemId(R.id.findGuides);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        rootView = (FrameLayout) findViewById(R.id.homeActivity);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        softKeyboardHelper = new SoftKeyboardHelper(rootView, this);
        viewPager = findViewById(R.id.homeViewPager);
        bottomNavigationView = findViewById(R.id.bottomNavigation);
        bottomNavigationView.inflateMenu(R.menu.space_home);
        setupPassphraseTab();
        bottomNavigationView.addBadgeView();
        setActiveBottomNavTab(R.id.findGuides);
        bottomNavigationView.setOnNavigationItemSelectedListener(
                item -> {
                    setPage(HomePage.getPageById(item.getItemId()));
                    return true;
                }
        );

        // Builds that are not the normal type lock the drawer closed and leave toggle null, which
        // is why the drawer-open handler checks toggle before use.
        if (!com.sydato.persistence.buildType.Build.isNormal(this)) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            toggle = new GBActionBarDrawerToggle(this, drawerLayout);
            drawerLayout.addDrawerListener(toggle);
        }

        // The starting page is chosen in this order: saved state, then a page in the launch
        // intent, then Find Guides or My Guides depending on whether the current space has guides.
        if (savedInstanceState != null) {
            currentPage = HomePage.getPageByIndex(savedInstanceState.getInt(KEY_CURRENT_PAGE));
        } else if (getIntent().hasExtra(KEY_CURRENT_PAGE)) {
            currentPage = HomePage.getPageByIndex(
                    getIntent().getIntExtra(KEY_CURRENT_PAGE,
                            HomePage.getPageByName(PAGE_FIND_GUIDES).getOrdinal())
            );
        } else {
            currentPage = hasGuidesDownloaded(SpacesManager.get().getCurrentSpace().getUid())
                    ? new MyGuidesPage()
                    : new FindGuidesPage();
        }

        // Syncs the selected tab to the page chosen above; the item listener installed earlier
        // maps the tab back to a page through setPage.
        setActiveBottomNavTab(currentPage.getMenuId());

        // The deferred-download check runs only on first launch, so deferredDownloadHelper is
        // non-null exactly when its listener callback can fire.
        if (AppStateUtil.isFirstLaunch(this)){
            deferredDownloadHelper = new DeferredDownloadHelper();
            deferredDownloadHelper.checkForDownload(this, this);
        }

        // Must be assigned before the nearby lookup below and before onResume starts updates,
        // since both use the client directly.
        this.fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);


        // Registered here and unregistered in onDestroy, so bus events reach the onEvent handlers
        // for the whole created lifetime.
        EventBus.getDefault().register(this);
        // With permission held and a lookup started, onCreate returns early. The notification
        // prompt and the refresh below are then skipped, and the refresh comes from the lookup's
        // outcome instead.
        if(hasLocationPermission() && loadNearbyGuidesForLastLocation(false)) {
            return;
        }

        requestPostNotificationsPermissions();
        // Posts true only on a fresh start, and false when the activity is recreated from saved
        // state.
        new HomeRefreshEvent(savedInstanceState == null).postSticky();
    }

    @Override
    public void onDeferredDownloadWaiting(boolean isDownloadWaiting) {
        if (isDownloadWaiting) {
            showDeferredDownload(deferredDownloadHelper.getDeferredDownloadUri());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceDrawerOpenEvent event) {
        drawerLayout.openDrawer(GravityCompat.START);
        if(toggle != null) {
            toggle.sendDrawerMetricEvent(false);
        }
    }

    @Override
    public void onKeyboardDeployed() {
        // Stops any running show animation, then hides the bar instantly by shifting it down by
        // its own height and making it transparent.
        bottomNavigationView.animate().cancel();
        bottomNavigationView.setTranslationY(bottomNavigationView.getHeight());
        bottomNavigationView.setAlpha(0);

        viewPager.onKeyboardDeployed();
    }

    @Override
    public void onKeyboardDismissed() {
        bottomNavigationView.animate().cancel();
        // Reverses the hide from onKeyboardDeployed by sliding the bar back and fading it in over
        // 300 ms with deceleration.
        bottomNavigationView.animate()
                .translationY(0)
                .alpha(1)
                .setDuration(300L)
                .setInterpolator(new DecelerateInterpolator())
                .start();

        viewPager.onKeyboardDismissed();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // A reused activity changes page only when the new intent names one; otherwise the current
        // tab is kept.
        if (intent.hasExtra(KEY_CURRENT_PAGE)) {
            currentPage = HomePage.getPageByIndex(intent.getIntExtra(
                    KEY_CURRENT_PAGE,
                    HomePage.getPageByName(PAGE_FIND_GUIDES).getOrdinal()));
            setActiveBottomNavTab(currentPage.getMenuId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted notification request refreshes push, and a denied one does nothing. A granted
        // location request reloads nearby guides behind a snackbar. Every other case, including a
        // denied location request, shows the not-granted toast.
        if (requestCode == POST_NOTIFICATION_REQUEST_CODE) {
            if (PermissionsUtil.requestedPermissionGranted(grantResults)) {
                Push.get().refresh();
            }
        } else if (requestCode == PermissionsUtil.REQUEST_CODE_LOCATION && PermissionsUtil.requestedPermissionGranted(grantResults)) {
            loadNearbyGuidesForLastLocation(true);
        } else {
            ToastUtil.showToastBottom(this, R.string.REQUEST_LOCATION_ACCESS_NOT_GRANTED_ERROR);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppStateUtil.onGuideClosed();
        trackAppHomeViewed();

        viewPager.onResume();

        // A logged-out user on a gated SSO client is moved back to the default space instead of
        // having the current space checked for updates.
        if (!BaseSessionState.getInstance().isUserLoggedIn() && AccountUtil.isGatedSSOClient()) {
            spacesManager.setCurrentSpace(spacesManager.getDefaultSpaceUid());
        } else {
            spaceUpdater.checkForUpdate(spacesManager.getCurrentSpace());
        }

        GlobalsUtil.resetIsInGuide();
        // Restarts the updates removed in onStop. This does nothing if updates are already running
        // or permission is missing.
        startLocationUpdate();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as an ordinal so onCreate can restore the page through getPageByIndex.
        outState.putInt(KEY_CURRENT_PAGE, currentPage.getOrdinal());
    }

    @Override
    protected void onStop() {
        super.onStop();
        bottomNavigationView.saveBadgeState();
        stopLocationUpdates();
    }

    public void stopLocationUpdates() {
        // Guards calls made before onCreate assigned the client, since this method is public.
        if (this.fusedLocationProviderClient != null) {
            try {
                final Task<Void> stopLocationChain = fusedLocationProviderClient.removeLocationUpdates(locationUpdatesCallback);
                // The flag is cleared as soon as removal is requested, so a later
                // startLocationUpdate call registers again; the task result is only logged once
                // the task has completed.
                isRequestingLocationUpdates = false;
                stopLocationChain.addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d(LOG_TAG, "StopLocation updates successful!");
                    } else {
                        Log.d(LOG_TAG, "StopLocation updates unsuccessful! " + task.toString());
                    }
                });
            } catch (SecurityException e) {
                Log.d(LOG_TAG, " Security exception while removeLocationUpdates");
            }
        }
    }

    /**
     * Stores the page as an ordinal resolved from its name, matching how onCreate and onNewIntent
     * read it back.
     */
    public static Intent makeIntent(Context context, String spaceUid, String currentPage) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(KEY_SPACE_UID, spaceUid);
        intent.putExtra(KEY_CURRENT_PAGE, HomePage.getPageByName(currentPage).getOrdinal());
        return intent;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanIconClickEvent event) {
        QRScannerActivity.start(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceChangedEvent event) {
        // Copies the new current space's theme into a fresh AppTheme, makes it the global theme
        // and applies it here. The passphrase tab and badge are then refreshed for the new space.
        AppTheme theme = new AppTheme();
        theme.putAll(spacesManager.getCurrentSpace().getTheme());
        ThemeManager.setCurrentTheme(theme);
        applyTheme(theme);
        setupPassphraseTab();
        bottomNavigationView.refreshBadge(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceDrawerCloseEvent event) {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeRefreshEvent event) {
        spaceUpdater.checkForUpdate(spacesManager.getCurrentSpace());
        setupPassphraseTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideSaveComplete event) {
        // A newly saved guide marks the badge only while My Guides is not showing, since opening
        // that page clears it.
        if (currentPage instanceof MyGuidesPage) {
            return;
        }
        bottomNavigationView.refreshBadge(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnterPassphraseEvent event) {
        EnterPassphraseActivity.start(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnterSearchEvent event) {
        SearchGuidesActivity.start(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestLocationEvent event) {
        // With permission, nearby guides load straight away without the snackbar. Without it, the
        // user is asked for location access first.
        if (hasLocationPermission()) {
            loadNearbyGuidesForLastLocation(false);
        } else {
            PermissionsUtil.showLocationRequest(this, R.string.REQUEST_LOCATION_ACCESS_MESSAGE, true);
        }
    }
}
