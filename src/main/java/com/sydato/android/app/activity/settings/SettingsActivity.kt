/*
 * A bare activity whose only content is a SettingsFragment filling android.R.id.content.
 */
package com.sydato.android.app.activity.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The debug settings screen: it holds SettingsFragment and nothing else.
 */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsFragment())
                .commit()
        }
    }

    companion object {
        /**
         * JvmStatic lets Java call SettingsActivity.getIntent(context) directly.
         */
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, SettingsActivity::class.java)
    }
}
