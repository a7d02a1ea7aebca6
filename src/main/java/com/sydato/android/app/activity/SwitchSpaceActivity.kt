/*
 * Makes a space current and reports the outcome to the caller through the activity result. A space
 * already on the device is checked for updates through SpaceUpdater; otherwise it is fetched from
 * the server and handed to SwitchSpaceInteractor. Both routes end in one of the listener
 * callbacks, or in the SSO screen's result, and each of these sets the result and finishes.
 */
package com.sydato.android.app.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sydato.android.R
import com.sydato.android.spaces.LaunchSpaceUpdateListener
import com.sydato.android.spaces.view.SwitchSpaceInteractor
import com.sydato.common.presenter_utils.DebugLogger
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.spaces.update.SpaceUpdater
import com.sydato.persistence.spaces.update.SpacesApi
import com.sydato.rest.rest.RetrofitProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Switches to a space (downloading it or its update first, through the SSO gate where the space
 * has one) and closes with RESULT_OK once the space is current, RESULT_CANCELED otherwise.
 */
class SwitchSpaceActivity : AppCompatActivity(), SwitchSpaceInteractor.SwitchSpaceListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_switch_space)
        // May be null when the intent carries no uid.
        val spaceUid = intent.getStringExtra(KEY_SPACE_UID)
        val api = RetrofitProvider.newBuilderApi(SpacesApi::class.java)
        val spacesManager = SpacesManager.get()
        // A known space goes through the update check, with this activity as the listener; an
        // unknown one is fetched from the server first.
        if (spaceUid != null && spacesManager.spaceExists(spaceUid)) {
            // The newest copy of the space decides the gate; the stored one is used when offline.
            SpaceUpdater(api, LaunchSpaceUpdateListener(this, this), DebugLogger())
                .checkForUpdate(spacesManager.getSpace(spaceUid))
        } else {
            api.getSpace(spaceUid).enqueue(object : Callback<Space?> {
                override fun onResponse(call: Call<Space?>, response: Response<Space?>) {
                    val space = response.body()
                    // Only a successful response with a body starts the switch; an error status or
                    // an empty body cancels.
                    if (response.isSuccessful && space != null) {
                        SwitchSpaceInteractor(this@SwitchSpaceActivity, this@SwitchSpaceActivity).switchSpace(space)
                    } else {
                        onCancelSSOFlow()
                    }
                }

                override fun onFailure(call: Call<Space?>, t: Throwable) {
                    // A network failure is handled as a cancel, so the caller gets
                    // RESULT_CANCELED.
                    onCancelSSOFlow()
                }
            })
        }
    }

    /**
     * The space is current, so the caller gets RESULT_OK.
     */
    override fun onSpaceSwitchComplete(spaceUid: String) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCancelSSOFlow() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /** The SSO login splash reports whether the user got into the space. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is passed on as it is, for whatever request returned, and the activity
        // closes.
        setResult(resultCode)
        finish()
    }

    companion object {
        private const val KEY_SPACE_UID = "spaceUid"

        @JvmStatic
        fun makeIntent(context: Context, spaceUid: String?): Intent =
            Intent(context, SwitchSpaceActivity::class.java).putExtra(KEY_SPACE_UID, spaceUid)
    }
}
