/*
 * Renders a menu-item card whose body lists guide points of interest from one category. setItem
 * lets the base class handle the card first, then fills the list, the "view more" label and the
 * selector background. The card's display type decides the layout. On low display there is no
 * list, and the card click and icon go to the base class. On medium display there are up to three
 * plain rows with names. On high display there are up to two image rows with descriptions, and the
 * last row is set off by a divider. The row data comes from the guide's POI table, queried through
 * the inherited guideId.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuidePoi;
import com.sydato.persistence.guide.GuidePoiDao;
import com.sydato.util.DisplayUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomListCardView extends MenuItemCardView {

    private TextView viewMore;
    private ViewGroup listContainer;
    private LayoutInflater inflater;
    private View selectorBackground;

    /**
     * The inflater is kept so that each row can be inflated later without looking it up again.
     */
    public CustomListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
    }

    /**
     * The child views must be found here before setItem runs, because setListItems,
     * setViewMoreText and setSelectorBackground use these fields without null checks.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        viewMore = (TextView) findViewById(R.id.viewMore);
        listContainer = (ViewGroup) findViewById(R.id.listContainerView);
        selectorBackground = findViewById(R.id.selectorBackground);

        viewMore.setOnClickListener(viewMoreClickListener);
    }

    /**
     * Only medium and high cards reach this method, because setListItems returns early on low. On
     * high the name view is hidden, the item's name moves to the subtext, and the image and
     * description are shown. On medium only the name is shown. The row's click opens the POI's
     * internal URL.
     */
    private void addItem(final GuidePoi item, MenuItemCard card) {
        View view = createItemView(card);

        // The URL is built once here and captured by the listener, so the click handler does not
        // rebuild it.
        final String itemUrl = getUrl(item.getId());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToUrl(itemUrl, item.getName());
            }
        });

        TextView name = (TextView) view.findViewById(R.id.name);
        TextView description = (TextView) view.findViewById(R.id.description);
        ImageView image = (ImageView) view.findViewById(R.id.imageIcon);
        TextView subText = (TextView) view.findViewById(R.id.subtext);
        View rowDividerBottom = view.findViewById(R.id.rowDivider);

        if (card.isDisplayTypeHigh()) {
            setName(name, null);
            setImageIcon(image, item.getImageString());
            setDescriptionText(description, item.getDescription());
            setSubText(subText, item.getName());
            if (rowDividerBottom != null) {
                rowDividerBottom.setVisibility(View.GONE);
            }
        } else {
            setName(name, item.getName());
            setImageIcon(image, null);
            setDescriptionText(description,null);
            setSubText(subText, "");
        }

        listContainer.addView(view);

    }

    /**
     * Builds a thin line that fills the width, with a 75dp left margin and 10dp above and below.
     * The dp values are converted to pixels for the current screen density, and the height comes
     * from the row_divider_height dimension.
     */
    private View createDivider() {
        View rowDivider = new ImageView(getContext());
        int topAndBottomMargin = DisplayUtil.dpToPx(getContext(), 10);
        int leftMargin = DisplayUtil.dpToPx(getContext(), 75);
        LinearLayout.LayoutParams rowDividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.row_divider_height));
        rowDividerParams.setMargins(leftMargin, topAndBottomMargin, 0, topAndBottomMargin);
        rowDivider.setLayoutParams(rowDividerParams);
        rowDivider.setBackgroundResource(R.color.row_keyline);
        return rowDivider;
    }

    /**
     * Medium cards use the basic list row layout. High cards use the custom row, which has the
     * image, description, subtext and divider views. Inflating with a null parent leaves the row's
     * layout params to be set when it is added to listContainer.
     */
    private View createItemView(MenuItemCard card) {
        if (card.isDisplayTypeMedium()) {
            return inflater.inflate(R.layout.item_menuitem_card_basic_list_item, null);

        } else {
            return inflater.inflate(R.layout.item_menuitem_card_custom_list_item, null);
        }
    }

    /**
     * Selects POIs whose Categories column equals the menu item's "category" parameter, in
     * ascending Rank order. The limit is 2 for high display and 3 otherwise. The match is on the
     * whole stored value, not on one category within it.
     */
    private List<GuidePoi> createCardContent(final GuideMenuItem menuItem, final MenuItemCard card) {
        final String poiCategories = getMenuItemParameter(menuItem, "category");
        return Persistence.GUIDE_SESSION.get(guideId).getGuidePoiDao().queryBuilder()
                                        .where(GuidePoiDao.Properties.Categories.eq(poiCategories))
                                        .orderAsc(GuidePoiDao.Properties.Rank)
                                        .limit(card.isDisplayTypeHigh() ? 2 : 3)
                                        .list();
    }

    private String getUrl(long poiId) {
        return "gb://guide/" + guideId + "/poi/?id=" + poiId;
    }

    /**
     * Only low-display cards react to a click on the whole card. Medium and high cards react
     * through their rows and the "view more" button.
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
     * A null card is ignored and leaves the view as it was.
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
     * Tags are removed with a regex and the result is trimmed. For example, "<b>Hi</b> there "
     * becomes "Hi there". Visibility depends on the raw text, so text made only of tags still
     * shows an empty, visible view.
     */
    private void setDescriptionText(TextView description, String text) {
        if (!TextUtils.isEmpty(text) && null != description) {
            try {
                // strip HTML tags
                String finalText = text.replaceAll("<[^>]+>","").trim();
                description.setText(finalText);

            } catch(NullPointerException e) {
                e.printStackTrace();
            }
        }
        if (null != description) {
            description.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }
    }

    /**
     * The image is loaded only when the inherited productIdentifier, the image string and the view
     * are all present. The string is resolved to a local file Uri through the guide bundle.
     * Visibility depends only on the image string, so an empty productIdentifier with a non-empty
     * image leaves a visible view with nothing loaded.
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

    private void setListItems(final MenuItemCard card) {
        listContainer.setVisibility(card.isDisplayTypeLow() ? GONE : VISIBLE);

        if (card.isDisplayTypeLow()) {
            return;
        }

        // The card's id is looked up again as a full GuideMenuItem, because the category parameter
        // lives on the menu item and not on the card.
        final GuideMenuItem menuItem = Persistence.MENU_ITEMS_PERSISTENCE.get(guideId).getItem(card.getId());

        // This returns before removeAllViews, so any rows already added to the container stay on
        // screen.
        if (menuItem == null) return;

        List<GuidePoi> items = createCardContent(menuItem, card);
        listContainer.removeAllViews();


        for (int i = 0; i < items.size(); i++) {
            GuidePoi item = items.get(i);

            // in high display, separate the last item with a divider
            if (items.size() > 1 && i == items.size() - 1 && card.isDisplayTypeHigh()) {
                listContainer.addView(createDivider());
            }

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
     * Unlike setName, empty text is never written to the view. An empty value only hides the view,
     * so earlier text stays in it.
     */
    private void setSubText(TextView subText, String value) {
        if (null != subText && !TextUtils.isEmpty(value)) {
            subText.setText(value);
        }
        if (null != subText) {
            subText.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
        }
    }

    /**
     * High cards show VIEW_ALL_CARD_CONTENT formatted with the card title. Medium cards show the
     * plain VIEW_MORE string. Low cards hide the label, though its text is still set.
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
     * The button calls the inherited cardClick directly, so it still works on medium and high
     * cards, where onCardClick does nothing.
     */
    private final OnClickListener viewMoreClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            cardClick();
        }
    };
}
