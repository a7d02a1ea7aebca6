/*
 * Builds a TrackerEvent from an event name and a property map; the setters return the builder so
 * calls chain, and build needs a prior setEvent with a non-null name.
 */
package com.sydato.analytics

open class TrackerEventBuilder {

    private var event: String? = null
    private var properties: MutableMap<String, Any> = HashMap()

    constructor()

    constructor(properties: Map<String, Any>) {
        this.properties = HashMap(properties)
    }

    fun addProperty(name: String?, value: Any?): TrackerEventBuilder {
        if (name != null && value != null) {
            properties[name] = value
        }
        return this
    }

    fun setEvent(event: String?): TrackerEventBuilder {
        this.event = event
        return this
    }

    fun build(): TrackerEvent {
        return TrackerEvent(event!!, properties)
    }
}
