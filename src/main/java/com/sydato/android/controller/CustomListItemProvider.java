/*
 * Plugs CustomListItemFragment into FragmentResolver.BaseProvider: makeFragment returns a newly
 * constructed fragment on every call, never a cached one.
 */
package com.sydato.android.controller;

import androidx.fragment.app.Fragment;

import com.sydato.android.app.activity.guide.details.poi.CustomListItemFragment;
import com.sydato.util.router.FragmentResolver;

public class CustomListItemProvider extends FragmentResolver.BaseProvider {

    @Override
    protected Fragment makeFragment() {
        return new CustomListItemFragment();
    }

}
