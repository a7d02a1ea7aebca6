/*
 * View holder for the paging spinner row; it binds no data.
 */
package com.sydato.android.schedule.adhoc.guest_select.view.viewholders

import com.sydato.ui.databinding.ViewPagingSpinnerBinding

class AdhocPagingSpinnerViewHolder(binding: ViewPagingSpinnerBinding) :
    BaseAdhocListItemViewHolder(binding.root)
