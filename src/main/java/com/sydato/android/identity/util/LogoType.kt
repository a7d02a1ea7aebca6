/*
 * Logo kinds, mapped by Gson from the lowercase in_app_logo_type strings.
 */
package com.sydato.android.identity.util

import com.google.gson.annotations.SerializedName

enum class LogoType {
    @SerializedName("profile_picture") PROFILE_PICTURE,
    @SerializedName("guide_icon") GUIDE_ICON,
    @SerializedName("space_logo") SPACE_LOGO,
    @SerializedName("none") NONE
}
