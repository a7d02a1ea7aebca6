package com.sydato.module_common.fragment

import androidx.fragment.app.Fragment

/**
 * A fragment that the hosting activity asks first when back is pressed.
 */
abstract class BackEnabledFragment : Fragment() {

    /**
     * Returns true when the fragment consumed the back press (e.g. by clearing a selection).
     */
    open fun onBackPressed(): Boolean = false
}
