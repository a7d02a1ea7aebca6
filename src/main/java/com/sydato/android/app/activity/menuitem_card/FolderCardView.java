/*
 * Renders a menu-item card that previews the child entries of one folder menu item. setItem lets
 * the base class handle the card first, then fills the list, the "view more" label and the
 * selector background. On low display no list is built, and the card click and icon go to the base
 * class. On medium and high display, up to three children are listed in rank order. Images appear
 * only on high display. Tapping a row opens the child as a folder or follows its URL.
 */
package com.sydato.android.app.activity.menuitem_card;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuideMenuItemDao;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FolderCardView extends MenuItemCardView {

    private TextView viewMore;
    private ViewGroup listContainer;
    private LayoutInflater inflater;
    private View selectorBackground;

    public FolderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These lookups must run before setItem, because the setters below use viewMore,
        // listContainer and selectorBackground without null checks.
        viewMore = (TextView) findViewById(R.id.viewMore);
        listContainer = (ViewGroup) findViewById(R.id.listContainerView);
        selectorBackground = findViewById(R.id.selectorBackground);

        viewMore.setOnClickListener(viewMoreClickListener);
    }

    /**
     * Every row uses the same basic layout, whatever the display type. The click listener checks
     * isFolder when it fires, not when the row is built, so a folder child opens as a folder and
     * any other child follows its URL with its name.
     */
    private void addItem(final GuideMenuItem menuItem, MenuItemCard card) {
        // make item
        View view = createItemView();
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFolder(menuItem.getId())) {
                    navigateToFolder(menuItem.getId());
                } else {
                    navigateToUrl(menuItem.getUrl(), menuItem.getName());
                }
            }
        });

        // fill
        TextView name = (TextView) view.findViewById(R.id.name);
        ImageView imageIcon = (ImageView) view.findViewById(R.id.imageIcon);
        boolean displayImages = card.isDisplayTypeHigh();
        setName(name, menuItem.getName());
        // Passing null on medium display hides the image view through setImageIcon.
        setImageIcon(imageIcon, displayImages ? menuItem.getImage() : null);
        listContainer.addView(view);
    }

    private View createItemView() {
        return inflater.inflate(R.layout.item_menuitem_card_basic_list_item, null);
    }

    /**
     * Selects menu items in this guide whose ParentId is the card's menu item id, in ascending
     * Rank order, and keeps at most three. The display type does not change the limit.
     */
    private List<GuideMenuItem> createCardContent(GuideMenuItem menuItem, MenuItemCard card) {
        final int itemCount = 3;
        long id = menuItem.getId();

        return Persistence.GUIDE_SESSION.get(guideId).getGuideMenuItemDao().queryBuilder()
                .where(GuideMenuItemDao.Properties.GuideId.eq(guideId), GuideMenuItemDao.Properties.ParentId.eq(id))
                .orderAsc(GuideMenuItemDao.Properties.Rank)
                .limit(itemCount)
                .list();
    }

    /**
     * Only low-display cards act on a click on the whole card. Medium and high cards use row
     * clicks and the "view more" button.
     */
    @Override
    protected void onCardClick() {
        if (card.isDisplayTypeLow()) {
            super.onCardClick();
        }
    }

    @Override
    protected void setIcon(MenuItemCard card) {
        if (card.isDisplayTypeLow()) {
            super.setIcon(card);
        }
    }

    /**
     * A null card is ignored, and the view keeps its earlier content.
     */
    @Override
    public void setItem(MenuItemCard card) {
        if (card != null) {
            super.setItem(card);
            setListItems(card);
            setViewMoreText(card);
            setSelectorBackground(card);
        }
    }

    /**
     * The image is loaded only when the inherited productIdentifier, the image string and the view
     * are all present. The file is resolved through the guide bundle and fitted centre-inside over
     * a transparent placeholder. Visibility follows only the image string.
     */
    private void setImageIcon(ImageView image, String imageUrl) {
        if (!TextUtils.isEmpty(productIdentifier) && !TextUtils.isEmpty(imageUrl) && null != image) {
            GuideBundle bundleFactory = GuideBundleFactory.get(productIdentifier, getContext());
            Uri imageLocalFile = bundleFactory.getFileUri(imageUrl);
            Picasso.with(getContext().getApplicationContext())
                    .load(imageLocalFile)
                    .fit()
                    .placeholder(R.drawable.trans)
                    .centerInside()
                    .into(image);
        }
        if (null != image) {
            image.setVisibility(TextUtils.isEmpty(imageUrl) ? GONE : VISIBLE);
        }
    }

    /**
     * On low display this returns without touching listContainer's visibility or its children.
     */
    private void setListItems(final MenuItemCard card) {
        if (card.isDisplayTypeLow()) {
            return;
        }

        GuideMenuItem menuItem = Persistence.MENU_ITEMS_PERSISTENCE.get(guideId).getItem(card.getId());

        // The early return comes before removeAllViews, so rows from an earlier call remain.
        if (menuItem == null) return;

        List<GuideMenuItem> items = createCardContent(menuItem, card);
        listContainer.removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            GuideMenuItem item = items.get(i);
            addItem(item, card);
        }
    }

    private void setName(TextView name, String value) {
        if (null != name) {
            name.setText(value);
            name.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
        }
    }

    private void setSelectorBackground(MenuItemCard card) {
        selectorBackground.setVisibility(card.isDisplayTypeLow() ? VISIBLE : GONE);
    }

    /**
     * High cards get VIEW_ALL_CARD_CONTENT formatted with the card title. Medium cards get
     * VIEW_MORE. The label is hidden on low.
     */
    private void setViewMoreText(MenuItemCard card) {
        String toolbarTitle = card.getTitle();
        final Resources resources = getResources();
        String viewMoreText = card.isDisplayTypeHigh() ?
                resources.getString(R.string.VIEW_ALL_CARD_CONTENT, toolbarTitle) :
                resources.getString(R.string.VIEW_MORE);
        viewMore.setVisibility(card.isDisplayTypeLow() ? GONE : VISIBLE);
        viewMore.setText(viewMoreText);
    }

    /**
     * The button calls the inherited cardClick directly, so it bypasses the low-only check in
     * onCardClick.
     */
    private final OnClickListener viewMoreClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            cardClick();
        }
    };
}
