/*
 * Connects OffboardingManager to this screen. onCreate gives it the offboarding API, a persister
 * over a private preferences file and the activity as listener, then starts its check. The answer
 * comes back through startOffboarding or closeOffboarding.
 */
package com.sydato.android.offboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sydato.android.R
import com.sydato.android.offboarding.manager.OffboardingManager
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.router.UriLauncher

/**
 * The offboarding screen: OffboardingManager asks the server whether this app is being retired;
 * when the server names a link, the screen shows it and a tap opens it, and when the server
 * withdraws it, the screen closes. The link is kept in the app's preferences.
 */
class OffboardingActivity : AppCompatActivity(), OffboardingManager.Listener {

    /**
     * Assigned in onCreate before the manager is built, so the manager's callbacks always find it
     * set.
     */
    private lateinit var link: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offboarding)
        link = findViewById(R.id.offboardingLink)
        val prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val persister = object : OffboardingManager.Persister {
            override fun hasOffboardingData() = prefs.contains(KEY_URI)
            override fun getOffboardingData() = prefs.getString(KEY_URI, null)
            // A null link removes the key, so hasOffboardingData answers false afterwards instead
            // of finding a stored null. apply writes in the background.
            override fun setOffboardingData(offboardingUri: String?) {
                if (offboardingUri == null) prefs.edit().remove(KEY_URI).apply()
                else prefs.edit().putString(KEY_URI, offboardingUri).apply()
            }
        }
        OffboardingManager(RetrofitProvider.newBuilderApi(OffboardingApi::class.java), persister, false, this)
            .onAppStart()
    }

    override fun startOffboarding(offboardingUri: String) {
        link.text = offboardingUri
        // Each call replaces the click handler, so a tap opens the latest link the server named.
        link.setOnClickListener { UriLauncher.launch(offboardingUri, this) }
    }

    override fun closeOffboarding() {
        finish()
    }

    companion object {
        private const val PREFS = "offboarding"
        private const val KEY_URI = "offboarding_uri"

        fun start(context: Context) {
            context.startActivity(Intent(context, OffboardingActivity::class.java))
        }
    }
}
