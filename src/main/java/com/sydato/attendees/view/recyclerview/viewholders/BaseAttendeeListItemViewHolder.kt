/*
 * Common superclass that lets one adapter hold every attendee list row holder type.
 */
package com.sydato.attendees.view.recyclerview.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAttendeeListItemViewHolder(root: View) : RecyclerView.ViewHolder(root)
