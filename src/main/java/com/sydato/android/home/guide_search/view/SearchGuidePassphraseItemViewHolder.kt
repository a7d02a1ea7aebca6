/*
 * Binds the passphrase prompt row, whose only work is wiring the enter-passphrase button to the
 * item's onClick, replaced on each bind.
 */
package com.sydato.android.home.guide_search.view

import com.sydato.android.databinding.ViewSearchGuidePassphraseBinding
import com.sydato.android.home.guide_search.model.SearchGuideListItem

class SearchGuidePassphraseItemViewHolder(
    private val binding: ViewSearchGuidePassphraseBinding
) : BaseSearchGuideListItemViewHolder(binding.root) {

    fun bind(item: SearchGuideListItem.Passphrase) {
        binding.enterPassphraseButton.setOnClickListener {
            item.onClick()
        }
    }

}
