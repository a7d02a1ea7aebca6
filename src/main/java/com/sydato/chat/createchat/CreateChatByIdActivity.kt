/*
 * Screen that asks the server to create a chat channel with a given user, optionally tied to a
 * guide, and then hands off to the conversation screen. Callers build its intent with getIntent,
 * and onCreate reads the extras back. It then waits for ChatManager to supply a chat client before
 * enqueueing the createChannel request. On success it finishes and opens ConversationActivity with
 * the returned channel sid; every failure path goes through finishWithError.
 */
package com.sydato.chat.createchat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.sydato.chat.R
import com.sydato.chat.chatmanager.ChatManager
import com.sydato.chat.util.ChatApi
import com.sydato.android.rest.payload.CreateChannelBody
import com.sydato.android.rest.response.CreateChannelResponse
import com.sydato.chat.conversation.ConversationActivity
import com.sydato.module_common.activity.GuidebookActivity
import com.sydato.rest.rest.RetrofitProvider
import com.twilio.chat.ChatClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateChatByIdActivity : GuidebookActivity() {
    companion object {
        private const val userIdKey = "userId"
        private const val chatContextKey = "chatContext"
        private const val guideIdKey = "guideId"

        /**
         * Packs the extras that onCreate expects; userId must not be -1, because onCreate treats
         * -1 as absent and throws.
         */
        fun getIntent(context: Context, userId: Int, chatContext: String?, guideId: Int?): Intent {
            val result = Intent(context, CreateChatByIdActivity::class.java)
            result.putExtra(userIdKey, userId)
            result.putExtra(chatContextKey, chatContext)
            // guideId is only added when non-null, so onCreate's -1 default turns a missing extra
            // back into null.
            guideId?.let { result.putExtra(guideIdKey, it) }
            return result
        }
    }

    private val chatApi = RetrofitProvider.newBuilderApi(ChatApi::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fade_in_fast, R.anim.hold)
        setContentView(R.layout.activity_create_chat_by_id)

        // A missing extras bundle and a userId of -1 are both rejected; for example,
        // getIntent(context, -1, null, null) leads to the exception here.
        if (intent.extras == null || intent.extras!!.getInt(userIdKey, -1) == -1) {
            throw IllegalArgumentException("CreateChatByIdActivity started without a user ID!")
        }

        val userId = intent.extras!!.getInt(userIdKey)
        val chatContext = intent.getStringExtra(chatContextKey)
        // -1 means no guide ID was passed
        val guideId = intent.getIntExtra(guideIdKey, -1).let { if (it == -1) null else it }

        // The channel is only requested once a chat client is available, although the client
        // itself is not used in the request.
        ChatManager.get(this, object : ChatManager.ChatClientCallback {
            override fun onChatClient(client: ChatClient) {
                chatApi.createChannel(CreateChannelBody(userId, guideId)).enqueue(object : Callback<CreateChannelResponse> {
                    override fun onResponse(call: Call<CreateChannelResponse>, response: Response<CreateChannelResponse>) {
                        if (response.isSuccessful && response.body() != null) {
                            val responseBody = response.body()!!
                            // Finishing before starting the conversation keeps this screen out of
                            // the back stack.
                            finish()
                            ConversationActivity.start(this@CreateChatByIdActivity, responseBody.sid, chatContext, guideId)
                        } else {
                            finishWithError()
                        }
                    }

                    override fun onFailure(call: Call<CreateChannelResponse>, t: Throwable) {
                        finishWithError()
                    }
                })
            }

            override fun onChatNotInitialized() {
                finishWithError()
            }

            override fun onError() {
                finishWithError()
            }
        })
    }

    /**
     * Shows a generic error toast and closes with a fade-out; every failure branch in onCreate
     * ends here.
     */
    internal fun finishWithError() {
        Toast.makeText(this, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Toast.LENGTH_SHORT).show()
        finish()
        overridePendingTransition(R.anim.hold, R.anim.fade_out_fast)
    }
}
