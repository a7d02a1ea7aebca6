/*
 * Shared base type for the list's view holders, holding only the root view.
 */
package com.sydato.android.session_verification.view.recyclerview.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAttendanceRecordListItemViewHolder(root: View) : RecyclerView.ViewHolder(root)
