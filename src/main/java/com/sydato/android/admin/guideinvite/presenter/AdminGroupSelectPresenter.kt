/*
 * Holds the state of the group-picking screen: a master list of known groups, the user's current
 * selection, the starting selection and the last search query. Each fetch, selection or chip
 * removal re-filters the master list down to unselected matches and pushes them to the view. The
 * same events re-check whether the selection differs from the starting one, and that decides
 * whether the save button is enabled. The view must be assigned before any method that touches it.
 * loadInitalGroups should run before loadViewGroups, so that the save-button check compares
 * against the real starting selection.
 */
package com.sydato.android.admin.guideinvite.presenter

import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.util.GuideInviteApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdminGroupSelectPresenter(val api: GuideInviteApi) {

    interface View {
        fun setChipGroupVisibility(isVisible: Boolean)
        fun addItemToChipGroup(item: AdminInviteGroup)
        fun setSearchEmptyStateVisibility(isVisible: Boolean)
        fun setSaveChangesButton(isEnabled: Boolean)
        fun setAdapterItems(items: List<AdminInviteGroup>)
        fun hideProgressOverlay()
        fun showProgressOverlay()
        fun showUnknownError()
        fun setNoAvailableGroupsState()
    }

    lateinit var view: AdminGroupSelectPresenter.View
    /**
     * The empty-search message stays hidden until the fetch has succeeded or failed, so it does
     * not flash while loading.
     */
    var initialRequestIsComplete = false
    val initalList = mutableListOf<AdminInviteGroup>()
    val selectedGroups = mutableListOf<AdminInviteGroup>()
    var masterList = mutableListOf<AdminInviteGroup>()
    var previousQuery = ""

    private fun addGroupsToMasterList(groups: List<AdminInviteGroup>) {
        groups.forEach {
            // contains uses equality, so a pre-selected group that the server also returns is
            // stored only once.
            if (!masterList.contains(it)) masterList.add(it)
        }
        applyQuery(previousQuery)
    }

    private fun isMatch(item: AdminInviteGroup, query: String): Boolean {
        return item.name.contains(query, true)
    }

    private fun isNotSelected(item: AdminInviteGroup): Boolean {
        return !selectedGroups.contains(item)
    }

    /**
     * The query is remembered so that later refreshes reapply the same filter.
     */
    fun applyQuery(query: String) {
        previousQuery = query
        val results = masterList.filter {
            isMatch(it, query) && isNotSelected(it)
        }
                .toMutableList()
        // Matches sort by where the query first appears in the name. For the query "ab", "Abbey"
        // (index 0) comes before "Crab" (index 2). sortBy is stable, so ties keep master-list
        // order. An empty query gives index 0 for every name and leaves the order unchanged.
        results.sortBy {
            it.name.indexOf(query, ignoreCase = true)
        }
        view.setAdapterItems(results)
        if (results.size == 0 && initialRequestIsComplete) {
            view.setSearchEmptyStateVisibility(true)
        } else {
            view.setSearchEmptyStateVisibility(false)
        }
    }

    fun chipClosed(item: AdminInviteGroup) {
        selectedGroups.remove(item)
        applyQuery(previousQuery)
        setSaveButtonEnabledOnChanges()
        // The chip group is hidden once the last chip is removed.
        if (selectedGroups.size == 0) {
            view.setChipGroupVisibility(false)
        }
    }

    fun getGroups(guideId: Int) {
        api.getGroups(guideId).enqueue(object : Callback<MutableList<AdminInviteGroup>> {
            override fun onFailure(call: Call<MutableList<AdminInviteGroup>>, t: Throwable) {
                initialRequestIsComplete = true
                view.hideProgressOverlay()
                view.showUnknownError()
            }

            override fun onResponse(call: Call<MutableList<AdminInviteGroup>>, response: Response<MutableList<AdminInviteGroup>>) {
                initialRequestIsComplete = true
                view.hideProgressOverlay()
                if (response.isSuccessful) {
                    val results = response.body()
                    // A successful response with a null body only hides the overlay and shows
                    // nothing else.
                    results?.let {
                        if (results.size == 0) {
                            view.setNoAvailableGroupsState()
                        } else {
                            addGroupsToMasterList(results)
                            applyQuery(previousQuery)
                        }
                    }
                } else {
                    view.showUnknownError()
                }
            }
        })
        view.showProgressOverlay()
    }

    fun groupSelectedFromList(item: AdminInviteGroup) {
        // Re-selecting a group that is already chosen is ignored, which keeps selectedGroups free
        // of duplicates.
        if (!selectedGroups.contains(item)) {
            selectedGroups.add(item)
            applyQuery(previousQuery)
            setSaveButtonEnabledOnChanges()
            view.addItemToChipGroup(item)
            view.setChipGroupVisibility(true)
        }
    }

    /**
     * A size difference alone means a change. With equal sizes, any selected group missing from
     * the start list means a change. For example, with a start list of [A, B], the selection [B,
     * A] gives false and [A, C] gives true.
     */
    fun hasUnsavedChanges(): Boolean {
        if (selectedGroups.size != initalList.size) {
            return true
        }
        selectedGroups.forEach {
            if (!initalList.contains(it)) {
                return true
            }
        }
        return false
    }

    fun loadInitalGroups(initalGroups: MutableList<AdminInviteGroup>) {
        initalList.addAll(initalGroups)
    }

    fun loadViewGroups(preSelectedGroups: MutableList<AdminInviteGroup>) {
        // An empty pre-selection leaves the chips, the master list and the save button untouched.
        if (preSelectedGroups.size > 0) {
            selectedGroups.addAll(preSelectedGroups)
            addGroupsToMasterList(preSelectedGroups)
            selectedGroups.forEach {
                view.addItemToChipGroup(it)
            }
            view.setChipGroupVisibility(true)
            setSaveButtonEnabledOnChanges()
        }
    }

    fun setSaveButtonEnabledOnChanges() {
        if (hasUnsavedChanges()) {
            view.setSaveChangesButton(true)
        } else {
            view.setSaveChangesButton(false)
        }
    }
}
