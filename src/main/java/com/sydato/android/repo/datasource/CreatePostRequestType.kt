/*
 * FeedRepo.createPost reads the session tag from Session and, for a blocked account, the guide's
 * name from Interact.
 */
package com.sydato.android.repo.datasource

import com.sydato.models.feed.Tag
import com.sydato.persistence.guideset.guide.Guide

/** Where a new post goes: the guide's feed, or a session's discussion (the session's tag). */
sealed class CreatePostRequestType {
    class Interact(val currentGuide: Guide) : CreatePostRequestType()
    class Session(val session: Tag) : CreatePostRequestType()
}
