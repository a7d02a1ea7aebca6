/*
 * Hosts the admin list of notifications for one guide inbox, with pull-to-refresh and an add
 * button that opens the edit screen. The guide comes from global state, and the inbox id comes
 * from the "i" intent extra or else from the first inbox in the guide's menu-item persistence. The
 * list view reports each change in its refresh state back here, which drives the swipe spinner.
 * The first time loading ends, the overlay is removed and the empty-state helper is attached.
 */
package com.sydato.android.admin.notifications.ui;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.admin.notifications.activity.AdminEditNotificationActivity;
import com.sydato.android.util.EmptyViewHelper;
import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.themeable.ChameleonGBFrameLayout;
import com.sydato.util.lazy.ScopedLazy;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class NotificationView extends ChameleonGBFrameLayout implements NotificationRecyclerView.RefreshListener {

    private MenuItemsPersistence persistence;

    private SwipeRefreshLayout swipeRefreshLayout;
    private int guideId;
    private int inboxId;
    private String productIdentifier;
    private NotificationRecyclerView recyclerView;
    private View emptyView;
    private EmptyViewHelper emptyViewHelper;
    private Guide guide;
    private View loadingOverlay;
    /**
     * Makes onRefresh's one-time work, hiding the overlay and attaching the empty-view helper,
     * happen on the first finished load only.
     */
    private boolean isFirstLoad = true;

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }

        // Must be set before the persistence lookup and extractIntentExtras, which both read
        // guide.
        guide = GlobalsUtil.GUIDE;

        ScopedLazy<MenuItemsPersistence, Long> lazy = Persistence.MENU_ITEMS_PERSISTENCE;
        if (lazy != null && guide != null) {
            // Persistence is looked up per guide, using the guide id as a Long key.
            persistence = lazy.get(Long.valueOf(guide.getGuideId()));
        }

        extractIntentExtras();

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (NotificationRecyclerView) findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.emptyView);
        loadingOverlay = findViewById(R.id.loadingOverlay);
        recyclerView.setRefreshListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.refresh();
            }
        });

        findViewById(R.id.action).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the values read from the extras; if reading failed they can still be 0 or
                // null.
                AdminEditNotificationActivity.start(getContext(), guideId, inboxId, productIdentifier);
            }
        });
    }

    private void extractIntentExtras() {
        if (isInEditMode()) {
            return;
        }

        if (((Activity) FragmentComponentManager.findActivity(getContext())).getIntent() == null) {
            return;
        }

        BaseBundle extras = ((Activity) FragmentComponentManager.findActivity(getContext())).getIntent().getExtras();

        if (extras != null) {
            try {
                productIdentifier = guide != null ? guide.getProductIdentifier() : "";

                if (persistence != null) {
                    // The "i" extra is a string parsed to an int; without it the first inbox from
                    // persistence is used, and without persistence inboxId stays 0.
                    inboxId = extras.containsKey("i") ? Integer.parseInt(extras.getString("i")) : (int) persistence.getFirstInboxId();
                }

                // A non-numeric "i" throws above, and this line is then skipped, so guideId stays
                // 0.
                guideId = guide != null ? guide.getGuideId() : 0;
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onRefresh(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);

        if (isFirstLoad && !refreshing) {
            loadingOverlay.setVisibility(GONE);
            isFirstLoad = false;
            emptyViewHelper = new EmptyViewHelper(recyclerView, emptyView);
        }
    }

    public void refresh() {
        // Reloads the list; the list then reports its loading state back through onRefresh.
        recyclerView.refresh();
    }

    public void trackNotificationsView() {
        // Logs a notifications-view event with the global guide id and owner id as Long
        // properties.
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent("MobileAdminNotificationsView")
                .addProperty("guide_id", Long.valueOf(GlobalsUtil.GUIDE_ID))
                .addProperty("organization_id", Long.valueOf(GlobalsUtil.GUIDE_OWNER_ID))
                .build());
    }
}
