/*
 * Models the identity payload that WalletHelper turns into a wallet pass, read by Gson from
 * snake_case JSON. It adds two derived properties, one for the guide name and one for the display
 * name.
 */
package com.sydato.android.identity.util

import com.google.gson.annotations.SerializedName
import com.sydato.models.util.UserUtil

data class GuidebookIdPayloadResponse(
    @SerializedName("attendee_id") val attendeeId: Int,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("company") val company: String?,
    @SerializedName("position") val position: String?,
    @SerializedName("guide_name") val localizedGuideName: Map<String, String>?,
    @SerializedName("user_groups") val userGroups: List<String>?,
    @SerializedName("qr_badge") val qrBadge: String?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("in_app_logo") val inAppLogo: String?,
    @SerializedName("in_app_logo_type") val inAppLogoType: LogoType?
) {
    /**
     * Reads only the "en-US" entry. It is null when the map is missing or has no such key.
     */
    val guideName: String? get() = localizedGuideName?.get("en-US")
    /**
     * Delegates to UserUtil, which receives both name parts even when either is null.
     */
    val name: String get() = UserUtil.getName(firstName, lastName)
}
