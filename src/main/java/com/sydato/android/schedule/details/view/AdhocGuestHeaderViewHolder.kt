/*
 * Shows a header item's title by setting it on the header binding's root view; the holder keeps no
 * other state.
 */
package com.sydato.android.schedule.details.view

import com.sydato.android.schedule.details.model.AdhocGuestDetailsListItem
import com.sydato.ui.databinding.ViewComponentRowHeaderBinding

internal class AdhocGuestHeaderViewHolder(
    val binding: ViewComponentRowHeaderBinding
) : BaseGuestListItemViewHolder(binding.root) {

    fun bind(item: AdhocGuestDetailsListItem.Header) {
        binding.root.setText(item.title)
    }
}
