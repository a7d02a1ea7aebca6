/*
 * GuidesItem variant adding only a calendar icon, the UPCOMING title and card type
 * "upcoming_guides" to the inherited guide data.
 */
package com.sydato.android.rest.model.homefeed;

import com.sydato.android.home.feed.model.GuidesItem;
import com.sydato.android.R;

public class UpcomingGuidesItem extends GuidesItem {

    @Override
    public int getIconRes() {
        return R.drawable.ic_calendar_24;
    }

    @Override
    public int getTitleRes() {
        return R.string.UPCOMING;
    }

    @Override
    public String getCardType() {
        return "upcoming_guides";
    }
}
