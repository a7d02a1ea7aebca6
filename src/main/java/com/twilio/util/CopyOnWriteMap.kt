/*
 * Map whose contents are an immutable snapshot held in an atomic reference. Each write copies the
 * snapshot, edits the copy and installs it with compare-and-set, retrying from the newest snapshot
 * if another thread got there first. Reads use the current snapshot without locking, so entries,
 * keys and values do not change after they are returned.
 */
package com.twilio.util

import kotlinx.atomicfu.AtomicRef
import kotlinx.atomicfu.atomic

internal class CopyOnWriteMap<K : Any, V : Any>(initWith: Map<K, V> = emptyMap()) : Map<K, V> {

    @PublishedApi
    internal val map: AtomicRef<Map<K, V>> = atomic(initWith.toMap())

    fun set(key: K, value: V) = put(key, value)

    /**
     * Swaps in an empty map atomically, so a concurrent put lands either in the returned map or in
     * the new one.
     */
    fun getAndClear(): Map<K, V> = map.getAndSet(emptyMap())

    override val size: Int get() = map.value.size

    override fun containsKey(key: K) = if (key != null) map.value.containsKey(key) else false

    override fun containsValue(value: V) = if (value != null) map.value.containsValue(value) else false

    override fun get(key: K) = if (key != null) map.value[key] else null

    override fun isEmpty(): Boolean = map.value.isEmpty()

    override val entries: Set<Map.Entry<K, V>> get() = map.value.entries

    override val keys: Set<K> get() = map.value.keys

    override val values: Collection<V> get() = map.value.values

    // Computes the value at most once and returns it only if it was stored.
    inline fun putIfAbsent(key: K, getValue: () -> V): V? {
        // Lives outside the loop so that a retry reuses the value instead of calling getValue
        // again.
        var v: V? = null
        while (true) {
            val oldValue = map.value
            if (oldValue.containsKey(key)) {
                // Also taken when another thread added the key during a retry, and any value
                // already computed is then discarded.
                return null
            }
            if (v == null) {
                v = getValue()
            }
            val newValue = oldValue.toMutableMap().apply {
               put(key, v)
            }
            if (map.compareAndSet(oldValue, newValue)) {
                return v
            }
        }
    }

    @JvmName("removeKey") // java.util.Map.remove(Object) has the same JVM signature
    fun remove(key: K?): V? {
        if (key == null) {
            return null
        }

        while (true){
            val oldValue = map.value
            // An absent key returns null without copying the map.
            if (!oldValue.containsKey(key)) {
                return null
            }
            val newValue = oldValue.toMutableMap()
            val result = newValue.remove(key)
            if (map.compareAndSet(oldValue, newValue)) {
                return result
            }
        }
    }

    fun put(key: K, value: V): V? {
       while (true){
           val oldValue = map.value
           val newValue = oldValue.toMutableMap()
           val result = newValue.put(key, value)
           if (map.compareAndSet(oldValue, newValue)) {
               return result
           }
       }


    }
}
