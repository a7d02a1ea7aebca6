/*
 * GuidesItem variant that adds only an envelope icon, the INVITATIONS title and card type
 * "invite_only_guides" to the inherited guide data.
 */
package com.sydato.android.rest.model.homefeed;

import com.sydato.android.home.feed.model.GuidesItem;
import com.sydato.android.R;

public class InviteOnlyGuidesItem extends GuidesItem {

    @Override
    public int getIconRes() {
        return R.drawable.ic_envelope_24;
    }

    @Override
    public int getTitleRes() {
        return R.string.INVITATIONS;
    }

    @Override
    public String getCardType() {
        return "invite_only_guides";
    }
}
