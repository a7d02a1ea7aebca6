/*
 * Common supertype, so one adapter can create and bind every connection-row holder.
 */
package com.sydato.android.feature.own_profile.view.recyclerview.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseConnectionListItemViewHolder(root: View) : RecyclerView.ViewHolder(root)
