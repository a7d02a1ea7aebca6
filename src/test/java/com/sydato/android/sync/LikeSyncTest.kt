/*
 * Checks that LikeSync.syncLikes replaces the current user's LikeCache with the likes the server
 * holds for that user and posts LikeSyncCompleted exactly once. The test writes its own seed with
 * two accounts and their likes, and signs in as account 7 by setting the session token and
 * CURRENT_USER. It adds a like only to the local cache and another only on the server, then runs
 * the sync and waits for the EventBus listener to count the completion.
 */
package com.sydato.android.sync

import android.os.Looper
import android.preference.PreferenceManager
import com.sydato.android.app.StandInServer
import com.sydato.android.messaging.event.LikeSyncCompleted
import com.sydato.android.rest.api.LikeApi
import com.sydato.android.rest.payload.LikePayload
import com.sydato.models.Like
import com.sydato.models.NaturalKey.ContentType
import com.sydato.models.User
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.cache.LikeCache
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The like sync: what the signed-in user likes on the server replaces their LikeCache (a like
 * taken back elsewhere is gone, other users' likes stay out), and LikeSyncCompleted is posted.
 */
@RunWith(RobolectricTestRunner::class)
class LikeSyncTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Counts completions; it is registered only around the sync, so events posted earlier are not
     * counted.
     */
    class Listener {
        var completed = 0

        @Subscribe
        fun onEvent(event: LikeSyncCompleted) {
            completed++
        }
    }

    /**
     * Builds a like with only its content type and object id set, the form written to the cache
     * and looked up in it.
     */
    private fun like(type: ContentType, id: Int) = Like().apply { contentType = type; objectId = id }

    @Test
    fun likesMadeOnTheServerAreInTheCacheAfterASync() {
        val seed = File.createTempFile("likes", ".json").apply { deleteOnExit() }
        // On the server, account 7 likes post 31 and account 8 likes photo 40; only account 7's
        // like belongs in the cache.
        seed.writeText("""{"accounts": [{"id": 7, "session_token": "s7"}, {"id": 8, "session_token": "s8"}],
            "likes": {"7": [{"content_type": "post", "object_id": 31}], "8": [{"content_type": "photo", "object_id": 40}]}}""")
        StandInServer(seed).use { server ->
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
            // Token and current user are both set before the cache is fetched, because the cache
            // is picked for the current user.
            BaseSessionState.getInstance().data = "s7"
            GlobalsUtil.CURRENT_USER = User().apply { id = 7 }
            val cache = LikeCache.getLikeCacheForCurrentUser(context)!!
            // A like the server never had; the sync must drop it.
            cache.write(like(ContentType.POST, 99))
            RetrofitProvider.newBuilderApi(LikeApi::class.java)
                .like("s7", "device", LikePayload(30, ContentType.PHOTO, true)).execute()
            val listener = Listener()
            EventBus.getDefault().register(listener)
            try {
                // The loop idles the main looper every 20 ms so posted work runs, until the event
                // arrives or 10 seconds pass.
                LikeSync.syncLikes(context)
                val deadline = System.currentTimeMillis() + 10_000
                while (listener.completed == 0 && System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            } finally {
                EventBus.getDefault().unregister(listener)
                // Cleared even when the sync fails, so no user is left set for other tests.
                GlobalsUtil.CURRENT_USER = null
            }

            // Exactly one completion is posted.
            assertEquals(1, listener.completed)
            assertTrue(cache.isLiked(like(ContentType.PHOTO, 30)))
            assertTrue(cache.isLiked(like(ContentType.POST, 31)))
            assertFalse(cache.isLiked(like(ContentType.POST, 99)))
            // Account 8's like stays out of account 7's cache.
            assertFalse(cache.isLiked(like(ContentType.PHOTO, 40)))
        }
    }
}
