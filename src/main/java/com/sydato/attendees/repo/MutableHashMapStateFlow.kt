/*
 * Wraps a HashMap in a StateFlow by copy-on-write: each mutator builds a new map from the current
 * value and assigns it, while containsKey and get read the current snapshot directly. These
 * methods never mutate a map already published, so a collector can keep a received map without it
 * changing underneath.
 */
package com.sydato.attendees.repo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A HashMap exposed as a StateFlow. Every change sets a fresh copy of the map,
 * so collectors see a new value.
 */
class MutableHashMapStateFlow<K, V>(initial: HashMap<K, V> = hashMapOf()) {

    private val _stateFlow = MutableStateFlow<HashMap<K, V>>(initial)
    val stateFlow: StateFlow<HashMap<K, V>> = _stateFlow.asStateFlow()

    fun add(key: K, value: V) {
        // StateFlow compares values with equals, so putting a value equal to the one already
        // stored publishes an equal map and collectors get no emission.
        _stateFlow.value = HashMap(_stateFlow.value).apply { put(key, value) }
    }

    fun addAll(elements: Map<K, V>) {
        _stateFlow.value = HashMap(_stateFlow.value).apply { putAll(elements) }
    }

    fun clear() {
        _stateFlow.value = hashMapOf()
    }

    fun containsKey(key: K): Boolean = _stateFlow.value.containsKey(key)
    operator fun get(key: K): V? = _stateFlow.value[key]

    fun put(key: K, value: V) {
        _stateFlow.value = HashMap(_stateFlow.value).apply { put(key, value) }
    }

    fun remove(key: K) {
        _stateFlow.value = HashMap(_stateFlow.value).apply { remove(key) }
    }

    fun removeAll(keys: Collection<K>) {
        _stateFlow.value = HashMap(_stateFlow.value).apply { this.keys.removeAll(keys) }
    }

    operator fun set(key: K, value: V) {
        _stateFlow.value = HashMap(_stateFlow.value).apply { put(key, value) }
    }

    fun clear(filter: (V) -> Boolean) {
        // Keeps only entries whose value fails filter: {1=a, 2=b} with filter it == "a" leaves
        // {2=b}.
        _stateFlow.value = _stateFlow.value.filterValues { !filter(it) }.toMap(hashMapOf())
    }
}
