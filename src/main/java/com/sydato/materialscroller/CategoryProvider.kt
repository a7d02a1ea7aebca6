/*
 * Maps each adapter position to the label string shown for that row.
 */
package com.sydato.materialscroller

/**
 * Implemented by a RecyclerView adapter to give the bubble text for a row, such as its first
 * letter.
 */
interface CategoryProvider {
    fun getCategoryForPosition(position: Int): String
}
