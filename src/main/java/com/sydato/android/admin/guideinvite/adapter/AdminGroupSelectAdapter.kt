/*
 * Displays each AdminInviteGroup in a list row and reports the tapped group to the
 * GroupSelectedListener. The adapter registers itself as its own diff delegate. That makes list
 * updates treat two groups as the same item when they are equal, and as unchanged when their name
 * and id match.
 */
package com.sydato.android.admin.guideinvite.adapter

import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.ui.AdminGroupSelectItemView
import com.sydato.bindableadapter.BindableAdapter

class AdminGroupSelectAdapter(
    private val groupSelectedListener: GroupSelectedListener
) : BindableAdapter<AdminInviteGroup, AdminGroupSelectItemView>(R.layout.view_admin_group_select_item_item), BindableAdapter.DiffDelegate<AdminInviteGroup> {

    init {
        diffDelegate = this
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItemAt(position)
        // The click listener is replaced on every bind, so a recycled row always reports the group
        // at its newest position.
        holder.itemView.setOnClickListener {
            groupSelectedListener.groupSelected(item!!)
        }
    }

    override fun areItemsTheSame(oldItem: AdminInviteGroup, newItem: AdminInviteGroup): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: AdminInviteGroup, newItem: AdminInviteGroup): Boolean {
        return oldItem.name == newItem.name && oldItem.id == newItem.id
    }

    interface GroupSelectedListener {
        fun groupSelected(item: AdminInviteGroup)
    }
}
