/*
 * Forwards each attendance-manager role info emitted by a view model flow to the fragment, which
 * decides whether to show the role-granted activity.
 */
package com.sydato.android.app.activity.guide.details.session

import com.sydato.android.app.activity.guide.details.session.vm.SessionContainerFragmentViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class AttendanceManagerRoleCollector(
    private val fragment: SessionContainerFragment
) : FlowCollector<SessionContainerFragmentViewModel.AttendanceManagerRoleGrantedActivityInfo> {
    
    override suspend fun emit(info: SessionContainerFragmentViewModel.AttendanceManagerRoleGrantedActivityInfo) {
        fragment.shouldShowAttendanceManagerRoleGrantedActivity(info)    
    }
}
