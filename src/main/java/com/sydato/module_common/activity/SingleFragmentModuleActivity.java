/*
 * Builds a module screen from a one-fragment layout. After the title is set, it either hides the
 * layout's toolbar or sets up the action bar, and only on a fresh start does it place the fragment
 * from makeFragment in the container. Subclasses supply the fragment and say whether it carries
 * its own toolbar.
 */
package com.sydato.module_common.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sydato.ui.R;

/**
 * A module screen that is a toolbar over one fragment, made by makeFragment on first creation (the
 * fragment manager restores it afterwards).
 */
public abstract class SingleFragmentModuleActivity extends ModuleActivity {

    protected abstract Fragment makeFragment();

    /**
     * Whether the fragment brings its own toolbar, which then stands for the screen's.
     */
    protected boolean fragmentHasToolbar() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If a superclass finished the activity during onCreate, no layout or fragment is built.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_single_fragment);
        if (fragmentHasToolbar()) {
            findViewById(R.id.toolbar).setVisibility(View.GONE);
        } else {
            initActionBar();
        }

        // After recreation the fragment manager has already restored the fragment, and replacing
        // it would throw away its restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, makeFragment())
                    .commit();
        }
    }

    /**
     * Up goes back, so a fragment handling back sees it too.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
