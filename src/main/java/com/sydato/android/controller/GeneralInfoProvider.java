/*
 * Creates a fresh GeneralInfoFragment on each makeFragment call, the sole method overridden from
 * FragmentResolver.BaseProvider.
 */
package com.sydato.android.controller;

import androidx.fragment.app.Fragment;

import com.sydato.android.app.activity.guide.details.poi.GeneralInfoFragment;
import com.sydato.util.router.FragmentResolver;

public class GeneralInfoProvider extends FragmentResolver.BaseProvider {

    @Override
    protected Fragment makeFragment() {
        return new GeneralInfoFragment();
    }

}
