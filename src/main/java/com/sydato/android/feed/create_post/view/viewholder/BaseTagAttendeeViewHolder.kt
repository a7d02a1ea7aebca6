/*
 * Shared RecyclerView.ViewHolder supertype for the tag-attendee list's row holders.
 */
package com.sydato.android.feed.create_post.view.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseTagAttendeeViewHolder(
    root: View,
) : RecyclerView.ViewHolder(root)
