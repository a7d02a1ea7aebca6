/*
 * An empty state whose image choice follows the current space. The guidebook check asks
 * AppThemeUtil about the space from SpacesManager, and a SpaceChangedEvent received while attached
 * redraws the image with the global theme's icon color.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.common.chameleon.ThemeColor;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;
import com.sydato.ui.theme.ThemeManager;
import com.sydato.ui.util.AppThemeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpaceAwareEmptyState extends ComponentEmptyState {

    public SpaceAwareEmptyState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also called from the superclass constructor, so it must rely only on the context and the
     * spaces manager, never on fields of this class.
     */
    @Override
    protected boolean isGuidebookSpace() {
        return AppThemeUtil.isGuidebookSpace(getContext(), SpacesManager.get().getCurrentSpace());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates the image view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceChangedEvent event) {
        refreshImage(ThemeManager.THEME.get(ThemeColor.APP_BGD_ICON_PRIMARY));
    }

}
