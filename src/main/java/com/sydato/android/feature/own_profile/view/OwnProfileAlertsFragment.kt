/*
 * Shows the user's alerts and, as soon as its view exists, marks every alert in the current user's
 * activity feed cache as read on a background AsyncTask. When that task succeeds, it refreshes the
 * alerts view and posts an AlertChangedEvent on the default EventBus so other subscribers learn of
 * the change. The task handle is kept so that a new run, or the view's destruction, can cancel the
 * pending one.
 */
package com.sydato.android.feature.own_profile.view

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydato.android.databinding.FragmentProfileAlertsBinding
import com.sydato.android.feature.alert.AlertChangedEvent
import com.sydato.persistence.cache.ActivityFeedEventCache
import com.sydato.persistence.util.GlobalsUtil
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class OwnProfileAlertsFragment : Hilt_OwnProfileAlertsFragment() {

    private var _binding: FragmentProfileAlertsBinding? = null
    private val binding: FragmentProfileAlertsBinding get() = _binding!!
    /**
     * Only one mark-as-read task is tracked at a time. AsyncTask.cancel stops onPostExecute from
     * running, so a cancelled task does not touch the cleared binding.
     */
    private var asyncTaskMarkAlertsAsRead: AsyncTask<Void, Void, Boolean>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentProfileAlertsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        asyncTaskMarkAlertsAsRead?.cancel(true)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        markAllAsRead()
    }

    @SuppressLint("StaticFieldLeak")
    private fun markAllAsRead() {
        asyncTaskMarkAlertsAsRead?.cancel(true)
        asyncTaskMarkAlertsAsRead = object : AsyncTask<Void, Void, Boolean>() {
            override fun doInBackground(vararg params: Void): Boolean {
                val eventActivityFeedManager =
                    ActivityFeedEventCache(requireContext(), GlobalsUtil.CURRENT_USER!!.id)
                eventActivityFeedManager.markAllAsRead()
                return true
            }

            override fun onPostExecute(success: Boolean) {
                if (success) {
                    binding.userProfileAlertsView.refresh()
                    EventBus.getDefault().post(AlertChangedEvent())
                }
            }
        }.execute()
    }
}
