/*
 * GuideModuleTestRule downloads and opens guide 101 before each test, which starts a billing
 * session. The device's key is read from the BillingSessionState singleton. Pings stored locally
 * come from the database's billingPingDao, and pings the server took are fetched from its billing
 * endpoint for that key. Each test polls until both sides agree.
 */
package com.sydato.android.billing

import android.preference.PreferenceManager
import com.sydato.android.app.StandInServer
import com.sydato.android.feature.GuideModuleTestRule
import com.sydato.persistence.GuidebookDatabase
import com.sydato.rest.Settings
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Usage billing: opening a guide reports the session to the server (after the device registers
 * for its key), and the app drops its copy once the server has taken it.
 */
@RunWith(RobolectricTestRunner::class)
class BillingTest {

    @get:Rule
    val rule = GuideModuleTestRule()

    /**
     * Read afresh on every call, so each rule.waitFor round sees the pings stored at that moment.
     */
    private fun storedPings() = GuidebookDatabase(rule.context).newAppSession().billingPingDao.loadAll()

    private fun takenPings(host: String, key: String): JSONArray {
        val connection = URL("$host/api/billing/v1/pings/?key=$key").openConnection() as HttpURLConnection
        return JSONArray(connection.inputStream.bufferedReader().readText())
    }

    @Test
    fun aGuideOpeningIsPingedToTheServer() {
        // The rule opened guide 101 as the container opens it.
        rule.waitFor { BillingSessionState.getInstance(rule.context).key != null }
        val key = BillingSessionState.getInstance(rule.context).key.key
        // Done only when the server holds exactly one ping for the key and the local copy is gone.
        rule.waitFor { takenPings(rule.server.url, key).length() == 1 && storedPings().isEmpty() }
        val ping = takenPings(rule.server.url, key).getJSONObject(0)
        assertEquals("gb101", ping.getString("product_identifier"))
        assertEquals("default", ping.getString("space_uid"))
    }

    @Test
    fun aKeyTheServerRefusesIsReplacedAndThePingKeptUntilTaken() {
        rule.waitFor { storedPings().isEmpty() && BillingSessionState.getInstance(rule.context).key != null }
        val oldKey = BillingSessionState.getInstance(rule.context).key.key
        // Another server, which never gave that key: the ping is refused, the device registers
        // there, and the stored ping goes out under the new key.
        StandInServer(File("stubs/server/seed.json")).use { other ->
            PreferenceManager.getDefaultSharedPreferences(rule.context).edit().putString(Settings.KEY_API_HOST, other.url).commit()
            BillingManager(rule.context).onSessionStart("gb101", "default")
            rule.waitFor {
                val key = BillingSessionState.getInstance(rule.context).key?.key
                // All four must hold at once: a key exists, it differs from the old one, nothing
                // is left stored, and the second server took exactly one ping under the new key.
                key != null && key != oldKey && storedPings().isEmpty() && takenPings(other.url, key).length() == 1
            }
        }
    }
}
