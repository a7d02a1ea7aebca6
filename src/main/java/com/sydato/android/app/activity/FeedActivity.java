/*
 * Hosts the full feed fragment in a single-fragment module screen and titles the action bar with
 * the feed's title, or with the application name when there is none. Member injection comes from
 * the Hilt_FeedActivity base that this class extends.
 */
package com.sydato.android.app.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.sydato.android.R;
import com.sydato.android.feed.ui.FullFeedFragment;
import com.sydato.android.util.FeedUtil;
import com.sydato.util.Util;

/**
 * The Hilt base class sits between this activity and SingleFragmentModuleActivity, so its
 * injection and view-model factory apply here.
 */
public class FeedActivity extends Hilt_FeedActivity {

    private FullFeedFragment fragment;

    @Override
    protected Fragment makeFragment() {
        // The fragment is handed the activity's extras through Util.transferExtras before it is
        // returned to the host.
        fragment = new FullFeedFragment();
        Util.transferExtras(this, fragment);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first: through Hilt_FeedActivity it injects members and sets up the
        // saved-state holder before the title is set.
        super.onCreate(savedInstanceState);

        // A null title selects the application-name branch below.
        String feedTitle = FeedUtil.getFeedTitle(this);

        // The action bar can be null, so both branches check it before setting a title.
        if (null != feedTitle && null != getSupportActionBar()) {
            getSupportActionBar().setTitle(feedTitle);
        } else if (null != getSupportActionBar()) {
            // Fall back to the application name when no feed title is available
            getSupportActionBar().setTitle(R.string.application_name);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home/up item is handled here; every other item goes to the base class.
        int itemId = item.getItemId();
        // The home/up button finishes this activity instead of going to a parent screen.
        if (itemId == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
