/*
 * Wraps a fixed fragment as a producer that returns it on each call.
 */
package com.sydato.android.app.activity.guide.details.poi

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment): () -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
