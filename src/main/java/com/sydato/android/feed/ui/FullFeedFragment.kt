/*
 * Shows the feed, taken from a cached FeedCache or from a FeedApi request, and polls in the
 * background for newer cards, which are offered through an update pill button. getInitialItems
 * uses the cache when it has cards and otherwise fetches; getFeedCallback caches, filters and
 * applies each response. checkForUpdates starts a FeedUpdateThread that refetches on an interval,
 * filters the cards and compares their hashes with the adapter's. When the thread finds new cards
 * it stores them in availableFeedUpdateCards and shows the pill, and tapping the pill applies them
 * and scrolls to the top. EventBus feed and photo events adjust cards in place and can open a
 * login step before the photo picker.
 */
package com.sydato.android.feed.ui

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.sydato.android.R
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.feed.AsyncFeedFilterTask
import com.sydato.android.feed.create_post.CreatePostActivity
import com.sydato.android.feed.create_post.vm.CreatePostViewModel
import com.sydato.android.messaging.event.FeedEvent
import com.sydato.android.messaging.event.PhotoEvent
import com.sydato.android.rest.api.FeedApi
import com.sydato.android.rest.response.GetFeedResponse
import com.sydato.android.spaces.SSOLoginSplashActivity
import com.sydato.android.util.AccountUtil
import com.sydato.android.util.FeedUtil
import com.sydato.android.util.PhotoAlbumUtil
import com.sydato.models.feed.card.FeedCard
import com.sydato.models.feed.card.Post
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.cache.FeedCache
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.ui.recyclerview.LinearLayoutManagerWithCustomScrollers
import com.sydato.util.ToastUtil

import dagger.hilt.android.AndroidEntryPoint

import java.io.IOException
import java.util.HashSet

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
class FullFeedFragment : FeedFragment() {

    /**
     * Null until initializeRestClient runs; getFeedItems and the update thread dereference it with
     * !!, so the rest client must be set up before either is used.
     */
    protected var api: FeedApi? = null

    /**
     * Assigned once in onCreateView; hideUpdatePill, showUpdatePill and
     * translateUpdatePillRelativeToBanner use !! on it, so they depend on the view having been
     * created.
     */
    protected var updatePill: ComponentButton? = null
    /**
     * Pending batch of filtered cards found by the update thread that the adapter does not yet
     * show; applied and cleared by a pill tap, or cleared when the pill is hidden.
     */
    protected var availableFeedUpdateCards: MutableList<FeedCard>? = null
    /**
     * Kept so onPause can interrupt it; each startFeedUpdateThread replaces the reference with a
     * new thread.
     */
    protected var feedUpdateThread: FeedUpdateThread? = null

    /**
     * Background task started by a pill tap; cancelled before a new one starts and in onPause.
     */
    protected var asyncTaskFeedUpdate: AsyncTask<Void, Void, Void>? = null

    /**
     * Handles results from getFeedItems: a successful response with a body is cached, applied,
     * then marked as checked, and a successful response without a body only ends loading.
     */
    protected var getFeedCallback: Callback<GetFeedResponse?> = object : Callback<GetFeedResponse?> {
        override fun onFailure(call: Call<GetFeedResponse?>, t: Throwable) {
            onApiCallFailure(t.localizedMessage)
        }

        override fun onResponse(call: Call<GetFeedResponse?>, response: Response<GetFeedResponse?>) {
            if (response.isSuccessful) {
                if (response.body() != null) {
                    val feedResponse = response.body()!!
                    // The response cards are cached as returned, and the same list is then passed
                    // to filterAndSetFeedItems.
                    cacheFeedCards(feedResponse.cards)
                    filterAndSetFeedItems(feedResponse.cards)
                    handleLocalChange()
                } else {
                    onFinishedSettingAllItems()
                }
            } else {
                // A 401 for a gated SSO client opens the SSO splash with LOGIN_REQUEST_CODE;
                // onActivityObserverResult refetches the feed when that code returns RESULT_OK.
                if (response.code() == 401 && AccountUtil.isGatedSSOClient()) {
                    SSOLoginSplashActivity.startForResultCurrentSpace(requireActivity(), LOGIN_REQUEST_CODE)
                }
                // The failure is reported even when the SSO splash was just opened.
                onApiCallFailure(response.message())
            }
        }
    }

