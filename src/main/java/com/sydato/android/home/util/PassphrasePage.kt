/*
 * Home page entry with ordinal 2, the name passphrase and the passphrase menu id.
 */
package com.sydato.android.home.util

import com.sydato.android.R

internal class PassphrasePage : HomePage(2, "passphrase", R.id.passphrase)
