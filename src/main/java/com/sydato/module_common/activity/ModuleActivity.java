/*
 * Sets a module screen's title from the intent's "title" string extra, after GuideActivity has
 * done its own creation.
 */
package com.sydato.module_common.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A screen of one module of a guide (a menu item opened in its own activity). Its title is the
 * menu item's name, which the screen that opens the item hands on as the "title" extra.
 */
public abstract class ModuleActivity extends GuideActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        // Without the extra, the activity keeps whatever title it already had.
        if (title != null) {
            setTitle(title);
        }
    }
}
