/*
 * This screen fetches a guide's details, by guide id or by redeem code, and routes to the next
 * screen based on which GuideDetailsInteractor.Listener callback fires. onCreate picks a space
 * uid, starts the request and shows the loading view, and each callback hides that view first. A
 * successful fetch leads to launchGuideDetails, sometimes after a SwitchSpaceActivity round trip
 * whose result is caught by an observer registered on activityObservable. Failure callbacks set
 * RESULT_CANCELED and show a dialog that ends the activity. The shared state is the launching
 * intent's extras (guide id, redeem code, parcelable DownloadExtras), which the private getters
 * read back each time they are called.
 */
package com.sydato.android.home.guide_download

import com.sydato.android.home.guide_download.model.DownloadExtras
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.android.app.activity.SwitchSpaceActivity
import com.sydato.android.attendance.activity.GuideInviteActivity
import com.sydato.android.attendance.ui.LoginRequiredDialogBuilder
import com.sydato.android.databinding.ActivityFetchGuideDetailsBinding
import com.sydato.android.home.GuideApi
import com.sydato.android.home.passphrase.EnterPassphraseActivity
import com.sydato.android.home.util.GuideDetailsInteractor
import com.sydato.android.home.view.AppUpdateRequiredDialogBuilder
import com.sydato.android.home.view.PreviewRateLimitDialogBuilder
import com.sydato.android.spaces.SSOLoginSplashActivity
import com.sydato.models.Subspace
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.GuideParams
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.Space
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.spaces.SpaceResolver
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.spaces.update.SpacesApi
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.SpaceLaunchUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FetchGuideDetailsActivity : ObservableActivity(), GuideDetailsInteractor.Listener {

    /**
     * Request code for the SwitchSpaceActivity launch in switchSpaces; the observer there matches
     * results against it.
     */
    val requestCode: Int = 1080

    private lateinit var binding: ActivityFetchGuideDetailsBinding
    /**
     * Built at field initialisation, before onCreate, with this activity as both the context and
     * the listener that receives every result callback.
     */
    val guideDetailsInteractor = GuideDetailsInteractor(this, RetrofitProvider.newBuilderApi(GuideApi::class.java), this)

    val spaceResolver = SpaceResolver(SpacesManager.get())

    /**
     * Called first by each listener callback, so the spinner shown in onCreate is hidden whatever
     * the outcome.
     */
    private fun fetchComplete() {
        binding.loading.visibility = View.GONE
    }

    private fun getDownloadExtras(): DownloadExtras {
        // The !! and the cast throw when the extra is missing or of another type, so hasSpaceUid
        // and hasLaunchUri call hasDownloadExtras before reaching it.
        return intent.getParcelableExtra<Parcelable>(downloadExtrasKey)!! as DownloadExtras
    }

    private fun getGuideId(): Int {
        // Returns -1 when the intent has no guide id, as with intents from the redeem-code
        // makeIntent.
        return intent.getIntExtra(guideIdKey, -1)
    }

    private fun getLaunchUri(): String? {
        return getDownloadExtras().launchUri
    }

    private fun getOptimalSpace(details: HomeGuide): Subspace {
        // With a usable preferred space, getSpaceUid returns that uid and the resolver is steered
        // by it; otherwise it picks from the guide alone. A null result throws.
        return if(hasSpaceUid()) spaceResolver.resolveOptimalSpace(details, getSpaceUid())!! else spaceResolver.resolveOptimalSpace(details)!!
    }

    private fun getRedeemCode(): String {
        // Only read when isRedeem is true, so the extra is present.
        return intent.getStringExtra(redeemCodeKey)!!
    }

    private fun getSpaceUid(): String? {
        // Falls back to the current space uid when no non-empty preferred space was supplied.
        return if(hasSpaceUid()) getDownloadExtras().preferredSpace
        else SpacesManager.get().currentSpace.uid
    }

    private fun hasDownloadExtras(): Boolean {
        return intent.hasExtra(downloadExtrasKey)
    }

    private fun hasLaunchUri(): Boolean {
        // True only when extras exist and launchUri is non-null with a length above zero.
        return hasDownloadExtras() && getDownloadExtras().launchUri != null && getDownloadExtras().launchUri!!.length > 0
    }

    private fun hasSpaceUid(): Boolean {
        return hasDownloadExtras() && getDownloadExtras().preferredSpace != null && getDownloadExtras().preferredSpace!!.length > 0
    }

    private fun isRedeem(): Boolean {
        return intent.hasExtra(redeemCodeKey)
    }

    private fun launchGuideDetails(details: HomeGuide) {

        // Redeem flows are tagged "code" and every other flow "public". onStartInviteFlow applies
        // the same rule.
        val gatingMethod = if (isRedeem()) "code" else "public"

        // Reusing the incoming extras through buildUpon keeps the caller's fields. Without extras,
        // a fresh builder defaults to the "link" download method.
        val downloadExtras =
            (if (hasDownloadExtras()) getDownloadExtras().buildUpon() else DownloadExtras.Builder().downloadMethod("link")).gatingMethod(gatingMethod)
        // A redeem flow never forwards a preferred space, even when one was supplied.
        if (!isRedeem() && hasSpaceUid()) {
            downloadExtras.preferredSpace(getSpaceUid())
        }

        // The result is set and the activity finishes before the follow-up screens start from it.
        setResult(RESULT_OK)
        finish()

        // Joins the current space as it stands at this moment, not the preferred space from the
        // extras.
        val spaceToJointTo = SpacesManager.get().currentSpace.uid
        SpaceLaunchUtil.launchSpaceIfNeeded(this, spaceToJointTo, isLaunchedFromDeepLink)

        DownloadGuideActivity.start(this, details, downloadExtras.build())

    }

    /**
     * The dialog cannot be cancelled, so the OK button, which also finishes the activity, is the
     * only way out of each error state.
     */
    private fun makeWarningDialog(@StringRes messageResId: Int) {
        AlertDialog.Builder(this)
            .setMessage(messageResId)
            .setPositiveButton(R.string.OK) { dialogInterface, which ->
                dialogInterface.dismiss()
                finish()
            }.setCancelable(false)
            .show()
    }

    /**
     * A switch is needed only when all three hold: the optimal space differs from the current one,
     * it exists locally, and SpacesManager reports that an SSO logout is needed between them. Any
     * other case gives false.
     */
    private fun ssoSpaceSwitchRequired(details: HomeGuide): Boolean {
        val spacesManager = SpacesManager.get()
        val optimalSpace = getOptimalSpace(details)
        return if (spacesManager.currentSpace.uid != optimalSpace.uid) {
            if (spacesManager.spaceExists(optimalSpace.uid)) {
                spacesManager.isSsoLogoutNeeded(spacesManager.currentSpace, spacesManager.getSpace(optimalSpace.uid))
            } else false
        } else false
    }

    private fun switchSpaces(space: Subspace, details: HomeGuide) {
        val intent: Intent = SwitchSpaceActivity.makeIntent(this, space.uid)
        // The observer is registered before startActivityForResult so the result cannot be missed.
        // It unregisters itself on a match so a later result is not handled again, and returns
        // true to mark the result as consumed.
        activityObservable.register(
                object : ActivityDelegate.Observer() {
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
                        if (requestCode == this@FetchGuideDetailsActivity.requestCode) {
                            activityObservable.unregister(this)
                            if (resultCode == Activity.RESULT_OK) {
                                // The switch succeeded, so details continue to the normal download
                                // launch; any other result simply closes this screen.
                                launchGuideDetails(details)
                            } else {
                                finish()
                            }
                            return true
                        }
                        return false
                    }
                }
        )
        startActivityForResult(intent, this.requestCode)
    }

    /**
     * Every exit uses the fade-out animation, including exits from the dialogs and the
     * space-switch observers.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.hold, R.anim.fade_out)
    }

    override fun onAppUpgradeRequired() {
        AppUpdateRequiredDialogBuilder(this) { finish() }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the hold and fade-out transition in finish.
        overridePendingTransition(R.anim.fade_in, R.anim.hold)

        binding = ActivityFetchGuideDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Gives the same value as getSpaceUid: the preferred space when one is set, otherwise the
        // current space.
        val spaceUid = if(hasSpaceUid()) getSpaceUid() else SpacesManager.get().currentSpace.uid
        // The redeem code takes priority; the guide id is used only when no code extra is present.
        if (isRedeem()) {
            guideDetailsInteractor.redeemGuide(getRedeemCode(), spaceUid)
        } else {
            guideDetailsInteractor.getGuideDetails(getGuideId(), spaceUid)
        }
        binding.loading.visibility = View.VISIBLE
    }

    /**
     * On rejection, the space is looked up again to tell whether an SSO login to it would grant
     * access.
     */
    override fun onGuideAccessRejected() {
        fetchComplete()
        val spacesRetroService = RetrofitProvider.newBuilderApi(SpacesApi::class.java)
        // Looks up the preferred space, or the current space when none was supplied.
        val space = spacesRetroService.getSpace(getSpaceUid())
        space.enqueue(
            object : Callback<Space?> {
                override fun onFailure(call: Call<Space?>, t: Throwable) {
                    makeWarningDialog(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN)
                }

                override fun onResponse(call: Call<Space?>, response: Response<Space?>) {
                    if (response.isSuccessful && response.body() != null) {
                        val spacesManager = SpacesManager.get()
                        val responseSpace = response.body()
                        // When SSO login is needed, the splash screen receives the space uid and
                        // guide id and starts in a new task, and this screen finishes. Otherwise a
                        // generic error dialog is shown.
                        if (spacesManager.isSsoLoginNeeded(spacesManager.currentSpace, responseSpace)) {
                            val intent: Intent = SSOLoginSplashActivity.makeIntent(applicationContext, GuideParams(responseSpace?.uid, getGuideId()))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finish()
                        } else {
                            makeWarningDialog(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN)
                        }
                    } else {
                        makeWarningDialog(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN)
                    }
                }
            }
        )
        // Set right away, before the asynchronous lookup answers; neither response branch changes
        // it.
        setResult(RESULT_CANCELED)
    }

    override fun onGuideDetailsFetched(details: HomeGuide) {
        fetchComplete()
        // A space switch is tried only when SSO rules demand it; otherwise details go straight to
        // the download launch.
        if (ssoSpaceSwitchRequired(details)) {
            switchSpaces(getOptimalSpace(details), details)
        } else {
            launchGuideDetails(details)
        }
    }

    override fun onInvalidRedeemCode() {
        fetchComplete()

        makeWarningDialog(R.string.PASSPHRASE_INVALID)
        // The dialog is already showing; the result marks the flow as cancelled for the caller.
        setResult(RESULT_CANCELED)
    }

    override fun onLoginRequired() {
        fetchComplete()
        LoginRequiredDialogBuilder(this, this::finish).show()
        setResult(RESULT_CANCELED)
    }

    override fun onNetworkError() {
        fetchComplete()
        makeWarningDialog(R.string.ENTER_PASSPHRASE_NO_INTERNET)
        setResult(RESULT_CANCELED)
    }

    override fun onRateLimitedError() {
        fetchComplete()
        PreviewRateLimitDialogBuilder(this, this::finish).show()
        setResult(RESULT_CANCELED)
    }

    override fun onStartInviteFlow(details: HomeGuide) {
        fetchComplete()
        // Builds the same gated extras as launchGuideDetails but never adds a preferred space.
        val gatingMethod = if (isRedeem()) "code" else "public"

        val downloadExtras: DownloadExtras.Builder =
            (if (hasDownloadExtras()) getDownloadExtras().buildUpon() else DownloadExtras.Builder().downloadMethod("link")).gatingMethod(gatingMethod)
        setResult(RESULT_OK)
        finish()
        val inviteIntent: Intent = GuideInviteActivity.createIntent(this@FetchGuideDetailsActivity, details, downloadExtras.build())
        // Passes the deep-link flag on under the "LaunchedFromDeepLink" extra key.
        inviteIntent.putExtra("LaunchedFromDeepLink", isLaunchedFromDeepLink)
        startActivity(inviteIntent)
    }

    override fun onStartPassphraseFlow() {
        fetchComplete()
        // Switch to the space first; on success, open passphrase entry.
        val intent: Intent = SwitchSpaceActivity.makeIntent(this, getSpaceUid())
        activityObservable.register(object : ActivityDelegate.Observer() {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
                // SwitchSpaceActivity is started with the passphrase request code, so that code is
                // what this observer matches.
                if (requestCode == EnterPassphraseActivity.PASSPHRASE_ENTRY_REQUEST_CODE) {
                    activityObservable.unregister(this)

                    // After a successful switch, this screen closes and passphrase entry opens,
                    // carrying the deep-link flag forward.
                    if (resultCode == Activity.RESULT_OK) {
                        finish()
                        val intent: Intent = EnterPassphraseActivity.createIntent(this@FetchGuideDetailsActivity)
                        intent.putExtra("LaunchedFromDeepLink", isLaunchedFromDeepLink)
                        startActivity(intent)
                    } else {
                        finish()
                    }
                    return true
                }
                return false
            }
        })
        // RESULT_OK is set before the switch result arrives; neither observer branch changes it.
        setResult(RESULT_OK)
        startActivityForResult(intent, EnterPassphraseActivity.PASSPHRASE_ENTRY_REQUEST_CODE)
    }

    override fun onUnknownError() {
        fetchComplete()
        makeWarningDialog(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN)
        setResult(RESULT_CANCELED)
    }

    /**
     * Always reports a translucent status bar for this screen.
     */
    override fun isTranslucentStatus(): Boolean {
        return true
    }

    companion object {
        private val guideIdKey = "guideId"
        private val downloadExtrasKey = "downloadExtras"

        private fun makeBaseIntent(context: Context): Intent {
            return Intent(context, FetchGuideDetailsActivity::class.java)
        }

        /**
         * Gives other classes the extra key so they can read or write DownloadExtras on intents.
         */
        fun getDownloadExtrasKey(): String {
            return downloadExtrasKey
        }

        @JvmStatic
        fun makeIntent(context: Context, guideId: Int, downloadExtras: DownloadExtras): Intent {
            return makeBaseIntent(context).also {
                it.putExtra(guideIdKey, guideId)
                it.putExtra(getDownloadExtrasKey(), downloadExtras)
            }
        }

        fun makeIntent(context: Context, guideId: Int, spaceUid: String?): Intent {
            return makeIntent(context, guideId, spaceUid, null)
        }

        /**
         * Wraps the space and launch uri in default public "link" extras, so both go through the
         * same DownloadExtras path.
         */
        fun makeIntent(context: Context, guideId: Int, spaceUid: String?, launchUri: String?): Intent {
            return makeIntent(
                context,
                guideId,
                DownloadExtras.Builder()
                    .downloadMethod("link")
                    .preferredSpace(spaceUid)
                    .launchUri(launchUri)
                    .gatingMethod("public")
                    .build()
            )
        }

        /**
         * The optimal space is resolved when the intent is built and passed on as the preferred
         * space.
         */
        fun makeIntent(context: Context, guide: HomeGuide): Intent {
            val spaceResolver = SpaceResolver(SpacesManager.get())
            val optimalSpace = spaceResolver.resolveOptimalSpace(guide)
            val downloadExtras = DownloadExtras.Builder()
                .downloadMethod("link")
                .preferredSpace(optimalSpace.uid)
                .gatingMethod("public")
                .build()
            return makeIntent(context, guide.id, downloadExtras)
        }

        private val redeemCodeKey = "redeemCode"
        /**
         * Adds no guide id extra, so getGuideId gives -1 on this path and onCreate calls
         * redeemGuide instead.
         */
        fun makeIntent(context: Context, redeemCode: String): Intent {
            val intent = makeBaseIntent(context)
            intent.putExtra(
                redeemCodeKey, redeemCode
            )
            // Code-gated "link" extras without a preferred space, so hasSpaceUid is false and the
            // current space is used.
            val downloadExtras = DownloadExtras.Builder()
                .downloadMethod("link")
                .gatingMethod("code")
                .build()
            intent.putExtra(getDownloadExtrasKey(), downloadExtras)
            return intent
        }
    }
}
