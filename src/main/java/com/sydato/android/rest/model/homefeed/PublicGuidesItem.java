/*
 * GuidesItem variant shown with a globe icon, the DISCOVER title and card type "public_guides".
 */
package com.sydato.android.rest.model.homefeed;

import com.sydato.android.home.feed.model.GuidesItem;
import com.sydato.android.R;

public class PublicGuidesItem extends GuidesItem {

    @Override
    public int getIconRes() {
        return R.drawable.ic_globe_24;
    }

    @Override
    public int getTitleRes() {
        return R.string.DISCOVER;
    }

    @Override
    public String getCardType() {
        return "public_guides";
    }
}
