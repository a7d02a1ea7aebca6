/*
 * Builds a Gson RuntimeTypeAdapterFactory for polymorphic home feed cards. It reads the JSON
 * "card_type" field to choose the HomeFeedItem subclass to create, and it writes that label back
 * when serializing. Fourteen labels are registered, each mapped to one subclass.
 */
package com.sydato.android.home.util;

import com.sydato.android.rest.model.homefeed.CategoriesItem;
import com.sydato.android.rest.model.homefeed.FeaturedGuideItem;
import com.sydato.android.home.feed.model.FooterItem;
import com.sydato.android.rest.model.homefeed.HappeningNowGuidesItem;
import com.sydato.android.home.feed.model.HomeFeedItem;
import com.sydato.android.home.feed.model.InviteOnlyGuidesItem;
import com.sydato.android.rest.model.homefeed.LoginItem;
import com.sydato.android.rest.model.homefeed.MyGuidesItem;
import com.sydato.android.rest.model.homefeed.NearbyGuidesItem;
import com.sydato.android.home.feed.model.NextGuidesItem;
import com.sydato.android.rest.model.homefeed.NoConnectionItem;
import com.sydato.android.rest.model.homefeed.PassphraseItem;
import com.sydato.android.rest.model.homefeed.PublicGuidesItem;
import com.sydato.android.home.feed.model.RequestLocationAccessItem;
import com.sydato.android.rest.model.homefeed.UpcomingGuidesItem;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;

public class HomeTypeAdapterFactoryFactory {

    /**
     * Each call returns a new factory instance.
     */
    public static RuntimeTypeAdapterFactory createTypeAdapterFactory() {
        // A card_type value not registered here makes deserialization fail instead of being
        // skipped, so a new card kind needs its own registerSubtype line with a label and class
        // that haven't been registered already.
        return RuntimeTypeAdapterFactory.of(HomeFeedItem.class, "card_type")
                .registerSubtype(MyGuidesItem.class, "my_guides")
                .registerSubtype(PublicGuidesItem.class, "public_guides")
                .registerSubtype(NoConnectionItem.class, "no_connection")
                .registerSubtype(FooterItem.class, "footer")
                .registerSubtype(UpcomingGuidesItem.class, "upcoming_guides")
                .registerSubtype(PassphraseItem.class, "passphrase")
                .registerSubtype(InviteOnlyGuidesItem.class, "invite_only_guides")
                .registerSubtype(LoginItem.class, "create_or_log_in_to_account")
                .registerSubtype(FeaturedGuideItem.class, "featured_guide")
                .registerSubtype(CategoriesItem.class, "categories")
                .registerSubtype(HappeningNowGuidesItem.class, "happening_now_guides")
                .registerSubtype(RequestLocationAccessItem.class, "request_location_access")
                .registerSubtype(NearbyGuidesItem.class, "nearby_guides")
                .registerSubtype(NextGuidesItem.class, "next_guides");
    }
}
