package com.sydato.android.feature.todo.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.databinding.TodoItemBinding
import com.sydato.android.feature.todo.model.TodoUiItem

class TodoItemViewHolder(private val binding: TodoItemBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(item: TodoUiItem) {
        binding.todoTitle.text = item.title
        if (item.isCompleted) {
            binding.radioButton.setImageResource(R.drawable.radio_input_checked)
        } else {
            binding.radioButton.setImageResource(R.drawable.ic_row_checkbox_unchecked)
        }
        binding.radioButton.contentDescription = item.radioButtonContextDescription
        // Listeners are replaced on every bind, so a recycled holder reports the item it now
        // shows, not an earlier one.
        binding.radioButton.setOnClickListener {
            item.onRadioButtonClick(item)
        }
        binding.root.setOnClickListener {
            item.onClicked(item)
        }

        // isNullOrEmpty treats a null and an empty URL alike; either way the arrow and reference
        // are hidden.
        if (item.attachmentUrl.isNullOrEmpty()) {
            binding.disclosureArrow.visibility = View.GONE
            binding.todoReference.visibility = View.GONE
            // This must come after setOnClickListener, which makes the view clickable, or the row
            // would stay clickable.
            binding.root.isClickable = false
        } else {
            binding.disclosureArrow.visibility = View.VISIBLE
            binding.todoReference.visibility = View.VISIBLE
            binding.todoReference.text = item.attachmentName
            binding.root.isClickable = true
        }

        binding.root.contentDescription = item.contentDescription
    }
}
