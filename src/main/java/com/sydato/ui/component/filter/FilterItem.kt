/*
 * Read-only properties only; implementations decide where the id, title and colour come from.
 */
package com.sydato.ui.component.filter

/**
 * One choice in a filter sheet or pill list: its id, its label and its colour as a hex string
 * ("#RRGGBB"), which may be missing.
 */
interface FilterItem {
    val id: Long
    val title: String
    val colorHexValue: String?
}
