/*
 * Animates a profile header as its AppBarLayout collapses, scaling and fading the avatar and
 * sliding the name toward the toolbar. After the first global layout it measures the collapsible
 * height and only then starts listening for offsets. Each offset maps to a factor t, where 1 means
 * fully expanded and 0 means fully collapsed, and t drives every translation, scale and alpha. At
 * the fully expanded and fully collapsed offsets it replaces any sticky header event with
 * HeaderExpandedEvent or HeaderCollapsedEvent, so subscribers always see just one current state.
 */
package com.sydato.attendees;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.sydato.ui.component.CircularUserImageView;
import com.sydato.ui.util.ActionBarUtil;
import com.sydato.util.DimensionUtil;
import com.sydato.util.eventbus.Event;

public class ProfileAvatarContainerView extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener, ViewTreeObserver.OnGlobalLayoutListener {

    public static final int DEFAULT_PROFILE_NAME_MARGIN_RIGHT_DP = 16;
    public static final float TOOLBAR_HEIGHT_DP_COLLAPSED = 56f;

    private static final float ZERO_ALPHA_POINT = 0.3f;
    /**
     * Equals 1/0.7 ≈ 1.4286, so the alpha line below gives 0 at t=0.3 and 1 at t=1; for example,
     * t=0.65 gives 0.5.
     */
    private static final float SLOPE = (1f - 0f) / (1f - ZERO_ALPHA_POINT);


    private Toolbar toolbar;
    private TextView name;
    private Display display;
    private CircularUserImageView avatar;
    private float collapsibleHeight;
    private float toolbarHeightCollapsed;
    private int nameMarginRight;

    public ProfileAvatarContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The right margin comes from the XML attribute, falling back to the constant; the array
        // is recycled even if reading fails.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ProfileAvatarContainerView);

        try {
            nameMarginRight = a.getDimensionPixelSize(R.styleable.ProfileAvatarContainerView_action_bar_text_right_margin,
                    DEFAULT_PROFILE_NAME_MARGIN_RIGHT_DP);
        } finally {
            a.recycle();
        }
    }

    private void clearStickyEvents() {
        EventBus.getDefault().removeStickyEvent(HeaderCollapsedEvent.class);
        EventBus.getDefault().removeStickyEvent(HeaderExpandedEvent.class);
    }

    private int getMaxOffset() {
        // Offsets are zero or negative; for example, a height of 600 px and a toolbar dimen of 168
        // px gives a collapsed offset of -432.
        return -(getHeight() - getResources().getDimensionPixelSize(R.dimen.toolbar_height));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        name = (TextView) findViewById(R.id.name);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        avatar = (CircularUserImageView) findViewById(R.id.avatar);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Height is only known after layout, so collapsibleHeight is computed here; the offset
        // listener is added afterwards, so the animation never divides by an unset height.
        toolbarHeightCollapsed = DimensionUtil.dpToPx(getContext(), TOOLBAR_HEIGHT_DP_COLLAPSED);
        collapsibleHeight = getHeight() - toolbarHeightCollapsed;
        addOnOffsetChangedListener(this);
        // Removes itself so the measurement and listener registration happen only once.
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Shifts the offset range from [-collapsibleHeight, 0] to [0, collapsibleHeight]; for
        // example, a height of 400 and an offset of -100 gives 300, so t is 0.75.
        float recalculatedVerticalOffset = verticalOffset + collapsibleHeight;

        float t = recalculatedVerticalOffset / collapsibleHeight;

        if (verticalOffset == 0) {
            ActionBarUtil.setToolbarHeight(toolbar, (int) toolbarHeightCollapsed);
            // Both sticky events are cleared first so a late subscriber only receives the latest
            // state.
            clearStickyEvents();
            new HeaderExpandedEvent().postSticky();
        } else if (verticalOffset == getMaxOffset()) {
            ActionBarUtil.setToolbarHeight(toolbar, (int) toolbarHeightCollapsed);
            clearStickyEvents();
            new HeaderCollapsedEvent().postSticky();
        }

// animation section
        float nameTranslateHorizontal =(name.getLeft() - toolbarHeightCollapsed) * -1f;
        // reversedT rises from 0 when expanded to 1 when collapsed, so every translation starts at
        // zero and grows as the header collapses.
        float reversedT = (1 - t);
        float density = getContext().getResources().getDisplayMetrics().density;
        float nameTranslateVertical = (name.getTop()
                + 24f * density
                - ((toolbarHeightCollapsed - name.getHeight()) * 0.5f)
                - avatar.getHeight())
                * -1f
                * (reversedT);
        name.setTranslationX(nameTranslateHorizontal * reversedT);
        name.setTranslationY(nameTranslateVertical);

        // The available name width shrinks by the toolbar height plus the right margin as the
        // header collapses; breakText counts how many characters fit in that width.
        final float nameScaleX = display.getWidth() - ((toolbarHeightCollapsed + nameMarginRight) * reversedT);
        final int numChars = name.getPaint().breakText(name.getText(), 0, name.getText().length(), true, nameScaleX, null);

        if (name.getText().length() > numChars) {
            // The width change is posted so it runs after this offset callback instead of during
            // it.
            name.post(new Runnable() {
                @Override
                public void run() {
                    name.setWidth((int) nameScaleX);
                }
            });
        }

        avatar.setScaleX(t);
        avatar.setScaleY(t);
        float f = (SLOPE * t) + (1f - SLOPE);
        // Alpha is clamped because the formula goes negative for t below 0.3.
        avatar.setAlpha(f >= 0 ? f : 0);

        //TODO: magic number
        float avatarTranslateVertical = (avatar.getTop()
                + 20f * density
                - ((toolbarHeightCollapsed - avatar.getHeight()) * 0.5f)
                - avatar.getHeight())
                * -1f
                * (reversedT);
        avatar.setTranslationY(avatarTranslateVertical);
    }

    public void setNameMarginRight(int nameMarginRight) {
        // The new margin is only used from the next offset change.
        this.nameMarginRight = nameMarginRight;
    }

    /**
     * Posted as a sticky event while the header is fully collapsed.
     */
    public static class HeaderCollapsedEvent extends Event {}

    public static class HeaderExpandedEvent extends Event {}
}
