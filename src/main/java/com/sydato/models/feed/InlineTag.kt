/*
 * Tracks where a tag's name sits in text being edited, and shifts that position as the user types
 * before it.
 */
package com.sydato.models.feed

/**
 * A tag while a post is written: where the tagged name stands in the text being edited (from
 * locationStart up to, not including, locationEnd). Edits before the name move it.
 */
class InlineTag(val tag: Tag, locationStart: Int, length: Int) {
    var locationStart: Int = locationStart
        private set
    /**
     * For example, start 4 with length 6 gives an end of 10, and updateLocation(-2) then gives 2
     * to 8.
     */
    var locationEnd: Int = locationStart + length
        private set

    /** Moves the name by delta characters (negative: towards the start). */
    fun updateLocation(delta: Int) {
        locationStart += delta
        locationEnd += delta
    }
}
