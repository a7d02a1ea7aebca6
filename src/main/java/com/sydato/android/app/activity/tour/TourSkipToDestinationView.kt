/*
 * Lists a tour's stops read from persistence and sends every close request to
 * Listener.closeDialog. initView loads the stops synchronously and sets the adapter and layout
 * manager. It also connects the cancel button and the host activity's stop event to the listener.
 */
package com.sydato.android.app.activity.tour

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.android.databinding.ViewTourSkipToDestinationBinding
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.Persistence

class TourSkipToDestinationView(
    context: Context,
    attributeSet: AttributeSet
) : LinearLayout(context, attributeSet) {

    private val binding = ViewTourSkipToDestinationBinding.inflate(LayoutInflater.from(context), this, true)

    fun initView(guideId: Long, tourId: Long, listener: Listener) {
        // The !! throws when persistence returns no stop list for this tour id.
        val stops = Persistence.TOUR_PERSISTENCE.get(guideId).getTourStops(tourId)!!

        val adapter = TourSkipDestinationDialogAdapter(stops)
        val layoutManager = LinearLayoutManager(context)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager

        binding.cancel.setOnClickListener {
            listener.closeDialog()
        }

        // When the context is not an ObservableActivity, no observer is registered, and only the
        // cancel button closes the dialog.
        val activity = context as? ObservableActivity
        // Closes the dialog when the hosting activity stops
        val activityObserver = object : ActivityDelegate.Observer() {
            override fun onStop() {
                listener.closeDialog()
            }
        }
        // Each initView call registers another observer, and nothing here unregisters it.
        activity?.activityObservable?.register(activityObserver)
    }

    interface Listener {
        /**
         * Triggered by the cancel button and by the activity observer.
         */
        fun closeDialog()
    }

}
