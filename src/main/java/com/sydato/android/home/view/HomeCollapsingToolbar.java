/*
 * Builds the home header's child views in code and animates them against the app bar's collapse.
 * The constructor creates an avatar, a scan button, a space drawer toggle and a small logo. Each
 * gets layout params that pin it to a toolbar corner, except the logo, which is centred with
 * parallax and added last so it draws above the rest. Once attached under an AppBarLayout, an
 * offset listener fades the logo in and the inherited hero out, and also slides the hero when the
 * space is a guidebook space. setSpace sets that flag and the logo's visibility, and
 * onFinishInflate calls it with the current space.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.sydato.android.R;
import com.sydato.android.home.event.ScanIconClickEvent;
import com.sydato.android.home.event.SpaceDrawerOpenEvent;
import com.sydato.common.chameleon.core.StyleUtil;
import com.sydato.persistence.Space;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.ui.component.CurrentUserView;
import com.sydato.ui.themeable.ChameleonGBCompatImageView;

public class HomeCollapsingToolbar extends BaseHomeCollapsingToolbar {

    //Views
    protected CurrentUserView currentUserView;
    private AppCompatImageView smallLogoView;
    private ChameleonGBCompatImageView spaceDrawerToggle;
    private ChameleonGBCompatImageView scanIcon;

    private boolean isGuidebookSpace = false;

    public HomeCollapsingToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        //Init views
        currentUserView = createAvatar(context, attrs);
        smallLogoView = createSmallLogoImageView();
        spaceDrawerToggle = createSpaceDrawerToggle(context);
        scanIcon = createScanner(context);

        //Adding views
        addView(currentUserView);
        addView(scanIcon);
        // The toggle is built in every case but only becomes a child when isNormal() is true.
        if (isNormal()) {
            addView(spaceDrawerToggle);
        }

        //This has to be added last to be on top
        addView(smallLogoView);

        //Update visibility
        smallLogoView.setVisibility(isNormal() ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Only registered when the direct parent is an AppBarLayout. verticalOffset runs from 0
        // when expanded to -maxOffset when collapsed. With maxOffset 200 the logo alpha is (100 -
        // 100) / 100 = 0 at offset -100 and 1 at -200. Offsets above -100 give a negative value,
        // which is clamped to 0.
        if (getParent() instanceof AppBarLayout) {
            ((AppBarLayout) getParent()).addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {

                //Logo shows in later half of collapse
                smallLogoView.setAlpha(Math.max((-verticalOffset - (float) maxOffset / 2) / ((float) maxOffset / 2), 0));

                // The translation is half the scroll distance downward. At offset -100 the hero
                // sits 50 px below its laid-out spot, so it appears to move at half speed.
                if (isGuidebookSpace) {
                    //G hero parallax, fades out during the first half of collapse
                    hero.setTranslationY((float) (-verticalOffset) / 2);
                    // With maxOffset 200 the alpha is 1 at offset 0, 0.5 at -50 and 0 from -100
                    // onward, so the hero is gone before the logo starts to appear.
                    hero.setAlpha(Math.max(((float) verticalOffset * 2 / maxOffset) + 1, 0));
                } else {
                    //Hero fades out without moving when collapsing
                    hero.setAlpha(Math.max(((float) verticalOffset / maxOffset) + 1, 0));
                    // In this branch the alpha falls over the whole collapse, to 0.5 at offset
                    // -100 with maxOffset 200. The translation is cleared because setSpace can
                    // flip the flag after a guidebook space left the hero moved.
                    hero.setTranslationY(0);
                }
            });
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only after inflation from XML. This call settles the logo's visibility, replacing
        // the isNormal-based value set in the constructor.
        setSpace(SpacesManager.get().getCurrentSpace());
    }

    @Override
    public void setSpace(Space space) {
        super.setSpace(space);

        // The assignment inside the condition stores the result in the field the offset listener
        // reads, then picks the logo's visibility from it.
        if (isGuidebookSpace = isGuidebookSpace(space)) {
            smallLogoView.setVisibility(VISIBLE);
        } else {
            smallLogoView.setVisibility(GONE);
        }
    }

    //Create home logo
    private AppCompatImageView createSmallLogoImageView() {
        AppCompatImageView forLogo = new AppCompatImageView(getContext());
        forLogo.setImageResource(R.drawable.ic_g);

        //Adjust size
        forLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);

        //setting layoutParam
        forLogo.setLayoutParams(createSmallLogoParams());
        return forLogo;
    }

    //Create avatar
    private CurrentUserView createAvatar(Context context, AttributeSet attrs) {
        CurrentUserView currentUserView = new CurrentUserView(context, attrs);

        // 8 dp in pixels, so at density 2.0 this is 16 px on every side.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        currentUserView.setPadding(padding, padding, padding, padding);

        currentUserView.setId(R.id.homeHeaderAvatar);
        currentUserView.setLayoutParams(createAvatarParams());
        currentUserView.setContentDescription(getResources().getString(R.string.USER_AVATAR));
        currentUserView.setBackgroundResource(R.drawable.ripple_round_no_insets);

        // The avatar is still added as a child, only hidden, so lookups by its id still find it.
        if (!Build.isLoginEnabled(context)) {
            currentUserView.setVisibility(View.GONE);
        }

        return currentUserView;
    }

    //Create layout params
    private LayoutParams createSmallLogoParams() {
        int G_SIZE = getResources().getDimensionPixelSize(R.dimen.app_home_small_logo_size);
        LayoutParams params = new LayoutParams(G_SIZE, G_SIZE);
        params.gravity = Gravity.CENTER;
        params.setCollapseMode(LayoutParams.COLLAPSE_MODE_PARALLAX);
        return params;
    }

    private LayoutParams createAvatarParams() {
        int AVATAR_SIZE = (int) (40 * getResources().getDisplayMetrics().density);

        LayoutParams params = new LayoutParams(
                AVATAR_SIZE,
                AVATAR_SIZE);

        params.gravity = Gravity.TOP | Gravity.END;
        // Centres the avatar vertically in the toolbar height: a 112 px toolbar and an 80 px
        // avatar leave (112 - 80) / 2 = 16 px above and below.
        int verticalMargin = (getResources().getDimensionPixelSize(R.dimen.toolbar_height) - AVATAR_SIZE) / 2;
        int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.toolbar_item_horizontal_margin);
        params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        params.setCollapseMode(LayoutParams.COLLAPSE_MODE_PIN);

        return params;
    }

    private ChameleonGBCompatImageView createScanner(Context context) {
        ChameleonGBCompatImageView scanView = new ChameleonGBCompatImageView(new ContextThemeWrapper(context, R.style.Icon_Navbar_Primary), null);
        StyleUtil.setStyle(scanView, R.style.Icon_Navbar_Primary);
        scanView.setImageResource(R.drawable.ic_scan);
        scanView.setContentDescription(context.getString(R.string.SCAN));
        scanView.setBackgroundResource(getSelectableItemBackgroundResource(context));

        float heightPx = getResources().getDimension(R.dimen.toolbar_height);
        // The icon takes this fraction of the toolbar height and the rest becomes equal padding. A
        // 112 px height gives a 40 px icon and (112 - 40) / 2 = 36 px of padding per side.
        float iconSizePx = heightPx * 0.35714287f;
        int padding = (int) ((heightPx - iconSizePx) / 2f);
        scanView.setPadding(padding, padding, padding, padding);
        // The click is only posted as an event, and whatever reacts to it subscribes elsewhere.
        scanView.setOnClickListener(view -> new ScanIconClickEvent().post());
        scanView.setLayoutParams(createScanIconParams());
        return scanView;
    }

    private LayoutParams createScanIconParams() {
        int heightPx = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        LayoutParams params = new LayoutParams(heightPx, heightPx);
        params.gravity = Gravity.TOP | Gravity.END;
        // This icon and the avatar both use TOP|END gravity, so this end margin is the only thing
        // offsetting the scan icon from the edge where the avatar sits.
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);
        params.setCollapseMode(LayoutParams.COLLAPSE_MODE_PIN);
        return params;
    }

    private ChameleonGBCompatImageView createSpaceDrawerToggle(Context context) {
        ChameleonGBCompatImageView spaceDrawerToggle = new ChameleonGBCompatImageView(new ContextThemeWrapper(context, R.style.Icon_Navbar_Primary), null);
        StyleUtil.setStyle(spaceDrawerToggle, R.style.Icon_Navbar_Primary);
        spaceDrawerToggle.setImageResource(R.drawable.ic_spaces_filled);
        spaceDrawerToggle.setContentDescription(context.getString(R.string.SPACES));
        spaceDrawerToggle.setBackgroundResource(getSelectableItemBackgroundResource(context));
        float heightPx = getResources().getDimension(R.dimen.toolbar_height);
        float iconSizePx = heightPx * 0.35714287f;
        int padding = (int) ((heightPx - iconSizePx) / 2f);
        spaceDrawerToggle.setPadding(padding, padding, padding, padding);
        spaceDrawerToggle.setOnClickListener(view -> new SpaceDrawerOpenEvent().post());
        spaceDrawerToggle.setLayoutParams(createSpaceDrawerToggleParams());
        return spaceDrawerToggle;
    }

    private LayoutParams createSpaceDrawerToggleParams() {
        int heightPx = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        LayoutParams params = new LayoutParams(heightPx, heightPx);
        // START gravity puts the toggle in the corner opposite the avatar and scan icon.
        params.gravity = Gravity.TOP | Gravity.START;
        params.setCollapseMode(LayoutParams.COLLAPSE_MODE_PIN);
        return params;
    }

    private int getSelectableItemBackgroundResource(final Context context) {
        // Resolves the theme's selectableItemBackground attribute to a drawable id, or 0 when the
        // theme leaves it undefined. The array is recycled before the id is returned.
        TypedArray array = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        int selectableItemBackgroundResource = array.getResourceId(0, 0);
        array.recycle();
        return selectableItemBackgroundResource;
    }
}
