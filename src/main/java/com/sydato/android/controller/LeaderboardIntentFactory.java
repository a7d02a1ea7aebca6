/*
 * Builds a leaderboard intent for the activity class given at construction. The leaderboard goes
 * into the extras only when the link names one.
 */
package com.sydato.android.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sydato.android.controller.urilauncher.GuideUri;
import com.sydato.android.controller.urilauncher.NewIntentFactory;
import com.sydato.android.leaderboard.Leaderboard;

/**
 * Opens a leaderboard link (gb://guide/<id>/leaderboard/?id=<leaderboard id>) in the given
 * activity, with the leaderboard in the extras.
 */
public class LeaderboardIntentFactory extends NewIntentFactory {

    public LeaderboardIntentFactory(Class<? extends Activity> activityClass) {
        super(activityClass);
    }

    @Override
    protected Intent createBaseIntent(GuideUri uri, Context context) {
        Intent intent = super.createBaseIntent(uri, context);
        // The id query parameter wins over the object id: "?id=5" gives 5 even when an object id
        // is present.
        String id = uri.parameters.hasKey("id") ? uri.parameters.get("id") : uri.objectId;
        if (id != null) {
            // Long.parseLong throws on a non-numeric id. When there is no id at all, the intent
            // carries no leaderboard.
            new Leaderboard(Long.parseLong(id), uri.guideId).toExtras(intent);
        }
        return intent;
    }
}
