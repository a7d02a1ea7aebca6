/*
 * Holds one invite group, a name and a numeric id mapped from JSON by Gson, and makes it
 * Parcelable so it can pass between Android components.
 */
package com.sydato.android.admin.guideinvite.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AdminInviteGroup(
    @SerializedName ("name") val name: String,
    @SerializedName ("id") val id: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(id)
    }

    /**
     * Two groups are equal only when both name and id match.
     */
    override fun equals(other: Any?) = other is AdminInviteGroup && other.name == name && other.id == id

    class Creator : Parcelable.Creator<AdminInviteGroup> {
        override fun createFromParcel(source: Parcel): AdminInviteGroup {
            // Reads back in the order writeToParcel wrote, name then id; a null name throws here.
            return AdminInviteGroup(source.readString()!!, source.readInt())
        }

        override fun newArray(size: Int): Array<AdminInviteGroup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdminInviteGroup> = Creator()
    }
}
