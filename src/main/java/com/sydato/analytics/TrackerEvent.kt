/*
 * Models a named analytics event with a mutable property map and a random UUID fixed at
 * construction. Property additions chain, and toString renders the name followed by one
 * tab-indented key-value line per property.
 */
package com.sydato.analytics

import java.util.UUID

class TrackerEvent {

    val eventName: String
    private val properties: MutableMap<String, Any>

    /**
     * Added to every event that creates a TrackerEvent.
     */
    val uuid: String = UUID.randomUUID().toString()

    constructor(eventName: String, properties: MutableMap<String, Any>) {
        this.eventName = eventName
        // The caller's map is kept by reference, so changes made through either side show in both.
        this.properties = properties
    }

    fun addProperty(key: String, value: Any): TrackerEvent {
        // Overwrites any existing value under the same key and returns this for chaining.
        properties[key] = value
        return this
    }

    fun getProperties(): MutableMap<String, Any> {
        return properties
    }

    fun getAllProperties(): MutableMap<String, Any> {
        return properties
    }

    fun getProperty(key: String): String {
        // Returns an empty string for a missing key and converts other values with toString.
        return properties[key]?.toString() ?: ""
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("Event: ")
            .append(eventName)
            .append("\n")
        for (key in properties.keys) {
            sb.append("\t")
                .append(key)
                .append(": ")
                .append(properties[key])
                .append("\n")
        }
        return sb.toString()
    }
}
