/*
 * Wires the login row's button to the bound item's callback.
 */
package com.sydato.android.home.findguides.view.viewholder

import com.sydato.android.databinding.HomeFeedLoginBinding
import com.sydato.android.home.findguides.model.HomeFeedUIItem

/**
 * ViewHolder for the login view in the home feed.
 */
class HomeFeedLoginViewHolder(
    private val binding: HomeFeedLoginBinding
) : BaseHomeFeedItemViewHolder(binding.root) {

    fun bind(item: HomeFeedUIItem.LoginItem) {
        // Rebinding replaces the listener, so a recycled holder calls only the current item's
        // callback.
        binding.loginButton.setOnClickListener {
            item.onLoginButtonClicked.invoke()
        }
    }
}
