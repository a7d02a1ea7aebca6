/*
 * Builds the admin screen for the guide named in the host activity's intent: a publish-status
 * header, a ranked list of guide actions and a list of helpful links. The constructor reads the
 * guide id and then loads that guide's menu items. onFinishInflate turns those items into schedule
 * and notification rows, then adds the fixed invite, scan and attendance rows and a support link.
 * Rows are placed by rank, with rankList mirroring the order of the action layout until dividers
 * are inserted. While attached, the view listens on EventBus for publish status updates, which it
 * requests on attach, on swipe-to-refresh and through refreshPublishState, and passes the global
 * published flag to the header.
 */
package com.sydato.android.admin.ui;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.admin.sessions.util.PublishStatusUpdater;
import com.sydato.android.admin.util.AdminApi;
import com.sydato.android.admin.util.AdminToolsAction;
import com.sydato.android.admin.util.GuideInviteAction;
import com.sydato.android.admin.util.NotificationAction;
import com.sydato.android.admin.util.PermissionedAdminToolsAction;
import com.sydato.android.admin.util.ScanUserCodeAction;
import com.sydato.android.admin.util.ScheduleAction;
import com.sydato.android.admin.util.SupportAction;
import com.sydato.android.admin.util.ViewGuideAttendanceRecordsAction;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.themeable.ChameleonGBRelativeLayout;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.util.lazy.ScopedLazy;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Contains an {@link AdminPublishHeaderView} header and
 * lists all actions that can be taken on this guide.
 */
public class AdminView extends ChameleonGBRelativeLayout implements SwipeRefreshLayout.OnRefreshListener {

    private static final int HIGHEST_RANK = Integer.MAX_VALUE;
    /**
     * For each menu-item purpose, whether an action row was created; all three known purposes
     * start false.
     */
    private final Map<String, Boolean> supportedMap = new HashMap<>();
    private final Map<String, AdminToolsAction> actionMap = new HashMap<>();
    /**
     * Ranks of the rows in guideActionsLayout, kept sorted in the same order as the rows, so the
     * position of a new rank is also its view index.
     */
    private final List<Integer> rankList = new ArrayList<>();

    private LinearLayout guideActionsLayout;
    private LinearLayout helpfulLinksLayout;
    private View guideActionsHeader;
    private View helpfulLinksHeader;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AdminPublishHeaderView publishHeaderView;
    private PublishStatusUpdater updater;

    private final AdminApi api = RetrofitProvider.newBuilderApi(AdminApi.class);

    private int guideId;
    private MenuItemsPersistence menuItemsPersistence;
    private String productIdentifier;
    private ImageView lock;

