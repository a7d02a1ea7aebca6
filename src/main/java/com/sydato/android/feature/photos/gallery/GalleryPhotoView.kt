/*
 * Binds one AlbumPhoto to a full-screen gallery page. showPhoto stores the photo, starts a Picasso
 * load into a held Target, and fills the caption, author, comment and like views. When the bitmap
 * arrives, the Target shows it in the zoomable ImageViewTouch and hides the loading view. Only
 * then does it wire the overflow menu, because that menu needs the decoded bitmap. The photo field
 * and the bitmap are shared between showPhoto and the Target callbacks, so showPhoto sets the
 * photo before the load starts. A single tap on the image fades the overlay views out or back in.
 */
package com.sydato.android.feature.photos.gallery

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.sydato.android.R
import com.sydato.android.feature.photos.util.OnPhotoOverFlowSelectedListener
import com.sydato.android.feed.ui.FeedViewHelper
import com.sydato.android.util.LikeUtil
import com.sydato.attendees.blocklist.data.BlocklistInfo
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.models.AlbumPhoto
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.ui.component.ComponentExpandableTextView
import com.sydato.util.Util
import com.squareup.picasso.Picasso
import com.squareup.picasso.Picasso.LoadedFrom
import com.squareup.picasso.Target
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase

class GalleryPhotoView(
    view: View,
    private val albumId: Long,
    private val guideOwnerId: Long,
    private val onUserClickedCallback: PublicProfileLauncher.OnUserClickedCallback,
    private val onDownloadPhotoClicked: (DownloadPhotoRequest) -> Unit,
) {

    private val loadingView: View? = view.findViewById(R.id.loadingGalleryPhoto)
    private val photoView: ImageViewTouch = view.findViewById(R.id.photo_view)
    private val textContainer: LinearLayout = view.findViewById(R.id.textContainer)
    private val footerContainer: RelativeLayout = view.findViewById(R.id.footerContainer)
    private val topGradient: View = view.findViewById(R.id.topGradient)
    private val bottomGradient: View = view.findViewById(R.id.bottomGradient)
    private val captionView: ComponentExpandableTextView = view.findViewById(R.id.captionTextView)
    private val profileView: GalleryUserProfileView = view.findViewById(R.id.userProfile)
    /**
     * The inflated view must belong to an ObservableActivity; the cast throws ClassCastException
     * otherwise.
     */
    private val context: ObservableActivity = view.context as ObservableActivity
    private val photoOverFlowMenuView: ImageView = view.findViewById(R.id.photoOverflowMenuIcon)

    // A single tap fades the caption, footer and gradients out or back in
    private val photoTapListener = ImageViewTouch.OnImageViewTouchSingleTapListener {
        if (textContainer.visibility == View.VISIBLE) {
            val animationOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
            textContainer.animation = animationOut
            footerContainer.animation = animationOut
            topGradient.animation = animationOut
            bottomGradient.animation = animationOut
            textContainer.visibility = View.INVISIBLE
            footerContainer.visibility = View.INVISIBLE
            topGradient.visibility = View.INVISIBLE
            bottomGradient.visibility = View.INVISIBLE
        } else {
            val animationIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
            textContainer.animation = animationIn
            footerContainer.animation = animationIn
            topGradient.animation = animationIn
            bottomGradient.animation = animationIn
            textContainer.visibility = View.VISIBLE
            footerContainer.visibility = View.VISIBLE
            topGradient.visibility = View.VISIBLE
            bottomGradient.visibility = View.VISIBLE
        }
    }

    /**
     * Set by showPhoto before the load begins and read by onBitmapLoaded to build the overflow
     * menu; it stays null until showPhoto runs.
     */
    private var photo: AlbumPhoto? = null
    /**
     * Read-only view of the last successfully loaded bitmap; it is null before any load completes
     * and after a failed one.
     */
    val bitmap: Bitmap? get() = _bitmap
    private var _bitmap: Bitmap? = null

    /**
     * Kept in a field because Picasso holds a Target only weakly, so a local object could be
     * collected before its callback runs.
     */
    private val target = object : Target {

        override fun onBitmapLoaded(bitmap: Bitmap, from: LoadedFrom?) {
            _bitmap = bitmap
            photoView.setImageBitmap(bitmap)
            // Clears any zoom or pan left from the previous bitmap, so the new image starts fitted
            // to the screen.
            photoView.resetMatrix()
            loadingView?.visibility = View.GONE
            // Horizontal popup offset is the icon's drawable width plus its left padding; for
            // example, a 48px drawable with 12px padding gives 60.
            val imageWidth = photoOverFlowMenuView.drawable.intrinsicWidth + photoOverFlowMenuView.paddingLeft
            // Attached only after a successful load, since the listener captures this bitmap for
            // the download action.
            photoOverFlowMenuView.setOnClickListener(
                OnPhotoOverFlowSelectedListener(
                    context, photo, imageWidth,
                    context.resources.getDimension(R.dimen.photo_post_offset_y).toInt(),
                    bitmap, true, true, onDownloadPhotoClicked
                )
            )
        }

        // A failed load clears the last bitmap, so the bitmap property reads null afterwards; it is
        // not recycled, since the photo view may still draw it and Picasso's cache may hand it out.
        override fun onBitmapFailed(errorDrawable: Drawable?) {
            val currentBitmap = _bitmap
            if (currentBitmap != null) {
                _bitmap = null
            }
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        }
    }

    private val likeContainer = view.findViewById<View>(R.id.photo_like_container)
    private val likeHeart = view.findViewById<ImageView>(R.id.photo_heart)
    private val likeText = view.findViewById<TextView>(R.id.photo_like_count)
    private val photoCommentView = view.findViewById<GalleryCommentView>(R.id.commentContainer)

    init {
        photoView.setSingleTapListener(photoTapListener)
        photoView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
        photoView.setQuickScaleEnabled(true)
    }

    private fun loadPhoto(photoUrl: String?) {
        if (photoUrl == null || context == null) {
            return
        }
        // Decode at a quarter of the maximum GL texture size
        val maxTextureSize = Util.getMaxTextureSize(context) / 4
        // The application context keeps the request from holding the activity. centerInside with
        // onlyScaleDown keeps the aspect ratio and never enlarges. For example, a max texture size
        // of 8192 gives a 2048 bound, so a 4000x3000 photo decodes at 2048x1536 while a 1000x750
        // photo stays as is.
        Picasso.with(context.applicationContext)
            .load(photoUrl)
            .resize(maxTextureSize, maxTextureSize)
            .centerInside()
            .onlyScaleDown()
            .into(target)
    }

    /**
     * Disabled actions are also drawn at half opacity, so the state is visible and not only
     * blocked.
     */
    private fun setActionsEnabled(enabled: Boolean) {
        likeContainer.isEnabled = enabled
        likeContainer.alpha = if (enabled) 1f else .5f
        photoCommentView.setEnabled(enabled)
        photoCommentView.alpha = if (enabled) 1f else .5f
    }

    /**
     * A null or empty caption hides the view. A tagged photo goes through FeedViewHelper, which
     * receives onUserClickedCallback; an untagged one is shown as plain text.
     */
    private fun showCaption(photo: AlbumPhoto) {
        if (TextUtils.isEmpty(photo.caption)) {
            captionView.visibility = View.GONE
        } else {
            captionView.visibility = View.VISIBLE
            if (photo.tags != null && !photo.tags.isEmpty()) {
                FeedViewHelper.setTextWithClickableTags(context, captionView, photo, onUserClickedCallback)
            } else {
                captionView.text = photo.caption
            }
        }
    }

    /**
     * A null photo still replaces the stored photo, but it leaves the previous image, texts and
     * listeners on screen.
     */
    fun showPhoto(photo: AlbumPhoto?, canShare: Boolean, blocklistInfo: BlocklistInfo?) {
        this.photo = photo
        if (photo == null) {
            return
        }
        loadPhoto(photo.url)
        showCaption(photo)
        profileView.bind(photo)
        photoCommentView.bind(photo)
        LikeUtil.updateHeartDrawable(likeHeart, photo.isLiked)
        LikeUtil.setPhotoLikeCount(likeText, photo.likeCount.toInt())
        // The handler captures this photo instance, so each rebind installs a new handler for the
        // new photo.
        likeContainer.setOnClickListener { view -> LikeUtil.like(view, photo, likeHeart, likeText, false) }
        // With no blocklist info, the enabled state is left as it was. Otherwise actions are
        // disabled only when the current user is banned and the author is blocked; being banned
        // but not blocked keeps them enabled.
        blocklistInfo?.let {
            setActionsEnabled(
                !(it.isCurrentUserBanned() && it.ifBlockedByUser(photo.author.id))
            )
        }
    }
}
