/*
 * Shows the current user's avatar, taken from the global current user, or a profile icon tinted
 * with the navbar icon color when there is no user, and opens the profile route on tap. It redraws
 * when the theme is applied and, while attached to a window, whenever an EventBus
 * CurrentUserUpdatedEvent arrives.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.sydato.common.chameleon.ThemeColor;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.ActionBarUtil;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.eventbus.CurrentUserUpdatedEvent;
import com.sydato.util.router.UriLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurrentUserView extends AppCompatImageView implements View.OnClickListener, AppThemeThemeable, View.OnLongClickListener {

    private int navbarIconPrimary;

    public CurrentUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview, the view skips the click listener and image loading, so
        // the preview shows only what the XML sets.
        if (isInEditMode()) {
            return;
        }
        setOnClickListener(this);

        navbarIconPrimary = ContextCompat.getColor(context, R.color.navbar_icon_primary);

        if (isInEditMode()) {
            return;
        }

        refresh();
    }

    /**
     * Clearing the color filter keeps any earlier filter from recoloring the avatar. The fallback
     * icon is tinted directly with navbarIconPrimary, which applyTheme updates before it calls
     * refresh.
     */
    private void refresh() {
        if (GlobalsUtil.CURRENT_USER != null) {
            setColorFilter(null);
            ActionBarUtil.setAvatar(getContext().getApplicationContext(),
                    this, GlobalsUtil.CURRENT_USER.getAvatar(),
                    GlobalsUtil.CURRENT_USER.getFirstName());
        } else {
            VectorDrawableCompat vectorDrawableCompat = DrawableUtil.createVectorDrawable(getContext(), R.drawable.ic_profile_24);
            vectorDrawableCompat.setTint(navbarIconPrimary);
            setImageDrawable(vectorDrawableCompat);
        }
    }

    @Override
    public void applyTheme(AppTheme theme) {
        navbarIconPrimary = theme.get(ThemeColor.NAVBAR_ICON_PRIMARY);

        refresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Paired with unregister in onDetachedFromWindow. While the view is detached, user updates
        // are not received, so the image can be stale until the next refresh.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        getContext().startActivity(UriLauncher.getIntent("gb://profile", getContext()));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CurrentUserUpdatedEvent event) {
        refresh();
    }

    /**
     * Returns true to consume the long press after launching the debug settings route.
     */
    @Override
    public boolean onLongClick(View v) {
        UriLauncher.launch("gb://debug-settings", getContext());
        return true;
    }
}