    public AdminView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        // guideId has to be known before the menu-item lookup below, which is keyed by it.
        extractIntentExtras();
        ScopedLazy<MenuItemsPersistence, Long> lazy = Persistence.MENU_ITEMS_PERSISTENCE;
        // With no persistence provided, menuItemsPersistence stays null and no menu-item rows are
        // built.
        if (lazy != null) {
            menuItemsPersistence = lazy.get((long) guideId);
        }
        initSupportedMap();
    }

    private void addDividersBetween(LinearLayout layout) {
        // Count is taken before inserting, since every divider adds a child
        int dividerCount = layout.getChildCount() - 1;
        for (int index = 0; index < dividerCount; index++) {
            // Each pass inserts after the index-th original row. With rows A, B, C, dividers go in
            // at index 1 and then 3, giving A, divider, B, divider, C.
            layout.addView(
                    LayoutInflater.from(getContext()).inflate(R.layout.keyline_margin_start, layout, false),
                    index * 2 + 1
            );
        }
    }


    private void addGuideAction(GuideMenuItem item) {
        PermissionedAdminToolsAction action = null;
        // Only the Messages and Schedule purposes produce an action, and a purpose is marked
        // supported only when one was created.
        if (item.getPurpose().equals("Messages")) {
            action = new NotificationAction(
                    item,
                    getContext().getResources().getString(R.string.NOTIFICATIONS),
                    getContext().getResources().getString(R.string.SEND_ANNOUNCEMENTS_TO_USERS)
            );
        } else if (item.getPurpose().equals("Schedule")) {
            action = new ScheduleAction(
                    item,
                    getContext().getResources().getString(R.string.SCHEDULE),
                    getContext().getResources().getString(R.string.EDIT_EXISTING_SCHEDULE_ITEMS)
            );
        }

        if (action != null) {
            supportedMap.put(item.getPurpose(), true);
        }
        addGuideAction(action, item.getRank());
    }

    private void addGuideInviteAction() {
        String title = getContext().getResources().getString(R.string.ADMIN_INVITE_USER);
        String subtitle = getContext().getResources().getString(R.string.ADMIN_INVITE_USER_SUBTITLE);
        AdminToolsAction action = new GuideInviteAction(title, subtitle, guideId);
        addGuideAction(action, Integer.MAX_VALUE - 2 /* Ranked just below the scan user code action */);
    }

    private void addHelpfulLink(AdminToolsAction action) {
        // The row is inflated with guideActionsLayout as parent only for its layout parameters,
        // and is then added to the helpful links layout.
        AdminToolsListItemView actionView = (AdminToolsListItemView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_admin_tools_list_item, guideActionsLayout, false);
        actionView.bindAction(action);

        helpfulLinksLayout.addView(actionView);
    }

    private void addScanUserCodeAction(){
        AdminToolsAction action = new ScanUserCodeAction(null,
                getContext().getResources().getString(R.string.SCAN_USER_CODE),
                getContext().getResources().getString(R.string.SCAN_USER_CODE_TO_VERIFY_ATTENDANCE),
                guideId);
        // With invite at MAX_VALUE - 2, scan at MAX_VALUE - 1 and attendance at MAX_VALUE, these
        // three rows sort after menu-item rows of lower rank, in that order.
        addGuideAction(action, Integer.MAX_VALUE - 1);
    }

    private void addViewAttendanceRecordAction() {
        AdminToolsAction action = new ViewGuideAttendanceRecordsAction(null,
                getContext().getResources().getString(R.string.VIEW_ATTENDANCE_RECORDS),
                getContext().getResources().getString(R.string.VIEW_ATTENDANCE_AND_MANUALLY_CREATE_RECORD),
                guideId);
        addGuideAction(action, Integer.MAX_VALUE);
    }

    private void createCardsFromMenuItems() {
        if (menuItemsPersistence != null) {
            GuideMenuItem scheduleMenuItem = menuItemsPersistence.getScheduleMenuItem();
            // Schedule is added before notifications, but their final order comes from their
            // ranks, not from this call order.
            if (scheduleMenuItem != null) {
                addGuideAction(scheduleMenuItem);
            }

            GuideMenuItem notesMenuItem = menuItemsPersistence.getNotificationsMenuItem();
            if (notesMenuItem != null) {
                addGuideAction(notesMenuItem);
            }

            // This check runs before the fixed invite, scan and attendance rows are added, so it
            // counts only menu-item rows.
            if (guideActionsLayout.getChildCount() == 0) {
                guideActionsHeader.setVisibility(View.GONE);
            }
        }
    }

    private void extractIntentExtras() {
        if (getContext() != null && ((Activity) FragmentComponentManager.findActivity(getContext())).getIntent() != null) {
            Bundle extras = ((Activity) FragmentComponentManager.findActivity(getContext())).getIntent().getExtras();
            if (extras != null) {
                try {
                    GuideParams params = new GuideParams(extras);
                    Guide guide = params.getGuide();

                    // Same extraction as in the header view: no guide gives 0 and an empty
                    // identifier, and a RuntimeException leaves 0 and null.
                    guideId = guide != null ? guide.getGuideId() : 0;
                    productIdentifier = guide != null ? guide.getProductIdentifier() : "";

                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private int getInsertionIndex(int rank) {
        for (int index = 0; index < rankList.size(); index++) {
            // A new rank goes before the first strictly larger one, so equal ranks keep their
            // insertion order. With [1, 5], rank 3 returns 1 and the list becomes [1, 3, 5]; a
            // second rank 5 goes to the end.
            if (rank < rankList.get(index)) {
                rankList.add(index, rank);
                return index;
            }
        }
        rankList.add(rank);
        return rankList.size() - 1;
    }

    private void initSupportedMap() {
        supportedMap.put("Messages", false);
        supportedMap.put("Schedule", false);
        supportedMap.put("Guide Invite", false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The subscriber is registered before the status refresh starts; detaching unregisters it
        // and cancels any pending update.
        EventBus.getDefault().register(this);

        updater.update();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        updater.cancelPending();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PublishStatusUpdater.PublishStatusUpdate update) {
        // Delivered on the main thread because it touches views. The header is redrawn from the
        // global published flag rather than from the event, and a running refresh spinner is
        // stopped.
        publishHeaderView.setUpdatesPending(!GlobalsUtil.GUIDE_IS_PUBLISHED);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        guideActionsLayout = findViewById(R.id.guideActionLayout);
        helpfulLinksLayout = findViewById(R.id.helpfulLinksLayout);
        guideActionsHeader = findViewById(R.id.guideActionsHeader);
        helpfulLinksHeader = findViewById(R.id.helpfulLinksHeader);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        publishHeaderView = findViewById(R.id.publishUpdatesHeader);
        lock = findViewById(R.id.lock);
        lock.setColorFilter(AppThemeUtil.getColor(getContext(), R.color.app_bgd_icon_secondary));
        // The updater must exist before onAttachedToWindow calls update() on it; onFinishInflate
        // runs before attach.
        updater = new PublishStatusUpdater(getContext());
        swipeRefreshLayout.setOnRefreshListener(this);

        // All action rows are added before any divider, because dividers would break the match
        // between rankList and the view indexes.
        createCardsFromMenuItems();

        addGuideInviteAction();
        addScanUserCodeAction();
        addViewAttendanceRecordAction();
        addDividersBetween(guideActionsLayout);

        addHelpfulLink(
                new SupportAction(
                        getResources().getString(R.string.GUIDEBOOK_SUPPORT),
                        guideId
                )
        );
        addDividersBetween(helpfulLinksLayout);
    }

    @Override
    public void onRefresh() {
        updater.update();
    }

    /**
     * Shows a refreshing spinner at the top of the screen to refresh this view's publish state.
     */
    public void refreshPublishState() {
        // setRefreshing(true) does not notify the refresh listener, so onRefresh is called
        // directly to start the update.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * tracks the event that this page has been viewed
     */
    public void trackAdminView() {
        // Uses the global guide and owner ids rather than this view's guideId field.
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent("MobileAdminRootView")
                .addProperty("guide_id", GlobalsUtil.GUIDE_ID)
                .addProperty("organization_id", GlobalsUtil.GUIDE_OWNER_ID)
                .build());
    }

    private void addGuideAction(AdminToolsAction action, int rank) {
        // Inflated without attaching so it can be inserted at the ranked index. The product
        // identifier is set before bindAction because binding registers the permission listener.
        AdminToolsListItemView actionView = (AdminToolsListItemView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_admin_tools_list_item, guideActionsLayout, false);
        actionView.setProductIdentifier(productIdentifier);
        actionView.bindAction(action);
        // getInsertionIndex also records the rank, so it must be called exactly once per added
        // row.
        int insertionIndex = getInsertionIndex(rank);
        guideActionsLayout.addView(actionView, insertionIndex);
    }

}
