/*
 * Shows an album's photos in a paging gallery, fed either from the network or from a local album
 * cache. When the view is created, the album is fetched through PhotoApi if the cache was last
 * checked more than a minute ago; otherwise it is read from the cache. A non-null response body is
 * written to the cache and then shown. A failed call falls back to the cache, and a null body
 * finishes the activity. Cache reads run on an AsyncTask that also copies the current user's like
 * state onto each photo, and setView sorts the list and passes it to GalleryAdapter. Pausing
 * cancels the pending task and call, and every resume after the first reloads from the cache.
 */
package com.sydato.android.feature.photos.gallery

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.rest.api.PhotoApi
import com.sydato.android.util.PermissionsUtil
import com.sydato.android.util.PhotoAlbumUtil
import com.sydato.android.util.PhotoUtil
import com.sydato.attendees.blocklist.vm.BlocklistViewModel
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.models.AlbumPhoto
import com.sydato.models.User
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.cache.AlbumPhotoCache
import com.sydato.persistence.cache.LikeCache
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
class GalleryFragment : Hilt_GalleryFragment() {
    /**
     * Starts as the "index" argument, or -1 when none was given, which makes setView look up the
     * position of photoId instead; single-photo mode forces it to 0.
     */
    private var selectedIndex = 0
    private var albumId = 0
    private var photoId = 0
    private var singlePhoto = false
    private var viewPager: ViewPager? = null
    private var adapter: GalleryAdapter? = null
    private var loadingOverlay: View? = null
    /**
     * Kept so onPause can cancel it; each refreshFromCache overwrites it, so only the most recent
     * task can be cancelled.
     */
    private var loadFromCacheTask: AsyncTask<Void?, Void?, List<AlbumPhoto>?>? = null
    private var photoApi: PhotoApi? = null
    /**
     * Set when the album request is enqueued and cleared in onResponse, but not in onFailure.
     */
    private var currentCall: Call<List<AlbumPhoto>?>? = null
    private var guideId: Long = 0
    /**
     * Stays true until the first onPause, so the first onResume does not load a second time on top
     * of the load started in onViewCreated.
     */
    private var firstEntry = true

    @Inject
    @JvmField
    var publicProfileLauncher: PublicProfileLauncher? = null
    private lateinit var blocklistViewModel: BlocklistViewModel
    /**
     * Holds a tapped download while the storage-permission prompt is shown, so the permission
     * callback can finish it.
     */
    private var downloadPhotoRequest: DownloadPhotoRequest? = null

    private val getAlbumCallback: Callback<List<AlbumPhoto>?> =
        object : Callback<List<AlbumPhoto>?> {
            override fun onFailure(call: Call<List<AlbumPhoto>?>, t: Throwable) {
                // Retrofit also reports a cancelled call here, so the cancel in onPause leads to a
                // cache load.
                refreshFromCache(getActivity())
            }

