/*
 * Header for the SSO login splash that keeps the base collapsing toolbar's look. Its space-change
 * subscriber is empty, so the space it shows comes only from what is set on it directly, as
 * SSOLoginSplashView does through setSpace.
 */
package com.sydato.android.spaces.authentication;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.home.view.BaseHomeCollapsingToolbar;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SSOLoginSplashHeader extends BaseHomeCollapsingToolbar {

    public SSOLoginSplashHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(SpaceChangedEvent event) {
        // Intentionally ignores space changes
    }

}
