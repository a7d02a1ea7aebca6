/*
 * Lists the guide-level permissions; Gson maps each constant to its wire name, and
 * PermissionResponse drops any name not listed here.
 */
package com.sydato.models

import com.google.gson.annotations.SerializedName

/**
 * Guide-level rights a user can hold, with their names on the wire.
 */
enum class GBPermission {
    @SerializedName("guide_publish")
    GUIDE_PUBLISH,

    @SerializedName("guide_verify_attendee")
    GUIDE_VERIFY_ATTENDEE,

    @SerializedName("mobile_admin")
    MOBILE_ADMIN,

    @SerializedName("mobile_admin_guide_invite_attendee")
    MOBILE_ADMIN_GUIDE_INVITE_ATTENDEE,
}
