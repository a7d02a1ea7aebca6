/*
 * Hosts the admin view in a fragment and records a view of it on every resume. From the second
 * resume on it also refreshes the publish state; the first resume after creation only records the
 * view.
 */
package com.sydato.android.admin.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.sydato.android.R

/**
 * The admin tools module shown inside the guide container or AdminActivity: AdminView, which
 * reads the guide from the activity's extras. The container leaves it for the guide's home item
 * once the user has lost both admin permissions. Coming back to it refreshes the publish state,
 * which edits made meanwhile may have changed.
 */
open class AdminFragment : Fragment() {

    private var adminView: AdminView? = null
    /**
     * Set after the first resume and never cleared, so a view rebuilt later in the same fragment
     * refreshes on its first resume.
     */
    private var resumedBefore = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (inflater.inflate(R.layout.view_admin, container, false) as AdminView).also { adminView = it }

    override fun onResume() {
        super.onResume()
        adminView?.trackAdminView()
        if (resumedBefore) {
            adminView?.refreshPublishState()
        }
        resumedBefore = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view hierarchy so the fragment holds no destroyed view; the ?. calls
        // then do nothing until a new view is made.
        adminView = null
    }
}
