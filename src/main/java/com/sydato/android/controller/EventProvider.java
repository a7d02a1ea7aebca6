/*
 * Maps this provider to SessionContainerFragment: makeFragment, the only override of
 * FragmentResolver.BaseProvider, builds a new instance per call.
 */
package com.sydato.android.controller;

import androidx.fragment.app.Fragment;

import com.sydato.android.app.activity.guide.details.session.SessionContainerFragment;
import com.sydato.util.router.FragmentResolver;

public class EventProvider extends FragmentResolver.BaseProvider {

    @Override
    protected Fragment makeFragment() {
        return new SessionContainerFragment();
    }

}