            override fun onResponse(
                call: Call<List<AlbumPhoto>?>,
                response: Response<List<AlbumPhoto>?>
            ) {
                currentCall = null
                if (response.body() != null) {
                    val photosList = response.body()!!
                    // The cache is written before the list is shown, so later cache reads, such as
                    // the one on resume, see the fresh list.
                    AlbumPhotoCache(getContext(), albumId).updateCache(photosList, true)
                    setView(photosList)
                } else {
                    // A response with no body ends the whole host activity rather than showing an
                    // empty gallery.
                    activity!!.finish()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        super.init(GlobalsUtil.GUIDE)

        val args = arguments!!
        albumId = args.getInt("album_id")
        photoId = args.getInt("photo_id")
        guideId = args.getLong("guide_id")
        singlePhoto = args.getBoolean("single_photo")
        // -1 is a marker meaning no index was passed; see setView.
        selectedIndex = args.getInt("index", -1)

        photoApi = RetrofitProvider.newApi(PhotoApi::class.java, Settings.getAPIHost(getContext()))
        blocklistViewModel = ViewModelProvider(requireActivity())[BlocklistViewModel::class.java]
    }

    private fun bindBlocklistInfo() {
        // The blocklist is only bound when a user is logged in, so without one the adapter never
        // gets blocklist info.
        if (GlobalsUtil.CURRENT_USER != null) {
            blocklistViewModel.blocklistInfo.observe(viewLifecycleOwner) { blocklistInfo ->
                adapter?.setBlocklistInfo(blocklistInfo)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gallery, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onPause() {
        super.onPause()
        // From now on, onResume treats the fragment as returning and reloads from the cache.
        firstEntry = false
        if (loadFromCacheTask != null) {
            loadFromCacheTask!!.cancel(true)
        }
        if (currentCall != null) {
            currentCall!!.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!firstEntry) {
            refreshFromCache(activity)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(R.id.photo_gallery_view_pager)
        loadingOverlay = view.findViewById(R.id.loadingOverlay)
        adapter = GalleryAdapter(requireActivity(), object : PublicProfileLauncher.OnUserClickedCallback {
            override fun onUserClicked(user: User) {
                publicProfileLauncher!!.start(context!!, user)
            }
        }, onDownloadPhotoClicked)

        viewPager?.setAdapter(adapter)
        viewPager?.addOnPageChangeListener(pageChangeListener)
        bindBlocklistInfo()

        // With a cache last checked 90 seconds ago, 90,000 ms exceeds the 60,000 ms interval, so
        // the network is used; at 30 seconds the cache is read directly.
        if (needsCacheUpdate(AlbumPhotoCache(context, albumId))) {
            val photoApi = photoApi
            val photoAlbum = photoApi!!.getAlbum(
                if (GlobalsUtil.GUIDE != null) GlobalsUtil.GUIDE.productIdentifier else "",
                albumId
            )

            currentCall = photoAlbum
            if (photoAlbum != null) {
                photoAlbum.enqueue(getAlbumCallback)
            }
        } else {
            refreshFromCache(activity)
        }
    }

    private fun needsCacheUpdate(cache: AlbumPhotoCache): Boolean {
        val timeSinceLastCheck = System.currentTimeMillis() - cache.lastTimeChecked
        // Elapsed time is compared strictly, so exactly one minute still counts as fresh.
        return timeSinceLastCheck > UPDATE_INTERVAL_MS
    }

    private fun refreshFromCache(context: Context?) {
        val loadFromCacheTask: AsyncTask<Void?, Void?, List<AlbumPhoto>?> =
            object : AsyncTask<Void?, Void?, List<AlbumPhoto>?>() {
                override fun doInBackground(vararg args: Void?): List<AlbumPhoto>? {
                    // A task cancelled before it starts skips the cache read and returns null,
                    // which setView ignores.
                    if (!isCancelled) {
                        val cache = AlbumPhotoCache(getContext(), albumId)
                        val result = cache.getPhotos(true)

                        // If the user is logged in, set the isLiked property of the photos
                        if (result != null && !result.isEmpty() && GlobalsUtil.CURRENT_USER != null) {
                            // Update the isLiked property with cache data
                            val likeCache = LikeCache.getLikeCacheForCurrentUser(context)
                            // Photos with no matching like entry keep whatever isLiked value the
                            // cache stored.
                            if (likeCache != null) {
                                for (photo in result) {
                                    val likeCacheItem = likeCache.getLike(photo)
                                    if (likeCacheItem != null) {
                                        photo.setIsLiked(likeCacheItem.liked)
                                    }
                                }
                            }
                        }

                        return result
                    }
                    return null
                }

                override fun onPostExecute(photosList: List<AlbumPhoto>?) {
                    super.onPostExecute(photosList)
                    // A task cancelled in onPause must not touch views after the fragment has
                    // paused.
                    if (!isCancelled) {
                        setView(photosList)
                    }
                }
            }
        this.loadFromCacheTask = loadFromCacheTask
        loadFromCacheTask.execute()
    }

    private fun setView(photosList: List<AlbumPhoto>?) {
        if (photosList == null) {
            return
        }

        // Sorting happens in place before any index lookup, so selectedIndex and the photoId
        // search both refer to the sorted order.
        PhotoAlbumUtil.sortByMostRecentlyUploaded(photosList)

        // The overlay is hidden only when a non-null list arrives; a null result leaves it
        // visible.
        loadingOverlay!!.visibility = View.GONE

        if (singlePhoto) {
            // When only showing one photo just display photos as a single page
            selectedIndex = 0
            // If photoId is not in the list, the adapter is left unchanged, but the pager is still
            // moved to index 0.
            val photo: AlbumPhoto? = photosList.firstOrNull { it.id == photoId }
            if (photo != null) adapter!!.setPhotos(listOf(photo), guideId)
        } else {
            adapter!!.setPhotos(photosList, guideId)
            // Find the requested photo by id
            if (selectedIndex < 0) {
                for (i in photosList.indices) {
                    if (photoId == photosList[i].id) {
                        // If found set selected index
                        selectedIndex = i
                        break
                    }
                }
            } else {
                // A valid index is applied here and again at the end of the method with the same
                // value.
                viewPager!!.setCurrentItem(selectedIndex, false)
            }
        }

        // This single call applies whichever index the branches above chose.
        viewPager!!.setCurrentItem(selectedIndex, false)
    }

    private val pageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                try {
                    // A position with no item throws IndexOutOfBoundsException, which is
                    // swallowed, so no view event is tracked for it.
                    trackPhotoView((adapter!!.getItem(position) as GalleryAdapter.PhotoPage).photo)
                } catch (e: IndexOutOfBoundsException) {
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }


    private fun trackPhotoView(photo: AlbumPhoto) {
        AnalyticsTrackerUtil.trackEvent(
            TrackerEventBuilder()
                .setEvent("PhotoView")
                .addProperty("photo_id", photo.id)
                .addProperty("guide_id", guideId)
                .build(),
            GlobalsUtil.GUIDE_OWNER_ID
        )
    }

    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the fragment is created.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // The pending request is cleared only after a grant. On denial it stays stored and is
            // overwritten by the next tap.
            downloadPhotoRequest?.let {
                downloadPhoto(it)
                downloadPhotoRequest = null
            }
        }
    }

    private fun downloadPhoto(downloadRequest: DownloadPhotoRequest) {
        // Assumes the host activity is an ObservableActivity; the cast throws otherwise.
        val activity = requireActivity()
        PhotoUtil.downloadPhoto(
            activity as ObservableActivity,
            downloadRequest.photo,
            downloadRequest.bitmap
        )
    }

    private val onDownloadPhotoClicked = fun (downloadRequest: DownloadPhotoRequest) {
        downloadPhotoRequest = downloadRequest
        // From API 29 on, the WRITE_EXTERNAL_STORAGE check is skipped and the download starts at
        // once.
        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            downloadPhoto(downloadRequest)
            downloadPhotoRequest = null
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            val dialogTitle = getString(
                R.string.STORAGE_PERMISSION_MESSAGE,
                getString(R.string.application_name)
            )
            // This branch only shows the explanation dialog. The request stays pending and is not
            // downloaded here.
            PermissionsUtil.showPermissionRequestDialog(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                dialogTitle
            )
        } else {
            // The result comes back to requestPermissionLauncher, which completes the stored
            // download if permission is granted.
            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    companion object {
        /**
         * Minimum age of the cache's last check before onViewCreated refetches from the network.
         */
        private val UPDATE_INTERVAL_MS: Long = TimeUnit.MINUTES.toMillis(1)
    }
}
