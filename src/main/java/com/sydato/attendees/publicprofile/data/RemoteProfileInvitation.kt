/*
 * Holds an invitation parsed by Gson, with the inviter and invitee keys stored as Int account ids
 * beside a Long invitation id.
 */
package com.sydato.attendees.publicprofile.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only message is nullable, so an invitation can come without text.
 */
data class RemoteProfileInvitation(
    @SerializedName("id") val id: Long,
    @SerializedName("inviter") val inviterAccountId: Int,
    @SerializedName("invitee") val inviteeAccountId: Int,
    @SerializedName("message") val message: String?
) : Serializable
