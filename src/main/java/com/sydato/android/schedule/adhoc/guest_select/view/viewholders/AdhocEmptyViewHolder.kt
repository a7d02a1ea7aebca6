/*
 * View holder for the guest list's empty state; it binds no data.
 */
package com.sydato.android.schedule.adhoc.guest_select.view.viewholders

import com.sydato.android.databinding.ViewAdhocGuestSelectEmptyStateBinding

class AdhocEmptyViewHolder(binding: ViewAdhocGuestSelectEmptyStateBinding) :
    BaseAdhocListItemViewHolder(binding.root)
