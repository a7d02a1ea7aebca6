/*
 * Filters a list of feed cards on a background thread, adds like data to postings and returns the
 * cards that remain. doInBackground copies the input list and walks each card. It collects into
 * finalFeedCards the cards to drop, narrows sessionIds on the cards it keeps and sets like fields
 * on postings, then removes the collected cards from its copy. It reads the guide database, the
 * login state, saved schedule items and like data, and it overwrites the my-schedule session ids
 * stored in FeedUtil.
 */
package com.sydato.android.feed

import android.content.Context
import android.net.Uri
import android.os.AsyncTask

import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.util.FeedUtil
import com.sydato.android.util.LikeUtil
import com.sydato.android.util.PhotoAlbumUtil
import com.sydato.models.feed.card.FeedCard
import com.sydato.models.feed.card.JoinTheFun
import com.sydato.models.feed.card.Post
import com.sydato.models.feed.card.Posting
import com.sydato.models.feed.card.SessionCard
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.MyScheduleItem
import com.sydato.persistence.guide.GuideEventDao
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.util.DateUtil

open class AsyncFeedFilterTask(
    private val inputFeedCards: List<FeedCard>?,
    private val blocklist: List<Int>?,
    private val context: Context,
) : AsyncTask<Void?, Void?, List<FeedCard>?>() {
    /**
     * Copy of the input list, so removeAll below never changes the caller's list. The cards inside
     * are the same objects, so changes to sessionIds and the like fields do reach the caller's
     * cards. It is null when the input is null.
     */
    protected val feedCards: MutableList<FeedCard>? = inputFeedCards?.toMutableList()

    override fun doInBackground(vararg params: Void?): List<FeedCard>? {
        // Null or empty input gives null, not an empty list.
        if (feedCards != null && !feedCards.isEmpty()) {
            // guideEventDao stays null when there is no guide or no database, and each session
            // branch then drops its card.
            val guideEventDao = if (GlobalsUtil.GUIDE != null && GlobalsUtil.GUIDE!!.getDatabase(context) != null) {
                GlobalsUtil.GUIDE!!.getDatabase(context).session?.guideEventDao
            } else {
                null
            }
            val albums = PhotoAlbumUtil.getGuideAlbums(context)

            // check for any albums that are "upload eligible"
            for (a in albums) {
                val url = Uri.parse(a.url)
                val doAlbumUpload = url.getQueryParameter("upload").toBoolean()
            }

            // Despite its name, this list holds the cards to remove; every card not added here is
            // returned.
            val finalFeedCards: MutableList<FeedCard> = ArrayList<FeedCard>()

            for (f in feedCards) {
                if (f == null) {
                    continue
                }
                if (f is SessionCard
                    && (f.cardType == "most_popular_session" || f.cardType == "upcoming_session" || f.cardType == "limited_space_session")
                ) {
                    val newSessionIds: MutableList<Int?> = ArrayList<Int?>()
                    if (guideEventDao?.queryBuilder() == null) {
                        finalFeedCards.add(f)
                    } else {
                        // Keeps only the ids that still match a guide event. For example, ids [4,
                        // 9] where only 9 exists become [9] and the card stays, while [4] with no
                        // match drops the card.
                        for (id in f.sessionIds) {
                            if (id == null) continue
                            val guideEvent = guideEventDao.queryBuilder().where(GuideEventDao.Properties.Id.eq(id)).unique()

                            if (guideEvent != null) {
                                newSessionIds.add(id)
                            }
                        }
                        if (!newSessionIds.isEmpty()) {
                            f.sessionIds = newSessionIds
                        } else {
                            finalFeedCards.add(f)
                        }
                    }
                } else if (f is SessionCard && f.cardType == "my_schedule") {
                    val myScheduleItems: MutableList<MyScheduleItem?>?

                    if (!BaseSessionState.getInstance().isUserLoggedIn) {
                        finalFeedCards.add(f)
                    } else {
                        myScheduleItems = ScheduleUtil.loadMyScheduleItems(context)
                        if ((myScheduleItems == null) || myScheduleItems.isEmpty()) {
                            finalFeedCards.add(f)
                        } else {
                            val upcomingSessionIds: MutableList<Int?> = ArrayList<Int?>()
                            if (guideEventDao?.queryBuilder() == null) {
                                finalFeedCards.add(f)
                            } else {
                                for (mS in myScheduleItems) {
                                    if (mS == null) continue

                                    val id = mS.id

                                    val guideEvent = guideEventDao.queryBuilder().where(GuideEventDao.Properties.Id.eq(id)).unique()

                                    if (guideEvent != null) {
                                        val sessionStartDate = DateUtil.getLocalizedDate(context, guideEvent.guideZonedStartTimeString)

                                        // Only sessions whose localized start time falls within
                                        // the next hour keep the card visible.
                                        if (DateUtil.isInNextHour(sessionStartDate)) {
                                            upcomingSessionIds.add(id.toInt())
                                        }
                                    }
                                }

                                if (!upcomingSessionIds.isEmpty()) {
                                    f.sessionIds = upcomingSessionIds

                                    // Clearing first means FeedUtil holds exactly this run's
                                    // upcoming ids, not a union with ids from earlier runs.
                                    FeedUtil.removeAllMyScheduleSessionIds()
                                    FeedUtil.setMyScheduleSessionIds(upcomingSessionIds)
                                } else {
                                    finalFeedCards.add(f)
                                    // Stored ids are also cleared when nothing is upcoming, so ids
                                    // from an earlier run do not remain.
                                    FeedUtil.removeAllMyScheduleSessionIds()
                                }
                            }
                        }
                    }
                } else if (f is JoinTheFun) {
                    // JoinTheFun cards are always removed.
                    finalFeedCards.add(f)
                } else if (f is Posting) {
                    // determine if content has been liked by current user
                    var likeable: Any? = FeedUtil.getPhotoFromPhotoPost(f)

                    // if we couldn't map Posting to a Photo object subclass, likeable is the Posting
                    if (likeable == null) {
                        likeable = f
                    }

                    // Like state and like count come from the photo when one was found, otherwise
                    // from the posting itself.
                    f.liked = LikeUtil.isLiked(context, likeable)
                    f.likeCount = LikeUtil.getLikeCount(context, likeable)

                    if (f is Post) {
                        // A Post is removed only when its author's id is in a non-null, non-empty
                        // blocklist; other postings always stay.
                        if ((
                                blocklist != null
                                    && !blocklist.isEmpty()
                                    &&
                                    blocklist.contains(f.author.id)
                            )
                        ) {
                            finalFeedCards.add(f)
                        }
                    }
                }
            }

            // removeAll matches by equality, so a kept card equal to a removed one is removed as
            // well.
            this.feedCards.removeAll(finalFeedCards)

            return this.feedCards
        } else {
            return null
        }
    }
}
