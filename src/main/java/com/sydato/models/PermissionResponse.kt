/*
 * Holds the permission lists of the users of one guide and answers which known permissions a given
 * user holds.
 */
package com.sydato.models

import com.google.gson.annotations.SerializedName

/**
 * The permissions each user holds in one guide.
 */
data class PermissionResponse(
    @SerializedName("results") val results: List<UserPermissions>? = null
) {
    /**
     * userId comes from the "user" key; permissions may be null or may hold nulls, and the lookup
     * below skips both.
     */
    data class UserPermissions(
        @SerializedName("user") val userId: Int,
        @SerializedName("permissions") val permissions: List<GBPermission?>? = null
    )

    /**
     * The user's permissions, without names this app does not know (Gson reads those as null);
     * empty when the user is not listed.
     */
    fun getPermissionsForUserId(userId: Int): List<GBPermission> =
        results.orEmpty()
            .filter { it.userId == userId }
            .flatMap { it.permissions.orEmpty() }
            .filterNotNull()
}
