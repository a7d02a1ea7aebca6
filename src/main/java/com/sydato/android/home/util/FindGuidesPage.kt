/*
 * Home page entry with ordinal 1, the name find_guides and the findGuides menu id.
 */
package com.sydato.android.home.util

import com.sydato.android.R

internal class FindGuidesPage : HomePage(1, "find_guides", R.id.findGuides)
