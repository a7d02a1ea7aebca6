/*
 * Gson-mapped, Serializable invitation whose "inviter" and "invitee" account IDs are what
 * isInviteSent and isInviteReceived compare; message may be null.
 */
package com.sydato.attendees.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RemoteProfileInvitation(
    @SerializedName("id")
    val id: Long,

    @SerializedName("inviter")
    val inviterAccountId: Int,

    @SerializedName("invitee")
    val inviteeAccountId: Int,

    @SerializedName("message")
    val message: String?,
) : Serializable
