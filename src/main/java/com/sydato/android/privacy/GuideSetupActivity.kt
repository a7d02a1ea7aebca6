/*
 * A screen that shows the guide onboarding flow as a web page. start packs the attendee, account
 * and guide IDs into the intent. onCreate reads them back, builds the onboarding URL from the API
 * host and passes it to GuideSetupView, with this activity as the web view listener. The skip
 * item, onError and onCloseWindow all end in finish, which plays the fade transition and posts
 * GuideSetupClosedEvent.
 */
package com.sydato.android.privacy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem

import com.sydato.android.R
import com.sydato.android.databinding.ActivityGuideSetupBinding
import com.sydato.module_common.GuideParams
import com.sydato.module_common.activity.GuideActivity
import com.sydato.rest.Settings

class GuideSetupActivity : GuideActivity(), AuthenticatedWebView.Listener {

    companion object {
        val ATTENDEE_ID_KEY = "attendeeId"
        val ACCOUNT_ID_KEY = "accountId"

        @JvmStatic
        fun start(context: Activity, guideId: Long, attendeeId: Long, accountId: Long) {
            val intent = Intent(context, GuideSetupActivity::class.java).apply {
                putExtra(ATTENDEE_ID_KEY, attendeeId)
                putExtra(ACCOUNT_ID_KEY, accountId)
            }
            GuideParams(guideId).setAsExtras(intent)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    private lateinit var binding: ActivityGuideSetupBinding

    private var hasWebViewLoaded: Boolean = false
    private var webViewError: Boolean = false

    /**
     * -1 marks an ID as absent, matching the default passed to getLongExtra.
     */
    private var attendeeId: Long = -1L
    private var accountId: Long = -1L

    /**
     * For example, IDs 5, 7 and 3 give host +
     * "/onboarding-flow/?attendeeId=5&accountId=7&guideId=3".
     */
    private fun makeUrl(attendeeId: Long, accountId: Long, guideId: Long) = Settings.getAPIHost(this) + "/onboarding-flow/?attendeeId=$attendeeId&accountId=$accountId&guideId=$guideId"

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        // Posted on every call, so subscribers learn the screen closed whatever the reason.
        GuideSetupClosedEvent().post()
    }

    override fun onCloseWindow() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuideSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // set up toolbar
        binding.guideSetupView.toolbar.title = resources.getString(R.string.GUIDE_SETUP)
        setSupportActionBar(binding.guideSetupView.toolbar)

        attendeeId = intent.getLongExtra(ATTENDEE_ID_KEY, -1)
        accountId = intent.getLongExtra(ACCOUNT_ID_KEY, -1)

        // finish does not return from onCreate, so the code below still runs.
        if (attendeeId == -1L || accountId == -1L) {
            Log.d("Invalid ID!", "attendeeId: $attendeeId accountId: $accountId")
            onCloseWindow()
        }

        // Load the webview
        binding.guideSetupView.setupWebView(this.guide!!, makeUrl(attendeeId, accountId, guideId), this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.guide_setup_dialog, menu)
        return true
    }

    /**
     * An error on the main page ends the screen.
     */
    override fun onError() {
        webViewError = true
        finish()
    }

    /**
     * Hides the loading indicator once the page is first visible.
     */
    override fun onLoadingComplete() {
        hasWebViewLoaded = true
        binding.guideSetupView.setLoading(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item returns false so default handling continues.
        return if (item.itemId == R.id.skip) {
            finish()
            true
        } else {
            false
        }
    }
}
