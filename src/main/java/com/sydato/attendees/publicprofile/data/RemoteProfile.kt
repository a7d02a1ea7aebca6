/*
 * Holds a server profile mapped by Gson, where each field's JSON key comes from its annotation. It
 * is Serializable, so it can be stored in a Bundle. The nullable fields cover optional parts such
 * as the app profile, the interests, the connection and the invitation. Two extension functions
 * tell whether the current user is the invitee or the inviter of an invitation.
 */
package com.sydato.attendees.publicprofile.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class RemoteProfile(
    @SerializedName("id")
    val accountId: Int,
    @SerializedName("guideuser_userId")
    val legacyUserId: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("phone_number")
    val phoneNumber: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("app_profile")
    val appProfile: RemoteProfileAppProfile?,
    @SerializedName("user_interests")
    val userInterests: List<RemoteProfileInterest>?,
    @SerializedName("last_updated")
    val lastUpdated: Date?,
    @SerializedName("connection")
    val connection: RemoteProfileConnection?,
    @SerializedName("invitation")
    val invitation: RemoteProfileInvitation?,
    @SerializedName("current_user_requested_block_id")
    val blockIdByCurrentUser: Int?,
    @SerializedName("profile_user_requested_block_id")
    val blockIdByOtherUser: Int?,
) : Serializable

/**
 * If both account ids equal the current user's, this check and isInviteSent both return true.
 */
fun RemoteProfileInvitation.isInviteReceived(currentUserID: Int) = inviteeAccountId == currentUserID

fun RemoteProfileInvitation.isInviteSent(currentUserID: Int) = inviterAccountId == currentUserID
