/*
 * A GuidebookRecyclerView that also implements NotAppThemeThemeable, adding no members beyond the
 * (Context, AttributeSet) constructor that layout inflation uses.
 */
package com.sydato.android.home.container.view.spacedrawer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sydato.ui.theme.NotAppThemeThemeable;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public class SpacesRecyclerView extends GuidebookRecyclerView implements NotAppThemeThemeable {

    public SpacesRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
