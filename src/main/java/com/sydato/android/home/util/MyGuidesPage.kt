/*
 * Home page entry with ordinal 0, the name my_guides and the myGuides menu id.
 */
package com.sydato.android.home.util

import com.sydato.android.R

internal class MyGuidesPage : HomePage(0, "my_guides", R.id.myGuides)
