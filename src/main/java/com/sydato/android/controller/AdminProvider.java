/*
 * Supplies the guide container's router with the admin screen, building one each time it is
 * resolved.
 */
package com.sydato.android.controller;

import androidx.fragment.app.Fragment;

import com.sydato.android.admin.ui.AdminFragment;
import com.sydato.util.router.FragmentResolver;

/**
 * The admin tools inside the guide container: a fresh AdminFragment for each resolve. The
 * container leaves it for the guide's home item once the user has lost the admin permissions.
 */
public class AdminProvider extends FragmentResolver.BaseProvider {

    @Override
    protected Fragment makeFragment() {
        return new AdminFragment();
    }
}
