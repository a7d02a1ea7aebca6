package com.sydato.attendees

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sydato.models.User

/** A row of a user list whose view is an AttendeeItemView, showing the user it is bound to. */
open class ViewHolderUser(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(user: User?) {
        (itemView as? AttendeeItemView)?.setItem(user)
    }
}
