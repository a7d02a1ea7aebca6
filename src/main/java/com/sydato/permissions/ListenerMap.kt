/*
 * Holds permission listeners per product identifier and permission, plus global ones, all guarded
 * by this object's monitor. Changes happen under the lock. notifyListener copies the matching
 * listeners under the lock and calls them outside it, so a listener may add or remove listeners
 * without deadlock or a ConcurrentModificationException. Empty per-key sets are dropped, so only
 * keys that have listeners stay in the map.
 */
package com.sydato.permissions

import com.sydato.models.GBPermission

/**
 * The permission listeners of a PermissionManager: per guide and permission, plus global ones that
 * hear every change.
 */
internal class ListenerMap {
    private val listeners = HashMap<Pair<String, GBPermission>, MutableSet<PermissionManager.PermissionListener>>()
    /**
     * Each global listener is held once, and global listeners are told in registration order.
     */
    private val globalListeners = LinkedHashSet<PermissionManager.GlobalPermissionListener>()

    @Synchronized
    fun addListener(productId: String, permission: GBPermission, listener: PermissionManager.PermissionListener) {
        // A set per key keeps one entry for a listener added twice under the same key, and it
        // iterates in registration order.
        listeners.getOrPut(productId to permission) { LinkedHashSet() }.add(listener)
    }

    @Synchronized
    fun removeListener(productId: String, permission: GBPermission, listener: PermissionManager.PermissionListener) {
        val key = productId to permission
        listeners[key]?.let {
            it.remove(listener)
            if (it.isEmpty()) listeners.remove(key)
        }
    }

    /**
     * Removes the listener from every guide and permission it was registered for.
     */
    @Synchronized
    fun removeListener(listener: PermissionManager.PermissionListener) {
        listeners.values.forEach { it.remove(listener) }
        // The first pass may empty several sets; this second pass drops them.
        listeners.values.removeAll { it.isEmpty() }
    }

    @Synchronized
    fun addGlobalListener(listener: PermissionManager.GlobalPermissionListener) {
        globalListeners.add(listener)
    }

    @Synchronized
    fun removeGlobalListener(listener: PermissionManager.GlobalPermissionListener) {
        globalListeners.remove(listener)
    }

    /**
     * Tells the guide's listeners for the permission, then the global listeners. Listeners are
     * copied first, so one may unregister itself while being told.
     */
    fun notifyListener(productId: String, permission: GBPermission, hasAccess: Boolean) {
        val targets: List<PermissionManager.PermissionListener>
        val globals: List<PermissionManager.GlobalPermissionListener>
        synchronized(this) {
            targets = listeners[productId to permission]?.toList().orEmpty()
            globals = globalListeners.toList()
        }
        // Per-key listeners are not told the product identifier, since their key fixes it. Global
        // listeners are told it, and they hear after the per-key ones.
        targets.forEach { it.onPermissionChanged(permission, hasAccess) }
        globals.forEach { it.onPermissionChanged(permission, hasAccess, productId) }
    }
}
