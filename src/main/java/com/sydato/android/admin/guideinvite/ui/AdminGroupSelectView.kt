/*
 * Screen for picking invite groups that connects a search box, a scrolling group list, a row of
 * chips for the chosen groups and a save button to AdminGroupSelectPresenter, acting as its View.
 * ActivityObserver restores the starting and current selections from saved state or from the
 * launching intent, and saves both back when the activity is saved. onFinishInflate needs a host
 * that is an ObservableActivity, registers that observer and sets up the widgets,
 * onCreate(guideId) asks the presenter to fetch groups, and the save button hands the current
 * selection to AdminGroupSelectActivity.
 */
package com.sydato.android.admin.guideinvite.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.sydato.android.R
import com.sydato.android.admin.guideinvite.activity.AdminGroupSelectActivity
import com.sydato.android.admin.guideinvite.adapter.AdminGroupSelectAdapter
import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.presenter.AdminGroupSelectPresenter
import com.sydato.android.admin.guideinvite.util.GuideInviteApi
import com.sydato.android.databinding.ViewAdminGroupSelectBinding
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.search.ComponentSearchView
import com.sydato.ui.component.search.SearchViewPresenter

class AdminGroupSelectView : FrameLayout, AdminGroupSelectPresenter.View, AdminGroupSelectAdapter.GroupSelectedListener, SearchViewPresenter.SearchListener {
    /**
     * Inflating with this as parent attaches the layout to this view at construction.
     */
    private val binding = ViewAdminGroupSelectBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = AdminGroupSelectAdapter(this)
    private val presenter: AdminGroupSelectPresenter

    /**
     * The presenter is built and given this view here, before onFinishInflate and the observer use
     * it.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val guideInviteApi = RetrofitProvider.newBuilderApi(GuideInviteApi::class.java)
        presenter = AdminGroupSelectPresenter(guideInviteApi)
        presenter.view = this
    }

    class ActivityObserver(private val context: Context, private val presenter: AdminGroupSelectPresenter) : ActivityDelegate.Observer() {

        /**
         * A null array gives an empty list, and entries that are not AdminInviteGroup are dropped.
         */
        private fun toAdminInviteGroupList(parcelableArray: Array<Parcelable>?): MutableList<AdminInviteGroup> {
            val list: MutableList<AdminInviteGroup> = mutableListOf()

            parcelableArray?.forEach { parcelable ->
                if (parcelable is AdminInviteGroup) {
                    list.add(parcelable)
                }
            }

            return list
        }

        override fun onPostCreate(savedInstanceState: Bundle?) {
            super.onPostCreate(savedInstanceState)

            // Saved state takes priority: the starting and current selections are restored
            // separately so edits survive recreation, while a first launch seeds both from the
            // same intent extra.
            if (savedInstanceState != null) {
                val groupList = toAdminInviteGroupList(savedInstanceState.getParcelableArray("INITIAL_GROUP_SELECTION"))
                presenter.loadInitalGroups(groupList)

                val currentGroupList = toAdminInviteGroupList(savedInstanceState.getParcelableArray("CURRENT_GROUP_SELECTION"))
                presenter.loadViewGroups(currentGroupList)
            } else {
                val groupList = toAdminInviteGroupList(
                        (context as Activity).intent.getParcelableArrayExtra("INITIAL_GROUP_SELECTION"))

                presenter.loadInitalGroups(groupList)
                presenter.loadViewGroups(groupList)
            }
        }

