/*
 * Drives the connection card presenter through a scanned card code, using a fake view that records
 * every title and button text, against a StandInServer that the API host preference points to. The
 * current user and the guide are set before the first scan, and the presenter answers through the
 * view after setScanResult returns, so the test polls the recorded lists with StartRunner.waitFor.
 * The finally block resets the global current user, so later tests in the same JVM never see it.
 */
package com.sydato.android.identity

import android.preference.PreferenceManager
import com.google.gson.Gson
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.identity.util.ConnectionCardPresenter
import com.sydato.android.identity.util.IdentityScanParser
import com.sydato.android.identity.view.ConnectionCardView
import com.sydato.models.User
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.guideset.guide.GuideSummary
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Scan an attendee's identity card (the home screen's scanner): the card's code names the person,
 * the server looks them up, the connection card offers a connect request, and the request sent
 * stays sent when the same card is scanned again.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityScanTest {

    @Test
    fun aScannedCardOffersAConnectRequestThatIsSent() {
        StandInServer(File("stubs/server/seed.json")).use { server ->
            val context = RuntimeEnvironment.getApplication()
            // commit() writes synchronously, so the host is in place before the presenter makes
            // its first request.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(Settings.KEY_API_HOST, server.url).commit()
            val gson = Gson()
            // A global that other code reads; it is cleared in the finally block below.
            GlobalsUtil.CURRENT_USER = gson.fromJson("""{"id": 3, "user_id": "u-alan", "first_name": "Alan"}""", User::class.java)
            try {
                val titles = mutableListOf<String>()
                val buttons = mutableListOf<String>()
                val presenter = ConnectionCardView.makePresenter(context)
                // Only titles and button texts are kept. onUnknownError adds the marker "error" to
                // the button list, so an error also ends a waitFor, and the equality check that
                // follows then fails.
                presenter.view = object : ConnectionCardPresenter.View {
                    override fun setTitle(title: String, bolded: String?) { titles += title }
                    override fun setSubtitle(subtitle: String) {}
                    override fun setPlaceholderAvatar(placeholderName: String) {}
                    override fun setAnonymousAvatar() {}
                    override fun setAvatarUrl(url: String, placeholderName: String?) {}
                    override fun setAvatarVisible(visible: Boolean) {}
                    override fun setButtonText(text: String) { buttons += text }
                    override fun setButtonEnabled(enabled: Boolean) {}
                    override fun setButtonLoading(loading: Boolean) {}
                    override fun setButtonVisible(visible: Boolean) {}
                    override fun onUnknownError() { buttons += "error" }
                }
                presenter.setOnCloseListener {}
                // A guide built from a minimal HomeGuide JSON, holding only an id and a product
                // identifier.
                presenter.setGuide(Guide(null, GuideSummary(gson.fromJson("""{"id": 101, "product_identifier": "gb101"}""", HomeGuide::class.java)), context, null))
                // The parser takes the card's query-string code; the title expected below joins
                // the f and l values.
                val card = IdentityScanParser().parse("f=Ada&l=Lovelace&i=1&ii=u-ada")

                presenter.setScanResult(card)
                // Waits for at least two button texts, so the first one recorded is not taken as
                // the answer.
                StartRunner.waitFor { buttons.size > 1 }
                assertEquals(context.getString(R.string.SEND_REQUEST), buttons.last())
                assertEquals(context.getString(R.string.CONNECT_WITH_ATTENDEE, "Ada Lovelace"), titles.last())

                // Sends the connect request; the button is expected to end on REQUEST_SENT.
                presenter.onAction()
                StartRunner.waitFor { buttons.last() == context.getString(R.string.REQUEST_SENT) }
                presenter.setScanResult(card)
                // Cleared after the rescan starts, so the assertion below reads the last text that
                // the rescan produced.
                buttons.clear()
                StartRunner.waitFor { buttons.isNotEmpty() }
                assertEquals(context.getString(R.string.REQUEST_SENT), buttons.last())
            } finally {
                GlobalsUtil.CURRENT_USER = null
            }
        }
    }
}
