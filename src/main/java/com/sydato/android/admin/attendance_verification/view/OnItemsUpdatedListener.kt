/*
 * Callbacks that a paginator adapter uses to report list changes, capacity counts and load
 * failures.
 */
package com.sydato.android.admin.attendance_verification.view

import com.sydato.models.scanning.SessionCapacityUpdate

interface OnItemsUpdatedListener {
    fun onItemsUpdated()
    fun onCapacityUpdated(capacity: SessionCapacityUpdate)
    fun onUnknownError()
}
