/*
 * Base for fragments showing a guide. The guide comes from the arguments before the hosting
 * GuideActivity, its database session is opened in onCreate, and a share action is offered when a
 * subclass returns a shareable and the guide allows sharing. A tap on that action hands the
 * shareable to Sharer.
 */
package com.sydato.module_common.fragment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.sydato.module_common.GuideParams
import com.sydato.module_common.Sharer
import com.sydato.module_common.activity.GuideActivity
import com.sydato.module_common.activity.GuidebookActivity
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.DaoSession
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.ui.R
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.util.DrawableUtil

/**
 * A fragment showing part of a guide. The guide is read from the fragment's arguments (the
 * GuideParams its host copied over) or, failing that, taken from a hosting GuideActivity. A
 * fragment with something to share offers a share action for it.
 */
abstract class GuideFragment : BackEnabledFragment() {

    /**
     * Only a guide found in the arguments is cached; one taken from the activity is read again on
     * every access.
     */
    private var argumentsGuide: Guide? = null

    /**
     * Throws when neither the arguments nor the activity hold a downloaded guide.
     */
    open val guide: Guide
        get() = argumentsGuide
            ?: GuideParams(arguments).guide?.also { argumentsGuide = it }
            ?: (activity as? GuideActivity)?.guide
            ?: throw IllegalStateException("No guide for ${javaClass.simpleName}")

    /**
     * The database of the guide that the fragment shows, from its creation on; null without a guide.
     */
    @JvmField
    protected var session: DaoSession? = null

    /**
     * The activity's theme, or null while no space theme is set.
     */
    val currentTheme: AppTheme?
        get() = (activity as? GuidebookActivity)?.currentTheme

    /**
     * What the share action shares; null offers no share action.
     */
    protected open val shareable: Sharer.Shareable?
        get() = null

    /**
     * Whether the host's toolbar should cast a shadow over this fragment.
     */
    open fun elevateToolbar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call is needed for onCreateOptionsMenu, and so the share action, to run.
        setHasOptionsMenu(true)
        // Reads the arguments and the activity directly rather than the guide property, so when
        // there is no guide, session stays null instead of throwing.
        session = (GuideParams(arguments).guide ?: (activity as? GuideActivity)?.guide)
            ?.let { Persistence.GUIDE_SESSION.get(it.guideId.toLong()) }
    }

    /**
     * The share action is offered only when the guide allows sharing.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Each null falls through: an arguments guide without a summary defers to the activity's
        // guide, and if no flag exists anywhere, sharing is allowed.
        val sharingAllowed = GuideParams(arguments).guide?.summary?.sharing
            ?: (activity as? GuideActivity)?.guide?.summary?.sharing
            ?: true
        // Every fragment on the same menu runs this, so the findItem check keeps a single share
        // item.
        if (shareable != null && sharingAllowed && menu.findItem(R.id.share) == null) {
            menu.add(SHARE_GROUP, R.id.share, Menu.NONE, R.string.SHARE).apply {
                icon = DrawableUtil.tint(context, R.drawable.ic_share_24, R.color.navbar_icon_primary)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A local copy lets the null check hold for the share call, since the open property may
        // return something new on each read.
        val shareable = shareable
        if (item.itemId == R.id.share && shareable != null) {
            Sharer(requireActivity()).share(shareable)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private companion object {
        /** Share comes after the fragments' own actions. */
        const val SHARE_GROUP = 300
    }
}
