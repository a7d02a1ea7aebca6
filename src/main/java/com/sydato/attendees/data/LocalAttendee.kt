/*
 * Holds the attendee data the attendees screens use, with Gson names for its JSON keys. Companion
 * factories build it from a RemoteAttendee, RemoteProfile, RemoteConnectionAttendee or legacy
 * Attendee, and toLegacyUser converts it back to a legacy User. Each conversion copies the nested
 * app profile field by field into a new object, and a null profile stays null. The isBlocked flag
 * comes from a different rule for each source.
 */
package com.sydato.attendees.data

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.sydato.attendees.publicprofile.data.RemoteProfile
import com.sydato.attendees.publicprofile.data.RemoteProfileAppProfile
import com.sydato.models.AppProfile
import com.sydato.models.Attendee
import com.sydato.models.User

data class LocalAttendee(
    @SerializedName("account_id")
    val accountId: Int,
    @SerializedName("guideuser_userId")
    val legacyUserId: String,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("avatar")
    val avatarUrl: String?,
    @SerializedName("app_profile")
    val appProfile: LocalAppProfile?,
    @SerializedName("is_blocked")
    val isBlocked: Boolean
) {
    // Position and company joined with ", "; null when neither is set
    val companyPosition: String?
        get() {
            // Nullable element type lets the profile's String? values be added directly; the
            // isEmpty checks below keep nulls out.
            val list = ArrayList<String?>()
            if (appProfile != null) {
                // TextUtils.isEmpty treats null and "" alike, so an empty position is skipped:
                // position "", company "Acme" gives "Acme".
                if (!TextUtils.isEmpty(appProfile.position)) {
                    list.add(appProfile.position)
                }
                // Company is added after position, so position "Engineer" and company "Acme" give
                // "Engineer, Acme".
                if (!TextUtils.isEmpty(appProfile.company)) {
                    list.add(appProfile.company)
                }
            }
            return if (list.isNotEmpty()) TextUtils.join(", ", list) else null
        }

    companion object {
        /**
         * Copies the remote fields one to one, including the remote isBlocked value.
         */
        fun fromRemoteAttendee(remoteAttendee: RemoteAttendee): LocalAttendee {
            with(remoteAttendee) {
                return LocalAttendee(
                    accountId = accountId,
                    legacyUserId = legacyUserId,
                    firstName = firstName,
                    lastName = lastName,
                    avatarUrl = avatarUrl,
                    appProfile = appProfile?.let { LocalAppProfile(company = it.company, position = it.position) },
                    isBlocked = isBlocked
                )
            }
        }

        /**
         * Blocked in either direction counts as blocked: a non-null block id from the other user
         * or from the current user sets isBlocked true. The avatar URL comes from the avatar
         * field.
         */
        fun fromRemoteProfile(remoteProfile: RemoteProfile): LocalAttendee {
            with(remoteProfile) {
                return LocalAttendee(
                    accountId = accountId,
                    legacyUserId = legacyUserId,
                    firstName = firstName,
                    lastName = lastName,
                    avatarUrl = avatar,
                    appProfile = appProfile?.let { LocalAppProfile(company = it.company, position = it.position) },
                    isBlocked = blockIdByOtherUser != null || blockIdByCurrentUser != null
                )
            }
        }

        /**
         * accountId becomes the legacy id, and isBlocked is not carried over because User gets no
         * block field here. companyPosition is not stored either; it is rebuilt from appProfile
         * when needed.
         */
        fun toLegacyUser(localAttendee: LocalAttendee): User {
            return User().apply {
                id = localAttendee.accountId
                legacyUserId = localAttendee.legacyUserId
                firstName = localAttendee.firstName
                lastName = localAttendee.lastName
                avatar = localAttendee.avatarUrl
                appProfile = localAttendee.appProfile?.let {
                    AppProfile().apply {
                        company = it.company
                        position = it.position
                    }
                }
            }
        }

        /**
         * A connection attendee is always stored as not blocked, whatever its source says.
         */
        fun fromRemoteConnectionAttendee(remoteConnectionAttendee: RemoteConnectionAttendee): LocalAttendee {
            with(remoteConnectionAttendee) {
                return LocalAttendee(
                    accountId = accountId,
                    legacyUserId = legacyUserId,
                    firstName = firstName,
                    lastName = lastName,
                    avatarUrl = avatarUrl,
                    appProfile = appProfile?.let { LocalAppProfile(company = it.company, position = it.position) },
                    isBlocked = false
                )
            }
        }

        /**
         * The legacy id becomes accountId, and the block flag comes from the caller because it is
         * not read from the Attendee.
         */
        fun fromLegacyAttendee(attendee: Attendee, isBlocked: Boolean): LocalAttendee {
            with(attendee) {
                return LocalAttendee(
                    accountId = id,
                    legacyUserId = legacyUserId,
                    firstName = firstName,
                    lastName = lastName,
                    avatarUrl = avatar,
                    appProfile = appProfile?.let { LocalAppProfile(company = it.company, position = it.position) },
                    isBlocked = isBlocked
                )
            }
        }
    }
}
