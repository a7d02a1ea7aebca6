/*
 * Last-opened card with its own clock icon, title and card type. It inherits MyGuidesItem's
 * equals, so it equals any MyGuidesItem.
 */
package com.sydato.android.rest.model.homefeed;

import com.sydato.android.R;

public class LastOpenedGuideItem extends MyGuidesItem {
    @Override
    public int getIconRes() {
        return R.drawable.ic_clock_24;
    }

    @Override
    public int getTitleRes() {
        return R.string.LAST_OPENED_GUIDE;
    }

    @Override
    public String getCardType() {
        return "last_opened";
    }
}
