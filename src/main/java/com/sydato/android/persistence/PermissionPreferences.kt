/*
 * Stores permissions in one private preferences file under keys built by key. Reads go through
 * parse to turn stored names into GBPermission values, and revokePermission reads, removes and
 * writes back under the same key.
 */
package com.sydato.android.persistence

import android.content.Context
import com.sydato.models.GBPermission
import com.sydato.permissions.PermissionPersister

/**
 * Keeps each user's guide permissions on the device: one preference per user and guide (product
 * identifier) holding the permission names.
 */
class PermissionPreferences(context: Context) : PermissionPersister {

    private val prefs = context.getSharedPreferences("guide_permissions", Context.MODE_PRIVATE)

    /**
     * User 7 and guide "abc" give the key "7|abc".
     */
    private fun key(productId: String, userId: Int) = "$userId$SEPARATOR$productId"

    override fun checkPermission(productId: String, userId: Int, permission: GBPermission): Boolean =
        permission in getPermissionsForGuide(productId, userId)

    override fun getPermissionsForGuide(productId: String, userId: Int): List<GBPermission> =
        parse(prefs.getStringSet(key(productId, userId), null))

    override fun setPermissionsForGuide(productId: String, userId: Int, permissions: List<GBPermission>) {
        // An empty list stores an empty set, so the guide still appears in
        // getAllPermissionsForUser, with no permissions.
        prefs.edit().putStringSet(key(productId, userId), permissions.map { it.name }.toSet()).apply()
    }

    override fun revokePermission(productId: String, userId: Int, permission: GBPermission) {
        // Revoking a permission the guide does not hold writes back the same set.
        setPermissionsForGuide(productId, userId, getPermissionsForGuide(productId, userId) - permission)
    }

    /**
     * The prefix includes the separator, so user 7 matches "7|abc" but not "70|abc".
     * substringAfter takes the text after the first separator as the product identifier.
     */
    override fun getAllPermissionsForUser(userId: Int): Map<String, List<GBPermission>> =
        prefs.all.keys.filter { it.startsWith("$userId$SEPARATOR") }
            .associate { it.substringAfter(SEPARATOR) to parse(prefs.getStringSet(it, null)) }

    override fun clearPermissionsForUser(userId: Int) {
        val edit = prefs.edit()
        prefs.all.keys.filter { it.startsWith("$userId$SEPARATOR") }.forEach { edit.remove(it) }
        edit.apply()
    }

    /** Names this version of the app does not know are dropped. */
    private fun parse(names: Set<String>?): List<GBPermission> =
        names.orEmpty().mapNotNull { name -> GBPermission.values().firstOrNull { it.name == name } }

    private companion object {
        const val SEPARATOR = "|"
    }
}
