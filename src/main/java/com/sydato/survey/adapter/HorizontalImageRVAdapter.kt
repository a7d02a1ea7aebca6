/*
 * Loads each Media's url into a row image with Picasso and wires a delete button that hands that
 * photo to the listener. The list is held by reference, so the owner must notify the adapter after
 * changing it.
 */
package com.sydato.survey.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.sydato.survey.R
import com.sydato.survey.model.Media

/**
 * The uploaded photos of a photo answer in a row; each can be deleted unless the answer key is
 * shown.
 */
class HorizontalImageRVAdapter(
    val context: Context,
    private val photos: List<Media>,
    private val isViewingAnswersKey: Boolean,
    private val onDeleteClickListener: OnDeleteClickListener
) : RecyclerView.Adapter<HorizontalImageRVAdapter.ViewHolder>() {

    override fun getItemCount(): Int = photos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.survey_image_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val photo = photos[position]
        Picasso.with(context).load(photo.url).into(holder.itemView.findViewById<ImageView>(R.id.image))
        val delete = holder.itemView.findViewById<View>(R.id.delete)
        // Visibility is set on every bind because a recycled holder may still carry the other
        // state.
        delete.visibility = if (isViewingAnswersKey) View.GONE else View.VISIBLE
        // The listener receives the photo rather than a position, so the callback still points at
        // the right item after the list shifts.
        delete.setOnClickListener { onDeleteClickListener.onDeleteClick(photo) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface OnDeleteClickListener {
        fun onDeleteClick(item: Media)
    }
}
