/*
 * Supplies CustomListItemsFragment to FragmentResolver.BaseProvider; each makeFragment call
 * constructs and returns a fresh instance of that fragment.
 */
package com.sydato.android.controller;

import androidx.fragment.app.Fragment;

import com.sydato.android.feature.custom_list_items.CustomListItemsFragment;
import com.sydato.util.router.FragmentResolver;

public class CustomListItemsProvider extends FragmentResolver.BaseProvider {

    @Override
    protected Fragment makeFragment() {
        return new CustomListItemsFragment();
    }

}
