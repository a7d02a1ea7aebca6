/*
 * Loads the open guide's sessions from its database sorted by name and shows their names in a
 * plain list. A tap returns that session's id with RESULT_OK and finishes. Leaving by the up
 * button finishes without setting a result here.
 */
package com.sydato.android.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sydato.android.R;
import com.sydato.module_common.activity.GuidebookActivity;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventDao;
import com.sydato.persistence.util.GlobalsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a session of the open guide to tag in a new post: the guide's sessions by name; the one
 * tapped goes back to the create-post screen as its "session_id".
 */
public class TagSessionActivity extends GuidebookActivity {
    public static final String KEY_SESSION_ID = "session_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_session);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.TAG_SESSION);
        }
        // Without a guide in GlobalsUtil the list stays empty and no row can be picked.
        final List<GuideEvent> sessions = GlobalsUtil.GUIDE == null ? new ArrayList<>()
                : GlobalsUtil.GUIDE.getDatabase(this).getSession().getGuideEventDao().queryBuilder()
                        .orderAsc(GuideEventDao.Properties.Name).list();
        List<String> names = new ArrayList<>();
        // names keeps the order of sessions, so a tapped row's position indexes the matching
        // session in the click handler.
        for (GuideEvent session : sessions) {
            names.add(session.getName());
        }
        ListView list = findViewById(R.id.tagSessionList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The id goes out under KEY_SESSION_ID, the key the caller reads the result by.
            setResult(RESULT_OK, new Intent().putExtra(KEY_SESSION_ID, sessions.get(position).getId()));
            finish();
        });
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