    /**
     * While the pill is showing, every scroll re-positions it below the banner, which moves with
     * the list.
     */
    protected var updatePillOnScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            translateUpdatePillRelativeToBanner()
        }
    }

    override fun getFeedCacheForInitialLoad(): FeedCache {
        return feedCache
    }

    override fun initializeRestClient() {
        api = RetrofitProvider.newBuilderApi(FeedApi::class.java)
    }

    /**
     * Posting permission is decided by FeedUtil's interact-posting setting.
     */
    public override fun isUserPostingDisabled(): Boolean {
        return FeedUtil.isInteractPostingDisabled()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: FeedEvent) {
        when(event.eventType) {
            FeedEvent.EventType.JOIN_THE_FUN -> {
                val guideAlbumIds = PhotoAlbumUtil.getGuideAlbumIds(context)

                if (!guideAlbumIds.isEmpty()) {
                    checkLoginAndLaunchPhotoPicker()
                }
            }
            FeedEvent.EventType.CHECKED_IN -> {
                adapter.removeItem(event.feedItem)
                feedCache?.delete(event.feedItem)
            }
            FeedEvent.EventType.SESSION_UPDATED -> {
                adapter?.let {
                    if (FeedUtil.getMyScheduleSessionIds() != null && FeedUtil.getMyScheduleSessionIds().isEmpty()) {
                        adapter.removeMyScheduleItem()
                    }
                    refreshSessionCards()
                }
            }
            FeedEvent.EventType.CHECK_IN_ERROR -> {
                adapter.notifyItemChanged(adapter.findSessionCardIndex(event.feedItem.cardViewType))
            }
            else -> super.onEvent(event)
        }
    }

    /**
     * Requests the feed for the current guide's product identifier, or an empty string when no
     * guide is set; the result arrives asynchronously in getFeedCallback.
     */
    override fun getFeedItems() {
        api!!.getFeed(GlobalsUtil.GUIDE?.productIdentifier ?: "")
            .enqueue(getFeedCallback)
    }

    override fun getInitialItems() {
        // The Elvis operator binds tighter than the comparison, so this reads as (count or 0) > 0:
        // a null cache or a count of 0 falls through to the network.
        if (feedCache != null && feedCache?.count() ?: 0 > 0) {
            loadCardsFromCache()
        } else {
            getFeedItems()
        }
    }

    /**
     * Stamps the cache's last-checked time, which both startFeedUpdateThread and onPullToRefresh
     * measure UPDATE_INTERVAL_MS against; without a cache the pill is left as it is.
     */
    override fun handleLocalChange() {
        if (feedCache != null) {
            feedCache!!.updateLastTimeChecked()
            hideUpdatePill()
        }
    }

    private fun hideUpdatePill() {
        // Only a visible pill is hidden, and the pending batch is cleared only in that case.
        if (updatePill!!.visibility == View.VISIBLE) {
            updatePill!!.visibility = View.GONE

            // ready for a new nonempty batch of availableFeedUpdateCards
            if (availableFeedUpdateCards != null) {
                if (!availableFeedUpdateCards!!.isEmpty()) {
                    availableFeedUpdateCards!!.clear()
                }
            }
        }
    }

    override fun onActivityObserverResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After a successful SSO login started by getFeedCallback, the feed is fetched again.
        if (resultCode == Activity.RESULT_OK && requestCode == LOGIN_REQUEST_CODE) {
            getFeedItems()
        }
    }

    override fun checkForUpdates() {
        startFeedUpdateThread()
    }

    private fun startFeedUpdateThread() {
        // Passed to the thread as waitInitially: with no cache, an empty cache, or a check more
        // recent than UPDATE_INTERVAL_MS the thread first sleeps a full interval; if the last
        // check is older than the interval it fetches at once.
        val loadFeedFromNetworkOnFail =
            feedCache == null || feedCache!!.count() <= 0 || System.currentTimeMillis() - feedCache!!.lastTimeChecked < FeedFragment.UPDATE_INTERVAL_MS
        feedUpdateThread = FeedUpdateThread(loadFeedFromNetworkOnFail, true)
        feedUpdateThread!!.start()
        FeedUtil.trackFeedView()
    }

    override fun onPause() {
        // Interrupting the thread also cancels its pending filter task, and the pill task is
        // cancelled too, so no update work runs against a paused fragment.
        if (feedUpdateThread != null) {
            feedUpdateThread!!.interrupt()
        }
        cancelAsyncTaskFeedUpdate()
        super.onPause()
    }

    override fun onPullToRefresh() {
        // The network is hit only when a cache exists and its last check is older than
        // UPDATE_INTERVAL_MS; otherwise the refresh just ends, and with a null cache it never
        // fetches. The pill is hidden either way.
        if (feedCache != null && System.currentTimeMillis() - feedCache!!.lastTimeChecked > FeedFragment.UPDATE_INTERVAL_MS) {
            getFeedItems()
            FeedUtil.trackRefresh(true)
        } else {
            FeedUtil.trackRefresh(false)
            onFinishedSettingAllItems()
        }
        hideUpdatePill()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view is inflated and wired only on the first call; later calls return the same
        // contentView, so the pill listener is attached once per fragment instance.
        if (contentView == null) {
            contentView = super.onCreateView(inflater, container, savedInstanceState)
            updatePill = contentView!!.findViewById(R.id.feedUpdatePill)
            // A tap caches and applies the pending batch in the background, clears it, and snaps
            // the list to the top once the task finishes.
            updatePill!!.setOnClickListener {
                updatePill!!.visibility = View.GONE
                recyclerView.setOnScrollListener(null)
                if (availableFeedUpdateCards != null) {

                    cancelAsyncTaskFeedUpdate()
                    asyncTaskFeedUpdate = object : AsyncTask<Void, Void, Void>() {
                        protected override fun doInBackground(vararg params: Void): Void? {
                            cacheFeedCards(availableFeedUpdateCards)
                            // A copy is handed over because the shared list is cleared on the next
                            // line.
                            filterAndSetFeedItems(ArrayList(availableFeedUpdateCards!!))
                            availableFeedUpdateCards!!.clear()
                            return null
                        }

                        override fun onPostExecute(aVoid: Void?) {
                            super.onPostExecute(aVoid)
                            val layoutManager =
                                recyclerView.layoutManager as LinearLayoutManagerWithCustomScrollers
                            layoutManager.snapToPosition(0)
                        }
                    }.execute()
                }
            }
        }
        return contentView
    }

    private fun attachObserver() {
        // One-shot observer: it unregisters itself on the first result it sees, whatever the code,
        // and launches the picker only for RESULT_OK with request code 13, the code
        // checkLoginAndLaunchPhotoPicker passes to AuthActivity.
        val actDelegate = object : ActivityDelegate.Observer() {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
                if (resultCode == Activity.RESULT_OK) {
                    if (requestCode == 13) {
                        launchPhotoPicker()
                    }
                }
                (requireActivity() as ObservableActivity).activityObservable.unregister(this)
                return super.onActivityResult(requestCode, resultCode, data)
            }
        }
        (requireActivity() as ObservableActivity).activityObservable.register(actDelegate)
    }

    private fun checkLoginAndLaunchPhotoPicker() {
        // A login prompt is shown only for users who are neither gated SSO clients nor logged in;
        // confirming registers the observer before starting AuthActivity, so the result is caught.
        if (AccountUtil.isGatedSSOClient().not() && BaseSessionState.getInstance().isUserLoggedIn.not()) {
            AlertDialog.Builder(requireContext())
                .setMessage(resources.getString(R.string.LOGIN_TO_ADD_PHOTO))
                .setPositiveButton(R.string.LOG_IN) { _, _ ->
                    // ask to log in, launch pick photo on success
                    attachObserver()
                    AuthActivity.startForResult(requireActivity(), 13, AuthRoute.AuthLanding)
                }
                .setNegativeButton(R.string.CANCEL, null)
                .show()
        } else {
            // logged in or gated SSO client, launch pick photo
            launchPhotoPicker()
        }
    }

    private fun launchPhotoPicker() {
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    protected fun cancelAsyncTaskFeedUpdate() {
        // Cancels with interruption; does nothing when no task was started.
        if (asyncTaskFeedUpdate != null) {
            asyncTaskFeedUpdate!!.cancel(true)
        }
    }

    fun showUpdatePill() {
        // Posted to the main looper so the view changes run on the UI thread whichever thread
        // calls this; the offset is set before the pill becomes visible.
        Handler(Looper.getMainLooper()).post {
            translateUpdatePillRelativeToBanner()
            recyclerView.addOnScrollListener(updatePillOnScrollListener)
            updatePill!!.visibility = View.VISIBLE
        }
    }

    protected fun refreshSessionCards() {
        // Rebinds each non-null session card at its index with a null payload, so the views redraw
        // from current session data.
        val allSessionCards = adapter.allSessionCards
        if (allSessionCards != null && !allSessionCards.isEmpty()) {
            for (card in allSessionCards) {
                if (card != null) {
                    adapter.notifyItemChanged(adapter.findSessionCardIndex(card.cardViewType), null)
                }
            }
        }
    }

    protected fun hasFeedChanges(feedCards: List<FeedCard?>?): Boolean {
        // False when the list or the adapter is null; otherwise the adapter's objects are compared
        // with the given cards.
        return feedCards != null && adapter != null && responseHasNewCards(
            adapter.allObjects, feedCards
        )
    }

    protected fun responseHasNewCards(
        localCards: List<FeedCard?>?,
        responseCards: List<FeedCard?>?,
    ): Boolean {
        // Compares by cardHash only: true if any response card's hash is missing locally. Example:
        // local {1,2,3} with response {2,3,4} gives a count of 1, so true; response {1,2} gives 0,
        // so false, since removals do not count. A null response gives false, and a null local
        // list gives true.
        var responseHasNewCards = false
        if (responseCards != null) {
            if (localCards != null) {
                // get local card hashes into a set
                val localHashSet: MutableSet<Int> = HashSet()
                for (c in localCards) {
                    if (c != null) {
                        localHashSet.add(c.cardHash)
                    }
                }

                // count response cards not present locally
                var newCardCount = 0
                for (c in responseCards) {
                    if (c != null && !localHashSet.contains(c.cardHash)) {
                        newCardCount++
                    }
                }

                // response has new cards?
                responseHasNewCards = newCardCount > 0
            } else {
                responseHasNewCards = true
            }
        }
        return responseHasNewCards
    }

    protected fun translateUpdatePillRelativeToBanner() {
        // when a banner is present, account for the banner pushing down/ away from the recyclerView top
        val banner = recyclerView.findViewById<View?>(R.id.feedBanner)
        if (banner != null && banner.visibility == View.VISIBLE) {
            updatePill!!.translationY = banner.y + banner.height
        } else {
            updatePill!!.translationY = 0f
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PhotoEvent) {
        when (event.eventType) {
            PhotoEvent.EventType.UPLOAD_FAILURE -> {
                ToastUtil.showToastBottom(context, R.string.UPLOAD_PHOTO_ERROR)
            }
            PhotoEvent.EventType.DELETED -> if (adapter != null) {
                if (adapter.allItems != null && !adapter.allItems.isEmpty()) {
                    for (item in adapter.allItems) {
                        if (item != null && item.`object` != null) {
                            if ((item.`object` as FeedCard).cardType != null) {
                                if (item.`object` is Post) {
                                    val post = item.`object` as Post
                                    if (post.photo != null) {
                                        if (post.photo.id == event.photoId) {
                                            if (post.photo.albumId == event.albumId) {
                                                val component = item.`object` as FeedCard
                                                val cache = feedCache
                                                if (cache != null) {
                                                    feedCache!!.delete(component)
                                                }
                                                handleLocalChange()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    protected inner class FeedUpdateThread : Thread {
        /**
         * When true, run sleeps one UPDATE_INTERVAL_MS before the first fetch.
         */
        var waitInitially: Boolean = false
        /**
         * When true, it fetches again after every interval until interrupted;
         * startFeedUpdateThread always passes true.
         */
        var loop: Boolean = false
        /**
         * Latest filter task, kept so interrupt can cancel a result that is still pending.
         */
        private var filterTask: AsyncFeedFilterTask? = null

        constructor(waitInitially: Boolean, loop: Boolean) {
            this.waitInitially = waitInitially
            this.loop = loop
        }

        override fun interrupt() {
            super.interrupt()
            if (filterTask != null) {
                filterTask!!.cancel(true)
            }
        }

        /**
         * Fetches synchronously on this thread and ends on interruption or on any
         * NullPointerException, including a null api, a null response or a null context.
         */
        override fun run() {
            try {
                sleep(if (waitInitially) FeedFragment.UPDATE_INTERVAL_MS else 0)
            } catch (e: InterruptedException) {
                Log.d("FeedFragment", "update pill thread interrupted.")
                return
            } catch (e: NullPointerException) {
                return
            }

            while (true) {
                var feedResponse: GetFeedResponse? = null
                try {
                    try {
                        feedResponse = api!!.getFeed(GlobalsUtil.GUIDE?.productIdentifier ?: "")
                            .execute()
                            .body()
                    } catch (e: IOException) {
                        // a failed request leaves feedResponse null, which ends the loop below
                    }

                    // Each pass filters the fetched cards against the blocklist using the
                    // application context.
                    filterTask = object : AsyncFeedFilterTask(
                            feedResponse!!.cards,
                            blocklist,
                            context!!.applicationContext
                        ) {
                            override fun onPostExecute(result: List<FeedCard>?) {
                                super.onPostExecute(result)

                                // Only a non-null filtered list that contains a card hash the
                                // adapter lacks replaces the pending batch and shows the pill.
                                if (feedCards != null && hasFeedChanges(feedCards)) {
                                    availableFeedUpdateCards = feedCards
                                    showUpdatePill()
                                }
                            }
                        }
                    filterTask!!.execute()
                    if (loop) {
                        // Sleeping here is where interrupt from onPause usually lands, and it
                        // leaves the loop.
                        sleep(FeedFragment.UPDATE_INTERVAL_MS)
                    } else {
                        break
                    }
                } catch (e: InterruptedException) {
                    Log.d("FeedFragment", "update pill thread interrupted.")
                    break
                } catch (e: NullPointerException) {
                    break
                }
            }
        }
    }

    /**
     * Registered at construction, as activity-result launchers must be registered before the
     * fragment starts. A picked image opens CreatePostActivity as a photo upload; cancelling
     * yields a null uri, and then nothing happens.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            val intent = CreatePostActivity.makeIntent(
                requireContext(),
                CreatePostViewModel.CreatePostType.PhotoUpload(uri.toString(), null)
            )

            requireActivity().startActivity(intent)
        }
    }
}
