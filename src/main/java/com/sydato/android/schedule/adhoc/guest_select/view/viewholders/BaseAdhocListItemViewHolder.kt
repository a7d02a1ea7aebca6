/*
 * Shared base class for the adhoc guest list's view holders; it adds nothing to
 * RecyclerView.ViewHolder.
 */
package com.sydato.android.schedule.adhoc.guest_select.view.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdhocListItemViewHolder(root: View) : RecyclerView.ViewHolder(root)
