/*
 * Parcelable leaderboard entry that Gson fills from JSON keys. Identity is defined by id, score
 * and both names only, and the parcel code writes and reads fields in one fixed order that both
 * sides must keep.
 */
package com.sydato.models.feed

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.sydato.util.ComparisonUtil

class LeaderboardTopScorer() : Parcelable {
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("score")
    var score: Int = 0
    @SerializedName("avatar")
    var avatarUrl: String = ""
    @SerializedName("last_name")
    var lastName: String = ""
    @SerializedName("first_name")
    var firstName: String = ""
    @SerializedName("visible")
    var visible: Boolean = true

    /**
     * Avatar URL and visibility are ignored, so two entries that differ only in those fields are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && LeaderboardTopScorer::class.java.isAssignableFrom(other.javaClass)) {
            val leaderboardTopScorer = other as? LeaderboardTopScorer
            return (ComparisonUtil.equals(id, leaderboardTopScorer?.id)
                    && ComparisonUtil.equals(score, leaderboardTopScorer?.score)
                    && ComparisonUtil.equals(lastName, leaderboardTopScorer?.lastName)
                    && ComparisonUtil.equals(firstName, leaderboardTopScorer?.firstName))
        }

        return false
    }

    /**
     * Hashes the same four fields that equals compares, so equal entries get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + score
        result = 31 * result + lastName.hashCode()
        result = 31 * result + firstName.hashCode()
        return result
    }

    //region Parcelable
    constructor(parcel: Parcel) : this() {
        // Reads must mirror writeToParcel exactly, because a Parcel has no field names, only a
        // position.
        id = parcel.readInt()
        score = parcel.readInt()
        avatarUrl = parcel.readString() ?: ""
        // The visible flag is read only on Q and later, matching the same check in writeToParcel.
        // Below Q it keeps its default of true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            visible = parcel.readBoolean()
        }
        lastName = parcel.readString() ?: ""
        firstName = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(score)
        parcel.writeString(avatarUrl)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parcel.writeBoolean(visible)
        }
        parcel.writeString(lastName)
        parcel.writeString(firstName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android can find it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<LeaderboardTopScorer> {
        override fun createFromParcel(parcel: Parcel): LeaderboardTopScorer {
            return LeaderboardTopScorer(parcel)
        }

        override fun newArray(size: Int): Array<LeaderboardTopScorer?> {
            return arrayOfNulls(size)
        }
    }
    //endregion

}
