/*
 * Keeps a HashMap in a MutableStateFlow so map changes reach collectors of stateFlow. Each write
 * copies the current map, edits the copy and assigns it, while reads use the current map directly.
 * Copying matters because StateFlow skips a value equal to the current one, so editing in place
 * would emit nothing.
 */
package com.sydato.common.flow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MutableHashMapStateFlow<K, V>(
    initial: HashMap<K, V> = HashMap()
) {
    private val _stateFlow = MutableStateFlow(initial)

    val stateFlow: StateFlow<HashMap<K, V>> = _stateFlow

    fun add(key: K, value: V) {
        _stateFlow.value = HashMap(_stateFlow.value).apply {
            put(key, value)
        }
    }

    fun addAll(elements: Map<K, V>) {
        _stateFlow.value = HashMap(_stateFlow.value).apply {
            putAll(elements)
        }
    }

    fun clear() {
        // This emits only when the map was non-empty, since one empty map equals another.
        _stateFlow.value = HashMap()
    }

    fun containsKey(key: K): Boolean {
        return _stateFlow.value.containsKey(key)
    }

    operator fun get(key: K): V? {
        return _stateFlow.value[key]
    }

    fun getOrPut(key: K, defaultValue: () -> V): V {
        // A key mapped to null counts as absent, so defaultValue runs and its result is stored.
        val existingValue = _stateFlow.value[key]
        if (existingValue != null) {
            return existingValue
        }
        val newValue = defaultValue()
        _stateFlow.value = HashMap(_stateFlow.value).apply {
            put(key, newValue)
        }
        return newValue
    }

    fun put(key: K, value: V) {
        _stateFlow.value = HashMap(_stateFlow.value).apply {
            put(key, value)
        }
    }

    fun remove(key: K) {
        _stateFlow.value = HashMap(_stateFlow.value).apply {
            remove(key)
        }
    }

    fun removeAll(keys: Collection<K>) {
        _stateFlow.value = HashMap(_stateFlow.value).apply {
            this.keys.removeAll(keys)
        }
    }

    operator fun set(key: K, value: V) {
        _stateFlow.value = HashMap(_stateFlow.value).apply {
            put(key, value)
        }
    }

    // Removes every entry whose value matches the filter
    fun clear(filter: (V) -> Boolean) {
        _stateFlow.value = HashMap<K,V>().apply {
            // Inside apply the flow still holds the old map, because the assignment runs only
            // after apply returns. For example, filter { it > 1 } on {a=1, b=2} leaves {a=1}.
            _stateFlow.value.forEach { entry ->
                if (!filter(entry.value)) {
                    this[entry.key] = entry.value
                }
            }
        }
    }
}
