/*
 * Runs a space download through the shared downloader and mirrors its progress on a progress bar.
 * onCreate starts a download group for the space uid from the intent and subscribes to it. Each
 * progress fraction becomes a bar percentage. An error shows a toast and closes with a cancel
 * result. Completion makes the space current, may open its home screen, and returns OK. The
 * subscription is kept so that onDestroy can cancel it.
 */
package com.sydato.android.spaces

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.sydato.android.R
import com.sydato.android.home.HomeActivity
import com.sydato.module_common.GuideParams
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rxdownloader.DownloadProgress
import com.sydato.rxdownloader.RxDownloader
import com.sydato.util.ToastUtil
import org.reactivestreams.Subscription

/**
 * Downloads a space the device does not have yet (its details and icon), makes it the current
 * space and closes with RESULT_OK, opening the space's home when no screen is under it; a failed
 * download closes with RESULT_CANCELED.
 */
class DownloadSpaceActivity : AppCompatActivity() {

    /**
     * Set in the subscribe callback. It stays null if the activity is destroyed before the
     * download subscribes.
     */
    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_space)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        // The uid must be in the intent, or the !! throws. Both makeIntent overloads put it there.
        val spaceUid = intent.getStringExtra(KEY_SPACE_UID)!!

        // progress.progress is a fraction, so 0.42 sets the bar to 42.
        @Suppress("UNCHECKED_CAST")
        (RxDownloader.getInstance().download().addGroup(SpaceDownloadGroup(spaceUid)).build()
            as io.reactivex.Flowable<DownloadProgress>)
            .subscribe(
                { progress -> progressBar.progress = (progress.progress * 100).toInt() },
                {
                    ToastUtil.showToastBottom(this, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN)
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                },
                {
                    // Makes the downloaded space current before the home screen or the caller sees
                    // the result.
                    SpacesManager.get().setCurrentSpace(spaceUid)
                    // Opened from a space link with no screen under it: the space's home follows.
                    if (isTaskRoot) startActivity(HomeActivity.makeIntent(this, spaceUid))
                    setResult(Activity.RESULT_OK)
                    finish()
                },
                { s -> subscription = s; s.request(Long.MAX_VALUE) }
            )
    }

    /**
     * Cancelling stops the callbacks from reaching an activity that has been destroyed.
     */
    override fun onDestroy() {
        subscription?.cancel()
        super.onDestroy()
    }

    companion object {
        private const val KEY_SPACE_UID = "spaceUid"

        @JvmStatic
        fun makeIntent(context: Context, spaceUid: String): Intent =
            Intent(context, DownloadSpaceActivity::class.java).putExtra(KEY_SPACE_UID, spaceUid)

        /**
         * Opens the download for the space that the guide parameters belong to.
         */
        @JvmStatic
        fun makeIntent(context: Context, guideParams: GuideParams): Intent = makeIntent(context, guideParams.spaceUid)
    }
}
