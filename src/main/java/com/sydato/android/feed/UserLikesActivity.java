/*
 * start turns the WhoLiked into JSON with Gson and sends it as one string extra. onCreate parses
 * it back and lists the likers' display names in the order FeedUtil sorts them. Rows have no click
 * handler, and the up button closes the screen.
 */
package com.sydato.android.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.sydato.android.R;
import com.sydato.android.util.FeedUtil;
import com.sydato.models.Attendee;
import com.sydato.models.WhoLiked;

import java.util.ArrayList;
import java.util.List;

/**
 * Everyone who likes a post or photo, the current user first: the screen that the row of likers'
 * avatars opens from its count of the others.
 */
public class UserLikesActivity extends Hilt_UserLikesActivity {
    private static final String KEY_WHO_LIKED = "whoLiked";

    public static void start(Context context, WhoLiked whoLiked) {
        Intent intent = new Intent(context, UserLikesActivity.class);
        // Only what Gson serializes reaches onCreate; transient fields, for one, are skipped.
        intent.putExtra(KEY_WHO_LIKED, new Gson().toJson(whoLiked));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_likes);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.LIKES);
        }
        // A new WhoLiked built from the extra, not the object that was passed to start.
        WhoLiked whoLiked = new Gson().fromJson(getIntent().getStringExtra(KEY_WHO_LIKED), WhoLiked.class);
        List<String> names = new ArrayList<>();
        for (Attendee user : FeedUtil.getSortedWhoLikedList(this, whoLiked)) {
            names.add(user.getName(this));
        }
        ListView list = findViewById(R.id.userLikesList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
