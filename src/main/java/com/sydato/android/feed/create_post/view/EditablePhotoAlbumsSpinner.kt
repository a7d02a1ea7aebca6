/*
 * Shows photo album names in a toolbar spinner and selects one album by id. setPhotoAlbums swaps
 * in a new adapter built from the names in list order, so each spinner position matches the album
 * at the same index. The adapter draws each collapsed row in the navbar text colour and tints the
 * spinner background with that colour.
 */
package com.sydato.android.feed.create_post.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.sydato.android.feed.create_post.domain.EditablePhotoAlbum
import com.sydato.ui.R
import com.sydato.ui.component.ComponentToolbarSpinner
import com.sydato.ui.util.AppThemeUtil

class EditablePhotoAlbumsSpinner : ComponentToolbarSpinner {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun setChoices(context: Context, choices: MutableList<String>) {
        this.adapter =
            ToolbarSpinnerAdapter(context, R.layout.header_spinner_item_drop_down, choices)
    }

    fun setPhotoAlbums(
        selectedAlbumId: Long?,
        editablePhotoAlbums: List<EditablePhotoAlbum>,
    ) {
        this.setChoices(context, editablePhotoAlbums.map { it.name }.toMutableList())
        // A null selectedAlbumId, or an id matching no album, gives -1, and that value goes on to
        // setSelection unchanged.
        val position = editablePhotoAlbums.indexOfFirst {
            selectedAlbumId != null && it.albumId == selectedAlbumId
        }
        this.setSelection(position)
    }

    inner class ToolbarSpinnerAdapter(
        context: Context,
        val resourceId: Int,
        list: List<String>,
    ) :
        ArrayAdapter<String>(context, resourceId, list) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val inflater: LayoutInflater = LayoutInflater.from(context)
            // Inflates a new row on every call; convertView is never reused.
            val row: View = inflater.inflate(resourceId, null, false)

            val textColor: Int = AppThemeUtil.getColor(context, R.color.navbar_text_main)

            val txtView: TextView = row.findViewById<View?>(R.id.header) as TextView
            txtView.text = getItem(position)
            txtView.setTextColor(textColor)

            // Because this is an inner class, background is the spinner's own background, so every
            // getView call tints the spinner itself.
            background.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)

            return row
        }
    }
}
