/*
 * Shows one feed card or album photo in detail with its likes and comments, and lets the user
 * like, comment on, copy, report or delete it. onCreate reads the card or photo from the intent
 * extras, binds views, colours and adapters, and starts observing the blocklist. onResume fills in
 * the header, loads comments and likers from the REST APIs or their caches, and registers for
 * FeedEvents, which onPause unregisters. The Retrofit callbacks push results into CommentsAdapter
 * and UserAvatarRecyclerViewAdapter and write them back into FeedCache, FeedSessionDiscussionCache
 * and WhoLikedCache. The currentObject getters decide which object and content type each request
 * concerns: the photo for photo posts and album photos, otherwise the card itself.
 */
package com.sydato.android.feed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.feed.ui.CommentsAdapter
import com.sydato.android.feed.ui.FeedViewHelper
import com.sydato.android.feed.ui.UserAvatarRecyclerViewAdapter
import com.sydato.android.feed.ui.ViewHolderUserAvatar
import com.sydato.android.feed.ui.animation.UserAvatarWhoLikedAnimator
import com.sydato.android.view.ImageSetImageView
import com.sydato.android.home.view.GuideIconView
import com.sydato.android.messaging.event.FeedEvent
import com.sydato.android.messaging.event.PhotoEvent
import com.sydato.android.rest.api.FeedApi
import com.sydato.android.rest.api.LikeApi
import com.sydato.android.rest.payload.PostingPayload
import com.sydato.android.rest.response.GetCommentsResponse
import com.sydato.android.util.AccountUtil
import com.sydato.android.util.FeedUtil
import com.sydato.android.util.LikeUtil
import com.sydato.android.util.PhotoUtil
import com.sydato.android.util.SSOUtil
import com.sydato.android.util.ViewUtils
import com.sydato.attendees.blocklist.data.BlocklistInfo
import com.sydato.attendees.blocklist.vm.BlocklistViewModel
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.common.chameleon.ThemeColor
import com.sydato.models.AlbumPhoto
import com.sydato.models.Attendee
import com.sydato.models.NaturalKey
import com.sydato.models.WhoLiked
import com.sydato.models.feed.Photo
import com.sydato.models.feed.card.AdminPost
import com.sydato.models.feed.card.Comment
import com.sydato.models.feed.card.FeedCard
import com.sydato.models.feed.card.LeaderboardSnapshot
import com.sydato.models.feed.card.Post
import com.sydato.models.feed.card.Posting
import com.sydato.models.feed.card.Sponsor
import com.sydato.module_common.ActivityDelegate
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.cache.FeedCache
import com.sydato.persistence.cache.FeedSessionDiscussionCache
import com.sydato.persistence.cache.WhoLikedCache
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.component.ComponentSpinner
import com.sydato.ui.component.DateTimeTextView
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.CircleTransformation
import com.sydato.ui.util.ColorUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.util.KeyboardUtil
import com.sydato.util.ToastUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class PostDetailActivity : Hilt_PostDetailActivity() {
    /**
     * Read from the KEY_FEED_CARD extra. When it is set, it takes priority over albumPhoto in
     * every currentObject getter and in onResume.
     */
    private var feedCard: FeedCard? = null

    /**
     * Read from the KEY_ALBUM_PHOTO extra. It only drives the screen when feedCard is null,
     * because every getter checks feedCard first.
     */
    private var albumPhoto: AlbumPhoto? = null

    private var scrollView: View? = null
    private var addCommentContainer: View? = null
    private var toolbar: Toolbar? = null
    private var titleView: TextView? = null
    private var postImageView: ImageSetImageView? = null
    private var subtitleView: TextView? = null
    private var postTimeStampView: DateTimeTextView? = null
    private var userLikesRecyclerView: RecyclerView? = null
    private var circularAvatar: ImageView? = null
    private var adminAvatar: GuideIconView? = null
    private var postLikeButton: ComponentButton? = null

    /**
     * Filled by Hilt during super.onCreate, before any of the click listeners that dereference it
     * with !! can run.
     */
    @JvmField
    @Inject
    var publicProfileLauncher: PublicProfileLauncher? = null

    private var commentsRecyclerView: RecyclerView? = null
    private var postCommentIconView: ImageView? = null
    private var postCommentCountView: TextView? = null
    private var commentTextView: EditText? = null

    private var postCommentSubmitIconView: ImageView? = null
    private var characterCount: TextView? = null
    private var copySpinner: ComponentSpinner? = null

    private var authorRow: View? = null

    /**
     * Assigned at the top of onCreate, before bindBlocklistInfo reads it at the end of onCreate.
     */
    private lateinit var blocklistViewModel: BlocklistViewModel

    private var blocklistInfo: BlocklistInfo? = null
    /**
     * Ids of users the current user has blocked; getCommentsCallback drops comments whose author
     * is in this list. It starts empty, so no filtering happens until the blocklist arrives.
     */
    private var blockingList: List<Int>? = ArrayList()
    /**
     * Ids of users who block the current user. It starts empty, and setBlockedByList replaces it
     * with whatever list the blocklist supplies.
     */
    private var blockedByList: List<Int>? = ArrayList()

    private var loadingOverlayComments: View? = null

    private var commentsAdapter: CommentsAdapter? = null
    private var userLikesAdapter: UserAvatarRecyclerViewAdapter? = null
    /**
     * The last list passed to setUserLikes. It is handed to UserLikesActivity when the numbered
     * avatar is tapped.
     */
    private var whoLiked: WhoLiked? = null

    /**
     * Resolved once in onCreate, either from currentTheme or from the colour resources, and reused
     * for all later tints.
     */
    @ColorInt private var navbarIconPrimary = 0
    @ColorInt private var footerIconPrimary = 0
    @ColorInt private var footerIconSecondary = 0
    @ColorInt private var footerTextMain = 0
    @ColorInt private var footerBgd = 0
    @ColorInt private var appBgd = 0

    /**
     * Created in onCreate. feedSessionDiscussionCache stays null unless a session id was passed,
     * which is why the callbacks check it before use.
     */
    private var likeApi: LikeApi? = null
    private var feedApi: FeedApi? = null
    private var feedCache: FeedCache? = null
    private var whoLikedCache: WhoLikedCache? = null
    private var feedSessionDiscussionCache: FeedSessionDiscussionCache? = null

    /**
     * The tapped view's adapter position picks the liker. A numbered avatar opens the full likers
     * list with whoLiked. Any other avatar opens that user's profile, but only if its legacy id is
     * non-empty and not "unknown", so placeholder avatars do nothing when tapped.
     */
    private val userLikesClickListener = View.OnClickListener { v ->
        val position = userLikesRecyclerView!!.getChildAdapterPosition(v)
        if (userLikesAdapter!!.getItem(position) != null && ViewHolderUserAvatar.isNumberedAvatar(userLikesAdapter!!.getItem(position)!!.legacyUserId)) {
            UserLikesActivity.start(v.context, whoLiked)
        } else {
            if (userLikesAdapter!!.getItem(position) != null && !TextUtils.isEmpty(userLikesAdapter!!.getItem(position)!!.legacyUserId) && userLikesAdapter!!.getItem(position)!!.legacyUserId != "unknown") {
                publicProfileLauncher!!.start(v.context, userLikesAdapter!!.getItem(position)!!)
            }
        }
    }

    /**
     * Handles the result of the createComment request sent by addComment. Every path, failure or
     * success, re-enables the send icon that addComment disabled before sending.
     */
    private val createCommentCallback = object : retrofit2.Callback<Comment> {
        override fun onFailure(call: retrofit2.Call<Comment>, t: Throwable) {
            Toast.makeText(this@PostDetailActivity, t.localizedMessage, Toast.LENGTH_SHORT).show()
            postCommentSubmitIconView!!.isEnabled = true
        }

        override fun onResponse(call: retrofit2.Call<Comment>, response: retrofit2.Response<Comment>) {
            if (response.isSuccessful) {
                if (response.body() != null) {
                    val newComment = response.body()

                    // The new comment is appended locally instead of refetching the list. The
                    // count is then read back from the adapter, so it includes the new comment.
                    commentsAdapter!!.addItem(newComment)
                    updateCommentCount(commentsAdapter!!.itemCount)
                    feedCache!!.updateLastTimeChecked()

                    // Clearing the text also fires the TextWatcher set in onCreate. That resets
                    // the remaining count to 255 and recomputes the send icon tint.
                    KeyboardUtil.hideKeyboard(applicationContext, commentTextView)
                    commentTextView!!.setText("")

                    //Update the global FeedCache and tell FeedAdapter about the update if needed
                    if (feedCard != null) {
                        // Only feed cards are written back and broadcast; a new comment on an
                        // album photo stays in the adapter only. This activity's own onEvent
                        // ignores UPDATED_POST, so the event is for other subscribers.
                        FeedUtil.updateFeedCache(applicationContext, feedCard)
                        EventBus.getDefault().post(FeedEvent(feedCard, FeedEvent.EventType.UPDATED_POST))

                        FeedUtil.trackCreatedComment(newComment!!.objectId.toInt(), newComment.id)
                    }
                } else {
                    ToastUtil.showToastBottom(applicationContext, R.string.ERROR)
                }
                postCommentSubmitIconView!!.isEnabled = true
            } else {
                // A 403 is taken as the user being blocked. The blocked message is shown, and the
                // SSO check and toast below are skipped.
                if (response.code() == 403) {
                    // User is blocked and trying to post
                    FeedUtil.displayBlockedUserMessage(this@PostDetailActivity)
                    postCommentSubmitIconView!!.isEnabled = true
                    return
                }
                // Any other error code goes through the SSO check with LOGIN_REQUEST_CODE_COMMENT,
                // the same code whose RESULT_OK result both activityObserver and onActivityResult
                // act on. The HTTP message is then shown as a toast.
                SSOUtil.getInstance().checkAndInitiateSSOLogin(
                    response.code(),
                    this@PostDetailActivity, applicationContext, LOGIN_REQUEST_CODE_COMMENT
                )
                Toast.makeText(this@PostDetailActivity, response.message(), Toast.LENGTH_SHORT).show()
                postCommentSubmitIconView!!.isEnabled = true
            }
        }
    }

    /**
     * Handles the request sent by loadComments. The loading overlay that loadComments made visible
     * is hidden on every outcome: in onFailure and at the end of onResponse.
     */
    private val getCommentsCallback = object : retrofit2.Callback<GetCommentsResponse> {
        override fun onFailure(call: retrofit2.Call<GetCommentsResponse>, t: Throwable) {
            loadingOverlayComments!!.visibility = View.GONE
            Toast.makeText(this@PostDetailActivity, t.localizedMessage, Toast.LENGTH_SHORT).show()
        }

        override fun onResponse(call: retrofit2.Call<GetCommentsResponse>, response: retrofit2.Response<GetCommentsResponse>) {
            if (response.isSuccessful) {
                if (response.body() != null) {
                    val commentsResponse = response.body()
                    val comments = commentsResponse!!.comments

                    //Filter out any blocked users
                    if (blockingList != null && !blockingList!!.isEmpty() && comments != null && !comments.isEmpty()) {
                        val iterator = comments.iterator()
                        while (iterator.hasNext()) {
                            val comment = iterator.next()
                            if (comment != null && blockingList!!.contains(comment.author.id)) {
                                iterator.remove()
                            }
                        }
                    }

                    // The fetched list replaces the comments that came with the intent. The count
                    // shown is the list's size after filtering.
                    commentsAdapter!!.setAllItems(comments)
                    updateCommentCount(comments!!.size)

                    // Only Posting cards get the fresh comments stored on them and cached. For
                    // album photos the comments live in the adapter alone.
                    if (feedCard != null && feedCard is Posting) {
                        (feedCard as Posting).comments = comments

                        if (feedSessionDiscussionCache != null) {
                            // Stamps the update time under currentPostId. shouldUpdateComments
                            // then skips refetching for the next
                            // SESSION_COMMENT_UPDATE_INTERVAL_MS.
                            feedSessionDiscussionCache!!.updateLastTimeCommentsUpdated(currentPostId)
                            feedSessionDiscussionCache!!.write(feedCard)
                        }
                        if (feedCache != null) {
                            FeedUtil.updateFeedCache(applicationContext, feedCard)
                            feedCache!!.updateLastTimeCommentsUpdated(currentPostId)
                        }
                    }
                } else {
                    ToastUtil.showToastBottom(applicationContext, R.string.ERROR)
                }
            } else {
                Toast.makeText(this@PostDetailActivity, response.message(), Toast.LENGTH_SHORT).show()
            }
            loadingOverlayComments!!.visibility = View.GONE
        }
    }

    /**
     * Handles the request sent by loadUserLikes. A successful body is tagged with the current
     * content type and post id before it is shown and cached. A successful response with a null
     * body does nothing.
     */
    private val getWhoLikedCallback = object : retrofit2.Callback<WhoLiked> {
        override fun onFailure(call: retrofit2.Call<WhoLiked>, t: Throwable) {
            Toast.makeText(this@PostDetailActivity, t.localizedMessage, Toast.LENGTH_SHORT).show()
        }

        override fun onResponse(call: retrofit2.Call<WhoLiked>, response: retrofit2.Response<WhoLiked>) {
            if (response.isSuccessful) {
                if (response.body() != null) {

                    val whoLiked = response.body()
                    whoLiked!!.contentType = currentObjectContentType
                    whoLiked.objectId = currentPostId
                    setUserLikes(whoLiked)

                    if (whoLikedCache != null) {
                        // After this stamp, shouldUpdateUserLikes returns false for
                        // POST_LIKE_UPDATE_INTERVAL_MS, so loadUserLikes reads the entry written
                        // here instead of fetching.
                        whoLikedCache!!.updateLastTimeChecked(currentPostId)
                        whoLikedCache!!.write(whoLiked)
                    }
                }
            } else {
                Toast.makeText(this@PostDetailActivity, response.message(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Listens to the spinner opened by a long press on the post. Its only entry is the COPY string
     * added in onCreate, so choosing it copies feedCard.
     */
    private val copySpinnerLister = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            if (parent.selectedItem == applicationContext.getString(R.string.COPY)) {
                FeedUtil.copy(applicationContext, feedCard)
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>) {}
    }

    /**
     * Activity observable
     */
    private val activityObserver = object : ActivityDelegate.Observer() {
        // Registered with activityObservable in onResume and unregistered in onPause, so it only
        // receives results while the activity is resumed. On RESULT_OK it re-runs addComment after
        // a comment login, reports the photo on code 11 and reports the post on code 12.
        // onActivityResult below also acts on these codes, with different steps.
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            when {
                resultCode == RESULT_OK && requestCode == LOGIN_REQUEST_CODE_COMMENT -> addComment()
                resultCode == RESULT_OK && requestCode == 11 -> PhotoUtil.reportPhoto(this@PostDetailActivity, feedCard)
                resultCode == RESULT_OK && requestCode == 12 -> FeedUtil.reportPost(this@PostDetailActivity, feedCard as Post)
            }
            return super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Called by CommentsAdapter. The scroll to the top is posted to the scroll view, so it runs
     * after the work currently on the UI queue.
     */
    private val commentsListener = CommentsAdapter.CommentsListener {
        if (scrollView != null) {
            scrollView!!.post { scrollView!!.scrollTo(0, 0) }
        }
    }

    /**
     * Sends the typed text as a new comment on currentPostId, with the result going to
     * createCommentCallback. It does nothing when there is no card or photo or when the text is
     * empty, and it sends nothing when currentPostId is -1. The payload uses
     * currentObjectContentTypeForComments, so a comment on a photo post is filed under its photo
     * as an album photo.
     */
    private fun addComment() {
        if (feedCard == null && albumPhoto == null) {
            return
        }
        if (!TextUtils.isEmpty(commentTextView!!.text.toString())) {
            postCommentSubmitIconView!!.isEnabled = false
            // A missing session value becomes an empty string, and a missing current user becomes
            // author id -1.
            val userId = BaseSessionState.getInstance().data ?: ""
            val currentUser = GlobalsUtil.CURRENT_USER
            val authorId = currentUser?.id ?: -1
            val objectId = currentPostId
            if (objectId != -1) {
                feedApi!!.createComment(userId, PostingPayload(GlobalsUtil.GUIDE!!.productIdentifier, currentObjectContentTypeForComments, objectId, commentTextView!!.text.toString(), authorId, null)).enqueue(createCommentCallback)
            }
        }
    }

    /**
     * Observes the view model's blocklist only when a current user exists. Each emission goes to
     * setBlocklistInfo. Because the activity is the lifecycle owner, updates are delivered only
     * while the activity is started.
     */
    private fun bindBlocklistInfo() {
        GlobalsUtil.CURRENT_USER?.let {
            val liveData = blocklistViewModel.blocklistInfo
            liveData.observe(this) { info -> setBlocklistInfo(info!!) }
        }
    }

    /**
     * Deploys the keyboard (brings up the keyboard), and moves the cursor into the comments text field.
     */
    private fun deployKeyboard() {
        // Focus and showSoftInput run 300 ms later on the view's queue rather than at once.
        // Focusing fires the focus listener set in onCreate, so a logged-out user is shown the
        // login prompt.
        commentTextView!!.postDelayed({
            commentTextView!!.requestFocusFromTouch()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(commentTextView, 0)
        }, 300)
    }

    /**
     * The object the like button, LikeUtil and the likes cache work on: the album photo when no
     * card was passed, the embedded Photo for photo posts, and otherwise the card itself.
     */
    private val currentObject: Any?
        get() = if (feedCard == null) {
            albumPhoto
        } else if (FeedUtil.isPhotoPost(feedCard)) {
            (feedCard as Post).photo
        } else {
            feedCard
        }

    /**
     * Used to tag who-liked results and for the SESSION check in isUserPostingDisabled. For the
     * same objects where this getter gives PHOTO, the comment getters give ALBUM_PHOTO.
     */
    private val currentObjectContentType: NaturalKey.ContentType
        get() = if (feedCard == null) {
            NaturalKey.ContentType.PHOTO
        } else if (FeedUtil.isPhotoPost(feedCard)) {
            NaturalKey.ContentType.PHOTO
        } else {
            NaturalKey.getContentTypeForObject(feedCard)
        }

    /**
     * Content type used when reading and writing comments: album photos and photo posts
     * are commented on as album photos, other cards by their own type.
     */
    private val currentObjectContentTypeForComments: NaturalKey.ContentType
        get() = if (feedCard == null) {
            NaturalKey.ContentType.ALBUM_PHOTO
        } else if (FeedUtil.isPhotoPost(feedCard)) {
            NaturalKey.ContentType.ALBUM_PHOTO
        } else {
            NaturalKey.getContentTypeForObject(feedCard)
        }

    /**
     * The string sent with the loadComments and loadUserLikes requests. It covers the same three
     * cases as currentObjectContentTypeForComments, with album photos mapped through
     * sContentTypeMap.
     */
    private val currentObjectContentTypeString: String?
        get() = if (feedCard == null) {
            NaturalKey.sContentTypeMap[NaturalKey.ContentType.ALBUM_PHOTO]
        } else if (FeedUtil.isPhotoPost(feedCard)) {
            NaturalKey.sContentTypeMap[NaturalKey.ContentType.ALBUM_PHOTO]
        } else {
            NaturalKey.getContentTypeStringForObject(feedCard)
        }

    private val currentObjectLikeCount: Int
        get() {
            when {
                currentObject != null -> when {
                    currentObject is Posting -> (currentObject as Posting).likeCount
                    currentObject is Photo -> (currentObject as Photo).likeCount
                    currentObject is AlbumPhoto -> (currentObject as AlbumPhoto).likeCount
                }
            }
            return -1
        }

    /**
     * Get post ID of feedCard. Check if it's a photo card, which will then ostensibly be a comment on the photo, not a comment
     * on the postingId
     *
     * @return the ID of the feedcard
     */
    private val currentPostId: Int
        get() = when {
            // Cards that are not Postings give -1, and addComment treats -1 as nothing to post to.
            // Example: a photo post with posting id 7 and photo id 42 gives 42.
            feedCard != null -> when {
                feedCard is Posting -> if (FeedUtil.isPhotoPost(feedCard)) (feedCard as Post).photo.id else (feedCard as Posting).id
                else -> -1
            }
            albumPhoto != null -> albumPhoto!!.id
            else -> -1
        }

    /**
     * Runs on every onResume. The button is hidden first so the temporary label is never seen.
     */
    private fun initializePostLikeButton() {
        postLikeButton!!.visibility = View.INVISIBLE
        // The longer string is chosen by character count. Example: with LIKED at 5 characters and
        // LIKE at 4, the button is measured with LIKED.
        postLikeButton!!.text = getString(if (getString(R.string.LIKED).length > getString(R.string.LIKE).length) R.string.LIKED else R.string.LIKE)
        postLikeButton!!.post {
            // Set the button's minimum width to the width of the longer label (to prevent the shorter one from shrinking it), then
            // show the button again.
            postLikeButton!!.minimumWidth = postLikeButton!!.width
            updatePostLikeButton()
            postLikeButton!!.visibility = View.VISIBLE
        }
    }

    /**
     * For session objects with a loaded guide, the session rule decides. Every other case falls
     * back to the general interact setting. The value is recomputed on each read, and it is read
     * in onCreate, onResume and after a comment login.
     */
    private val isUserPostingDisabled: Boolean
        get() {
            if (currentObjectContentType == NaturalKey.ContentType.SESSION) {
                val guide = GlobalsUtil.GUIDE
                if (guide != null) {
                    return FeedUtil.isSessionUserPostingDisabled(this, guide, currentPostId)
                }
            }
            return FeedUtil.isInteractPostingDisabled()
        }

    /**
     * Called from onResume, and only for the COMMENT and ALBUM_PHOTO comment types. The overlay
     * shown here is hidden by getCommentsCallback.
     */
    private fun loadComments() {
        if (shouldUpdateComments()) {
            loadingOverlayComments!!.visibility = View.VISIBLE
            feedApi!!.getComments(GlobalsUtil.GUIDE!!.productIdentifier, currentObjectContentTypeString, currentPostId).enqueue(getCommentsCallback)
        }
    }

    /**
     * Fetches the likers when the cache entry is stale, with the session and guide values falling
     * back to empty strings. Otherwise it shows the cached list for currentObject. It is also
     * called from onEvent when there is no current user.
     */
    private fun loadUserLikes() {
        if (shouldUpdateUserLikes()) {
            likeApi!!.getWhoLikedObject(
                if (BaseSessionState.getInstance().data != null) BaseSessionState.getInstance().data else ""
                , if (GlobalsUtil.GUIDE != null) GlobalsUtil.GUIDE!!.productIdentifier else ""
                , currentObjectContentTypeString, currentPostId).enqueue(getWhoLikedCallback)
        } else {
            setUserLikes(whoLikedCache!!.getWhoHasLiked(currentObject))
        }
    }

    /**
     * Runs on every focus gain of the comment field. Only logged-out users who are not gated SSO
     * clients get the prompt. Log in starts AuthActivity with LOGIN_REQUEST_CODE_COMMENT. Cancel
     * drops focus and hides the keyboard, so the prompt only returns when the field regains focus.
     */
    private fun onCommentFocus() {
        if (!AccountUtil.isGatedSSOClient() && !BaseSessionState.getInstance().isUserLoggedIn) {
            val messageResId = R.string.LOGIN_TO_COMMENT_POST
            AlertDialog.Builder(this)
                    .setMessage(resources.getString(messageResId))
                    .setPositiveButton(R.string.LOG_IN) { dialog: DialogInterface?, which: Int ->
                        AuthActivity.startForResult(this@PostDetailActivity, LOGIN_REQUEST_CODE_COMMENT, AuthRoute.AuthLanding)
                    }
                    .setNegativeButton(R.string.CANCEL) { dialog: DialogInterface?, which: Int ->
                        commentTextView!!.clearFocus()
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(commentTextView!!.windowToken, 0)
                    }
                    .show()
        }
    }

    /**
     * Applies one state to the like button, comment field and send icon together: enabled, or
     * blocked at half opacity. The field's text becomes the not-allowed message when blocked and
     * is emptied otherwise. Example: isEnabled true, but blockedByList contains the Post author's
     * id, still gives the blocked state.
     */
    private fun setActionsEnabled(isEnabled: Boolean) {
        // Actions are disabled when not enabled, or when the post's author is blocking the current user
        var isBlocked = !isEnabled
        // Only Post authors are checked here. Album photo authors are checked in setBlockedByList.
        if (isEnabled && !blockedByList!!.isEmpty()) {
            if (feedCard != null && feedCard is Post && blockedByList!!.contains((feedCard as Post).author.id)) {
                isBlocked = true
            }
        }
        postLikeButton!!.isEnabled = !isBlocked
        postLikeButton!!.alpha = if (isBlocked) 0.5f else 1f
        commentTextView!!.isEnabled = !isBlocked
        commentTextView!!.setText(if (isBlocked) applicationContext.getString(R.string.NOT_ALLOWED_TO_TAKE_THIS_ACTION) else "")
        commentTextView!!.alpha = if (isBlocked) 0.5f else 1f
        postCommentSubmitIconView!!.isEnabled = !isBlocked
        // The send icon takes the secondary tint when blocked and the primary tint otherwise.
        postCommentSubmitIconView!!.setImageDrawable(DrawableUtil.tintColorInt(applicationContext, R.drawable.ic_footer_send, if (isBlocked) footerIconSecondary else footerIconPrimary))
    }

    /**
     * Stores the ids of users who are blocking the current user, and disables actions if the author is one of them.
     * @param blockedUserIdList
     */
    private fun setBlockedByList(blockedUserIdList: List<Int>?) {
        blockedByList = blockedUserIdList
        if (blockedUserIdList == null || blockedUserIdList.isEmpty()) {
            return
        }
        //If this feed card was posted by a user who is blocking the current user, then disable posting actions
        if (feedCard != null && feedCard is Post && blockedUserIdList.contains((feedCard as Post).author.id)) {
            setActionsEnabled(false)
            return
        }
        // Album photos are checked here because setActionsEnabled itself only looks at Post
        // authors.
        if (albumPhoto != null && blockedUserIdList.contains(albumPhoto!!.author.id)) {
            setActionsEnabled(false)
        }
    }

    /**
     * Given a list of ids to block/hide, filter out the ones which the current user has blocked.
     * @param blockedUserIdList
     */
    private fun setBlockingList(blockedUserIdList: List<Int>?) {
        // Refilters the comments already in the adapter. Comments fetched later are filtered in
        // getCommentsCallback, using the list stored here.
        blockingList = blockedUserIdList
        if (commentsAdapter != null) {
            commentsAdapter!!.filterBlocklist(blockedUserIdList)
        }
    }

    /**
     * @param info the recent result from the BlocklistViewModel
     */
    private fun setBlocklistInfo(info: BlocklistInfo) {
        blocklistInfo = info
        if (commentsAdapter != null) {
            commentsAdapter!!.setBlocklistInfo(info)
        }
        // Runs before blockedByList is replaced, so the author check inside setActionsEnabled uses
        // the previous list. setBlockedByList then disables the actions if the new list contains
        // the author.
        setActionsEnabled(!info.isCurrentUserBanned())
        setBlockingList(info.listOfBlockedUserIds)
        setBlockedByList(info.listOfUserIdsBlockingCurrentUser)
    }

    /**
     * Given a list of users who like this object, sets the icons in the view
     * @param whoLiked
     */
    private fun setUserLikes(whoLiked: WhoLiked?) {
        this.whoLiked = whoLiked
        val likeCount = currentObjectLikeCount
        //add anonymous users to list to match amount
        if (this.whoLiked != null && this.whoLiked!!.userList != null && this.whoLiked!!.count < likeCount) {
            while (this.whoLiked!!.userList.size < likeCount) {
                // Placeholders carry the legacy id "unknown", which userLikesClickListener ignores
                // when they are tapped.
                val attendee = Attendee()
                attendee.setLegacyUserId("unknown")
                this.whoLiked!!.userList.add(attendee)
            }
        }

        // Posted to the view so its width is read later rather than now, when it may not be laid
        // out yet. The likers are sorted by FeedUtil before the adapter gets them.
        userLikesRecyclerView!!.post {
            val sortedUsers = FeedUtil.getSortedWhoLikedList(applicationContext, this@PostDetailActivity.whoLiked)
            userLikesAdapter!!.set(sortedUsers, userLikesRecyclerView!!.width)
        }
    }

    /**
     * A fetch is needed when either cache's last update for this id is older than
     * SESSION_COMMENT_UPDATE_INTERVAL_MS, and always for album photos. Example: an update 90 000
     * ms ago exceeds the 60 000 ms interval and triggers a fetch; one 30 000 ms ago does not,
     * unless an album photo is shown.
     */
    private fun shouldUpdateComments(): Boolean {
        if (feedSessionDiscussionCache != null && System.currentTimeMillis() - feedSessionDiscussionCache!!.getLastTimeCommentsUpdated(currentPostId) > SESSION_COMMENT_UPDATE_INTERVAL_MS) {
            return true
        }
        if (feedCache != null && System.currentTimeMillis() - feedCache!!.getLastTimeCommentsUpdated(currentPostId) > SESSION_COMMENT_UPDATE_INTERVAL_MS) {
            return true
        }
        return albumPhoto != null
    }

    private fun shouldUpdateUserLikes(): Boolean {
        // The entry is stale once 60 000 ms have passed since the last check for this id.
        // whoLikedCache is created in onCreate before any caller runs.
        if (whoLikedCache != null && System.currentTimeMillis() - whoLikedCache!!.getLastTimeChecked(currentPostId) > POST_LIKE_UPDATE_INTERVAL_MS) {
            return true
        }
        return false
    }

    private fun updateCommentCount(comCount: Int) {
        // Zero shows the plain COMMENTS label. Any other count uses the plural resource with the
        // count as its argument; for example, 3 selects the quantity for 3 and formats 3 into it.
        postCommentCountView!!.text = if (comCount == 0) getString(R.string.COMMENTS)
        else resources.getQuantityString(R.plurals.COMMENTS, comCount, comCount)
    }

    private fun updatePostLikeButton() {
        // The liked state comes from LikeUtil for currentObject on each call, not from a stored
        // flag.
        updatePostLikeButton(LikeUtil.isLiked(applicationContext, currentObject))
    }

    private fun verifyLoggedIn(): Boolean {
        // Uses the same gate as onCommentFocus, but returns the result to the caller. Cancel only
        // closes the dialog. It always returns true for gated SSO clients, whatever the session
        // state.
        if (!AccountUtil.isGatedSSOClient() && !BaseSessionState.getInstance().isUserLoggedIn) {
            AlertDialog.Builder(this)
                    .setMessage(resources.getString(R.string.LOGIN_TO_COMMENT_POST))
                    .setPositiveButton(R.string.LOG_IN) { dialog: DialogInterface?, which: Int ->
                        AuthActivity.startForResult(this@PostDetailActivity, LOGIN_REQUEST_CODE_COMMENT, AuthRoute.AuthLanding)
                    }
                    .setNegativeButton(R.string.CANCEL, null)
                    .show()
            return false
        } else {
            return true
        }
    }

    /**
     * After a comment login, it refreshes the like state and opens the keyboard unless posting is
     * disabled. Code 11 reports feedCard as a photo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                LOGIN_REQUEST_CODE_COMMENT -> {
                    updatePostLikeButton()
                    if (!isUserPostingDisabled) {
                        deployKeyboard()
                    }
                }
                11 -> PhotoUtil.reportPhoto(this, feedCard)
                // Code 12 runs the photo report for photo posts and the post report otherwise.
                // The post report casts feedCard to Post and will throw if it is not one.
                12 -> {
                    if (FeedUtil.isPhotoPost(feedCard)) {
                        PhotoUtil.reportPhoto(this, feedCard)
                    } else {
                        FeedUtil.reportPost(this, feedCard as Post)
                    }
                }
            }
        }
        // super is called after the local handling, for every result code.
        super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        blocklistViewModel = ViewModelProvider(this).get(BlocklistViewModel::class.java)
        // Custom theme
        if (currentTheme != null) {
            // Theme values are stored as boxed numbers, so each one is cast through Number.
            // Without a theme, the colour resources are used instead.
            footerIconPrimary = (currentTheme[ThemeColor.FOOTER_ICON_PRIMARY] as Number).toInt()
            footerIconSecondary = (currentTheme[ThemeColor.FOOTER_ICON_SECONDARY] as Number).toInt()
            navbarIconPrimary = (currentTheme[ThemeColor.NAVBAR_ICON_PRIMARY] as Number).toInt()
            footerTextMain = (currentTheme[ThemeColor.FOOTER_TEXT_MAIN] as Number).toInt()
            footerBgd = (currentTheme[ThemeColor.FOOTER_BGD] as Number).toInt()
            appBgd = (currentTheme[ThemeColor.APP_BGD] as Number).toInt()
        } else {
            footerIconPrimary = ContextCompat.getColor(this, R.color.footer_icon_primary)
            footerIconSecondary = ContextCompat.getColor(this, R.color.footer_icon_secondary)
            navbarIconPrimary = ContextCompat.getColor(this, R.color.navbar_icon_primary)
            footerTextMain = ContextCompat.getColor(this, R.color.footer_text_main)
            footerBgd = ContextCompat.getColor(this, R.color.footer_bgd)
            appBgd = ContextCompat.getColor(this, R.color.app_bgd)
        }
        setContentView(R.layout.post_details)
        val extras = intent.extras

        // Init views
        addCommentContainer = findViewById(R.id.addCommentContainer)
        // Every view used later with !! is looked up here, right after setContentView.
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        scrollView = findViewById(R.id.postDetailsScrollView)
        circularAvatar = findViewById(R.id.postDetailCircularAvatar)
        adminAvatar = findViewById(R.id.postDetailAvatar)
        titleView = findViewById(R.id.postDetailTitle)
        subtitleView = findViewById(R.id.postDetailSubtitle)
        postTimeStampView = findViewById(R.id.postDetailTime)
        postLikeButton = findViewById<View>(R.id.postDetailLikeButton) as ComponentButton
        commentTextView = findViewById<View>(R.id.postDetailCommentText) as EditText
        postCommentSubmitIconView = findViewById<View>(R.id.postDetailSendIcon) as ImageView
        userLikesRecyclerView = findViewById<View>(R.id.postDetailLikesRecyclerView) as RecyclerView
        postCommentCountView = findViewById<View>(R.id.postDetailCommentCountText) as TextView
        loadingOverlayComments = findViewById(R.id.loadingOverlayPostDetailComments)
        commentsRecyclerView = findViewById<View>(R.id.post_comments_recycler_view) as RecyclerView
        postCommentIconView = findViewById<View>(R.id.postDetailCommentIcon) as ImageView
        characterCount = findViewById<View>(R.id.postDetailTextCount) as TextView
        postImageView = findViewById(R.id.feedCardImage)
        authorRow = findViewById(R.id.postDetailAuthorRow)

        // Get comments
        findViewById<View>(R.id.postDetails).setBackgroundColor(appBgd)
        // Starts empty, so an album photo or an unmatched card type begins with no comments until
        // loadComments fills them.
        var comments: List<Comment?> = ArrayList()
        var showKeyboardAndLoginDialog = false
        if (extras != null) {
            // Both extras are read. When a card is present, the album photo is secondary
            // everywhere else.
            feedCard = extras.getParcelable(KEY_FEED_CARD)
            albumPhoto = extras.getParcelable(KEY_ALBUM_PHOTO)
            if (feedCard != null) {
                if (feedCard is Post) {
                    val post = feedCard as Post
                    comments = post.comments
                    // Tapping the author row opens the post author's public profile.
                    authorRow!!.setOnClickListener { publicProfileLauncher!!.start(it.context, post.author) }
                } else if (feedCard is AdminPost) {
                    val adminPost = feedCard as AdminPost
                    comments = adminPost.comments
                } else if (feedCard is Sponsor) {
                    val sponsor = feedCard as Sponsor
                    comments = sponsor.comments
                } else if (feedCard is LeaderboardSnapshot) {
                    val snapshot = feedCard as LeaderboardSnapshot
                    comments = snapshot.comments
                }
            } else if (albumPhoto != null) {
                if (albumPhoto!!.author != null) {
                    authorRow!!.setOnClickListener {
                        publicProfileLauncher!!.start(it.context, albumPhoto!!.author)
                    }
                }
            }
            // The posting flag asks for the keyboard once setup is done. The session id is stored
            // globally, defaulting to -1, and decides below whether a session discussion cache is
            // created.
            showKeyboardAndLoginDialog = extras.getBoolean(KEY_IS_POSTING_COMMENT)
            GlobalsUtil.CURRENT_SESSION_ID = extras.getLong(KEY_SESSION_ID, -1)
        }

        // Set listeners
        toolbar?.let {
            setSupportActionBar(it)
            toolbar!!.setNavigationContentDescription(R.string.BACK)
        }
        // GUIDE is dereferenced with !! here, so it must be set before this activity starts.
        feedCache = FeedCache(applicationContext, GlobalsUtil.GUIDE!!.productIdentifier)
        if (GlobalsUtil.CURRENT_SESSION_ID != -1L) {
            feedSessionDiscussionCache = FeedSessionDiscussionCache(this, GlobalsUtil.GUIDE!!.productIdentifier, GlobalsUtil.CURRENT_SESSION_ID)
        }
        val heartIconDrawable = DrawableUtil.createVectorDrawable(this, R.drawable.ic_heart_24)
        postLikeButton!!.setCompoundDrawablesWithIntrinsicBounds(heartIconDrawable, null, null, null)
        // Liking always acts on currentObject. The last argument tells LikeUtil whether an album
        // photo is shown.
        postLikeButton!!.setOnClickListener { v: View? -> LikeUtil.like(v, currentObject, null, null, albumPhoto != null) }
        whoLikedCache = WhoLikedCache(this, if (GlobalsUtil.GUIDE == null) null else GlobalsUtil.GUIDE!!.productIdentifier)
        // A horizontal row that never scrolls, so avatars beyond its width cannot be reached. The
        // adapter is given that width in set, add and remove. Predictive animations are turned on
        // for UserAvatarWhoLikedAnimator.
        userLikesRecyclerView!!.layoutManager = object : LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun supportsPredictiveItemAnimations(): Boolean {
                return true
            }
        }
        // An overshoot tension of 1.0, with every animation kind (add, remove, move and change)
        // lasting 500 ms.
        val interpolator = OvershootInterpolator(POST_LIKE_ANIMATION_OVERSHOOT_TENSION)
        userLikesRecyclerView!!.itemAnimator = UserAvatarWhoLikedAnimator(this, interpolator)
        userLikesRecyclerView!!.itemAnimator!!.addDuration = POST_LIKE_ANIMATION_DURATION_MS.toLong()
        userLikesRecyclerView!!.itemAnimator!!.removeDuration = POST_LIKE_ANIMATION_DURATION_MS.toLong()
        userLikesRecyclerView!!.itemAnimator!!.moveDuration = POST_LIKE_ANIMATION_DURATION_MS.toLong()
        userLikesRecyclerView!!.itemAnimator!!.changeDuration = POST_LIKE_ANIMATION_DURATION_MS.toLong()
        userLikesAdapter = UserAvatarRecyclerViewAdapter(this, userLikesClickListener)
        userLikesRecyclerView!!.adapter = userLikesAdapter
        feedApi = RetrofitProvider.newBuilderApi(FeedApi::class.java)
        likeApi = RetrofitProvider.newBuilderApi(LikeApi::class.java)
        commentsRecyclerView!!.layoutManager = LinearLayoutManager(this)
        commentsAdapter = CommentsAdapter(PublicProfileLauncher.OnUserClickedCallback { user ->
            publicProfileLauncher!!.start(this, user!!)
        })
        commentsAdapter!!.setCommentsListener(commentsListener)
        // Shows the comments that came with the intent at once. onResume may replace them after a
        // fetch.
        commentsAdapter!!.setAllItems(comments)

        // Prep adapters
        val isUserPostingDisabled = isUserPostingDisabled
        // With posting disabled and no comments, the whole comment section is hidden. With
        // comments, the list stays visible but the input row is hidden. The comments adapter is
        // only attached in this visible case.
        if (isUserPostingDisabled && comments.isEmpty()) {
            commentsRecyclerView!!.visibility = View.GONE
            postCommentCountView!!.visibility = View.GONE
            addCommentContainer!!.visibility = View.GONE
            characterCount!!.visibility = View.GONE
        } else {
            commentsRecyclerView!!.visibility = View.VISIBLE
            postCommentCountView!!.visibility = View.VISIBLE
            commentsRecyclerView!!.adapter = commentsAdapter
            // Tapping the comment icon calls addComment directly, with no verifyLoggedIn check.
            postCommentIconView!!.setOnClickListener { addComment() }
            characterCount!!.setTextColor(ColorUtil.adjustAlpha(footerTextMain, 0.4f))
            // 255 is the limit shown to the user before anything is typed.
            characterCount!!.text = String.format("%s characters remaining", 255)
            characterCount!!.setBackgroundColor(footerBgd)
            if (isUserPostingDisabled) {
                addCommentContainer!!.visibility = View.GONE
                characterCount!!.visibility = View.GONE
                commentTextView!!.visibility = View.GONE
                postCommentSubmitIconView!!.visibility = View.GONE
            } else {
                addCommentContainer!!.visibility = View.VISIBLE
                characterCount!!.visibility = View.VISIBLE
                commentTextView!!.visibility = View.VISIBLE
                postCommentSubmitIconView!!.visibility = View.VISIBLE
                val headerBgdStripped = ColorUtil.stripAlpha(footerBgd)
                addCommentContainer!!.setBackgroundColor(headerBgdStripped)
                commentTextView!!.setHintTextColor(ColorUtil.adjustAlpha(footerTextMain, 0.4f))
                commentTextView!!.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    if (hasFocus) {
                        // The login prompt is shown on focus, before the user has typed anything.
                        onCommentFocus()
                    }
                }
                commentTextView!!.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Example: 40 characters typed shows 215 remaining.
                        val remaining = 255 - s.length
                        characterCount!!.text = String.format("%s characters remaining", remaining)
                    }

                    override fun afterTextChanged(s: Editable) {
                        // The primary tint marks text that FeedUtil accepts as valid; anything
                        // else gets the secondary tint.
                        postCommentSubmitIconView!!.setImageDrawable(DrawableUtil.tintColorInt(applicationContext, R.drawable.ic_footer_send,
                                if (FeedUtil.isValidInputText(s.toString())) footerIconPrimary else footerIconSecondary))
                    }
                })
                // Starts with the secondary tint, matching an empty field, until text is typed.
                postCommentSubmitIconView!!.setImageDrawable(DrawableUtil.tintColorInt(applicationContext, R.drawable.ic_footer_send, footerIconSecondary))
                // Unlike the comment icon, the send icon requires login and shows the prompt when
                // it is missing.
                postCommentSubmitIconView!!.setOnClickListener {
                    if (verifyLoggedIn()) {
                        addComment()
                    }
                }
            }
        }

        // Copy option, opened by a long press on the post
        val copyList: MutableList<String> = ArrayList()
        // The copy list holds a single entry, which copySpinnerLister compares against the same
        // COPY string.
        val copy = applicationContext.getString(R.string.COPY)
        copyList.add(copy)
        copySpinner = ComponentSpinner(this, ComponentSpinner.SpinnerMode.DIALOG, copyList)
        copySpinner!!.setOnItemSelectedListener(copySpinnerLister, true)

        // Done setting up UI
        if (showKeyboardAndLoginDialog && !this.isUserPostingDisabled && verifyLoggedIn()) {
            deployKeyboard()
        }

        // A long press on the post opens the copy spinner and consumes the press.
        findViewById<View>(R.id.postContainer).setOnLongClickListener {
            copySpinner!!.performClick()
            true
        }

        if (feedCard is Sponsor) {
            // Sponsor images get a fixed aspect ratio of 1.44.
            postImageView!!.setAspectRatio(SPONSOR_ASPECT_RATIO)
        }

        // Theme
        val backIconDrawable = DrawableUtil.tintColorInt(this, R.drawable.ic_arrowback_24, navbarIconPrimary)
        val overflowDrawable = DrawableUtil.tintColorInt(this, R.drawable.ic_actionbar_overflow, navbarIconPrimary)
        // Both toolbar icons are tinted with the navbar colour resolved at the start of onCreate.
        ActionBarUtil.setBackButtonIcon(toolbar!!, backIconDrawable)
        ActionBarUtil.setOverflowIcon(toolbar!!, overflowDrawable)

        // Runs last, after the views and adapters that setBlocklistInfo touches are set up.
        bindBlocklistInfo()
    }

    /**
     * A Post written by the current user gets Delete post; any other Post gets Report post. An
     * album photo with a URL gets Delete photo when the current user is its author, and Report
     * photo otherwise, including when it has no author. Other cards add no item of their own. The
     * avatar menu is added whenever login is enabled.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        if (feedCard != null && feedCard is Post) {
            val post = feedCard as Post
            if (GlobalsUtil.CURRENT_USER != null && post.author != null && GlobalsUtil.CURRENT_USER == post.author) {
                val menuItem = menu.add(Menu.NONE, R.id.feed_card_delete, Menu.NONE, R.string.DELETE_POST)
                MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_NEVER)
            } else {
                val menuItem = menu.add(Menu.NONE, R.id.feed_card_report, Menu.NONE, R.string.REPORT_POST)
                MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_NEVER)
            }
        } else if (albumPhoto != null && !TextUtils.isEmpty(albumPhoto!!.url)) {
            if (!TextUtils.isEmpty((albumPhoto)!!.url)) {
                if ((albumPhoto)!!.author != null) {
                    if (AccountUtil.isCurrentUser(this, (albumPhoto)!!.author)) {
                        val deletePhoto = menu.add(Menu.NONE, R.id.photo_delete, Menu.NONE, R.string.DELETE_PHOTO)
                        MenuItemCompat.setShowAsAction(deletePhoto, MenuItem.SHOW_AS_ACTION_NEVER)
                    } else {
                        val reportPhoto = menu.add(Menu.NONE, R.id.photo_report, Menu.NONE, R.string.REPORT_PHOTO)
                        MenuItemCompat.setShowAsAction(reportPhoto, MenuItem.SHOW_AS_ACTION_NEVER)
                    }
                } else {
                    val reportPhoto = menu.add(Menu.NONE, R.id.photo_report, Menu.NONE, R.string.REPORT_PHOTO)
                    MenuItemCompat.setShowAsAction(reportPhoto, MenuItem.SHOW_AS_ACTION_NEVER)
                }
            } else {
                val reportPhoto = menu.add(Menu.NONE, R.id.photo_report, Menu.NONE, R.string.REPORT_PHOTO)
                MenuItemCompat.setShowAsAction(reportPhoto, MenuItem.SHOW_AS_ACTION_NEVER)
            }
        }

        if (Build.isLoginEnabled(applicationContext)) {
            menuInflater.inflate(R.menu.avatar_menu, menu)
        }
        return true
    }

    /**
     * Delivered on the main thread, and only between onResume, which registers this activity, and
     * onPause, which unregisters it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedEvent) {
        val feedEventCopy = event
        when (feedEventCopy.eventType) {
            // With a current user, the change is applied to the avatar row directly, inserting
            // that user at position 0 on a like. Without one, the list is reloaded. The button
            // label follows the event either way.
            FeedEvent.EventType.LIKED, FeedEvent.EventType.UNLIKED -> {

                if (GlobalsUtil.CURRENT_USER != null) {
                    if (feedEventCopy.eventType == FeedEvent.EventType.LIKED) {
                        userLikesAdapter!!.add(GlobalsUtil.CURRENT_USER, userLikesRecyclerView!!.width, 0)
                    } else {
                        userLikesAdapter!!.remove(GlobalsUtil.CURRENT_USER, userLikesRecyclerView!!.width)
                    }
                } else {
                    loadUserLikes()
                }
                updatePostLikeButton(feedEventCopy.eventType == FeedEvent.EventType.LIKED)
            }
            FeedEvent.EventType.DELETED -> if (feedEventCopy.feedItem != null && feedEventCopy.feedItem is Comment) {
                // A deleted comment is removed from the adapter, the card is rewritten to the feed
                // cache and the count is recomputed. UPDATED_POST is then posted so other screens
                // refresh.
                commentsAdapter!!.removeItem(feedEventCopy.feedItem as Comment)
                feedCache!!.write(feedCard)
                updateCommentCount(commentsAdapter!!.itemCount)
                feedCache!!.updateLastTimeChecked()
                EventBus.getDefault().post(FeedEvent(feedCard, FeedEvent.EventType.UPDATED_POST))
            } else {
                //Delete photo, and then go to feed.

                //If it's from a post, tell the photo grid to remove the photo.
                if ((feedEventCopy.feedItem as Post).photo != null) {
                    // Any other deletion is treated as the post itself. A photo post first posts a
                    // PhotoEvent carrying its photo and album ids, then the screen closes.
                    EventBus.getDefault().post(PhotoEvent((feedEventCopy.feedItem as Post).photo.id, (feedEventCopy.feedItem as Post).photo.albumId, PhotoEvent.EventType.DELETED))
                }
                finish()
            }

            else -> {}
        }
    }

    /**
     * Report and delete act only on Post cards, sending photo posts to PhotoUtil and the rest to
     * FeedUtil. The photo items act on the album photo. When neither a card nor a photo is set, no
     * item is handled and true is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = true
        if (this.feedCard != null || this.albumPhoto != null) {
            when (item.itemId) {
                R.id.feed_card_report ->
                    if (this.feedCard is Post) {
                        if (FeedUtil.isPhotoPost(this.feedCard)) {
                            PhotoUtil.reportPhoto(this, this.feedCard)
                        } else {
                            FeedUtil.reportPost(this, this.feedCard as Post)
                        }
                    }

                R.id.feed_card_delete ->
                    if (this.feedCard is Post) {
                        if (FeedUtil.isPhotoPost(this.feedCard)) {
                            PhotoUtil.deletePhoto(this, this.feedCard, false)
                        } else {
                            FeedUtil.deletePost(this, this.feedCard as Post)
                        }
                    }

                R.id.photo_delete ->
                    this.albumPhoto?.let {
                        PhotoUtil.deletePhoto(this, it, false)
                    }

                R.id.photo_report ->
                    this.albumPhoto?.let {
                        PhotoUtil.reportPhoto(this, it)
                    }

                android.R.id.home -> {
                    // The toolbar's up arrow closes the screen.
                    finish()
                }

                else -> {
                    handled = super.onOptionsItemSelected(item)
                }
            }
        }

        return handled
    }

    override fun onPause() {
        // Unregisters EventBus and the result observer, both registered in onResume. Clearing the
        // global session id does not affect the session discussion cache created in onCreate,
        // which keeps the id it was given.
        EventBus.getDefault().unregister(this)
        activityObservable.unregister(activityObserver)
        GlobalsUtil.CURRENT_SESSION_ID = -1L
        super.onPause()
    }

    override fun onResume() {
        // The observer is registered before super.onResume, which pairs with its removal in
        // onPause.
        activityObservable.register(activityObserver)
        super.onResume()

        // Set the comment avatar
        if (!isUserPostingDisabled) {
            if (GlobalsUtil.CURRENT_USER != null) {
                ActionBarUtil.setAvatarThumbnail(applicationContext, postCommentIconView, GlobalsUtil.CURRENT_USER!!.avatar, GlobalsUtil.CURRENT_USER!!.firstName, false)
            } else {
                postCommentIconView!!.setImageDrawable(DrawableUtil.tintColorInt(applicationContext, R.drawable.ic_chat_24, footerIconSecondary))
            }
        }

        // Return if no card
        if (feedCard == null && albumPhoto == null) {
            return
        }

        // Set title
        var avatarUrl = ""
        // These stay empty for card types that do not fill them. Only Sponsor sets actionUrl and
        // avatarUrl.
        var imageUrl: String? = ""
        var actionUrl = ""
        var commentCount = 0
        when {
            feedCard != null && feedCard is Posting -> {
                // The count starts from the card's own comments. An album photo starts at 0 until
                // a fetch updates it.
                commentCount = (feedCard as Posting).comments.size
                when (feedCard) {
                    is Post -> {
                        val post = feedCard as Post
                        if (post.photo != null && !TextUtils.isEmpty(post.photo.url)) {
                            imageUrl = (feedCard as Post).photo.image.largeUrl
                        }
                        if (post.author != null) {
                            adminAvatar!!.visibility = View.GONE
                            circularAvatar!!.visibility = View.VISIBLE
                            ActionBarUtil.setAvatarThumbnail(applicationContext, circularAvatar, post.author.avatar, post.author.firstName, false)
                            titleView!!.text = post.author.getName(applicationContext)
                            FeedViewHelper.setAppProfileText(post.author.appProfile, subtitleView)
                        }
                        postTimeStampView!!.setDate(post.createdAt)
                    }
                    is AdminPost -> {
                        val adminPost = feedCard as AdminPost
                        circularAvatar!!.visibility = View.GONE
                        adminAvatar!!.visibility = View.VISIBLE
                        if (GlobalsUtil.GUIDE != null) {
                            adminAvatar!!.setGuide(GlobalsUtil.GUIDE)
                        }
                        if (!TextUtils.isEmpty(adminPost.title)) {
                            titleView!!.text = adminPost.title
                        }
                        subtitleView!!.visibility = View.GONE
                        postTimeStampView!!.setDate(adminPost.scheduledSendTime)
                    }
                    is Sponsor -> {
                        val sponsor = feedCard as Sponsor
                        imageUrl = sponsor.imageUrl
                        actionUrl = sponsor.url
                        avatarUrl = sponsor.title
                        titleView!!.text = sponsor.name
                        subtitleView!!.text = resources.getString(R.string.SPONSORED)
                        subtitleView!!.visibility = View.VISIBLE
                        adminAvatar!!.visibility = View.GONE
                        circularAvatar!!.visibility = View.VISIBLE
                        ViewUtils.setImage(null, circularAvatar, sponsor.logoUrl, true, false, CircleTransformation())
                    }
                    is LeaderboardSnapshot -> {
                        val snapshot = feedCard as LeaderboardSnapshot
                        adminAvatar!!.visibility = View.GONE
                        circularAvatar!!.visibility = View.GONE
                        FeedViewHelper.setLeaderboardContent(findViewById(R.id.leaderboardContainer), snapshot)
                        // The score is treated as seconds and multiplied by 1000 for the
                        // millisecond comparison; for example, a score of 60 becomes 60 000 ms.
                        val scoredAt = (feedCard as LeaderboardSnapshot).score.toLong() * 1000
                        val displayTime: String
                        // Within JUST_NOW_THRESHOLD (900 000 ms) of now the label reads JUST_NOW,
                        // otherwise a relative time span. Example: 10 minutes ago shows JUST_NOW,
                        // and 20 minutes ago shows a relative string.
                        if (System.currentTimeMillis() - scoredAt < JUST_NOW_THRESHOLD) {
                            displayTime = applicationContext.getString(R.string.JUST_NOW)
                        } else {
                            displayTime = DateUtils.getRelativeTimeSpanString(scoredAt).toString()
                        }
                        postTimeStampView!!.text = displayTime
                    }
                }
            }
            albumPhoto != null -> {
                imageUrl = albumPhoto!!.large
                adminAvatar!!.visibility = View.GONE
                circularAvatar!!.visibility = View.VISIBLE
                // Prefers the author's avatar and first name. It falls back to the photo's own
                // userAvatar and username when there is no author or the field is empty. The title
                // always uses username.
                val avatarUrlOrLegacyUrl = if ((albumPhoto)!!.author != null) {
                    if (!TextUtils.isEmpty((albumPhoto)!!.author!!.avatar)) {
                        (albumPhoto)!!.author!!.avatar
                    } else {
                        (albumPhoto)!!.userAvatar
                    }
                } else {
                    (albumPhoto)!!.userAvatar
                }
                val firstOrLegacyNameName = if ((albumPhoto)!!.author != null) {
                    if (!TextUtils.isEmpty((albumPhoto)!!.author!!.firstName)) {
                        (albumPhoto)!!.author!!.firstName
                    } else {
                        (albumPhoto)!!.username
                    }
                } else {
                    (albumPhoto)!!.username
                }
                ActionBarUtil.setAvatarThumbnail(applicationContext, circularAvatar, avatarUrlOrLegacyUrl, firstOrLegacyNameName, false)
                titleView!!.text = if (TextUtils.isEmpty((((albumPhoto)!!.username)))) getString(R.string.ANONYMOUS_USER) else albumPhoto!!.username
                if ((albumPhoto)!!.author != null) {
                    FeedViewHelper.setAppProfileText(albumPhoto!!.author!!.appProfile, subtitleView)
                }
                val displayTime = if (System.currentTimeMillis() - (albumPhoto)!!.uploaded < JUST_NOW_THRESHOLD) {
                    applicationContext.getString(R.string.JUST_NOW)
                } else {
                    DateUtils.getRelativeTimeSpanString((albumPhoto)!!.uploaded).toString()
                }
                postTimeStampView!!.text = displayTime
            }
        }

        // Set feed card
        FeedViewHelper.setFeedCardContent(findViewById<View>(android.R.id.content), if (feedCard == null) albumPhoto else feedCard, imageUrl, avatarUrl, actionUrl) { user ->
            publicProfileLauncher!!.start(this@PostDetailActivity, user!!)
        }
        // Runs on every resume: the like button, then the count, then the network loads. EventBus
        // is registered last, after this initial state is in place.
        initializePostLikeButton()
        updateCommentCount(commentCount)
        // Only these two comment types fetch comments. Other cards keep the comments and count
        // they arrived with.
        if (currentObjectContentTypeForComments == NaturalKey.ContentType.COMMENT || currentObjectContentTypeForComments == NaturalKey.ContentType.ALBUM_PHOTO) {
            loadComments()
        }
        loadUserLikes()
        EventBus.getDefault().register(this)
    }

    private fun updatePostLikeButton(liked: Boolean) {
        // The selected state and the label always change together, so the button never shows a
        // mismatched pair.
        postLikeButton!!.isSelected = liked
        postLikeButton!!.setText(if (liked) R.string.LIKED else R.string.LIKE)
    }

    companion object {
        /**
         * Thresholds in milliseconds: 900 000 for the just-now label, and 60 000 each for the
         * comment and liker refresh intervals.
         */
        private val JUST_NOW_THRESHOLD = TimeUnit.MINUTES.toMillis(15) // 15 minutes in milliseconds
        private val SESSION_COMMENT_UPDATE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1)
        private val POST_LIKE_UPDATE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1)
        private const val POST_LIKE_ANIMATION_DURATION_MS = 500 // how long the animation shows
        private const val POST_LIKE_ANIMATION_OVERSHOOT_TENSION = 1.0f

        /**
         * Intent extra keys read in onCreate. Callers that start this activity must use them.
         */
        const val KEY_FEED_CARD = "feedCard"
        const val KEY_ALBUM_PHOTO = "albumPhoto"
        const val KEY_IS_POSTING_COMMENT = "isPostingComment"
        /**
         * Request code for logins started from the comment prompts. RESULT_OK results with this
         * code are handled by both onActivityResult and activityObserver.
         */
        const val LOGIN_REQUEST_CODE_COMMENT = 10
        const val KEY_SESSION_ID = "sessionId"
        private const val SPONSOR_ASPECT_RATIO = 1.44f
    }
}
