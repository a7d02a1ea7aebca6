/*
 * Turns a meeting's guest ids into AdhocGuest rows for the form, on the IO dispatcher. Each id is
 * looked up in the given attendee list, and the survivors get a display name, an avatar and a
 * position-and-company line. Every row stores the same onRemoveGuestClicked callback as its
 * onRemoveClicked.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.domain

import android.content.Context
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuest
import com.sydato.attendees.blocklist.data.BlocklistRepository
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Attendee
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The meeting's guests among the guide's attendees, in the order of the ids: the current user and
 * blocked attendees are left out, and so is an id that is no attendee of the guide.
 */
class GetGuestsByAttendeeIdsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val blockListRepository: BlocklistRepository,
    private val currentUserManager: CurrentUserManager,
    private val currentGuideManager: CurrentGuideManager,
) {
    suspend operator fun invoke(
        guestIds: List<Long>?,
        allAttendees: List<Attendee>,
        onRemoveGuestClicked: (Attendee) -> Unit,
    ): List<AdhocGuest> = withContext(ioDispatcher) {
        // The block list is read once, as its current value.
        val blocklistInfo = blockListRepository.getBlocklistInfo().value
        // When nobody is signed in this is null, and no attendee is dropped as the current user.
        val currentUserId = currentUserManager.currentUser?.id
        // Null ids mean no guests, and duplicate ids count once. For example, ids 7, 3, 7, 99 with
        // no attendee 99 give attendees 7 then 3.
        guestIds.orEmpty().distinct().mapNotNull { id ->
            allAttendees.firstOrNull { it.id.toLong() == id }
        }.filter { it.id != currentUserId && !blocklistInfo.isBlocklisted(it.id) }
            .map { attendee ->
                val profile = attendee.appProfile
                // Position comes before company and blanks are dropped. For example, Lead and
                // North give "Lead, North", and a blank company gives "Lead" alone.
                AdhocGuest(
                    attendee = attendee,
                    firstName = attendee.firstName,
                    name = attendee.getName(context),
                    avatarUrl = attendee.avatar,
                    companyAndPosition = listOfNotNull(profile?.position, profile?.company)
                        .filter { it.isNotBlank() }.joinToString(", "),
                    onRemoveClicked = onRemoveGuestClicked,
                )
            }
    }
}
