/*
 * Describes a tag that names a user or session and turns it into the placeholder form stored in
 * post text; it is Parcelable so that it can go into a Bundle. The placeholder uses the wire name
 * from NaturalKey's map, while the Parcel stores the enum constant's own name.
 */
package com.sydato.models.feed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sydato.models.NaturalKey
import java.util.regex.Pattern

/**
 * A tag in a post or photo caption: the user or session it names (content type and id) and the
 * name it had when it was tagged, shown when the object can no longer be found. In the text that
 * is sent and stored, a tagged user stands as the tag's representation ("@[user:12]"); the app
 * puts the user's name in its place when it shows the text. Tags travel in a Bundle with an upload
 * that is retried.
 */
class Tag(
    @SerializedName("content_type")
    val contentType: NaturalKey.ContentType?,
    @SerializedName("object_id")
    val targetKey: Long,
    @SerializedName("tag")
    val tag: String,
) : Parcelable {
    /**
     * Lets callers that hold an Int id build a Tag; the id is widened to Long.
     */
    constructor(contentType: NaturalKey.ContentType?, targetKey: Int, tag: String) :
        this(contentType, targetKey.toLong(), tag)

    val objectId: Long
        get() = targetKey

    val backupTitle: String
        get() = tag

    /** How the tag stands in a text: "@[" + the content type's wire name + ":" + the id + "]". */
    val tagRepresentation: String
        get() = "@[" + NaturalKey.sContentTypeMap[contentType] + ":" + targetKey + "]"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant's name (such as "USER"), not its wire name, because createFromParcel
        // reads it back with valueOf; null stays null.
        dest.writeString(contentType?.name)
        dest.writeLong(targetKey)
        dest.writeString(tag)
    }

    /**
     * The pattern accepts any lowercase name with underscores, so it matches every wire name in
     * NaturalKey's map, such as "@[adhoc_meeting:7]".
     */
    companion object {
        /** Finds every tag representation in a text. */
        @JvmField
        val TAG_REPRESENTATION_PATTERN: Pattern = Pattern.compile("@\\[[a-z_]+:\\d+\\]")

        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
            override fun createFromParcel(source: Parcel): Tag = Tag(
                source.readString()?.let { NaturalKey.ContentType.valueOf(it) },
                source.readLong(),
                source.readString() ?: "",
            )

            override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
        }
    }
}
