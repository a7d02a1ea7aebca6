/*
 * Card of type "create_or_log_in_to_account". Its icon and title return 0, Android's null resource
 * id, so neither resource is supplied.
 */
package com.sydato.android.rest.model.homefeed;

import com.sydato.android.home.feed.model.HomeFeedItem;

public class LoginItem extends HomeFeedItem {
    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getCardType() {
        return "create_or_log_in_to_account";
    }
}
