/*
 * Resolves the guide once in onCreate and keeps it, with its id, product identifier and space uid,
 * for subclasses. It writes the guide back to the saved state so that a recreated activity finds
 * the same guide. It also gives subclasses the toolbar setup and elevation, and colours the status
 * bar along with the toolbar while the toolbar is elevated.
 */
package com.sydato.module_common.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.sydato.module_common.GuideParams;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.ui.R;

/**
 * A screen of one guide. The guide comes from the GuideParams in the saved state or, on a fresh
 * start, in the intent; a screen without a valid guide finishes.
 */
public abstract class GuideActivity extends ObservableActivity {

    private Guide guide;
    /**
     * This field is public and is filled only when the guide is found; otherwise guideId stays 0
     * and productIdentifier stays null.
     */
    public long guideId;
    public String productIdentifier;
    private String spaceUid;
    private boolean elevateToolbarAndStatusBar = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state takes precedence when it holds a positive guide id, so a recreated screen
        // ignores its launch intent.
        GuideParams params = GuideParams.containsGuide(savedInstanceState)
                ? new GuideParams(savedInstanceState)
                : new GuideParams(getIntent().getExtras());
        guide = params.getGuide();
        spaceUid = params.getSpaceUid();
        if (guide != null) {
            guideId = guide.getGuideId();
            productIdentifier = guide.getProductIdentifier();
        }

        // The fields are set before super.onCreate, so overridden hooks that the base onCreate
        // calls, such as getStatusBarThemeColor, can already use the guide.
        super.onCreate(savedInstanceState);

        if (!isGuideValid(guide)) {
            // finish does not stop the caller: a subclass's onCreate continues after super
            // returns, with the guide null.
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (guide != null) {
            // Nothing is saved without a guide, so a recreated activity falls back to its intent.
            new GuideParams(spaceUid, (int) guideId).setAsExtras(outState);
        }
    }

    /**
     * A guide is valid when it is downloaded; subclasses add their own checks.
     */
    public boolean isGuideValid(Guide guide) {
        return guide != null;
    }

    public Guide getGuide() {
        return guide;
    }

    public long getGuideId() {
        return guideId;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    /**
     * The space the guide was opened in; the current space when the launcher named none.
     */
    public String getSpaceUid() {
        // The fallback is read on each call, so it follows the current space if that changes.
        return spaceUid != null ? spaceUid : SpacesManager.get().getCurrentSpace().getUid();
    }

    /**
     * Makes the layout's toolbar the action bar, with an up button.
     */
    protected void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public boolean getElevateToolbarAndStatusBar() {
        return elevateToolbarAndStatusBar;
    }

    /**
     * Raises the action bar above the content, or lays it flat when the content continues its
     * colour.
     */
    public void setElevateToolbarAndStatusBar(boolean elevate) {
        elevateToolbarAndStatusBar = elevate;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(elevate ? getResources().getDimension(R.dimen.toolbar_elevation) : 0f);
        }
    }

    /**
     * Colours the action bar and, while it is elevated, the status bar above it to match.
     */
    public void setToolbarBackgroundColor(@ColorInt int color) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }
        // While the bar is flat, the status bar keeps its current colour.
        if (elevateToolbarAndStatusBar) {
            colorStatusBar(color);
        }
    }
}
