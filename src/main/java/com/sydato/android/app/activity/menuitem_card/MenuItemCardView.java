/*
 * Base view for one menu item card that shows a title and an optional icon. Tapping the card
 * either opens a folder in the navigation drawer's menu or launches the item's URL through
 * UriLauncher, and then records an analytics event. The guide id and product identifier come from
 * the host activity's intent and select the persistence objects used for icons and menu item
 * lookups. Subclasses extend it through onCardClick, setItem and the protected navigation and
 * parameter helpers.
 */
package com.sydato.android.app.activity.menuitem_card;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.container.menu.MenuView;
import com.sydato.android.controller.urilauncher.GuideUriParser;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.BundlePersistence;
import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.router.UriLauncher;
import com.squareup.picasso.Picasso;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.io.File;

public class MenuItemCardView extends LinearLayout {

    private final BundlePersistence bundlePersistence;
    private final MenuItemsPersistence menuItemsPersistence;

    private final ObservableActivity activity;
    /**
     * Null until setItem is called, so clicks before that are ignored.
     */
    protected MenuItemCard card;
    private View cardView;
    private TextView titleView;
    private ImageView iconView;
    protected String productIdentifier;
    /**
     * Stays 0 when the intent carries no guide. The persistence lookups below are then made with
     * 0.
     */
    protected long guideId;

    public MenuItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        // Must come before the persistence lookups, which are keyed by guideId.
        extractExtras();

        bundlePersistence = Persistence.BUNDLE_PERSISTENCE.get(guideId);
        menuItemsPersistence = Persistence.MENU_ITEMS_PERSISTENCE.get(guideId);
    }

    /**
     * Follows the same rules as the home view's intent parsing: "" and 0 when there is no guide,
     * and any RuntimeException is printed and the defaults are kept.
     */
    private void extractExtras() {
        if(activity.getIntent() == null){ return; }

        Bundle extras = activity.getIntent().getExtras();

        if(extras != null) {
            try {
                GuideParams params = new GuideParams(extras);
                final Guide guide = params.getGuide();
                productIdentifier = guide != null ? params.getGuide().getProductIdentifier() : "";
                guideId = guide != null ? guide.getGuideId() : 0;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The module type is derived from the item URL by GuideUriParser and is reported as
     * menuitem_type.
     */
    private String getItemType(GuideMenuItem menuItem) {
        GuideUriParser parser = new GuideUriParser(getContext());
        return parser.getModuleFromUrl(menuItem.getUrl());
    }

    /**
     * Does nothing when the id has no stored menu item. Otherwise it sends one GuideMenuItemLaunch
     * event with the item, its type and purpose, the guide, and the fixed context
     * "menu_item_cards".
     */
    private void trackMenuItemLaunch(long menuId) {
        GuideMenuItem menuItem = menuItemsPersistence.getItem(menuId);
        if (menuItem == null) {
            return;
        }
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent("GuideMenuItemLaunch")
                .addProperty("menuitem_id", menuItem.getId())
                .addProperty("menuitem_type", getItemType(menuItem))
                .addProperty("menuitem_purpose", menuItem.getPurpose())
                .addProperty("guide_id", guideId)
                .addProperty("context", "menu_item_cards")
                .build(), GlobalsUtil.GUIDE_OWNER_ID);
    }

    /**
     * Navigation happens first and the launch is tracked afterwards, on both the folder branch and
     * the URL branch.
     */
    protected void cardClick() {
        if(card == null){ return; }
        long id = card.getId();
        if (isFolder(id)) {
            navigateToFolder(id);
        } else {
            navigateToUrl(card.getUrl(), card.getTitle());
        }
        trackMenuItemLaunch(card.getId());
    }

    /**
     * Reads one query parameter from the item URL. For example, a URL ending in "?id=42" with
     * param "id" gives "42". A URL without that parameter gives null from getQueryParameter, while
     * an empty or null URL gives "".
     */
    protected String getMenuItemParameter(GuideMenuItem menuItem, String param) {
        final String itemUrl = menuItem.getUrl();
        final String result;

        if (!TextUtils.isEmpty(itemUrl)) {
            Uri uri = Uri.parse(itemUrl);
            result = uri.getQueryParameter(param);
        } else {
            result = "";
        }

        return result;
    }

    /**
     * Compares the purpose against "Folder" ignoring case. An unknown id or a null purpose gives
     * false.
     */
    protected boolean isFolder(long id) {
        GuideMenuItem menuItem = menuItemsPersistence.getItem(id);

        return menuItem != null
                && menuItem.getPurpose() != null
                && menuItem.getPurpose().equalsIgnoreCase("Folder");
    }

    /**
     * Exits quietly when the activity has no drawer_layout. It enters the folder in the menu view
     * when that view exists, then opens the drawer from its start edge either way. A view of an
     * unexpected type causes a ClassCastException, which is printed and swallowed.
     */
    protected void navigateToFolder(long menuId) {
        try {
            DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
            if (drawerLayout == null) {
                return;
            }

            MenuView scrollView = (MenuView) drawerLayout.findViewById(R.id.scroll_view);
            if (scrollView != null) {
                scrollView.enterFolder(menuId);
            }
            drawerLayout.openDrawer(Gravity.START);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Combined helper for subclasses that navigate to an item they looked up themselves.
     */
    protected void navigateToMenuItem(long menuId, String url, String title) {
        navigateToUrl(url, title);

        // Analytics tracking
        trackMenuItemLaunch(menuId);
    }

    /**
     * A null or empty URL, or a null intent from UriLauncher, starts nothing. The guide id is
     * narrowed to int for the extra. Launch failures are logged to CrashLogger and not rethrown.
     */
    protected void navigateToUrl(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            Intent intent = UriLauncher.getIntent(url, activity);
            if (intent != null) {
                intent.putExtra("title", title);
                intent.putExtra("guideId", (int) guideId);
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            CrashLogger.logException(e);
            e.printStackTrace();
        } catch (RuntimeException e) {
            CrashLogger.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Hook that subclasses override to change or suppress what a card tap does.
     */
    protected void onCardClick() {
        cardClick();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cardView = findViewById(R.id.cardView);
        titleView = (TextView)findViewById(R.id.titleView);
        iconView = (ImageView)findViewById(R.id.iconView);
        // Clicks go through onCardClick, so a subclass override takes effect without rewiring the
        // listener.
        cardView.setOnClickListener(cardClickListener);
    }

    protected void setIcon(MenuItemCard card) {
        String icon = card.getIcon();
        // Visibility depends only on whether the icon name is empty. The image is loaded only when
        // persistence returns a file, with a transparent placeholder.
        iconView.setVisibility(TextUtils.isEmpty(icon) ? GONE : VISIBLE);
        File image = bundlePersistence.getImageAsFile(productIdentifier, icon);
        if (image != null) {
            Picasso.with(getContext())
                    .load(image)
                    .placeholder(R.drawable.trans)
                    .into(iconView);
        }
    }

    protected void setTitle(MenuItemCard card) {
        titleView.setText(card.getTitle());
    }

    /**
     * The card is stored before the views are filled, so later clicks act on this item.
     */
    public void setItem(MenuItemCard card) {
        this.card = card;
        setTitle(card);
        setIcon(card);
    }

    /**
     * Assigned as a field during construction, so it already exists when onFinishInflate attaches
     * it.
     */
    private OnClickListener cardClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            onCardClick();
        }
    };
}
