/*
 * Builds an empty-state view from XML attributes. It holds an optional image placed directly in
 * this layout, followed by a centered inner container with an optional title, an optional
 * subtitle, a hidden secondary button and an optional main button, in that order. The constructor
 * reads the styleable attributes once, creates only the views whose attributes are set, and keeps
 * references so the setters can later replace text. The image comes either from a guidebook
 * resource, drawn untinted, or from a general resource tinted with the icon color, and
 * isGuidebookSpace chooses between them. applyTheme sets the background from the resolved style
 * and retints the image through refreshImage.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.sydato.common.chameleon.ChameleonStyleGraph;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.common.chameleon.core.StyleUtil;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.themeable.ChameleonGBCompatTextView;
import com.sydato.ui.themeable.ChameleonGBComponentButton;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.ui.util.SdkUtil;
import com.sydato.util.DimensionUtil;

public class ComponentEmptyState extends LinearLayout implements AppThemeThemeable {

    /*
    General empty state, with an image and some text.

    Optional attributes:
    image, gb_image, button_text, title, subtitle, titleTextStyle, subtitleTextStyle

    Here's how to use the optional button:

    ComponentEmptyState emptyState = (...);
    TextView button = emptyState.getButton();
    button.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
            // do something
        }
    })
     */

    LinearLayout contentContainer;

    /**
     * Null unless the button_text attribute is non-empty, so getButton returns null and
     * setButtonText cannot be used on views declared without it.
     */
    ComponentButton button;
    AppCompatImageView imageView;
    ChameleonGBCompatTextView titleTextView;
    ChameleonGBCompatTextView subtitleTextView;
    /**
     * Drawable resource ids read from the image and gb_image attributes, where 0 means the
     * attribute was absent. They are kept so refreshImage can redraw after the theme or the
     * guidebook flag changes.
     */
    int imageInt = 0;
    int gbImageInt = 0;
    ComponentButton secondaryButton;
    /**
     * Defaults to true, so when both images are declared the gb_image one is shown until
     * setIsGuidebook(false) is called.
     */
    boolean isGuidebook = true;

    /**
     * Tint for the general image. It starts from a color resource, is replaced by the theme's icon
     * color in applyTheme, and is reused by setIsGuidebook.
     */
    @ColorInt
    int appBgdIconPrimary;

    public ComponentEmptyState(final Context context, AttributeSet attrs) {
        super(context, attrs);

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        appBgdIconPrimary = AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary);


        // Find styles
        int titleTextStyle = R.style.EmptyViewText_Main;
        int subtitleTextStyle = R.style.EmptyViewText_Sub;
        String buttonText = null;
        String title = null;
        String subtitle = null;
        // The defaults above are repeated as fallbacks in getResourceId, so an absent style
        // attribute keeps the standard empty-view text styles. The TypedArray is recycled in
        // finally even if reading fails.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ComponentEmptyState);

        try {
            title = a.getString(R.styleable.ComponentEmptyState_title);
            subtitle = a.getString(R.styleable.ComponentEmptyState_subtitle);
            imageInt = a.getResourceId(R.styleable.ComponentEmptyState_image, 0);
            gbImageInt = a.getResourceId(R.styleable.ComponentEmptyState_gb_image, 0);
            buttonText = a.getString(R.styleable.ComponentEmptyState_button_text);
            titleTextStyle = a.getResourceId(R.styleable.ComponentEmptyState_titleTextStyle, R.style.EmptyViewText_Main);
            subtitleTextStyle = a.getResourceId(R.styleable.ComponentEmptyState_subtitleTextStyle, R.style.EmptyViewText_Sub);
        } finally {
            a.recycle();
        }

        // Create Image
        if (imageInt != 0 || gbImageInt != 0) {

            // The image view exists only if at least one image id is non-zero. refreshImage acts
            // only on positive ids, so it never reaches this view when it was not created.
            imageView = new AppCompatImageView(getContext());

            LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            imageView.setLayoutParams(imageParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // The guidebook image is used only when the guidebook check passes and gb_image is
            // set. Otherwise the general image is used, tinted. For example, with image set and
            // gb_image absent, the tinted image appears even in guidebook mode. With only gb_image
            // set and the check failing, no drawable is assigned and the empty image view stays in
            // the layout.
            if (isGuidebookSpace() && gbImageInt != 0) {
                setGbImage(gbImageInt);
            } else if (imageInt != 0) {
                setImage(imageInt, appBgdIconPrimary);
            }

            imageView.setBackgroundColor(getResources().getColor(R.color.transparent));
            // Added to this layout itself, not to contentContainer, so it comes before the
            // container once addContentContainer makes the layout vertical.
            addView(imageView);
        }

        // Subtitle top margin in dp: 4 when a title precedes it and 0 otherwise, so a lone
        // subtitle sits flush with the container top.
        int curTopMargin = 0;

        // Create Title
        if (!TextUtils.isEmpty(title)) {
            // The ContextThemeWrapper makes the style the text view's theme at construction, and
            // StyleUtil.setStyle is then given the same style id for the created view.
            Context ctx = new ContextThemeWrapper(context, titleTextStyle);
            titleTextView = new ChameleonGBCompatTextView(ctx);
            StyleUtil.setStyle(titleTextView, titleTextStyle);

            titleTextView.setBackgroundColor(getResources().getColor(R.color.transparent));
            titleTextView.setText(title);

            LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            titleTextView.setLayoutParams(textParams);
            contentContainer.addView(titleTextView);

            curTopMargin = 4;
        }

        // Create Subtitle
        if (!TextUtils.isEmpty(subtitle)) {
            Context ctx = new ContextThemeWrapper(context, subtitleTextStyle);
            subtitleTextView = new ChameleonGBCompatTextView(ctx);
            StyleUtil.setStyle(subtitleTextView, subtitleTextStyle);

            subtitleTextView.setBackgroundColor(getResources().getColor(R.color.transparent));
            subtitleTextView.setText(subtitle);

            LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Example: with a title, curTopMargin is 4 and dpToPx converts those 4dp to pixels for
            // this context. Without a title the margin is 0.
            textParams.topMargin = DimensionUtil.dpToPx(getContext(), curTopMargin);
            textParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.base_v_padding);

            subtitleTextView.setLayoutParams(textParams);
            contentContainer.addView(subtitleTextView);
        }

        // Create Secondary Button
        secondaryButton = new ChameleonGBComponentButton(context, null, R.attr.emptyStateButtonStyle);
        StyleUtil.setStyle(secondaryButton, R.attr.emptyStateButtonStyle);
        secondaryButton.setText(R.string.SURVEY_VIEW_ANSWER_KEY);
        secondaryButton.setContentDescription(context.getString(R.string.SURVEY_VIEW_ANSWER_KEY));
        LayoutParams params = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.survey_submitted_button_width), LayoutParams.WRAP_CONTENT);
        secondaryButton.setLayoutParams(params);
        secondaryButton.setVisibility(GONE);
        // Elevation is set only when SdkUtil reports support, since View.setElevation does not
        // exist on older platform levels.
        if (SdkUtil.supportsElevation()) {
            secondaryButton.setElevation(getResources().getDimension(R.dimen.toolbar_elevation));
        }
        contentContainer.addView(secondaryButton);

        // Create Button
        if (!TextUtils.isEmpty(buttonText)) {
            // The main button follows the secondary button in the container and is separated from
            // it by a tight top margin.
            button = new ChameleonGBComponentButton(context, null, R.attr.viewSecondaryButtonStyle);
            StyleUtil.setStyle(button, R.attr.viewSecondaryButtonStyle);
            button.setText(buttonText);
            button.setContentDescription(buttonText);

            LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            buttonParams.topMargin = getResources().getDimensionPixelSize(R.dimen.base_h_padding_tight);
            button.setLayoutParams(buttonParams);
            if (SdkUtil.supportsElevation()) {
                button.setElevation(getResources().getDimension(R.dimen.toolbar_elevation));
            }
            contentContainer.addView(button);
        }

        // Set Padding and give it some gravity
        setPadding(getResources().getDimensionPixelSize(R.dimen.base_h_padding),
                0,
                getResources().getDimensionPixelSize(R.dimen.base_h_padding),
                getResources().getDimensionPixelSize(R.dimen.base_v_padding));

        // Reads android:gravity straight from the XML attributes and defaults to CENTER when it is
        // absent.
        TypedArray b = context.obtainStyledAttributes(attrs, new int[] {
                android.R.attr.gravity });
        int curGravity = b.getInt(0, Gravity.CENTER);
        b.recycle();

        setGravity(curGravity);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        // Attaching the container last puts it after the image. addContentContainer also makes
        // this layout vertical, which is what stacks the two.
        if (contentContainer.getChildCount() > 0) {
            addContentContainer();
        }
    }

    /**
     * Centers the container within this layout and centers its children. A top margin taken from
     * base_h_padding separates it from the image.
     */
    private void addContentContainer() {
        LayoutParams containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        containerParams.gravity = Gravity.CENTER;

        setOrientation(LinearLayout.VERTICAL);
        containerParams.topMargin = getResources().getDimensionPixelSize(R.dimen.base_h_padding);
        contentContainer.setLayoutParams(containerParams);
        contentContainer.setGravity(Gravity.CENTER);

        addView(contentContainer);
    }

    /**
     * Tries a vector drawable first and falls back to a plain drawable from ContextCompat if that
     * throws Resources.NotFoundException. Unlike setImage, it applies no tint, so the guidebook
     * artwork keeps its own colors.
     */
    private void setGbImage(@DrawableRes int imageId) {
        try {
            imageView.setImageDrawable(DrawableUtil.createVectorDrawable(getContext(), imageId));
        } catch (Resources.NotFoundException ex) {
            imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), imageId));
        }
    }

    /**
     * mutate gives this drawable its own state, so setTint does not pass the color to other
     * drawables loaded from the same resource. On Resources.NotFoundException, DrawableUtil's tint
     * helper is asked for the same id and color.
     */
    private void setImage(@DrawableRes int imageId, @ColorInt int tintColor) {
        try {
            VectorDrawableCompat drawable = DrawableUtil.createVectorDrawable(getContext(), imageId);
            drawable.mutate();
            drawable.setTint(tintColor);
            imageView.setImageDrawable(drawable);
        } catch (Resources.NotFoundException ex) {
            imageView.setImageDrawable(DrawableUtil.tintColorInt(getContext(), imageId, tintColor));
        }
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // A result of -1 means no chameleon style is attached, in which case the background and
        // image stay as the constructor set them.
        int finalStyle = StyleUtil.getChameleonStyle(this);
        if (finalStyle == -1) {
            return;
        }

        // Maps the view's style to the nearest of the four empty-state styles. A style matching
        // none of them falls back to the app background, like the plain style.
        int closestParent = ChameleonStyleGraph.INSTANCE.findClosestParent(
                finalStyle,
                new int[] {
                        R.style.EmptyState,
                        R.style.EmptyState_Card,
                        R.style.EmptyState_Transparent,
                        R.style.EmptyState_Dark
                }
        );

        ThemeColor color = null;
        if (closestParent == R.style.EmptyState) {
            color = ThemeColor.APP_BGD;
        } else if (closestParent == R.style.EmptyState_Card) {
            color = ThemeColor.CARD_BGD;
        } else if (closestParent == R.style.EmptyState_Transparent) {
           // The transparent and dark styles return early, so the image is not retinted and keeps
           // its earlier tint. For example, a dark-styled view gets the fixed dark background
           // while its icon keeps the constructor's color-resource tint.
           setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
           return;
        } else if (closestParent == R.style.EmptyState_Dark) {
            setBackgroundColor(0xFF333333);
            return;
        } else {
            color = ThemeColor.APP_BGD;
        }

        // The theme icon color is stored so a later setIsGuidebook call redraws with the same
        // tint.
        appBgdIconPrimary = theme.get(ThemeColor.APP_BGD_ICON_PRIMARY);
        refreshImage(appBgdIconPrimary);

        setBackgroundColor(theme.get(color));
    }

    public TextView getButton() {
        return button;
    }

    public TextView getSecondaryButton() {
        return secondaryButton;
    }

    protected boolean isGuidebookSpace() {
        return isGuidebook;
    }

    /**
     * Uses the same precedence as the constructor. When the guidebook branch is taken, the color
     * argument is ignored.
     */
    protected void refreshImage(@ColorInt int color) {
        if (isGuidebookSpace() && gbImageInt > 0) {
            setGbImage(gbImageInt);
        } else if (imageInt > 0) {
            setImage(imageInt, color);
        }
    }

    public void setButtonText(String buttonText) {
        button.setText(buttonText);
    }

    /**
     * Redraws immediately with the last tint, so toggling after construction swaps between the two
     * images without a theme pass.
     */
    public void setIsGuidebook(boolean isGuidebook) {
        this.isGuidebook = isGuidebook;
        refreshImage(appBgdIconPrimary);
    }

    /**
     * Requires that the subtitle attribute was non-empty, since subtitleTextView is created only
     * then. The same holds for setSubtitle(Spannable), and for setTitle with the title attribute.
     */
    public void setSubtitle(String title) {
        subtitleTextView.setText(title);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setViewSecondaryButtonVisible(int visible) {
        secondaryButton.setVisibility(visible);
    }

    public void setSubtitle(Spannable spannable) {
        subtitleTextView.setText(spannable);
    }

}
