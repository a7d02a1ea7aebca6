/*
 * A guide row for the home feed that uses the card background instead of the row background.
 * Unlike GuideRowView, it never joins a date and a location. It shows the formatted start date,
 * or, for evergreen or undated guides, "City, State" when both are present, and otherwise an empty
 * string.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.common.chameleon.ThemeColor;
import com.sydato.persistence.home.Address;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

public class GuideFeedRowView extends GuideRowView implements AppThemeThemeable {

    public GuideFeedRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Replaces the "browse" method that the GuideRowView constructor sets; that constructor
        // runs first.
        setDownloadMethod("root");
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setBackgroundColor(theme.get(ThemeColor.CARD_BGD));
    }

    @Override
    protected String getSubtext(HomeGuide guide) {
        String subtext = guide.getStartDateFormatted(getContext());
        // evergreen guides, or guides without a start date, show the location instead of the date
        if (guide.isEvergreen() || TextUtils.isEmpty(subtext)) {
            subtext = "";
            // With no venue the result is an empty string, which makes the parent's updatePill
            // hide the subtitle.
            if (guide.getVenue() == null) return subtext;

            final Address address = guide.getVenue().getAddress();

            // Both parts must be non-empty: city "Austin" and state "TX" give "Austin, TX", while
            // a missing state leaves "".
            if (address != null && !TextUtils.isEmpty(address.getCity())
                    && !TextUtils.isEmpty(address.getState())) {
                subtext = String.format("%s, %s", address.getCity(), address.getState());
            }
        }

        return subtext;
    }
}
