package com.sydato.android.spaces.search

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sydato.android.R
import com.sydato.android.databinding.ViewSpaceSearchItemBinding
import com.sydato.android.spaces.LaunchSpaceUpdateListener
import com.sydato.android.spaces.view.SwitchSpaceInteractor
import com.sydato.bindableadapter.Bindable
import com.sydato.common.presenter_utils.DebugLogger
import com.sydato.models.Subspace
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.spaces.update.SpaceUpdater
import com.sydato.persistence.spaces.update.SpacesApi
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.theme.NotAppThemeThemeable
import com.sydato.util.router.UriLauncher

class SubspaceItemView : FrameLayout, Bindable<Subspace>, NotAppThemeThemeable, SwitchSpaceInteractor.SwitchSpaceListener {

    private val binding: ViewSpaceSearchItemBinding
    val manager: SpacesManager
    private val spaceUpdater: SpaceUpdater
    private var space: Subspace? = null
    /**
     * Set by openSpace right before the update check runs on it.
     */
    private lateinit var launchSpace: Space

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        binding = ViewSpaceSearchItemBinding.inflate(inflater, this, true)
        manager = SpacesManager.get()

        val spacesApi =
            RetrofitProvider.newBuilderApi(SpacesApi::class.java)
        // The listener gets this view as its switch listener, so switch completion comes back to
        // onSpaceSwitchComplete here.
        spaceUpdater = SpaceUpdater(
            spacesApi,
            LaunchSpaceUpdateListener(context, this),
            DebugLogger()
        )
    }

    override fun bindObject(subspace: Subspace) {
        binding.spaceIcon.setSpace(subspace)
        binding.spaceName.text = subspace.name
        space = subspace

        // The button and the whole row get the same handler. Rebinding to another subspace
        // replaces both, so the row never keeps the previous space's action.
        if (manager.spaceExists(subspace.uid)) {
            binding.spaceActionButton.text = resources.getString(R.string.OPEN_BUTTON)
            binding.spaceActionButton.setOnClickListener { openSpace() }
            setOnClickListener { openSpace() }
        } else {
            binding.spaceActionButton.text = resources.getString(R.string.GET)
            binding.spaceActionButton.setOnClickListener { fetchSpace() }
            setOnClickListener { fetchSpace() }
        }
    }

    private fun openSpace() {
        val manager = SpacesManager.get()
        // Takes the uid from the last bound subspace; the click handlers that call this are set
        // only in bindObject, so space is set by then.
        launchSpace = manager.getSpace(space?.uid)
        spaceUpdater.checkForUpdate(launchSpace)
    }

    private fun fetchSpace() {
        UriLauncher.launch("gb://space/${space?.uid}", context)
        (context as Activity).finish()
    }

    override fun onSpaceSwitchComplete(spaceUid: String?) {
        (context as Activity).finish()
    }

    override fun onCancelSSOFlow() {
        // No-op.
    }
}
