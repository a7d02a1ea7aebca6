/*
 * Shows the cards home layout under the action bar set up by initActionBar; the up button closes
 * the screen.
 */
package com.sydato.android.app.activity.menuitem_card;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.module_common.activity.ModuleActivity;

/**
 * The menu-item cards home (module menuitemcards): the guide's cover over a card for each item of
 * its menu (MenuItemCardHomeView); a card opens its item.
 */
public class MenuItemCardHomeActivity extends ModuleActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate may already have finished the activity; returning then skips inflating
        // a layout that would never show.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_menuitem_card_home);
        initActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up simply finishes, going back to whatever screen opened this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
