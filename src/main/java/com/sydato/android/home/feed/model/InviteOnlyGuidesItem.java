/*
 * Gives a guides card the envelope icon, the invitations title and the "invite_only_guides" card
 * type; GuidesItem holds the guide data.
 */
package com.sydato.android.home.feed.model;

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
