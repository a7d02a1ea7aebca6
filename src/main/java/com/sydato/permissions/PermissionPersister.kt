/*
 * Declares storage for the guide permissions each user holds, keyed by guide product identifier
 * and user id. Callers can test or revoke one permission, read or replace the whole list for a
 * guide, and list or clear everything a user holds across guides.
 */
package com.sydato.permissions

import com.sydato.models.GBPermission

/**
 * Stores which guide permissions each user holds, keyed by guide product identifier.
 */
interface PermissionPersister {
    fun checkPermission(productId: String, userId: Int, permission: GBPermission): Boolean

    fun getPermissionsForGuide(productId: String, userId: Int): List<GBPermission>

    /**
     * Replaces the user's permissions for the guide.
     */
    fun setPermissionsForGuide(productId: String, userId: Int, permissions: List<GBPermission>)

    fun revokePermission(productId: String, userId: Int, permission: GBPermission)

    /**
     * Every guide's permissions of the user, keyed by product identifier.
     */
    fun getAllPermissionsForUser(userId: Int): Map<String, List<GBPermission>>

    fun clearPermissionsForUser(userId: Int)
}
