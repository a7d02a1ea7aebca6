/*
 * Shows the application's name with its installed version and opens the licence agreement in an
 * in-app web page when the agreement line is tapped. The up arrow closes the screen, and start
 * opens it from any Context.
 */
package com.sydato.android.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sydato.android.R
import com.sydato.android.auth.view.EulaAgreementFragment

/**
 * About the app: its name and version, where it is made, and its licence agreement.
 */
class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // versionName can be null, and then the version becomes an empty string, so the line shows
        // the application name with an empty version part.
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        findViewById<TextView>(R.id.aboutVersion).text =
            getString(R.string.ABOUT_VERSION, getString(R.string.application_name), version)
        // The agreement opens in WebViewActivity at the same EULA_LINK the login's agreement
        // fragment uses, titled with the agreement string.
        findViewById<TextView>(R.id.aboutEula).setOnClickListener {
            WebViewActivity.start(this, EulaAgreementFragment.EULA_LINK, getString(R.string.EULA_AGREEMENT))
        }
    }

    /**
     * Up closes this screen instead of going to a parent activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // No intent flags or extras are added; the screen needs no input.
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }
}
