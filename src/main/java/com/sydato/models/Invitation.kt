/*
 * Serializable Gson model of an invitation between two attendees, with an optional message and
 * connection guide.
 */
package com.sydato.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property has a default, so an instance can be built with no arguments and filled in later.
 */
data class Invitation(
        @SerializedName("id") var id : Long = 0,
        @SerializedName("inviter") var inviter : Attendee? = null,
        @SerializedName("invitee") var invitee : Attendee? = null,
        @SerializedName("message") var message : String? = null,
        @SerializedName("guide") var connectionGuide : ConnectionGuide? = null
) : Serializable {

}
