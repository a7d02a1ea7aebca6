/*
 * Adapts an Interest into a FilterItem, reusing its id and name, with one fixed color.
 */
package com.sydato.ui.component.filter

import com.sydato.models.Interest

data class InterestFilterItem(val interest: Interest) : FilterItem {

    override val id = interest.id.toLong()
    override val title = interest.name

    override val colorHexValue: String = "#ff000000"
}
