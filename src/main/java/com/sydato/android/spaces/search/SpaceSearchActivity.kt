/*
 * Hosts a full-screen search for spaces. Text typed in the search field goes to the search
 * container, which reports back when loading finishes or fails. The activity switches between an
 * empty-state panel and the results container, and expands or collapses the app bar to match.
 * lastEmptyState records which one is shown, so setEmptyState touches the views only on a real
 * change. Load errors show a short snackbar, with at most one showing at a time.
 */
package com.sydato.android.spaces.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.databinding.ActivitySpaceSearchBinding
import com.sydato.android.home.searchcontainer.SearchContainer
import com.sydato.android.home.searchcontainer.SearchContainerListener
import com.sydato.module_common.activity.GuidebookActivity
import com.sydato.ui.component.search.SearchViewPresenter
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.util.KeyboardUtil

class SpaceSearchActivity : GuidebookActivity(), SearchContainerListener, SearchViewPresenter.SearchListener {

    private lateinit var binding: ActivitySpaceSearchBinding

    private var errorSnackbar: Snackbar? = null
    /**
     * Starts true to match onCreate, which sets the results container invisible; the first
     * completed load flips it to false.
     */
    private var lastEmptyState = true

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SpaceSearchActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySpaceSearchBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        with(binding) {
            val backIcon = ContextCompat.getDrawable(this@SpaceSearchActivity, R.drawable.ic_arrowback_24)
            ActionBarUtil.setBackButtonIcon(toolbar, backIcon, R.color.navbar_icon_primary)

            setSupportActionBar(toolbar)
            toolbar.setContentInsetsRelative(0, 0)

            val backgroundColor = AppThemeUtil.getColor(this@SpaceSearchActivity, R.color.app_bgd)
            // Shades the empty-state panel 0.03 away from the app background so it stands slightly
            // apart from the page.
            spaceSearchEmptyState.setBackgroundColor(ColorUtil.lightenOrDarkenColorByAmount(backgroundColor, 0.03F, true))

            searchContainer.setMode(SearchContainer.MODE.SPACE_SEARCH)
            searchContainer.setVisibility(View.INVISIBLE)
            searchContainer.setListener(this@SpaceSearchActivity)

            searchTextField.addSearchListener(this@SpaceSearchActivity)
            // One character is enough to start a search, and typing is debounced by 500 ms so
            // queries fire only after a pause.
            searchTextField.setMinCharacters(1)
            searchTextField.setDebounceMillis(500)
        }
    }

    override fun usesChameleon(): Boolean {
        return false
    }

    override fun isTranslucentStatus(): Boolean {
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    override fun onBack() {
        KeyboardUtil.hideKeyboard(this)
        finish()
    }

    override fun onQueryChanged(newQuery: String) {
        with(binding) {
            // Marks the field active while the container loads; onLoadingComplete switches it back
            // off.
            searchTextField.setActive(true)
            searchContainer.search(newQuery)
        }
    }

    override fun onQuerySubmitted(newQuery: String) {
        with(binding) {
            searchTextField.setActive(true)
            searchContainer.search(newQuery)
        }
    }

    override fun onClear() {
        // Clearing forces the empty state back, which also re-expands the app bar.
        binding.searchContainer.clear()
        setEmptyState(true)
    }

    private fun setEmptyState(isEmpty: Boolean) {
        if (lastEmptyState == isEmpty) {
            //do nothing if the state hasn't changed.
            return
        }

        with(binding) {
            spaceSearchEmptyState.setVisibility(if (isEmpty) View.VISIBLE else View.GONE)
            searchContainer.setVisibility(if (isEmpty) View.INVISIBLE else View.VISIBLE)

            //open or close the app bar.
            if (isEmpty != lastEmptyState) {
                // Expanded, with animation, when the empty state shows; collapsed once results
                // appear.
                searchAppBar.setExpanded(isEmpty, true)
            }

            lastEmptyState = isEmpty
        }
    }

    //SearchContainerListener Callbacks

    override fun onLoadingComplete(hasResults: Boolean) {
        binding.searchTextField.setActive(false)
        // Any completed load switches to the results view, with or without hits, because
        // hasResults is not consulted.
        setEmptyState(false)
    }

    override fun onLoadingError() {
        // A new snackbar is made only when none exists or the last one is no longer shown, so
        // repeated errors do not stack.
        if (errorSnackbar == null || !errorSnackbar!!.isShown()) {
            errorSnackbar = Snackbar.make(
                binding.searchContainer,
                R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN,
                Snackbar.LENGTH_SHORT)
            errorSnackbar!!.show()
        }
    }
}
