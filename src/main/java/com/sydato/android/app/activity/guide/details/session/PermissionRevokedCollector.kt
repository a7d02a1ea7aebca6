/*
 * Passes each guide emitted by a flow to the fragment, which shows the permission-revoked dialog
 * for that guide.
 */
package com.sydato.android.app.activity.guide.details.session

import com.sydato.persistence.guideset.guide.Guide

import kotlinx.coroutines.flow.FlowCollector

internal class PermissionRevokedCollector(
    private val fragment: SessionContainerFragment
) : FlowCollector<Guide> {
    
    override suspend fun emit(value: Guide) {
        fragment.showPermissionRevokedDialog(value)
    }
}