        override fun onSaveInstanceState(savedInstanceState: Bundle) {
            super.onSaveInstanceState(savedInstanceState)
            // These keys must match the ones read in onPostCreate.
            savedInstanceState.putParcelableArray("INITIAL_GROUP_SELECTION", presenter.initalList.toTypedArray())
            savedInstanceState.putParcelableArray("CURRENT_GROUP_SELECTION", presenter.selectedGroups.toTypedArray())
        }
    }

    val toolbar: Toolbar
        get() = binding.toolbar

    val searchView: ComponentSearchView
        get() = binding.searchView

    override fun setAdapterItems(items: List<AdminInviteGroup>) {
        adapter.setItems(items)
    }

    /**
     * The list is scrolled back to its first row 300 ms after the query is applied, so each new
     * query is shown from the top.
     */
    override fun onQueryChanged(newQuery: String) {
        presenter.applyQuery(newQuery)
        binding.recyclerView.postDelayed({
            binding.recyclerView.scrollToPosition(0)
        }, 300)
    }

    /**
     * Submitting behaves the same as typing.
     */
    override fun onQuerySubmitted(newQuery: String) {
        onQueryChanged(newQuery)
    }

    override fun setNoAvailableGroupsState() {
        binding.groupsContainer.visibility = View.GONE
        binding.emptyState.visibility = View.VISIBLE
    }

    override fun showUnknownError() {
        binding.snackbar.showText(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN)
    }

    override fun groupSelected(item: AdminInviteGroup) {
        presenter.groupSelectedFromList(item)
    }

    /**
     * The context must be an ObservableActivity here and an AdminGroupSelectActivity in the save
     * handler, or the casts throw ClassCastException.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        (context as ObservableActivity).activityObservable.register(ActivityObserver(context, presenter))

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // Search starts hidden; one character and no debounce mean each keystroke filters the list
        // at once.
        binding.searchView.visibility = View.INVISIBLE
        binding.searchView.minCharacters = 1
        binding.searchView.debounceMillis = 0
        binding.searchView.addSearchListener(this)

        // default chip group to invisible
        setChipGroupVisibility(false)

        binding.saveChangesButton.setOnClickListener {
            (context as AdminGroupSelectActivity).finishWithResult(presenter.selectedGroups)
        }

        // Lets the presenter decide the save button state, which setSaveChangesButton applies.
        presenter.setSaveButtonEnabledOnChanges()

        binding.emptyState.visibility = View.GONE
    }

    fun hasUnsavedChanges(): Boolean {
        return presenter.hasUnsavedChanges()
    }

    fun onCreate(guideId: Int) {
        presenter.getGroups(guideId)
    }

    /**
     * Hiding search also reapplies an empty query through onClear.
     */
    override fun onBack() {
        binding.searchView.visibility = View.INVISIBLE
        onClear()
    }

    override fun onClear() {
        onQueryChanged("")
    }

    override fun setSearchEmptyStateVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.searchEmptyState.visibility = View.VISIBLE
        } else {
            binding.searchEmptyState.visibility = View.GONE
        }
    }

    override fun addItemToChipGroup(item: AdminInviteGroup) {
        // The chip is inflated without a parent and added to the chip group at the end of this
        // method.
        val chip = LayoutInflater.from(context).inflate(R.layout.chip, null, false) as Chip
        chip.text = item.name

        chip.closeIcon

        chip.isCloseIconVisible = true
        // The chip view is removed before the presenter is told, so the visible chips and the
        // selection change together.
        chip.setOnCloseIconClickListener {
            // remove the chip view from the chip group
            binding.chipGroup.removeView(chip)
            // update the presenter's selected group selection
            presenter.chipClosed(item)
        }

        binding.chipGroup.addView(chip)
    }

    override fun setChipGroupVisibility(isVisible: Boolean) {
        binding.selectedContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setSaveChangesButton(isEnabled: Boolean) {
        // A disabled button stays in the layout but is dimmed to 60% opacity and stops taking
        // clicks.
        binding.saveChangesButton.alpha = if (isEnabled) 1F else 0.6F
        binding.saveChangesButton.isClickable = isEnabled
    }

    override fun showProgressOverlay() {
        binding.loadingOverlay.visibility = View.VISIBLE
    }

    override fun hideProgressOverlay() {
        binding.loadingOverlay.hide()
    }
}
