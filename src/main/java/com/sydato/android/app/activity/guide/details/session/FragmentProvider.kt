/*
 * Wraps one fixed fragment as a function returning it on every call.
 */
package com.sydato.android.app.activity.guide.details.session

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : (() -> Fragment) {

    override fun invoke() = fragment
}
