/*
 * GuidesItem variant that only swaps in the clock icon, the HAPPENING_NOW title and card type
 * "happening_now_guides".
 */
package com.sydato.android.rest.model.homefeed;

import com.sydato.android.home.feed.model.GuidesItem;
import com.sydato.android.R;

public class HappeningNowGuidesItem extends GuidesItem {
    @Override
    public int getIconRes() {
        return R.drawable.ic_clock_24;
    }

    @Override
    public int getTitleRes() {
        return R.string.HAPPENING_NOW;
    }

    @Override
    public String getCardType() {
        return "happening_now_guides";
    }
}
