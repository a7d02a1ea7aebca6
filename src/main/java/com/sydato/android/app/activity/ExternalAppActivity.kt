/*
 * Reads the guide's external app entry named by the "id" extra and starts an intent built from its
 * url. The activity always finishes right away and shows nothing of its own.
 */
package com.sydato.android.app.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import com.sydato.module_common.activity.ModuleActivity
import com.sydato.persistence.Persistence
import java.net.URISyntaxException

/**
 * The guide's other-app module (module "externalApp", gb://guide/<id>/externalApp/<app id>): opens
 * the guide's app entry (its url: a link that the app takes, or an intent: link naming the app's
 * package) in that app; when no installed app takes it, the package's store page opens instead.
 */
class ExternalAppActivity : ModuleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        // A missing or non-numeric id gives null, so no entry is loaded and nothing is started.
        val app = intent.getStringExtra("id")?.toLongOrNull()
            ?.let { Persistence.GUIDE_SESSION.get(guideId).guideExternalAppDao.load(it) }
        // When no activity takes the intent, or an intent: url cannot be parsed, the error is
        // dropped and the activity still finishes.
        try {
            app?.url?.let { startActivity(appIntent(it)) }
        } catch (e: ActivityNotFoundException) {
        } catch (e: URISyntaxException) {
        }
        finish()
    }

    private fun appIntent(url: String): Intent {
        val intent = if (url.startsWith("intent:")) {
            // A parsed intent: url gets the BROWSABLE category, and its component and selector are
            // cleared, so it can only reach activities found by its action, data and package.
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                component = null
                selector = null
            }
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }
        val appPackage = intent.`package`
        if (appPackage == null || packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            return intent
        }
        return Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackage"))
    }
}
