/*
 * Shows an album photo as a square tile with a like button and count, and loads the image through
 * Picasso at a size picked from the tile's width. onFinishInflate must run before bindObject or
 * setLikesEnabled, because both dereference the cached child views with !!. While a current user
 * exists, each bind also watches blocklist info so that likes are enabled only while the user is
 * not banned.
 */
package com.sydato.android.feature.photos.album

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.sydato.android.R
import com.sydato.android.util.LikeUtil
import com.sydato.attendees.blocklist.data.BlocklistRepository
import com.sydato.bindableadapter.Bindable
import com.sydato.common.chameleon.ThemeColor
import com.sydato.models.AlbumPhoto
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.ColorUtil
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.coroutines.launch

class AlbumPhotoView(context: Context, attrs: AttributeSet?) :
    Hilt_AlbumPhotoView(context, attrs), Bindable<AlbumPhoto>, AppThemeThemeable {

    /**
     * These width limits are in pixels; a width of 250 is above 150 but within 300, so the medium
     * image is loaded.
     */
    companion object {
        private const val IMAGE_SIZE_SMALL = 150
        private const val IMAGE_SIZE_MEDIUM = 300
        private const val IMAGE_SIZE_LARGE = 600
    }

    private var like: ImageView? = null
    private var likeCount: TextView? = null
    private var likeContainer: View? = null
    private var imageView: ImageView? = null

    @Inject
    lateinit var blocklistRepository: BlocklistRepository

    /**
     * This is the app background lightened or darkened by 0.12, and it fills the placeholder shown
     * while loading and on error.
     */
    private var appBgd: Int = ContextCompat.getColor(
        context,
        R.color.app_bgd
    ).let { color ->
        ColorUtil.lightenOrDarkenColorByAmount(color, 0.12f, true)
    }
    private var placeholder: ColorDrawable = ColorDrawable(appBgd)

    private fun bindBlocklistInfo() {
        if (GlobalsUtil.CURRENT_USER != null) {
            // This runs only when the view has a lifecycle owner, and because collect suspends,
            // likes toggle on every new blocklist emission.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                blocklistRepository.refreshBlocklistInfo()
                blocklistRepository.getBlocklistInfo().collect { blocklistInfo ->
                    setLikesEnabled(!blocklistInfo.isCurrentUserBanned())
                }
            }
        }
    }

    internal fun setLikesEnabled(enabled: Boolean) {
        likeContainer!!.isEnabled = enabled
    }

    override fun applyTheme(theme: AppTheme) {
        // This throws if the theme has no APP_BGD colour, and only loads started after this call
        // use the new placeholder.
        appBgd = theme[ThemeColor.APP_BGD]!!
        appBgd = ColorUtil.lightenOrDarkenColorByAmount(appBgd, 0.12f, true)
        placeholder = ColorDrawable(appBgd)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        imageView = findViewById(R.id.album_photo)
        likeContainer = findViewById(R.id.photo_like_container)
        like = findViewById(R.id.photo_heart)
        likeCount = findViewById(R.id.photo_like_count)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as the height keeps the tile square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    override fun bindObject(photo: AlbumPhoto) {
        // The width is read at bind time, and before layout it is 0, which picks the small image.
        val media = width.let { viewWidth ->
            when {
                viewWidth <= IMAGE_SIZE_SMALL -> photo.small!!
                viewWidth <= IMAGE_SIZE_MEDIUM -> photo.medium!!
                else -> photo.large!!
            }
        }

        Picasso.with(context)
            .load(media)
            .fit()
            .centerCrop()
            .placeholder(placeholder)
            .error(placeholder)
            .into(imageView)

        LikeUtil.updateHeartDrawable(like, photo.isLiked)

        LikeUtil.setPhotoLikeCount(likeCount, photo.likeCount.toInt())

        likeContainer!!.setOnClickListener { view ->
            LikeUtil.like(view, photo, like, likeCount, false)
        }

        setOnClickListener {
            // This throws if the tag was not set to an Int index before a click.
            val index = tag as Int
            AlbumPhotoClickedEvent(photo, index).post()
        }

        // Padding of four density units, applied left and bottom of the like button
        val extraPadding = resources.displayMetrics.density.toInt() * 4
        likeContainer!!.setPadding(
            extraPadding, 0,
            0, extraPadding
        )

        bindBlocklistInfo()
    }
}
