/*
 * Binds an alphabet separator item by writing its letter as the text of the header row's root
 * view.
 */
package com.sydato.android.schedule.adhoc.guest_select.view.viewholders

import com.sydato.android.schedule.adhoc.guest_select.model.AdhocGuestSelectItem
import com.sydato.ui.databinding.ViewComponentRowHeaderBinding

class AdhocAlphabetSeparatorViewHolder(private val binding: ViewComponentRowHeaderBinding) :
    BaseAdhocListItemViewHolder(binding.root) {
    fun bind(item: AdhocGuestSelectItem.AlphabetSeparator) {
        binding.root.text = item.letter
    }
}
