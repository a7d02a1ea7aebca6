/*
 * Holds public profile details parsed by Gson, with each property bound to its snake_case JSON key
 * by @SerializedName, so Kotlin names can differ from the wire names.
 */
package com.sydato.attendees.publicprofile.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All eleven properties are non-null Strings, and each social network has both a URL and a handle,
 * kept as separate fields.
 */
data class RemoteProfileAppProfile(
    @SerializedName("about") val about: String,
    @SerializedName("company") val company: String,
    @SerializedName("website") val website: String,
    @SerializedName("position") val position: String,
    @SerializedName("contact_email") val contactEmail: String,
    @SerializedName("twitter_social_url") val twitterSocialUrl: String,
    @SerializedName("facebook_social_url") val facebookSocialUrl: String,
    @SerializedName("linkedin_social_url") val linkedinSocialUrl: String,
    @SerializedName("twitter_social_handle") val twitterSocialHandle: String,
    @SerializedName("facebook_social_handle") val facebookSocialHandle: String,
    @SerializedName("linkedin_social_handle") val linkedinSocialHandle: String
) : Serializable
