/*
 * Header row for home-feed cards built entirely in code: an icon, a title, a weighted empty Space
 * and a "view all" button with a chevron, placed start to end in a horizontal LinearLayout.
 * bindObject fills the title and icon from a HomeFeedItem and hides the button, leaving subclasses
 * to show it and to handle its clicks by overriding onClick. applyTheme recolors title, icon,
 * button text and chevron, and the protected helpers let subclasses change the title, button text
 * and content description.
 */
package com.sydato.android.home.feed.view.header;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.sydato.android.R;
import com.sydato.android.home.feed.model.HomeFeedItem;
import com.sydato.bindableadapter.Bindable;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.ui.util.LayoutUtil;
import com.sydato.util.DimensionUtil;

public class BaseCardHeaderView<T extends HomeFeedItem> extends LinearLayout implements
    Bindable<T>,
    View.OnClickListener,
    AppThemeThemeable {

    private AppCompatImageView icon;
    private AppCompatTextView title;
    private AppCompatButton actionButton;

    /**
     * Item from the latest bindObject call; null until the first bind, and read by subclasses in
     * their click handlers.
     */
    protected T currentItem;

    public BaseCardHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);

        // Every child receives the header's AttributeSet; the title and button also get their own
        // default style attributes.
        icon = new AppCompatImageView(context, attrs);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Resources res = context.getResources();
        int iconSize = res.getDimensionPixelSize(R.dimen.app_home_card_header_icon_size);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        layoutParams.weight = 0.0f;
        // Fixed square icon with 8dp above and below; its start margin uses the regular padding
        // and its end margin the tight one.
        layoutParams.bottomMargin = layoutParams.topMargin = DimensionUtil.dpToPx(context, 8.0f);
        int marginStart = res.getDimensionPixelSize(R.dimen.base_h_padding);
        int marginEnd = res.getDimensionPixelOffset(R.dimen.base_h_padding_tight);
        LayoutUtil.setMarginStartCompat(layoutParams, marginStart);
        LayoutUtil.setMarginEndCompat(layoutParams, marginEnd);
        icon.setLayoutParams(layoutParams);
        addView(icon);

        title = new AppCompatTextView(context, attrs, R.attr.appHomeCardHeaderTextStyle);
        title.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.weight = 0.0f;
        title.setLayoutParams(layoutParams);
        addView(title);

        // Filler
        View filler = new Space(context, attrs);
        // Only the Space has weight 1, so it takes all leftover width and pushes the action button
        // to the end of the row.
        layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        filler.setLayoutParams(layoutParams);
        addView(filler);

        actionButton = new AppCompatButton(context, attrs, R.attr.appHomeCardHeaderViewAllButtonStyle);
        actionButton.setText(getResources().getString(R.string.VIEW_ALL));
        actionButton.setOnClickListener(this);

        VectorDrawableCompat drawable = DrawableUtil.createVectorDrawable(context,
            R.drawable.ic_chevron_right_black_24dp,
            R.color.app_bgd_icon_primary);
        // Auto-mirroring flips the chevron in right-to-left layouts, where the relative end
        // drawable sits on the left.
        drawable.setAutoMirrored(true);
        actionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);

        int horizontalPadding = DimensionUtil.dpToPx(context, 8.0f);
        int iconPadding = DimensionUtil.dpToPx(context, 2.0f);
        int verticalPadding = DimensionUtil.dpToPx(context, 4.0f);
        // End padding is 2dp against 8dp at the start, keeping the text close to the chevron.
        ViewCompat.setPaddingRelative(actionButton, horizontalPadding, verticalPadding, iconPadding, verticalPadding);
        actionButton.setBackgroundResource(R.drawable.button_flat_bgd_rounded);

        layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtil.dpToPx(context, 32.0f));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.weight = 0.0f;
        LayoutUtil.setMarginEndCompat(layoutParams, getResources().getDimensionPixelSize(R.dimen.base_h_padding_tight));
        actionButton.setLayoutParams(layoutParams);
        addView(actionButton);
    }

    @Override
    public void bindObject(T object) {
        this.currentItem = object;

        // A non-empty custom label wins over the title resource; both null and empty fall back to
        // getTitleRes.
        if (object.getCustomLabel() == null || object.getCustomLabel().isEmpty()) {
            title.setText(object.getTitleRes());
        } else {
            title.setText(object.getCustomLabel());
        }

        icon.setImageResource(object.getIconRes());
        // Every bind hides the button, so a subclass must call this first and then set visibility
        // itself.
        actionButton.setVisibility(GONE);
    }

    /**
     * Does nothing here; subclasses override it to react to the action button, the only view this
     * listener is set on.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void applyTheme(AppTheme theme) {
        title.setTextColor(theme.get(ThemeColor.ROW_TEXT_MAIN));
        icon.setColorFilter(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
        final int viewAllButtonTextAndIconColor = theme.get(ThemeColor.APP_BGD_ICON_PRIMARY);
        actionButton.setTextColor(viewAllButtonTextAndIconColor);
        // The chevron is rebuilt and tinted here, so it comes back even after
        // removeActionButtonChevron.
        setupActionButtonChevron(viewAllButtonTextAndIconColor);
    }

    protected void setActionButtonText(String text) {
        actionButton.setText(text);
    }

    protected void setTitle(String text) {
        // Also hides the icon, leaving a text-only header.
        title.setText(text);
        icon.setVisibility(View.GONE);
    }

    /**
     * removes action button chevron from the actionButton
     */
    protected void removeActionButtonChevron() {
        // A later applyTheme puts a chevron back.
        actionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
    }

    protected void setActionButtonContentDesc(@StringRes int text) {
        // Built from the button's current text plus a space and the label, not from the previous
        // description, so repeated binds do not pile up text.
        actionButton.setContentDescription(actionButton.getText() + " " + getContext().getString(text));
    }

    protected void setActionButtonContentDesc(String text) {
        actionButton.setContentDescription(actionButton.getText() + " " + text);
    }

    public void setActionButtonVisible(boolean isVisible) {
        actionButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setupActionButtonChevron(int chevronColor) {
        VectorDrawableCompat chevronRight = DrawableUtil.createVectorDrawable(getContext(), R.drawable.ic_chevron_right_black_24dp);
        chevronRight.setTint(chevronColor);
        chevronRight.setAutoMirrored(true);
        actionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, chevronRight, null);
    }
}
