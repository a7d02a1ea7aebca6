/*
 * Wraps the items a post-details view can show (sponsors, leaderboard snapshots, admin posts,
 * album photos, photo posts and regular posts) in one sealed hierarchy with shared display fields.
 * Each subclass maps its source model onto the base constructor's id, content types, comments,
 * image, author, timestamp and link fields, and supplies its own title and subtitle from a
 * Context. Subclasses that carry a Posting also implement NonPhotoPostDetails, which getFeedCard
 * checks, along with PhotoPost, to return the underlying card.
 */
package com.sydato.android.feature.interact.postdetails.model

import android.content.Context
import com.sydato.android.R
import com.sydato.models.NaturalKey
import com.sydato.models.feed.card.Comment
import com.sydato.models.feed.card.FeedCard
import com.sydato.models.feed.card.Post
import com.sydato.models.feed.card.Posting
import java.util.Date

/**
 * contentType and commentsContentType differ only for the photo variants, which report PHOTO but
 * use ALBUM_PHOTO for comments and the type string. Each subclass reads the string with !!, so a
 * content type missing from sContentTypeMap throws at construction.
 */
sealed class PostDetails(
    val id: Long,
    val contentType: NaturalKey.ContentType,
    val commentsContentType: NaturalKey.ContentType,
    val contentTypeString: String,
    val comments: List<Comment>?,
    val imageUrl: String?,
    val author: PostAuthor?,
    val timestamp: Date?,
    val linkTitle: String?,
    val linkUrl: String?,
) {
    /**
     * Gives getFeedCard one smart-cast target for every variant that wraps a Posting. The base
     * class's id property satisfies this interface's id.
     */
    interface NonPhotoPostDetails {
        val id: Long
        val post: Posting
    }

    /**
     * Only this variant fills the link fields, from the sponsor's title and url, and it has no
     * author or timestamp.
     */
    data class Sponsor(
        override val post: com.sydato.models.feed.card.Sponsor,
    ): PostDetails(
        post.id,
        NaturalKey.ContentType.SPONSOR,
        NaturalKey.ContentType.SPONSOR,
        NaturalKey.sContentTypeMap[NaturalKey.ContentType.SPONSOR]!!,
        post.comments,
        post.imageUrl,
        null,
        null,
        post.title,
        post.url
    ), NonPhotoPostDetails {
        override fun getSubtitle(context: Context): String = context.getString(R.string.SPONSORED)
        override fun getTitle(context: Context): String? = post.title
    }

    /**
     * The score is treated as seconds and converted to milliseconds as a Long product, so a score
     * of 1700 becomes Date(1700000).
     */
    data class LeaderboardSnapshot(
        override val post: com.sydato.models.feed.card.LeaderboardSnapshot,
    ): PostDetails(
        post.id,
        NaturalKey.ContentType.LEADERBOARD_SNAPSHOT,
        NaturalKey.ContentType.LEADERBOARD_SNAPSHOT,
        NaturalKey.sContentTypeMap[NaturalKey.ContentType.LEADERBOARD_SNAPSHOT]!!,
        post.comments,
        null,
        null,
        Date(1000 * post.score.toLong()),
        null,
        null,
    ), NonPhotoPostDetails {
        override fun getSubtitle(context: Context): String? = null
        override fun getTitle(context: Context): String? = null
    }

    data class AdminPost(
        override val post: com.sydato.models.feed.card.AdminPost,
    ): PostDetails(
        post.id,
        NaturalKey.ContentType.ADMIN,
        NaturalKey.ContentType.ADMIN,
        NaturalKey.sContentTypeMap[NaturalKey.ContentType.ADMIN]!!,
        post.comments,
        null,
        null,
        post.scheduledSendTime,
        null,
        null,
    ), NonPhotoPostDetails {
        override fun getTitle(context: Context): String? = post.title
        override fun getSubtitle(context: Context): String? = null
    }

    /**
     * Album photos pass no comments. When author is null, the avatar and name fall back to the
     * photo's own userAvatar and username.
     */
    data class AlbumPhoto(
        val albumPhoto: com.sydato.models.AlbumPhoto
    ): PostDetails(
        albumPhoto.id,
        NaturalKey.ContentType.PHOTO,
        NaturalKey.ContentType.ALBUM_PHOTO,
        NaturalKey.sContentTypeMap[NaturalKey.ContentType.ALBUM_PHOTO]!!,
        null,
        albumPhoto.large,
        PostAuthor(
            albumPhoto.author?.avatar ?: albumPhoto.userAvatar,
            albumPhoto.author?.firstName ?: albumPhoto.username,
            albumPhoto.author
        ),
        Date(albumPhoto.uploaded),
        null,
        null
    ) {
        /**
         * Uses the photo's username even when an author is present. An empty username shows the
         * anonymous-user string.
         */
        override fun getTitle(context: Context): String? =
            albumPhoto.username.ifEmpty { context.getString(R.string.ANONYMOUS_USER) }

        /**
         * Position and company are each kept only when non-empty and joined with ", ". With
         * position "Engineer" and no company the result is "Engineer", and with neither it is an
         * empty string, not null.
         */
        override fun getSubtitle(context: Context): String? =
            listOfNotNull(
                albumPhoto.author?.appProfile?.takeIf { !it.position.isNullOrEmpty() }?.position,
                albumPhoto.author?.appProfile?.takeIf { !it.company.isNullOrEmpty() }?.company
            ).joinToString(", ")
    }

    /**
     * The id comes from the photo, not the post, so it matches ALBUM_PHOTO comment lookups.
     */
    data class PhotoPost(
        val post: Post
    ): PostDetails(
        post.photo.id,
        NaturalKey.ContentType.PHOTO,
        NaturalKey.ContentType.ALBUM_PHOTO,
        NaturalKey.sContentTypeMap[NaturalKey.ContentType.ALBUM_PHOTO]!!,
        post.comments,
        post.photo.image.largeUrl,
        post.author?.let { PostAuthor(it.avatar, it.firstName, it) },
        post.createdAt,
        null,
        null
    ) {

        override fun getSubtitle(context: Context): String? =
            listOfNotNull(
                post.author?.appProfile?.takeIf { !it.position.isNullOrEmpty() }?.position,
                post.author?.appProfile?.takeIf { !it.company.isNullOrEmpty() }?.company
            ).joinToString(", ")

        // A post without an author yields a null title.
        override fun getTitle(context: Context): String? = post.author?.getName(context)
    }

    data class RegularPost(
        override val post: Post
    ): PostDetails(
        post.id,
        NaturalKey.ContentType.COMMENT,
        NaturalKey.ContentType.COMMENT,
        NaturalKey.sContentTypeMap[NaturalKey.ContentType.COMMENT]!!,
        post.comments,
        null,
        post.author?.let { PostAuthor(it.avatar, it.firstName, it) },
        post.createdAt,
        null,
        null
    ), NonPhotoPostDetails {

        override fun getSubtitle(context: Context): String? =
            listOfNotNull(
                post.author?.appProfile?.takeIf { !it.position.isNullOrEmpty() }?.position,
                post.author?.appProfile?.takeIf { !it.company.isNullOrEmpty() }?.company
            ).joinToString(", ")

        override fun getTitle(context: Context): String? = post.author?.getName(context)
    }

    abstract fun getTitle(context: Context): String?
    abstract fun getSubtitle(context: Context): String?

    fun getFeedCard(): FeedCard? {
        // PhotoPost does not implement NonPhotoPostDetails, so it needs its own check. AlbumPhoto
        // has no card and falls through to null.
        if (this is NonPhotoPostDetails) return post
        if (this is PhotoPost) return post
        return null
    }
}
