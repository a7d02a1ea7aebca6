/*
 * Shows one photo album as a grid, loading the photos either from a local cache or from the
 * server, marking the current user's likes and hiding photos by blocked authors. refresh picks the
 * path: the cache path goes through refreshFromCache, while the server path goes through
 * getAlbumCallback, then setLikeInfoAndShow, then updateCache. Both paths end in
 * adapter.sortAndSetItems and onFinishedLoading. albumId comes from the arguments in onCreate, and
 * the blocklist comes from the blocklist view model, which forces a server reload each time it
 * changes. EventBus events for uploads, deletions, like sync, user changes and photo clicks drive
 * reloads and navigation between registering in onCreate and unregistering in onDetach. Background
 * loads are cancelled in onPause, and every later onResume reloads from the cache.
 */
package com.sydato.android.feature.photos.album

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.android.R
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.databinding.FragmentAlbumBinding
import com.sydato.android.feature.photos.gallery.GalleryActivity
import com.sydato.android.feed.create_post.CreatePostActivity
import com.sydato.android.feed.create_post.vm.CreatePostViewModel
import com.sydato.android.messaging.event.LikeSyncCompleted
import com.sydato.android.model.Album
import com.sydato.android.messaging.event.PhotoEvent
import com.sydato.android.rest.api.PhotoApi
import com.sydato.android.util.AccountUtil
import com.sydato.android.util.PhotoAlbumUtil
import com.sydato.attendees.blocklist.vm.BlocklistViewModel
import com.sydato.models.AlbumPhoto
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.Sharer
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.module_common.isActivityAlive
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.cache.AlbumPhotoCache
import com.sydato.persistence.cache.LikeCache
import com.sydato.persistence.cache.PaperCache
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.ToastUtil
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class AlbumFragment : Hilt_AlbumFragment() {

    companion object {
        /**
         * Request code passed to AuthActivity.startForResult and matched by the observer from
         * attachObserver; a successful login with this code opens the photo picker.
         */
        const val PHOTO_UPLOAD_LOGIN_REQUEST_CODE = 13
        /**
         * Freshness window used by refresh: 5 minutes is 300000 ms, so a cache last checked less
         * than that long ago is shown instead of asking the server.
         */
        val UPDATE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5)
    }

    private var _binding: FragmentAlbumBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; code that may run after the view is gone
     * checks _binding first, as refresh and getAlbumCallback do.
     */
    private val binding get() = _binding!!

    /**
     * Stays true until the first onPause, so the first onResume skips the cache reload that
     * onViewCreated's refresh already covers.
     */
    private var firstEntry = true

    /**
     * Author ids whose photos filterBlocklist drops; null or empty means every photo is shown.
     */
    private var blocklist: List<Int>? = arrayListOf()

    /**
     * When true, the next server response with at least one photo reports the queued upload
     * analytics event for the first photo, and trackPhotoUpload then clears the flag.
     */
    var trackPhotoUpload: Boolean = false

    var photoApi: PhotoApi? = null

    var albumId: Int = 0

    var adapter: AlbumRecyclerViewAdapter? = null

    var layoutManager: GridLayoutManager? = null

    /**
     * Kept so onPause can cancel it; a cancelled task leaves the adapter untouched.
     */
    var loadFromCacheTask: AsyncTask<Void?, Void?, List<AlbumPhoto>?>? = null

    var setLikeInfoAndShowTask: AsyncTask<Void?, Void?, List<AlbumPhoto>?>? = null

    private lateinit var blocklistViewModel: BlocklistViewModel

    /**
     * The host activity must be an ObservableActivity or the cast throws. The observer unregisters
     * itself on the first result it sees, whatever the code, and opens the picker only for
     * RESULT_OK with PHOTO_UPLOAD_LOGIN_REQUEST_CODE.
     */
    private fun attachObserver() {
        val observer: ActivityDelegate.Observer = object : ActivityDelegate.Observer() {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
                if (resultCode == Activity.RESULT_OK && requestCode == PHOTO_UPLOAD_LOGIN_REQUEST_CODE) {
                    launchPhotoPicker()
                }
                (requireActivity() as ObservableActivity).activityObservable.unregister(this)
                return super.onActivityResult(requestCode, resultCode, data)
            }
        }
        (requireActivity() as ObservableActivity).activityObservable.register(observer)
    }

    /**
     * The listener removes itself after the first layout, so the column count is computed once
     * from the initial width; until then the grid keeps the 3 columns set in onViewCreated.
     */
    private fun attachViewTreeObserver(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Columns are the view width divided by the item size, rounded down; for example
                // 1080 px / 320 px gives 3 columns. A view narrower than one item gets 1 column.
                layoutManager!!.spanCount =
                    (view.width / resources.getDimensionPixelOffset(R.dimen.photo_album_item_size)).coerceAtLeast(1)
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Observes only when a user is signed in. Each emission enables or disables the upload button
     * by ban status and replaces the blocklist, which forces a server reload; observation is tied
     * to viewLifecycleOwner, so it ends with the view.
     */
    private fun bindBlocklistInfo() {
        if (GlobalsUtil.CURRENT_USER != null) {
            val blocklistStatusLiveData = blocklistViewModel.blocklistInfo
            blocklistStatusLiveData.observe(viewLifecycleOwner, Observer { blocklistInfo ->
                setFloatingActionButtonEnabled(
                    !blocklistInfo.isCurrentUserBanned()
                )
                setBlocklist(blocklistInfo.listOfBlockedUserIds)
            })
        }
    }

    /**
     * The "upload" argument is a string; only "true", ignoring case, enables uploads, and a
     * missing argument gives false.
     */
    private fun canUpload(): Boolean {
        val args = requireArguments()
        return args.getString("upload").toBoolean()
    }

    /**
     * Gated SSO clients and logged-in users go straight to the picker. Others see a dialog, and
     * choosing log in attaches the result observer before starting auth so that the login result
     * reaches it.
     */
    private fun checkLoginAndLaunchPhotoPicker() {
        if (!AccountUtil.isGatedSSOClient()
            && !BaseSessionState.getInstance().isUserLoggedIn()
        ) {
            AlertDialog.Builder(requireContext())
                .setMessage(getResources().getString(R.string.LOGIN_TO_ADD_PHOTO))
                .setPositiveButton(
                    R.string.LOG_IN
                ) { dialog: DialogInterface?, which: Int ->
                    attachObserver()
                    AuthActivity.startForResult(
                        requireActivity(),
                        PHOTO_UPLOAD_LOGIN_REQUEST_CODE,
                        AuthRoute.AuthLanding
                    )
                }
                .setNegativeButton(R.string.CANCEL, null)
                .show()
        } else {
            launchPhotoPicker()
        }
    }

    // Hides photos whose authors are on the current user's blocklist
    private fun filterBlocklist(photos: List<AlbumPhoto>?): List<AlbumPhoto>? {
        if (blocklist.isNullOrEmpty()) {
            return photos
        }
        // Null input stays null; otherwise a new list keeps the original order, e.g. blocklist [7]
        // and photos by authors 3, 7, 9 give the photos by 3 and 9.
        var filtered: ArrayList<AlbumPhoto>? = null
        if (photos != null) {
            filtered = ArrayList<AlbumPhoto>()
            for (photo in photos) {
                if (!blocklist!!.contains(photo.author.id)) {
                    filtered.add(photo)
                }
            }
        }
        return filtered
    }

    /**
     * Opens the system photo picker limited to images; the chosen uri is handled by pickMedia.
     */
    private fun launchPhotoPicker() {
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    var getAlbumCallback: Callback<List<AlbumPhoto>> = object : Callback<List<AlbumPhoto>> {
        override fun onResponse(call: Call<List<AlbumPhoto>>, response: Response<List<AlbumPhoto>>) {
            // The list is dropped when the body is missing or the host activity is gone, so a late
            // response never touches a destroyed view. An error response does not fall back to the
            // cache; it only ends the refresh indicator while the view exists.
            if (response.body() == null || !isActivityAlive(this@AlbumFragment)) {
                if (_binding != null) {
                    onFinishedLoading()
                }
                return
            }
            val result = response.body()
            if (result != null) {
                // Only the first photo of a non-empty list is reported to analytics; an empty list
                // is still shown and cached.
                if (!result.isEmpty()) {
                    trackPhotoUpload(result.get(0))
                }
                setLikeInfoAndShow(result)
            }
        }

        // A network failure falls back to the cached photos, but only while the activity and the
        // view still exist.
        override fun onFailure(call: Call<List<AlbumPhoto>>, t: Throwable) {
            if (isActivityAlive(this@AlbumFragment) && _binding != null) {
                refreshFromCache(getContext()!!.getApplicationContext())
            }
        }
    }

    /**
     * Ends the refresh spinner and switches between the empty state and the grid by item count:
     * zero items shows the empty container and hides the list.
     */
    private fun onFinishedLoading() {
        if (isActivityAlive(this)) {
            binding.photosSwipeContainer.setRefreshing(false)
            binding.photoAlbumEmpty.noPhotosContainer.setVisibility(if ((adapter!!.getItemCount() == 0)) View.VISIBLE else View.GONE)
            binding.photosRecyclerView.setVisibility(if ((adapter!!.getItemCount() > 0)) View.VISIBLE else View.GONE)
        }
    }

    // Uses the cached photos while they are fresh, otherwise fetches the album from the server
    private fun refresh(force: Boolean = false) {
        if (_binding == null) {
            return
        }
        // force skips the cache; it comes from upload success and blocklist changes, while
        // pull-to-refresh is unforced. For example, a cache of 2 photos checked 3 minutes ago is
        // reused, while one checked 6 minutes ago is fetched again.
        val cache: PaperCache<AlbumPhoto> = AlbumPhotoCache(context, albumId)
        if (!force && cache.count() > 0 && (System.currentTimeMillis() - cache.getLastTimeChecked()) < UPDATE_INTERVAL_MS) {
            refreshFromCache(requireContext().getApplicationContext())
        } else {
            binding.photosSwipeContainer.setRefreshing(true)
            val guide = GlobalsUtil.GUIDE
            // Without a guide the request goes out with an empty product identifier.
            val productIdentifier = if (guide != null) guide.getProductIdentifier() else ""
            photoApi!!.getAlbum(productIdentifier, albumId)
                .enqueue(getAlbumCallback)
        }
    }

    /**
     * The context parameter is used only for the like cache; the photo cache itself is read with
     * the fragment's context.
     */
    private fun refreshFromCache(context: Context?) {
        binding.photosSwipeContainer.setRefreshing(true)
        loadFromCacheTask = object : AsyncTask<Void?, Void?, List<AlbumPhoto>?>() {
            protected override fun doInBackground(vararg voids: Void?): List<AlbumPhoto>? {
                // Cancellation is checked before the read, after it and for each photo, so cancel
                // from onPause stops the work early; a cancelled task returns null and its
                // onPostExecute does nothing.
                if (this.isCancelled) {
                    return null
                }
                val photos: List<AlbumPhoto>? = AlbumPhotoCache(getContext(), albumId).getPhotos(true)
                // Without photos or a signed-in user, the cached list is shown as is, with no like
                // marks applied.
                if (this.isCancelled || photos == null || photos.isEmpty() || GlobalsUtil.CURRENT_USER == null) {
                    return photos
                }
                val likeCacheForCurrentUser = LikeCache.getLikeCacheForCurrentUser(context)
                if (likeCacheForCurrentUser == null) {
                    return photos
                }
                for (photo in photos) {
                    if (this.isCancelled) {
                        return null
                    }
                    val like = likeCacheForCurrentUser.getLike(photo)
                    if (like != null) {
                        // A like stored in the local LikeCache overrides the photo's liked flag;
                        // photos without an entry keep their own value.
                        photo.setIsLiked(like.liked)
                    }
                }
                return photos
            }

            override fun onPostExecute(result: List<AlbumPhoto>?) {
                super.onPostExecute(result)
                // Filtering happens at display time, so the cache keeps photos by blocked authors
                // and a later blocklist change can show them again.
                if (!this.isCancelled) {
                    if (result != null) {
                        adapter!!.sortAndSetItems(filterBlocklist(result))
                    }
                    onFinishedLoading()
                }
            }
        }
        loadFromCacheTask!!.execute()
    }

    /**
     * Every new blocklist forces a server reload, so the grid is rebuilt with the new filter.
     */
    private fun setBlocklist(blocklist: List<Int>?) {
        this.blocklist = blocklist
        refresh(true)
    }

    /**
     * Disabled means the secondary icon tint and no clicks; nothing happens once the activity is
     * gone.
     */
    private fun setFloatingActionButtonEnabled(enabled: Boolean) {
        if (isActivityAlive(this)) {
            val enabledColor = AppThemeUtil.getColor(
                this.getContext(),
                R.color.app_bgd_icon_primary
            )
            val disabledColor = AppThemeUtil.getColor(
                this.getContext(),
                R.color.app_bgd_icon_secondary
            )
            binding.photoUploadFab.setSupportBackgroundTintList(
                ColorStateList.valueOf(
                    if (!enabled) disabledColor else enabledColor
                )
            )
            binding.photoUploadFab.setEnabled(enabled)
        }
    }

    // Applies the current user's likes to the downloaded photos, caches them and shows them
    private fun setLikeInfoAndShow(photos: List<AlbumPhoto>?) {
        // Returns without showing anything when the fragment is detached; the background work
        // holds the application context instead of the fragment's.
        if (this.getContext() == null) {
            return
        }
        val applicationContext = requireContext().getApplicationContext()
        setLikeInfoAndShowTask = object : AsyncTask<Void?, Void?, List<AlbumPhoto>?>() {
            protected override fun doInBackground(vararg voids: Void?): List<AlbumPhoto>? {
                if (this.isCancelled) {
                    return null
                }
                if (photos == null || photos.isEmpty() || GlobalsUtil.CURRENT_USER == null) {
                    return photos
                }
                val likeCacheForCurrentUser = LikeCache.getLikeCacheForCurrentUser(applicationContext)
                if (likeCacheForCurrentUser == null) {
                    return photos
                }
                for (photo in photos) {
                    if (this.isCancelled) {
                        return null
                    }
                    val like = likeCacheForCurrentUser.getLike(photo)
                    if (like != null) {
                        photo.setIsLiked(like.liked)
                    }
                }
                return photos
            }

            override fun onPostExecute(result: List<AlbumPhoto>?) {
                super.onPostExecute(result)
                if (!this.isCancelled) {
                    // The cache is written with like marks applied but before blocklist filtering;
                    // a null result clears the album's cache through deleteAll.
                    updateCache(result)
                    if (result != null) {
                        adapter!!.sortAndSetItems(filterBlocklist(result))
                    }
                    onFinishedLoading()
                }
            }
        }
        setLikeInfoAndShowTask!!.execute()
    }

    /**
     * The album name is looked up by the id in the arguments, or by -1 when no album is given; an
     * empty name hides the action bar title.
     */
    private fun setTitle() {
        val album: Album? = Album.fromBundle(this.arguments)
        val albumName = PhotoAlbumUtil.getPhotoAlbumName(this.getContext(), if (album != null) album.id else -1L)
        val actionBar = (this.activity as AppCompatActivity).supportActionBar
        if (!TextUtils.isEmpty(albumName)) {
            actionBar?.setDisplayShowTitleEnabled(true)
            actionBar?.setTitle(albumName)
        } else {
            actionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * Sends the builder queued under "PhotoUpload", if any, with the photo id and the guide, then
     * clears the flag so the event is sent once.
     */
    private fun trackPhotoUpload(photo: AlbumPhoto?) {
        if (trackPhotoUpload && photo != null) {
            trackPhotoUpload = false
            val eventProperties: String = "PhotoUpload"
            val builder = AnalyticsTrackerUtil.dequeueTrackingEvent(eventProperties)
            if (builder != null) {
                AnalyticsTrackerUtil.trackEvent(
                    builder.addProperty("photo_id", photo.getId())
                        .addProperty("guide_id", GlobalsUtil.GUIDE!!),
                    GlobalsUtil.GUIDE_OWNER_ID
                )
            }
        }
    }

    /**
     * Runs without keeping a reference, so onPause cannot cancel this write.
     */
    private fun updateCache(result: List<AlbumPhoto>?) {
        object : AsyncTask<Void?, Void?, Void?>() {
            protected override fun doInBackground(vararg voids: Void?): Void? {
                val cache: AlbumPhotoCache = AlbumPhotoCache(getContext(), albumId)
                if (result != null) {
                    cache.updateCache(result, true)
                } else {
                    cache.deleteAll()
                }
                return null
            }
        }.execute()
    }

    /**
     * albumId is -1 when the arguments carry no album. The blocklist view model is scoped to the
     * activity, so it is shared with other fragments of that activity. The EventBus registration
     * here is paired with the unregister in onDetach.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val album: Album? = Album.fromBundle(getArguments())
        albumId = if (album != null) album.id.toInt() else -1
        photoApi = RetrofitProvider.newApi(PhotoApi::class.java, Settings.getAPIHost(this.getContext()))
        blocklist = ArrayList<Int>()
        blocklistViewModel =
            ViewModelProvider(requireActivity()).get(BlocklistViewModel::class.java)
        EventBus.getDefault().register(this)
    }

    /**
     * Sharing is built from the album id.
     */
    protected override val shareable: Sharer.Shareable?
        get() = AlbumShareable(this.getContext(), albumId)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The avatar menu is inflated only when login is enabled and the menu does not already
        // contain it, so it is never added twice.
        if (Build.isLoginEnabled(this.getContext()) && menu.findItem(R.id.avatarMenu) == null) {
            inflater.inflate(R.menu.avatar_menu, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAlbumBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PhotoEvent) {
        // UPLOAD_SUCCESS forces a server reload. DELETED is handled only for this album, removing
        // the photo from both the cache and the adapter.
        when (event.eventType) {
            PhotoEvent.EventType.UPLOAD_SUCCESS -> refresh(true)
            PhotoEvent.EventType.UPLOAD_FAILURE -> ToastUtil.showToastBottom(
                this.getContext(),
                R.string.UPLOAD_PHOTO_ERROR
            )

            PhotoEvent.EventType.DELETED -> if (event.albumId == albumId) {
                val dbCache = AlbumPhotoCache(this.getContext(), albumId)
                val photo = dbCache.getPhoto(event.photoId)
                if (photo != null) {
                    dbCache.delete(photo)
                }
                adapter!!.removePhotoById(event.photoId)
            }
            else -> {}
        }
    }

    /**
     * Stops pending loads before the fragment leaves the screen and marks that the first visit is
     * over.
     */
    override fun onPause() {
        if (loadFromCacheTask != null) {
            loadFromCacheTask!!.cancel(true)
        }
        if (setLikeInfoAndShowTask != null) {
            setLikeInfoAndShowTask!!.cancel(true)
        }
        firstEntry = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Every resume after the first reloads the grid from the cache, applying the stored likes
        // again.
        if (!firstEntry) {
            refreshFromCache(this.getActivity())
        }
    }

    /**
     * The adapter and layout manager are set before the first refresh, because both load paths end
     * in adapter!!.sortAndSetItems.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.photoUploadFab.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                checkLoginAndLaunchPhotoPicker()
            }
        })
        setTitle()
        ActionBarUtil.setHomeButton(this.getContext(), (getActivity() as AppCompatActivity).getSupportActionBar())
        if (canUpload()) {
            binding.photoUploadFab.show()
        }
        binding.photosSwipeContainer.setOnRefreshListener {
            refresh()
        }
        binding.photosRecyclerView.setHasFixedSize(true)
        bindBlocklistInfo()
        // Starts with 3 columns; attachViewTreeObserver replaces this after the first layout.
        layoutManager = GridLayoutManager(getContext(), 3)
        binding.photosRecyclerView.setLayoutManager(layoutManager)
        adapter = AlbumRecyclerViewAdapter()
        binding.photosRecyclerView.setAdapter(adapter)
        refresh()
        attachViewTreeObserver(view)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LikeSyncCompleted?) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CurrentUserUpdatedEvent?) {
        bindBlocklistInfo()
        refreshFromCache(requireContext().getApplicationContext())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(apce: AlbumPhotoClickedEvent) {
        val intent = GalleryActivity.newIntent(
            apce.photo.id.toLong(),
            apce.photo.albumId,
            GlobalsUtil.GUIDE_ID, false, getActivity()
        )
        intent.putExtra("index", apce.position)
        requireActivity().startActivity(intent)
    }

    /**
     * Registered as a property initializer, since activity result launchers must be registered
     * while the fragment is being created.
     */
    private val pickMedia: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        if (uri != null) {
            val intent = CreatePostActivity.makeIntent(
                requireContext(),
                CreatePostViewModel.CreatePostType.PhotoUpload(uri.toString(), albumId.toLong())
            )
            requireActivity().startActivity(intent)
        }
    }
}
