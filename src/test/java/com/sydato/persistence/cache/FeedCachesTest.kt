/*
 * Parses one shared feed JSON with the app's Gson from RetrofitProvider, so card_type chooses the
 * FeedCard subclass. The test writes through one cache instance and reads through fresh instances
 * keyed by guide or by id. The last test runs FeedUtil's tag replacement against its own tag
 * matcher.
 */
package com.sydato.persistence.cache

import com.sydato.models.AlbumPhoto
import com.sydato.models.Like
import com.sydato.models.NaturalKey.ContentType
import com.sydato.models.WhoLiked
import com.sydato.models.feed.Tag
import com.sydato.models.feed.card.AdminPost
import com.sydato.models.feed.card.FeedCard
import com.sydato.models.feed.card.Post
import com.sydato.models.feed.card.Sponsor
import com.sydato.android.util.FeedUtil
import com.sydato.rest.rest.RetrofitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The caches behind the guide feed, its likes and its photos (jobs: the guide's activity feed,
 * users who liked a post, the photo album), and the tags of a post's text.
 */
@RunWith(RobolectricTestRunner::class)
class FeedCachesTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Three cards, one per card_type; the comment card carries photo 30 in album 4, which the like
     * tests reuse.
     */
    private val feedJson = """[
        {"id": 5, "card_type": "comment", "text": "Hello", "like_count": 2,
         "photo": {"id": 30, "album_id": 4, "like_count": 2}},
        {"id": 6, "card_type": "admin_post", "title": "Welcome"},
        {"id": 7, "card_type": "sponsor", "name": "Acme"}]"""

    @Test
    fun aGuidesFeedIsReadBackInTheNextRunAsTheCardsTheServerSent() {
        val cards = RetrofitProvider.getGson().fromJson(feedJson, Array<FeedCard>::class.java).toList()
        val cache = FeedCache(context, "guide-a")
        assertTrue(cache.writeList(cards))

        // A new FeedCache for the same key reads what the first one wrote, so the data outlives
        // the instance.
        val next = FeedCache(context, "guide-a").cards
        // comment comes back as Post, admin_post as AdminPost and sponsor as Sponsor, in the order
        // the server sent them.
        assertEquals(listOf(Post::class.java, AdminPost::class.java, Sponsor::class.java), next.map { it.javaClass })
        assertEquals(listOf(5, 6, 7), next.map { it.id })
        assertEquals("Hello", (next[0] as Post).text)
        // getPosting looks up photo id 30 and returns card 5, the card that holds that photo.
        assertEquals(5, FeedCache(context, "guide-a").getPosting(30)!!.id)
        // A different guide key sees none of guide-a's cards.
        assertEquals(0, FeedCache(context, "guide-b").count())
    }

    @Test
    fun aLikeWrittenForAnObjectIsReadBackForItAndItsCheckTimeMoves() {
        val post = RetrofitProvider.getGson().fromJson(feedJson, Array<FeedCard>::class.java)[0] as Post
        val cache = WhoLikedCache(context, "guide-a")
        // An object that has never been checked reports 0 as its last check time.
        assertEquals(0L, cache.getLastTimeChecked(30))
        val whoLiked = WhoLiked().apply { contentType = ContentType.PHOTO; objectId = 30; userList = emptyList() }
        cache.write(whoLiked)
        cache.updateLastTimeChecked(30)

        assertEquals(30, WhoLikedCache(context, "guide-a").getWhoHasLiked(post.photo)!!.objectId)
        // The post itself (id 5) gets null, because the record was written for photo 30 and
        // records are keyed by the liked object.
        assertNull(cache.getWhoHasLiked(post))
        assertTrue(cache.getLastTimeChecked(30) > 0)
    }

    @Test
    fun aPhotoLikedInTheFeedIsLikedInItsAlbum() {
        val likes = LikeCache(context, 7)
        likes.write(Like().apply { contentType = ContentType.PHOTO; objectId = 30 })
        val albumPhoto = RetrofitProvider.getGson().fromJson("""{"id": 30, "album_id": 4}""", AlbumPhoto::class.java)
        // An AlbumPhoto parsed on its own with the same id, 30, counts as liked, so the feed photo
        // and the album photo share one like key.
        assertTrue(likes.isLiked(albumPhoto))
    }

    @Test
    fun aTaggedUsersNameIsSentAsItsTagAndFoundAgainInThePostsText() {
        val tag = Tag(ContentType.USER, 12, "Ann")
        // The name in the text is replaced by the tag's representation, and the text around it is
        // left unchanged.
        val sent = FeedUtil.replaceTextWithTags("Hi Ann, see you", listOf(tag))
        val matcher = FeedUtil.getTagMatcher(sent)
        // The matcher must find the inserted tag again in the text that was produced.
        assertTrue(matcher.find())
        assertEquals(tag.tagRepresentation, matcher.group())
        assertEquals("Hi " + tag.tagRepresentation + ", see you", sent)
    }
}
