/*
 * Defines note types that carry an int value and a string key, with lookups by either that return
 * CUSTOM when nothing matches.
 */
package com.sydato.android.app.activity

/**
 * Used to indicate a type of note
 */
enum class NoteType(val value: Int, val key: String) {
    POI(2, "poi"),
    EVENT(1, "event"),
    CUSTOM(3, "custom");

    companion object {
        @JvmStatic
        fun getFromKey(key: String): NoteType {
            // Linear scan over entries; an unknown key such as "foo" yields CUSTOM rather than
            // null or an exception.
            for (noteType in entries) {
                if (noteType.key == key) {
                    return noteType
                }
            }

            return NoteType.CUSTOM
        }

        @JvmStatic
        fun getFromValue(value: Int): NoteType {
            for (noteType in entries) {
                if (noteType.value == value) {
                    return noteType
                }
            }

            return NoteType.CUSTOM
        }
    }
}
