/*
 * Holds the title, content text and icon string of one info entry.
 */
package com.sydato.android.model

class QuickInfoItem(
        val title: String,
        val content: String,
        val icon: String
)
