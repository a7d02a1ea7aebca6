/*
 * Shows one chat channel, named by the SID in the launch Intent, and lets the user send text and
 * picked images to it. onCreate wires the composer, image picker and recycler view to a
 * ConversationPresenter, then asks ChatManager for a client. onChatClient fetches the channel, and
 * setChannel hands it to both the recycler view and the presenter. The presenter calls back
 * through the View methods to add messages, show typing and report errors. EventBus is registered
 * only between onResume and onPause, so removal and user-update events arrive only while the
 * screen is in the foreground.
 */
package com.sydato.chat.conversation

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.sydato.attendees.blocklist.vm.BlocklistViewModel
import com.sydato.chat.R
import com.sydato.chat.chatmanager.ChatManager
import com.sydato.chat.databinding.ActivityConversationBinding
import com.sydato.chat.util.AnalyticsTrackerMetrics
import com.sydato.chat.util.PhotoUploadInProgress
import com.sydato.chat.util.rotateImage
import com.sydato.chat.util.TextMessageInProgress
import com.sydato.chat.util.UserMetadata
import com.sydato.chat.util.UserRemovedFromChannelEvent
import com.sydato.chat.conversation.view.TypingIndicatorView
import com.sydato.models.util.UserUtil
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.util.BitmapUtil
import com.sydato.util.FileUtils
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ChatClient
import com.twilio.chat.ErrorInfo
import com.twilio.chat.Message
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import org.apache.commons.io.IOUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class ConversationActivity :
    Hilt_ConversationActivity(),
    ConversationPresenter.View,
    ChatManager.ChatClientCallback {

    private lateinit var binding: ActivityConversationBinding
    private lateinit var blocklistViewModel: BlocklistViewModel

    /**
     * Stays null until getChannel succeeds in onChatClient.
     */
    private var chatChannel: Channel? = null
    /**
     * Set in onCreate from the Intent extra; onDestroy and the removal event handler read it.
     */
    private lateinit var channelSid: String

    private val permissionRequestCode = 714
    /**
     * Largest height or width, in pixels, an image may have before onPhotoPicked scales it down.
     */
    private val maxImageRes = 5000

    private lateinit var presenter: ConversationPresenter

    /**
     * Registered when the activity is constructed, as the Activity Result API requires. A null uri
     * means the user cancelled, so nothing happens. The picked content is copied to a temp file so
     * onPhotoPicked can read EXIF data and decode bounds from a path.
     */
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                try {
                    // The reported MIME type is mapped to a file extension, so "image/jpeg" gives
                    // "jpg". A URI with no reported type throws here rather than reaching the
                    // IOException handler.
                    val mime = contentResolver.getType(uri)!!
                    // If MimeTypeMap knows no extension, the subtype after the slash is used, so
                    // "image/x-foo" gives "x-foo".
                    val type = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
                        ?: mime.split("/").last()
                    val inputStream: InputStream? = contentResolver.openInputStream(uri)
                    // onPhotoPicked later reads this extension back to look up the MIME type
                    // again.
                    val temp = FileUtils.createTempFile(this, "twiliochat", ".$type")
                    val outputStream: OutputStream = FileOutputStream(temp)
                    IOUtils.copy(inputStream!!, outputStream)
                    inputStream.close()
                    outputStream.close()
                    onPhotoPicked(temp)
                } catch (e: IOException) {
                    // An IOException from opening, creating or copying ends in a toast, and no
                    // message is sent.
                    e.printStackTrace()
                    Toast.makeText(this, R.string.INVALID_IMAGE, Toast.LENGTH_LONG)
                        .show()
                }
            }
        }

    companion object {

        /**
         * Keys of the Intent extras that onCreate reads back.
         */
        const val channelSidKey = "channelSid"
        const val guideIdKey = "guideId"
        const val chatContextKey = "chatContext"

        /**
         * Constructs an Intent to start this Activity.
         * @param context Calling context, used for creating the Intent.
         * @param channelSid The SID string for the Channel to be displayed.
         * @param guideId {Optional} The id of the guide
         */
        @JvmStatic
        fun getIntent(
            context: Context,
            channelSid: String,
            chatContext: String?,
            guideId: Int?
        ): Intent {
            val intent = Intent(context, ConversationActivity::class.java)
            intent.putExtra(channelSidKey, channelSid)
            intent.putExtra(chatContextKey, chatContext)
            // The guideId extra is added only when non-null; onCreate reads a missing extra as -1
            // and leaves presenter.guideId unset.
            guideId?.let {
                intent.putExtra(guideIdKey, it)
            }
            return intent
        }

        @JvmStatic
        fun start(context: Context, channelSid: String, chatContext: String?, guideId: Int?) {
            val intent = getIntent(context, channelSid, chatContext, guideId)
            context.startActivity(intent)
        }
    }

    /**
     * With no current user nothing is observed. Otherwise each blocklistInfo update checks whether
     * the other user is blocklisted and disables the composer if so, for as long as this
     * activity's lifecycle allows.
     */
    private fun bindBlocklistInfo(otherUserId: Int) {
        if (GlobalsUtil.CURRENT_USER == null) return

        blocklistViewModel.blocklistInfo.observe(this) { info ->
            setChatEnabled(!info.isBlocklisted(otherUserId))
        }
    }

    private fun onPhotoPicked(file: File) {
        // rotate image if needed
        val orientation = ExifInterface(FileInputStream(file))
            .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
        // Any orientation other than NORMAL, including UNDEFINED when the tag is absent, is passed
        // to rotateImage.
        if (orientation != ExifInterface.ORIENTATION_NORMAL) {
            rotateImage(file, orientation)
        }

        // get image size and scale down if needed
        var options: BitmapFactory.Options
        var newFile: File
        options = BitmapFactory.Options()
        // With inJustDecodeBounds, decodeFile fills only outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, options)

        // A 6000x3000 image exceeds 5000 in width and is scaled to fit 5000x5000. The bounds are
        // then decoded again so the presenter receives the scaled file's dimensions.
        if (options.outHeight > maxImageRes || options.outWidth > maxImageRes) {
            newFile = BitmapUtil.scaleDownImageFile(this, file, maxImageRes, maxImageRes, null)
            // determine image dimensions for new image
            options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(newFile.absolutePath, options)
        } else {
            newFile = file
        }
        presenter.sendMediaMessage(newFile, mimeType ?: "image/*", file.length(), options.outHeight, options.outWidth)
    }

    private fun sendMessage() {
        // No check for empty text is made here; the field is cleared right after the text is
        // handed over.
        presenter.sendMessage(binding.composerMessageText.text.toString())
        binding.composerMessageText.text?.clear()
    }

    /**
     * Called only from the getChannel success callback; stores the channel, then passes it to the
     * recycler view and the presenter.
     */
    private fun setChannel(channel: Channel) {
        this.chatChannel = channel
        binding.conversationRecyclerView.setChannel(this.chatChannel!!)
        presenter.onChannelFetched(this.chatChannel!!)
    }

    /**
     * The attach button, text field and send button always change together. Disabled controls are
     * dimmed to half alpha, and the hint is swapped for the not-allowed text.
     */
    private fun setChatEnabled(enabled: Boolean) {
        binding.attachImage.isEnabled = enabled
        binding.attachImage.alpha = if (enabled) 1.0f else 0.5f

        binding.composerMessageText.isEnabled = enabled
        binding.composerMessageText.hint = if (enabled) {
            getString(R.string.CHAT_COMPOSER_HINT)
        } else {
            getString(R.string.NOT_ALLOWED_TO_TAKE_THIS_ACTION)
        }
        binding.composerMessageText.alpha = if (enabled) 1.0f else 0.5f

        binding.send.isEnabled = enabled
        binding.send.alpha = if (enabled) 1.0f else 0.5f
    }

    /**
     * This and the next two presenter callbacks only forward to the recycler view; pending text
     * and image entries show before sending finishes.
     */
    override fun addMessage(message: Message) {
        binding.conversationRecyclerView.addMessage(message)
    }

    override fun addPendingImageMessage(uploadInProgress: PhotoUploadInProgress) {
        binding.conversationRecyclerView.addUploadingImage(uploadInProgress)
    }

    override fun addPendingMessage(message: TextMessageInProgress) {
        binding.conversationRecyclerView.addPendingMessage(message)
    }

    /*
 * ChatManager.ChatClientCallback
 */

    override fun onChatClient(client: ChatClient) {
        // The loading view is hidden once the client arrives, even though the channel is still
        // being fetched.
        binding.loading.visibility = View.GONE

        // The identity is given to the recycler view and the presenter before the channel fetch
        // starts.
        binding.conversationRecyclerView.setCurrentUserIdentity(client.myIdentity)
        presenter.currentUserIdentity = client.myIdentity

        // Get the channel.
        client.channels.getChannel(channelSid, object : CallbackListener<Channel>() {
            override fun onSuccess(channel: Channel) {
                this@ConversationActivity.setChannel(channel)
            }

            override fun onError(errorInfo: ErrorInfo) {
                // the user is no longer a member of the channel
                if (errorInfo.code == ConversationPresenter.ERROR_USER_NOT_IN_CHANNEL) {
                    showRemovedFromChannelMessageThenFinish()
                } else {
                    this@ConversationActivity.showUnknownError()
                }
            }
        })
    }

    /**
     * Nothing is done here, so the screen keeps whatever state it had.
     */
    override fun onChatNotInitialized() {
    }

    /*
     * Activity extends
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        blocklistViewModel = ViewModelProvider(this)[BlocklistViewModel::class.java]

        // Get the channelSid from the Intent.
        channelSid = intent.extras!!.getString(channelSidKey)
            ?: throw Exception("ConversationActivity must be launched with a specified room SID!")

        // Paired with onChannelClosed in onDestroy.
        ChatManager.onChannelOpened(channelSid)

        binding.send.setOnClickListener { sendMessage() }

        presenter =
            ConversationPresenter(AnalyticsTrackerMetrics(), this)
        presenter.chatContext = intent.getStringExtra(chatContextKey)
        // -1 marks an absent guideId, so a real guideId of -1 would be treated as absent.
        if (intent.getIntExtra(guideIdKey, -1) != -1)
            presenter.guideId = intent.getIntExtra(guideIdKey, -1)
        val conversationWatcher = ConversationPresenterTextWatcher(presenter)
        binding.composerMessageText.addTextChangedListener(conversationWatcher)
        // Set only when recreated from saved state, where the framework restoring the composer
        // text fires a text change.
        if (savedInstanceState != null) conversationWatcher.ignoreNext = true

        setLoading(true)

        // The spinner shown by setLoading(true) above is hidden when the recycler view reports
        // that loading is complete.
        binding.conversationRecyclerView.setLoadingCompleteListener { setLoading(false) }

        // Recycler view errors other than not-in-channel are ignored.
        binding.conversationRecyclerView.errorListener = { error ->
            if (error.code == ConversationPresenter.ERROR_USER_NOT_IN_CHANNEL) {
                presenter.onUserRemovedFromChannel()
            }
        }

        binding.attachImage.setOnClickListener {
            // Opens the system media picker; its result arrives in the pickMedia callback.
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
        }

        // Get the chat client
        ChatManager.get(this, this)

        // Each layout of the composer, for example when the text wraps to another line, passes its
        // new height to the recycler view.
        binding.composerBackground.addOnLayoutChangeListener { v: View, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int ->
            binding.conversationRecyclerView.onComposerSizeChanged(v.height)
        }

        binding.typingIndicator.setOffsetListener(object :
            TypingIndicatorView.OffsetListener {
            // Typing indicator offsets are forwarded to the recycler view in the same way.
            override fun onOffsetChanged(offset: Int) {
                binding.conversationRecyclerView.onTypingIndicatorOffsetChanged(offset)
            }
        })
    }

    private fun setLoading(loading: Boolean) {
        if (loading) {
            binding.loading.show()
        } else {
            binding.loading.hide()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.avatar_menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // ChatManager is told the channel closed, and then the presenter is shut down.
        ChatManager.onChannelClosed(channelSid)
        presenter.shutDown()
    }

    /**
     * Shows fixed English text rather than a string resource.
     */
    override fun onError() {
        Toast.makeText(this,
            "An unknown error occurred.",
            Toast.LENGTH_LONG).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserRemovedFromChannelEvent) {
        val channelSid = event.channelSid
        // Events for other channels are ignored.
        if (channelSid == this.channelSid) {
            presenter.onUserRemovedFromChannel()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here matches the register call in onResume.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)

        // With no current user the screen closes as soon as it resumes.
        if (GlobalsUtil.CURRENT_USER == null) {
            finish()
        }
    }

    override fun scrollToBottom() {
        binding.conversationRecyclerView.scrollToBottom()
    }

    /**
     * Sets the title from the other user's name, gives the user to the typing indicator and starts
     * watching the blocklist.
     */
    override fun setOtherUser(userMetadata: UserMetadata) {
        supportActionBar?.title = UserUtil.getName(
            userMetadata.firstName,
            userMetadata.lastName
        )
        binding.typingIndicator.setUser(userMetadata)
        bindBlocklistInfo(userMetadata.id)
    }

    override fun setUserTyping(isTyping: Boolean) {
        if (isTyping) {
            binding.typingIndicator.show()
        } else {
            binding.typingIndicator.hide()
        }
    }

    /**
     * The dialog cannot be cancelled, so OK, which also finishes the activity, is the only way
     * out.
     */
    override fun showRemovedFromChannelMessageThenFinish() {
        AlertDialog.Builder(this)
            .setTitle(R.string.NOT_AVAILABLE)
            .setMessage(R.string.REMOVED_FROM_CHANNEL_MESSAGE)
            .setPositiveButton(R.string.OK) { dialogInterface, _ ->
                dialogInterface.dismiss()
                finish()
            }.setCancelable(false)
            .show()
    }

    override fun showUnknownError() {
        Snackbar.make(
            binding.send,
            getString(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN),
            Snackbar.LENGTH_LONG
        )
            .show()
    }

    /**
     * Any current-user update closes the screen, whatever changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cuue: CurrentUserUpdatedEvent) {
        finish()
    }
}
