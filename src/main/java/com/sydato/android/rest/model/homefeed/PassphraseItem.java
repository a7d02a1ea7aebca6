/*
 * Card with a lock icon, the PASSPHRASE title and card type "passphrase"; it adds no fields to
 * HomeFeedItem.
 */
package com.sydato.android.rest.model.homefeed;

import com.sydato.android.home.feed.model.HomeFeedItem;
import com.sydato.android.R;

public class PassphraseItem extends HomeFeedItem {

    @Override
    public int getIconRes() {
        return R.drawable.ic_lock_24;
    }

    @Override
    public int getTitleRes() {
        return R.string.PASSPHRASE;
    }

    @Override
    public String getCardType() {
        return "passphrase";
    }
}
