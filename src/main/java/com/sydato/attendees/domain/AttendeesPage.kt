/*
 * Failed is a single shared object without a cursor, whereas every Loaded carries its own cursor.
 * hasNextCursor is recomputed from that cursor on each read.
 */
package com.sydato.attendees.domain

/** Where a list of attendees read page by page stands after a read. */
data class AttendeesPage(val status: LoadingStatus)

sealed class LoadingStatus {
    /** A page came in; nextCursor reads the next one, null after the last page. */
    data class Loaded(val nextCursor: String?) : LoadingStatus() {
        val hasNextCursor: Boolean
            get() = nextCursor != null
    }

    /** The page could not be read. */
    object Failed : LoadingStatus()
}
