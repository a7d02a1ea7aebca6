/*
 * Runs a guide search screen: a search text field sends each query to a SearchContainer in
 * FIND_GUIDES mode, and the container's listener reports back when loading ends and whether
 * anything was found. Typing or submitting marks the field active and starts a search. A finished
 * load marks the field inactive and toggles the empty state, which swaps the empty-state view and
 * the container, shows or hides the tabs and expands or collapses the app bar. Clearing the field
 * clears the container and goes back to the empty state. setupViews needs the binding, so onCreate
 * inflates it first.
 */
package com.sydato.android.home.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.databinding.ActivityEnterSearchBinding
import com.sydato.android.home.searchcontainer.SearchContainer
import com.sydato.android.home.searchcontainer.SearchContainerListener
import com.sydato.module_common.activity.GuidebookActivity
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.ui.component.search.SearchViewPresenter
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.util.KeyboardUtil

class SearchGuidesActivity : GuidebookActivity() {
    private lateinit var binding: ActivityEnterSearchBinding

    /**
     * Most recent error snackbar, kept so that a new one is only made when none is on screen.
     */
    private var errorSnackbar: Snackbar? = null
    /**
     * Set from Build.isNormal in setupViews, and read on every setEmptyState call to decide
     * whether tabs may ever appear.
     */
    private var normalBuild = true
    /**
     * Starts true, matching the container being made invisible in setupViews, so an early call
     * with true only updates the tab visibility.
     */
    private var lastEmptyState = true

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SearchGuidesActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(this)
    }

    private fun setEmptyState(isEmpty: Boolean) {
        // Tabs are only shown for the Guidebook space in normal builds, and never in the empty state
        binding.tabLayout.visibility = if (normalBuild && AppThemeUtil.isGuidebookSpace(this, SpacesManager.get().currentSpace)) {
            if (isEmpty) View.GONE else View.VISIBLE
        } else {
            View.GONE;
        }

        // Tab visibility is updated on every call, but the view swap only runs when the state
        // flips; for example, two loads in a row with results skip it.
        if (lastEmptyState == isEmpty) {
            return
        }

        binding.guideSearchEmptyState.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the container's layout space while it is hidden.
        binding.searchContainer.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE

        if (isEmpty != lastEmptyState) {
            // Animates the app bar open in the empty state and collapses it once results show.
            binding.searchAppBar.setExpanded(isEmpty, true)
        }

        lastEmptyState = isEmpty
    }

    private fun setupViews() {
        // Must be set before any listener can call setEmptyState, which reads it.
        normalBuild = Build.isNormal(this)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setContentInsetsRelative(0, 0)

        val color = AppThemeUtil.getColor(this, R.color.app_bgd)
        binding.guideSearchEmptyState.setBackgroundColor(
            ColorUtil.lightenOrDarkenColorByAmount(color, 0.03f, true)
        )

        val searchContainer = binding.searchContainer
        searchContainer.setMode(SearchContainer.MODE.FIND_GUIDES)
        // Hidden until a load completes with results.
        searchContainer.visibility = View.INVISIBLE
        searchContainer.setListener(object : SearchContainerListener {
            override fun onLoadingComplete(hasResults: Boolean) {
                binding.searchTextField.setActive(false)
                setEmptyState(!hasResults)
            }

            override fun onLoadingError() {
                // Repeated errors while a snackbar is still showing do not stack up further
                // snackbars.
                if (errorSnackbar == null || !errorSnackbar!!.isShown()) {
                    errorSnackbar = Snackbar.make(binding.searchContainer, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Snackbar.LENGTH_SHORT)
                    errorSnackbar!!.show()
                }
            }
        })

        binding.searchTextField.addSearchListener(object : SearchViewPresenter.SearchListener {
            override fun onClear() {
                binding.searchContainer.clear()
                setEmptyState(true)
            }

            // Typing and submitting take the same path; when this fires depends on the field's
            // minimum length and debounce set below.
            override fun onQueryChanged(newQuery: String) {
                binding.searchTextField.setActive(true)
                binding.searchContainer.search(newQuery)
            }

            override fun onQuerySubmitted(newQuery: String) {
                binding.searchTextField.setActive(true)
                binding.searchContainer.search(newQuery)
            }

            override fun onBack() {
                hideKeyboard()
                finish()
            }
        })

        // At least 1 character and a 500 ms debounce are passed to the field.
        binding.searchTextField.setMinCharacters(1)
        binding.searchTextField.setDebounceMillis(500L)
        binding.searchTextField.requestFocus()

        val tabLayout = binding.tabLayout
        // Tabs follow the container's pages, but stay hidden until setEmptyState finds results for
        // the Guidebook space in a normal build.
        tabLayout.setupWithViewPager(binding.searchContainer)
        binding.tabLayout.visibility = View.GONE
    }


    /////////////////////////////////////////////////////////////////////////
    // Standard activity lifecycle
    /////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEnterSearchBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Runs after setContentView because setupViews reads views through the binding.
        setupViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's Up item closes the screen, like onBack, but without hiding the
            // keyboard.
            android.R.id.home -> {
                this.finish()
                return true
            }
            else -> return false
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // Overrides for the GuidebookActivity
    /////////////////////////////////////////////////////////////////////////

    override fun isTranslucentStatus(): Boolean {
        return false
    }

    override fun getStatusBarColorFactor(): Float {
        return 0.06f
    }

    override fun usesChameleon(): Boolean { return true }
}
