/*
 * GuidesItem variant that sets only the near-me icon, the NEARBY_GUIDES title and card type
 * "nearby_guides".
 */
package com.sydato.android.rest.model.homefeed;

import com.sydato.android.home.feed.model.GuidesItem;
import com.sydato.android.R;

public class NearbyGuidesItem extends GuidesItem {
    @Override
    public int getIconRes() {
        return R.drawable.ic_near_me;
    }

    @Override
    public int getTitleRes() {
        return R.string.NEARBY_GUIDES;
    }

    @Override
    public String getCardType() {
        return "nearby_guides";
    }
}
