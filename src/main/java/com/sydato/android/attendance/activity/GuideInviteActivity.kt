/*
 * Checks a user against an invite-only guide's attendee list through AttendanceApi and, on
 * success, stores the access and starts the guide's download. A signed-in user is checked by guide
 * id as soon as the screen opens. Otherwise the e-mail field and button check a typed address, and
 * a signed-out user can also ask for a sign-in link. Both checks share one callback that ends the
 * busy state and then calls onAccessGranted or shows why access failed. Subclasses override
 * guideId and onAccessGranted to change where the id comes from and what access leads to.
 */
package com.sydato.android.attendance.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sydato.android.R
import com.sydato.android.attendance.event.MagicLinkInvalidEvent
import com.sydato.android.attendance.model.ValidateEmailBody
import com.sydato.android.attendance.util.AttendanceApi
import com.sydato.android.attendance.util.GuideAccessManager
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.home.guide_download.DownloadGuideActivity
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Access to an invite-only guide: a signed-in user is checked against the guide's attendee list
 * at once, anyone else gives the e-mail address they were invited with. Once the list accepts the
 * user, the guide's download opens.
 */
open class GuideInviteActivity : AppCompatActivity() {

    private lateinit var emailField: EditText
    private lateinit var message: TextView
    private lateinit var validateButton: Button
    /**
     * Built on first use, so a screen that never calls the server never builds it.
     */
    private val api: AttendanceApi by lazy { RetrofitProvider.newBuilderApi(AttendanceApi::class.java) }

    protected open val guideId: Int
        get() = guide.id

    /**
     * Read from the intent on every use, and it throws when the extra is absent. Only intents made
     * by createIntent can be relied on to carry it.
     */
    private val guide: HomeGuide
        get() = intent.getParcelableExtra(KEY_GUIDE)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_invite)
        emailField = findViewById(R.id.inviteEmail)
        message = findViewById(R.id.inviteMessage)
        validateButton = findViewById(R.id.inviteValidateButton)
        validateButton.setOnClickListener { validateEmail(emailField.text.toString().trim()) }

        if (GlobalsUtil.CURRENT_USER != null) {
            // The signed-in check starts before the user can type anything, with the button
            // disabled while it runs.
            setBusy(true)
            api.validateAttendee(guideId).enqueue(callback())
        } else {
            // Without an account on the device, the invitation's e-mail can get a link that signs
            // its account in and leads back to the guide.
            val magicLinkButton = findViewById<Button>(R.id.inviteMagicLinkButton)
            magicLinkButton.visibility = View.VISIBLE
            magicLinkButton.setOnClickListener {
                // An empty field passes null rather than an empty address.
                val email = emailField.text.toString().trim().ifEmpty { null }
                startActivity(AuthActivity.getIntent(this, AuthRoute.SendMagicLinkEmail(email, guideId), "gb://guide/$guideId"))
            }
        }
        // A sign-in link that the server did not accept leads here (MagicLinkFragment).
        if (EventBus.getDefault().removeStickyEvent(MagicLinkInvalidEvent::class.java) != null) {
            message.setText(R.string.MAGIC_LINK_INVALID)
        }
    }

    private fun validateEmail(email: String) {
        // The text is trimmed first, so a blank entry is ignored without any message.
        if (email.isEmpty()) return
        setBusy(true)
        api.validateAttendeeEmail(guideId, ValidateEmailBody(email)).enqueue(callback())
    }

    /**
     * While a check runs the button stays disabled, so a second tap cannot start a parallel
     * request.
     */
    private fun setBusy(busy: Boolean) {
        validateButton.isEnabled = !busy
        findViewById<View>(R.id.inviteProgress).visibility = if (busy) View.VISIBLE else View.GONE
    }

    /**
     * Each request gets its own callback object. Both outcomes end the busy state first.
     */
    private fun callback() = object : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            setBusy(false)
            // Any 2xx answer grants access, and any other status is shown as not being on the
            // list.
            if (response.isSuccessful) {
                // The current user is passed as it stands, which is null for an e-mail check made
                // while nobody is signed in.
                GuideAccessManager.get().setAccess(guideId, GlobalsUtil.CURRENT_USER, true)
                onAccessGranted()
            } else {
                message.setText(R.string.INVITE_ONLY_NOT_ON_LIST)
            }
        }

        // No answer arrived at all, for example without a network, so the message differs from a
        // refusal.
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            setBusy(false)
            message.setText(R.string.ENTER_PASSPHRASE_NO_INTERNET)
        }
    }

    protected open fun onAccessGranted() {
        // The download extras must be in the intent; createIntent puts them there.
        val extras: DownloadExtras = intent.getParcelableExtra(KEY_DOWNLOAD_EXTRAS)!!
        DownloadGuideActivity.start(this, guide, extras)
        // Finishing removes the invite screen, so going back from the download does not return to
        // it.
        finish()
    }

    companion object {
        private const val KEY_GUIDE = "guide"
        private const val KEY_DOWNLOAD_EXTRAS = "downloadExtras"

        @JvmStatic
        fun createIntent(context: Context, guide: HomeGuide, downloadExtras: DownloadExtras): Intent =
            Intent(context, GuideInviteActivity::class.java)
                .putExtra(KEY_GUIDE, guide)
                .putExtra(KEY_DOWNLOAD_EXTRAS, downloadExtras)
    }
}
